/*
 * Checked exception for failures in mock exams; each constructor delegates to Exception unchanged.
 */
package com.belvefen.pd.elearning.exam.exception;

/**
 * 模拟考试异常
 * 
 */
public class ExerciseException extends Exception{

	private static final long serialVersionUID = -36093379797122577L;

	public ExerciseException() {
		super();
	}

	public ExerciseException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * The message becomes getMessage's result; no cause is set.
	 */
	public ExerciseException(String message) {
		super(message);
	}

	public ExerciseException(Throwable cause) {
		super(cause);
	}
	
}
