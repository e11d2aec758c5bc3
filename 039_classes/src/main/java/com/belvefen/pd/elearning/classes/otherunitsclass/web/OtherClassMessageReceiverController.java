/*
 * Receives state-change messages by POST at /workbench/otherclassstate. When modelCode equals
 * OtherUnitsClass.OTHER_CLASS_AUDIT_CODE, it writes toState into the report state of the class
 * whose ID is businessID. Any other modelCode is ignored. Either way the caller gets a success
 * response.
 */
package com.belvefen.pd.elearning.classes.otherunitsclass.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.otherunitsclass.service.OtherUnitsClass;
import com.belvefen.pd.elearning.classes.otherunitsclass.service.OtherUnitsClassService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 修改外部单位培训班相关状态
 * @Description: 接收消息接口
 */
@RestController
@RequestMapping("/workbench/otherclassstate")
@Api(tags = "接收消息接口")
public class OtherClassMessageReceiverController {

	@Autowired
	private OtherUnitsClassService otherUnitsClassService;
	
	@PostMapping
	@ApiOperation(value = "修改外单位培训班状态")
	@ApiImplicitParams({ @ApiImplicitParam(name = "modelCode", value = "类型编码", paramType = "query"),
		@ApiImplicitParam(name = "businessID", value = "考试ID", paramType = "query"),
		@ApiImplicitParam(name = "fromState", value = "起始状态", paramType = "query"),
		@ApiImplicitParam(name = "toState", value = "下一状态", paramType = "query") })
	public JsonObject<Object> changExanState(@RequestParam("modelCode") String modelCode,@RequestParam("businessID")  String businessID,@RequestParam("fromState") String fromState,@RequestParam("toState") Integer toState){
		
		// Calling equals on the constant keeps a null modelCode from throwing. A mismatch skips
		// the update entirely.
		if(OtherUnitsClass.OTHER_CLASS_AUDIT_CODE.equals(modelCode)) {
			// A new instance leaves every other field null, so only the ID and the report state go
			// to the update.
			OtherUnitsClass otherUnitsClass = new OtherUnitsClass();
			otherUnitsClass.setClassID(businessID);
			otherUnitsClass.setStateReport(toState);
			otherUnitsClassService.updateOtherUnitsClass(otherUnitsClass);
		}
		
		// Returned even when modelCode did not match or the update touched no row.
		return new JsonSuccessObject();
	}
	
}
