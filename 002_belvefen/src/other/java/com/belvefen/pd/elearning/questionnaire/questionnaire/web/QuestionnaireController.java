/*
 * Serves the questionnaire workbench REST API: creating, editing, publishing, unpublishing,
 * soft-deleting, listing, previewing and exporting questionnaires, and assigning respondents.
 * Request parameters bind into Questionnaire or query objects, minute-precision date strings are
 * parsed into dates, and the work is passed to the questionnaire services. Publishing moves a
 * questionnaire to state 1, clears its old result rows, turns each survey object into one pending
 * result row per user, and in publishQuestionnaire sends a publish reminder to those users.
 * Creation and update both check name uniqueness through getQuestionNameSole, which switches to
 * class-scoped questionnaires (type 5) when a class ID is given. Soft deletion sets isEnable to 2,
 * and the list endpoints filter on isEnable 1.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient.MsClassesFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObject;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObjectQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObjectService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserIdData;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.mq.sender.NotifyRecord;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.mq.sender.NotifyUserInfo;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.mq.sender.SystemMsgMessage;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.mq.sender.SystemMsgSender;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Question;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetail;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultDetailQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResultQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.utils.ExportQuestionnaireUtil;

import freemarker.template.Template;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.PrintWriter;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * The state checks below treat state 1 as published and state 2 as not published, which matches
 * their error messages. Each endpoint that takes an ID array validates every ID first and only
 * then writes anything.
 */
@RestController
@RequestMapping("/workbench/questionnaire")
@Api("问卷管理")
public class QuestionnaireController {

  @Autowired private QuestionnaireService questionnaireService;
  @Autowired private QuestionnaireSurveyObjectService questionnaireSurveyObjectService;
  @Autowired private QuestionnaireBasicService questionnaireBasicService;
  /**
   * Turns organisation survey objects into user ID lists during publishing, and looks up user
   * names and contact details for the publish notification.
   */
  @Autowired private MsOuserFeignClient msOuserFeignClient;
  /**
   * Used only by the class-scoped branch of getQuestionNameSole to list the questionnaires
   * attached to a class.
   */
  @Autowired private MsClassesFeignClient msClassesFeignClient;

  /**
   * Sends the questionnairePublishRemind system message at the end of each questionnaire in
   * publishQuestionnaire.
   */
  @Autowired private SystemMsgSender systemMsgSender;
  /**
   * Read by handleQuestionnaireTime to take a training class's end date as the questionnaire's end
   * date.
   */
  @Autowired private TrainingClassBasicService trainingClassBasicService;

