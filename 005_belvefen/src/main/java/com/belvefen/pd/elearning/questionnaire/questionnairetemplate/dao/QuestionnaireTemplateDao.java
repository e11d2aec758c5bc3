/*
 * Keeps three linked levels under a template: question groups, questions and options, each with
 * add, update, delete by id array, get and list by query calls. The add and update calls take the
 * entity itself, so the mapper SQL reads its properties; every other call names its arguments with
 * @Param, and the SQL must use those names, such as query.x for the query objects.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.dao;

import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplate;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOption;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOptionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestion;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.TemplateQuestionGroup;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.TemplateQuestionGroupQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Questionnaire templates, their question groups, questions and options.
 */
@Mapper
public interface QuestionnaireTemplateDao {

    /**
     * Lists a template's questions by templateID alone; listQuestionnaireTemplateQuestion below
     * filters by a whole query object instead.
     */
    List<QuestionnaireTemplateQuestion> listQuestion(@Param("templateID") String templateID);

    QuestionnaireTemplate getQuestionnaireTemplate(@Param("templateID") String templateID);

    List<QuestionnaireTemplate> listQuestionnaireTemplate(@Param("query") QuestionnaireTemplateQuery query);

    void addQuestionnaireTemplateQuestion(QuestionnaireTemplateQuestion question);

    void updateQuestionnaireTemplateQuestion(QuestionnaireTemplateQuestion question);

    /**
     * Delete calls take an array of ids, so one statement removes many rows.
     */
    void deleteQuestionnaireTemplateQuestion(@Param("ids") String[] ids);

    QuestionnaireTemplateQuestion getQuestionnaireTemplateQuestion(@Param("questionID") String questionID);

    List<QuestionnaireTemplateQuestion> listQuestionnaireTemplateQuestion(@Param("query") QuestionnaireTemplateQuestionQuery query);

    /**
     * Sets the order of one question only; no other question is renumbered by this call.
     */
    void updateQuestionOrder(@Param("questionID") String questionID, @Param("questionOrder") Integer questionOrder);

    void addQuestionnaireTemplateOption(QuestionnaireTemplateOption option);

    void updateQuestionnaireTemplateOption(QuestionnaireTemplateOption option);

    void deleteQuestionnaireTemplateOption(@Param("ids") String[] ids);

    /**
     * Removes all options of one question, where deleteQuestionnaireTemplateOption removes chosen
     * options by their ids.
     */
    void deleteQuestionnaireOptionByQuestion(@Param("questionID") String questionID);

    QuestionnaireTemplateOption getQuestionnaireTemplateOption(@Param("optionID") String optionID);

    List<QuestionnaireTemplateOption> listQuestionnaireTemplateOption(@Param("query") QuestionnaireTemplateOptionQuery query);

    /**
     * Groups sit between template and questions; the tests post a groupID with each question they
     * add.
     */
    void addTemplateQuestionGroup(TemplateQuestionGroup group);

    void updateTemplateQuestionGroup(TemplateQuestionGroup group);

    void deleteTemplateQuestionGroup(@Param("ids") String[] ids);

    TemplateQuestionGroup getTemplateQuestionGroup(@Param("groupID") String groupID);

    List<TemplateQuestionGroup> listTemplateQuestionGroup(@Param("query") TemplateQuestionGroupQuery query);
}
