/*
 * Constants shared by the check module. They hold numeric codes for object results, cycle types,
 * active flags and lifecycle states, plus string keys for check objects, targets, units and
 * ranges, each key paired with a Chinese display name. Three static maps are filled in static
 * initializers when the class loads: target key to name, unit code to name, and target key to sort
 * position. Several values repeat constants declared in CheckBasic, so the two classes must be
 * changed together.
 */
package com.belvefen.pd.elearning.check;

import java.util.HashMap;
import java.util.Map;

public class CheckConstants {
	
	/**
	 * The private constructor keeps the class from being instantiated, so every member is reached
	 * statically.
	 */
	private CheckConstants() {

	}
	
	/**
	 * Object result codes run from 0 to 2, unlike the state codes below, which start at 1.
	 */
	public static final int CHECK_OBJ_NO_FULL = 0;

	public static final int CHECK_OBJ_HAS_FULL = 1;

	public static final int CHECK_OBJ_PASS = 2;

	/**
	 * Only these two cycle codes, 1 and 2, are defined.
	 */
	public static final int CHECK_CYCLE_APPOINT_TIME = 1;

	public static final int CHECK_CYCLE_NO_TIME = 2;

	/**
	 * Link operators between targets, held as upper-case text.
	 */
	public static final String CHECK_TARGET_LINK_AND = "AND";

	public static final String CHECK_TARGET_LINK_OR = "OR";
	
	/**
	 * Active and inactive are 1 and 2, not 1 and 0.
	 */
	public static final int ACTIVE_STATE = 1;
	
	public static final int UNACTIVE_STATE = 2;


	/**
	 * Lifecycle states run 1 to 4; CheckBasic.STATE_NO_PUBLISH (1) and STATE_PUBLIC (2) carry the
	 * same numbers as draft and publish.
	 */
	public static final int STATE_DRAFT = 1;

	public static final int STATE_PUBLISH = 2;

	public static final int STATE_REBACK = 3;

	public static final int STATE_CLOSE = 4;

	/**
	 * These are the same strings as CheckBasic.USER_OBJ_TYPE and OPT_OBJ_TYPE, so changing only
	 * one side makes them stop matching.
	 */
	public static final String CHECK_OBJ_USER = "UserRange";

	public static final String CHECK_OBJ_ORG = "OrgRange";

	public static final String CHECK_OBJ_USER_CN_NAME = "学员";

	public static final String CHECK_OBJ_ORG_CN_NAME = "部门";

	/**
	 * Each target key below is followed by its display name in the matching _CN_NAME constant.
	 */
	public static final String CHECK_TARGET_ONLINE_SCORE = "onLineScore";

	public static final String CHECK_TARGET_ONLINE_SCORE_CN_NAME = "在线学时";

	public static final String CHECK_TARGET_OFFLINE_FULLTIME_SCORE = "offLineFullTime";

	public static final String CHECK_TARGET_OFFLINE_FULLTIME_SCORE_CN_NAME = "面授脱产班学时";

	public static final String CHECK_TARGET_OFFLINE_ONGUARD_SCORE = "offLineOnGuard";

	public static final String CHECK_TARGET_OFFLINE_ONGUARD_SCORE_CN_NAME = "面授在岗班学时";

	public static final String CHECK_TARGET_OFFLINE_SCORE = "offLineScore";

	public static final String CHECK_TARGET_OFFLINE_SCORE_CN_NAME = "面授学时";

	public static final String CHECK_TARGET_USER_TRAINING_RATE = "userTrainingRate";

	public static final String CHECK_TARGET_USER_TRAINING_RATE_CN_NAME = "本单位员工的参训率";

	public static final String CHECK_TARGET_CREATE_CLASS_NUM = "createClassNum";

	public static final String CHECK_TARGET_CREATE_CLASS_NUM_CN_NAME = "主办培训班数量";

	public static final String CHECK_TARGET_UNIT_AVERAGE_OFFLINE_TIME = "unitAverageOffLineTime";

	public static final String CHECK_TARGET_UNIT_AVERAGE_OFFLINE_TIME_CN_NAME = "单位人均脱产培训学时";
	public static final String CHECK_TARGET_UNIT_OFFLINE_TRAINING_RATE = "unitOffLineTrainingRate";

	public static final String CHECK_TARGET_UNIT_OFFLINE_TRAINING_RATE_CN_NAME = "单位脱产培训参训率";
	public static final String CHECK_TARGET_REQUIRE_COURSE = "requireCourse";

	public static final String CHECK_TARGET_REQUIRE_COURSE_CN_NAME = "必修课";

	public static final String CHECK_TARGET_OPTIONAL_COURSE = "optionalCourse";

	public static final String CHECK_TARGET_OPTIONAL_COURSE_CN_NAME = "选修课";

	public static final String CHECK_TARGET_ONLINE_CLASS = "onlineClass";

	public static final String CHECK_TARGET_ONLINE_CLASS_CN_NAME = "在线班";

	public static final String CHECK_TARGET_ONLINE_TOTAL_TIME = "onlineTotalTime";

	public static final String CHECK_TARGET_ONLINE_TOTAL_TIME_CN_NAME = "在线总学习时长";

	/**
	 * Maps a target key to its display name, but only eight targets are put in. userTrainingRate,
	 * createClassNum, unitAverageOffLineTime and unitOffLineTrainingRate have no entry, so get
	 * returns null for them. It is a plain public, non-final HashMap, so any caller can change or
	 * replace it.
	 */
	public static Map<String, String> CHECK_TARGET_MAP = new HashMap<String, String>();

