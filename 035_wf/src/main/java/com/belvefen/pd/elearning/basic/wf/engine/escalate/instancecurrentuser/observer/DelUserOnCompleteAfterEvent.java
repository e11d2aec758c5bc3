/*
 * Runs after a task completes and rebuilds the process instance's current participant string from
 * the task users the DAO still returns for the instance. It writes the string through the DAO and
 * also copies it onto the process instance held in the context. Observers that read the same
 * context object later then see the new value without reloading.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.instancecurrentuser.observer;

import com.belvefen.pd.elearning.basic.wf.engine.core.Observer;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskCompleteAfterEvent;
import com.belvefen.pd.elearning.basic.wf.engine.escalate.instancecurrentuser.dao.IUpdateInstanceCurrentUserDao;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service.WfITaskuser;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Order(10)
@Component
public class DelUserOnCompleteAfterEvent implements TaskCompleteAfterEvent, Observer {

	@Autowired
	IUpdateInstanceCurrentUserDao updateInstanceCurrentUserDao;

	@Override
	public void update(Map context) {
		WfIWorkitem w = (WfIWorkitem) context.get(WfConstant.CURRENT_WORKITEM);
		List users = updateInstanceCurrentUserDao.listWfIActiveTaskuser(w.getInstanceid());
		// Names are joined with commas and no trailing separator, e.g. users named A and B give
		// "A,B". An empty list gives "", which is still written, clearing the stored value.
		String userStr = "";
		for (int i = 0; i < users.size(); i++) {
			if(!"".equalsIgnoreCase(userStr)) {
				userStr +=",";
			}
			userStr += ((WfITaskuser) users.get(i)).getParticipantname();
		}
		// Persists through the mapper's own update rather than the process instance service, so
		// only this column is written here.
		updateInstanceCurrentUserDao.updateActiveTaskuser(w.getInstanceid(), userStr);
		WfIProcessinstance iProcessInstance = (WfIProcessinstance)context.get(WfConstant.PROCESS_INSTANCE);
		// Keeps the in-memory instance in step with the row just updated.
		iProcessInstance.setCurrentpaticipants(userStr);
	}

	@Override
	public void printInstruction() {
		System.out.println("删除流程实例当前完成人(10)");

	}
}
