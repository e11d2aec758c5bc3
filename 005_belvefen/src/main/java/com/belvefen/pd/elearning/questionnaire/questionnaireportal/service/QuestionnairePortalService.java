/*
 * What the portal asks of the questionnaire service: saving a user's submitted answers as final or
 * as temporary, listing questionnaires and counting them for a query, and opening or viewing one
 * paper for a user.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaireportal.service;

import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaireportal.web.model.QuestionnaireResultModel;

import java.util.List;

public interface QuestionnairePortalService {

    void saveResultDetail(QuestionnaireResultModel questionnaireResult, String userID);

    void saveResultDetailTemp(QuestionnaireResultModel questionnaireResult, String userID);

    List<Questionnaire> listQuestionnaire(QuestionnaireQuery<Questionnaire> query);

    Integer listUserQuestionnaireNum(QuestionnaireQuery<Questionnaire> query);

    /**
     * Both paper methods declare a bare Exception, so callers must handle any failure.
     */
    Questionnaire openQuestionnairePaper(String questionnaireID, String userID) throws Exception;

    Questionnaire viewQuestionnairePaper(String questionnaireID, String userID) throws Exception;
}
