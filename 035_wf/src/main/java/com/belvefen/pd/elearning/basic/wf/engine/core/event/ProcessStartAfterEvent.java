/*
 * Empty marker type naming the event after a process starts.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.event;

public interface ProcessStartAfterEvent {
}
