/*
 * Declares a Spring Cloud Feign client that reaches the questionnaire service over HTTP. Each
 * method maps to one endpoint, and its arguments become request parameters named by @RequestParam.
 * Read methods use GET and return FeignListDate wrappers of Question, Questionnaire,
 * QuestionnaireTemplate or QuestionnaireJoinExtend. Writes use POST to create a class assessment,
 * PUT and DELETE to add or remove users on a questionnaire, and DELETE to remove questionnaires.
 * No state is kept here: Spring builds the implementing proxy, and callers depend only on this
 * interface.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Because url is set, requests go straight to the address in the client.ms-questionnaire property
 * instead of being looked up by the service name. The name still identifies this client, and that
 * property must resolve to the service's base URL.
 */
@FeignClient(name = "ms-questionnaire", url = "${client.ms-questionnaire}")
public interface MsQuestionnaireFeignClient {

    /**
     *
     * @param searchUserIDs 用户ID集合
     * @param searchQuestionIDs  调查表 ID 集合
     */
    @RequestMapping(method = RequestMethod.GET,value = "/workbench/questionnaireBaseic/getQuestionInfo")
    public FeignListDate<Question> listGetQuestionInfo(@RequestParam("searchUserIDs") String[] searchUserIDs,
                                                @RequestParam("searchQuestionIDs") String[] searchQuestionIDs);

    /**
     * 获取主题调查信息列表
     * @param searchQuestionnaireIds  调查表 ID 集合
     * @param searchQuestionnaireName 查询调查名称
     * @param searchQuestionnaireType 查询调查类型
     */
    @RequestMapping(method = RequestMethod.GET,value = "/workbench/questionnaire")
    public FeignListDate<Questionnaire> listGetQuestionInfoByClass(@RequestParam("searchQuestionnaireIds") String[] searchQuestionnaireIds,
                                                           @RequestParam("searchQuestionnaireName") String searchQuestionnaireName,
                                                           @RequestParam("searchQuestionnaireType") String searchQuestionnaireType);

    /**
     * 获取问卷模版
     * @param searchTemplateType 问卷类型
     * @param searchIsDefault 是否默认使用
     */
    @RequestMapping(method = RequestMethod.GET,value = "/workbench/questionnaireTemplate")
    public FeignListDate<QuestionnaireTemplate> listQuestionnaireTemplate(@RequestParam("searchTemplateType") Integer searchTemplateType,
                                                                           @RequestParam("searchIsDefault") Integer searchIsDefault);

    /**
     * 根据调查表ID集合获取调查表结果列表
     * @param searchUserIDs  用户ID集合
     * @param searchQuestionnaireIDs 调查表ID集合
     */
    @RequestMapping(method = RequestMethod.GET,value = "/workbench/questionnaireBaseic/listQuestionnaireResult")
    public FeignListDate<Question> listQuestionnaireResult(@RequestParam("searchUserIDs") String[] searchUserIDs,
                                                @RequestParam("searchQuestionnaireIDs") String[] searchQuestionnaireIDs);
    /**
     * 添加班级评估调查
     * @param templateID 模板ID
     * @param createUserUserID 用户ID
     * @param questionnaireName 调查名称
     * @param questionnaireType 调查类型
     * @param beginDate 调查开始时间
     * @param endDate 调查结束时间
     * @param userIds 调查人员
     */
    @RequestMapping(method = RequestMethod.POST,value = "/workbench/questionnaire/addClassAssessment")
    public FeignDate<String> addClassAssessment(@RequestParam("templateID") String templateID,
                                                                @RequestParam("createUserUserID") String createUserUserID,
                                                                @RequestParam("questionnaireName") String questionnaireName,
                                                                @RequestParam("questionnaireType") Integer questionnaireType,
                                                                @RequestParam("beginDate") String beginDate,
                                                                @RequestParam("endDate") String endDate,
                                                                @RequestParam("userIds") String[] userIds);

    /**
     * The array argument is sent as a repeated userIDs query parameter, one per element, even
     * though this is a PUT. The method returns void, so any response body is dropped. Only a
     * failing HTTP status, which Feign raises as an exception, tells the caller that the add did
     * not happen.
     */
    @RequestMapping(method = RequestMethod.PUT,value = "/workbench/questionnaire/questionnaireAddUser")
    public void questionnaireAddUser(@RequestParam("userIDs") String[] userIDs,
                                             @RequestParam("questionNaireID") String questionNaireID);

    @RequestMapping(method = RequestMethod.DELETE,value = "/workbench/questionnaire/questionnaireDelUser")
    public void questionnaireDelUser(@RequestParam("userIDs") String[] userIDs,
                                             @RequestParam("questionnaireID") String questionnaireID);

    /**
     * Takes only questionnaire IDs and returns a list of QuestionnaireJoinExtend, each pairing a
     * userID with a Double joinExtend value, so callers can match results to users by ID.
     */
    @RequestMapping(method = RequestMethod.GET,value = "/workbench/questionnaireBaseic/getJoinExtendByQuestion")
    public FeignListDate<QuestionnaireJoinExtend> getJoinExtendByQuestion(@RequestParam("searchQuestionnaireIDs") String[] searchQuestionnaireIDs);

    /**
     * Sends the same ID filter as getJoinExtendByQuestion plus a pageSize query parameter. The
     * result is typed as Questionnaire, not Question as in listQuestionnaireResult.
     */
    @RequestMapping(method = RequestMethod.GET,value = "/workbench/questionnaireBaseic/listQuestionnaireResultNum")
    public FeignListDate<Questionnaire> listQuestionnaireResultNum(@RequestParam("searchQuestionnaireIDs") String[] searchQuestionnaireIDs,@RequestParam("pageSize") Integer pageSize);

    /**
     * 删除调查表
     * @param ids 调查表ID集合
     */
    @RequestMapping(method = RequestMethod.DELETE,value = "/workbench/questionnaire/ms/delQuestionnaire")
    public FeignDate<Object> delQuestionnaire(@RequestParam("ids") String[] ids);

}
