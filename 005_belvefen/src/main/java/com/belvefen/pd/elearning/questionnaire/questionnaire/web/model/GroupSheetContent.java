/*
 * One row of the summary sheet: a group, title and question text followed by seven nullable score
 * figures at single, group and overall level. Two extra keys, titleID and questionType, are
 * carried on the object without @RowMeta. Rows are built either empty and then filled by setters,
 * or in one call through the twelve-argument constructor.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web.model;

import com.belvefen.kcloud.tools.poi.excel.annotation.RowMeta;

public class GroupSheetContent {
    private String titleID;

    private String questionType;

    /**
     * Only group defaults to an empty string; every other field starts null, and the Double scores
     * stay null, not 0.0, until assigned.
     */
    @RowMeta
    private String group="";
    @RowMeta
    private String title;
    @RowMeta
    private String question;

    @RowMeta
    private Double singleTotalScore;

    @RowMeta
    private Double singleAvgScore;

    @RowMeta
    private Double groupTotalScore;
    @RowMeta
    private Double groupAvgScore;
    @RowMeta
    private Double totalScore;
    @RowMeta
    private Double avgScore;
    @RowMeta
    private Double totalAvgScore;



    /**
     * No-argument form, for building a row field by field through the setters.
     */
    public GroupSheetContent(){

    }

    /**
     * Arguments map one-to-one in declaration order: two keys, three texts, then seven Doubles
     * from singleTotalScore to totalAvgScore. Since the seven scores share one type, swapping,
     * say, groupAvgScore and totalScore still compiles and shows only as wrong figures in the row.
     */
    public GroupSheetContent(String titleID,String questionType,String group, String title, String question, Double singleTotalScore, Double singleAvgScore, Double groupTotalScore, Double groupAvgScore, Double totalScore, Double avgScore, Double totalAvgScore) {
        this.titleID=titleID;
        this.questionType=questionType;
        this.group = group;
        this.title = title;
        this.question = question;
        this.singleTotalScore = singleTotalScore;
        this.singleAvgScore = singleAvgScore;
        this.groupTotalScore = groupTotalScore;
        this.groupAvgScore = groupAvgScore;
        this.totalScore = totalScore;
        this.avgScore = avgScore;
        this.totalAvgScore = totalAvgScore;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Double getSingleTotalScore() {
        return singleTotalScore;
    }

    public void setSingleTotalScore(Double singleTotalScore) {
        this.singleTotalScore = singleTotalScore;
    }

    public Double getSingleAvgScore() {
        return singleAvgScore;
    }

    public void setSingleAvgScore(Double singleAvgScore) {
        this.singleAvgScore = singleAvgScore;
    }

    public Double getGroupTotalScore() {
        return groupTotalScore;
    }

    public void setGroupTotalScore(Double groupTotalScore) {
        this.groupTotalScore = groupTotalScore;
    }

    public Double getGroupAvgScore() {
        return groupAvgScore;
    }

    public void setGroupAvgScore(Double groupAvgScore) {
        this.groupAvgScore = groupAvgScore;
    }

    public Double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Double totalScore) {
        this.totalScore = totalScore;
    }

    public Double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(Double avgScore) {
        this.avgScore = avgScore;
    }

    public Double getTotalAvgScore() {
        return totalAvgScore;
    }

    public void setTotalAvgScore(Double totalAvgScore) {
        this.totalAvgScore = totalAvgScore;
    }

    public String getTitleID() {
        return titleID;
    }

    public void setTitleID(String titleID) {
        this.titleID = titleID;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
