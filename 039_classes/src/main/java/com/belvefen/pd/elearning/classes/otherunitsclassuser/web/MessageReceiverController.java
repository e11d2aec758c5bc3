/*
 * Accepts POSTed state-change notices and, only when the model code is otheruseraudit, stores
 * toState as the audit state of the other-unit class user whose ID arrives as businessID. The same
 * model code is the one OtherUnitsClassUserController.reportClassUser passes to
 * fsmFeignClient.transfer.
 */
package com.belvefen.pd.elearning.classes.otherunitsclassuser.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUser;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/otheruserstate")
@Api(tags="接收消息接口")
public class MessageReceiverController {
	@Autowired
	private OtherUnitsClassUserService otherUnitsClassUserService;

	/**
	 * 修改外单位培训班用户状态
	 */
	@PostMapping
	@ApiOperation(value = "修改外单位培训班用户状态")
	@ApiImplicitParams({ @ApiImplicitParam(name = "modelCode", value = "类型编码", paramType = "query"),
			@ApiImplicitParam(name = "businessID", value = "考试ID", paramType = "query"),
			@ApiImplicitParam(name = "fromState", value = "起始状态", paramType = "query"),
			@ApiImplicitParam(name = "toState", value = "下一状态", paramType = "query") })
	public JsonObject<Object> changExanState(@RequestParam("modelCode") String modelCode,
			@RequestParam("businessID") String businessID, @RequestParam("fromState") String fromState,
			@RequestParam("toState") Integer toState) {
		// Any other modelCode leaves the data untouched but still gets a success reply, so the
		// sender cannot tell a handled notice from an ignored one.
		if ("otheruseraudit".equals(modelCode)) {
			// Only the ID and audit state are set on this new entity; every other field stays at
			// its default when it is handed to updateOtherUnitsClassUser.
			OtherUnitsClassUser classUser = new OtherUnitsClassUser();
			classUser.setClassUserID(businessID);
			classUser.setAuditState(toState);
			otherUnitsClassUserService.updateOtherUnitsClassUser(classUser);
		}
		return new JsonSuccessObject();
	}

}