  /**
   * Creates a questionnaire from bound form fields after a name-uniqueness check. It fills in
   * default states and parses the begin and end strings. For questionnaires arranged from a
   * training class, it sets their time window and starts them at once.
   */
  @ApiOperation("新增问卷管理")
  @ApiImplicitParams({
    @ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "query"),
    @ApiImplicitParam(name = "questionnaireName", value = "问卷名称", paramType = "query"),
    @ApiImplicitParam(name = "questionnaireState", value = "问卷状态", paramType = "query"),
    @ApiImplicitParam(name = "questionnaireType", value = "问卷类型", paramType = "query"),
    @ApiImplicitParam(name = "questionnaireWay", value = "问卷方式", paramType = "query"),
    @ApiImplicitParam(name = "questionnaireExplain", value = "问卷说明", paramType = "query"),
    @ApiImplicitParam(name = "beginDate", value = "开始时间", paramType = "query"),
    @ApiImplicitParam(name = "endDate", value = "结束时间", paramType = "query"),
    @ApiImplicitParam(name = "beginDateStr", value = "开始时间", paramType = "query"),
    @ApiImplicitParam(name = "endDateStr", value = "结束时间", paramType = "query"),
    @ApiImplicitParam(name = "replyPerson", value = "反馈人数", paramType = "query"),
    @ApiImplicitParam(name = "replyRate", value = "反馈率", paramType = "query"),
    @ApiImplicitParam(name = "questionnaireOrder", value = "问卷顺序", paramType = "query"),
    @ApiImplicitParam(name = "answerWay", value = "答题方式", paramType = "query"),
    @ApiImplicitParam(name = "resultShowWay", value = "结果展示方式", paramType = "query"),
    @ApiImplicitParam(name = "operator", value = "启动人", paramType = "query"),
    @ApiImplicitParam(name = "operatorID", value = "启动人ID", paramType = "query"),
    @ApiImplicitParam(name = "answerShowWay", value = "答案排列方式", paramType = "query"),
    @ApiImplicitParam(name = "attachmentID", value = "附件ID", paramType = "query"),
    @ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
    @ApiImplicitParam(name = "isEnable", value = "是否有效", paramType = "query"),
    @ApiImplicitParam(name = "createUser", value = "创建人", paramType = "query"),
    @ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
    @ApiImplicitParam(name = "scopeCode", value = "权限编码", paramType = "query"),
    @ApiImplicitParam(name = "isArrangement", value = "isArrangement", paramType = "query"),
    @ApiImplicitParam(name = "trainingDate", value = "trainingDate", paramType = "query"),
  })
  @PostMapping
  public JsonObject<Questionnaire> addQuestionnaire(
      Questionnaire questionnaire,
      @RequestParam(name = "isArrangement", required = false) String isArrangement,
      @RequestParam(name = "trainingDate", required = false) Date trainingDate,
      @RequestParam(name = "classID", required = false) String classID,
      @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
          @RequestHeader(name = "authService.USERID")
          String createUser)
      throws Exception {
    // Stays true unless an existing questionnaire in the same scope has exactly this name.
    // getQuestionNameSole is called as a plain method here, so a null classID is allowed and
    // selects the type 1 search.
    boolean flag = true;
    List<Questionnaire> questionList =
        (List<Questionnaire>)
            getQuestionNameSole(classID, questionnaire.getQuestionnaireName()).getData();
    // The no-match response is built without a list, so the data is checked before iterating.
    if (questionList != null) {
      for (Questionnaire ques : questionList) {
        // Only an exact, case-sensitive equals on the name marks a duplicate. Entries the service
        // returns with any other name are ignored.
        if (ques.getQuestionnaireName().equals(questionnaire.getQuestionnaireName())) {
          flag = false;
        }
      }
    }
    if (flag) {
      // New questionnaires start enabled (isEnable 1, so the list endpoints show them) and
      // unpublished (state 2), with questionnaireState 1. Any of these values bound from the
      // request is overwritten.
      questionnaire.setCreateUser(createUser);
      questionnaire.setCreateDate(new Date());
      questionnaire.setIsEnable(1);
      questionnaire.setState(2);
      questionnaire.setQuestionnaireState(1);
      // The pattern has minute precision, so a string with seconds or only a date fails to parse.
      // The ParseException propagates through the method's throws clause.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      // Null or empty strings leave beginDate untouched, so a Date bound directly from the request
      // survives. The same applies to endDate on the next check.
      if (questionnaire.getBeginDateStr() != null && !"".equals(questionnaire.getBeginDateStr()))
        questionnaire.setBeginDate(sdf.parse(questionnaire.getBeginDateStr()));
      if (questionnaire.getEndDateStr() != null && !"".equals(questionnaire.getEndDateStr()))
        questionnaire.setEndDate(sdf.parse(questionnaire.getEndDateStr()));

      // 如果是培训班安排进来的问卷，初始启动改成已启动
      if (isArrangement != null
          && "1".equals(isArrangement)
          && questionnaire.getBeginDate() == null) {
        // Runs only for isArrangement "1" when no begin date is set yet, from the request or the
        // parsed string. The window then runs from midnight of the training day to the class end
        // date, and the questionnaire is saved as started (state 1, questionnaireState 2). No
        // result rows are generated here.
        this.handleQuestionnaireTime(questionnaire, classID, trainingDate);
        // 状态改为已启动
        questionnaire.setState(1);
        questionnaire.setQuestionnaireState(2);
      }
      questionnaireService.addQuestionnaire(questionnaire);
      return new JsonSuccessObject<Questionnaire>(questionnaire);
    } else {
      // The raw cast is needed because JsonErrorObject is not declared as
      // JsonObject<Questionnaire>. The client receives the error body instead of a questionnaire.
      return (JsonObject) new JsonErrorObject("问卷名称已存在");
    }
  }

  /**
   * 按所选培训日期和培训班结束时间设置问卷的起止时间
   */
  public void handleQuestionnaireTime(
      Questionnaire questionnaire, String classID, Date trainingDate) {
    // 培训班信息
    TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);

    // Formatting to a date-only string and re-parsing with a midnight time drops the time of day
    // in the default time zone. For example, a trainingDate at 14:30 becomes 00:00:00 of the same
    // day. trainingDate must not be null, because formatting it would throw.
    SimpleDateFormat sdfdate = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // 开始时间 = 所选日期 + 00:00:00
    Date startDate = null;
    // The string is built by the matching date pattern, so parsing should succeed. If it ever
    // failed, the trace is printed and beginDate is set to null.
    try {
      startDate = sdf.parse(sdfdate.format(trainingDate) + " 00:00:00");
    } catch (ParseException e) {
      e.printStackTrace();
    }
    questionnaire.setBeginDate(startDate);
    // Takes the end time directly from the class without checking it against the computed start.
    // The class looked up by classID must exist, or this line dereferences null.
    questionnaire.setEndDate(trainingClass.getEndDate());
  }

  /**
   * Updates a questionnaire from bound fields. The name check runs only when a name is supplied,
   * and the begin and end strings are parsed as in addQuestionnaire.
   */
  @ApiOperation("更新问卷管理")
  @ApiImplicitParams({
    @ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "query"),
    @ApiImplicitParam(name = "questionnaireName", value = "问卷名称", paramType = "query"),
    @ApiImplicitParam(name = "questionnaireState", value = "问卷状态", paramType = "query"),
    @ApiImplicitParam(name = "questionnaireType", value = "问卷类型", paramType = "query"),
    @ApiImplicitParam(name = "questionnaireWay", value = "问卷方式", paramType = "query"),
    @ApiImplicitParam(name = "questionnaireExplain", value = "问卷说明", paramType = "query"),
    @ApiImplicitParam(name = "beginDate", value = "开始时间", paramType = "query"),
    @ApiImplicitParam(name = "endDate", value = "结束时间", paramType = "query"),
    @ApiImplicitParam(name = "beginDateStr", value = "开始时间", paramType = "query"),
    @ApiImplicitParam(name = "endDateStr", value = "结束时间", paramType = "query"),
    @ApiImplicitParam(name = "replyPerson", value = "反馈人数", paramType = "query"),
    @ApiImplicitParam(name = "replyRate", value = "反馈率", paramType = "query"),
    @ApiImplicitParam(name = "questionnaireOrder", value = "问卷顺序", paramType = "query"),
    @ApiImplicitParam(name = "answerWay", value = "答题方式", paramType = "query"),
    @ApiImplicitParam(name = "resultShowWay", value = "结果展示方式", paramType = "query"),
    @ApiImplicitParam(name = "operator", value = "启动人", paramType = "query"),
    @ApiImplicitParam(name = "operatorID", value = "启动人ID", paramType = "query"),
    @ApiImplicitParam(name = "answerShowWay", value = "答案排列方式", paramType = "query"),
    @ApiImplicitParam(name = "attachmentID", value = "附件ID", paramType = "query"),
    @ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
    @ApiImplicitParam(name = "isEnable", value = "是否有效", paramType = "query"),
    @ApiImplicitParam(name = "createUser", value = "创建人", paramType = "query"),
    @ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
    @ApiImplicitParam(name = "scopeCode", value = "权限编码", paramType = "query"),
    @ApiImplicitParam(name = "isForce", value = "0否1是", paramType = "query"),
  })
  @PutMapping
  public JsonObject<Object> updateQuestionnaire(
      Questionnaire questionnaire, @RequestParam(name = "classID", required = false) String classID)
      throws Exception {

    // Unlike creation, this check does not compare names. Any questionnaire returned for the name
    // whose ID differs from the one being updated counts as a conflict, so renaming to a name the
    // same questionnaire already has still passes.
    boolean flag = true;
    if (questionnaire.getQuestionnaireName() != null
        && !questionnaire.getQuestionnaireName().equals("")) {
      List<Questionnaire> questionList =
          (List<Questionnaire>)
              getQuestionNameSole(classID, questionnaire.getQuestionnaireName()).getData();
      if (questionList != null) {
        for (Questionnaire question : questionList) {
          // The equality is called on the stored questionnaire's ID. An update that carries no ID
          // therefore conflicts with every returned entry.
          if (!question.getQuestionnaireID().equals(questionnaire.getQuestionnaireID()))
            flag = false;
        }
      }
    }
    if (flag) {
      // Date parsing mirrors addQuestionnaire: blank strings keep any directly bound dates, and
      // malformed strings throw ParseException out of the endpoint.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      if (questionnaire.getBeginDateStr() != null && !"".equals(questionnaire.getBeginDateStr()))
        questionnaire.setBeginDate(sdf.parse(questionnaire.getBeginDateStr()));
      if (questionnaire.getEndDateStr() != null && !"".equals(questionnaire.getEndDateStr()))
        questionnaire.setEndDate(sdf.parse(questionnaire.getEndDateStr()));

      // The bound object is passed straight to the service. Which of its unset fields are ignored
      // is decided there, not here.
      questionnaireService.updateQuestionnaire(questionnaire);
      return JsonSuccessObject.SUCCESS;
    } else {
      return new JsonErrorObject("问卷名称已存在");
    }
  }

  @ApiOperation("问卷添加人员")
  @RequestMapping("questionnaireAddUser")
  @ApiImplicitParams({
    @ApiImplicitParam(
        name = "userIDs",
        value = "用户ID",
        paramType = "query",
        allowMultiple = true),
    @ApiImplicitParam(
        name = "questionNaireID",
        value = "问卷管理ID",
        paramType = "query",
        allowMultiple = true)
  })
  @PutMapping
  public JsonObject<Object> addUserQuestionnaire(String[] userIDs, String questionNaireID) {

    // Each user gets a pending result row (submitState 1) only if the questionnaire has none for
    // them yet. Calling this again with the same users adds nothing new.
    for (String userID : userIDs) {
      QuestionnaireResult qr =
          questionnaireBasicService.getQuestionnaireResult(questionNaireID, userID);
      if (qr == null) {
        QuestionnaireResult questionnaireResult = new QuestionnaireResult();
        questionnaireResult.setUserID(userID);
        questionnaireResult.setQuestionnaireID(questionNaireID);
        questionnaireResult.setSubmitState(1);
        questionnaireService.saveResult(questionnaireResult);
      }
    }
    return JsonSuccessObject.SUCCESS;
  }

  /**
   * Same logic as addUserQuestionnaire, exposed as a POST with both parameters declared as
   * required request parameters.
   */
  @ApiOperation("问卷添加人员")
  @ApiImplicitParams({
    @ApiImplicitParam(
        name = "userIDs",
        value = "用户ID",
        paramType = "query",
        allowMultiple = true),
    @ApiImplicitParam(
        name = "questionNaireID",
        value = "问卷管理ID",
        paramType = "query",
        allowMultiple = true)
  })
  @PostMapping("/questionnaireAddUserNew")
  public JsonObject<Object> addUserQuestionnaireNew(
      @RequestParam("userIDs") String[] userIDs,
      @RequestParam("questionNaireID") String questionNaireID) {
    // Checks the existing result for each user before saving, so users who already have a row,
    // whatever its submit state, keep it untouched.
    for (String userID : userIDs) {
      QuestionnaireResult qr =
          questionnaireBasicService.getQuestionnaireResult(questionNaireID, userID);
      if (qr == null) {
        QuestionnaireResult questionnaireResult = new QuestionnaireResult();
        questionnaireResult.setUserID(userID);
        questionnaireResult.setQuestionnaireID(questionNaireID);
        questionnaireResult.setSubmitState(1);
        questionnaireService.saveResult(questionnaireResult);
      }
    }
    return JsonSuccessObject.SUCCESS;
  }

  /**
   * Removes respondents by deleting their result rows for the given questionnaire. The matching is
   * done entirely in the service.
   */
  @ApiOperation("问卷移除人员")
  @ApiImplicitParams({
    @ApiImplicitParam(
        name = "userIDs",
        value = "用户ID",
        paramType = "query",
        allowMultiple = true),
    @ApiImplicitParam(
        name = "questionnaireID",
        value = "问卷管理ID",
        paramType = "query",
        allowMultiple = true)
  })
  @DeleteMapping("questionnaireDelUser")
  public JsonObject<Object> questionnaireDelUser(String[] userIDs, String questionnaireID) {

    // No state check is made, so users can be removed from a published questionnaire as well.
    questionnaireService.delQuestionnaireResult(questionnaireID, userIDs);
    return JsonSuccessObject.SUCCESS;
  }

  /**
   * Publishes one or more questionnaires. For each one it archives and clears the old results,
   * regenerates pending results from the survey objects, and notifies the newly added users.
   */
  @ApiOperation("发布问卷")
  @RequestMapping("publishQuestionnaire")
  @ApiImplicitParams({
    @ApiImplicitParam(
        name = "ids",
        value = "问卷管理ID",
        paramType = "query",
        allowMultiple = true)
  })
  @PutMapping
  public JsonObject<Object> publishQuestionnaire(String[] ids) {
    // Becomes true if any requested questionnaire is already published. In that case the whole
    // batch is rejected before any write.
    boolean flag = false;
    // Maps questionnaire ID to name while validating. The notification later takes the name from
    // here without reloading the questionnaire.
    Map<String, String> map = new HashMap<>();
    for (String id : ids) {
      Questionnaire questionnaire = questionnaireService.getQuestionnaire(id);
      map.put(questionnaire.getQuestionnaireID(), questionnaire.getQuestionnaireName());
      if (questionnaire.getState() == 1) flag = true;
    }
    if (flag) {
      return new JsonErrorObject("不可发布已经发布的问卷");
    }
    // Each ID runs through these steps in order: mark published, archive then delete old results,
    // regenerate results, notify. A failure part way stops the remaining IDs, but writes already
    // made for earlier IDs are not undone here.
    for (int i = 0; i < ids.length; i++) {
      Questionnaire questionnaire = new Questionnaire();
      questionnaire.setQuestionnaireID(ids[i]);
      questionnaire.setState(1);
      questionnaireService.updateQuestionnaire(questionnaire);
      // 根据questionnaireID将原有结果及明细归档后删除
      List<String> idList = questionnaireService.findResultIdList(ids[i]);
      if (idList != null && idList.size() > 0) {
        // 查询出questionnaireID下的所有result数据
        QuestionnaireResultQuery query = new QuestionnaireResultQuery();
        // Loads the full result rows so they can be copied to the archive before deletion. idList
        // alone holds only their IDs.
        query.setSearchQuestionnaireIds(new String[] {ids[i]});
        List<QuestionnaireResult> resultList =
            questionnaireService.listQuestionnaireResult(query);
        if (resultList != null && !resultList.isEmpty()) {
          // 归档结果数据，失败时忽略
          try {
            // Archive failures are swallowed, and the delete below runs anyway. A failed archive
            // therefore still loses the old results.
            questionnaireService.addQuestionnaireResultList(
                resultList.toArray(new QuestionnaireResult[] {}));
          } catch (Exception e) {
          }
        }
        // 查询所有resultID下的result_detail
        QuestionnaireResultDetailQuery detailQuery = new QuestionnaireResultDetailQuery();
        // The result ID list captured above is used to find every detail row, so details can be
        // archived and deleted while the result rows still exist.
        detailQuery.setSearchQuesionnaireResultIds(idList.toArray(new String[] {}));
        List<QuestionnaireResultDetail> detailList =
            questionnaireService.listQuestionnaireResultDetail(detailQuery);
        if (detailList != null && !detailList.isEmpty()) {
          try {
            questionnaireService.addQuestionnaireResultDetailList(
                detailList.toArray(new QuestionnaireResultDetail[] {}));
          } catch (Exception e) {
          }
        }
        // Details and temporary details are removed by result ID before the result rows themselves
        // are deleted by questionnaire ID.
        questionnaireService.deleteResultDetailByResultId(idList.toArray(new String[] {}));
        // 根据resultID删除临时结果明细
        questionnaireService.deleteResultDetailTempByResultId(idList.toArray(new String[] {}));
        questionnaireService.deleteResultByQuestionnaireID(ids[i]);
      }
      // 查询该问卷的调查对象（人员或单位）
      QuestionnaireSurveyObjectQuery query = new QuestionnaireSurveyObjectQuery();
      // The same query setup, with page size -1 and the questionnaire ID, is repeated in
      // piblishAgain.
      query.setPageSize(-1);
      query.setSearchQuestionnaireID(ids[i]);
      List<QuestionnaireSurveyObject> object =
          questionnaireSurveyObjectService.listQuestionnaireSurveyObjectNew(query);
      // Collects only the users given a new result row in this call. These are the users who
      // receive the publish notification.
      List<String> userIdList = new ArrayList<>();
      if (object != null && object.size() > 0) {
        for (QuestionnaireSurveyObject bean : object) {
          // Type 2 survey objects are single users whose ID is the survey object ID. They are
          // saved without a duplicate check, because the old results were just deleted. A user
          // added earlier in this loop through an organisation could still get a second row.
          if (bean.getSurveyObjectType().equals(2)) {
            QuestionnaireResult questionnaireResult = new QuestionnaireResult();
            questionnaireResult.setUserID(bean.getSurveyObjectID());
            questionnaireResult.setQuestionnaireID(ids[i]);
            questionnaireResult.setSubmitState(1);
            questionnaireService.saveResult(questionnaireResult);
            userIdList.add(bean.getSurveyObjectID());
          } else {
            // Other survey objects are resolved through the user service into user IDs. A
            // non-empty dutyCodes string is split on commas into a filter; for example, "A,B"
            // becomes ["A","B"]. An empty or null value sends no filter.
            String dutyCodes = bean.getDutyCodes();
            UserIdData list = new UserIdData();
            if (dutyCodes != null && !"".equals(dutyCodes)) {
              String[] datecodesList = dutyCodes.split(",");
              list = msOuserFeignClient.getUserIdList(bean.getSurveyObjectID(), datecodesList);
            } else {
              list = msOuserFeignClient.getUserIdList(bean.getSurveyObjectID(), null);
            }
            if (list != null && list.getData().size() > 0) {
              for (String userId : list.getData()) {
                // The stored user IDs are re-read for every candidate, so users saved earlier in
                // this loop, directly or through another organisation, are skipped. This costs one
                // query per resolved user.
                List<String> userIdAllList = questionnaireService.findUserIdList(ids[i]);
                boolean flag2 = true;
                if (userIdAllList != null && userIdAllList.size() > 0) {
                  for (String idString : userIdAllList) {
                    if (userId.equals(idString)) {
                      flag2 = false;
                    }
                  }
                }
                if (flag2) {
                  QuestionnaireResult questionnaireResult = new QuestionnaireResult();
                  questionnaireResult.setUserID(userId);
                  questionnaireResult.setQuestionnaireID(ids[i]);
                  questionnaireResult.setSubmitState(1);
                  questionnaireService.saveResult(questionnaireResult);
                  userIdList.add(userId);
                }
              }
            }
          }
        }
        // Notification is attempted only when the questionnaire has survey objects. An empty
        // userIdList still triggers the listUserOrg call, but nothing is sent when no user info
        // comes back.
        try {
          NotifyRecord notifyRecord = new NotifyRecord();
          List<UserOrgInfo> userOrgList =
              msOuserFeignClient.listUserOrg(userIdList.toArray(new String[] {})).getData();
          if (userOrgList != null && userOrgList.size() > 0) {
            List<NotifyUserInfo> userList = new ArrayList<>();
            for (UserOrgInfo user : userOrgList) {
              // Builds one recipient per returned user from their ID, name, mobile number and
              // email. The second constructor argument is left null.
              userList.add(
                  new NotifyUserInfo(
                      user.getUserId(),
                      null,
                      user.getName(),
                      user.getMobileNumber(),
                      user.getEmail()));
            }
            List<String> valuesList = new ArrayList<>();
            // The template values list holds a single entry: the questionnaire name captured in
            // the validation loop.
            valuesList.add(map.get(ids[i]));
            notifyRecord.setValuesList(valuesList);
            notifyRecord.setUserList(userList);
            systemMsgSender.send(new SystemMsgMessage("questionnairePublishRemind", notifyRecord));
          }
        } catch (Exception e) {
          // Any lookup or send failure is rethrown as a RuntimeException. This ends the method
          // before the remaining IDs are processed, after this questionnaire's state and results
          // were already written.
          throw new RuntimeException("消息发送失败", e);
        }
      }
    }

    return JsonSuccessObject.SUCCESS;
  }

  /**
   * Unpublishes questionnaires by setting state 2. Result rows are left as they are.
   */
  @ApiOperation("撤销发布问卷")
  @RequestMapping("noPublishQuestionnaire")
  @ApiImplicitParams({
    @ApiImplicitParam(
        name = "ids",
        value = "问卷管理ID",
        paramType = "query",
        allowMultiple = true)
  })
  @PutMapping
  public JsonObject<Object> noPublishQuestionnaire(String[] ids) {
    // Becomes true if any requested questionnaire is already unpublished. The whole batch is then
    // rejected without writing.
    boolean flag = false;
    for (String id : ids) {
      Questionnaire questionnaire = questionnaireService.getQuestionnaire(id);
      if (questionnaire.getState() == 2) {
        flag = true;
      }
    }
    if (flag) {
      return new JsonErrorObject("不可撤销发布未发布的问卷");
    }
    // Only the state changes here. Existing results stay until the next publish clears them.
    for (int i = 0; i < ids.length; i++) {
      Questionnaire questionnaire = new Questionnaire();
      questionnaire.setQuestionnaireID(ids[i]);
      questionnaire.setState(2);
      questionnaireService.updateQuestionnaire(questionnaire);
    }
    return JsonSuccessObject.SUCCESS;
  }

  /**
   * Republishes questionnaires. It follows publishQuestionnaire's steps but does not archive old
   * results and sends no notification.
   */
  @ApiOperation("重新发布问卷")
  @RequestMapping("piblishAgain")
  @ApiImplicitParams({
    @ApiImplicitParam(
        name = "ids",
        value = "问卷管理ID",
        paramType = "query",
        allowMultiple = true)
  })
  @PutMapping
  public JsonObject<Object> piblishAgain(String[] ids) {
    // Rejects the whole batch if any questionnaire is already published.
    boolean flag = false;
    for (String id : ids) {
      Questionnaire questionnaire = questionnaireService.getQuestionnaire(id);
      if (questionnaire.getState() == 1) {
        flag = true;
      }
    }
    if (flag) {
      return new JsonErrorObject("不可发布已经发布的问卷");
    }
    // Old results and details are deleted without archiving, then pending results are rebuilt from
    // the survey objects.
    for (int i = 0; i < ids.length; i++) {
      Questionnaire questionnaire = new Questionnaire();
      questionnaire.setQuestionnaireID(ids[i]);
      questionnaire.setState(1);
      questionnaireService.updateQuestionnaire(questionnaire);
      // 根据questionnaireID删除原有结果及明细
      List<String> idList = questionnaireService.findResultIdList(ids[i]);
      if (idList != null && idList.size() > 0) {
        // As in publishQuestionnaire, details and temporary details are removed by the collected
        // result IDs before the results are deleted by questionnaire ID.
        questionnaireService.deleteResultDetailByResultId(idList.toArray(new String[] {}));
        // 根据resultID删除临时结果明细
        questionnaireService.deleteResultDetailTempByResultId(idList.toArray(new String[] {}));
        questionnaireService.deleteResultByQuestionnaireID(ids[i]);
      }
      QuestionnaireSurveyObjectQuery query = new QuestionnaireSurveyObjectQuery();
      query.setPageSize(-1);
      query.setSearchQuestionnaireID(ids[i]);
      List<QuestionnaireSurveyObject> object =
          questionnaireSurveyObjectService.listQuestionnaireSurveyObjectNew(query);

      if (object != null && object.size() > 0) {
        // 为调查对象生成问卷结果
        for (QuestionnaireSurveyObject bean : object) {
          // Direct user survey objects are saved without a duplicate check, the same way as in
          // publishQuestionnaire.
          if (bean.getSurveyObjectType().equals(2)) {
            QuestionnaireResult questionnaireResult = new QuestionnaireResult();
            questionnaireResult.setUserID(bean.getSurveyObjectID());
            questionnaireResult.setQuestionnaireID(ids[i]);
            questionnaireResult.setSubmitState(1);
            questionnaireService.saveResult(questionnaireResult);
          } else {
            String dutyCodes = bean.getDutyCodes();
            UserIdData list = new UserIdData();
            if (dutyCodes != null && !"".equals(dutyCodes)) {
              String[] datecodesList = dutyCodes.split(",");

              // Organisation survey objects are resolved with findUserIdList here, whereas
              // publishQuestionnaire calls getUserIdList. The same comma-split duty code filter
              // applies.
              list = msOuserFeignClient.findUserIdList(bean.getSurveyObjectID(), datecodesList);
            } else {
              list = msOuserFeignClient.findUserIdList(bean.getSurveyObjectID(), null);
            }
            if (list != null && list.getData().size() > 0) {
              for (String userId : list.getData()) {
                // Each candidate is checked against the stored user IDs before saving, so one user
                // reached through several survey objects gets a single row. A user listed directly
                // is an exception if the direct entry comes later in the loop.
                List<String> userIdAllList = questionnaireService.findUserIdList(ids[i]);
                boolean flag2 = true;
                if (userIdAllList != null && userIdAllList.size() > 0) {
                  for (String idString : userIdAllList) {
                    if (userId.equals(idString)) {
                      flag2 = false;
                    }
                  }
                }
                if (flag2) {
                  QuestionnaireResult questionnaireResult = new QuestionnaireResult();
                  questionnaireResult.setUserID(userId);
                  questionnaireResult.setQuestionnaireID(ids[i]);
                  questionnaireResult.setSubmitState(1);
                  questionnaireService.saveResult(questionnaireResult);
                }
              }
            }
          }
        }
      }
    }
    return JsonSuccessObject.SUCCESS;
  }

  /**
   * Soft-deletes questionnaires. The whole batch is refused if any of them is published.
   */
  @ApiOperation("批量删除问卷管理")
  @ApiImplicitParams({
    @ApiImplicitParam(
        name = "ids",
        value = "问卷管理ID",
        paramType = "query",
        allowMultiple = true)
  })
  @DeleteMapping
  public JsonObject<Object> deleteQuestionnaire(String[] ids) {
    // Becomes true on any published questionnaire, and no soft delete happens for any ID.
    boolean flag = false;
    for (String id : ids) {
      Questionnaire questionnaire = questionnaireService.getQuestionnaire(id);
      if (questionnaire.getState() == 1) {
        flag = true;
      }
    }
    if (flag) {
      return new JsonErrorObject("不可删除已经发布的问卷");
    }
    // Soft deletion sets isEnable to 2 and records lastDeleteTime. The list endpoints filter on
    // isEnable 1, so these questionnaires stop appearing there.
    for (int i = 0; i < ids.length; i++) {
      Questionnaire questionnaire = new Questionnaire();
      questionnaire.setQuestionnaireID(ids[i]);
      questionnaire.setIsEnable(2);
      questionnaire.setLastDeleteTime(new Date());
      questionnaireService.updateQuestionnaire(questionnaire);
    }
    return JsonSuccessObject.SUCCESS;
  }

  /**
   * Soft delete for service-to-service calls. It has no state check and forces state 2 along with
   * isEnable 2.
   */
  @ApiOperation("批量删除问卷管理")
  @ApiImplicitParams({
    @ApiImplicitParam(
        name = "ids",
        value = "问卷管理ID",
        paramType = "query",
        allowMultiple = true)
  })
  @DeleteMapping("/ms/delQuestionnaire")
  public JsonObject<Object> delQuestionnaire(String[] ids) {
    // Unlike deleteQuestionnaire, published questionnaires are deleted here too, and are
    // unpublished in the same update.
    for (int i = 0; i < ids.length; i++) {
      Questionnaire questionnaire = new Questionnaire();
      questionnaire.setQuestionnaireID(ids[i]);
      questionnaire.setState(2);
      questionnaire.setIsEnable(2);
      questionnaire.setLastDeleteTime(new Date());
      questionnaireService.updateQuestionnaire(questionnaire);
    }
    return JsonSuccessObject.SUCCESS;
  }

  @ApiOperation("根据问卷管理ID查询问卷管理信息")
  @ApiImplicitParams({
    @ApiImplicitParam(name = "questionnaireID", value = "问卷管理ID", paramType = "path")
  })
  @GetMapping("/{questionnaireID}")
  public JsonObject<Questionnaire> getQuestionnaire(
      @PathVariable("questionnaireID") String id) {
    // The questionnaire is assumed to exist. dateRange gets exactly two entries, begin then end,
    // and either may be null.
    Questionnaire questionnaire = questionnaireService.getQuestionnaire(id);
    List<Date> list = new ArrayList<>();
    list.add(questionnaire.getBeginDate());
    list.add(questionnaire.getEndDate());
    questionnaire.setDateRange(list);
    return new JsonSuccessObject<Questionnaire>(questionnaire);
  }

  @ApiOperation("根据问卷管理类型和文件名称来获取名称是否唯一")
  @ApiImplicitParams({
    @ApiImplicitParam(name = "questionnaireID", value = "问卷管理ID", paramType = "path")
  })
  @GetMapping("/getQuestionNameSole")
  public JsonObject<Object> getQuestionNameSole(
      @RequestParam("classID") String classID, @RequestParam("name") String name) {

    // Type 1 is the default scope. A class ID that is non-blank after trimming switches the search
    // to class questionnaires, type 5.
    int questionType = 1;
    if (classID != null && !"".equals(classID.trim())) {
      questionType = 5;
    }
    // Lists questionnaires of the chosen type matching the name. How the name is matched is
    // decided by the service.
    List<Questionnaire> questionList =
        questionnaireService.getQuestionNameSole(questionType, name);

    // For class scope, a name match counts only if the questionnaire also belongs to this class. A
    // questionnaire with the same name in another class is not reported.
    if (questionType == 5) {
      if (!questionList.isEmpty()) {
        List<String> questionIDs =
            questionList.stream()
                .map(Questionnaire::getQuestionnaireID)
                .collect(Collectors.toList());

        // The class's questionnaires come from the classes service. The first name match found in
        // that list is returned alone, as the class-side object. For example, matches q1 and q2
        // with only q2 in the class return [q2].
        List<Questionnaire> questions =
            msClassesFeignClient.listQuestionNaireByClassID(classID).getData();
        for (String questionID : questionIDs) {
          for (Questionnaire naire : questions) {
            if (questionID.equals(naire.getQuestionnaireID())) {
              return new JsonSuccessObject<>(
                  new ArrayList<Questionnaire>() {
                    {
                      add(naire);
                    }
                  });
            }
          }
        }
      }
    } else {
      // Without a class, every type 1 name match is returned. Type 2 questionnaires, which the
      // list endpoint also shows, are not checked here.
      if (questionList.size() > 0) return new JsonSuccessObject<>(questionList);
    }
    // A success response with no data means the name is free. Callers treat missing data as no
    // conflict.
    return new JsonSuccessObject<>();
  }

  /**
   * Paged listing for the workbench. The bound query object also carries the results back to the
   * client.
   */
  @GetMapping
  @ApiOperation("分页查询问卷管理信息")
  @ApiImplicitParams({
    @ApiImplicitParam(
        name = "searchQuestionnaireName",
        value = "查询问卷名称",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchQuestionnaireState",
        value = "查询问卷状态",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchQuestionnaireType",
        value = "查询问卷类型",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchQuestionnaireWay",
        value = "查询问卷方式",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchBeginDateStr",
        value = "查询开始时间",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchEndDateStr",
        value = "查询结束时间",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchQuestionnaireOrder",
        value = "查询问卷顺序",
        paramType = "query"),
    @ApiImplicitParam(name = "searchAnswerWay", value = "查询答题方式", paramType = "query"),
    @ApiImplicitParam(
        name = "searchResultShowWay",
        value = "查询结果展示方式",
        paramType = "query"),
    @ApiImplicitParam(name = "searchOperator", value = "查询启动人", paramType = "query"),
    @ApiImplicitParam(name = "searchOperatorID", value = "查询启动人ID", paramType = "query"),
    @ApiImplicitParam(
        name = "searchAnswerShowWay",
        value = "查询答案排列方式",
        paramType = "query"),
    @ApiImplicitParam(name = "searchState", value = "查询状态", paramType = "query"),
    @ApiImplicitParam(
        name = "searchIsEnable",
        value = "查询是否有效",
        paramType = "query"),
    @ApiImplicitParam(
        value = "查询创建人",
        paramType = "query",
        name = "searchCreateUser"),
    @ApiImplicitParam(
        name = "searchCreateDate",
        value = "查询创建时间",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchScopeCode",
        value = "查询权限编码",
        paramType = "query")
  })
  public JsonQueryObject<Questionnaire> listQuestionnaire(
      @ApiIgnore QuestionnaireQuery query) throws Exception {

    // Overrides any type filter from the client so that only types 1 and 2 are listed. This keeps
    // class questionnaires (type 5) out of this listing.
    query.setSearchQuestionnaireTypes(new Integer[] {1, 2});
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    // The search strings use the same minute-precision pattern as the create form. Malformed
    // values throw out of the endpoint.
    if (query.getSearchBeginDateStr() != null && !"".equals(query.getSearchBeginDateStr()))
      query.setSearchBeginDate(sdf.parse(query.getSearchBeginDateStr()));
    if (query.getSearchEndDateStr() != null && !"".equals(query.getSearchEndDateStr()))
      query.setSearchEndDate(sdf.parse(query.getSearchEndDateStr()));
    // Forced to 1 so that soft-deleted questionnaires (isEnable 2) are never listed, whatever
    // searchIsEnable the client sent.
    query.setSearchIsEnable(1);
    List<Questionnaire> list = questionnaireService.listQuestionnaire(query);
    // The query object is both input and output: it gets the result list and is wrapped whole in
    // the response.
    query.setResultList(list);
    return new JsonQueryObject<Questionnaire>(query);
  }

  /**
   * Listing for remote callers, with the query sent as a JSON body.
   */
  @PostMapping("/getListQuery")
  @ApiOperation("分页查询问卷管理信息(远程接口调用)")
  @ApiImplicitParams({
    @ApiImplicitParam(
        name = "searchQuestionnaireName",
        value = "查询问卷名称",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchQuestionnaireState",
        value = "查询问卷状态",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchQuestionnaireType",
        value = "查询问卷类型",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchQuestionnaireWay",
        value = "查询问卷方式",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchBeginDateStr",
        value = "查询开始时间",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchEndDateStr",
        value = "查询结束时间",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchQuestionnaireOrder",
        value = "查询问卷顺序",
        paramType = "query"),
    @ApiImplicitParam(name = "searchAnswerWay", value = "查询答题方式", paramType = "query"),
    @ApiImplicitParam(
        name = "searchResultShowWay",
        value = "查询结果展示方式",
        paramType = "query"),
    @ApiImplicitParam(name = "searchOperator", value = "查询启动人", paramType = "query"),
    @ApiImplicitParam(name = "searchOperatorID", value = "查询启动人ID", paramType = "query"),
    @ApiImplicitParam(
        name = "searchAnswerShowWay",
        value = "查询答案排列方式",
        paramType = "query"),
    @ApiImplicitParam(name = "searchState", value = "查询状态", paramType = "query"),
    @ApiImplicitParam(
        name = "searchIsEnable",
        value = "查询是否有效",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchCreateUser",
        value = "查询创建人",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchCreateDate",
        value = "查询创建时间",
        paramType = "query"),
    @ApiImplicitParam(
        name = "searchScopeCode",
        value = "查询权限编码",
        paramType = "query")
  })
  public JsonSuccessObject<QuestionnaireQuery> listQuestionnaireQuery(
      @RequestBody QuestionnaireQuery query) throws Exception {
    // Same date parsing and enabled-only filter as listQuestionnaire, but no type restriction, so
    // class questionnaires are included.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    if (query.getSearchBeginDateStr() != null && !"".equals(query.getSearchBeginDateStr()))
      query.setSearchBeginDate(sdf.parse(query.getSearchBeginDateStr()));
    if (query.getSearchEndDateStr() != null && !"".equals(query.getSearchEndDateStr()))
      query.setSearchEndDate(sdf.parse(query.getSearchEndDateStr()));
    query.setSearchIsEnable(1);
    List<Questionnaire> list = questionnaireService.listQuestionnaire(query);
    query.setResultList(list);
    // Returns the whole query object, with its result list, inside a plain success response.
    return new JsonSuccessObject<QuestionnaireQuery>(query);
  }

  @ApiOperation("按模板新增问卷")
  @ApiImplicitParams({
    @ApiImplicitParam(name = "templateID", value = "问卷ID", paramType = "query"),
  })
  @PostMapping("/addQuestionnaireByTemplate")
  public JsonObject<Object> addQuestionnaireByTemplate(
      @RequestParam(name = "templateID", required = true) String templateID,
      @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
          @RequestHeader(name = "authService.USERID")
          String userID)
      throws Exception {
    // The copy from the template is done by the service, with the header user as creator. Only the
    // new questionnaire's ID is returned.
    Questionnaire questionnaire =
        questionnaireService.addQuestionnaireByTemplate(templateID, userID);
    return new JsonSuccessObject<Object>(questionnaire.getQuestionnaireID());
  }

  @ApiOperation("导出问卷")
  @ApiImplicitParams({
    @ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "path"),
  })
  @GetMapping("/exportQuestionnaire/{questionnaireID}")
  public void exportQuestionnaire(
      @PathVariable("questionnaireID") String questionnaireID,
      HttpServletResponse response)
      throws Exception {
    // Loads the full questionnaire with its questions and renders it into a Word document streamed
    // to the response.
    Questionnaire questionnaire =
        questionnaireBasicService.getQuestionnairePaper(questionnaireID);
    for (Question question : questionnaire.getQuestionList()) {
      // Type 4 questions expose their row map's values as a list of rows for the template. A
      // missing or empty map gives an empty list, and row order follows the map's iteration order.
      if (question.getQuestionType() == 4) {
        List<List<String>> questionRowsWord = new ArrayList<>();
        if (question.getQuestionMap() != null && question.getQuestionMap().size() > 0)
          questionRowsWord.addAll(question.getQuestionMap().values());
        question.setQuestionRowsWord(questionRowsWord);
      }
    }
    List<Question> questionList = questionnaire.getQuestionList();
    for (int i = 0; i < questionList.size(); i++) {
      // Each question's number is built from its 1-based position in the list, passed as a string
      // to ExportQuestionnaireUtil.getOutput.
      questionList.get(i).setNum(ExportQuestionnaireUtil.getOutput(String.valueOf(i + 1)));
    }
    // Replaced with an empty string because FreeMarker fails by default when a template references
    // a null value.
    if (questionnaire.getQuestionnaireExplain() == null)
      questionnaire.setQuestionnaireExplain("");
    ExportQuestionnaireUtil exportQuestionnaireUtil = new ExportQuestionnaireUtil();
    String fileName = questionnaire.getQuestionnaireName();
    response.setContentType("application/msword");
    // The name is URL-encoded as UTF-8 to fit in the header, so a space becomes a plus sign. For
    // example, a name "a b" is sent as "a+b.doc".
    response.addHeader(
        "Content-Disposition",
        "attachment; filename=" + URLEncoder
            .encode(fileName, "UTF-8") + ".doc");
    // The character encoding must be set before getWriter is called, or the servlet container
    // ignores it for this writer.
    response.setCharacterEncoding("utf-8");
    PrintWriter out = response.getWriter();
    // The template is located under /word and processed with the questionnaire as its data model.
    // The writer is closed only after processing succeeds.
    Template template = exportQuestionnaireUtil.getTemplate("/word", "questionnaire.xml");
    template.process(questionnaire, out);
    out.close();
  }

  @ApiOperation("问卷预览")
  @ApiImplicitParams({
    @ApiImplicitParam(name = "questionnaireID", value = "问卷ID", paramType = "path"),
  })
  @GetMapping("/preview/{questionnaireID}")
  public JsonObject<Questionnaire> previewQuestionnaire(
      @PathVariable("questionnaireID") String questionnaireID) {
    // Returns the same fully loaded questionnaire that exportQuestionnaire renders, without any
    // export preparation.
    Questionnaire questionnaire =
        questionnaireBasicService.getQuestionnairePaper(questionnaireID);
    return new JsonSuccessObject<Questionnaire>(questionnaire);
  }

  @ApiOperation("微服务：新增班级评估")
  @ApiImplicitParams({
    @ApiImplicitParam(name = "templateID", value = "模板ID", paramType = "query"),
    @ApiImplicitParam(name = "createUserUserID", value = "创建人", paramType = "query"),
    @ApiImplicitParam(
        name = "questionnaireName",
        value = "评估表名称",
        paramType = "query"),
    @ApiImplicitParam(name = "questionnaireType", value = "评估类型", paramType = "query"),
    @ApiImplicitParam(name = "beginDate", value = "开始时间", paramType = "query"),
    @ApiImplicitParam(name = "endDate", value = "结束时间", paramType = "query"),
    @ApiImplicitParam(name = "userIds", value = "问卷人员IDs", paramType = "query", allowMultiple = true),
  })
  @PostMapping("/addClassAssessment")
  public JsonObject<Object> addClassAssessment(
      @RequestParam("templateID") String templateID,
      @RequestParam("createUserUserID") String createUserUserID,
      @RequestParam("questionnaireName") String questionnaireName,
      @RequestParam("questionnaireType") Integer questionnaireType,
      @RequestParam("beginDate") Date beginDate,
      @RequestParam("endDate") Date endDate,
      @RequestParam("userIds") String[] userIds)
      throws Exception {
    // A blank or null templateID creates nothing and returns a success with no data. Otherwise the
    // questionnaire is copied from the template, then renamed, retyped, given its window and
    // published in one update.
    if (templateID != null && !templateID.equals("")) {
      Questionnaire questionnaire =
          questionnaireService.addQuestionnaireByTemplate(templateID, createUserUserID);
      questionnaire.setQuestionnaireName(questionnaireName);
      questionnaire.setQuestionnaireType(questionnaireType);
      questionnaire.setBeginDate(beginDate);
      questionnaire.setEndDate(endDate);
      // Publishing here sets only the state. It does not clear results, read survey objects or
      // send notifications as publishQuestionnaire does.
      questionnaire.setState(1); // 发布状态
      questionnaireService.updateQuestionnaire(questionnaire);
      if (!(userIds == null)) {
        // Each listed user gets a pending result row (submitState 1) unless one already exists for
        // the new questionnaire. The loop is skipped when no user IDs are passed.
        for (String userID : userIds) {
          QuestionnaireResult qr =
              questionnaireBasicService.getQuestionnaireResult(
                  questionnaire.getQuestionnaireID(), userID);
          if (qr == null) {
            QuestionnaireResult questionnaireResult = new QuestionnaireResult();
            questionnaireResult.setUserID(userID);
            questionnaireResult.setQuestionnaireID(questionnaire.getQuestionnaireID());
            questionnaireResult.setSubmitState(1);
            questionnaireService.saveResult(questionnaireResult);
          }
        }
      }
      // The caller receives only the new questionnaire's ID.
      return new JsonSuccessObject<Object>(questionnaire.getQuestionnaireID());
    }
    return new JsonSuccessObject<Object>();
  }

  @GetMapping("/getQuestionnaireResult")
  @ApiOperation("微服务：根据问卷ID数组查询所有的参与详情")
  @ApiImplicitParams({})
  public JsonObject<Object> getQuestionnaireResult(
      @RequestParam("questionnaireIDs") String[] questionnaireIDs) {
    // All result rows for the given questionnaire IDs are loaded by the basic service in one call
    // and returned unchanged.
    List<QuestionnaireResult> listQuestionnaireResult =
        questionnaireBasicService.listQuestionnaireResult(questionnaireIDs);
    return new JsonSuccessObject<Object>(listQuestionnaireResult);
  }
}
