package com.belvefen.pd.elearning.check.client;

/**
 * 单位培训统计查询（班级服务）
 */
public class DeptTrainingQuery {
}
