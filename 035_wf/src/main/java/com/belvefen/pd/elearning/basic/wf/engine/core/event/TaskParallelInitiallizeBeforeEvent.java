/*
 * Empty marker type naming the event before parallel task initialization.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.event;

public interface TaskParallelInitiallizeBeforeEvent {
}
