/*
 * Before a task's work item is initialised, at order 20, joins the participant names of the
 * previous work items into one comma-separated string and stores it on the current work item from
 * the context.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.workitemprevioususer.observer;

import com.belvefen.pd.elearning.basic.wf.engine.core.Observer;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskInitializeBeforeEvent;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;

import java.util.List;
import java.util.Map;

import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * <p>
 * title 保存工作项的前项完成人
 * </p>
 *
 */
@Order(20)
@Component
public class SaveWorkItemPreviousUser implements TaskInitializeBeforeEvent, Observer {

    @Override
    public void update(Map context) {

        List prewiList = (List) context.get(WfConstant.PREVIOUS_WORKITEM);// 前一环节
        // With a null or empty previous list this stays empty, and that empty string is still
        // written to the work item.
        String userStr = "";
        if (null != prewiList && prewiList.size() > 0) {
            for (int i = 0; i < prewiList.size(); i++) {
                WfIWorkitem prewi = (WfIWorkitem) prewiList.get(i);
                // A comma goes before every name but the first; names A, B and C give "A,B,C".
                if (!"".equalsIgnoreCase(userStr)) {
                    userStr = userStr + ",";
                }
                userStr = userStr + prewi.getParticipantname();

            }
        }
        WfIWorkitem w = (WfIWorkitem) context.get(WfConstant.CURRENT_WORKITEM);
        // Overwrites whatever value the work item held before.
        w.setPreviousworkitemparticipant(userStr);
    }

    @Override
    public void printInstruction() {
        System.out.println("保存工作项前项完成人(20)");
    }

}
