/*
 * Unchecked exception signalling a missing examinee paper, so it can propagate without throws
 * clauses.
 */
package com.belvefen.pd.elearning.exam.exception;

/**
 * 
 * 考生试卷丢失
 * 
 */
public class ExamineePaperNotFoundException extends RuntimeException{

	private static final long serialVersionUID = 169319030546732129L;

	/**
	 * The no-argument form leaves both message and cause null.
	 */
	public ExamineePaperNotFoundException() {
		super();
	}

	public ExamineePaperNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public ExamineePaperNotFoundException(String message) {
		super(message);
	}

	public ExamineePaperNotFoundException(Throwable cause) {
		super(cause);
	}
	
}
