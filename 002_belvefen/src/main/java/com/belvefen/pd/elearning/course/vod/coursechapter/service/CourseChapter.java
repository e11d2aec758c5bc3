/*
 * Describes one node of a course's chapter tree, typed by the constants below as a directory,
 * courseware, exam or exercise. parentID links a node to its parent, treePath records the chain of
 * ancestor IDs, and orderNum places the node among its siblings. The @I18n and @Text annotations
 * mark chapterName as localised text. The class holds only data and accessors.
 */
package com.belvefen.pd.elearning.course.vod.coursechapter.service;

import com.belvefen.kcloud.core.locale.annotation.Config;
import com.belvefen.kcloud.core.locale.annotation.I18n;
import com.belvefen.kcloud.core.locale.annotation.Text;

/**
 * 课程章节(有树路径的)
 */
@I18n
public class CourseChapter {
	/**
	 * Values for chapterType; that field is a nullable Integer, so a chapter with no type set
	 * matches none of them.
	 */
	public static final int CHAPTER_TYPE_CHAPTER = 1;//目录
	public static final int CHAPTER_TYPE_COURSEWARE = 2;//课件
	public static final int CHAPTER_TYPE_EXAM = 3;//考试
	public static final int CHAPTER_TYPE_EXERCISE = 4;//测试
	/**
	 * Values for videoType, separating standard video from high-definition video.
	 */
	public static final String VIDEO_TYPE_NORM = "norm";//普清
	public static final String VIDEO_TYPE_HIGH = "high";//高清

	private String 	chapterID;			//主键
	private String 	parentID;			//父ID
	private String	courseID;			//课程ID
	/**
	 * Ties the localised chapterName to the chapterID key and the chapterName column of the Course
	 * table.
	 */
	@Text(configs = @Config(key = "chapterID", table = "Course", column = "chapterName"))
	private String 	chapterName;		//章节名称
	private Integer	chapterType;		//章节类型
	private String 	treePath;			//树状路径，存放各级ID [如：ID1, ID11, ID112, ID1121]
	private Integer orderNum;        	//排序号
	/**
	 * An Integer flag rather than a boolean, so null is a third possible state besides the set
	 * values.
	 */
	private Integer	isDefault;			//是否为默认章节
	private String 	detailText;			//描述详细文本内容
	private String	videoType;			//视频类型
	/**
	 * CoursewareChapter redeclares this field and overrides both accessors, so through that
	 * subclass this field stays unset.
	 */
	private String	coursewareID;		//课件id

	public String getCoursewareID() {
		return coursewareID;
	}

	public void setCoursewareID(String coursewareID) {
		this.coursewareID = coursewareID;
	}

	public String getVideoType() {
		return videoType;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public String getDetailText() {
		return detailText;
	}

	public void setDetailText(String detailText) {
		this.detailText = detailText;
	}

	public Integer getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Integer isDefault) {
		this.isDefault = isDefault;
	}

	public void setChapterID(String chapterID){
		this.chapterID = chapterID;
	}
	
	public String getChapterID(){
		return this.chapterID;
	}
	
	public void setParentID(String parentID){
		this.parentID = parentID;
	}
	
	public String getParentID(){
		return this.parentID;
	}
	
	public void setCourseID(String courseID){
		this.courseID = courseID;
	}
	
	public String getCourseID(){
		return this.courseID;
	}
	
	public void setChapterName(String chapterName){
		this.chapterName = chapterName;
	}
	
	public String getChapterName(){
		return this.chapterName;
	}
	
	public void setChapterType(Integer chapterType){
		this.chapterType = chapterType;
	}
	
	public Integer getChapterType(){
		return this.chapterType;
	}
	
	public void setTreePath(String treePath){
		this.treePath = treePath;
	}
	
	public String getTreePath(){
		return this.treePath;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public Integer getOrderNum() {
		return orderNum;
	}
}
