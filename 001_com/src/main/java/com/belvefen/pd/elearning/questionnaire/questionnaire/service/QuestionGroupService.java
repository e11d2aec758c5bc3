/*
 * Lists the question groups that match a query.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.service;

import java.util.List;

public interface QuestionGroupService {

    List<QuestionGroup> listQuestionGroup(QuestionGroupQuery arg0);


}
