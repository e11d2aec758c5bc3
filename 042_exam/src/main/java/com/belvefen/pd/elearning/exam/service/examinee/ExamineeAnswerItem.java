/*
 * Stores one part of an examinee's answer: the option it refers to, any free-text content, and its
 * position within the answer.
 */
package com.belvefen.pd.elearning.exam.service.examinee;

/**
 * @Title T_ST_EXAMINEE_ANSWER_ITEM:考试人员考试问题回答选项:考生留存
 */
public class ExamineeAnswerItem {
    //考生留存ID
    private String answerItemID;
    //选项ID
    private String itemID;
    //回答内容
    private String answerContent;
    //回答顺序
    private Integer answerOrderNum;

    /**
     * Leaves every field null.
     */
    public ExamineeAnswerItem() {}

    /**
     * Sets only the option ID. The content, the order number and the retained-item ID stay null.
     */
    public ExamineeAnswerItem(String itemID) {
        this.itemID = itemID;
    }

    public String getAnswerItemID() {
        return answerItemID;
    }

    public void setAnswerItemID(String answerItemID) {
        this.answerItemID = answerItemID;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    /**
     * Boxed, so null when no order was recorded.
     */
    public Integer getAnswerOrderNum() {
        return answerOrderNum;
    }

    public void setAnswerOrderNum(Integer answerOrderNum) {
        this.answerOrderNum = answerOrderNum;
    }
}
