/*
 * Holds one option of a question together with one user's state for it, as a mutable bean with
 * plain accessors. listQuestion fills optionId, optionOrder, optionInfo, isOtherWrite and
 * optionScore from flat question rows, and handleQuestionAnswer then sets select and userAnswer.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.service;

import com.belvefen.kcloud.core.locale.annotation.Config;
import com.belvefen.kcloud.core.locale.annotation.I18n;
import com.belvefen.kcloud.core.locale.annotation.Text;

/**
 * 试题题库服务对象
 */
@I18n
public class QuestionOption {

    private String questionId;

    private String optionId;

    /**
     * Option key: handleQuestionAnswer selects the option when the joined answer contains this
     * text, and reads userAnswer under questionId+optionOrder.
     */
    private String optionOrder;

    @Text(configs = @Config(key = "optionId", table = "Questionnaire", column = "questionnaireQuestion"))
    private String optionInfo;

    private Double optionScore;

    private Integer isOtherWrite;

    private Integer optionPerson;

    private Double optionRate;

    /**
     * Reset to false before matching, true only when optionOrder occurs in the user's answer.
     */
    private Boolean select;

    /**
     * Text stored under questionId+optionOrder in the answer map, null when that key is absent.
     */
    private String userAnswer;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionOrder() {
        return optionOrder;
    }

    public void setOptionOrder(String optionOrder) {
        this.optionOrder = optionOrder;
    }

    public String getOptionInfo() {
        return optionInfo;
    }

    public void setOptionInfo(String optionInfo) {
        this.optionInfo = optionInfo;
    }

    public Integer getIsOtherWrite() {
        return isOtherWrite;
    }

    public void setIsOtherWrite(Integer isOtherWrite) {
        this.isOtherWrite = isOtherWrite;
    }

    public Integer getOptionPerson() {
        return optionPerson;
    }

    public void setOptionPerson(Integer optionPerson) {
        this.optionPerson = optionPerson;
    }

    public Double getOptionRate() {
        return optionRate;
    }

    public void setOptionRate(Double optionRate) {
        this.optionRate = optionRate;
    }

    public Boolean getSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public Double getOptionScore() {
        return optionScore;
    }

    public void setOptionScore(Double optionScore) {
        this.optionScore = optionScore;
    }
}
