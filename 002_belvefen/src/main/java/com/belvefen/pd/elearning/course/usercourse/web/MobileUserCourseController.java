/*
 * Accepts a batch of offline learning records from the mobile client and writes each one through
 * the learning-flow service. The PUT endpoint parses the JSON string, skips entries without
 * positive access and exit timestamps, and maps each courseware ID through the chapter service. It
 * then records each entry in two steps: addFlow with the opening fields and the Base64-decoded
 * user name, followed by updateFlow with the closing fields and the login ID. Any failure becomes
 * a JsonErrorObject; otherwise a JsonSuccessObject is returned.
 */
package com.belvefen.pd.elearning.course.usercourse.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.exception.CustomUserCourseException;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlow;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowService;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CourseChapterService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Base64;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/usercourse")
@Api(tags = "移动端用户课程管理")
public class MobileUserCourseController extends PcUserCourseController {

	/**
	 * Named via getClass(), so log lines carry the runtime class of the controller instance.
	 */
	Log logger = LogFactory.getLog(getClass());

	@Autowired
	private UserLearningFlowService userLearningFlowService;

	@Autowired
	private CourseChapterService courseChapterService;

	/**
	 * 离线学习更新流程
	 * 
	 * @param offLinePara
	 */
	@PutMapping("/updateBatchFlow")
	@ApiOperation(value = "离线学时记录")
	@ApiImplicitParams({
			@ApiImplicitParam(paramType = "query", name = "offLinePara", value = "离线学习信息"
					+ "{\r\n" + "  \"data\": [\r\n" + "    {\r\n"
					+ "      \"courseID\": \"test\",\r\n"
					+ "      \"coursewareID\": \"test\",\r\n"
					+ "      \"sourceType\": 1,\r\n"
					+ "      \"sourceID\": \"test\",\r\n"
					+ "      \"accessTimestamp\": 1537364093774,\r\n"
					+ "      \"exitTimestamp\": 1537364098167,\r\n"
					+ "      \"playEndTime\": 33,\r\n"
					+ "      \"playStartTime\": 0\r\n" + "    }\r\n" + "  ]\r\n"
					+ "}") })

	public JsonObject<Object> updateBatchFlow(
			@RequestParam(name = "offLinePara") String offLinePara,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = false) @RequestHeader(name = "authService.USERID", required = false) String userID,
			@ApiParam(name = "authService.USERNAME", value = "用户名", required = false, defaultValue = "YWRtaW4=") @RequestHeader(name = "authService.USERNAME", required = false) String userName,
			@ApiParam(name = "authService.DEPARTID", value = "部门ID", required = false) @RequestHeader(name = "authService.DEPARTID", required = false) String organizationID,
			@ApiParam(name = "authService.LOGINID", value = "登录名", required = true) @RequestHeader(name = "authService.LOGINID") String loginID) {

		// Checked before any parsing: a missing or empty user ID header yields an error response,
		// while a missing login ID header is refused by Spring before this method runs because
		// that header is required.
		if (userID == null || userID.isEmpty()) {
			return new JsonErrorObject("当前用户未登录!");
		}

		logger.info(">>>mobile >>> start update flow, loginID:"
								+ loginID);

		try {
			JSONObject objs = new JSONObject(offLinePara);

			JSONArray jsonArr = objs.getJSONArray("data");
			// An empty data array skips the loop and still returns success; a missing data key
			// throws JSONException and yields the generic error.
			int j = jsonArr.length();
			for (int i = 0; i < j; i++) {
				UserLearningFlow learnInfo = new UserLearningFlow();
				JSONObject jsonObj = jsonArr.getJSONObject(i);
				String courseID = jsonObj.getString("courseID");
				String coursewareID = jsonObj.getString("coursewareID");
				// Each getter throws JSONException when its key is absent or not convertible, so
				// one bad entry stops the batch with the generic error after earlier entries have
				// already been passed to the services.
				Integer sourceType = jsonObj.getInt("sourceType");
				String sourceID = jsonObj.getString("sourceID");
				Long accessTimestamp = jsonObj.getLong("accessTimestamp");
				Long exitTimestamp = jsonObj.getLong("exitTimestamp");
				Long playEndTime = jsonObj.getLong("playEndTime");
				Long playStartTime = jsonObj.getLong("playStartTime");

				// Only entries with positive access and exit timestamps are recorded; an entry
				// with accessTimestamp 0 is skipped silently, while the sample pair 1537364093774
				// and 1537364098167 passes.
				if ((accessTimestamp == null) || (exitTimestamp == null) || (accessTimestamp <= 0) || (exitTimestamp <= 0)) {
					continue;
				}

				// The client's courseware ID is replaced by the value the chapter service returns,
				// and that value is what both service calls receive.
				coursewareID = courseChapterService
						.getLearningFlowCoursewareID(coursewareID);

				learnInfo.setAccessTimestamp(accessTimestamp);
				learnInfo.setCourseID(courseID);
				learnInfo.setSourceType(sourceType);
				learnInfo.setSourceID(sourceID);
				// Terminal is fixed at 2 for every record sent through this endpoint.
				learnInfo.setTerminal(2);
				learnInfo.setUserID(userID);
				learnInfo.setCoursewareID(coursewareID);
				learnInfo.setOrganizationID(organizationID);
				learnInfo.setPlayStartTime(playStartTime);
				// addFlow receives the record before exit timestamp and play end time are set. The
				// user name header is Base64-decoded and turned into a String with the platform
				// default charset; an absent or malformed header throws, which the last catch
				// turns into the generic error.
				userLearningFlowService.addFlow(learnInfo,
										new String(Base64.getDecoder().decode(userName)));

				// The same object, now with its closing fields, goes to updateFlow with the login
				// ID after addFlow has been called with it.
				learnInfo.setExitTimestamp(exitTimestamp);
				learnInfo.setPlayEndTime(playEndTime);
				userLearningFlowService.updateFlow(learnInfo, loginID);
			}
			
		} catch (JSONException e) {
			logger.error(">>>mobile >>> error update flow, loginID:"
									+ loginID + ", error:" + e.getMessage());
			return new JsonErrorObject("learninfo error!");
		} catch (CustomUserCourseException e) {
			// Course exceptions from the services pass their own message to the client and are not
			// logged, unlike the other two cases.
			return new JsonErrorObject(e.getMessage());
		} catch (Exception e) {
			logger.error(">>>mobile >>> error update flow, loginID:"
									+ loginID + ", error:" + e.getMessage());
			return new JsonErrorObject("learninfo error!");
		}

		logger.info(">>>mobile >>> success update flow, loginID:"
								+ loginID);
		return new JsonSuccessObject();
	}
}
