/*
 * Holds the title, header rows and content rows of one sheet for the ExcelSheet export contract,
 * pairing ClassGroupSheetHeader rows with ClassGroupSheetContent rows. Callers fill it through the
 * setters before handing it on, and every field stays null until its setter runs.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web.model;

import com.belvefen.kcloud.tools.poi.excel.export.base.ExcelSheet;

import java.util.List;

import org.apache.poi.ss.usermodel.CellStyle;

public class ClassGroupSheet implements ExcelSheet<ClassGroupSheetHeader,ClassGroupSheetContent> {
    private String title;

    private List<ClassGroupSheetHeader> headers;
    private List<ClassGroupSheetContent> contents;

    /**
     * The sheet name is a fixed literal, so setTitle changes only the title and never the name.
     */
    @Override
    public String name() {
        return "培训班汇总表";
    }

    @Override
    public List<ClassGroupSheetHeader> getHeaders() {
        return headers;
    }

    public void setHeaders(List<ClassGroupSheetHeader> headers) {
        this.headers = headers;
    }

    @Override
    public List<ClassGroupSheetContent> getContents() {
        return contents;
    }

    public void setContents(List<ClassGroupSheetContent> contents) {
        this.contents = contents;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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
