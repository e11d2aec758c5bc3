/*
 * Request and response model for a chapter that wraps a CourseChapter entity. Chapter-level
 * properties are read and written straight through to the wrapped entity: ID, parent, course,
 * name, type, tree path, order, video type, detail text and isDefault. Courseware IDs, duration,
 * courseware models, coursewareType, compatibleIe7 and children are kept on the model itself.
 * Spring's request binding through the setters therefore fills the entity, and a list of models
 * can form a tree through children.
 */
package com.belvefen.pd.elearning.course.vod.coursechapter.web.model;

import com.belvefen.kcloud.core.locale.annotation.Config;
import com.belvefen.kcloud.core.locale.annotation.I18n;
import com.belvefen.kcloud.core.locale.annotation.Text;
import com.belvefen.pd.elearning.course.vod.client.course.CoursewareModel;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CourseChapter;

import java.util.List;

@I18n
public class CourseChapterModel{

    /**
     * Created eagerly so the no-argument constructor used for request binding gives the delegating
     * setters a target; the second constructor replaces it.
     */
    private CourseChapter courseChapter = new CourseChapter();

    //课件ID
    private String coursewareID;
    //高清课件id
    private String highCoursewareID;
    //课件时长
    private Long coursewareDuration;

    /**
     * Child chapters of this node; lets a list of models describe the chapter tree.
     */
    private List<CourseChapterModel> children;
    private Integer coursewareType;
    /**
     * Details of the standard courseware; highCoursewareModel holds the high-definition
     * counterpart, matching coursewareID and highCoursewareID.
     */
    private CoursewareModel coursewareModel;
    private CoursewareModel highCoursewareModel;
    /**
     * Held here, not on the wrapped entity.
     */
    private Integer compatibleIe7;

    public CourseChapterModel() {
    }

    /**
     * Shares the given entity instead of copying it, so writes through this model change that
     * CourseChapter; a null argument would make every delegating accessor throw.
     */
    public CourseChapterModel(CourseChapter courseChapter) {
        this.courseChapter = courseChapter;
    }

    /**
     * Stored on the wrapped entity, unlike the courseware fields.
     */
    public void setVideoType(String videoType){
        courseChapter.setVideoType(videoType);
    }

    public String getVideoType(){
        return courseChapter.getVideoType();
    }

    public String getHighCoursewareID(){
        return highCoursewareID;
    }

    public void setHighCoursewareID(String highCoursewareID){
        this.highCoursewareID = highCoursewareID;
    }

    public String getDetailText(){
        return courseChapter.getDetailText();
    }

    public void setDetailText(String detailText){
        courseChapter.setDetailText(detailText);
    }

    public Integer getIsDefault(){
        return courseChapter.getIsDefault();
    }

    public void setIsDefault(Integer isDefault){
        courseChapter.setIsDefault(isDefault);
    }



    public Integer getCoursewareType() {
        return coursewareType;
    }
    public void setCoursewareType(Integer coursewareType) {
        this.coursewareType = coursewareType;
    }

    public CoursewareModel getHighCoursewareModel() {
        return highCoursewareModel;
    }

    public void setHighCoursewareModel(CoursewareModel highCoursewareModel) {
        this.highCoursewareModel = highCoursewareModel;
    }

    public Long getCoursewareDuration() {
        return coursewareDuration;
    }

    public void setCoursewareDuration(Long coursewareDuration) {
        this.coursewareDuration = coursewareDuration;
    }

    public Integer getCompatibleIe7() {
        return compatibleIe7;
    }
    public void setCompatibleIe7(Integer compatibleIe7) {
        this.compatibleIe7 = compatibleIe7;
    }
    public CoursewareModel getCoursewareModel() {
        return coursewareModel;
    }
    public void setCoursewareModel(CoursewareModel coursewareModel) {
        this.coursewareModel = coursewareModel;
    }
    public String getCoursewareID() {
        return coursewareID;
    }

    public void setCoursewareID(String coursewareID) {
        this.coursewareID = coursewareID;
    }

    public void setChapterID(String chapterID) {
        courseChapter.setChapterID(chapterID);
    }

    public String getChapterID() {
        return courseChapter.getChapterID();
    }

    public void setParentID(String parentID) {
        courseChapter.setParentID(parentID);
    }

    public String getParentID() {
        return courseChapter.getParentID();
    }

    public void setCourseID(String courseID) {
        courseChapter.setCourseID(courseID);
    }

    public String getCourseID() {
        return courseChapter.getCourseID();
    }

    /**
     * The locale annotation sits on the setter and is configured with key chapterID, table Course
     * and column chapterName.
     */
    @Text(configs = @Config(key = "chapterID", table = "Course", column = "chapterName"))
    public void setChapterName(String chapterName) {
        courseChapter.setChapterName(chapterName);
    }

    public String getChapterName() {
        return courseChapter.getChapterName();
    }

    public void setChapterType(Integer chapterType) {
        courseChapter.setChapterType(chapterType);
    }

    public Integer getChapterType() {
        return courseChapter.getChapterType();
    }
    public void setTreePath(String treePath) {
        courseChapter.setTreePath(treePath);
    }

    public String getTreePath() {
        return courseChapter.getTreePath();
    }

    public void setOrderNum(Integer orderNum) {
        courseChapter.setOrderNum(orderNum);
    }

    public Integer getOrderNum() {
        return courseChapter.getOrderNum();
    }

    /**
     * Null until set, since nothing here creates a list, so leaf nodes may carry null.
     */
    public List<CourseChapterModel> getChildren() {
        return children;
    }

    public void setChildren(List<CourseChapterModel> children) {
        this.children = children;
    }
}
