package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service;

import com.belvefen.kcloud.core.service.Query;

/**
 *
 * 此类描述的是：KWfIPreworkitem 查询数据模型
 */
public class WfIPreworkitemQuery extends Query<WfIPreworkitem> {


}
