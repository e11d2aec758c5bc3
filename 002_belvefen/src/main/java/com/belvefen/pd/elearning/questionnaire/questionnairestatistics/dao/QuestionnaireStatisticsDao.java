/*
 * Declares the MyBatis reads behind questionnaire statistics: listing questionnaires, loading
 * objective questions with their options, objective and subjective answers, and per-user result
 * rows for one questionnaire. Several of these row types carry user IDs, which the statistics
 * service later turns into names and organizations through the remote user service.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairestatistics.dao;

import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Question;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionOption;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetail;
import com.belvefen.pd.elearning.questionnaire.questionnairestatistics.service.ResultStatisticsBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface QuestionnaireStatisticsDao {

    /**
     * 获取问卷列表数据包含已提交未提交
     * @param query
     * @return
     */
    public List<Questionnaire> listQuestionnaire(@Param("query") QuestionnaireQuery<Questionnaire> query);

    /**
     *  获取问卷试题试卷
     * @param questionnaireID
     * @return
     */
    public List<Question> listObjectiveQuestion(@Param("questionnaireID") String questionnaireID);

    /**
     * 获取问卷试题选项
     * @param questionnaireID
     * @return
     */
    public List<QuestionOption> listObjectiveQuestionOption(@Param("questionnaireID")String questionnaireID);

    /**
     * 获取问卷客观题列表数据
     * @param query
     * @return
     */
    public List<QuestionnaireResultDetail> listObjectiveQuestionsDetails(@Param("query") QuestionnaireQuery<QuestionnaireResultDetail> query);

    /**
     *  获取问卷主观问题与填空题
     * @param questionnaireID
     * @return
     */
    public List<Question> listSubjectiveQuestions(@Param("questionnaireID") String questionnaireID);

    /**
     * 获取问卷主观答案
     * @param query
     * @return
     */
    public List<Question> listSubjectiveQuestionsAnswer(@Param("query") QuestionQuery query);

    /**
     * Returns result rows carrying a user ID and a question ID. The service groups these rows by
     * question and fills in each user's organization.
     */
    public List<ResultStatisticsBean> getQuestionnaireResultStatistics(@Param("questionnaireID") String questionnaireID);

    /**
     * Read through a separate statement from getQuestionnaireResultStatistics; the service returns
     * these rows unchanged.
     */
    public List<ResultStatisticsBean> getQuestionnaireResultStatisticsNew(@Param("questionnaireID") String questionnaireID);

    /**
     * Takes only a questionnaire ID, whereas listSubjectiveQuestionsAnswer is filtered by a
     * QuestionQuery.
     */
    public List<Question> listSubjectiveQuestionsAnswerAll(@Param("questionnaireID") String questionnaireID);
}
