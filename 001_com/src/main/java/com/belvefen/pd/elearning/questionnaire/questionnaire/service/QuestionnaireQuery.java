/*
 * Search criteria for questionnaires: a name, a date window given both as strings and as Dates, an
 * enabled flag, the creating unit and user names, and arrays of types and creator ids. Nothing
 * here converts the string dates into the Date fields.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service;

import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.kcloud.core.service.Query;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class QuestionnaireQuery extends Query<Questionnaire> {

    private String searchQuestionnaireName;
    private String searchBeginDateStr;
    private String searchEndDateStr;
    private Date searchBeginDate;
    private Date searchEndDate;
    private Integer searchIsEnable;
    private String searchCreateUnitName;
    private String searchCreateUserName;
    private Integer[] searchQuestionnaireTypes;
    private String[] searchCreateUserIds;

}
