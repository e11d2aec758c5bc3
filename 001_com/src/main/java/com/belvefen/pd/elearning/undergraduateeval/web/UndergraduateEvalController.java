/*
 * Serves GET /workbench/undergraduateEval and turns an assessment id into an evaluation score. The
 * assessment supplies the plan id and the person's user number, and the plan supplies the year.
 * Both then go to UndergraduateEvalService, whose rounded average is wrapped in a
 * JsonSuccessObject.
 */
package com.belvefen.pd.elearning.undergraduateeval.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlan;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlanService;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessment;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentService;
import com.belvefen.pd.elearning.undergraduateeval.service.UndergraduateEvalService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/undergraduateEval")
@Api(tags = "评教")
public class UndergraduateEvalController {

    @Autowired
    private UndergraduateEvalService undergraduateEvalService;

    @Autowired
    private TeacherEthicsAssessmentService teacherEthicsAssessmentService;

    @Autowired
    private AnnualAssessmentPlanService annualAssessmentPlanService;


    @GetMapping
    @ApiOperation("通过考核id查询某个人的评教分")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "assessmentId", value = "考核Id", paramType = "query"),
    })
    public JsonObject<Object> getEvalScore(String assessmentId) {
        TeacherEthicsAssessment assessment = teacherEthicsAssessmentService.getAssessment(assessmentId);
        AnnualAssessmentPlan annualAssessmentPlan = annualAssessmentPlanService.getAnnualAssessmentPlan(assessment.getPlanId());
        Double evalScore = undergraduateEvalService.getEvalScore(assessment.getUserNumber(), annualAssessmentPlan.getYear());
        return new JsonSuccessObject(evalScore);
    }
}
