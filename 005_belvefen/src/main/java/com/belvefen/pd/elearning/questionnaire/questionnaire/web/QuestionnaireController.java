/*
 * Exposes questionnaire management over REST, covering create, update, publish, unpublish,
 * republish, soft delete, listing, participant assignment, preview and Word export. Create and
 * update call getQuestionNameSole to check that the name is free before saving. Publishing and
 * republishing clear a questionnaire's existing result rows, then rebuild one row per target user
 * from its survey objects. Department targets are expanded into user IDs through the user feign
 * client. The state field gates the batch endpoints: going by their error texts, state 1 is
 * treated as published and 2 as unpublished, and every batch endpoint validates all ids before it
 * changes any of them.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.format.annotation.DateTimeFormat;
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

@RestController
@RequestMapping("/workbench/questionnaire")
@Api(value = "问卷管理")
public class QuestionnaireController {

	@Autowired
	private QuestionnaireService questionnaireService;

	@Autowired
	private QuestionnaireSurveyObjectService questionnaireSurveyObjectService;

	@Autowired
	private QuestionnaireBasicService questionnaireBasicService;

	/**
	 * Expands department survey objects into user IDs when publishing, and supplies each notified
	 * user's name, mobile number and email.
	 */
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	
	/**
	 * Used only by getQuestionNameSole, to narrow a name match to the questionnaires of one class.
	 */
	@Autowired
	private MsClassesFeignClient msClassesFeignClient;

	/**
	 * Publishes the "questionnairePublishRemind" system message at the end of
	 * publishQuestionnaire.
	 */
	@Autowired
	private SystemMsgSender systemMsgSender;
	
	/**
	 * Creates a questionnaire only if no questionnaire with exactly the same name exists in scope:
	 * the whole portfolio when classID is blank, otherwise the given class. On a duplicate it
	 * returns an error object and saves nothing. Server-side fields override whatever the client
	 * sent, and the string dates are parsed into the Date fields before saving.
	 */
	@ApiOperation(value = "新增问卷管理")
	@ApiImplicitParams({
			@ApiImplicitParam(paramType = "query", name = "questionnaireID", value = "问卷ID"),
			@ApiImplicitParam(paramType = "query", name = "questionnaireName", value = "问卷名称"),
			@ApiImplicitParam(paramType = "query", name = "questionnaireState", value = "问卷状态"),
			@ApiImplicitParam(paramType = "query", name = "questionnaireType", value = "问卷类型"),
			@ApiImplicitParam(paramType = "query", name = "questionnaireWay", value = "问卷方式"),
			@ApiImplicitParam(paramType = "query", name = "questionnaireExplain", value = "问卷说明"),
			@ApiImplicitParam(paramType = "query", name = "beginDate", value = "开始时间"),
			@ApiImplicitParam(paramType = "query", name = "endDate", value = "结束时间"),
			@ApiImplicitParam(paramType = "query", name = "beginDateStr", value = "开始时间"),
			@ApiImplicitParam(paramType = "query", name = "endDateStr", value = "结束时间"),
			@ApiImplicitParam(paramType = "query", name = "replyPerson", value = "反馈人数"),
			@ApiImplicitParam(paramType = "query", name = "replyRate", value = "反馈率"),
			@ApiImplicitParam(paramType = "query", name = "questionnaireOrder", value = "问卷顺序"),
			@ApiImplicitParam(paramType = "query", name = "answerWay", value = "答题方式"),
			@ApiImplicitParam(paramType = "query", name = "resultShowWay", value = "结果展示方式"),
			@ApiImplicitParam(paramType = "query", name = "operator", value = "启动人"),
			@ApiImplicitParam(paramType = "query", name = "operatorID", value = "启动人ID"),
			@ApiImplicitParam(paramType = "query", name = "answerShowWay", value = "答案排列方式"),
			@ApiImplicitParam(paramType = "query", name = "attachmentID", value = "附件ID"),
			@ApiImplicitParam(paramType = "query", name = "state", value = "状态"),
			@ApiImplicitParam(paramType = "query", name = "isEnable", value = "是否有效"),
			@ApiImplicitParam(paramType = "query", name = "createUser", value = "创建人"),
			@ApiImplicitParam(paramType = "query", name = "createDate", value = "创建时间"),
			@ApiImplicitParam(paramType = "query", name = "scopeCode", value = "权限编码") })
	@PostMapping
	public JsonObject<Questionnaire> addQuestionnaire(Questionnaire questionnaire, @RequestParam(value = "classID", required = false) String classID, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String createUser) throws Exception {
		// 选择写入项:1.问卷名称

		boolean flag = true;
		// The data is cast to a list because getQuestionNameSole returns either a list or an empty
		// success object; the null check covers the empty case.
		List<Questionnaire> questionList = (List<Questionnaire>) getQuestionNameSole(classID, questionnaire.getQuestionnaireName()).getData();
		if (questionList != null) {
			for (Questionnaire ques : questionList) {
				// Only an exact name match blocks creation, so a returned list that holds other
				// names still lets the insert go ahead.
				if (ques.getQuestionnaireName().equals(questionnaire.getQuestionnaireName())) {
					flag = false;
					break;
				}
			}
		}

		if (flag) {
			// The creator comes from the authentication header, not from the form, so a
			// client-supplied createUser is always overwritten.
			questionnaire.setCreateUser(createUser);
			questionnaire.setCreateDate(new Date());
			questionnaire.setIsEnable(1);
			// New questionnaires start in state 2, the unpublished state that publishQuestionnaire
			// requires, with isEnable 1 so that the list endpoints, which filter on isEnable 1,
			// show them.
			questionnaire.setState(2);
			questionnaire.setQuestionnaireState(1);
			// The pattern has minutes but no seconds, and SimpleDateFormat ignores trailing text.
			// Input such as "2020-01-01 08:30:59" therefore parses, with the seconds dropped,
			// while text missing the minutes throws a ParseException out of this method.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			if (questionnaire.getBeginDateStr() != null && !"".equals(questionnaire.getBeginDateStr())) {
				questionnaire.setBeginDate(sdf.parse(questionnaire.getBeginDateStr()));
			}
			if (questionnaire.getEndDateStr() != null && !"".equals(questionnaire.getEndDateStr())) {
				questionnaire.setEndDate(sdf.parse(questionnaire.getEndDateStr()));
			}

			questionnaireService.addQuestionnaire(questionnaire);
			return new JsonSuccessObject(questionnaire);
		}
		return (JsonObject) new JsonErrorObject("问卷名称已存在");
	}

	/**
	 * Updates only the fields present in the bound questionnaire, after the same name check as
	 * create. The check is skipped when the name is null or empty, so an update that leaves the
	 * name unchanged never queries for duplicates.
	 */
	@ApiOperation(value = "更新问卷管理")
	@ApiImplicitParams({ @ApiImplicitParam(paramType = "query", name = "questionnaireID", value = "问卷ID"),
			@ApiImplicitParam(paramType = "query", name = "questionnaireName", value = "问卷名称"),
			@ApiImplicitParam(paramType = "query", name = "questionnaireState", value = "问卷状态"),
			@ApiImplicitParam(paramType = "query", name = "questionnaireType", value = "问卷类型"),
			@ApiImplicitParam(paramType = "query", name = "questionnaireWay", value = "问卷方式"),
			@ApiImplicitParam(paramType = "query", name = "questionnaireExplain", value = "问卷说明"),
			@ApiImplicitParam(paramType = "query", name = "beginDate", value = "开始时间"),
			@ApiImplicitParam(paramType = "query", name = "endDate", value = "结束时间"),
			@ApiImplicitParam(paramType = "query", name = "beginDateStr", value = "开始时间"),
			@ApiImplicitParam(paramType = "query", name = "endDateStr", value = "结束时间"),
			@ApiImplicitParam(paramType = "query", name = "replyPerson", value = "反馈人数"),
			@ApiImplicitParam(paramType = "query", name = "replyRate", value = "反馈率"),
			@ApiImplicitParam(paramType = "query", name = "questionnaireOrder", value = "问卷顺序"),
			@ApiImplicitParam(paramType = "query", name = "answerWay", value = "答题方式"),
			@ApiImplicitParam(paramType = "query", name = "resultShowWay", value = "结果展示方式"),
			@ApiImplicitParam(paramType = "query", name = "operator", value = "启动人"),
			@ApiImplicitParam(paramType = "query", name = "operatorID", value = "启动人ID"),
			@ApiImplicitParam(paramType = "query", name = "answerShowWay", value = "答案排列方式"),
			@ApiImplicitParam(paramType = "query", name = "attachmentID", value = "附件ID"),
			@ApiImplicitParam(paramType = "query", name = "state", value = "状态"),
			@ApiImplicitParam(paramType = "query", name = "isEnable", value = "是否有效"),
			@ApiImplicitParam(paramType = "query", name = "createUser", value = "创建人"),
			@ApiImplicitParam(paramType = "query", name = "createDate", value = "创建时间"),
			@ApiImplicitParam(paramType = "query", name = "scopeCode", value = "权限编码") })
	@PutMapping
	public JsonObject<Object> updateQuestionnaire(Questionnaire questionnaire, @RequestParam(value = "classID", required = false) String classID) throws Exception {
		// 更新写入项:1.问卷名称

		boolean flag = true;
		if (questionnaire.getQuestionnaireName() != null && !questionnaire.getQuestionnaireName().equals("")) {
			List<Questionnaire> questionList = (List<Questionnaire>) getQuestionNameSole(classID, questionnaire.getQuestionnaireName()).getData();
			if (questionList != null) {
				for (Questionnaire question : questionList) {
					// Names are not compared here; any returned questionnaire with an ID other
					// than the one being updated blocks the update. If the only hit is the
					// questionnaire itself, the rename goes through.
					if (!question.getQuestionnaireID().equals(questionnaire.getQuestionnaireID())) {
						flag = false;
					}
				}
			}
		}
		if (flag) {
			// The same minute-precision parsing as in addQuestionnaire. Blank strings leave the
			// Date fields as bound, so existing dates are not cleared.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			if (questionnaire.getBeginDateStr() != null && !"".equals(questionnaire.getBeginDateStr())) {
				questionnaire.setBeginDate(sdf.parse(questionnaire.getBeginDateStr()));
			}
			if (questionnaire.getEndDateStr() != null && !"".equals(questionnaire.getEndDateStr())) {
				questionnaire.setEndDate(sdf.parse(questionnaire.getEndDateStr()));
			}
			questionnaireService.updateQuestionnaire(questionnaire);
			return JsonSuccessObject.SUCCESS;
		}
		return new JsonErrorObject("问卷名称已存在");
	}

	/**
	 * Adds participants by creating a result row with submitState 1 for each user that has no row
	 * for this questionnaire yet. Repeating the call for the same users therefore adds nothing.
	 */
	@RequestMapping("questionnaireAddUser")
	@ApiOperation(value = "问卷添加人员")
	@ApiImplicitParams({ @ApiImplicitParam(name = "userIDs", value = "用户ID", paramType = "query", allowMultiple = true),
			@ApiImplicitParam(name = "questionNaireID", value = "问卷管理ID", paramType = "query", allowMultiple = true) })

	@PutMapping
	public JsonObject<Object> addUserQuestionnaire(String[] userIDs, String questionNaireID) {

		for (String userID : userIDs) {

			// The existence check runs per user, immediately before that user's save.
			QuestionnaireResult qr = questionnaireBasicService
					.getQuestionnaireResult(questionNaireID, userID);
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
	 * Same behaviour as addUserQuestionnaire, but on POST with both parameters bound as required
	 * request parameters, so a missing one fails binding before the loop runs.
	 */
	@PostMapping("/questionnaireAddUserNew")
	@ApiOperation(value = "问卷添加人员")
	@ApiImplicitParams({ @ApiImplicitParam(name = "userIDs", value = "用户ID", paramType = "query", allowMultiple = true),
			@ApiImplicitParam(name = "questionNaireID", value = "问卷管理ID", paramType = "query", allowMultiple = true) })
	public JsonObject<Object> addUserQuestionnaireNew(@RequestParam("userIDs") String[] userIDs,
			@RequestParam("questionNaireID") String questionNaireID) {

		for (String userID : userIDs) {

			QuestionnaireResult qr = questionnaireBasicService.getQuestionnaireResult(questionNaireID, userID);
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
	 * Removal is delegated in one call with all the user IDs. Related answer details are not
	 * touched here.
	 */
	@DeleteMapping("questionnaireDelUser")
	@ApiOperation(value = "问卷移除人员")
	@ApiImplicitParams({ @ApiImplicitParam(name = "userIDs", value = "用户ID", paramType = "query", allowMultiple = true),
			@ApiImplicitParam(name = "questionnaireID", value = "问卷管理ID", paramType = "query", allowMultiple = true) })
	public JsonObject<Object> questionnaireDelUser(String[] userIDs, String questionnaireID) {
		questionnaireService.delQuestionnaireResult(questionnaireID, userIDs);

		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * Publishes a batch in two passes. The first loads every questionnaire and rejects the whole
	 * batch if any is already in state 1, so nothing is changed on that error. The second pass,
	 * for each id, sets state 1, copies and deletes existing results, recreates result rows from
	 * the survey objects and notifies the newly added users.
	 */
	@RequestMapping("publishQuestionnaire")
	@ApiOperation(value = "发布问卷")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "问卷管理ID", paramType = "query", allowMultiple = true) })

	@PutMapping
	public JsonObject<Object> publishQuestionnaire(String[] ids) {

		boolean flag = false;
		
		// Caches each questionnaire's name by ID during validation. The notification in the second
		// pass reads the name from here rather than loading the questionnaire again.
		Map<String, String> map = new HashMap<String, String>();

		for (String id : ids) {
			Questionnaire questionnaire = questionnaireService.getQuestionnaire(id);
			map.put(questionnaire.getQuestionnaireID(), questionnaire.getQuestionnaireName());
			// The loop does not stop at the first hit, so every id is loaded. An unknown id fails
			// here before any update happens.
			if (questionnaire.getState() == 1) {
				flag = true;
			}
			
		}

		if (flag) {
			return new JsonErrorObject("不可发布已经发布的问卷");
		}

		for (int i = 0; i < ids.length; i++) {
			Questionnaire questionnaire = new Questionnaire();
			questionnaire.setQuestionnaireID(ids[i]);
			questionnaire.setState(1);
			// Only the ID and state are set on a fresh object, which appears to rely on
			// updateQuestionnaire skipping null fields.
			questionnaireService.updateQuestionnaire(questionnaire);

			// Existing result rows mean the questionnaire was answered under an earlier
			// publication; they are archived and then removed, so the new round starts with empty
			// results.
			List<String> idList = questionnaireService.findResultIdList(ids[i]);
			if (idList != null && idList.size() > 0) {
                //存储历史数据
				QuestionnaireResultQuery query = new QuestionnaireResultQuery();
				query.setSearchQuestionnaireIds(new String[]{ids[i]});
				List<QuestionnaireResult> resultList = questionnaireService.listQuestionnaireResult(query);
				if(resultList != null && !resultList.isEmpty()){
				    try{
                        // Archive failures are swallowed. Whether or not the copy succeeds, the
                        // deletes below still run.
                        questionnaireService.addQuestionnaireResultList(resultList.toArray(new QuestionnaireResult[]{}));
                    }catch (Exception e){

                    }
                }
                QuestionnaireResultDetailQuery detailQuery = new QuestionnaireResultDetailQuery();
				detailQuery.setSearchQuesionnaireResultIds(idList.toArray(new String[]{}));
                List<QuestionnaireResultDetail> detailList = questionnaireService.listQuestionnaireResultDetail(detailQuery);
				if(detailList != null && !detailList.isEmpty()){
				    try{
                        questionnaireService.addQuestionnaireResultDetailList(detailList.toArray(new QuestionnaireResultDetail[]{}));
                    }catch (Exception e){

                    }
                }
			    // Details and temporary details are deleted by result ID before the results
			    // themselves, because the result IDs are known only from idList, which was read
			    // before any delete.
			    questionnaireService.deleteResultDetailByResultId(idList.toArray(new String[idList.size()]));
                questionnaireService.deleteResultDetailTempByResultId(idList.toArray(new String[idList.size()]));
                questionnaireService.deleteResultByQuestionnaireID(ids[i]);
			}

			QuestionnaireSurveyObjectQuery query = new QuestionnaireSurveyObjectQuery();
			// The survey-object listing is given page size -1 instead of a real page.
			query.setPageSize(-1);
			query.setSearchQuestionnaireID(ids[i]);
			List<QuestionnaireSurveyObject> questionnaireSurveyObjectList = questionnaireSurveyObjectService
					.listQuestionnaireSurveyObjectNew(query);
			
			// Collects only the users for whom a row is saved in this call; it is the recipient
			// list for the notification.
			List<String> userIdList = new ArrayList<String>();
			
			if (questionnaireSurveyObjectList != null && questionnaireSurveyObjectList.size() > 0) {
				// 下达范围
				for (QuestionnaireSurveyObject bean : questionnaireSurveyObjectList) {
					// 调查对象选择：个人
					if (bean.getSurveyObjectType().equals(2)) {

						// Individual targets are saved with no existence check, unlike department
						// members below.
						QuestionnaireResult questionnaireResult = new QuestionnaireResult();
						questionnaireResult.setUserID(bean.getSurveyObjectID());
						questionnaireResult.setQuestionnaireID(ids[i]);
						questionnaireResult.setSubmitState(1);
						questionnaireService.saveResult(questionnaireResult);
						userIdList.add(bean.getSurveyObjectID());
					} else {

						String dutyCodes = bean.getDutyCodes();
						UserIdData userIdData = new UserIdData();
						if (dutyCodes != null && !"".equals(dutyCodes)) { // 调查对象选择的部门,并且还进行了岗位的选择

							// dutyCodes is a comma-separated list: "a,b" becomes ["a","b"], which
							// narrows the department lookup to those duties. A blank value passes
							// null, meaning no duty filter.
							String[] dutyCodeList = dutyCodes.split(",");
							userIdData = msOuserFeignClient.getUserIdList(bean.getSurveyObjectID(), dutyCodeList);
						} else {
							userIdData = msOuserFeignClient.getUserIdList(bean.getSurveyObjectID(), null);
						}
						if (userIdData != null && userIdData.getData().size() > 0) {
							for (String userId : userIdData.getData()) {
								// Reloaded for every user, so it includes rows saved earlier in
								// this same loop. A user in two selected departments therefore
								// gets only one row and one notification.
								List<String> userIdAllList = questionnaireService.findUserIdList(ids[i]);
								boolean isNew = true;
								if (userIdAllList != null && userIdAllList.size() > 0) {
									for (String idString : userIdAllList) {
										if (userId.equals(idString)) {
											isNew = false;
											break;
										}
									}
								}
								if (isNew) {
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
				
				// Runs once per questionnaire, after all its rows are saved. It resolves contact
				// details for the newly added users and sends one message whose single value is
				// the questionnaire name.
				try {
					NotifyRecord notifyRecord = new NotifyRecord();
					List<UserOrgInfo> userOrgList = msOuserFeignClient.listUserOrg(userIdList.toArray(new String[] {})).getData();
					if (userOrgList != null && userOrgList.size() > 0) {
						List<NotifyUserInfo> userList = new ArrayList<NotifyUserInfo>();
						for (UserOrgInfo user : userOrgList) {
							// The second constructor argument is always null here; only the ID,
							// name, mobile number and email come from the user service.
							userList.add(new NotifyUserInfo(user.getUserId(), null, user.getName(), user.getMobileNumber(), user.getEmail()));
						}
						List<String> valuesList = new ArrayList<String>();
						valuesList.add(map.get(ids[i]));
						notifyRecord.setValuesList(valuesList);
						notifyRecord.setUserList(userList);
						systemMsgSender.send(new SystemMsgMessage("questionnairePublishRemind", notifyRecord));
					}
				} catch (Exception e) {
					// Any failure in the lookup or the send is rethrown. That aborts the remaining
					// ids, while questionnaires already processed in this call stay published by
					// this method's own logic.
					throw new RuntimeException("消息发送失败", e);
				}
				
			}
			

		}

		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * Unpublishes a batch by setting state 2. The whole batch is rejected if any questionnaire is
	 * already in state 2. Result rows are left as they are.
	 */
	@RequestMapping("noPublishQuestionnaire")
	@ApiOperation(value = "撤销发布问卷")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "问卷管理ID", paramType = "query", allowMultiple = true) })

	@PutMapping
	public JsonObject<Object> noPublishQuestionnaire(String[] ids) {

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

		for (int i = 0; i < ids.length; i++) {
			Questionnaire questionnaire = new Questionnaire();
			questionnaire.setQuestionnaireID(ids[i]);
			questionnaire.setState(2);
			questionnaireService.updateQuestionnaire(questionnaire);
		}

		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * Republishes like publishQuestionnaire, with three differences: existing results are deleted
	 * without being archived first, department members come from findUserIdList rather than
	 * getUserIdList, and no notification is sent.
	 */
	@RequestMapping("piblishAgain")
	@ApiOperation(value = "重新发布问卷")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "问卷管理ID", paramType = "query", allowMultiple = true) })

	@PutMapping
	public JsonObject<Object> piblishAgain(String[] ids) {

		boolean flag = false;

		// All ids are validated before any change, so one questionnaire already in state 1 rejects
		// the whole batch.
		for (String id : ids) {
			Questionnaire questionnaire = questionnaireService.getQuestionnaire(id);
			if (questionnaire.getState() == 1) {
				flag = true;
			}
		}

		if (flag) {
			return new JsonErrorObject("不可发布已经发布的问卷");
		}

		for (int i = 0; i < ids.length; i++) {
			Questionnaire questionnaire = new Questionnaire();
			questionnaire.setQuestionnaireID(ids[i]);
			questionnaire.setState(1);
			questionnaireService.updateQuestionnaire(questionnaire);

			List<String> idList = questionnaireService.findResultIdList(ids[i]);

			if (idList != null && idList.size() > 0) {
				// Details and temporary details are removed before the result rows, as in
				// publishQuestionnaire.
				questionnaireService.deleteResultDetailByResultId(idList.toArray(new String[idList.size()]));
				questionnaireService.deleteResultDetailTempByResultId(idList.toArray(new String[idList.size()]));
				questionnaireService.deleteResultByQuestionnaireID(ids[i]);
			}

			QuestionnaireSurveyObjectQuery query = new QuestionnaireSurveyObjectQuery();
			query.setPageSize(-1);
			query.setSearchQuestionnaireID(ids[i]);
			List<QuestionnaireSurveyObject> questionnaireSurveyObjectList = questionnaireSurveyObjectService
					.listQuestionnaireSurveyObjectNew(query);

			if (questionnaireSurveyObjectList != null && questionnaireSurveyObjectList.size() > 0) {
				// 下达范围
				for (QuestionnaireSurveyObject bean : questionnaireSurveyObjectList) {

					// 调查对象选择：个人
					if (bean.getSurveyObjectType().equals(2)) {

						QuestionnaireResult questionnaireResult = new QuestionnaireResult();
						questionnaireResult.setUserID(bean.getSurveyObjectID());
						questionnaireResult.setQuestionnaireID(ids[i]);
						questionnaireResult.setSubmitState(1);
						questionnaireService.saveResult(questionnaireResult);

					} else {

						String dutyCodes = bean.getDutyCodes();

						UserIdData userIdData = new UserIdData();
						if (dutyCodes != null && !"".equals(dutyCodes)) { // 调查对象选择的部门,并且还进行了岗位的选择

							String[] dutyCodeList = dutyCodes.split(",");
							userIdData = msOuserFeignClient.findUserIdList(bean.getSurveyObjectID(), dutyCodeList);
						} else {
							userIdData = msOuserFeignClient.findUserIdList(bean.getSurveyObjectID(), null);
						}

						if (userIdData != null && userIdData.getData().size() > 0) {

							for (String userId : userIdData.getData()) {

								// Reloaded for each user, so members shared by several departments
								// are saved once. Unlike the publish loop, this inner loop does
								// not break on a match, which only costs extra comparisons.
								List<String> userIdAllList = questionnaireService.findUserIdList(ids[i]);

								boolean isNew = true;
								if (userIdAllList != null && userIdAllList.size() > 0) {
									for (String idString : userIdAllList) {
										if (userId.equals(idString)) {
											isNew = false;
										}
									}

								}
								if (isNew) {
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
	 * Soft deletes a batch by setting isEnable to 2 and stamping lastDeleteTime. The batch is
	 * refused if any questionnaire is in state 1, and the list endpoints no longer return the rows
	 * because they filter on isEnable 1.
	 */
	@DeleteMapping
	@ApiOperation(value = "批量删除问卷管理")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "问卷管理ID", paramType = "query", allowMultiple = true) })
	public JsonObject<Object> deleteQuestionnaire(String[] ids) {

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
	 * Service-to-service soft delete with no state check: it forces state 2 as well as isEnable 2,
	 * so published questionnaires are removed too.
	 */
	@DeleteMapping("/ms/delQuestionnaire")
	@ApiOperation(value = "批量删除问卷管理")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "问卷管理ID", paramType = "query", allowMultiple = true) })
	public JsonObject<Object> delQuestionnaire(String[] ids) {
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

	/**
	 * Returns one questionnaire with a two-element dateRange of [beginDate, endDate]. Either
	 * element may be null when the date is unset, and the list keeps that null slot.
	 */
	@GetMapping("/{questionnaireID}")
	@ApiOperation(value = "根据问卷管理ID查询问卷管理信息")
	@ApiImplicitParams({ @ApiImplicitParam(paramType = "path", name = "questionnaireID", value = "问卷管理ID") })
	public JsonObject<Questionnaire> getQuestionnaire(@PathVariable("questionnaireID") String id) {

		Questionnaire questionnaire = questionnaireService.getQuestionnaire(id);
		List<Date> list = new ArrayList<Date>();
		list.add(questionnaire.getBeginDate());
		list.add(questionnaire.getEndDate());
		questionnaire.setDateRange(list);
		return new JsonSuccessObject(questionnaire);
	}

	/**
	 * Looks up questionnaires by exact name, in one of two scopes. With a non-blank classID it
	 * searches type 5 and returns at most one questionnaire that also belongs to that class.
	 * Otherwise it searches type 1 and returns all hits. With no hit it returns a success object
	 * with no data, which the create and update callers read as no duplicate.
	 */
	@GetMapping("/getQuestionNameSole")
	@ApiOperation(value = "根据问卷管理类型和文件名称来获取名称是否唯一")
	@ApiImplicitParams({ @ApiImplicitParam(paramType = "path", name = "questionnaireID", value = "问卷管理ID") })
	public JsonObject<Object> getQuestionNameSole(@RequestParam(value = "classID", required = false) String classID, @RequestParam("name") String name) {
		int questionType = 1;
		// trim() makes a whitespace-only classID such as " " count as blank, so it falls back to
		// type 1.
		if (classID != null && !"".equals(classID.trim())) {
			questionType = 5;
		}
		List<Questionnaire> questionList = questionnaireService.getQuestionNameSole(questionType, name);
		
		if (questionType == 5) {
			
			if (!questionList.isEmpty()) {
				
				List<String> questionIDs = questionList.stream().map(item -> item.getQuestionnaireID()).collect(Collectors.toList());
				// Called only when the name query found something, so a name with no hits never
				// reaches the class service.
				List<Questionnaire> questions = msClassesFeignClient.listQuestionNaireByClassID(classID).getData();
				
				// The outer loop follows the name-query order. The first name hit that also
				// belongs to the class is returned, and the rest are ignored.
				for (String questionID : questionIDs) {
					
					for (Questionnaire naire : questions) {
						if (questionID.equals(naire.getQuestionnaireID())) {
							
							// Wrapped in a one-element list so that callers can cast getData() to
							// a list in both scopes.
							return new JsonSuccessObject(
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
			if (questionList.size() > 0) {
				return new JsonSuccessObject(questionList);
			}
		}
		
		return new JsonSuccessObject();
	}

	/**
	 * Paged list for the workbench. Whatever the client sends for type and enabled flag, it always
	 * restricts the listing to questionnaire types 1 and 2 and to enabled questionnaires (isEnable
	 * 1). The query object also carries the page of results back to the client.
	 */
	@GetMapping
	@ApiOperation(value = "分页查询问卷管理信息")
	@ApiImplicitParams({
			@ApiImplicitParam(paramType = "query", name = "searchQuestionnaireName", value = "查询问卷名称"),
			@ApiImplicitParam(paramType = "query", name = "searchQuestionnaireState", value = "查询问卷状态"),
			@ApiImplicitParam(paramType = "query", name = "searchQuestionnaireType", value = "查询问卷类型"),
			@ApiImplicitParam(paramType = "query", name = "searchQuestionnaireWay", value = "查询问卷方式"),
			@ApiImplicitParam(paramType = "query", name = "searchBeginDateStr", value = "查询开始时间"),
			@ApiImplicitParam(paramType = "query", name = "searchEndDateStr", value = "查询结束时间"),
			@ApiImplicitParam(paramType = "query", name = "searchQuestionnaireOrder", value = "查询问卷顺序"),
			@ApiImplicitParam(paramType = "query", name = "searchAnswerWay", value = "查询答题方式"),
			@ApiImplicitParam(paramType = "query", name = "searchResultShowWay", value = "查询结果展示方式"),
			@ApiImplicitParam(paramType = "query", name = "searchOperator", value = "查询启动人"),
			@ApiImplicitParam(paramType = "query", name = "searchOperatorID", value = "查询启动人ID"),
			@ApiImplicitParam(paramType = "query", name = "searchAnswerShowWay", value = "查询答案排列方式"),
			@ApiImplicitParam(paramType = "query", name = "searchState", value = "查询状态"),
			@ApiImplicitParam(paramType = "query", name = "searchIsEnable", value = "查询是否有效"),
			@ApiImplicitParam(paramType = "query", name = "searchCreateUser", value = "查询创建人"),
			@ApiImplicitParam(paramType = "query", name = "searchCreateDate", value = "查询创建时间"),
			@ApiImplicitParam(paramType = "query", name = "searchScopeCode", value = "查询权限编码") })
	public JsonQueryObject<Questionnaire> listQuestionnaire(@ApiIgnore QuestionnaireQuery query) throws Exception {
		// Overrides any type filter from the client, so type-5 class questionnaires never appear
		// in this list.
		query.setSearchQuestionnaireTypes(new Integer[] { 1, 2 });
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		if (query.getSearchBeginDateStr() != null && !"".equals(query.getSearchBeginDateStr())) {
			query.setSearchBeginDate(sdf.parse(query.getSearchBeginDateStr()));
		}
		if (query.getSearchEndDateStr() != null && !"".equals(query.getSearchEndDateStr())) {
			query.setSearchEndDate(sdf.parse(query.getSearchEndDateStr()));
		}
		query.setSearchIsEnable(1);
		List<Questionnaire> list = questionnaireService.listQuestionnaire(query);
		query.setResultList(list);
		return new JsonQueryObject<Questionnaire>(query);
	}

	/**
	 * Remote variant that binds the query from a JSON body. It does not force the type filter, so
	 * callers can list any type, but it still forces isEnable 1. It returns the whole query
	 * object, paging fields included.
	 */
	@PostMapping("/getListQuery")
	@ApiOperation(value = "分页查询问卷管理信息(远程接口调用)")
	@ApiImplicitParams({
			@ApiImplicitParam(paramType = "query", name = "searchQuestionnaireName", value = "查询问卷名称"),
			@ApiImplicitParam(paramType = "query", name = "searchQuestionnaireState", value = "查询问卷状态"),
			@ApiImplicitParam(paramType = "query", name = "searchQuestionnaireType", value = "查询问卷类型"),
			@ApiImplicitParam(paramType = "query", name = "searchQuestionnaireWay", value = "查询问卷方式"),
			@ApiImplicitParam(paramType = "query", name = "searchBeginDateStr", value = "查询开始时间"),
			@ApiImplicitParam(paramType = "query", name = "searchEndDateStr", value = "查询结束时间"),
			@ApiImplicitParam(paramType = "query", name = "searchQuestionnaireOrder", value = "查询问卷顺序"),
			@ApiImplicitParam(paramType = "query", name = "searchAnswerWay", value = "查询答题方式"),
			@ApiImplicitParam(paramType = "query", name = "searchResultShowWay", value = "查询结果展示方式"),
			@ApiImplicitParam(paramType = "query", name = "searchOperator", value = "查询启动人"),
			@ApiImplicitParam(paramType = "query", name = "searchOperatorID", value = "查询启动人ID"),
			@ApiImplicitParam(paramType = "query", name = "searchAnswerShowWay", value = "查询答案排列方式"),
			@ApiImplicitParam(paramType = "query", name = "searchState", value = "查询状态"),
			@ApiImplicitParam(paramType = "query", name = "searchIsEnable", value = "查询是否有效"),
			@ApiImplicitParam(paramType = "query", name = "searchCreateUser", value = "查询创建人"),
			@ApiImplicitParam(paramType = "query", name = "searchCreateDate", value = "查询创建时间"),
			@ApiImplicitParam(paramType = "query", name = "searchScopeCode", value = "查询权限编码") })
	public JsonSuccessObject<QuestionnaireQuery> listQuestionnaireQuery(@RequestBody QuestionnaireQuery query)
			throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		if (query.getSearchBeginDateStr() != null && !"".equals(query.getSearchBeginDateStr())) {
			query.setSearchBeginDate(sdf.parse(query.getSearchBeginDateStr()));
		}
		if (query.getSearchEndDateStr() != null && !"".equals(query.getSearchEndDateStr())) {
			query.setSearchEndDate(sdf.parse(query.getSearchEndDateStr()));
		}
		query.setSearchIsEnable(1);
		List<Questionnaire> list = questionnaireService.listQuestionnaire(query);
		query.setResultList(list);
		return new JsonSuccessObject<QuestionnaireQuery>(query);
	}

	/**
	 * Copies a template through the service and returns only the new questionnaire's ID; the
	 * questionnaire object itself is not returned.
	 */
	@ApiOperation(value = "按模板新增问卷")
	@ApiImplicitParams({ @ApiImplicitParam(paramType = "query", name = "templateID", value = "问卷ID") })
	@PostMapping("/addQuestionnaireByTemplate")
	public JsonObject<Object> addQuestionnaireByTemplate(
			@RequestParam(name = "templateID", required = true) String templateID,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID)
			throws Exception {

		Questionnaire questionnaire = questionnaireService.addQuestionnaireByTemplate(templateID, userID);
		return new JsonSuccessObject(questionnaire.getQuestionnaireID());
	}

	/**
	 * Streams the questionnaire as a Word .doc, rendered from the FreeMarker template
	 * questionnaire.xml under /word with the questionnaire as the data model. The questions are
	 * prepared first so the template finds flat lists, display numbers and no null explanation.
	 */
	@ApiOperation(value = "导出问卷")
	@ApiImplicitParams({ @ApiImplicitParam(paramType = "path", name = "questionnaireID", value = "问卷ID") })
	@GetMapping("/exportQuestionnaire/{questionnaireID}")
	public void exportQuestionnaire(@PathVariable("questionnaireID") String questionnaireID,
			HttpServletResponse response) throws Exception {
		
		// 查询问卷问题数据
		Questionnaire questionnaire = questionnaireBasicService.getQuestionnairePaper(questionnaireID);

		// 问题赋值 配对题
		for (Question question : questionnaire.getQuestionList()) {

			// For question type 4, the questionMap values are flattened into questionRowsWord, one
			// inner list per map entry, in the map's iteration order. An empty or null map yields
			// an empty list, not null, so the template always finds the list.
			if (question.getQuestionType() == 4) {
				List<List<String>> questionRowsWord = new ArrayList<List<String>>();
				if (question.getQuestionMap() != null && question.getQuestionMap().size() > 0) {
					questionRowsWord.addAll(question.getQuestionMap().values());
				}
				question.setQuestionRowsWord(questionRowsWord);
			}
		}

		// 对题目数字进行转换
		List<Question> questionList = questionnaire.getQuestionList();
		for (int i = 0; i < questionList.size(); i++) {
			// Numbering is 1-based and follows list order: the first question passes "1" to
			// getOutput.
			questionList.get(i).setNum(ExportQuestionnaireUtil.getOutput(String.valueOf(i + 1)));
		}
		if (questionnaire.getQuestionnaireExplain() == null) {
			// Replaced with "" because FreeMarker fails on a missing value unless the template
			// guards against it.
			questionnaire.setQuestionnaireExplain("");
		}

		ExportQuestionnaireUtil exportQuestionnaireUtil = new ExportQuestionnaireUtil();
		String fileName = questionnaire.getQuestionnaireName();
		response.setContentType("application/msword");
		// URLEncoder form-encodes the name, so a space becomes "+": the name "a b" downloads as
		// "a+b.doc". A null questionnaire name makes encode throw before anything is written.
		response.addHeader("Content-Disposition",
				"attachment; filename=" + URLEncoder.encode(fileName, "UTF-8") + ".doc");
		// Must be set before getWriter(); the servlet container fixes the writer's encoding when
		// the writer is obtained.
		response.setCharacterEncoding("utf-8");
		PrintWriter out = response.getWriter();
		Template template = exportQuestionnaireUtil.getTemplate("/word", "questionnaire.xml");
		template.process(questionnaire, out);
		out.close();
	}

	/**
	 * Returns the full paper, questions included, from the basic service, with none of the
	 * conversions done for export.
	 */
	@ApiOperation(value = "问卷预览")
	@ApiImplicitParams({ @ApiImplicitParam(paramType = "path", name = "questionnaireID", value = "问卷ID") })
	@GetMapping("/preview/{questionnaireID}")
	public JsonObject<Questionnaire> previewQuestionnaire(
			@PathVariable("questionnaireID") String questionnaireID) {

		Questionnaire questionnaire = questionnaireBasicService.getQuestionnairePaper(questionnaireID);
		return new JsonSuccessObject(questionnaire);
	}

	/**
	 * Creates a class assessment from a template for another service. It copies the template,
	 * overrides name, type and dates, sets state 1 directly without the publish flow, and adds a
	 * result row for each listed user who has none. It returns the new ID, or an empty success
	 * object when templateID is empty.
	 */
	@ApiOperation(value = "微服务：新增班级评估")
	@ApiImplicitParams({ @ApiImplicitParam(paramType = "query", name = "templateID", value = "模板ID"),
			@ApiImplicitParam(paramType = "query", name = "createUserUserID", value = "创建人"),
			@ApiImplicitParam(paramType = "query", name = "questionnaireName", value = "评估表名称"),
			@ApiImplicitParam(paramType = "query", name = "questionnaireType", value = "评估类型"),
			@ApiImplicitParam(paramType = "query", name = "beginDate", value = "开始时间"),
			@ApiImplicitParam(paramType = "query", name = "endDate", value = "结束时间"),
			@ApiImplicitParam(paramType = "query", name = "userIds", value = "问卷人员IDs",allowMultiple = true)
	})
	@PostMapping("/addClassAssessment")
	public JsonObject<Object> addClassAssessment(
			@RequestParam("templateID")String templateID,
			@RequestParam("createUserUserID")String createUserUserID,
			@RequestParam("questionnaireName")String questionnaireName,
			@RequestParam("questionnaireType")Integer questionnaireType,
			@RequestParam("beginDate") @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss") Date beginDate,
			@RequestParam("endDate") @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss") Date endDate,
			@RequestParam("userIds")String[] userIds) throws Exception {

		if (templateID != null && !templateID.equals("")) {
			// The copy is saved inside addQuestionnaireByTemplate. The overrides below reach
			// storage only through the following updateQuestionnaire call.
			Questionnaire questionnaire=questionnaireService.addQuestionnaireByTemplate(templateID, createUserUserID);
			questionnaire.setQuestionnaireName(questionnaireName);
			questionnaire.setQuestionnaireType(questionnaireType);
			questionnaire.setBeginDate(beginDate);
			questionnaire.setEndDate(endDate);
			// Setting state 1 here skips the clearing and rebuilding of rows that
			// publishQuestionnaire does. Participants come only from userIds.
			questionnaire.setState(1);
			questionnaireService.updateQuestionnaire(questionnaire);
			// Each user is checked before saving, so a user ID repeated in userIds is not given a
			// second row if the first save is already visible to the check.
			if (userIds != null) {
				for (String userID : userIds) {
					QuestionnaireResult qr = questionnaireBasicService
							.getQuestionnaireResult(questionnaire.getQuestionnaireID(), userID);
					if (qr == null) {
						QuestionnaireResult questionnaireResult = new QuestionnaireResult();
						questionnaireResult.setUserID(userID);
						questionnaireResult.setQuestionnaireID(questionnaire.getQuestionnaireID());
						questionnaireResult.setSubmitState(1);
						questionnaireService.saveResult(questionnaireResult);
					}
				}
			}
			return new JsonSuccessObject(questionnaire.getQuestionnaireID());
		}
		return new JsonSuccessObject();
	}

	/**
	 * Returns the result rows of every questionnaire in the given ID array in one list, as read by
	 * the basic service.
	 */
	@GetMapping("/getQuestionnaireResult")
	@ApiOperation(value = "微服务：根据问卷ID数组查询所有的参与详情")
	@ApiImplicitParams({

	})
	public JsonObject<Object> getQuestionnaireResult(@RequestParam("questionnaireIDs") String[] questionnaireIDs) {
		List<QuestionnaireResult> listQuestionnaireResult = questionnaireBasicService
				.listQuestionnaireResult(questionnaireIDs);
		return new JsonSuccessObject(listQuestionnaireResult);
	}

}
