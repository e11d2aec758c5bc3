/*
 * Portal endpoints where users submit their mutual ratings for an assessment and list colleagues
 * with any ratings already saved. Submission writes the ratings through the evaluation service and
 * then updates the assessment's state through the assessment service. Listing delegates entirely
 * to listEvaluation.
 */
package com.belvefen.pd.elearning.assessmentevaluation.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.assessmentevaluation.service.AssessmentEvaluationService;
import com.belvefen.pd.elearning.assessmentevaluation.web.model.SubmitModel;
import com.belvefen.pd.elearning.teacherEthicsAssessment.Enum.State;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessment;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 考核评价门户控制层
 *
 */
@RestController
@RequestMapping("/portal/assessmentEvaluation")
@Api(tags="考核评价")
public class PortalAssessmentEvaluationController {

	@Autowired
	private AssessmentEvaluationService assessmentEvaluationService;
	@Autowired
	private TeacherEthicsAssessmentService teacherEthicsAssessmentService;
	
	@PostMapping("/submit")
	@ApiOperation("提交互评信息")
	public JsonObject<Object> submitAssessmentEvaluation(@RequestBody SubmitModel model){

		// Ratings are saved first, one row per listed user. The state update below runs only if
		// this call returns without throwing.
		assessmentEvaluationService.batchAddEvaluation(model);
		//更新考核状态
		TeacherEthicsAssessment t = new TeacherEthicsAssessment();
		t.setAssessmentId(model.getAssessmentId());
		// Only the assessment ID and state are set on this fresh object before it is handed to
		// updateAssessment.
		t.setState(State.REJECT_STATE.getValue());
		teacherEthicsAssessmentService.updateAssessment(t);
		
		return new JsonSuccessObject();
	}

	@GetMapping("/list")
	@ApiOperation("获得互评信息")
	@ApiImplicitParams({@ApiImplicitParam(name = "assessmentId",value = "查询考核ID",paramType = "query")})
	public JsonObject<Object> listAssessmentEvaluation(String assessmentId){

		// Returns every colleague in the assessment's system except the applicant, each with a
		// rating and reason only if one has been saved.
		return new JsonSuccessObject(assessmentEvaluationService.listEvaluation(assessmentId));
	}

}
