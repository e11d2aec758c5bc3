package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * 描述：  KWfIWorkitem信息查询参数
 *
 */
public class WfIWorkitemQuery extends  Query<WfIWorkitem>{
   	
}
