package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * KWfIWorkitemlogQuery
 */
public class WfIWorkitemlogQuery extends Query<WfIWorkitemlog> {

}
