/*
 * Spring event for manual marking of one examinee paper, whose ID is the event source and must not
 * be null.
 */
package com.belvefen.pd.elearning.exam.event;

import org.springframework.context.ApplicationEvent;

/**
 * 手动阅卷事件
 * 
 */
public class ManualMarkEvent extends ApplicationEvent {

	private static final long serialVersionUID = 4097353631184975969L;

	public ManualMarkEvent(String examineePaperID) {
		super(examineePaperID);
	}

}
