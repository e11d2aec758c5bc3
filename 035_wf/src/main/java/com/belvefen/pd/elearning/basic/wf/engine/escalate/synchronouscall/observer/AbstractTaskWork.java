/*
 * Observer that, when notified with a workflow context, finds the current work item's task in the
 * process model, takes that task's escalation entries for the subclass's type, and issues an HTTP
 * GET to each entry's service path through Feign, passing the instance and work item ids.
 * Subclasses only choose the type. Exceptions raised inside the loop are logged, not rethrown.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.synchronouscall.observer;

import com.belvefen.pd.elearning.basic.wf.engine.core.Observer;
import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalate;

import feign.Feign;
import feign.Param;
import feign.RequestLine;
import feign.codec.Decoder;
import feign.codec.Encoder;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <p>
 * title 抽象同步调用扩展任务
 * </p>
 *
 */
public abstract class AbstractTaskWork implements Observer {

    /**
     * Escalation type key that selects which of the task's entries are called; each subclass
     * returns one WfConstant value.
     */
    protected abstract Integer getType();

    @Override
    public void update(Map context) {
        ModelProcess mprocess = (ModelProcess) context.get(WfConstant.MODEL_PROCESS);
        WfIWorkitem w = (WfIWorkitem) context.get(WfConstant.CURRENT_WORKITEM);

        // The current work item's task code selects the model task.
        ModelTask mt = mprocess.getTaskByCode(w.getTaskcode());

        try {
            List<WfMTaskescalate> taskescalateList = mt.getTaskescalateMap(getType());
            // A task with no entries for this type gives null, and the notification then does
            // nothing.
            if (taskescalateList == null) {
                return;
            }

            for (WfMTaskescalate taskescalate : taskescalateList) {
                String serverUrl = taskescalate.getServicepath();
                // A fresh Feign client is built for each entry, using its service path as the base
                // URL.
                TaskRegister register = Feign.builder().decoder(new Decoder.Default())
                        .encoder(new Encoder.Default()).target(TaskRegister.class, serverUrl);

                // Blocking call; the response is discarded.
                register.get(w.getInstanceid(), w.getWorkitemid());
            }
        } catch (Exception e) {
            // One failing entry ends the loop, so the entries after it are not called for this
            // notification.
            Logger.getLogger(this.getClass()).error("regist schedule failture", e);
        }
    }

    interface TaskRegister {

        @RequestLine("GET ?instanceid={instanceid}&workitemid={workitemid}")
        public void get(@Param("instanceid") String instanceid,
                        @Param("workitemid") String workitemid);

    }

    @Override
    public void printInstruction() {
        // Types other than the three listed print nothing.
        if (getType() == WfConstant.M_TASKESCALATE_INIT)
            System.out.println("任务初始化扩展任务(40)");
        else if (getType() == WfConstant.M_TASKESCALATE_ACTIVED)
            System.out.println("任务已激活扩展任务(40)");
        else if (getType() == WfConstant.M_TASKESCALATE_COMPLETE)
            System.out.println("任务后处理扩展任务(40)");
    }


}
