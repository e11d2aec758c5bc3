/*
 * Constants for imported course resources plus a mutable bean describing one resource. The
 * constants give storage directories, resource subtype, resource type and format codes, status and
 * terminal codes, and keys for RES_EXT entries, while COURSE_RES_TYPE_MAP links the course kind
 * codes in Course to a subtype code. The bean fields are all object types with no defaults, so any
 * field never set reads as null.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean.importbean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程资源导入模块
 *
 */
public class CourseWare {
	/**
	 * Same values 1 and 2 as the single/multiple scheme described on
	 * CourseWareValidCommond.scoType.
	 */
	public static final Integer SingleSco = 1;	// 单资源
	public static final Integer MultipleSco = 2;	// 多资源
	
	/**
	 * Built with File.separator, so the text depends on the platform: "/scormFile/" on Unix-like
	 * systems, "\scormFile\" on Windows; the storage directory constants below always use a
	 * forward slash.
	 */
	public static final String SCO_XMLPATH = File.separator + "scormFile" + File.separator;		// scorm解压路径
	public static final String AICC_ZIPPATH = File.separator + "aiccFile" + File.separator;	// aicc解压路径
	
	public static final String AICC_PATH = "/aicc";		// aicc类型存放目录
	public static final String SCORM_PATH = "/scorm";	// scorm类型存放目录
	public static final String VIDEO_PATH = "/video";	// video类型存放目录
	public static final String DOCUMENT_PATH = "/document";	// document类型存放目录
	public static final String FLASH_PATH = "/flash";	// flash类型存放目录
	public static final String FILE_PATH = "/file";		// 其他类型存放目录
	public static final String DOC_PATH ="/doc";//中转目录
	public static final String MOBILE_PATH = "/mobile";//移动端视频课程类型存放目录
	public static final String MOBILE_MIN_PATH = "/mobilemin"; //移动端小视频课程类型目录
	/** 资源子类型与UI数据字典值对应 */
	public static final String SUB_RES_TEXT = "GT001";
	/**
	 * COURSE_RES_TYPE_MAP uses only GT004 to GT007, so the text, image and audio codes come from
	 * no course kind there.
	 */
	public static final String SUB_RES_IMG = "GT002";
	public static final String SUB_RES_AUDIO = "GT003";
	public static final String SUB_RES_VIDEO = "GT004";
	public static final String SUB_RES_ANIMATION = "GT005";
	public static final String SUB_RES_COURSEWARE = "GT006";
	public static final String SUB_RES_DOCUMENT = "GT007"; //word、excel等文档
	/**
	 * Stored in resourceType, while the *_TYPE strings below go into format; the two fields use
	 * separate code sets.
	 */
	public static final String RESOURCE_TYPE_COURSEWARE = "KJ"; // resourceType字段值		
	public static final String RESOURCE_TYPE_DATA = "GJWXZL"; // resourceType字段值 	
	public static final String AICC_TYPE = "AICC"; // format字段值		
	public static final String SCORM_TYPE = "SCORM"; // format字段值
	public static final String VIDEO_TYPE  = "VIDEO"; // format字段值
	public static final String DOCUMENT_TYPE  = "DOCUMENT"; // format字段值
	public static final String FLASH_TYPE  = "FLASH"; // format字段值
	public static final String MOBILE_TYPE  = "MOBILE"; // format字段值
	public static final String MOBILE_MIN_TYPE  = "MOBILEMIN"; // format字段值
	public static final String OTHER_TYPE = "OTHER"; // format字段值
	public static final String OTHER_PATH = "/other"; // 其他类型存放目录


	public final static Integer IS_EXIST_Y = 1;

	/** 课程类型对应的资源子类型 */
	public final static Map<Integer,String> COURSE_RES_TYPE_MAP = new HashMap<Integer,String>(){{
		// Double-brace initialisation: an anonymous HashMap subclass runs these puts once when
		// CourseWare is loaded. AICC and SCORM both give GT006, and VIDEO, MOBILE and MOBILE_MIN
		// all give GT004; OTHER_COURSE (8) has no entry, so get returns null for it. Example:
		// get(Course.FLASH_COURSE) looks up key 5 and returns "GT005". Keys compare by
		// Integer.equals, so any Integer holding 5 finds the same entry. The final modifier fixes
		// only the reference, not the contents.
		put(Course.AICC_COURSE,SUB_RES_COURSEWARE);
		put(Course.SCORM_COURSE,SUB_RES_COURSEWARE);
		put(Course.VIDEO_COURSE,SUB_RES_VIDEO);
		put(Course.DOCUMENT_COURSE,SUB_RES_DOCUMENT);
		put(Course.FLASH_COURSE,SUB_RES_ANIMATION);
		put(Course.MOBILE_COURSE,SUB_RES_VIDEO);
		put(Course.MOBILE_MINCOURSE,SUB_RES_VIDEO);
	}};
	
