/*
 * Returns learning-time totals for users named by ID or by login name within a timestamp range;
 * the API description gives the unit as seconds. The parameters are passed straight to the
 * service, and its list is wrapped in a success response; no checks happen here.
 */
package com.belvefen.pd.elearning.course.userlearningflow.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningCount;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/open/userLearningFlow")
@Api(tags = "用户学习流水Portal免过滤")
public class UserLearningFlowPortalOpenController {

	@Autowired
	private UserLearningFlowService userLearningFlowService;

	/**
	 * userIDs and loginIDs are optional repeated query parameters, and either may arrive null. The
	 * rule that they cannot both be empty is not checked in this method.
	 */
	@GetMapping
	@ApiOperation("查询指定用户(userIDs及loginIDs不能同时为空)学习流水统计情况，单位为秒")
	@ApiImplicitParams({ @ApiImplicitParam(name = "userIDs", value = "用户ID数组", paramType = "query", allowMultiple = true, required = false),
			@ApiImplicitParam(name = "loginIDs", value = "登录名数组", paramType = "query", allowMultiple = true, required = false),
			@ApiImplicitParam(name = "startTimeStamp", value = "开始时间时间戳", paramType = "query", required = true),
			@ApiImplicitParam(name = "endTimeStamp", value = "结束时间时间戳", paramType = "query", required = true), })
	public JsonObject<List<UserLearningCount>> listUserLearningFlow(@RequestParam(name = "userIDs", required = false) String[] userIDs,
			@RequestParam(name = "loginIDs", required = false) String[] loginIDs,
			long startTimeStamp, long endTimeStamp) {
		// The timestamps are primitive long, so they cannot bind to null. A request that omits
		// either one fails before reaching the service.
		List<UserLearningCount> list = userLearningFlowService.getUserLearningCount(userIDs,loginIDs,startTimeStamp,endTimeStamp);
		return new JsonSuccessObject(list);
	}
}
