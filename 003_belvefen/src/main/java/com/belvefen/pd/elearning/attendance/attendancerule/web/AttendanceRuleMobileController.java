/*
 * Gives mobile clients a single attendance rule, looked up by object ID or object code through the
 * same service list query the workbench controller uses.
 */
package com.belvefen.pd.elearning.attendance.attendancerule.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRule;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleQuery;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleService;

import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/mobile/attendanceRule")
public class AttendanceRuleMobileController {

	@Autowired
	private AttendanceRuleService attendanceRuleService;

	/**
	 * 分页查询考勤规则信息
	 * 
	 * @param query 参数对象
	 * @return
	 */
	@GetMapping("/getByObject")
	@ApiOperation(value = "分页查询考勤规则信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchObjectID", value = "查询对象ID", paramType = "query"),
			@ApiImplicitParam(name = "searchObjectCode", value = "查询对象编码", paramType = "query")
	})
	public JsonObject<AttendanceRule> listAttendanceRule(@ApiIgnore AttendanceRuleQuery query) {

		List<AttendanceRule> list = attendanceRuleService.listAttendanceRule(query);
		// Unlike the workbench lookup by object ID, a null or empty result returns an error object
		// saying the sign-in rule does not exist. When there are several matches, only the first
		// is returned; for example, two rules for one object yield just the first, in the DAO's
		// order.
		if(list!=null && !list.isEmpty()) {
			return new JsonSuccessObject(list.get(0));
		}
		return new JsonErrorObject("签到规则不存在");
	}
}
