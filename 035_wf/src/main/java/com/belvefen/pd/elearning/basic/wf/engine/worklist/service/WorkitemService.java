package com.belvefen.pd.elearning.basic.wf.engine.worklist.service;

import java.util.List;

public interface WorkitemService {
	/**
	 * @Description: 分页获取数据处理
	 * @Param WorkitemQuery
	 * @Return: List<Workitem>
	 */
	List<Workitem> listWorkitem(WorkitemQuery workitemQuery);

}
