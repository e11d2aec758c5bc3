/*
 * Holds the outcome of converting input into questions: the questions produced, a success flag and
 * a message, each a plain field read and written through accessors with no checks or defaults.
 */
package com.belvefen.pd.elearning.exam.service.question;

public class QuestionConvertResult {

    private java.util.List<Question> questionList;
    /**
     * Boxed Boolean, so it stays null until a setter runs, which is neither true nor false.
     */
    private Boolean convertResult;
    private String convertMess;

    public java.util.List<Question> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(java.util.List<Question> questionList) {
        this.questionList = questionList;
    }

    public Boolean getConvertResult() {
        return convertResult;
    }

    public void setConvertResult(Boolean convertResult) {
        this.convertResult = convertResult;
    }

    public String getConvertMess() {
        return convertMess;
    }

    public void setConvertMess(String convertMess) {
        this.convertMess = convertMess;
    }
}
