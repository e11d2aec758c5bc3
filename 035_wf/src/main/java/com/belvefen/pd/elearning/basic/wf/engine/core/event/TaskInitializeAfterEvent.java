/*
 * Empty marker type naming the event after task initialization.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.event;

public interface TaskInitializeAfterEvent {
}
