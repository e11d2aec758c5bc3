/*
 * Plain data holder describing what to play for a chapter: the play type, the courseware's ID,
 * type and name, an exercise's ID and name, the IE7 compatibility flag and the chapter's ID. It
 * has no logic, and each accessor reads or writes only its own field. Marked @I18n, with the
 * locale config on coursewareName keyed by chapterID on the Course table's chapterName column.
 */
package com.belvefen.pd.elearning.course.vod.coursechapter.web.model;

import com.belvefen.kcloud.core.locale.annotation.Config;
import com.belvefen.kcloud.core.locale.annotation.I18n;
import com.belvefen.kcloud.core.locale.annotation.Text;

@I18n
public class PlayInfoModel {

    //播放类型
    private Integer playType;

    //课件id
    private String coursewareID;

    //课件类型
    private Integer coursewareType;

    //课件名
    @Text(configs = @Config(key = "chapterID", table = "Course", column = "chapterName"))
    private String coursewareName;

    /**
     * Held independently of the courseware fields; nothing here links or checks the two.
     */
    private String exerciseID;

    private String exerciseName;

    //是否支持ie7
    private Integer compatibleIe7;

    private String chapterID;

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public Integer getCompatibleIe7() {
        return compatibleIe7;
    }

    public void setCompatibleIe7(Integer compatibleIe7) {
        this.compatibleIe7 = compatibleIe7;
    }

    public Integer getPlayType() {
        return playType;
    }

    public void setPlayType(Integer playType) {
        this.playType = playType;
    }

    public String getCoursewareID() {
        return coursewareID;
    }

    public void setCoursewareID(String coursewareID) {
        this.coursewareID = coursewareID;
    }

    public Integer getCoursewareType() {
        return coursewareType;
    }

    public void setCoursewareType(Integer coursewareType) {
        this.coursewareType = coursewareType;
    }

    public String getCoursewareName() {
        return coursewareName;
    }

    public void setCoursewareName(String coursewareName) {
        this.coursewareName = coursewareName;
    }

    public String getExerciseID() {
        return exerciseID;
    }

    public void setExerciseID(String exerciseID) {
        this.exerciseID = exerciseID;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }
}
