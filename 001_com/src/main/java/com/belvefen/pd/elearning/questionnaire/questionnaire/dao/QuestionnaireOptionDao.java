/*
 * MyBatis mapper for questionnaire options: add, update, list by query, and delete by question.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.dao;

import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOption;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireOptionQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface QuestionnaireOptionDao {

    void addQuestionnaireOption(QuestionnaireOption option);

    void updateQuestionnaireOption(QuestionnaireOption option);

    /**
     * Deletes by question id, not by option id, so all options of that question go at once.
     */
    void deleteQuestionnaireOptionByQuestion(@Param("questionID") String questionID);

    List<QuestionnaireOption> listQuestionnaireOption(@Param("query") QuestionnaireOptionQuery query);
}
