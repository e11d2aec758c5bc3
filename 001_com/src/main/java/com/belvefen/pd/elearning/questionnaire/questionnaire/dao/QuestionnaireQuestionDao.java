/*
 * MyBatis mapper for questionnaire questions: insert, update, delete by id array, fetch one by id,
 * list by query, and store a question's composite-blank table.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.dao;

import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestion;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestionTable;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuestionQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface QuestionnaireQuestionDao {

    void addQuestionnaireQuestion(QuestionnaireQuestion question);
    /**
     * Stores the row and column lists of a composite blank question, keyed by its question id.
     */
    void addQuestionnaireQuestionTable(QuestionnaireQuestionTable table);

    void updateQuestionnaireQuestion(QuestionnaireQuestion question);

    /**
     * Deletes several questions in one call, with the array bound as ids.
     */
    void deleteQuestionnaireQuestion(@Param("ids") String[] ids);

    QuestionnaireQuestion getQuestionnaireQuestion(@Param("questionID") String questionID);

    List<QuestionnaireQuestion> listQuestionnaireQuestion(@Param("query") QuestionnaireQuestionQuery query);
}
