/*
 * Unchecked exception signalling a question without a correct answer; callers need not declare it.
 */
package com.belvefen.pd.elearning.exam.exception;

/**
 * 题目没有正确答案
 * 
 */
public class NoRightAnswerException extends RuntimeException {

	/**
	 * Fixed so serialized instances stay compatible while the class is unchanged.
	 */
	private static final long serialVersionUID = -7868947893005903462L;

	public NoRightAnswerException() {
		super();
	}

	public NoRightAnswerException(String message, Throwable cause) {
		super(message, cause);
	}

	public NoRightAnswerException(String message) {
		super(message);
	}

	public NoRightAnswerException(Throwable cause) {
		super(cause);
	}

}
