/*
 * Relays SCORM runtime calls from a courseware player to the server through one endpoint, with the
 * action chosen by a command parameter. An init call asks IScormService to create or load the
 * learner's SCO data for a courseware. It stores that data in a one-entry map keyed by a session
 * id from getScormSessionID, and returns it with a map from SCORM CMI element names to property
 * paths, built by toScoDataModel. A commit call parses JSON sent by the player into SCOData and
 * passes it to the service to save. The learner comes from the authService.USERID request header.
 */
package com.belvefen.pd.elearning.course.courseware.web;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.courseware.aicc.utils.StringUtil;
import com.belvefen.pd.elearning.course.courseware.scorm.ScormUtil;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.CMIInteractionData;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.CMIObjectiveData;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCOData;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.ScoDataBean;
import com.belvefen.pd.elearning.course.courseware.scorm.service.IScormService;
import com.belvefen.pd.elearning.course.courseware.scorm.wrap.ScormCourseDataWrap;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Served under /portal/relay; the controller keeps no request state in fields, since each call
 * builds its own wrap, cache and response objects.
 */
@RequestMapping("/portal/relay")
@RestController
@Api(tags = "SCORM课件交互")
public class ScormRelayController {

	/**
	 * Used to look up the SCO id of a courseware, to initialise the learner's course data and to
	 * save committed progress.
	 */
	@Autowired
	private IScormService scormService;

