/*
 * Empty marker type naming the event after a process completes.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.event;

public interface ProcessCompleteAfterEvent {
}
