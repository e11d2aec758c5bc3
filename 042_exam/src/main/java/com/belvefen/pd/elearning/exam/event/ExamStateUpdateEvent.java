/*
 * Spring event announcing an exam's new state, carrying the exam ID alongside.
 */
package com.belvefen.pd.elearning.exam.event;

import org.springframework.context.ApplicationEvent;

/**
 * 考试状态更新事件
 * 
 */
public class ExamStateUpdateEvent extends ApplicationEvent{

	private static final long serialVersionUID = -3068925621715425403L;
	
	private final String examID;

	public ExamStateUpdateEvent(String examID, Integer examState) {
		// The state is the event source, which getExamState casts back; a null state makes
		// EventObject throw IllegalArgumentException.
		super(examState);
		this.examID = examID;
	}

	public String getExamID() {
		return examID;
	}

	public Integer getExamState() {
		return (Integer)super.getSource();
	}
	
}