	static {
		CHECK_TARGET_MAP.put(CHECK_TARGET_ONLINE_SCORE, CHECK_TARGET_ONLINE_SCORE_CN_NAME);
		CHECK_TARGET_MAP.put(CHECK_TARGET_OFFLINE_FULLTIME_SCORE, CHECK_TARGET_OFFLINE_FULLTIME_SCORE_CN_NAME);
		CHECK_TARGET_MAP.put(CHECK_TARGET_OFFLINE_ONGUARD_SCORE, CHECK_TARGET_OFFLINE_ONGUARD_SCORE_CN_NAME);
		CHECK_TARGET_MAP.put(CHECK_TARGET_OFFLINE_SCORE, CHECK_TARGET_OFFLINE_SCORE_CN_NAME);
		CHECK_TARGET_MAP.put(CHECK_TARGET_REQUIRE_COURSE, CHECK_TARGET_REQUIRE_COURSE_CN_NAME);
		CHECK_TARGET_MAP.put(CHECK_TARGET_OPTIONAL_COURSE, CHECK_TARGET_OPTIONAL_COURSE_CN_NAME);
		CHECK_TARGET_MAP.put(CHECK_TARGET_ONLINE_CLASS, CHECK_TARGET_ONLINE_CLASS_CN_NAME);
		CHECK_TARGET_MAP.put(CHECK_TARGET_ONLINE_TOTAL_TIME, CHECK_TARGET_ONLINE_TOTAL_TIME_CN_NAME);
	};
	/**
	 * Unit codes TARGET_UNIT_1 to TARGET_UNIT_4, each followed by its display name and collected
	 * in CHECK_TARGET_UNIT_CODE_MAP.
	 */
	public static final String CHECK_TARGET_USER_UNIT_CODE = "TARGET_UNIT_1";

	public static final String CHECK_TARGET_USER_UNIT_CODE_CN_NAME = "学时";

	public static final String CHECK_TARGET_USER_UNIT_CODE_2 = "TARGET_UNIT_2";

	public static final String CHECK_TARGET_USER_UNIT_CODE_2_CN_NAME = "学习时长";

	public static final String CHECK_TARGET_USER_UNIT_CODE_3 = "TARGET_UNIT_3";

	public static final String CHECK_TARGET_USER_UNIT_CODE_3_CN_NAME ="门";

	public static final String CHECK_TARGET_USER_UNIT_CODE_4 = "TARGET_UNIT_4";

	public static final String CHECK_TARGET_USER_UNIT_CODE_4_CN_NAME = "班级";
	/**
	 * Maps a unit code to its display name and holds exactly the four codes above.
	 */
	public static Map<String, String> CHECK_TARGET_UNIT_CODE_MAP = new HashMap<String, String>();
	static{
		CHECK_TARGET_UNIT_CODE_MAP.put(CHECK_TARGET_USER_UNIT_CODE, CHECK_TARGET_USER_UNIT_CODE_CN_NAME);
		CHECK_TARGET_UNIT_CODE_MAP.put(CHECK_TARGET_USER_UNIT_CODE_2, CHECK_TARGET_USER_UNIT_CODE_2_CN_NAME);
		CHECK_TARGET_UNIT_CODE_MAP.put(CHECK_TARGET_USER_UNIT_CODE_3, CHECK_TARGET_USER_UNIT_CODE_3_CN_NAME);
		CHECK_TARGET_UNIT_CODE_MAP.put(CHECK_TARGET_USER_UNIT_CODE_4, CHECK_TARGET_USER_UNIT_CODE_4_CN_NAME);
	}



	/**
	 * Range kinds; these four strings also back CheckBasic's CHECK_TYPE_ORG, CHECK_TYPE_PRO,
	 * CHECK_TYPE_ORGANDPRO and CHECK_TYPE_USER, while CheckBasic's allUser has no counterpart
	 * here.
	 */
	public static final String CHECK_OBJ_RANGE_ORG = "org";

	public static final String CHECK_OBJ_RANGE_PROFESSION = "profession";

	public static final String CHECK_OBJ_RANGE_ORGPROFESSION = "orgAndProfession";

	public static final String CHECK_OBJ_RANGE_USER = "user";

	/**
	 * Dictionary code used to look up the profession list.
	 */
	public static final String DICT_PROFESSION = "POSITION_CLASS";
	
	/**
	 * Required courses are 2 and non-required courses are 1, so the higher number marks the
	 * required type.
	 */
	public static final int COURSETYPE_REQ = 2;
	public static final int COURSETYPE_UNREQ = 1;

	/**
	 * Sort position for each target, from 1 for requireCourse to 8 for onlineTotalTime. For
	 * example, ascending order puts requireCourse (1) before offLineScore (3) and onlineClass (6).
	 * It covers the same eight keys as CHECK_TARGET_MAP, so any other target returns null.
	 */
	public static Map<String, Integer> CHECK_TARGET_ORDER_MAP = new HashMap<String, Integer>();

	static {
		CHECK_TARGET_ORDER_MAP.put(CHECK_TARGET_REQUIRE_COURSE, 1);
		CHECK_TARGET_ORDER_MAP.put(CHECK_TARGET_OPTIONAL_COURSE, 2);

		CHECK_TARGET_ORDER_MAP.put(CHECK_TARGET_OFFLINE_SCORE, 3);
		CHECK_TARGET_ORDER_MAP.put(CHECK_TARGET_OFFLINE_FULLTIME_SCORE, 4);
		CHECK_TARGET_ORDER_MAP.put(CHECK_TARGET_OFFLINE_ONGUARD_SCORE, 5);

		CHECK_TARGET_ORDER_MAP.put(CHECK_TARGET_ONLINE_CLASS, 6);
		CHECK_TARGET_ORDER_MAP.put(CHECK_TARGET_ONLINE_SCORE, 7);
		CHECK_TARGET_ORDER_MAP.put(CHECK_TARGET_ONLINE_TOTAL_TIME, 8);
	}

}
