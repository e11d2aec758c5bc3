/*
 * Runs as the task-initialization-after observer with order 30. It records, for the newly created
 * work item, one predecessor link per previous work item in the parse context. These links are
 * what the branch-start role lookup later loads and walks backwards.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.savepreviousworkitem.observer;

import com.belvefen.pd.elearning.basic.wf.engine.core.Observer;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskInitializeAfterEvent;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service.WfIPreworkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service.WfIPreworkitemService;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * 保存前项工作项
 *
 */
@Order(30)
@Component
public class SavePreviousWorkItemOnTaskInitAfterEvent implements TaskInitializeAfterEvent,Observer {
    /**
     * Persists each predecessor link.
     */
    @Autowired
    private WfIPreworkitemService preworkitemService;
    /**
     * 1)previwi：前面的一个或多个workitem
     * 2)wi：当前workitem
     * 3)插入任务实例之间的关联表
     */

    public void update(Map parseContext) {
		List prewiList =(List)parseContext.get(WfConstant.PREVIOUS_WORKITEM);
		WfIWorkitem wi = (WfIWorkitem)parseContext.get(WfConstant.CURRENT_WORKITEM);
		WfIPreworkitem wpi =new WfIPreworkitem();
		// No previous work items, as for a first task, means nothing is stored.
		if(prewiList !=null && prewiList.size() >0){
			for(int i=0; i<prewiList.size();i++){
				// Each link copies the previous item's id, participant, task name and task code,
				// and sets the later end to the current work item.
				WfIWorkitem prewi =(WfIWorkitem) prewiList.get(i);
				wpi.setPrewid(prewi.getWorkitemid());
				wpi.setPrepaticipantid(prewi.getParticipantid());
				wpi.setPreparticipantname(prewi.getParticipantname());
				wpi.setPretaskname(prewi.getTaskname());
				wpi.setWorkitemid(wi.getWorkitemid());
				wpi.setPretaskcode(prewi.getTaskcode());
				preworkitemService.addWfIPreworkitem(wpi);
			}
		}
	}

    /**
     * Prints this observer's description together with its order value.
     */
    public void printInstruction() {
		System.out.println("保存工作项前项工作(30)");
	}

	
}
