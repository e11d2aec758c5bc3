/*
 * Exposes attendance rules over REST under the workbench path: create, update, batch delete, fetch
 * by rule ID, fetch by object ID, and list. Each handler binds request parameters into an
 * AttendanceRule or AttendanceRuleQuery, passes it to AttendanceRuleService, and wraps the outcome
 * in the JSON success types. Create and update send back the same rule object the service has
 * filled in, including its QR code file ID.
 */
package com.belvefen.pd.elearning.attendance.attendancerule.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRule;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleQuery;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleService;
import com.belvefen.pd.elearning.attendance.feignclient.qrcode.QRFeignClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/attendanceRule")
@Api(tags = "考勤规则")
public class AttendanceRuleController {

	@Autowired
	private AttendanceRuleService attendanceRuleService;

	@Autowired
	private QRFeignClient qrFeignClient;


	/**
	 * 新增考勤规则
	 * 
	 * @param attendanceRule 参数对象
	 * @return
	 */
	@ApiOperation(value = "新增考勤规则")
	@ApiImplicitParams({
			// These entries document the form fields that bind into the AttendanceRule parameter;
			// the parameter itself is hidden from the generated docs, so these entries are all the
			// API description shows.
			@ApiImplicitParam(name = "attendanceRuleID", value = "考勤规则Id", paramType = "query"),
			@ApiImplicitParam(name = "objectID", value = "对象ID", paramType = "query"),
			@ApiImplicitParam(name = "objectCode", value = "对象编码", paramType = "query"),
			@ApiImplicitParam(name = "ruleType", value = "规则类型", paramType = "query")
	})

	@PostMapping
	public JsonObject<Object> addAttendanceRule(@ApiIgnore AttendanceRule attendanceRule, HttpServletRequest request,
			@RequestHeader(name = "authService.USERID") String userID) {

		// The authService.USERID header is required by the mapping, so Spring rejects a request
		// without it before this call runs.
		this.attendanceRuleService.addAttendanceRule(attendanceRule);

		// Returns the object that was passed to the service, so fields the service set on it, such
		// as the QR code file ID, appear in the response.
		return new JsonSuccessObject(attendanceRule);
	}

	/**
	 * 修改考勤规则
	 * 
	 * @param attendanceRule 参数对象
	 * @return
	 */
	@ApiOperation(value = "更新考勤规则")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "attendanceRuleID", value = "考勤规则Id", paramType = "query"),
			@ApiImplicitParam(name = "objectID", value = "对象ID", paramType = "query"),
			@ApiImplicitParam(name = "objectCode", value = "对象编码", paramType = "query"),
			@ApiImplicitParam(name = "ruleType", value = "规则类型", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateAttendanceRule(@ApiIgnore AttendanceRule attendanceRule) {
		this.attendanceRuleService.updateAttendanceRule(attendanceRule);
		// As with create, the response carries the object after the service has regenerated its QR
		// code and replaced its conditions.
		return new JsonSuccessObject(attendanceRule);
	}

	/**
	 * 删除考勤规则
	 * 
	 * @param ids ids
	 * @return
	 */
	@ApiOperation(value = "批量删除考勤规则")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "ids", value = "考勤规则ID", paramType = "query", allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteAttendanceRule(String[] ids) {
		// The ids arrive as repeated query parameters, and all of them go to the DAO in one call.
		this.attendanceRuleService.deleteAttendanceRule(ids);
		// Returns the shared success constant, so the response reports no count of deleted rows.
		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * 根据考勤规则ID查询考勤规则信息
	 * 
	 * @param attendanceRuleID
	 * @return
	 */
	@ApiOperation(value = "根据考勤规则ID查询考勤规则信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "attendanceRuleID", value = "考勤规则ID", paramType = "path")
	})
	@GetMapping("/{attendanceRuleID}")
	public JsonObject<AttendanceRule> getAttendanceRule(
			@PathVariable("attendanceRuleID") String attendanceRuleID) {
		// The service loads the rule's conditions onto it before returning it.
		AttendanceRule attendanceRule = attendanceRuleService.getAttendanceRule(attendanceRuleID);
		return new JsonSuccessObject(attendanceRule);
	}

	/**
	 * 根据对象ID查询考勤规则信息
	 *
	 * @param objectID
	 * @return
	 */
	@ApiOperation(value = "根据对象ID查询考勤规则信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "objectID", value = "对象ID", paramType = "path")
	})
	@GetMapping("getAttendanceRuleByObjectID/{objectID}")
	public JsonObject<AttendanceRule> getAttendanceRuleByObjectID(
			@PathVariable("objectID") String objectID) {
		// Reuses the list query with only the object ID set, so every other filter stays unset.
		AttendanceRuleQuery query = new AttendanceRuleQuery();
		query.setSearchObjectID(objectID);

		List<AttendanceRule> resultList = attendanceRuleService.listAttendanceRule(query);
		AttendanceRule attendanceRule = new AttendanceRule();
		// Only the first match is returned. If nothing matches, the response is an empty
		// AttendanceRule rather than an error, so an unknown object ID still yields success with a
		// blank rule. The service does no separate condition load here, unlike the lookup by rule
		// ID.
		if (!resultList.isEmpty()) {
			attendanceRule = resultList.get(0);
		}

		return new JsonSuccessObject(attendanceRule);
	}

	/**
	 * 分页查询考勤规则信息
	 * 
	 * @param query 参数对象
	 * @return
	 */
	@GetMapping
	@ApiOperation(value = "分页查询考勤规则信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchObjectID", value = "查询对象ID", paramType = "query"),
			@ApiImplicitParam(name = "searchObjectCode", value = "查询对象编码", paramType = "query")
	})
	public JsonQueryObject<AttendanceRule> listAttendanceRule(@ApiIgnore AttendanceRuleQuery query) {

		List<AttendanceRule> list = attendanceRuleService.listAttendanceRule(query);
		// The result list is stored on the query object itself, and JsonQueryObject is built from
		// that query, so the query's own fields are sent along with the rows.
		query.setResultList(list);

		return new JsonQueryObject<AttendanceRule>(query);
	}
}
