/*
 * Holds one examinee's answer to one question on their exam paper: the score and right/wrong
 * outcome, a marker's comment, and the list of choice or content items the examinee gave.
 */
package com.belvefen.pd.elearning.exam.service.examinee;

import java.util.List;

/**
 * 考生答题对象
 */
public class ExamineeAnswer {
    //@desc EXAMINEE_ANSWER_ID:学员考试问题回答ID
    private String examineeAnswerID;
    //@desc EXAMINEE_PAPER_ID:学员考试试卷ID
    private String examineePaperID;
    //@desc 考试试题ID
    private String questionID;
    //@desc ANSWER_SCORE:问题得分
    private Integer answerScore;
    //@desc RIGHT:问题是否正确（判断用）
    private boolean right;
    // 阅卷：违规评语
    private String comment;
    /**
     * The items that make up this answer, one per chosen option or entered content. It starts as
     * null until it is set.
     */
    private List<ExamineeAnswerItem> examineeAnswerList;

    public String getExamineeAnswerID() {
        return examineeAnswerID;
    }

    public void setExamineeAnswerID(String examineeAnswerID) {
        this.examineeAnswerID = examineeAnswerID;
    }

    public String getExamineePaperID() {
        return examineePaperID;
    }

    public void setExamineePaperID(String examineePaperID) {
        this.examineePaperID = examineePaperID;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    /**
     * A boxed Integer, so the value stays null until a score is assigned, unlike right.
     */
    public Integer getAnswerScore() {
        return answerScore;
    }

    public void setAnswerScore(Integer answerScore) {
        this.answerScore = answerScore;
    }

    /**
     * right is a primitive, so it reads false until it is set and cannot tell "not judged" from
     * "wrong".
     */
    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public List<ExamineeAnswerItem> getExamineeAnswerList() {
        return examineeAnswerList;
    }

    public void setExamineeAnswerList(List<ExamineeAnswerItem> examineeAnswerList) {
        this.examineeAnswerList = examineeAnswerList;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
