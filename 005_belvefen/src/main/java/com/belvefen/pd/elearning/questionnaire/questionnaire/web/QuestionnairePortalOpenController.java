/*
 * Serves an open portal listing of questionnaires: it turns the optional begin and end date
 * strings into Date values on the same query object, restricts the search to enabled records, asks
 * QuestionnaireService for the matching list and returns the query, now holding the results,
 * wrapped in a JsonQueryObject.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireQuery;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/open/questionnaire")
@Api(value = "问卷管理")
public class QuestionnairePortalOpenController{

	@Autowired
	private QuestionnaireService questionnaireService;

	@GetMapping
	@ApiOperation(value = "分页查询问卷管理信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchQuestionnaireName", value = "查询问卷名称", paramType = "query"),
		@ApiImplicitParam(name = "searchQuestionnaireState", value = "查询问卷状态", paramType = "query"),
		@ApiImplicitParam(name = "searchQuestionnaireType", value = "查询问卷类型", paramType = "query"),
		@ApiImplicitParam(name = "searchQuestionnaireWay", value = "查询问卷方式", paramType = "query"),
		@ApiImplicitParam(name = "searchBeginDateStr", value = "查询开始时间", paramType = "query"),
		@ApiImplicitParam(name = "searchEndDateStr", value = "查询结束时间", paramType = "query"),
		@ApiImplicitParam(name = "searchQuestionnaireOrder", value = "查询问卷顺序", paramType = "query"),
		@ApiImplicitParam(name = "searchAnswerWay", value = "查询答题方式", paramType = "query"),
		@ApiImplicitParam(name = "searchResultShowWay", value = "查询结果展示方式", paramType = "query"),
		@ApiImplicitParam(name = "searchOperator", value = "查询启动人", paramType = "query"),
		@ApiImplicitParam(name = "searchOperatorID", value = "查询启动人ID", paramType = "query"),
		@ApiImplicitParam(name = "searchAnswerShowWay", value = "查询答案排列方式", paramType = "query"),
		@ApiImplicitParam(name = "searchState", value = "查询状态", paramType = "query"),
		@ApiImplicitParam(name = "searchIsEnable", value = "查询是否有效", paramType = "query"),
		@ApiImplicitParam(name = "searchCreateUser", value = "查询创建人", paramType = "query"),
		@ApiImplicitParam(name = "searchCreateDate", value = "查询创建时间", paramType = "query"),
		@ApiImplicitParam(name = "searchScopeCode", value = "查询权限编码", paramType = "query")
	})
	public JsonQueryObject<Questionnaire> listQuestionnaire(@ApiIgnore QuestionnaireQuery query) throws Exception{
		// The pattern has minute precision and no seconds, so a begin or end string must include
		// both date and time; a string that does not match makes parse throw a ParseException,
		// which leaves the method through its throws clause and the service is never called.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// A null or empty string leaves searchBeginDate unset, so the service gets no lower time
		// bound rather than a parse failure.
		if(query.getSearchBeginDateStr()!=null&&!"".equals(query.getSearchBeginDateStr())) {
			Date searchBeginDate=sdf.parse(query.getSearchBeginDateStr());
			query.setSearchBeginDate(searchBeginDate);
		}
		// The end bound follows the same rule: it is converted only when present and non-empty,
		// and is otherwise left unset.
		if(query.getSearchEndDateStr()!=null&&!"".equals(query.getSearchEndDateStr())) {
			Date searchEndDate=sdf.parse(query.getSearchEndDateStr());
			query.setSearchEndDate(searchEndDate);
		}
		// Whatever searchIsEnable the caller sent is overwritten with 1 before the query runs, so
		// this open endpoint only ever searches records with that flag.
		query.setSearchIsEnable(1);
		List<Questionnaire> list = questionnaireService.listQuestionnaire(query);
		// The results are stored back on the query so that JsonQueryObject, which is built from
		// the query, returns them together with the query's own paging and search fields.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}
}
