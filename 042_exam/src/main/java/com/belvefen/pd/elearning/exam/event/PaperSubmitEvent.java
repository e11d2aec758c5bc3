/*
 * Spring event for a submitted examinee paper; its ID is the event source, read back via
 * getSource, and must not be null.
 */
package com.belvefen.pd.elearning.exam.event;

import org.springframework.context.ApplicationEvent;

/**
 * 试卷提交事件
 * 
 */
public class PaperSubmitEvent extends ApplicationEvent {

	private static final long serialVersionUID = 8204059080958654755L;

	public PaperSubmitEvent(String examineePaperID) {
		super(examineePaperID);
	}

}
