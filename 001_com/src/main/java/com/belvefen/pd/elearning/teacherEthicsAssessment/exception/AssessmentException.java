package com.belvefen.pd.elearning.teacherEthicsAssessment.exception;

/**
 * A row of a teacher ethics assessment import that cannot be stored; the message says why.
 */
public class AssessmentException extends RuntimeException {

    public AssessmentException(String message) {
        super(message);
    }
}
