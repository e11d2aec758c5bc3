/*
 * Command object for a courseware import: it wraps one CourseWare and forwards most entity getters
 * and setters to it, so values set here land directly in that entity. It also holds import-only
 * data such as the uploaded SCORM manifest and its path, a handler, SCO list and map, paths, a
 * message, a course chapter and a total time. Delegated fields share state with the wrapped
 * entity; the import-only fields exist only here, and no accessor replaces the wrapped entity.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean.importbean;

import java.sql.SQLException;
import java.util.LinkedHashMap;

import javax.sql.rowset.serial.SerialException;

import org.springframework.web.multipart.commons.CommonsMultipartFile;

/**
 * 增加非Entity的字段，其中清除和课程有关的属性，避免重复
 *
 */
public class CourseWareValidCommond {
	
	/**
	 * Set once in a constructor and never reassigned; every delegating accessor dereferences it,
	 * so a null passed to the one-argument constructor makes them throw NullPointerException.
	 */
	private CourseWare courseWare;	// 课程资源
	private String message; // 线程消息通知
	
	private String courseId; // 综合数据平台课程ID
	
	/**
	 * Spring multipart upload of the manifest; kept separately from scormXmlPath, and nothing here
	 * keeps the two in step.
	 */
	private CommonsMultipartFile scormXml; // scorm课程级别解析文件
	private String scormXmlPath;	// scorm课程级别解析文件路径
	private ManifestFileHandler fileHandler;
	/**
	 * String form of the SCO list, held apart from scoMap; the two are set independently.
	 */
	private String scoList;	// sco资源列表
	/**
	 * Own field, not delegated, and separate from scormScoType, which lives in the CourseWare; its
	 * 1/2 values match CourseWare.SingleSco and MultipleSco.
	 */
	private Integer scoType; // sco类别 1-单页面 2-多页面
	
	private String path;
	/**
	 * LinkedHashMap keeps SCO entries in insertion order; the setter stores the caller's map
	 * itself.
	 */
	private LinkedHashMap<String, String> scoMap;
	private Integer courseWareType;
	private String filePath;
	private String courseChapter;
	private String scormTotalTime;

	/**
	 * Starts with a blank CourseWare so every delegating accessor works at once; all its fields
	 * read null until set.
	 */
	public CourseWareValidCommond() {
		this.courseWare = new CourseWare();
	}
	/**
	 * Keeps the given instance, so each setter here writes into the caller's CourseWare and
	 * changes made there show up here.
	 */
	public CourseWareValidCommond(CourseWare courseWare) {
		this.courseWare = courseWare;
	}
	/**
	 * Every get/set pair from here down to setResSubType forwards to courseWare; none keeps a
	 * copy.
	 */
	public String getResourceId() {
		return courseWare.getResourceId();
	}
	public void setResourceId(String resourceId) {
		this.courseWare.setResourceId(resourceId);
	}
	public String getSyscode() {
		return courseWare.getSyscode();
	}
	public void setSyscode(String syscode) {
		this.courseWare.setSyscode(syscode);
	}
	public String getTitle() {
		return courseWare.getTitle();
	}
	public void setTitle(String title) {
		this.courseWare.setTitle(title);
	}
	public String getLanguage() {
		return courseWare.getLanguage();
	}
	public void setLanguage(String language) {
		this.courseWare.setLanguage(language);
	}
	public String getDescription() {
		return courseWare.getDescription();
	}
	/**
	 * Declares SerialException and SQLException although the body only delegates, so callers must
	 * catch or declare these checked exceptions.
	 */
	public void setDescription(String description) throws SerialException, SQLException {
		this.courseWare.setDescription(description);
	}
	public String getKeywords() {
		return courseWare.getKeywords();
	}
	public void setKeywords(String keywords) {
		this.courseWare.setKeywords(keywords);
	}
	public String getFormat() {
		return courseWare.getFormat();
	}
	public void setFormat(String format) {
		this.courseWare.setFormat(format);
	}
	public String getLocation() {
		return courseWare.getLocation();
	}
	public void setLocation(String location) {
		this.courseWare.setLocation(location);
	}
	public Integer getLearningTime() {
		return courseWare.getLearningTime();
	}
	public void setLearningTime(Integer learningTime) {
		this.courseWare.setLearningTime(learningTime);
	}
	public Integer getResourceSize() {
		return courseWare.getResourceSize();
	}
	public void setResourceSize(Integer resourceSize) {
		this.courseWare.setResourceSize(resourceSize);;
	}
	public Integer getSeqNum() {
		return courseWare.getSeqNum();
	}
	public void setSeqNum(Integer seqNum) {
		this.courseWare.setSeqNum(seqNum);
	}
	public String getPinYin() {
		return courseWare.getPinYin();
	}
	public void setPinYin(String pinYin) {
		this.courseWare.setPinYin(pinYin);
	}
	public String getEnglish() {
		return courseWare.getEnglish();
	}
	public void setEnglish(String english) {
		this.courseWare.setEnglish(english);;
	}
	public String getResourceType() {
		return courseWare.getResourceType();
	}
	public void setResourceType(String resourceType) {
		this.courseWare.setResourceType(resourceType);
	}
	public String getProvider() {
		return courseWare.getProvider();
	}
	public void setProvider(String provider) {
		this.courseWare.setProvider(provider);
	}
	public String getResourceOrgId() {
		return courseWare.getResourceOrgId();
	}
	public void setResourceOrgId(String resourceOrgId) {
		this.courseWare.setResourceOrgId(resourceOrgId);
	}
	public Integer getPublishStatus() {
		return courseWare.getPublishStatus();
	}
	public void setPublishStatus(Integer publishStatus) {
		this.courseWare.setPublishStatus(publishStatus);
	}
	public String getOrigin() {
		return courseWare.getOrigin();
	}
	public void setOrigin(String origin) {
		this.courseWare.setOrigin(origin);
	}
	public String getSubTitle() {
		return courseWare.getSubTitle();
	}
	public void setSubTitle(String subTitle) {
		this.courseWare.setSubTitle(subTitle);
	}
	public String getShoulderTitle() {
		return courseWare.getShoulderTitle();
	}
	public void setShoulderTitle(String shoulderTitle) {
		this.courseWare.setShoulderTitle(shoulderTitle);
	}
	public String getDetailedText() {
		return courseWare.getDetailedText();
	}
	public void setDetailedText(String detailedText) {
		this.courseWare.setDetailedText(detailedText);
	}
	public String getCode() {
		return courseWare.getCode();
	}
	public void setCode(String code) {
		this.courseWare.setCode(code);
	}
	public String getFromResourceId() {
		return courseWare.getFromResourceId();
	}
	public void setFromResourceId(String fromResourceId) {
		this.courseWare.setFromResourceId(fromResourceId);
	}

