/*
 * Pairs a User with a QuestionnaireResult from the questionnaire client package, so the two travel
 * as one object.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web.model;


import com.belvefen.pd.elearning.basic.ouser.user.client.questionaire.QuestionnaireResult;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;

import lombok.Data;

@Data
public class TeacherEvaluateModel {

    private QuestionnaireResult questionnaireResult;
    private User user;
}
