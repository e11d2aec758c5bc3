/*
 * Fixes the element type of the inherited Query to WfMTask, adding nothing.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service;

import com.belvefen.kcloud.core.service.Query;

public class WfMTaskQuery extends Query<WfMTask> {

}
