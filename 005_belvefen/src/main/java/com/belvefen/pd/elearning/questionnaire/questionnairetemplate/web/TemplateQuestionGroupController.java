/*
 * Exposes REST endpoints under /workbench/templateQuestionGroup for creating, updating, deleting,
 * fetching and listing questionnaire template groups, delegating storage to the group service and
 * the template question service. Deletion first collects the questions whose group ID is among the
 * given IDs and deletes them before deleting the groups. Listing fetches groups and questions
 * separately and attaches each question to the groups with the same group ID. It then collapses
 * repeated group IDs and, when a question type or name filter is given, drops groups left without
 * questions. With no groups it returns the bare question list instead.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestion;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuestionService;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.TemplateQuestionGroup;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.TemplateQuestionGroupQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.TemplateQuestionGroupService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/templateQuestionGroup")
@Api(tags = "调查问卷 -- 模板分组")
public class TemplateQuestionGroupController {

	@Autowired
	private TemplateQuestionGroupService templateQuestionGroupService;
	/**
	 * Used by deletion and listing to find questions by group or by template.
	 */
	@Autowired
	private QuestionnaireTemplateQuestionService questionnaireTemplateQuestionService;

	@ApiOperation("新增调查问卷 -- 模板分组")
	@ApiImplicitParams({ @ApiImplicitParam(name = "groupID", value = "GroupId", paramType = "query"),
			@ApiImplicitParam(name = "groupName", value = "Group名称", paramType = "query"),
			@ApiImplicitParam(name = "templateID", value = "TemplateId", paramType = "query") })
	@PostMapping
	public JsonObject<Object> addTemplateQuestionGroup(@ApiIgnore TemplateQuestionGroup templateQuestionGroup,
			@RequestHeader(name = "authService.USERID") String userID) {

		// The service receives the same bound object that is returned, so any values it sets on it
		// appear in the response.
		templateQuestionGroupService.addTemplateQuestionGroup(templateQuestionGroup);

		return new JsonSuccessObject(templateQuestionGroup);
	}

	@ApiOperation("更新调查问卷 -- 模板分组")
	@ApiImplicitParams({ @ApiImplicitParam(name = "groupID", value = "GroupId", paramType = "query"),
			@ApiImplicitParam(name = "groupName", value = "Group名称", paramType = "query"),
			@ApiImplicitParam(name = "templateID", value = "TemplateId", paramType = "query") })
	@PutMapping
	public JsonObject<Object> updateTemplateQuestionGroup(@ApiIgnore TemplateQuestionGroup templateQuestionGroup) {

		templateQuestionGroupService.updateTemplateQuestionGroup(templateQuestionGroup);

		return new JsonSuccessObject(templateQuestionGroup);
	}

	@ApiOperation("批量删除调查问卷 -- 模板分组")
	@ApiImplicitParams(@ApiImplicitParam(name = "ids", value = "调查问卷 -- 模板分组ID", paramType = "query", allowMultiple = true))
	@DeleteMapping
	public JsonObject<Object> deleteTemplateQuestionGroup(String[] ids) {
		//获取分组下题目编号
		QuestionnaireTemplateQuestionQuery query = new QuestionnaireTemplateQuestionQuery();
		// Matches questions by the group IDs being deleted; ids is bound from the repeated ids
		// query parameter.
		query.setSearchGroupIDs(ids);
		List<QuestionnaireTemplateQuestion> questionList = questionnaireTemplateQuestionService.listQuestionnaireTemplateQuestion(query);
		List<String> questionIDList = new ArrayList<>();
		for(QuestionnaireTemplateQuestion question : questionList){
			questionIDList.add(question.getQuestionID());
		}
		// Skips the delete call when no group has questions, so the service is never handed an
		// empty array.
		if(questionIDList.size() > 0){
			//删除分组下的题目
			questionnaireTemplateQuestionService.deleteQuestionnaireTemplateQuestion(questionIDList.toArray(new String[0]));
		}
		//删除题目
		questionnaireTemplateQuestionService.deleteQuestionnaireTemplateQuestion(ids);
		//删除分组
		templateQuestionGroupService.deleteTemplateQuestionGroup(ids);

		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据调查问卷 -- 模板分组ID查询调查问卷 -- 模板分组信息")
	@ApiImplicitParams(@ApiImplicitParam(name = "templateQuestionGroupID", value = "调查问卷 -- 模板分组ID", paramType = "path"))
	@GetMapping("/{templateQuestionGroupID}")
	public JsonObject<TemplateQuestionGroup> getTemplateQuestionGroup(
			@PathVariable("templateQuestionGroupID") String templateQuestionGroupID) {
		TemplateQuestionGroup templateQuestionGroup = templateQuestionGroupService
				.getTemplateQuestionGroup(templateQuestionGroupID);

		return new JsonSuccessObject(templateQuestionGroup);
	}

	@GetMapping
	@ApiOperation("分页查询调查问卷 -- 模板分组信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchGroupName", value = "查询Group名称", paramType = "query"),
			@ApiImplicitParam(name = "searchTemplateID", value = "查询TemplateId", paramType = "query") })
	public JsonQueryObject<Object> listTemplateQuestionGroup(@ApiIgnore TemplateQuestionGroupQuery query) {
		// The same -1 page size is set on the question query below, and the grouping works on
		// whatever both services return under that setting.
		query.setPageSize(-1);
		List<TemplateQuestionGroup> list = templateQuestionGroupService.listTemplateQuestionGroup(query);
		//新增题目查询条件
		QuestionnaireTemplateQuestionQuery questionQuery = new QuestionnaireTemplateQuestionQuery();
		// Question filters are read from the group query, so one request narrows both lists by
		// template, while type and name narrow only the questions.
		questionQuery.setSearchTemplateID(query.getSearchTemplateID());
		questionQuery.setSearchQuestionType(query.getSearchQuestionType());
		questionQuery.setSearchQuestionName(query.getSearchQuestionName());
		// A filter counts only when it is non-null and non-empty; for example,
		// searchQuestionName="" leaves hasFilter false, so empty groups are kept.
		Boolean hasFilter = false;
		if((query.getSearchQuestionType() != null && !"".equals(query.getSearchQuestionType())) ||( query.getSearchQuestionName() != null && !"".equals(query.getSearchQuestionName()))){
			hasFilter = true;
		}
		questionQuery.setPageSize(-1);
		List<QuestionnaireTemplateQuestion> questionList = questionnaireTemplateQuestionService.listQuestionnaireTemplateQuestion(questionQuery);
		if(list.size() != 0){
			// Each group gets every question with an equal group ID; with G groups and Q questions
			// this makes G×Q comparisons.
			for(TemplateQuestionGroup group : list){
				for (QuestionnaireTemplateQuestion ques : questionList){
					if (group.getGroupID().equals(ques.getGroupID())){
						group.addQuestion(ques);
					}
				}
			}

			//分组合并
			List<TemplateQuestionGroup> resList = new ArrayList<>();
			// Keeps the first group object for each group ID, and a later duplicate only adds its
			// first child to the kept one; for example, groups [A, A, B] become [A, B], with A
			// also gaining the second A's first question.
			for (TemplateQuestionGroup group : list){
				boolean flag = false; // 所查分组是否在存放分组逻辑中 -- false 不存在，true 存在
				for (int i = 0; i < resList.size(); i++) {
					if (resList.get(i).getGroupID().equals(group.getGroupID())) {
						//逻辑存在相同分组
						flag = true;
						//题目存放进分组Group的children中
						resList.get(i).addQuestion((QuestionnaireTemplateQuestion) group.getChildren().get(0));
						break;
					}
				}
				//判断是否存在相同分组
				if (!flag) {
					resList.add(group);
				}
			}
			if(hasFilter){
				for (int i = 0; i < resList.size(); i++) {
					if(resList.get(i).getChildren().size() == 0){
						// Decrementing after the removal stops the next element from being
						// skipped: for [A(empty), B], A is removed at 0, i drops to -1, then 0
						// checks B.
						resList.remove(i);
						i--;
					}
				}
			}
			query.setResultList(resList);
		}else{
			//无分组情况
			query.setCount(questionQuery.getCount());
			query.setResultList(questionList);
		}
		return new JsonQueryObject(query);
	}

}
