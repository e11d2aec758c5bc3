/*
 * Names the SCORM runtime data model elements as string constants, and carries one SCO's ID, its
 * SCOData, a flat string map and a SCOData cache map. Full element paths begin with "cmi.". The
 * short ones (id, score.raw, pattern and so on) are relative names that only form a full path when
 * joined to an indexed prefix. The four mutable fields have plain accessors and start as null.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

import java.util.Map;

/**
 * scorm 数据参数
 * 
 *
 */
public class ScoDataBean {

	/**
	 * In SCORM, _children elements return the comma-separated list of sub-elements the runtime
	 * supports, not a learner value.
	 */
	public static final String CMI_CORE_CHILDREN = "cmi.core._children";
	public static final String CMI_CORE_STUDENT_ID = "cmi.core.student_id";
	public static final String CMI_CORE_STUDENT_NAME = "cmi.core.student_name";
	public static final String CMI_CORE_LESSON_LOCATION = "cmi.core.lesson_location";
	public static final String CMI_CORE_CREDIT = "cmi.core.credit";
	public static final String CMI_CORE_LESSON_STATUS = "cmi.core.lesson_status";
	public static final String CMI_CORE_ENTRY = "cmi.core.entry";
	public static final String CMI_CORE_SCORE_CHILDREN = "cmi.core.score._children";
	public static final String CMI_CORE_SCORE_RAW = "cmi.core.score.raw";
	public static final String CMI_CORE_SCORE_MIN = "cmi.core.score.min";
	public static final String CMI_CORE_SCORE_MAX = "cmi.core.score.max";
	public static final String CMI_CORE_TOTAL_TIME = "cmi.core.total_time";
	public static final String CMI_CORE_LESSON_MODE = "cmi.core.lesson_mode";
	public static final String CMI_CORE_EXIT = "cmi.core.exit";
	public static final String CMI_CORE_SESSION_TIME = "cmi.core.session_time";
	public static final String CMI_SUSPEND_DATA = "cmi.suspend_data";
	public static final String CMI_LAUNCH_DATA = "cmi.launch_data";
	public static final String CMI_COMMENTS = "cmi.comments";
	public static final String CMI_COMMENTS_FROM_LMS = "cmi.comments_from_lms";
	/**
	 * The trailing dot leaves room for an index, so CMI_OBJECTIVES + "0." + OBJECTIVES_SCORE_RAW
	 * gives "cmi.objectives.0.score.raw".
	 */
	public static final String CMI_OBJECTIVES = "cmi.objectives.";
	public static final String CMI_OBJECTIVES_CHILDREN = "cmi.objectives._children";
	/**
	 * A _count element reports how many indexed entries exist, so the highest valid index is count
	 * minus one.
	 */
	public static final String CMI_OBJECTIVES_COUNT = "cmi.objectives._count";
	/**
	 * OBJECTIVES_ID, INTERACTIONS_ID and INTERACTIONS_OBJECTIVES_ID are all "id". A bare relative
	 * name cannot say which collection it belongs to; the prefix must decide.
	 */
	public static final String OBJECTIVES_ID = "id";
	public static final String OBJECTIVES_SCORE_CHILDREN = "score._children";
	public static final String OBJECTIVES_SCORE_RAW = "score.raw";
	public static final String OBJECTIVES_SCORE_MIN = "score.min";
	public static final String OBJECTIVES_SCORE_MAX = "score.max";
	public static final String OBJECTIVES_STATUS = "status";
	public static final String CMI_STUDENT_DATA_CHILDREN = "cmi.student_data._children";
	public static final String CMI_STUDENT_DATA_MASTERY_SCORE = "cmi.student_data.mastery_score";
	public static final String CMI_STUDENT_DATA_MAX_TIME_ALLOWED = "cmi.student_data.max_time_allowed";
	public static final String CMI_STUDENT_DATA_TIME_LIMIT_ACTION = "cmi.student_data.time_limit_action";
	public static final String CMI_STUDENT_PREFERENCE_CHILDREN = "cmi.student_preference._children";
	public static final String CMI_STUDENT_PREFERENCE_AUDIO = "cmi.student_preference.audio";
	public static final String CMI_STUDENT_PREFERENCE_LANGUAGE = "cmi.student_preference.language";
	public static final String CMI_STUDENT_PREFERENCE_SPEED = "cmi.student_preference.speed";
	public static final String CMI_STUDENT_PREFERENCE_TEXT = "cmi.student_preference.text";
	/**
	 * Indexed like the objectives prefix, so CMI_INTERACTIONS + "3." + INTERACTIONS_RESULT gives
	 * "cmi.interactions.3.result".
	 */
	public static final String CMI_INTERACTIONS = "cmi.interactions.";
	public static final String CMI_INTERACTIONS_CHILDREN = "cmi.interactions._children";
	public static final String CMI_INTERACTIONS_COUNT = "cmi.interactions._count";
	public static final String INTERACTIONS_ID = "id";
	public static final String INTERACTIONS_WEIGHTING = "weighting";
	public static final String INTERACTIONS_STUDENT_RESPONSE = "student_response";
	public static final String INTERACTIONS_RESULT = "result";
	public static final String INTERACTIONS_LATENCY = "latency";
	public static final String INTERACTIONS_TIME = "time";
	public static final String INTERACTIONS_TYPE = "type";
	/**
	 * A second index level nested under one interaction, e.g.
	 * "cmi.interactions.2.objectives.0.id".
	 */
	public static final String INTERACTIONS_OBJECTIVES = "objectives.";
	public static final String INTERACTIONS_OBJECTIVES_COUNT = "objectives._count";
	public static final String INTERACTIONS_OBJECTIVES_ID = "id";
	/**
	 * Same nesting, e.g. "cmi.interactions.0.correct_responses.1.pattern".
	 */
	public static final String INTERACTIONS_CORRECT_RESPONSES = "correct_responses.";
	public static final String INTERACTIONS_CORRECT_RESPONSES_COUNT = "correct_responses._count";
	public static final String INTERACTIONS_CORRECT_RESPONSES_PATTERN = "pattern";

	private String scoId;
	private SCOData scoData;
	/**
	 * Null until setScoDataModel is called; this class never creates the map.
	 */
	private Map<String, String> scoDataModel;

	/**
	 * Also null until set, and no entries are added here; the setter keeps the caller's map
	 * itself, not a copy.
	 */
	private Map<String, SCOData> scoDataCache;

	public String getScoId() {
		return scoId;
	}

	public void setScoId(String scoId) {
		this.scoId = scoId;
	}

	public SCOData getScoData() {
		return scoData;
	}

	public void setScoData(SCOData scoData) {
		this.scoData = scoData;
	}

	public Map<String, SCOData> getScoDataCache() {
		return scoDataCache;
	}

	public void setScoDataCache(Map<String, SCOData> scoDataCache) {
		this.scoDataCache = scoDataCache;
	}

	public Map<String, String> getScoDataModel() {
		return scoDataModel;
	}

	public void setScoDataModel(Map<String, String> scoDataModel) {
		this.scoDataModel = scoDataModel;
	}
}
