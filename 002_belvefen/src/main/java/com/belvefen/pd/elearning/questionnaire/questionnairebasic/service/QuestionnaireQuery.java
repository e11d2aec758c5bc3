/*
 * The type parameter lets one set of filters serve queries for different result types;
 * QuestionnaireBasicService uses it for both QuestionnaireResult and Questionnaire. Array fields
 * hold several IDs, users or types at once, and Lombok generates all accessors.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.service;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class QuestionnaireQuery<T> extends Query<T> {

    private String searchName;
    private String[] searchUserIDs;
    private String searchCreateOrgName;
    private String searchCreateUserName;
    private String[] searchQuestionIDs;
    private Integer searchQuestionnaireState;
    private String[] searchCreateUserIds;
    private String searchQuestionnaireID;
    private String[] searchQuestionnaireIDs;
    private Integer[] searchQuestionnaireTypes;
    private Date searchStateDate;
    private Integer searchSubmitState;
    private String searchOptionID;

}
