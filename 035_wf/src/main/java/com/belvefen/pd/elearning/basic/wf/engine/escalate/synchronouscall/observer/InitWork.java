/*
 * Binds the synchronous escalation call to the after-task-initialised event at order 40, so the
 * base class calls the task's escalation entries registered under the init type.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.synchronouscall.observer;

import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskInitializeAfterEvent;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * <p>
 * title 同步调用扩展任务初始化
 * </p>
 *
 */
@Order(40)
@Component
public class InitWork extends AbstractTaskWork implements TaskInitializeAfterEvent {

    @Value("${server.port}")
    private int serverPort;

    /**
     * This type key picks the entries the base class calls.
     */
    @Override
    protected Integer getType() {
        return WfConstant.M_TASKESCALATE_INIT;
    }

}
