/*
 * Serves GET on /workbench/questionnaireTemplate: Spring binds the request parameters into a
 * QuestionnaireTemplateQuery, the service fills its result list, and the same query object goes
 * back wrapped in a JsonQueryObject.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplate;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * The questionnaire templates that the class service lists by type and default flag
 * (MsQuestionnaireFeignClient.listQuestionnaireTemplate).
 */
@RestController
@RequestMapping("/workbench/questionnaireTemplate")
@Api(tags = "调查问卷 -- 模板")
public class QuestionnaireTemplateController {

    @Autowired
    private QuestionnaireTemplateService questionnaireTemplateService;

    @GetMapping
    @ApiOperation("查询问卷模板")
    @ApiImplicitParams({
            // These two entries only document searchTemplateType and searchIsDefault; @ApiIgnore
            // hides the query object itself from Swagger, while binding still uses its properties.
            @ApiImplicitParam(name = "searchTemplateType", value = "问卷类型", paramType = "query"),
            @ApiImplicitParam(name = "searchIsDefault", value = "是否默认使用", paramType = "query")})
    public JsonQueryObject<QuestionnaireTemplate> listQuestionnaireTemplate(@ApiIgnore QuestionnaireTemplateQuery query) {
        // The result list is set on the query rather than returned alone, so the response is built
        // from one object holding both the filters and the rows; the tests read its count and
        // data.
        query.setResultList(questionnaireTemplateService.listQuestionnaireTemplate(query));
        return new JsonQueryObject<>(query);
    }
}
