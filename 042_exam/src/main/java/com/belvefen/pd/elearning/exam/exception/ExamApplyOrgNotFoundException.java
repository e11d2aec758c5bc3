/*
 * Checked exception signalling that the registration organisation an exam belongs to was not
 * found.
 */
package com.belvefen.pd.elearning.exam.exception;

/**
 * 考试所属的报名机构没有找到异常
 * 
 */
public class ExamApplyOrgNotFoundException extends Exception{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the class shape stays the
	 * same.
	 */
	private static final long serialVersionUID = 8812497346600257707L;

	public ExamApplyOrgNotFoundException() {
		super();
	}

	public ExamApplyOrgNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public ExamApplyOrgNotFoundException(String message) {
		super(message);
	}

	public ExamApplyOrgNotFoundException(Throwable cause) {
		super(cause);
	}
	
}