	/** 激活 */
	public static final Integer ACTIVE_Y = 1;
	public static final Integer ACTIVE_N = 2;
	
	/** 发布 */
	public static final Integer PUBLISH_Y = 1;
	public static final Integer PUBLISH_N = 2;

	/**
	 * COURSE_RESOURCE 的 RES_EXT 字段使用此值作为key存储从综合数据平台返回的基础资源基本信息字符串
	 */
	public static final String RES_EXT_NAME = "ZYSCEXT";
	public static final String DATA_RES_EXT_NAME_EXT = "_Ext";

	/**
	 * COURSE_RESOURCE 的 RES_EXT 字段使用此值作为key存储每门课（DATA_RESOURCE里关联管理的资源）所存放的目录地址字符串
	 */
	public static final String COURSE_SAVE_ADD = "KJLXCFDZ";
	public static final String DATA_COURSE_SAVE_ADD_EXT = "_Add";

	/**
	 * 终端
	 */
	public static final Integer TERMINAL_OL = 1;
	public static final Integer TERMINAL_MOBILE = 2;
	
	/**
	 * Per-resource data; the Integer fields such as learningTime, resourceSize and seqNum are
	 * boxed, so unset means null and unboxing them without a check throws NullPointerException.
	 */
	private String	resourceId;
	private String	syscode;
	private String	title;
	private String	language;
	private String	description;
	private String	keywords;
	private String	format;
	private String	location;
	private Integer	learningTime;
	private Integer	resourceSize;
	private Integer	seqNum;
	private String	pinYin;
	private String	english;
	private String	resourceType;
	private String	provider;
	private String	resourceOrgId;
	private Integer	publishStatus;
	private String	origin;
	private String	subTitle;
	private String	shoulderTitle;
	private String	detailedText;
	private String	code;
	private String	fromResourceId;
	/**
	 * Kept apart from the format code; CourseWareValidCommond reads and writes it through
	 * getScormScoType and setScormScoType.
	 */
	private Integer scormScoType;
	private String resSubType;
	private Integer terminal;//终端
	
	public String getResourceId() {
		return resourceId;
	}
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}
	public String getSyscode() {
		return syscode;
	}
	public void setSyscode(String syscode) {
		this.syscode = syscode;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getFormat() {
		return format;
	}
	public void setFormat(String format) {
		this.format = format;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public Integer getLearningTime() {
		return learningTime;
	}
	public void setLearningTime(Integer learningTime) {
		this.learningTime = learningTime;
	}
	public Integer getResourceSize() {
		return resourceSize;
	}
	public void setResourceSize(Integer resourceSize) {
		this.resourceSize = resourceSize;
	}
	public Integer getSeqNum() {
		return seqNum;
	}
	public void setSeqNum(Integer seqNum) {
		this.seqNum = seqNum;
	}
	public String getPinYin() {
		return pinYin;
	}
	public void setPinYin(String pinYin) {
		this.pinYin = pinYin;
	}
	public String getEnglish() {
		return english;
	}
	public void setEnglish(String english) {
		this.english = english;
	}
	public String getResourceType() {
		return resourceType;
	}
	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}
	public String getProvider() {
		return provider;
	}
	public void setProvider(String provider) {
		this.provider = provider;
	}
	public String getResourceOrgId() {
		return resourceOrgId;
	}
	public void setResourceOrgId(String resourceOrgId) {
		this.resourceOrgId = resourceOrgId;
	}
	public Integer getPublishStatus() {
		return publishStatus;
	}
	public void setPublishStatus(Integer publishStatus) {
		this.publishStatus = publishStatus;
	}
	public String getOrigin() {
		return origin;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public String getSubTitle() {
		return subTitle;
	}
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
	public String getShoulderTitle() {
		return shoulderTitle;
	}
	public void setShoulderTitle(String shoulderTitle) {
		this.shoulderTitle = shoulderTitle;
	}
	public String getDetailedText() {
		return detailedText;
	}
	public void setDetailedText(String detailedText) {
		this.detailedText = detailedText;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getFromResourceId() {
		return fromResourceId;
	}
	public void setFromResourceId(String fromResourceId) {
		this.fromResourceId = fromResourceId;
	}
	public Integer getScormScoType() {
		return scormScoType;
	}

	public void setScormScoType(Integer scormScoType) {
		this.scormScoType = scormScoType;
	}

	public String getResSubType() {
		return resSubType;
	}

	public void setResSubType(String resSubType) {
		this.resSubType = resSubType;
	}

	public Integer getTerminal() {
		return terminal;
	}

	/**
	 * Stores null as given; the CourseWareValidCommond setter, by contrast, replaces null with
	 * TERMINAL_OL.
	 */
	public void setTerminal(Integer terminal) {
		this.terminal = terminal;
	}
	
	
	
}
