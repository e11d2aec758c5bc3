/*
 * Registers the base observer as an order-1 Spring bean of the TaskResumeAtferEvent type, so that
 * event's injected list includes it.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.event.defaultevent;

import com.belvefen.pd.elearning.basic.wf.engine.core.event.TaskResumeAtferEvent;

import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Order(value = 1)
@Component
public class TaskResumeAfterDefaultEventImpl extends DefaultObserverImpl implements TaskResumeAtferEvent {

}
