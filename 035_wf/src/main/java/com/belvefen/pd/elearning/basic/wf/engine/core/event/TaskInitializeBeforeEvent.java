/*
 * Empty marker type naming the event before task initialization.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.event;

public interface TaskInitializeBeforeEvent {
}
