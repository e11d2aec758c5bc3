package com.belvefen.pd.elearning.exam.web.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One line of a paper's drawing rule: how many questions of a type (and category) to draw, by
 * difficulty, and the score of each. The available counts tell how many the bank holds.
 */
@Data
@NoArgsConstructor
public class RuleModel {

    private String questType;
    private String categoryID;
    private String categoryName;
    private Integer questionNum;
    private Integer simple = 0;
    private Integer medium = 0;
    private Integer hard = 0;
    private Integer eachScore;
    private Integer simpleNum;
    private Integer mediumNum;
    private Integer hardNum;

    public RuleModel(String questType, Integer questionNum, Integer simpleNum, Integer mediumNum, Integer hardNum,
                     Integer simple, Integer medium, Integer hard, Integer eachScore) {
        this.questType = questType;
        this.questionNum = questionNum;
        this.simpleNum = simpleNum;
        this.mediumNum = mediumNum;
        this.hardNum = hardNum;
        this.simple = simple;
        this.medium = medium;
        this.hard = hard;
        this.eachScore = eachScore;
    }
}
