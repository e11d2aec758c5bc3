/*
 * Feign client for the attendance service, whose base URL is read from the client.ms-attendance
 * property. It reads attendance rates and sign-in records and creates a QR code for a
 * questionnaire. It also lets a teacher add an attendance item together with a sign-in row. Every
 * call returns the service's answer inside FeignDate or FeignListDate, and callers unwrap it
 * themselves.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.attendance.AttendanceRuleItem;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.attendance.UserSigninFlow;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 
 * 出勤率
 *
 */
@FeignClient(name = "ms-attendance", url = "${client.ms-attendance}")
public interface MsAttendanceClient {
	
	/**
	 * Takes one object ID, which is sent under the query name searchObectID exactly as written in
	 * the annotation, and returns UserAttendanceRate entries in a list wrapper.
	 */
	@RequestMapping(value = "/workbench/userAttendance/getAttendanceRateByClass", method = RequestMethod.GET)
	FeignListDate<UserAttendanceRate> getAttendanceRateByClass(@RequestParam(name = "searchObectID")String searchObectID);
	
	/**
	 * Calls the listAttendanceByCourse endpoint and returns UserSigninFlow rows. Object ID, start
	 * date, end date and user ID all travel as plain query strings, so callers must format the
	 * dates themselves before calling.
	 */
	@RequestMapping(value = "/workbench/attendanceRuleItem/listAttendanceByCourse",  method = RequestMethod.GET)
	FeignListDate<UserSigninFlow> listAttendanceRuleItemByObjectID(@RequestParam(name = "searchObjectID")String searchObectID,@RequestParam(name = "searchRuleDateStart")String searchRuleDateStart,@RequestParam(name = "searchRuleDateEnd")String searchRuleDateEnd,@RequestParam(name = "searchUserID")String searchUserID);
	
	/**
	 * 创建二维码
	 * @param questionnaireID
	 * @return
	 */
	@RequestMapping(value = "/workbench/qrcode/ms/saveQrCode", method = RequestMethod.GET)
	FeignDate<String> createMsQrCode(@RequestParam(name = "questionnaireID")String questionnaireID);
	
	/**
	 * 教师添加考勤
	 * @param attendanceRuleItem
	 * @return
	 */
	@RequestMapping(value = "/workbench/attendanceRuleItem/addAttendanceItemFeign", method = RequestMethod.POST)
	FeignDate<AttendanceRuleItem> addAttendance(@RequestBody AttendanceRuleItem attendanceRuleItem, @RequestParam(name = "classID") String classID,@RequestParam(name = "itemID") String itemID);
	
	/**
	 * 教师添加考勤时添加一条用户签到流水
	 * @param userSigninFlow
	 * @return
	 */
	@RequestMapping(value = "/workbench/userSigninFlow/addFeign", method = RequestMethod.POST)
	FeignDate<AttendanceRuleItem> addUserSignFlow(@RequestBody UserSigninFlow userSigninFlow, @RequestParam(name = "itemID") String itemID,
																@RequestParam(name = "classID") String classID,@RequestParam(name = "longitude") String longitude, @RequestParam(name = "latitude") String latitude);
	
}