	/**
	 * Requires the command and coursewareId query parameters; scoDataBeanStr is optional and is
	 * only looked at on init, and the user header may be absent. Jackson parse or mapping failures
	 * on the JSON inputs leave the method as the declared exceptions.
	 */
	@RequestMapping("/lmsScorm")
	@ApiOperation(value = "SCORM课件交互")
	@ApiImplicitParams({ @ApiImplicitParam(name = "command", value = "SCORM命令", required = true, paramType = "query"),
						 @ApiImplicitParam(name = "courseId", value = "课件ID", required = true, paramType = "query"),
						 @ApiImplicitParam(name = "scoDataBeanStr", value = "SCORM信息对象", required = true, paramType = "query") })
	public JsonObject<ScoDataBean> lmsScorm(HttpServletRequest request,
			@RequestParam(name = "command") String command, @RequestParam(name = "coursewareId") String coursewareId,
			@RequestParam(name = "scoDataBeanStr", required = false) String scoDataBeanStr,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = false) @RequestHeader(name = "authService.USERID", required = false) String userID)
			throws JsonParseException, JsonMappingException, IOException {

		// The session id contains a value drawn anew on every call, so two requests for the same
		// user and courseware get different keys.
		String scormSessionId = getScormSessionID(userID, coursewareId);
		String scoId = scormService.findScoIdByCoursewareId(coursewareId);

		// A missing or empty courseware id, or the literal string "undefined", yields a null
		// response body instead of a JSON object.
		if (coursewareId == null || "".equals(coursewareId) || "undefined".equals(coursewareId))
			return null;

		// The wrap carries learner, courseware and SCO ids into the service calls of both init and
		// commit.
		ScormCourseDataWrap scormCourseDataWrap = new ScormCourseDataWrap();
		scormCourseDataWrap.setStudentId(userID);
		scormCourseDataWrap.setCourseId(coursewareId);
		scormCourseDataWrap.setScoId(scoId);

		Map<String, SCOData> scoDataCache = new HashMap<String, SCOData>();
		ScoDataBean scoDataBean = new ScoDataBean();

		JsonSuccessObject<ScoDataBean> jsonObject = new JsonSuccessObject<ScoDataBean>();

		if ("init".equals(command)) {
			SCOData scoData = null;
			ObjectMapper objectMapper = new ObjectMapper();

			// Incoming bean JSON is only considered when present and not "undefined"; otherwise
			// the empty bean created above is the one filled in.
			if (scoDataBeanStr != null && !"".equals(scoDataBeanStr)
					&& !"undefined".equals(scoDataBeanStr)) {
				if (scoId.equals(scoDataBean.getScoId())) {
					// 当前sco与传入的sco一致，读取传入的数据
					scoDataBean = objectMapper.readValue(scoDataBeanStr, ScoDataBean.class);
				} else {
					scoDataBean = new ScoDataBean();
				}
			}

			// The cache is always rebuilt here and ends up with exactly one entry, the data for
			// this call's session id.
			scoDataCache = new HashMap<String, SCOData>();

			// Whatever bean was chosen, its scoId, scoData, cache and model are overwritten below
			// with values from this service result.
			scoData = scormService.modifyAndInitCourseData(scormCourseDataWrap);
			scoDataCache.put(scormSessionId, scoData);
			scoDataBean.setScoId(scoId);
			scoDataBean.setScoData(scoData);
			scoDataBean.setScoDataCache(scoDataCache);
			scoDataBean.setScoDataModel(toScoDataModel(scoData));
			jsonObject.setData(scoDataBean);
		} else if ("commit".equals(command)) {
			// scoDataStr is read straight from the request rather than bound as a method
			// parameter; when it is missing, empty or "undefined" nothing is saved and the call
			// still answers "ok".
			String scoDataStr = request.getParameter("scoDataStr");
			if (scoDataStr != null && !"".equals(scoDataStr) && !"undefined".equals(scoDataStr)) {
				SCOData scoData = new ObjectMapper().readValue(scoDataStr, SCOData.class);
				// 保存当前页面提交的sco数据
				scormCourseDataWrap.setScoData(scoData);
				// The parsed data travels inside the wrap, so the service sees it together with
				// the learner, courseware and SCO ids.
				scormService.updateCourseProcessData(scormCourseDataWrap);
			}
		} else if ("changeSCO".equals(command)) {
		}

		// For commit and any other command the data field stays unset, so only the message reaches
		// the player.
		jsonObject.setMessage("ok");
		return jsonObject;
	}

	/**
	 * Joins the parts with "--"; for user u1 and courseware c9 the result is u1--c9--R--T--c9,
	 * where R is the getRandomString(5) value and T is ScormUtil.TERMINAL_WEB.
	 */
	private String getScormSessionID(String userID, String coursewareId) {
		StringBuffer scormSessionIdSb = new StringBuffer();
		scormSessionIdSb.append(userID);
		scormSessionIdSb.append("--" + coursewareId);
		scormSessionIdSb.append("--" + StringUtil.getRandomString(5));
		scormSessionIdSb.append("--" + ScormUtil.TERMINAL_WEB);
		scormSessionIdSb.append("--" + coursewareId);
		return scormSessionIdSb.toString();
	}

	/**
	 * Maps SCORM 1.2 CMI element names to dotted property paths on the SCO data; "_children" keys
	 * point at the parent object path, while "_count" keys hold an actual count as a string rather
	 * than a path.
	 */
	private Map<String, String> toScoDataModel(SCOData scoData) {
		Map<String, String> scoDataModel = new HashMap<String, String>();
		scoDataModel.put("cmi.core._children", "core");
		scoDataModel.put("cmi.core.student_id", "core.studentId");
		scoDataModel.put("cmi.core.student_name", "core.studentName");
		scoDataModel.put("cmi.core.lesson_location", "core.lessonLocation");
		scoDataModel.put("cmi.core.credit", "core.credit");
		scoDataModel.put("cmi.core.lesson_status", "core.lessonStatus");
		scoDataModel.put("cmi.core.entry", "core.entry");
		scoDataModel.put("cmi.core.score._children", "core.score");
		scoDataModel.put("cmi.core.score.raw", "core.score.raw");
		scoDataModel.put("cmi.core.score.min", "core.score.min");
		scoDataModel.put("cmi.core.score.max", "core.score.max");
		scoDataModel.put("cmi.core.total_time", "core.totalTime");
		scoDataModel.put("cmi.core.lesson_mode", "core.lessonMode");
		scoDataModel.put("cmi.core.exit", "core.exit");
		scoDataModel.put("cmi.core.session_time", "core.sessionTime");
		scoDataModel.put("cmi.suspend_data", "suspendData.suspendData");
		scoDataModel.put("cmi.launch_data", "launchData.launchData");
		scoDataModel.put("cmi.comments", "comments.comments");
		scoDataModel.put("cmi.comments_from_lms", "commentsFromLMS.commentsFromLms");
		scoDataModel.put("cmi.objectives._children", "objectives");
		// Unlike the other entries, this value is the current number of objectives, such as "3".
		scoDataModel.put("cmi.objectives._count", String.valueOf(scoData.getObjectives().getObjectives().size()));

		List<CMIObjectiveData> objectiveList = scoData.getObjectives().getObjectives();
		if (objectiveList != null) {
			// CMI indices in keys are one-based and list indices in paths zero-based, so
			// cmi.objectives.2.score.raw maps to objectives.1.score.raw.
			for (int i = 1; i < objectiveList.size(); i++) {
				scoDataModel.put("cmi.objectives." + i + ".id",
						"objectives." + (i - 1) + ".id");
				scoDataModel.put("cmi.objectives." + i + ".score._children",
						"objectives." + (i - 1) + ".score");
				scoDataModel.put("cmi.objectives." + i + ".score.raw",
						"objectives." + (i - 1) + ".score.raw");
				scoDataModel.put("cmi.objectives." + i + ".score.min",
						"objectives." + (i - 1) + ".score.min");
				scoDataModel.put("cmi.objectives." + i + ".score.max",
						"objectives." + (i - 1) + ".score.max");
				scoDataModel.put("cmi.objectives." + i + ".status",
						"objectives." + (i - 1) + ".status");
			}
		}

		// Student data and preference elements are single objects, so their paths are fixed and
		// need no index.
		scoDataModel.put("cmi.student_data._children", "studentData");
		scoDataModel.put("cmi.student_data.mastery_score", "studentData.masteryScore");
		scoDataModel.put("cmi.student_data.max_time_allowed", "studentData.maxTimeAllowed");
		scoDataModel.put("cmi.student_data.time_limit_action", "studentData.timeLimitAction");
		scoDataModel.put("cmi.student_preference._children", "studentPreference");
		scoDataModel.put("cmi.student_preference.audio", "studentPreference.audio");
		scoDataModel.put("cmi.student_preference.language", "studentPreference.language");
		scoDataModel.put("cmi.student_preference.speed", "studentPreference.speed");
		scoDataModel.put("cmi.student_preference.text", "studentPreference.text");

		scoDataModel.put("cmi.interactions._children", "interactions");
		scoDataModel.put("cmi.interactions._count", String.valueOf(scoData.getInteractions().getInteractions().size()));
		List<CMIInteractionData> interactionList = scoData.getInteractions().getInteractions();
		if (interactionList != null) {
			StringBuffer sb = null;
			// i numbers interactions from 1 in step with the for-each and is advanced at the end
			// of each pass.
			int i = 1;
			for (CMIInteractionData data : interactionList) {
				scoDataModel.put("cmi.interactions." + i + ".id",
						"interactions." + (i - 1) + ".id");
				scoDataModel.put("cmi.interactions." + i + ".time",
						"interactions." + (i - 1) + ".time");
				scoDataModel.put("cmi.interactions." + i + ".type",
						"interactions." + (i - 1) + ".type");
				scoDataModel.put("cmi.interactions." + i + ".weighting",
						"interactions." + (i - 1) + ".weighting");
				scoDataModel.put(
						"cmi.interactions." + i + ".student_response",
						"interactions." + (i - 1) + ".studentResponse");
				scoDataModel.put("cmi.interactions." + i + ".result",
						"interactions." + (i - 1) + ".result");
				scoDataModel.put("cmi.interactions." + i + ".latency",
						"interactions." + (i - 1) + ".latency");
				// Each interaction carries its own objectives count, taken from the size of its
				// objective id list.
				scoDataModel.put("cmi.interactions." + i + ".objectives._count",
						String.valueOf(data.getObjID().size()));
				if (data.getObjID() != null) {
					sb = new StringBuffer();
					// Nested indices shift the same way and the path has no trailing id, so
					// cmi.interactions.2.objectives.1.id maps to interactions.1.objectives.0.
					for (int k = 1; k < data.getObjID().size(); k++) {
						sb.append("cmi.interactions." + i + ".objectives." + k + ".id");
						scoDataModel.put(sb.toString(),
								"interactions." + (i - 1) + ".objectives." + (k - 1));
						// The shared buffer is emptied so the next key is not appended to this
						// one.
						sb.delete(0, sb.length());
					}
				}
				scoDataModel.put("cmi.interactions." + i + ".correct_responses._count",
						String.valueOf(data.getCorrectResponses().size()));
				if (data.getCorrectResponses() != null) {
					sb = new StringBuffer();
					for (int k = 1; k < data.getCorrectResponses().size(); k++) {
						// For example cmi.interactions.2.correct_responses.1.pattern maps to
						// interactions.1.correctResponses.0.pattern.
						sb.append("cmi.interactions." + i + ".correct_responses." + k + ".pattern");
						scoDataModel.put(sb.toString(),
								"interactions." + (i - 1) + ".correctResponses." + (k - 1) + ".pattern");
						sb.delete(0, sb.length());
					}
				}
				i++;
			}
		}
		// The player can look up a CMI element name in this map to find where its value sits in
		// the returned SCO data.
		return scoDataModel;
	}
}
