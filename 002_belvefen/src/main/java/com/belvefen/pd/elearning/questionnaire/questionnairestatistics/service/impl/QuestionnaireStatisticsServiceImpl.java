/*
 * Implements questionnaire statistics by combining MyBatis reads with a remote user and
 * organization service. Most methods follow one pattern: read rows from the DAO, collect the user
 * IDs they carry, and fetch those users in one remote call. Each row is then joined to its user by
 * a nested loop in which the first match wins. When a search filters by a person or organization
 * name, the name is first resolved to user IDs and copied into the query, and a name that matches
 * nobody returns an empty list without querying the database. Answers to type 4 subjective
 * questions are also expanded into display cells split on a [questiontable] delimiter.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairestatistics.service.impl;

import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfoData;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Question;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionOption;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetail;
import com.belvefen.pd.elearning.questionnaire.questionnairestatistics.dao.QuestionnaireStatisticsDao;
import com.belvefen.pd.elearning.questionnaire.questionnairestatistics.service.QuestionnaireStatisticsService;
import com.belvefen.pd.elearning.questionnaire.questionnairestatistics.service.ResultStatisticsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QuestionnaireStatisticsServiceImpl implements QuestionnaireStatisticsService {

    /**
     * Source of the statistics rows here, except the plain result list and the questionnaire
     * paper, which come from questionnaireBasicService.
     */
    @Autowired
    private QuestionnaireStatisticsDao questionnaireStatisticsDao;
    /**
     * Remote user service. It turns user IDs into names and organizations, and turns search names
     * into user IDs.
     */
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;

    /**
     * Supplies the full questionnaire paper and the plain result list.
     */
    @Autowired
    private QuestionnaireBasicService questionnaireBasicService;

    /**
     * Resolves the creator-name and organization-name filters into creator IDs, queries the
     * questionnaires, then fills in each one's creator name and organization.
     */
    @Override
    public List<Questionnaire> listQuestionnaire(QuestionnaireQuery<Questionnaire> query) {
        List<UserOrgInfo> userOrgList = new ArrayList<>();
        // Either filter alone triggers the lookup, and both values are passed to the user service
        // together.
        if((query.getSearchCreateUserName()!=null && !query.getSearchCreateUserName().equals("")) ||
                (query.getSearchCreateOrgName()!=null && !query.getSearchCreateOrgName().equals(""))){
            UserOrgInfoData userOrgInfoData = msOuserFeignClient.listUserOrg(query.getSearchCreateUserName(),query.getSearchCreateOrgName());
            userOrgList = userOrgInfoData.getData();
            // If no users match, no questionnaire can match either, so the database is not
            // queried.
            if(userOrgList ==null || userOrgList.size()==0){
                return new ArrayList<>();
            }
            List<String> searchCreateUserIds = new ArrayList<>();
            for (UserOrgInfo userOrg : userOrgList) {
                searchCreateUserIds.add(userOrg.getUserId());
            }
            query.setSearchCreateUserIds(searchCreateUserIds.toArray(new String[0]));
        }

        List<Questionnaire> resultList = questionnaireStatisticsDao.listQuestionnaire(query);

        // With no name filter the user list is still empty, so the creators of the returned rows
        // are looked up instead. With a filter, the users already fetched are reused for the join.
        if(userOrgList ==null || userOrgList.size()==0){
            List<String> userIds = new ArrayList<>();
            for (Questionnaire bean : resultList) {
                userIds.add(bean.getCreateUser());
            }
            UserOrgInfoData userOrgInfoData = msOuserFeignClient.listUserOrg(userIds.toArray(new String[0]),"");
            userOrgList = userOrgInfoData.getData();
        }
        // Joins on user ID and stops at the first match. A questionnaire whose creator is not
        // found keeps its creator name and organization fields as they were.
        for (Questionnaire bean : resultList) {
            for (UserOrgInfo userOrg : userOrgList) {
                if(bean.getCreateUser().equals(userOrg.getUserId())){
                    bean.setCreateUserName(userOrg.getName());
                    bean.setCreateOrgId(userOrg.getOrganizationId());
                    bean.setCreateOrgName(userOrg.getOrganizationName());
                    break;
                }
            }
        }

        return resultList;
    }

    /**
     * Groups options by question ID, in the order the DAO returns them, and attaches each group to
     * its question. A question with no options gets null rather than an empty list, because
     * Map.get returns null for a missing key.
     */
    @Override
    public List<Question> objectiveQuestions(String questionnaireID) {
        List<Question> questionList = questionnaireStatisticsDao.listObjectiveQuestion(questionnaireID);
        List<QuestionOption> questionOptionList = questionnaireStatisticsDao.listObjectiveQuestionOption(questionnaireID);
        Map<String,List<QuestionOption>> questionOptionMap = new HashMap<>();
        for (QuestionOption option : questionOptionList) {
            if(!questionOptionMap.containsKey(option.getQuestionId())){
                questionOptionMap.put(option.getQuestionId(),new ArrayList<QuestionOption>());
            }
            questionOptionMap.get(option.getQuestionId()).add(option);
        }
        for (Question question : questionList) {
            question.setOptionList(questionOptionMap.get(question.getQuestionId()));
        }
        return questionList;
    }

    @Override
    public List<QuestionnaireResultDetail> objectiveQuestionsDetails(QuestionnaireQuery<QuestionnaireResultDetail> query) {
        List<QuestionnaireResultDetail> resultList = questionnaireStatisticsDao.listObjectiveQuestionsDetails(query);
        // Skips the remote call when there are no rows. User IDs are collected with repeats, one
        // per row.
        if(resultList.size()>0){
            List<String> userIds = new ArrayList<>();
            for (QuestionnaireResultDetail bean : resultList) {
                userIds.add(bean.getUserID());
            }
            UserOrgInfoData userOrgInfoData = msOuserFeignClient.listUserOrg(userIds.toArray(new String[0]),"");
            List<UserOrgInfo> userOrgList = userOrgInfoData.getData();
            // Rows whose user is not returned keep their existing name and organization values.
            for (QuestionnaireResultDetail bean : resultList) {
                for (UserOrgInfo userOrg : userOrgList) {
                    if(bean.getUserID().equals(userOrg.getUserId())){
                        bean.setUserName(userOrg.getName());
                        bean.setOrganizationName(userOrg.getOrganizationName());
                        break;
                    }
                }
            }
        }
        return resultList;
    }

    @Override
    public List<Question> subjectiveQuestions(String questionnaireID) {
        List<Question> questionList = questionnaireStatisticsDao.listSubjectiveQuestions(questionnaireID);
        return questionList;
    }

    /**
     * Loads subjective answers and attaches each submitter's name and organization. For type 4
     * questions it also builds the display cells of each answer.
     */
    @Override
    public List<Question> subjectiveQuestionsDetails(QuestionQuery query) {
        List<Question> questionList = questionnaireStatisticsDao.listSubjectiveQuestionsAnswer(query);
        if(questionList.size()>0){
            // A set, so each submitter is requested once however many answers they gave.
            Set<String> userIds = new HashSet<>();
            for (Question bean : questionList) {
                userIds.add(bean.getSubmitUserID());
            }
            List<UserOrgInfo> userOrgList =  msOuserFeignClient.listUserOrgPost(userIds.toArray(new String[userIds.size()])).getData();
            for (Question bean : questionList) {
                for (UserOrgInfo userOrg : userOrgList) {
                    if(bean.getSubmitUserID().equals(userOrg.getUserId())){
                        bean.setSubmitUserName(userOrg.getName());
                        bean.setSubmitOrgName(userOrg.getOrganizationName());
                        break;
                    }
                }
            }
            // The type check and the row and column definitions use the first row only, so every
            // row is treated as an answer to that same question.
            if(questionList.get(0).getQuestionType()==4){
                Question question = questionList.get(0);
                // Columns, rows and the two extra row lists are each stored as one string joined
                // by the literal [questiontable]. The brackets are escaped because split takes a
                // regular expression.
                question.setQuestionColsList(Arrays.asList(question.getQuestionCols().split("\\[questiontable\\]")));
                List<String> questionRows = new ArrayList<>();
                List<String> questionRowsA = new ArrayList<>();
                List<String> questionRowsB = new ArrayList<>();
                // A null or empty row string leaves its list empty, and an empty list leaves out
                // that cell for every answer.
                if(question.getQuestionRows()!=null && !question.getQuestionRows().equals("")){
                    questionRows.addAll(Arrays.asList(question.getQuestionRows().split("\\[questiontable\\]")));
                }
                if(question.getQuestionRowsA()!=null && !question.getQuestionRowsA().equals("")){
                    questionRowsA.addAll(Arrays.asList(question.getQuestionRowsA().split("\\[questiontable\\]")));
                }
                if(question.getQuestionRowsB()!=null && !question.getQuestionRowsB().equals("")){
                    questionRowsB.addAll(Arrays.asList(question.getQuestionRowsB().split("\\[questiontable\\]")));
                }

                for (Question bean : questionList) {
                    List<String> userAnswers = new ArrayList<>();
                    // Position of this answer's row key among the row labels, or -1 if absent;
                    // lists A and B are read at the same position.
                    int i = questionRows.indexOf(bean.getOptionOrder());
                    // The row key itself is added whenever row labels exist.
                    if(questionRows.size()>0){
                        if(questionRows.size()>i){
                            userAnswers.add(bean.getOptionOrder());
                        }else{
                            userAnswers.add("");
                        }
                    }
                    // The cell from list A at the row's position, or blank when the row was not
                    // found or A is too short; list B below works the same way.
                    if(questionRowsA.size()>0){
                        if(i>=0 && questionRowsA.size()>i){
                            userAnswers.add(questionRowsA.get(i));
                        }else{
                            userAnswers.add("");
                        }
                    }
                    if(questionRowsB.size()>0){
                        if(i>=0 && questionRowsB.size()>i){
                            userAnswers.add(questionRowsB.get(i));
                        }else{
                            userAnswers.add("");
                        }
                    }
                    // Worked example: rows r1[questiontable]r2, rowsA a1[questiontable]a2, rowsB
                    // empty, optionOrder r2 and userAnswer x[questiontable]y give i = 1 and
                    // userAnswers [r2, a2, x, y]. String.split drops trailing empty strings, so a
                    // blank last cell is not appended.
                    userAnswers.addAll(Arrays.asList(bean.getUserAnswer().split("\\[questiontable\\]")));
                    bean.setUserAnswers(userAnswers.toArray(new String[0]));
                }
            }
        }
        return questionList;
    }

    /**
     * Same pattern as listQuestionnaire, but filters by one user name and attaches the whole user
     * record to each result.
     */
    @Override
    public List<QuestionnaireResult> listQuestionnaireResult(QuestionnaireQuery<QuestionnaireResult> query) {
        List<UserOrgInfo> userOrgList = new ArrayList<>();
        if(query.getSearchName()!=null && !query.getSearchName().equals("")){
            // The organization argument is null here, while the ID lookup below passes an empty
            // string.
            UserOrgInfoData userOrgInfoData = msOuserFeignClient.listUserOrg(query.getSearchName(),null);
            userOrgList = userOrgInfoData.getData();
            if(userOrgList ==null || userOrgList.size()==0){
                return new ArrayList<QuestionnaireResult>();
            }
            List<String> userIdList = new ArrayList<>();
            for (UserOrgInfo userOrg : userOrgList) {
                userIdList.add(userOrg.getUserId());
            }
            query.setSearchUserIDs(userIdList.toArray(new String[0]));
        }
        List<QuestionnaireResult> resultList = questionnaireBasicService.listQuestionnaireResult(query);
        if(userOrgList ==null || userOrgList.size()==0){
            List<String> userIdList = new ArrayList<>();
            for (QuestionnaireResult result : resultList) {
                userIdList.add(result.getUserID());
            }
            UserOrgInfoData userOrgInfoData = msOuserFeignClient.listUserOrg(userIdList.toArray(new String[0]),"");
            userOrgList = userOrgInfoData.getData();
        }
        // setUserOrgInfo is not called for a result whose user is not found.
        for (QuestionnaireResult result : resultList) {
            for (UserOrgInfo user : userOrgList) {
                if(result.getUserID().equals(user.getUserId())){
                    result.setUserOrgInfo(user);
                    break;
                }
            }
        }
        return resultList;
    }

    /**
     * Loads the paper for its question order, fills each result row with its user's name and
     * organization, then groups the rows by question.
     */
    @Override
    public Map<Question,List<ResultStatisticsBean>> getQuestionnaireResultStatistics(String questionnaireID) {
        Questionnaire questionnaire = questionnaireBasicService.getQuestionnairePaper(questionnaireID);
        List<ResultStatisticsBean> resultList = questionnaireStatisticsDao.getQuestionnaireResultStatistics(questionnaireID);
        // A set, so each user is fetched once even if they appear in many rows.
        Set<String> searchUserIds = new HashSet<>();
        for (ResultStatisticsBean bean : resultList) {
            searchUserIds.add(bean.getUserID());
        }
        List<UserOrgInfo> userList = msOuserFeignClient.listUserOrgPost(searchUserIds.toArray(new String[searchUserIds.size()])).getData();
        for (ResultStatisticsBean bean : resultList) {
            for (UserOrgInfo user : userList) {
                if(bean.getUserID().equals(user.getUserId())){
                    bean.setOrganizationId(user.getOrganizationId());
                    bean.setOrganizationName(user.getOrganizationName());
                    bean.setName(user.getName());
                    break;
                }
            }
        }

        // The LinkedHashMap keeps the paper's question order. Each question gets a list, empty
        // when nothing matches, and rows whose question ID matches no question on the paper are
        // left out. Example: questions Q1 and Q2 with rows for Q1, Q1 and Q3 give {Q1: two rows,
        // Q2: empty}.
        Map<Question,List<ResultStatisticsBean>> map = new LinkedHashMap<>();
        for (Question q : questionnaire.getQuestionList()) {
            List<ResultStatisticsBean> beanList = new ArrayList<>();
            for (ResultStatisticsBean bean : resultList) {
                if(q.getQuestionId().equals(bean.getQuestionID())){
                    beanList.add(bean);
                }
            }
            map.put(q,beanList);
        }

        return map;
    }

    /**
     * Rows as the DAO returns them, without the user lookup that getQuestionnaireResultStatistics
     * performs.
     */
    @Override
    public List<ResultStatisticsBean> getQuestionnaireResultList(String questionnaireID) {
        return questionnaireStatisticsDao.getQuestionnaireResultStatistics(questionnaireID);
    }

    /**
     * Returns the rows of the separate New statement unchanged, also without the user lookup.
     */
    @Override
    public List<ResultStatisticsBean> getQuestionnaireResultListNew(String questionnaireID){
        return questionnaireStatisticsDao.getQuestionnaireResultStatisticsNew(questionnaireID);
    }
}
