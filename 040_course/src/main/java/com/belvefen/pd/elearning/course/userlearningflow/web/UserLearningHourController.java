/*
 * Looks up the learning duration of the calling user, taken from the authService.USERID header,
 * and returns the service's map in a success response.
 */
package com.belvefen.pd.elearning.course.userlearningflow.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/userLearningHour")
@Api("用户学习时长")
public class UserLearningHourController {

	@Autowired
	private UserLearningFlowService userLearningFlowService;
	
	/**
	 * The user comes only from the header, so this endpoint gives a client no parameter for naming
	 * a different user.
	 */
	@GetMapping(value = "/getUserLearnHour")
	@ApiOperation("/获取用户学习时长")
	@ApiImplicitParams({
	})
	public JsonObject<Object> getUserLearnHour(@ApiParam(name = "authService.USERID", value = "用户ID",required = true) @RequestHeader(name = "authService.USERID") String userID) {
		// Keys and values are typed Object, so the response shape is whatever the service puts
		// into the map.
		Map<Object, Object> userLearnHour = userLearningFlowService.getUserLearnHour(userID);
		return new JsonSuccessObject(userLearnHour);
	}
	
	
}
