/*
 * Query type for process records; adds nothing to its generic base.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service;

import com.belvefen.kcloud.core.service.Query;

public class WfMProcessQuery extends Query<WfMProcess>{
}
