/*
 * Spring service that turns each workflow request into one call on a freshly built WfProcessImpl.
 * Every operation first writes the participant id and name into the caller's context map under
 * PARTICIPANT_USER_ID and PARTICIPANT_USER_NAME. It then builds the process over that same map and
 * the Spring context and makes one delegated call. Creation builds the process from a process code
 * and version. All other operations load it by instance id. The caller's map is changed in place,
 * so whatever the process adds to it stays visible to the caller afterwards.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.support;

import com.belvefen.pd.elearning.basic.wf.engine.core.IWorkFlowMgr;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfProcess;

import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

@Service
public class WorkFlowMgrImpl implements IWorkFlowMgr, ApplicationContextAware {
	/**
	 * Injected by Spring through setApplicationContext and passed to every WfProcessImpl, so nodes
	 * and activities can look up their services.
	 */
	private ApplicationContext applicationContext;

	@Override
	public String createProcessInstance(String initiatorid,
			String initiatorName, String processCode, int ver,
			Map wf_context) {
		// The participant is put in the map before the process is built, so all of the process's
		// work in this call can read it from the context.
		wf_context.put(WfConstant.PARTICIPANT_USER_ID, initiatorid);
		wf_context.put(WfConstant.PARTICIPANT_USER_NAME, initiatorName);
		WfProcess wp = new WfProcessImpl(processCode, ver, wf_context,
				applicationContext);
		// Returns whatever start returns; the remote controller treats it as the new instance id.
		return wp.start();
	}

	public void setApplicationContext(ApplicationContext appContext)
			throws BeansException {
		this.applicationContext = appContext;

	}

	@Override
	public void completeWorkItem(String participantid,
			String participantname, String instanceid, String workItemid,
			String routeid, Map wf_context) {
		wf_context.put(WfConstant.PARTICIPANT_USER_ID, participantid);
		wf_context.put(WfConstant.PARTICIPANT_USER_NAME, participantname);
		WfProcess wp = new WfProcessImpl(instanceid, wf_context,
				applicationContext);
		// Moves the instance past the given workitem along the route identified by routeid.
		wp.proceed(workItemid, routeid);
	}

	@Override
	public void activeWorkItem(String participantid, String participantname,String instanceid,
			String workItemid, Map wf_context) {
		wf_context.put(WfConstant.PARTICIPANT_USER_ID, participantid);
		wf_context.put(WfConstant.PARTICIPANT_USER_NAME, participantname);
		WfProcess wp = new WfProcessImpl(instanceid, wf_context,
				applicationContext);
		// Reactivates the given workitem of the loaded instance.
		wp.active_workitem(workItemid);

	}

	@Override
	public void suspendWorkItem(String participantid, String participantname,
			String instanceid, String workItemid, Map wf_context) {
		wf_context.put(WfConstant.PARTICIPANT_USER_ID, participantid);
		wf_context.put(WfConstant.PARTICIPANT_USER_NAME, participantname);
		WfProcess wp = new WfProcessImpl(instanceid, wf_context,
				applicationContext);
		wp.suspend_workitem(workItemid);
	}

	@Override
	public void resumeWorkITem(String participantid, String participantname,
			String instanceid, String workItemid, Map wf_context) {
		wf_context.put(WfConstant.PARTICIPANT_USER_ID, participantid);
		wf_context.put(WfConstant.PARTICIPANT_USER_NAME, participantname);
		WfProcess wp = new WfProcessImpl(instanceid, wf_context,
				applicationContext);
		wp.resume_workitem(workItemid);

	}



	@Override
	public void suspendInstance(String participantid, String participantname,
			String instanceid,Map wf_context) {
		wf_context.put(WfConstant.PARTICIPANT_USER_ID, participantid);
		wf_context.put(WfConstant.PARTICIPANT_USER_NAME, participantname);
		WfProcess wp = new WfProcessImpl(instanceid, wf_context,
				applicationContext);
		// Acts on the whole instance, not on a single workitem; resumeInstance is its counterpart.
		wp.suspend();
	}

	@Override
	public void resumeInstance(String participantid, String participantname,
			String instanceid, Map wf_context) {
		wf_context.put(WfConstant.PARTICIPANT_USER_ID, participantid);
		wf_context.put(WfConstant.PARTICIPANT_USER_NAME, participantname);
		WfProcess wp = new WfProcessImpl(instanceid, wf_context,
				applicationContext);
		wp.resume();
	}
}
