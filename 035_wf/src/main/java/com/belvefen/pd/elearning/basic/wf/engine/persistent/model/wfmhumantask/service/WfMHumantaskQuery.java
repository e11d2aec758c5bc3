package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * KWfMHumantask分页查询对象model
 */
public class WfMHumantaskQuery extends Query<WfMHumantask> {

}
