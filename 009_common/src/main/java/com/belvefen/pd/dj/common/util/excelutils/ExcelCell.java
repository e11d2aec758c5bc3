/*
 * Describes one cell for ExcelExportSXSSF; the fields are set once in the constructor and the span
 * getters normalise missing values.
 */
package com.belvefen.pd.dj.common.util.excelutils;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;

/**
 * One cell of an ExcelExportSXSSF sheet: its value, the rows and columns it covers (null: one),
 * border and alignment, a number format, whether its column fits its text, the column width in
 * characters, and a font height in points.
 */
public class ExcelCell {

    private final Object value;
    /**
     * Rows and columns the cell covers; null or below 1 is read as 1 by the getters.
     */
    private final Integer rowspan;
    private final Integer colspan;
    private final BorderStyle border;
    private final HorizontalAlignment horizontalAlignment;
    private final VerticalAlignment verticalAlignment;
    private final String dataFormat;
    /**
     * Used only when width is null: the column is sized to the value's text.
     */
    private final Boolean autoWidth;
    /**
     * Column width in characters, scaled by 256 on export and set on the cell's whole column, so a
     * later cell in the same column overrides it.
     */
    private final Integer width;
    /**
     * Font height in points; null keeps the workbook's default font.
     */
    private final Short fontHeight;

    public ExcelCell(Object value, Integer rowspan, Integer colspan, BorderStyle border,
                     HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment, String dataFormat,
                     Boolean autoWidth, Integer width, Short fontHeight) {
        this.value = value;
        this.rowspan = rowspan;
        this.colspan = colspan;
        this.border = border;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.dataFormat = dataFormat;
        this.autoWidth = autoWidth;
        this.width = width;
        this.fontHeight = fontHeight;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Example: rowspan 0 or null gives 1, rowspan 3 gives 3, so callers never see a span below
     * one.
     */
    public int getRowspan() {
        return rowspan == null || rowspan < 1 ? 1 : rowspan;
    }

    public int getColspan() {
        return colspan == null || colspan < 1 ? 1 : colspan;
    }

    public BorderStyle getBorder() {
        return border;
    }

    public HorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public VerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public String getDataFormat() {
        return dataFormat;
    }

    public Boolean getAutoWidth() {
        return autoWidth;
    }

    public Integer getWidth() {
        return width;
    }

    public Short getFontHeight() {
        return fontHeight;
    }
}
