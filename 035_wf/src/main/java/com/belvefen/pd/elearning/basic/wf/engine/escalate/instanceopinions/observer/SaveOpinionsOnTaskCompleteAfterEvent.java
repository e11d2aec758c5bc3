/*
 * Runs after a task completes and stores an approval opinion, but only when the context carries
 * non-empty opinion text. The record takes the instance id and participant from the current work
 * item, plus the type and display name from the context and the current time. It is then added
 * through the opinions service, one new record per completed task that carries text.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.instanceopinions.observer;

import com.belvefen.pd.elearning.basic.wf.engine.core.Observer;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskCompleteAfterEvent;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinions;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinionsService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;

import java.util.Date;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Order(20)
@Component
public class SaveOpinionsOnTaskCompleteAfterEvent implements TaskCompleteAfterEvent, Observer {

	@Autowired
	private WfIProcessopinionsService wfIProcessopinionsService;

	@Override
	public void update(Map context) {
		String opinionContext = (String) context.get(WfConstant.INSTANCE_OPINIONS_CONTEXT);
		// Spring's StringUtils.isEmpty treats both null and "" as empty, so either one skips
		// saving entirely.
		if (!StringUtils.isEmpty(opinionContext)) {
			WfIProcessopinions wfIProcessopinions = new WfIProcessopinions();
			WfIWorkitem iWorkitem = (WfIWorkitem) context.get(WfConstant.CURRENT_WORKITEM);
			wfIProcessopinions.setInstanceid(iWorkitem.getInstanceid());
			wfIProcessopinions.setOpinionuserid(iWorkitem.getParticipantid());
			wfIProcessopinions.setOpinionusername(iWorkitem.getParticipantname());
			wfIProcessopinions.setOpinioncontext(opinionContext);
			// The type must be present whenever text is given. It goes through toString and then
			// parseInt, so an Integer or a numeric String both work. A missing type throws
			// NullPointerException, and a non-numeric one throws NumberFormatException.
			String opinionTypeStr = context.get(WfConstant.INSTANCE_OPINIONS_TYPE).toString();
			wfIProcessopinions.setOpiniontype(Integer.parseInt(opinionTypeStr));
			wfIProcessopinions.setOpiniondisplayname((String) context.get(WfConstant.INSTANCE_OPINIONS_DISPLAYNAME));
			// The timestamp is the server clock at save time, not when the work item was handled.
			wfIProcessopinions.setOpiniondate(new Date());
			wfIProcessopinionsService.addWfIProcessopinions(wfIProcessopinions);
		}
	}

	@Override
	public void printInstruction() {
		System.out.println("保存审批意见(20)");

	}
}
