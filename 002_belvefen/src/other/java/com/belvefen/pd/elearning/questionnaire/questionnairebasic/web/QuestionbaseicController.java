/*
 * Exposes GET endpoints under /workbench/questionnaireBaseic that report questionnaire
 * participation. Each handler takes a QuestionnaireQuery bound from request parameters, fills its
 * result list from QuestionnaireBasicService, and returns that same query wrapped in a
 * JsonQueryObject. The user-result endpoint also attaches organisation data from the user service
 * client to each result. It translates country codes and position classes into names, using
 * dictionaries from the class service and the basic service client.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.Dict;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfoData;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireJoinExtend;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/questionnaireBaseic")
@Api(value = "公共服务")
public class QuestionbaseicController {

	@Autowired
	private QuestionnaireBasicService questionnaireBasicService;

	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	
	@Autowired
	private MsBasicFeignClient msBasicFeignClient;

	@Autowired
	protected TrainingClassBasicService trainingClassBasicService;

	@GetMapping("/getQuestionInfo")
	@ApiOperation(value = "分页查询问卷列表信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchUserIDs", value = "用户ID", paramType = "query"),
			@ApiImplicitParam(name = "searchQuestionIDs", value = "问卷ID", paramType = "query")
	})
	public JsonQueryObject<QuestionnaireResult> listQuestionnaireBasic(@ApiIgnore QuestionnaireQuery<QuestionnaireResult> query){
		// Checks each pair of questionnaire and user, so 3 questionnaires and 4 users cost 12
		// answer lookups. A pair is returned, with only its two IDs set, when the user has any
		// stored answer for it.
		List<QuestionnaireResult> resultList=new ArrayList(); 
		for(String questionnaireID :query.getSearchQuestionIDs()) {
			for(String userID:query.getSearchUserIDs()) {
				QuestionnaireResult result = new QuestionnaireResult();
				Map<String,String> questMap = questionnaireBasicService.listUserAnswer(questionnaireID,userID);
				if(!questMap.isEmpty()) {
					result.setQuestionnaireID(questionnaireID);
					result.setUserID(userID);
					resultList.add(result);
				}
			}
		}
		query.setResultList(resultList);
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/listQuestionnaireResult")
	@ApiOperation(value = "查询问卷参与结果")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchUserIDs", value = "用户ID", paramType = "query"),
			@ApiImplicitParam(name = "searchQuestionnaireIDs", value = "问卷ID", paramType = "query")
	})
	public JsonQueryObject<QuestionnaireResult> listQuestionnaireResult(@ApiIgnore QuestionnaireQuery<QuestionnaireResult> query){
		// Results come straight from the service, filtered by the query's user and questionnaire
		// IDs.
		List<QuestionnaireResult> resultList = questionnaireBasicService.listQuestionnaireResult(query);
		query.setResultList(resultList);
		return new JsonQueryObject<>(query);
	}


	@GetMapping("/listQuestionnaireResultUser")
	@ApiOperation(value = "查询问卷参与结果")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchUserIDs", value = "用户ID", paramType = "query"),
			@ApiImplicitParam(name = "searchQuestionnaireIDs", value = "问卷ID", paramType = "query")
	})
	public JsonQueryObject<QuestionnaireResult> listQuestionnaireResultUser(@ApiIgnore QuestionnaireQuery<QuestionnaireResult> query){
		List<UserOrgInfo> userOrgList = new ArrayList<UserOrgInfo>();
		// A name filter is resolved to user IDs first, and those IDs replace any searchUserIDs
		// sent by the caller. If no user matches, the query is returned without its result list
		// being set.
		if(query.getSearchName()!=null&&!query.getSearchName().equals("")) {

			UserOrgInfoData userOrgInfoData = msOuserFeignClient.listUserOrg(query.getSearchName(),null);
			userOrgList = userOrgInfoData.getData();
			if(userOrgList==null||userOrgList.size()==0) {
				return new JsonQueryObject<>(query);
			}
			List<String> userIdList = new ArrayList<>();
			for (UserOrgInfo userOrg:userOrgList) {
				userIdList.add(userOrg.getUserId());
			}
			query.setSearchUserIDs(userIdList.toArray(new String[0]));
		}
		List<QuestionnaireResult> resultList = questionnaireBasicService.listQuestionnaireResult(query);

		// Without a name filter, org data is fetched for the users found in the results instead.
		if(userOrgList.size()==0) {
			List<String> searchUserIDs = new ArrayList<String>();
			for(QuestionnaireResult result : resultList) {
				searchUserIDs.add(result.getUserID());
			}
			userOrgList = msOuserFeignClient.listUserOrg(searchUserIDs.toArray(new String[0])).getData();
		}
		// The type "1" dictionary is matched against position classes below; the COUNTRY
		// dictionary is turned into a code-to-name map that keeps the first entry when codes
		// repeat.
		List<Dict> dictList = msBasicFeignClient.listDict("1", -1).getData();
		DictQuery cquery = new DictQuery();
		cquery.setPageSize(-1);
		cquery.setQueryDictTypeID("COUNTRY");
		List<com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict> countrydictList = trainingClassBasicService.listDict(cquery);
		Map<String, String> dictMap = countrydictList.stream().collect(Collectors.toMap(com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict::getDictCode, com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict::getDictName, (a1, a2) -> a1));
		// Each result takes the first org record with the same user ID. A non-blank country code
		// on that record is replaced by its dictionary name, or by null when the code is not in
		// the map.
		for(QuestionnaireResult result : resultList) {
			for(UserOrgInfo userOrg : userOrgList) {
				if(result.getUserID().equals(userOrg.getUserId())) {
					//国籍
					if(StringUtils.hasText(userOrg.getCountry())){
						userOrg.setCountry(dictMap.get(userOrg.getCountry()));
					}
					result.setUserOrgInfo(userOrg);
					break;
				}
			}

			// The position class code on the attached org info is looked up in the type "1"
			// dictionary, and the first matching entry's name is stored.
			for(Dict dict:dictList) {
				if(dict.getDictCode().equals(result.getUserOrgInfo().getPositionClass())) {
					result.getUserOrgInfo().setPositionClassName(dict.getDictName());
					break;
				}
			}
		}
		query.setResultList(resultList);
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/listQuestionnaireResultNum")
	@ApiOperation(value = "查询问卷参与结果")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchUserIDs", value = "用户ID", paramType = "query"),
			@ApiImplicitParam(name = "searchQuestionnaireIDs", value = "问卷ID", paramType = "query")
	})
	public JsonQueryObject<Questionnaire> listQuestionnaireResultNum(@ApiIgnore QuestionnaireQuery<Questionnaire> query){
		// Returns per-questionnaire participation figures as computed by the service.
		List<Questionnaire> resultList = questionnaireBasicService.listQuestionnaireResultNum(query);
		query.setResultList(resultList);
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/getJoinExtendByQuestion")
	@ApiOperation(value = "根据问卷IDs获取对应用户参与度")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchQuestionnaireIDs", value = "问卷ID", paramType = "query")
	})
	public JsonQueryObject<QuestionnaireJoinExtend> getJoinExtendByQuestion(@ApiIgnore QuestionnaireQuery<QuestionnaireJoinExtend> query){
		// Page size is set to -1 whatever the caller sent, before the service is called.
		query.setPageSize(-1);
		List<QuestionnaireJoinExtend> resultList = questionnaireBasicService.getJoinExtendByQuestion(query);
		query.setResultList(resultList);
		return new JsonQueryObject<>(query);
	}
	
	

}
