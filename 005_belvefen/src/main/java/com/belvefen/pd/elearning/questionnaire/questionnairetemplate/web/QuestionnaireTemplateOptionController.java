/*
 * Exposes create, update, batch delete, fetch-by-ID and list operations for questionnaire template
 * question options over HTTP. Each handler passes its bound input straight to
 * QuestionnaireTemplateOptionService and wraps the outcome in a JSON envelope. Write handlers
 * return the shared JsonSuccessObject.SUCCESS constant whenever the service call returns normally,
 * so a failure reaches the client only as an exception thrown from the service. The handlers keep
 * no state of their own between requests; the injected service is the only shared collaborator.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairetemplate.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOption;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOptionQuery;
import com.belvefen.pd.elearning.questionnaire.questionnairetemplate.service.QuestionnaireTemplateOptionService;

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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * All routes sit under /workbench/questionnaireTemplateOption, and on the base path the HTTP verb
 * alone tells add (POST), update (PUT), delete (DELETE) and list (GET) apart.
 */
@RestController
@RequestMapping("/workbench/questionnaireTemplateOption")
@Api(value = "问卷模板题目选项")
public class QuestionnaireTemplateOptionController {

    @Autowired
    private QuestionnaireTemplateOptionService questionnaireTemplateOptionService;

    /**
     * 添加问卷模板题目选项
     * @param questionnaireTemplateOption 问卷模板题目选项
     * @return
     */
    @ApiOperation("新增问卷模板题目选项")
    @ApiImplicitParams({
            // These Swagger entries only document the query fields; Spring fills the unannotated
            // QuestionnaireTemplateOption argument from request parameters of the same names, so
            // renaming a property would stop it binding even if this list is left unchanged.
            @ApiImplicitParam(name = "optionID", value = "选项ID", paramType = "query"),
            @ApiImplicitParam(name = "optionOrder", value = "选项排序", paramType = "query"),
            @ApiImplicitParam(name = "optionInfo", value = "选项信息", paramType = "query"),
            @ApiImplicitParam(name = "optionScore", value = "选项分值", paramType = "query"),
            @ApiImplicitParam(name = "isOtherWrite", value = "是否可输入", paramType = "query"),
            @ApiImplicitParam(name = "questionID", value = "题目id", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addQuestionnaireTemplateOption(QuestionnaireTemplateOption questionnaireTemplateOption) {
        // No validation happens here; whatever fields the request supplied, including an empty
        // optionID, are passed as-is to the service.
        questionnaireTemplateOptionService.addQuestionnaireTemplateOption(questionnaireTemplateOption);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * 更新问卷模板题目选项
     * @param questionnaireTemplateOption 问卷模板题目选项
     * @return
     */
    @ApiOperation("更新问卷模板题目选项")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "optionID", value = "选项ID", paramType = "query"),
            @ApiImplicitParam(name = "optionOrder", value = "选项排序", paramType = "query"),
            @ApiImplicitParam(name = "optionInfo", value = "选项信息", paramType = "query"),
            @ApiImplicitParam(name = "optionScore", value = "选项分值", paramType = "query"),
            @ApiImplicitParam(name = "isOtherWrite", value = "是否可输入", paramType = "query"),
            @ApiImplicitParam(name = "questionID", value = "题目id", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateQuestionnaireTemplateOption(QuestionnaireTemplateOption questionnaireTemplateOption) {
        // Binding works as in the add handler; which stored option is changed depends on how the
        // service uses the bound optionID.
        questionnaireTemplateOptionService.updateQuestionnaireTemplateOption(questionnaireTemplateOption);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * 删除问卷模板题目选项
     * @param ids 问卷模板题目选项ID
     * @return
     */
    @ApiOperation("批量删除问卷模板题目选项")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "问卷模板题目选项ID", paramType = "query", allowMultiple = true),
    })
    @DeleteMapping
    public JsonObject<Object> deleteQuestionnaireTemplateOption(String[] ids) {
        // Spring collects repeated ids parameters into this array, e.g. ids=a&ids=b gives two
        // entries; an absent parameter leaves the array null for the service to handle.
        questionnaireTemplateOptionService.deleteQuestionnaireTemplateOption(ids);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * 获取问卷模板题目选项
     * @param id 问卷模板题目选项ID
     * @return
     */
    @ApiOperation("根据问卷模板题目选项ID查询问卷模板题目选项信息")
    @ApiImplicitParams({
		// The path segment is passed on as the ID unchanged, and whatever the service returns,
		// including null, is wrapped as success data.
		@ApiImplicitParam(name = "questionnaireTemplateOptionID", value = "问卷模板题目选项ID", paramType = "path"),
    })
    @GetMapping("/{questionnaireTemplateOptionID}")
    public JsonObject<QuestionnaireTemplateOption> getQuestionnaireTemplateOption(@PathVariable("questionnaireTemplateOptionID")String id) {
        QuestionnaireTemplateOption questionnaireTemplateOption = questionnaireTemplateOptionService.getQuestionnaireTemplateOption(id);
        return new JsonSuccessObject<QuestionnaireTemplateOption>(questionnaireTemplateOption);
    }

    /**
     * 问卷模板题目选项列表
     * @param query 问卷模板题目选项查询条件
     * @return
     */
    @GetMapping
    @ApiOperation("分页查询问卷模板题目选项信息")
    @ApiImplicitParams({
        // The search fields are bound onto the query object, which @ApiIgnore hides from the
        // generated docs, so these explicit entries describe it instead.
        @ApiImplicitParam(name = "searchOptionID", value = "查询选项ID", paramType = "query"),
        @ApiImplicitParam(name = "searchOptionOrder", value = "查询选项排序", paramType = "query"),
        @ApiImplicitParam(name = "searchOptionInfo", value = "查询选项信息", paramType = "query"),
        @ApiImplicitParam(name = "searchIsOtherWrite", value = "查询是否可输入", paramType = "query"),
        @ApiImplicitParam(name = "searchQuestionID", value = "查询题目id", paramType = "query")
    })
    public JsonQueryObject<QuestionnaireTemplateOption> listQuestionnaireTemplateOption(@ApiIgnore QuestionnaireTemplateOptionQuery query) {
        // The same query object carries the filter in and the results out: the list is stored back
        // on it, and the whole query, with any paging fields it holds, becomes the response body.
        List<QuestionnaireTemplateOption> list = questionnaireTemplateOptionService.listQuestionnaireTemplateOption(query);
        query.setResultList(list);
        return new JsonQueryObject<QuestionnaireTemplateOption>(query);
    }
}
