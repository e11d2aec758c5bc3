/*
 * Header row for the course sheet: fixed captions for sequence, class, course, teacher, overall
 * average and participation rate, each preset on its field, plus a loop-cell list for further
 * captions. Fields and accessors are interleaved, so read the @RowMeta fields themselves to see
 * which columns are declared.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web.model;

import com.belvefen.kcloud.tools.poi.excel.annotation.RowMeta;
import com.belvefen.kcloud.tools.poi.excel.export.loopcell.StringLoopCell;

import java.util.ArrayList;
import java.util.List;

public class CourseSheetHeader{

    @RowMeta
    private String seq="序号";
    @RowMeta
    private String className="班级名称";

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    @RowMeta
    private String courseName="课程名称(代码)";
    @RowMeta
    private String teacher="教师";

    public String getSumAvg() {
        return sumAvg;
    }

    public void setSumAvg(String sumAvg) {
        this.sumAvg = sumAvg;
    }

    @RowMeta
    private String sumAvg="总体平均分";

    @RowMeta
    private String takeRate="参评率";
    public List<StringLoopCell> getGroupHeaders() {
        return groupHeaders;
    }

    public void setGroupHeaders(List<StringLoopCell> groupHeaders) {
        this.groupHeaders = groupHeaders;
    }

    /**
     * Initialized to an empty ArrayList, so getGroupHeaders() can be appended to directly; the
     * content row's list, by contrast, starts null.
     */
    @RowMeta(loopCell = true)
    private List<StringLoopCell> groupHeaders=new ArrayList<StringLoopCell>();

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTakeRate() {
        return takeRate;
    }

    public void setTakeRate(String takeRate) {
        this.takeRate = takeRate;
    }
}
