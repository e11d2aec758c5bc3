/*
 * Gathers the string codes that name each statistics report in the e-learning module, each held as
 * a public static final String, with the codes for a report's sub-views listed beneath the
 * report's own code.
 */
package com.belvefen.pd.elearning;

/**
 * Every value is a compile-time constant, so classes that read it get the literal copied in when
 * they compile, and changing a value means recompiling each user. The 16 values are all distinct,
 * and a report matched by its code relies on that staying true. The values do not follow the names
 * in one pattern: FACE_CLASS_STATISTICS_CODE is faceclassstatistics with no code suffix, while
 * ONLINE_STATISTICS_CODE is onlinestatisticscode, so never build a code from a constant name.
 */
public class StatisticsConstants {
	
	/*面授培训统计*/
	/** 面授培训统计 */
	public static final String FACE_CLASS_STATISTICS_CODE = "faceclassstatistics";
	
	/*党员培训统计*/
	/** 党员培训统计 */
	public static final String DEPT_TRAINING_STATISTICS_CODE = "depttrainingstatistics";

	/** 党员培训统计-培训总数统计  */
	public static final String DEPT_STATISTICS_COVER_CODE = "deptstatisticscovercode";	
	
	/** 党员培训统计-培训活动地点情况统计  */
	public static final String DEPT_STATISTICS_CLASS_CODE = "deptstatisticsclasscode";
	
	/** 党员培训统计-当前机构培训统计  */
	public static final String THIS_DEPT_STATISTICS_CODE = "thisdeptstatisticscode";
	
	/** 党员培训统计-当前机构培训总数统计  */
	public static final String THIS_DEPT_STATISTICS_COVER_CODE = "thisdeptstatisticscovercode";
	
	/** 党员培训统计-当前机构培训活动地点情况统计  */
	public static final String THIS_DEPT_STATISTICS_CLASS_CODE = "thisdeptstatisticsclasscode";	
	
	/*个人参训情况统计*/
	/** 个人参训情况统计 */
	public static final String PERSON_TRAINING_STATISTICS_CODE = "persontrainingstatistics";
	
	/** 个人参训情况统计-培训总数统计 */
	public static final String PER_STATISTICS_COVER_CODE = "perstatisticscovercode";
	
	/** 个人参训情况统计-当前党员培训统计  */
	public static final String THIS_PERSON_STATISTICS_CODE = "thispersonstatisticscode";
	
	/** 个人参训情况统计-当前党员培训总数统计  */
	public static final String THIS_PER_STATISTICS_COVER_CODE = "thisperstatisticscovercode";
	
	/** 网络培训统计  */
	public static final String ONLINE_STATISTICS_CODE = "onlinestatisticscode";
	
	/*学习资料管理 统计*/
	/** 学习资料统计  */
	public static final String LEARNING_FILES_STATISTICS_CODE = "learningfilesstatisticscode";
	
	/** 学习资料统计明细   */
	public static final String PERSON_LEARNING_FILES_CODE = "personlearningfilescode";
	
	/** 党员培训提醒年度汇总统计  */
	public static final String USER_CHECK_STATISTICS_CODE = "usercheckstatisticscode";
	
	/** 党员培训提醒年度明细统计  */
	public static final String USER_CHECK_STATISTICS_DETAILS_CODE = "usercheckstatisticsdetailscode";

}
