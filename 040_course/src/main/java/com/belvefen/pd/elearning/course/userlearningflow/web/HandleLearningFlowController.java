/*
 * When the user ID header is exactly "-1", reads the temporary learning-flow rows that match the
 * bound query, passes each to the service's handle method, and then deletes that temporary row by
 * its ID. For any other header value the call does nothing and still returns success.
 */
package com.belvefen.pd.elearning.course.userlearningflow.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.userlearningflow.service.HandleLearningFlowService;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowQuery;
import com.belvefen.pd.elearning.course.userlearningflow.web.model.UserLearningFlowModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/course/handlelearningflow")
@Api("处理更新出错的学习流水")
public class HandleLearningFlowController {

	@Autowired
	private HandleLearningFlowService handleLearningFlowService;
	
	@GetMapping
	@ApiOperation("分页查询学习流水信息")
	@ApiImplicitParams({})
	public JsonObject<Object> listUserLearningFlow(@ApiIgnore UserLearningFlowQuery<UserLearningFlowModel> query,
			@ApiParam(name = "authService.USERID", value = "当前用户ID",required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
		// The comparison is made on the raw header value. The header is required, so Spring
		// rejects a request without it before this method runs.
		if(userID.equals("-1")) {
			List<UserLearningFlowModel> list = handleLearningFlowService.listUserLearningFlowTemp(query);
			
			for(UserLearningFlowModel model:list) {
				// Handle runs before delete. If handle throws, that row stays in the temporary
				// store, the remaining rows are skipped, and the exception leaves the method.
				handleLearningFlowService.handle(model);
				handleLearningFlowService.delUserLearningFlowTemp(new String[] {model.getUserLearningFlowID().toString()});
			}
		}
		return new JsonSuccessObject();
	}

}
