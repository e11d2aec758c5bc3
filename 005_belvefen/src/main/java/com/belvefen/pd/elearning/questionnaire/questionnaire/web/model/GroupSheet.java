/*
 * Sheet model for the summary sheet, fixed to the name 汇总, whose rows are GroupSheetContent score
 * records under GroupSheetHeader rows. Headers, contents and title are plain fields that stay null
 * until their setters run.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web.model;

import com.belvefen.kcloud.tools.poi.excel.export.base.ExcelSheet;

import java.util.List;

import org.apache.poi.ss.usermodel.CellStyle;

public class GroupSheet implements ExcelSheet<GroupSheetHeader,GroupSheetContent> {
    private List<GroupSheetHeader> headers;
    private List<GroupSheetContent> contents;
    private String title;

    @Override
    public String name() {
        return "汇总";
    }


    @Override
    public List<GroupSheetHeader> getHeaders() {
        return headers;
    }

    public void setHeaders(List<GroupSheetHeader> headers) {
        this.headers = headers;
    }

    @Override
    public List<GroupSheetContent> getContents() {
        return contents;
    }

    public void setContents(List<GroupSheetContent> contents) {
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
     * All three style hooks return null, so this class itself supplies no CellStyle for title,
     * header or content cells.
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
