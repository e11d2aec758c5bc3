/*
 * Query type for escalation listing; it adds nothing to the generic Query base.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service;

import com.belvefen.kcloud.core.service.Query;

public class WfMTaskescalateQuery extends Query<WfMTaskescalate> {

}
