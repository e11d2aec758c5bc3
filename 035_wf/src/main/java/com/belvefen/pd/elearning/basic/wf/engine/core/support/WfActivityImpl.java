/*
 * Drives one human task's work item through its lifecycle, reading and writing a shared context
 * map that must already hold the process model and, per call, the process instance, current work
 * item and participant. Creation and state changes are persisted through services fetched from the
 * Spring context, state changes are logged, and each step notifies the matching task subject.
 * resume relies on a prior suspend having saved the last state, and complete returns the code of
 * the next task.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.support;

import com.belvefen.pd.elearning.basic.wf.engine.core.ITaskSubjectContainer;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfActivity;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.dao.IUpdateWorkItemUserDao;
import com.belvefen.pd.elearning.basic.wf.engine.core.exception.WorkItemAlreadyCompletedException;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitemService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.service.WfIWorkitemlog;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitemlog.service.WfIWorkitemlogService;

import java.util.Date;
import java.util.Map;

import org.springframework.context.ApplicationContext;

public class WfActivityImpl implements WfActivity {
	/**
	 * Shared by reference with the caller: keys put here, such as CURRENT_TASK and
	 * CURRENT_WORKITEM, are seen by observers and by later calls.
	 */
	protected Map wf_context;
	protected ApplicationContext applicationContext;
	protected ITaskSubjectContainer taskSubjectContainer;
	protected WfIWorkitemService workitemService;
	protected IUpdateWorkItemUserDao updateworkitemuserDao;
	protected WfIWorkitemlogService workitemlogservice;

	/**
	 * Resolves the model task from the process model in the context; if taskidOrworkitemid is not
	 * a task code, the task code of the context's CURRENT_WORKITEM is used instead, so that key
	 * must be present then.
	 */
	public WfActivityImpl(String taskidOrworkitemid, Map context,
			ApplicationContext springContext) {
		wf_context = context;
		initService(springContext);
		ModelProcess mprocess = (ModelProcess) wf_context
				.get(WfConstant.MODEL_PROCESS);
		ModelTask mt = mprocess.getTaskByCode(taskidOrworkitemid);
		if (mt == null) {
			WfIWorkitem w = (WfIWorkitem) wf_context
					.get(WfConstant.CURRENT_WORKITEM);
			mt = mprocess.getTaskByCode(w.getTaskcode());
		}
		wf_context.put(WfConstant.CURRENT_TASK, mt);

	}

	/**
	 * Creates an inactive work item for the current task under the context's process instance; the
	 * returned id is read only after addWfIWorkitem has stored the item.
	 */
	public String start() {
		WfIProcessinstance pi = (WfIProcessinstance) wf_context
				.get(WfConstant.PROCESS_INSTANCE);
		ModelTask mt = (ModelTask) wf_context.get(WfConstant.CURRENT_TASK);
		WfIWorkitem w = new WfIWorkitem();
		w.setInstanceid(pi.getInstanceid());
		w.setStartdate(new Date());
		w.setTaskcode(mt.getMtask().getTaskcode());
		w.setTaskinstruction(mt.getHumanTask().getTaskinstruction());
		w.setTaskname(mt.getMtask().getTaskname());
		w.setWorkitemstate(new Integer(WfConstant.WORKITEM_INACTIVE));
		w.setWorklisturl(mt.getHumanTask().getWorklisturl());
		// Put into the context before the before-event so observers can read or change the item
		// before it is stored.
		wf_context.put(WfConstant.CURRENT_WORKITEM, w);
		taskSubjectContainer.getTaskInitializeBeforeSubject().notifyObservers(
				wf_context);
		workitemService.addWfIWorkitem(w);

		taskSubjectContainer.getTaskInitializeAfterSubject().notifyObservers(
				wf_context);
		return w.getWorkitemid();
	}

	/**
	 * Each collaborator is fetched by type, so each type needs exactly one matching bean in the
	 * Spring context.
	 */
	protected void initService(ApplicationContext appc) {
		this.applicationContext = appc;
		workitemService = (WfIWorkitemService) applicationContext
				.getBean(WfIWorkitemService.class);
		taskSubjectContainer = (ITaskSubjectContainer) applicationContext
				.getBean(ITaskSubjectContainer.class);
		updateworkitemuserDao = (IUpdateWorkItemUserDao) applicationContext
				.getBean(IUpdateWorkItemUserDao.class);
		workitemlogservice = (WfIWorkitemlogService) applicationContext
				.getBean(WfIWorkitemlogService.class);
	}

	/**
	 * Undoes suspend. Example: an active item after suspend has state SUSPENDED and last state
	 * ACTIVE; resume sets state ACTIVE, last state SUSPENDED, and logs SUSPENDED to ACTIVE.
	 */
	public void resume() {

		WfIWorkitem w = (WfIWorkitem) wf_context
				.get(WfConstant.CURRENT_WORKITEM);
		w.setWorkitemstate(w.getWorkitemlaststate());
		w.setWorkitemlaststate(new Integer(WfConstant.WORKITEM_SUSPENDED));
		workitemService.updateWfIWorkitem(w);
		this.saveWorkItemLog(new Integer(WfConstant.WORKITEM_SUSPENDED), w
				.getWorkitemstate(), "恢复任务");
		taskSubjectContainer.getTaskResumeAfterSubject().notifyObservers(
				wf_context);

	}

	public void suspend() {
		WfIWorkitem w = (WfIWorkitem) wf_context
				.get(WfConstant.CURRENT_WORKITEM);
		// The prior state is saved before it is overwritten so resume can restore it.
		Integer curState = w.getWorkitemstate();
		w.setWorkitemstate(new Integer(WfConstant.WORKITEM_SUSPENDED));
		w.setWorkitemlaststate(curState);
		workitemService.updateWfIWorkitem(w);
		this.saveWorkItemLog(curState, new Integer(
				WfConstant.WORKITEM_SUSPENDED), "挂起任务");
		taskSubjectContainer.getTaskSuspendAfterSubject().notifyObservers(
				wf_context);
	}

	public String complete(String routecode) {
		WfIWorkitem w = (WfIWorkitem) wf_context
				.get(WfConstant.CURRENT_WORKITEM);

		// Any state numerically above WORKITEM_NOTRUNNING counts as already completed.
		if (w.getWorkitemstate().intValue() > WfConstant.WORKITEM_NOTRUNNING) {
			throw new WorkItemAlreadyCompletedException();
		}
		w.setRoutecode(routecode);
		String userid = (String) wf_context.get(WfConstant.PARTICIPANT_USER_ID);
		String username = (String) wf_context
				.get(WfConstant.PARTICIPANT_USER_NAME);

		w.setParticipantid(userid);
		w.setParticipantname(username);
		// Completion is persisted only through this DAO call; any result other than 1 raises the
		// same exception, though the in-memory item already holds the route and participant set
		// above.
		if (updateworkitemuserDao.completeWorkItem(routecode, userid, username,
				w.getWorkitemid()) != 1)
			throw new WorkItemAlreadyCompletedException();

		ModelTask mt = (ModelTask) wf_context.get(WfConstant.CURRENT_TASK);

		taskSubjectContainer.getTaskCompleteAfterSubject().notifyObservers(
				wf_context);

		// The route is looked up by the code passed in, and its target task code is returned.
		return mt.getTaskRouteByCode(routecode).getTotask();
	}

	public void terminate() {
		throw new UnsupportedOperationException();
	}

	/**
	 * 工作项激活，同时更新参与者
	 */
	public void active() {

		WfIWorkitem w = (WfIWorkitem) wf_context
				.get(WfConstant.CURRENT_WORKITEM);
		ModelTask mt = (ModelTask) wf_context.get(WfConstant.CURRENT_TASK);

		String userid = (String) wf_context.get(WfConstant.PARTICIPANT_USER_ID);
		String username = (String) wf_context
				.get(WfConstant.PARTICIPANT_USER_NAME);
		// Only an inactive item changes state and gets a log entry; on an already active item the
		// call goes straight to the participant update and the event.
		if (w.getWorkitemstate().intValue() == WfConstant.WORKITEM_INACTIVE) {

			// Under WORKITEM_HOLD_ACTIVE control the first activating user claims an item that has
			// no participant; an existing participant is kept.
			if (mt.getHumanTask().getWorklistctrltype().intValue() == WfConstant.WORKITEM_HOLD_ACTIVE
					&& w.getParticipantid() == null) {
				w.setParticipantid(userid);
				w.setParticipantname(username);
			}

			w.setWorkitemstate(new Integer(WfConstant.WORKITEM_ACTIVE));
			w.setWorkitemlaststate(new Integer(WfConstant.WORKITEM_INACTIVE));
			workitemService.updateWfIWorkitem(w);
			this.saveWorkItemLog(new Integer(WfConstant.WORKITEM_INACTIVE),
					new Integer(WfConstant.WORKITEM_ACTIVE), "任务激活");
		}
		// Runs on every call, whatever the state, with the current user from the context.
		updateworkitemuserDao.updateWorkItemUserActive(w.getWorkitemid(),
				userid);

		taskSubjectContainer.getTaskActiveAfterSubject().notifyObservers(
				wf_context);
	}

	/**
	 * Logs a state change for the context's current work item, stamped with the current time and
	 * the context's participant, so CURRENT_WORKITEM must be set before calling.
	 */
	private void saveWorkItemLog(Integer beforeState, Integer afterState,
			String adcontent) {
		WfIWorkitemlog wl = new WfIWorkitemlog();
		WfIWorkitem w = (WfIWorkitem) wf_context
				.get(WfConstant.CURRENT_WORKITEM);
		wl.setWorkitemid(w.getWorkitemid());
		wl.setBeforestate(beforeState);
		wl.setAdjustdate(new Date());
		wl.setAdjustusrid((String) wf_context
				.get(WfConstant.PARTICIPANT_USER_ID));
		wl.setAdjustusrname((String) wf_context
				.get(WfConstant.PARTICIPANT_USER_NAME));
		wl.setAfterstate(afterState);
		wl.setAdjustcontent(adcontent);
		workitemlogservice.addWfIWorkitemlog(wl);
	}
}
