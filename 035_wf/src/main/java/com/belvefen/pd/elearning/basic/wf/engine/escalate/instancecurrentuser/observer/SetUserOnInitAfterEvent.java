/*
 * Runs after a task is initialized and merges the new work item's participant names into the
 * process instance's current participant string, then saves the instance. It reads the names from
 * CURRENT_WORKITEM_USER, which RoleSaver (@Order 10) puts into the context, so it relies on
 * running after RoleSaver.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.instancecurrentuser.observer;

import com.belvefen.pd.elearning.basic.wf.engine.core.Observer;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskInitializeAfterEvent;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstanceService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Order(20)
@Component
public class SetUserOnInitAfterEvent implements TaskInitializeAfterEvent, Observer {

	@Autowired
	private WfIProcessinstanceService processInstanceService;

	@Override
	public void update(Map context) {
		WfIProcessinstance iProcessInstance = (WfIProcessinstance) context.get(WfConstant.PROCESS_INSTANCE);
		String taskuserStr = (String) context.get(WfConstant.CURRENT_WORKITEM_USER);
		String newInstanceUser = mergeUserStr(iProcessInstance.getCurrentpaticipants(), taskuserStr);
		iProcessInstance.setCurrentpaticipants(newInstanceUser);
		// Saves the whole process instance through the service, not just the participant field.
		processInstanceService.updateWfIProcessinstance(iProcessInstance);
	}

	/**
	 * Appends each comma-separated name from newStr that oldStr does not yet contain, adding a
	 * comma only when needed. Example: old "A,B" and new "B,C" give "A,B,C". A null old value
	 * counts as "", and a null newStr returns oldStr unchanged. The presence test is a substring
	 * match, so a name that already appears inside a longer name counts as present.
	 */
	private String mergeUserStr(String oldStr, String newStr) {
		if (oldStr == null) {
			oldStr = "";
		}
		if (newStr != null) {
			String[] newStrArray = newStr.split(",");
			for (int i = 0; i < newStrArray.length; i++) {
				if (oldStr.indexOf(newStrArray[i]) == -1) {
					if (!"".equalsIgnoreCase(oldStr) && !oldStr.endsWith(",")) {
						oldStr += ",";
					}
					oldStr += newStrArray[i];
				}

			}
		}
		return oldStr;
	}

	@Override
	public void printInstruction() {
		System.out.println("设置流程实例当前完成人(20)");
	}
}
