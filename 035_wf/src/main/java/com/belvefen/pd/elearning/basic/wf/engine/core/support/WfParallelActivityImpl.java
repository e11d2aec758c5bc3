/*
 * Starts a parallel human task by fanning one workitem template out into one stored workitem per
 * user in the role parser result. Observers run before and after each add. The process instance's
 * branch count is set to the user count, both in memory and through the update DAO.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.support;

import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.dao.IUpdateInstanceDao;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelTask;
import com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.observer.RoleSaver;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;

import java.util.Date;
import java.util.Map;

import org.springframework.context.ApplicationContext;

public class WfParallelActivityImpl extends WfActivityImpl{

	protected IUpdateInstanceDao updateInstanceDao;
	/**
	 *
	 * @param taskidOrworkitemid 对并行节点来说是receivetaskid
	 */
	public WfParallelActivityImpl(String taskidOrworkitemid ,Map context,ApplicationContext springContext){
		super(taskidOrworkitemid,context,springContext);
	}
	@Override
	public String start() {
		String retval="";

		WfIProcessinstance pi=(WfIProcessinstance)wf_context.get(WfConstant.PROCESS_INSTANCE);
		ModelTask mt=(ModelTask)wf_context.get(WfConstant.CURRENT_TASK);
		WfIWorkitem w=new WfIWorkitem();
		w.setInstanceid(pi.getInstanceid());
		w.setStartdate(new Date());
		w.setTaskcode(mt.getMtask().getTaskcode());
		w.setTaskinstruction(mt.getHumanTask().getTaskinstruction());
		w.setTaskname(mt.getMtask().getTaskname());
		w.setWorkitemstate(new Integer(WfConstant.WORKITEM_INACTIVE));
		w.setWorklisturl(mt.getHumanTask().getWorklisturl());
		wf_context.put(WfConstant.CURRENT_WORKITEM, w);
		taskSubjectContainer.getTaskInitializeBeforeSubject().notifyObservers(wf_context);

		// The role string is read only after the initialize-before observers have seen the
		// template. Example: three users give a branch count of 3 and three adds.
		String roleStr=(String)wf_context.get(WfConstant.ROLE_PARSER_RESULT);
		String[] userArray=RoleSaver.splitRoleStr(roleStr);
		pi.setBranchnum(userArray.length);
		updateInstanceDao.updateBranceNum(pi.getInstanceid(), userArray.length);
		for(int i=0;i<userArray.length;i++){
			taskSubjectContainer.getTaskParallelInitiallizeBeforeSubject().notifyObservers(wf_context);
			workitemService.addWfIWorkitem(w);
			// Once a branch's workitem is added, ROLE_PARSER_RESULT is narrowed to that branch's
			// single user, so the after-initialize observers see one user each; the same
			// WfIWorkitem object is passed to every add.
			wf_context.put(WfConstant.ROLE_PARSER_RESULT,userArray[i]);
			taskSubjectContainer.getTaskInitializeAfterSubject().notifyObservers(wf_context);
			// Joins the workitem ids read after each add with commas, e.g. ids a and b give "a,b";
			// with no users the result stays empty.
			if(!"".equals(retval))
				retval=retval+","+w.getWorkitemid();
			else
				retval= w.getWorkitemid();
		}
		wf_context.put(WfConstant.CURRENT_WORKITEM_ID, retval);
		return retval;
	}

	/**
	 * updateInstanceDao has no field initializer, so a value assigned here is kept even if this
	 * runs while a superclass constructor is executing.
	 */
	protected void initService(ApplicationContext appc){
		super.initService(appc);
		updateInstanceDao=(IUpdateInstanceDao)applicationContext.getBean(IUpdateInstanceDao.class);
	}
}
