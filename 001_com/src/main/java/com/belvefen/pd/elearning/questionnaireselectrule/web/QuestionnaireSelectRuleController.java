/*
 * Exposes create, update, delete, fetch and list for select rules as REST endpoints under
 * /workbench/questionnaireselectrule. Each endpoint hands its bound arguments to
 * QuestionnaireSelectRuleService and wraps the result in the shared JSON envelope types. Rule
 * objects and queries are bound from request parameters rather than from a JSON body. The Swagger
 * annotations list those parameters by hand because @ApiIgnore hides the bound object from the
 * generated docs.
 */
package com.belvefen.pd.elearning.questionnaireselectrule.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.questionnaireselectrule.service.QuestionnaireSelectRule;
import com.belvefen.pd.elearning.questionnaireselectrule.service.QuestionnaireSelectRuleQuery;
import com.belvefen.pd.elearning.questionnaireselectrule.service.QuestionnaireSelectRuleService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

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
@RequestMapping("/workbench/questionnaireselectrule")
@Api(tags="问卷抽人规则")
public class QuestionnaireSelectRuleController {

	@Autowired
	private QuestionnaireSelectRuleService questionnaireSelectRuleService;

	@ApiOperation(value="新增问卷抽人规则")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "id", value = "Id", paramType = "query"),
			@ApiImplicitParam(name = "title", value = "标题", paramType = "query"),
			@ApiImplicitParam(name = "describe", value = "描述", paramType = "query"),
			@ApiImplicitParam(name = "rule", value = "规则", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addQuestionnaireSelectRule(@ApiIgnore QuestionnaireSelectRule questionnaireSelectRule,@RequestHeader(name = "authService.USERID")String userID) {
		// The rule parameter has no @RequestBody, so Spring fills it from request parameters
		// matched by property name.
		questionnaireSelectRuleService.addQuestionnaireSelectRule(questionnaireSelectRule);
		// Returns the same instance that was passed to the service, so anything the insert writes
		// onto it appears in the response.
		return new JsonSuccessObject(questionnaireSelectRule);
	}

	@ApiOperation(value = "更新问卷抽人规则")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "id", value = "Id", paramType = "query"),
			@ApiImplicitParam(name = "title", value = "标题", paramType = "query"),
			@ApiImplicitParam(name = "describe", value = "描述", paramType = "query"),
			@ApiImplicitParam(name = "rule", value = "规则", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateQuestionnaireSelectRule(@ApiIgnore QuestionnaireSelectRule questionnaireSelectRule) {
		// Update binds the same way as add: parameters that are left out stay null on the bound
		// object, and the mapper statement's handling of those nulls decides whether they
		// overwrite stored values.
		questionnaireSelectRuleService.updateQuestionnaireSelectRule(questionnaireSelectRule);
		return new JsonSuccessObject(questionnaireSelectRule);
	}

	@ApiOperation(value = "批量删除问卷抽人规则")
	@ApiImplicitParams(@ApiImplicitParam(name="ids",value="问卷抽人规则ID",paramType="query",allowMultiple = true))
	@DeleteMapping
	public JsonObject<Object> deleteQuestionnaireSelectRule(String[] ids) {
		// The ids arrive as a repeated query parameter; for example, ?ids=a&ids=b binds to ["a",
		// "b"].
		questionnaireSelectRuleService.deleteQuestionnaireSelectRule(ids);
		// Returns the shared SUCCESS constant whatever number of rows was removed, including zero.
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "根据问卷抽人规则ID查询问卷抽人规则信息")
	@GetMapping("/{id}")
	public JsonObject<QuestionnaireSelectRule> getQuestionnaireSelectRule(@PathVariable("id")String id) {
		// For an unknown id, MyBatis returns null, which is wrapped as is in a success envelope.
		QuestionnaireSelectRule questionnaireSelectRule = questionnaireSelectRuleService.getQuestionnaireSelectRule(id);
		return new JsonSuccessObject(questionnaireSelectRule);
	}

	@GetMapping("/list")
	@ApiOperation("分页查询问卷抽人规则信息")
	@ApiImplicitParams(@ApiImplicitParam(name = "searchId",value = "查询Id",paramType = "query"))
	public JsonQueryObject<QuestionnaireSelectRule> listQuestionnaireSelectRule(@ApiIgnore QuestionnaireSelectRuleQuery query){
		List<QuestionnaireSelectRule> list = questionnaireSelectRuleService.listQuestionnaireSelectRule(query);
		// The result list is stored on the query object itself, and JsonQueryObject wraps that
		// query, which now carries both its search fields and the results.
		query.setResultList(list);
		return new JsonQueryObject(query);
	}
}
