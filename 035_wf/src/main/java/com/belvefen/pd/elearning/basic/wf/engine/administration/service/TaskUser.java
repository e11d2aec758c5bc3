package com.belvefen.pd.elearning.basic.wf.engine.administration.service;

import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.Taskuser;

/**
 * A user that a work item was sent to (the work list's Taskuser).
 */
public class TaskUser extends Taskuser {
}
