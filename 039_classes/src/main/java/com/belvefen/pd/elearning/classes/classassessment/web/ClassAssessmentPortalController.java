/*
 * Lists class assessments for the signed-in user on the portal, querying only assessments whose
 * state is 1. Each result is labelled not started, in progress or ended by comparing its dates
 * with the current time. The questionnaire service is then asked, in one call, for this user's
 * results on the collected questionnaire IDs. The submit state and date are copied onto the
 * matching assessments before the query returns with its list.
 */
package com.belvefen.pd.elearning.classes.classassessment.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentQuery;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Question;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/classassessment")
@Api(tags = "班级评估前台")
public class ClassAssessmentPortalController {

	@Autowired
	private ClassAssessmentService classAssessmentService;
	
	@Autowired
	private MsQuestionnaireFeignClient msQuestionnaireFeignClient;

	@GetMapping
	@ApiOperation(value = "分页查询班级评估信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
			@ApiImplicitParam(name = "searchAssessmentType", value = "评估类型", paramType = "query"),
			@ApiImplicitParam(name = "searchStartDate", value = "评估开始时间", paramType = "query"),
			@ApiImplicitParam(name = "searchEndDate", value = "评估结束时间", paramType = "query"),
			@ApiImplicitParam(name = "searchAssessmentState", value = "评估开始状态    1未开始   2进行中   3已结束", paramType = "query")
	})
	public JsonQueryObject<ClassAssessment> listClassAssessment(@ApiIgnore ClassAssessmentQuery query,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
		// The state filter is forced to 1 whatever the request sent. The current time goes on the
		// query only when the caller asks for an assessment state, so the service can filter on
		// it.
		query.setSearchState(1);
		if(query.getSearchAssessmentState()!=null) {
			query.setSearchAssessmentDate(new Date());
		}
		List<ClassAssessment> resultList = classAssessmentService.listClassAssessment(query);
		List<String>questionnaireIDs=new ArrayList<>();
		// One captured time is used for every row. The end check runs after the start check, so it
		// overrides it. Example: a start tomorrow gives 1, an end yesterday gives 3, and neither
		// gives 2.
		Date date = new Date();
		for(ClassAssessment classAssessment:resultList) {
			classAssessment.setAssessmentState(2);
			if(classAssessment.getStartDate()!=null && classAssessment.getStartDate().after(date)){
				classAssessment.setAssessmentState(1);
			}
			if(classAssessment.getEndDate()!=null && classAssessment.getEndDate().before(date)){
				classAssessment.setAssessmentState(3);
			}
			// Null or empty questionnaire IDs are skipped, so the remote call happens only when at
			// least one non-empty ID exists.
			if(classAssessment.getQuestionnaireID()!=null && !classAssessment.getQuestionnaireID().equals("")) {				
				questionnaireIDs.add(classAssessment.getQuestionnaireID());
			}
		}
		if(questionnaireIDs.size()>0) {			
			//检查是否填写问卷
			FeignListDate<Question> feignListDate = msQuestionnaireFeignClient.listQuestionnaireResult(new String[] {userID}, questionnaireIDs.toArray(new String[questionnaireIDs.size()]));
			for (ClassAssessment classAssessment : resultList) {
				for (Question questionnaireResult : feignListDate.getData()) {
					// A result counts only when it belongs to this user and to the same
					// questionnaire. The first match wins, and assessments without a match keep
					// the submit fields the service returned.
					if (userID.equals(questionnaireResult.getUserID()) && questionnaireResult.getQuestionnaireID().equals(classAssessment.getQuestionnaireID())) {
						classAssessment.setSubmitState(questionnaireResult.getSubmitState());
						classAssessment.setSubmitDate(questionnaireResult.getSubmitDate());
						break;
					}
				}
			}
		}
		query.setResultList(resultList);
		return  new JsonQueryObject(query);
	}
}
