/*
 * Exposes read-only endpoints over questionnaire results, each filling the incoming query's result
 * list and wrapping the query in a JsonQueryObject. Most endpoints forward to
 * QuestionnaireBasicService. listQuestionnaireResultUser also calls the user-organisation client
 * to turn a name filter into user IDs and to attach each result's organisation data, and the
 * basic-data client for dictionary entries that supply position class names.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/questionnaireBaseic")
@Api(value="公共服务")
public class QuestionbaseicController {
	@Autowired
	private QuestionnaireBasicService questionnaireBasicService;

	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	@Autowired
	private MsBasicFeignClient msBasicFeignClient;



	
	
	
	@GetMapping(value="/getQuestionInfo")
	@ApiOperation("分页查询问卷列表信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchUserIDs", value = "用户ID",paramType = "query"),
		@ApiImplicitParam(name = "searchQuestionIDs", value = "问卷ID",paramType = "query"),
	})
	public JsonQueryObject<QuestionnaireResult> listQuestionnaireBasic(@ApiIgnore QuestionnaireQuery<QuestionnaireResult> query){

		 List<QuestionnaireResult> resultList = new ArrayList<QuestionnaireResult>();
		 // Makes one listUserAnswer call for each questionnaire/user pair, and keeps a pair only
		 // if that user has at least one answer row for that questionnaire.
		 for (String questionnaireID : query.getSearchQuestionIDs()) {
			 for (String userID : query.getSearchUserIDs()) {
				 // Each kept result carries only the questionnaire and user IDs, not the answers
				 // themselves.
				 QuestionnaireResult result = new QuestionnaireResult();
				 Map<String, String> questMap= questionnaireBasicService.listUserAnswer(questionnaireID, userID);
				 if (!questMap.isEmpty()) {
						result.setQuestionnaireID(questionnaireID);
						result.setUserID(userID);
						resultList.add(result);
				 }
			 }
		}

		 query.setResultList(resultList);
		return new JsonQueryObject<QuestionnaireResult>(query);
	}
	
	
	@GetMapping(value="/listQuestionnaireResult")
	@ApiOperation("查询问卷参与结果")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchUserIDs", value = "用户ID",paramType = "query"),
		@ApiImplicitParam(name = "searchQuestionnaireIDs", value = "问卷ID",paramType = "query"),
	})
	public JsonQueryObject<QuestionnaireResult> listQuestionnaireResult(@ApiIgnore QuestionnaireQuery<QuestionnaireResult> query){
		List<QuestionnaireResult> resultList = questionnaireBasicService.listQuestionnaireResult(query);

		 query.setResultList(resultList);
		return new JsonQueryObject<QuestionnaireResult>(query);
	}

	@GetMapping(value="/listQuestionnaireResultUser")
	@ApiOperation("查询问卷参与结果")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchUserIDs", value = "用户ID",paramType = "query"),
		@ApiImplicitParam(name = "searchQuestionnaireIDs", value = "问卷ID",paramType = "query"),
	})
	public JsonQueryObject<QuestionnaireResult> listQuestionnaireResultUser(@ApiIgnore QuestionnaireQuery<QuestionnaireResult> query){
		List<UserOrgInfo> userOrgList =new ArrayList<UserOrgInfo>();
		// A non-empty name filter is resolved to user IDs first, and those IDs replace any user
		// IDs the client sent.
		if (query.getSearchName()!=null && !query.getSearchName().equals("")) {
			UserOrgInfoData userOrgInfoData = msOuserFeignClient.listUserOrg(query.getSearchName(),null);
			userOrgList = userOrgInfoData.getData();
			if (userOrgList==null || userOrgList.size()==0) {
				// When no user matches the name, the query is returned without a result list being
				// set.
				return new JsonQueryObject<QuestionnaireResult>(query);
			}
			
			List<String> userIdList = new ArrayList<String>();
			for (UserOrgInfo userOrg:userOrgList) {
				userIdList.add(userOrg.getUserId());
			}
			query.setSearchUserIDs(userIdList.toArray(new String[] {}));
		}
		
		List<QuestionnaireResult> resultList = questionnaireBasicService.listQuestionnaireResult(query);
		
		// With no name filter, organisation data is fetched afterwards for exactly the users
		// present in the results.
		if (userOrgList.size()==0 ) {
			List<String> searchUserIDs = new ArrayList<String>();
			for (QuestionnaireResult result:resultList) {
				searchUserIDs.add(result.getUserID());
			}
			userOrgList = msOuserFeignClient.listUserOrg(searchUserIDs.toArray(new String[] {})).getData();
		}
		
	
		// Dictionary type "1" supplies the names that are matched against each user's position
		// class code.
		List<Dict> dictList = msBasicFeignClient.listDict("1",-1).getData();
		

		// Each result takes the first organisation entry whose user ID matches, and that entry's
		// position class name is then filled in from the first dictionary entry with a matching
		// code.
		for (QuestionnaireResult result:resultList) {	
			for (UserOrgInfo userOrg:userOrgList) {
				if (result.getUserID().equals(userOrg.getUserId())) {
					result.setUserOrgInfo(userOrg);
					break;
				}
			}
			for(Dict dict:dictList) {
				if(dict.getDictCode().equals(result.getUserOrgInfo().getPositionClass())) {
					result.getUserOrgInfo().setPositionClassName(dict.getDictName());
					break;
				}
			}
			
		}
		
		
		 query.setResultList(resultList);
		return new JsonQueryObject<QuestionnaireResult>(query);
	}
	
	@GetMapping(value="/listQuestionnaireResultNum")
	@ApiOperation("查询问卷参与结果")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchUserIDs", value = "用户ID",paramType = "query"),
		@ApiImplicitParam(name = "searchQuestionnaireIDs", value = "问卷ID",paramType = "query"),
	})
	public JsonQueryObject<Questionnaire> listQuestionnaireResultNum(@ApiIgnore QuestionnaireQuery<Questionnaire> query){
		List<Questionnaire> resultList = questionnaireBasicService.listQuestionnaireResultNum(query);
		
		 query.setResultList(resultList);
		return new JsonQueryObject<Questionnaire>(query);
	}

	@GetMapping(value="/getJoinExtendByQuestion")
	@ApiOperation("根据问卷IDs获取对应用户参与度")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchQuestionnaireIDs", value = "问卷ID",paramType = "query"),
	})
	public JsonQueryObject<QuestionnaireJoinExtend> getJoinExtendByQuestion(@ApiIgnore QuestionnaireQuery<QuestionnaireJoinExtend> query){
		// The page size is set to -1 before the service call, overriding whatever value the client
		// sent.
		query.setPageSize(-1);
		List<QuestionnaireJoinExtend> resultList = questionnaireBasicService.getJoinExtendByQuestion(query);
		query.setResultList(resultList);
		return new JsonQueryObject<QuestionnaireJoinExtend>(query);
	}

}
