/*
 * Completes an activity as the base class does, then can override the next task for serial routes.
 * The route chosen by the route code is looked up on the current task model. If that route is
 * serial, the serial-task-user record for the current workitem decides the result. While its user
 * string still has at least as many entries as the current step, the current workitem's task code
 * is returned, so the same task runs again.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.support;

import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelTask;
import com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.observer.RoleSaver;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.WfISerialtaskuser;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.WfISerialtaskuserService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;

import java.util.Map;

import org.springframework.context.ApplicationContext;

public class WfSerialActivityImpl extends WfActivityImpl {
	/**
	 * Set in initService from the Spring context; used only by complete to read the
	 * serial-task-user record.
	 */
	private WfISerialtaskuserService serialtaskservice;

	public WfSerialActivityImpl(String taskidOrworkitemid, Map context, ApplicationContext appc) {
		super(taskidOrworkitemid, context, appc);

	}

	@Override
	protected void initService(ApplicationContext appc) {
		super.initService(appc);
		serialtaskservice = (WfISerialtaskuserService) applicationContext
				.getBean(WfISerialtaskuserService.class);
	}

	@Override
	public String complete(String routecode) {
		// The base completion runs first; its returned task code is kept unless the serial check
		// below replaces it.
		String nexttaskcode = super.complete(routecode);
		ModelTask mt = (ModelTask) wf_context.get(WfConstant.CURRENT_TASK);
		WfIWorkitem w = (WfIWorkitem) wf_context
				.get(WfConstant.CURRENT_WORKITEM);
		// 获得serialtask user
		WfMRoute wr = mt.getTaskRouteByCode(routecode);
		if (wr.getRoutetype().intValue() == WfConstant.route_serial) {
			WfISerialtaskuser su = serialtaskservice.getWfISerialtaskuser(w
					.getWorkitemid());
			// Example: a user string that splits into 3 entries with currentstep 2 gives 3 >= 2,
			// so the task repeats. With currentstep 3 it still repeats, and only at step 4 does
			// the base result stand.
			if (RoleSaver.splitRoleStr(su.getSerialtaskuserstr()).length >= su
					.getCurrentstep().intValue())
				nexttaskcode = w.getTaskcode();
		}
		return nexttaskcode;
	}

	

}
