/*
 * Header row for the class-group sheet: each fixed column label is a field preset to its Chinese
 * caption, followed by a list of extra captions marked as a loop cell. A new instance is ready to
 * use as is; callers only append to groupHeaders or override a label.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web.model;

import com.belvefen.kcloud.tools.poi.excel.annotation.RowMeta;
import com.belvefen.kcloud.tools.poi.excel.export.loopcell.StringLoopCell;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupSheetHeader{
    /**
     * Every fixed label is preset here, so setters are needed only to replace a caption, for
     * example setTakeRate to rename the 参评率 column.
     */
    @RowMeta
    private String seq="序号";
    @RowMeta
    private String year="年/月";
    @RowMeta
    private String department="承办部委";
    @RowMeta
    private String className="班名";
    @RowMeta
    private String sumAvg="总体平均分";
    @RowMeta
    private String takeNum="参评人数";
    @RowMeta
    private String applyNum="已报名人数";
    @RowMeta
    private String takeRate="参评率";
    /**
     * Starts as an empty ArrayList, unlike the content row's list, so callers can add captions
     * through getGroupHeaders() without a null check; setGroupHeaders replaces the list object,
     * and passing null brings the null case back.
     */
    @RowMeta(loopCell = true)
    private List<StringLoopCell> groupHeaders=new ArrayList<StringLoopCell>();

    public String getSumAvg() {
        return sumAvg;
    }

    public void setSumAvg(String sumAvg) {
        this.sumAvg = sumAvg;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public List<StringLoopCell> getGroupHeaders() {
        return groupHeaders;
    }

    public void setGroupHeaders(List<StringLoopCell> groupHeaders) {
        this.groupHeaders = groupHeaders;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTakeNum() {
        return takeNum;
    }

    public void setTakeNum(String takeNum) {
        this.takeNum = takeNum;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getTakeRate() {
        return takeRate;
    }

    public void setTakeRate(String takeRate) {
        this.takeRate = takeRate;
    }


}