	public String getResSubType() {
		return courseWare.getResSubType();
	}

	public void setResSubType(String resSubType) {
		this.courseWare.setResSubType(resSubType);;
	}

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getCourseId() {
		return courseId;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public CommonsMultipartFile getScormXml() {
		return scormXml;
	}
	public void setScormXml(CommonsMultipartFile scormXml) {
		this.scormXml = scormXml;
	}
	public ManifestFileHandler getFileHandler() {
		return fileHandler;
	}
	public void setFileHandler(ManifestFileHandler fileHandler) {
		this.fileHandler = fileHandler;
	}
	public String getScoList() {
		return scoList;
	}
	public void setScoList(String scoList) {
		this.scoList = scoList;
	}
	public String getScormXmlPath() {
		return scormXmlPath;
	}
	public void setScormXmlPath(String scormXmlPath) {
		this.scormXmlPath = scormXmlPath;
	}
	public Integer getScoType() {
		return scoType;
	}
	public void setScoType(Integer scoType) {
		this.scoType = scoType;
	}
	/**
	 * Reads from the wrapped CourseWare, whereas getScoType above reads this object's own field.
	 */
	public Integer getScormScoType() {
		return courseWare.getScormScoType();
	}
	public void setScormScoType(Integer scormScoType) {
		this.courseWare.setScormScoType(scormScoType);
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public LinkedHashMap<String, String> getScoMap() {
		return scoMap;
	}
	public void setScoMap(LinkedHashMap<String, String> scoMap) {
		this.scoMap = scoMap;
	}
	public Integer getCourseWareType() {
		return courseWareType;
	}
	public void setCourseWareType(Integer courseWareType) {
		this.courseWareType = courseWareType;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public Integer getTerminal() {
		return courseWare.getTerminal();
	}

	/**
	 * Null becomes TERMINAL_OL: setTerminal(null) then getTerminal() returns 1, while
	 * setTerminal(2) stores 2. If this setter is never called, getTerminal returns whatever the
	 * wrapped CourseWare holds, null for a fresh one.
	 */
	public void setTerminal(Integer terminal) {
		if(terminal != null){
			this.courseWare.setTerminal(terminal);
		}else{
			this.courseWare.setTerminal(CourseWare.TERMINAL_OL);
		}
	}

	public String getCourseChapter() {
		return courseChapter;
	}

	public void setCourseChapter(String courseChapter) {
		this.courseChapter = courseChapter;
	}

	public String getScormTotalTime() {
		return scormTotalTime;
	}

	public void setScormTotalTime(String scormTotalTime) {
		this.scormTotalTime = scormTotalTime;
	}
}
