/*
 * Empty marker type naming the event after a task resumes.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.event;

public interface TaskResumeAtferEvent {
}
