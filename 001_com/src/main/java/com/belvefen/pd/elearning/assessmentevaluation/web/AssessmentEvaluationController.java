/*
 * Admin workbench endpoint that reports how often each rating level was given. It first resolves
 * an assessment to its plan and applicant, then delegates the counting to the evaluation service.
 */
package com.belvefen.pd.elearning.assessmentevaluation.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.assessmentevaluation.service.AssessmentEvaluationService;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessment;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 考核评价控制层
 *
 */
@RestController
@RequestMapping("/workbench/assessmentEvaluation")
@Api(tags="考核评价")
public class AssessmentEvaluationController{

	@Autowired
	private AssessmentEvaluationService assessmentEvaluationService;
	@Autowired
	private TeacherEthicsAssessmentService teacherEthicsAssessmentService;
	
	@GetMapping("/stat")
	@ApiOperation("获得互评统计")
	@ApiImplicitParams({@ApiImplicitParam(name = "assessmentId",value = "查询考核ID",paramType = "query")})
	public JsonObject<Object> getEvaluationNumber(String assessmentId){

		// The assessment is looked up only to get its plan id and applicant user id. An unknown id
		// makes the next line fail on null.
		TeacherEthicsAssessment assessment = teacherEthicsAssessmentService.getAssessment(assessmentId);
		// The response body is the level-code map built by getEvaluationNumber, keyed in
		// dictionary order, with a count and reason list for every level.
		return new JsonSuccessObject(assessmentEvaluationService.getEvaluationNumber(assessment.getPlanId(),assessment.getApplicatUserId()));
	}
	
}
