/*
 * Portal endpoint through which a student submits a thesis for a class assessment. The student is
 * taken from the authService.USERID request header, not from the form. Any existing record for
 * that student and assessment is deleted first, and then a new one is added through the service,
 * which marks it enabled and dates it. A resubmission therefore replaces the earlier record, and
 * its score and comment are discarded.
 */
package com.belvefen.pd.elearning.classes.classassesuserthesis.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classassesuserthesis.service.ClassAssesUserThesis;
import com.belvefen.pd.elearning.classes.classassesuserthesis.service.ClassAssesUserThesisService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/classassesface/classAssesUserThesis")
@Api(tags = "PC端班级考核学员论文")
public class PCClassAssesUserThesisController {
	
	@Autowired
	private ClassAssesUserThesisService classAssesUserThesisService;
	
	@ApiOperation("新增班级考核学员论文")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "userThesisID", value = "学员论文ID", paramType = "query"),
		@ApiImplicitParam(name = "classAssesID", value = "班级考核ID", paramType = "query"),
		@ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query"),
		@ApiImplicitParam(name = "thesisTitle", value = "论文标题", paramType = "query"),
		@ApiImplicitParam(name = "thesisFileID", value = "论文", paramType = "query"),
		})
	@PostMapping
	public JsonObject<Object> addClassAssesUserThesis(@ApiIgnore ClassAssesUserThesis classAssesUserThesis,@RequestHeader(name = "authService.USERID")String userID){
		ClassAssesUserThesis byCheckIDAndUserID
				= classAssesUserThesisService.getByCheckIDAndUserID(userID, classAssesUserThesis.getClassAssesID());
		// A resubmission is handled as delete then add rather than as an update, so the new record
		// gets a fresh creation date from the service.
		if(byCheckIDAndUserID!=null){
			classAssesUserThesisService.deleteClassAssesUserThesis(new String[]{byCheckIDAndUserID.getUserThesisID()});
		}
		// The header user overrides any userID in the form. Score and comment are cleared so that
		// a submission never arrives already graded; grading goes through the workbench
		// changeScore endpoint.
		classAssesUserThesis.setUserID(userID);
		classAssesUserThesis.setThesisScore(null);
		classAssesUserThesis.setThesisComment(null);
		classAssesUserThesisService.addClassAssesUserThesis(classAssesUserThesis);
		// The response returns the object as saved, including the enabled flag and creation date
		// that the service set on it.
		return new JsonSuccessObject(classAssesUserThesis);
	}
	

}
