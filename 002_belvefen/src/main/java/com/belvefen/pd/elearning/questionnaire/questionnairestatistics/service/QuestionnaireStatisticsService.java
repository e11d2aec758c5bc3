/*
 * Defines the questionnaire statistics operations available to callers: listing questionnaires and
 * submitted results, loading objective and subjective questions with their answers, and building
 * per-question result statistics. The implementation resolves the user IDs in these rows into
 * names and organizations before returning them.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairestatistics.service;

import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Question;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetail;

import java.util.List;
import java.util.Map;

public interface QuestionnaireStatisticsService {

    /**
     * 获取问卷列表数据包含已提交未提交
     * @param query
     * @return
     */
    public List<Questionnaire> listQuestionnaire(QuestionnaireQuery<Questionnaire> query);

    /**
     * 获取问卷客观题
     * @param questionnaireID
     * @return
     */
    public List<Question> objectiveQuestions(String questionnaireID);

    /**
     * 获取问卷客观题数据
     * @param query
     * @return
     */
    public List<QuestionnaireResultDetail> objectiveQuestionsDetails(QuestionnaireQuery<QuestionnaireResultDetail> query);

    /**
     *  获取主观题与填空题
     * @param questionnaireID
     * @return
     */
    public List<Question> subjectiveQuestions(String questionnaireID);

    /**
     * 获取问卷主观题以及填空题数据
     * @param query
     * @return
     */
    public List<Question> subjectiveQuestionsDetails(QuestionQuery query);

    /**
     * Filters by a user name when one is given, and attaches each result's user and organization
     * record.
     */
    public List<QuestionnaireResult> listQuestionnaireResult(QuestionnaireQuery<QuestionnaireResult> query);

    /**
     * Keys are the questionnaire's questions in paper order. Each value holds that question's
     * result rows and may be empty.
     */
    public Map<Question,List<ResultStatisticsBean>> getQuestionnaireResultStatistics(String questionnaireID);

    /**
     * Returns result rows without the user lookup that getQuestionnaireResultStatistics performs.
     */
    public List<ResultStatisticsBean> getQuestionnaireResultList(String questionnaireID);

    /**
     * Same element type as getQuestionnaireResultList, but read through a separate query.
     */
    public List<ResultStatisticsBean> getQuestionnaireResultListNew(String questionnaireID);

}
