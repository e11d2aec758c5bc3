/*
 * Sheet model for the course evaluation export, implementing ExcelSheet over CourseSheetHeader and
 * CourseSheetContent rows. Unlike the other sheet models in this package, both its title and its
 * sheet name have defaults and can be changed through setters. The header and content lists stay
 * null until set.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web.model;

import com.belvefen.kcloud.tools.poi.excel.export.base.ExcelSheet;

import java.util.List;

import org.apache.poi.ss.usermodel.CellStyle;

public class CourseSheet implements ExcelSheet<CourseSheetHeader,CourseSheetContent> {
    private String title="课程教学质量评估表";

    private String name="课程评估汇总表";

    /**
     * getName and name() read the same field, so setName also changes what the ExcelSheet contract
     * reports as the sheet name.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private List<CourseSheetHeader> headers;
    private List<CourseSheetContent> contents;

    @Override
    public String name() {
        return name;
    }

    @Override
    public List<CourseSheetHeader> getHeaders() {
        return headers;
    }

    public void setHeaders(List<CourseSheetHeader> headers) {
        this.headers = headers;
    }

    @Override
    public List<CourseSheetContent> getContents() {
        return contents;
    }

    public void setContents(List<CourseSheetContent> contents) {
        this.contents = contents;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * None of the three style hooks builds a CellStyle; each one returns null.
     */
    public CellStyle titleStyle() {
        return null;
    }

    public CellStyle headerStyle() {
        return null;
    }

    public CellStyle contentStyle() {
        return null;
    }

}
