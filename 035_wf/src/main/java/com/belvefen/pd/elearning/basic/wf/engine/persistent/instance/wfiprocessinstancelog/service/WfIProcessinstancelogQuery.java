/*
 * Typed query for log records; it adds nothing to its generic Query base.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.service;

import com.belvefen.kcloud.core.service.Query;

public class WfIProcessinstancelogQuery extends Query<WfIProcessinstancelog> {

	
}
