/*
 * Lombok @Data generates accessors, equals, hashCode and toString over all these fields, with no
 * logic of its own. Dates appear as Date fields, as the beginDateStr and endDateStr strings and as
 * dateRange, and nothing here keeps them in step. submitUserNum is a String, while
 * planSurveyUserNum is an Integer.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class Questionnaire {

    private String questionnaireID;
    private String questionnaireName;
    private Date beginDate;
    private Integer state;
    private Date endDate;
    private String beginDateStr;
    private String endDateStr;
    private Integer questionnaireType;
    private Integer isEnable;
    private Integer questionnaireState;
    private List<Question> questionList;
    private String createUser;
    private Date lastDeleteTime;
    private Integer planSurveyUserNum;
    private Date createDate;
    private String questionnaireExplain;
    private Integer submitStateOrg;
    private String createUserName;
    private List<Date> dateRange;
    private String replyPerson;
    private Integer submitState;
    private String submitUserNum;
    private String createOrgId;
    private String createOrgName;
    private String createUnitId;
    private String createUnitName;

}
