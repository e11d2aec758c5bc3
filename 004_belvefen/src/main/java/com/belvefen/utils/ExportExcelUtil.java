package com.belvefen.utils;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;

/** Styles and merged title rows of the Excel (HSSF) exports of ExportExcel. */
public class ExportExcelUtil {

    /**
     * A cell style with the font and size, the horizontal alignment given as POI's code (0 general,
     * 1 left, 2 center, 3 right), bold or not, and thin borders or none.
     */
    public static HSSFCellStyle getStyle(HSSFWorkbook workbook, String fontName, int fontSize, int align,
                                         boolean bold, boolean border) {
        HSSFCellStyle style = workbook.createCellStyle();
        HSSFFont font = workbook.createFont();
        font.setFontName(fontName);
        font.setFontHeightInPoints((short) fontSize);
        font.setBold(bold);
        style.setFont(font);
        style.setAlignment(HorizontalAlignment.forInt(align));
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        style.setWrapText(true);
        if (border) {
            style.setBorderTop(BorderStyle.THIN);
            style.setBorderBottom(BorderStyle.THIN);
            style.setBorderLeft(BorderStyle.THIN);
            style.setBorderRight(BorderStyle.THIN);
        }
        return style;
    }

    /** Writes the text into the merged cells of the rows and columns, with the row height (1/20 pt). */
    public static void createRow(HSSFSheet sheet, HSSFCellStyle style, int height, String text,
                                 int firstRow, int lastRow, int firstCol, int lastCol) {
        for (int r = firstRow; r <= lastRow; r++) {
            HSSFRow row = sheet.getRow(r) == null ? sheet.createRow(r) : sheet.getRow(r);
            row.setHeight((short) height);
            for (int c = firstCol; c <= lastCol; c++) {
                HSSFCell cell = row.getCell(c) == null ? row.createCell(c) : row.getCell(c);
                cell.setCellStyle(style);
            }
        }
        sheet.getRow(firstRow).getCell(firstCol).setCellValue(text);
        if (lastRow > firstRow || lastCol > firstCol) {
            sheet.addMergedRegion(new CellRangeAddress(firstRow, lastRow, firstCol, lastCol));
        }
    }
}
