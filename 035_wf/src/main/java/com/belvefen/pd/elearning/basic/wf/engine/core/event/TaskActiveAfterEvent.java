/*
 * Empty marker type naming the event after a task activates.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.event;

public interface TaskActiveAfterEvent {
}
