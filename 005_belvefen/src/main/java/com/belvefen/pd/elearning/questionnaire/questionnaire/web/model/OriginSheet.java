/*
 * Sheet model for the raw summary sheet, named 原始汇总, pairing OriginSheetHeader rows with
 * OriginSheetContent rows under the ExcelSheet contract. Title, headers and contents stay null
 * until their setters run.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web.model;

import com.belvefen.kcloud.tools.poi.excel.export.base.ExcelSheet;

import java.util.List;

import org.apache.poi.ss.usermodel.CellStyle;

public class OriginSheet implements ExcelSheet<OriginSheetHeader,OriginSheetContent> {
    private List<OriginSheetHeader> headers;
    private List<OriginSheetContent> contents;
    private String title;

    @Override
    public String name() {
        return "原始汇总";
    }


    @Override
    public List<OriginSheetHeader> getHeaders() {
        return headers;
    }

    public void setHeaders(List<OriginSheetHeader> headers) {
        this.headers = headers;
    }

    @Override
    public List<OriginSheetContent> getContents() {
        return contents;
    }

    public void setContents(List<OriginSheetContent> contents) {
        this.contents = contents;
    }

    /**
     * None of the style hooks creates a CellStyle; each returns null for title, header and content
     * cells alike.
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

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
