/* Stand-in for the kcloud POI export framework's CellStyleBase: the title, header and content styles of a workbook. */
package com.belvefen.kcloud.tools.poi.excel.export.base;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Workbook;

public abstract class CellStyleBase {

    protected Workbook workbook;

    public CellStyleBase(Workbook workbook) {
        this.workbook = workbook;
    }

    public abstract CellStyle titleStyle();

    public abstract CellStyle headerStyle();

    public abstract CellStyle contentStyle();

    protected void addCommonBorder(CellStyle style) {
        style.setBorderTop(BorderStyle.THIN);
        style.setBorderBottom(BorderStyle.THIN);
        style.setBorderLeft(BorderStyle.THIN);
        style.setBorderRight(BorderStyle.THIN);
    }
}
