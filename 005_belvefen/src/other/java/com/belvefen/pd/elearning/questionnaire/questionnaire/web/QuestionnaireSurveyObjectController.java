/*
 * Manages which people a questionnaire surveys. Each assignment is stored as a
 * QuestionnaireSurveyObject row that ties a questionnaireID to one surveyObjectID. Assignees come
 * either from the remote user service (MsOuserFeignClient), through a user search or through
 * organisation administrators, or from id arrays sent by the caller. Before inserting, the add
 * paths load the questionnaire's current rows through QuestionnaireSurveyObjectService and skip
 * ids that are already assigned. Other endpoints update a row's duty-code range as a comma-joined
 * string, delete, fetch and list rows, and mark dictionary entries from MsBasicFeignClient as
 * checked when they appear in a row's duty codes.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObject;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObjectQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireSurveyObjectService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.DictData;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.OrgUserModel;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.User;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserIdData;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/questionnaireSurveyObject")
@Api(value = "调查对象")
public class QuestionnaireSurveyObjectController {

	@Autowired
	private QuestionnaireSurveyObjectService questionnaireSurveyObjectService;

	@Autowired
	private MsBasicFeignClient basicFeignClient;

	@Autowired
	private MsOuserFeignClient msOuserFeignClient;

	/**
	 * Replaces every assignment of the questionnaire with one row per user found by the remote
	 * search, and treats the incoming object only as a template for the shared fields.
	 */
	@ApiOperation(value = "全部添加")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "questionnaireSurveyObjectID", value = "问卷对象关联id", paramType = "query"),
		@ApiImplicitParam(name = "surveyObjectType", value = "调查对象类型", paramType = "query"),
		@ApiImplicitParam(name = "surveyObjectID", value = "调查对象id", paramType = "query"),
		@ApiImplicitParam(name = "dutyCodes", value = "职级范围", paramType = "query"),
		@ApiImplicitParam(name = "questionnaireID", value = "问卷id", paramType = "query"),
		@ApiImplicitParam(name = "surveyObjectIds", value = "调查对象ids", paramType = "query")
	})
	@PostMapping("/addAssignUsers")
	public JsonSuccessObject<QuestionnaireSurveyObject> add(QuestionnaireSurveyObject questionnaireSurveyObject, UserQuery userQuery){
		List<OrgUserModel> orgUsers = new ArrayList<OrgUserModel>();
		// The page size is set to -1 before the remote lookup, the same value the whole-list
		// queries further down use.
		userQuery.setPageSize(-1);
		List<QuestionnaireSurveyObject> surveyList = new ArrayList<>();
		// When an identity code is given, the org id is cleared first, so findUsers is not also
		// narrowed by organisation; otherwise findOrgUsers runs with the query as sent.
		if (userQuery.getSearchIdentityCode()!=null){
			userQuery.setSearchOrgId(null);
			List<User> UserlList = msOuserFeignClient.findUsers(userQuery).getData();
			for (User user : UserlList){
				QuestionnaireSurveyObject surveyObject = new QuestionnaireSurveyObject();
				// Every generated row starts as a property copy of the request object, so fields
				// such as questionnaireID and surveyObjectType are the same on each row; only the
				// row id and surveyObjectID are set per user.
				BeanUtils.copyProperties(questionnaireSurveyObject,surveyObject);
				// The row id is a random UUID with its hyphens removed, which leaves 32 hex
				// characters.
				surveyObject.setQuestionnaireSurveyObjectID(UUID.randomUUID().toString().replaceAll("-", ""));
				surveyObject.setSurveyObjectID(user.getUserId());
				surveyList.add(surveyObject);
			}
		}else{
			orgUsers = msOuserFeignClient.findOrgUsers(userQuery).getData();
			for (OrgUserModel user : orgUsers){
				QuestionnaireSurveyObject surveyObject = new QuestionnaireSurveyObject();
				BeanUtils.copyProperties(questionnaireSurveyObject,surveyObject);
				surveyObject.setQuestionnaireSurveyObjectID(UUID.randomUUID().toString().replaceAll("-", ""));
				surveyObject.setSurveyObjectID(user.getUserId());
				surveyList.add(surveyObject);
			}
		}
		// The delete and the bulk insert run only when at least one user was found. An empty
		// search therefore leaves the existing assignments untouched instead of wiping them.
		// Deleting before inserting is what makes this a replacement rather than an append.
		if (surveyList.size() > 0){
			questionnaireSurveyObjectService.deleteQuestionnaireSurveyObjectByQuestionID(questionnaireSurveyObject.getQuestionnaireID());
			questionnaireSurveyObjectService.addQuestionnaireSurveyObjectAll(surveyList);
		}
		return new JsonSuccessObject<>();
	}

	/**
	 * Appends the ids in surveyObjectIds to the questionnaire, skipping any id already assigned to
	 * it, and reuses the single request object for every insert.
	 */
	@ApiOperation(value = "新增调查对象")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "questionnaireSurveyObjectID", value = "问卷对象关联id", paramType = "query"),
		@ApiImplicitParam(name = "surveyObjectType", value = "调查对象类型", paramType = "query"),
		@ApiImplicitParam(name = "surveyObjectID", value = "调查对象id", paramType = "query"),
		@ApiImplicitParam(name = "dutyCodes", value = "职级范围", paramType = "query"),
		@ApiImplicitParam(name = "questionnaireID", value = "问卷id", paramType = "query"),
		@ApiImplicitParam(name = "surveyObjectIds", value = "调查对象ids", paramType = "query")
	})

	@PostMapping
	public JsonSuccessObject<QuestionnaireSurveyObject> addQuestionnaireSurveyObject( QuestionnaireSurveyObject questionnaireSurveyObject){
		// 将已加入调查对象的人员去除

		//查询所有调查对象
		QuestionnaireSurveyObjectQuery query = new QuestionnaireSurveyObjectQuery();
		// Page size -1 together with the questionnaire id loads that questionnaire's current
		// assignments, which the loop below checks each candidate id against.
		query.setPageSize(-1);
		query.setSearchQuestionnaireID(questionnaireSurveyObject.getQuestionnaireID());
		List<QuestionnaireSurveyObject> list  = questionnaireSurveyObjectService.listQuestionnaireSurveyObjectNew(query);
		if (questionnaireSurveyObject.getSurveyObjectIds() != null){
			// Each candidate id is compared with every existing row, so the work grows with
			// candidates times existing rows. A match clears the flag and the id is not inserted.
			for (int i = 0 ; i < questionnaireSurveyObject.getSurveyObjectIds().length ; i++){
				//所有调查对象ID
				boolean flag = true;
				for (QuestionnaireSurveyObject s : list){
					if (questionnaireSurveyObject.getSurveyObjectIds()[i].equals(s.getSurveyObjectID())){
						flag = false;
					}
				}
				if (flag){
					// Setting surveyObjectID on the shared request object before each insert means
					// that, after the loop, the object holds the last inserted id.
					questionnaireSurveyObject.setSurveyObjectID(questionnaireSurveyObject.getSurveyObjectIds()[i]);
					questionnaireSurveyObjectService.addQuestionnaireSurveyObject(questionnaireSurveyObject);
				}
			}
		}

		// The response is the request object itself. If nothing was inserted, it still carries
		// whatever surveyObjectID the caller sent.
		return new JsonSuccessObject<>(questionnaireSurveyObject);

	}

	/**
	 * Builds the candidate ids from two sources: the ADMIN users of the selected organisations,
	 * fetched remotely, and the selected user ids. It removes duplicates, drops the excluded ids,
	 * and then runs the same insert-if-absent loop as addQuestionnaireSurveyObject.
	 */
	@ApiOperation(value = "新增调查对象")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "surveyObjectType", value = "调查对象类型", paramType = "query"),
		@ApiImplicitParam(name = "questionnaireID", value = "问卷id", paramType = "query"),
		@ApiImplicitParam(name = "surveyObjectIds", value = "调查对象ids", paramType = "query"),
		@ApiImplicitParam(name = "selectOrgIds", value = "选择机构ids", paramType = "query"),
		@ApiImplicitParam(name = "selectUserIds", value = "选择用户ids", paramType = "query"),
		@ApiImplicitParam(name = "selectNotUserIds", value = "排除用户ids", paramType = "query")
	})

	@PostMapping("orgQuestionnaireSurveyObject")
	public JsonSuccessObject<QuestionnaireSurveyObject> addOrgQuestionnaireSurveyObject( QuestionnaireSurveyObject questionnaireSurveyObject){
		//批量导入机构管理员
		List<String> surveyObjectIds = new ArrayList<>();
		if(questionnaireSurveyObject.getSelectOrgIds() != null && questionnaireSurveyObject.getSelectOrgIds().length > 0){
			// The remote call receives the selected org ids together with the role "ADMIN" and the
			// value 1, and only the id list in its data is used.
			UserIdData userIdData = msOuserFeignClient.listOrgAdminIds(questionnaireSurveyObject.getSelectOrgIds(), "ADMIN", 1);
			List<String> ids = userIdData.getData();
			surveyObjectIds.addAll(ids);
		}

		// Arrays.asList is applied to selectUserIds and later to selectNotUserIds without a null
		// check, so both arrays are expected on every call.
		surveyObjectIds.addAll(new HashSet<>(Arrays.asList(questionnaireSurveyObject.getSelectUserIds())));

		// Passing the list through a HashSet removes ids that appear both as an org admin and as a
		// selected user. The set does not keep insertion order, so the insert order that follows
		// is unspecified.
		HashSet<String> hs = new HashSet<>(surveyObjectIds);
		surveyObjectIds.clear();
		surveyObjectIds.addAll(hs);

		//排除、去重后的集合
		surveyObjectIds.removeAll(new HashSet<>(Arrays.asList(questionnaireSurveyObject.getSelectNotUserIds())));
		// The combined, de-duplicated list minus the excluded ids replaces any surveyObjectIds the
		// caller sent; for example, admins {a, b} plus selected {b, c} minus excluded {c} gives
		// {a, b}.
		questionnaireSurveyObject.setSurveyObjectIds(surveyObjectIds.toArray(new String[0]));

		QuestionnaireSurveyObjectQuery query = new QuestionnaireSurveyObjectQuery();
		query.setPageSize(-1);
		query.setSearchQuestionnaireID(questionnaireSurveyObject.getQuestionnaireID());
		List<QuestionnaireSurveyObject> list  = questionnaireSurveyObjectService.listQuestionnaireSurveyObjectNew(query);
		if (questionnaireSurveyObject.getSurveyObjectIds() != null){
			for (int i = 0 ; i < questionnaireSurveyObject.getSurveyObjectIds().length ; i++){
				//所有调查对象ID
				boolean flag = true;
				for (QuestionnaireSurveyObject s : list){
					if (questionnaireSurveyObject.getSurveyObjectIds()[i].equals(s.getSurveyObjectID())){
						flag = false;
					}
				}
				if (flag){
					questionnaireSurveyObject.setSurveyObjectID(questionnaireSurveyObject.getSurveyObjectIds()[i]);
					questionnaireSurveyObjectService.addQuestionnaireSurveyObject(questionnaireSurveyObject);
				}
			}
		}

		return new JsonSuccessObject<>(questionnaireSurveyObject);

	}

	
	/**
	 * Stores the posted dutyCodeIds array on the row as a single comma-separated dutyCodes string
	 * before updating it.
	 */
	@ApiOperation(value = "更新调查对象")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "questionnaireSurveyObjectID", value = "问卷对象关联id", paramType = "query"),
		@ApiImplicitParam(name = "surveyObjectType", value = "调查对象类型", paramType = "query"),
		@ApiImplicitParam(name = "surveyObjectID", value = "调查对象id", paramType = "query"),
		@ApiImplicitParam(name = "dutyCodes", value = "职级范围", paramType = "query"),
		@ApiImplicitParam(name = "questionnaireID", value = "问卷id", paramType = "query")
	})
	@PutMapping
	public JsonSuccessObject<QuestionnaireSurveyObject> updateQuestionnaireSurveyObject( QuestionnaireSurveyObject questionnaireSurveyObject){
		String[] codes = questionnaireSurveyObject.getDutyCodeIds();
		String dutyCode = "";
		// Each code is appended with a trailing comma; for example, ["A", "B"] builds "A,B," and
		// the substring below trims it to "A,B".
		if (codes != null && codes.length > 0){
			for (String code : codes){
				dutyCode += code + ",";
			}
		}
		if (dutyCode != null && (!"".equals(dutyCode))){
			dutyCode = dutyCode.substring(0,dutyCode.length()-1);
		}
		// This is a reference comparison. It is true when no code was appended, because dutyCode
		// still holds the original literal, and in that case dutyCodes is stored as null rather
		// than as an empty string.
		if (dutyCode == ""){
			questionnaireSurveyObject.setDutyCodes(null);
		}else{
			questionnaireSurveyObject.setDutyCodes(dutyCode);
		}

		questionnaireSurveyObjectService.updateQuestionnaireSurveyObject(questionnaireSurveyObject);
		return new JsonSuccessObject<>(questionnaireSurveyObject);
	}

	/**
	 * Deletes the rows whose ids are given, all through one service call.
	 */
	@DeleteMapping
	@ApiOperation(value = "批量删除调查对象")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "调查对象ID", paramType = "query", allowMultiple = true)
	})
	public JsonObject<Object> deleteQuestionnaireSurveyObject(String[] ids){
		questionnaireSurveyObjectService.deleteQuestionnaireSurveyObject(ids);
		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * Looks up a single assignment row by its own id (questionnaireSurveyObjectID), not by the
	 * person's surveyObjectID.
	 */
	@GetMapping(value = "/{questionnaireSurveyObjectID}")
	@ApiOperation(value = "根据调查对象ID查询调查对象信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "questionnaireSurveyObjectID", value = "调查对象ID", paramType = "path")
	})
	public JsonObject<QuestionnaireSurveyObject> getQuestionnaireSurveyObject(@PathVariable("questionnaireSurveyObjectID") String id) {

			QuestionnaireSurveyObject questionnaireSurveyObject = questionnaireSurveyObjectService.getQuestionnaireSurveyObject(id);
			return new JsonSuccessObject<QuestionnaireSurveyObject>(questionnaireSurveyObject);
	}
	
	/**
	 * Passes the bound query straight to the service and returns it with the result list attached,
	 * so paging comes from the caller's parameters.
	 */
	@GetMapping
	@ApiOperation(value = "分页查询调查对象信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchQuestionnaireSurveyObjectID", value = "查询问卷对象关联id", paramType = "query"),
		@ApiImplicitParam(name = "searchSurveyObjectType", value = "查询调查对象类型", paramType = "query"),
		@ApiImplicitParam(name = "searchSurveyObjectID", value = "查询调查对象id", paramType = "query"),
		@ApiImplicitParam(name = "searchDutyCodes", value = "查询职级范围", paramType = "query"),
		@ApiImplicitParam(name = "searchQuestionnaireID", value = "查询问卷id", paramType = "query")
	})
	public JsonQueryObject<QuestionnaireSurveyObject> listQuestionnaireSurveyObject(@ApiIgnore QuestionnaireSurveyObjectQuery query){
		List<QuestionnaireSurveyObject> list = questionnaireSurveyObjectService.listQuestionnaireSurveyObject(query);
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	/**
	 * Returns every entry of the given dictionary type, with _checked set on each entry whose code
	 * appears in the row's comma-separated dutyCodes; for example, dutyCodes "A,C" checks the
	 * entries coded A and C.
	 */
	@GetMapping("/listSurveyObject")
	@ApiOperation(value = "分页查询职级信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "queryDictTypeID", value = "职级ID", paramType = "query",allowMultiple=true), 
		@ApiImplicitParam(name = "questionnaireSurveyObjectId", value = "调查对象ID", paramType = "query",allowMultiple=true)
	})
	public JsonSuccessObject<DictData> listSurveyObject(String queryDictTypeID,String questionnaireSurveyObjectId){
		DictData listDict = basicFeignClient.listDict(queryDictTypeID, -1);
		QuestionnaireSurveyObject questionnaireSurveyObject = questionnaireSurveyObjectService.getQuestionnaireSurveyObject(questionnaireSurveyObjectId);
		// When the row has no duty codes, the dictionary is returned with nothing marked. The code
		// still calls getDutyCodes on the fetched row, so the row id must resolve to an existing
		// row.
		if (questionnaireSurveyObject.getDutyCodes() != null){
			String[] ids = questionnaireSurveyObject.getDutyCodes().split(",");
			for (int i = 0; i < ids.length; i++) {
				for (int j = 0; j < listDict.getData().size(); j++) {
					if (ids[i].equals(listDict.getData().get(j).getDictCode())){
						listDict.getData().get(j).set_checked(true);
					}
				}
			}
		}
		return new JsonSuccessObject<DictData>(listDict);
	}

}
