/*
 * Turns a map of sheet names to rows of ExcelCell into an xlsx file, written to a stream or sent
 * as an HTTP attachment. write lays cells out row by row, skipping columns that earlier merges
 * cover, sets column widths, merges spanned ranges and shares one CellStyle per distinct look.
 */
package com.belvefen.pd.dj.common.util.excelutils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;

/**
 * An xlsx workbook written in streaming mode: one sheet per entry of the data map (the key is the
 * sheet name), one row per list of cells. A cell goes to the next column of its row that no
 * earlier cell covers; cells that cover several rows or columns are merged.
 */
public class ExcelExportSXSSF {

    private final LinkedHashMap<String, List<List<ExcelCell>>> dataMap;

    public ExcelExportSXSSF(LinkedHashMap<String, List<List<ExcelCell>>> dataMap) {
        this.dataMap = dataMap;
    }

    public static void setHeader(String fileName, HttpServletResponse response, HttpServletRequest request) {
        try {
            // URLEncoder turns spaces into +, which a header does not decode, so they become %20:
            // a b.xlsx gives a%20b.xlsx, used in both filename and filename*.
            String encoded = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
            // Clears headers and buffered content set earlier; per the servlet API this throws
            // once the response is committed.
            response.reset();
            response.setContentType("application/octet-stream;charset=UTF-8");
            response.setHeader("Content-Disposition", "attachment;filename=" + encoded + ";filename*=UTF-8''" + encoded);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void download(String fileName, HttpServletResponse response, HttpServletRequest request) throws IOException {
        if (!fileName.endsWith(".xlsx") && !fileName.endsWith(".xls")) {
            fileName = fileName + ".xlsx";
        }
        setHeader(fileName, response, request);
        OutputStream out = response.getOutputStream();
        write(out);
        out.flush();
    }

    public void write(OutputStream out) throws IOException {
        // Streaming mode keeps 200 rows in memory and flushes older ones to temporary files, so
        // rows are created strictly in order and never revisited.
        SXSSFWorkbook workbook = new SXSSFWorkbook(200);
        try {
            Map<String, CellStyle> styles = new HashMap<>();
            for (Map.Entry<String, List<List<ExcelCell>>> entry : dataMap.entrySet()) {
                Sheet sheet = workbook.createSheet(entry.getKey());
                // Per-sheet set of row:col keys inside merged regions, such as 0:2, checked by
                // later cells of this and following rows.
                Set<String> covered = new HashSet<>();
                int rowIndex = 0;
                for (List<ExcelCell> cells : entry.getValue()) {
                    Row row = sheet.getRow(rowIndex) == null ? sheet.createRow(rowIndex) : sheet.getRow(rowIndex);
                    int col = 0;
                    for (ExcelCell excelCell : cells) {
                        // Skips columns claimed by an earlier merge: if the first cell of row 0
                        // spans 2 rows, the first cell of row 1 lands in column 1.
                        while (covered.contains(rowIndex + ":" + col)) {
                            col++;
                        }
                        Cell cell = row.createCell(col);
                        setValue(cell, excelCell.getValue());
                        cell.setCellStyle(style(workbook, styles, excelCell));
                        if (excelCell.getWidth() != null) {
                            // POI widths are in 1/256 of a character, so a width of 20 becomes
                            // 5120.
                            sheet.setColumnWidth(col, excelCell.getWidth() * 256);
                        } else if (Boolean.TRUE.equals(excelCell.getAutoWidth()) && excelCell.getValue() != null) {
                            // Fits the text's byte length in the default charset plus 2, capped at
                            // 255 characters: abc gives 5 * 256 = 1280.
                            sheet.setColumnWidth(col, Math.min(255, excelCell.getValue().toString().getBytes().length + 2) * 256);
                        }
                        int rows = excelCell.getRowspan();
                        int cols = excelCell.getColspan();
                        if (rows > 1 || cols > 1) {
                            // Example: rowspan 2 and colspan 3 at row 0, column 1 merges rows 0-1
                            // and columns 1-3.
                            sheet.addMergedRegion(new CellRangeAddress(rowIndex, rowIndex + rows - 1, col, col + cols - 1));
                            for (int r = rowIndex; r < rowIndex + rows; r++) {
                                for (int c = col; c < col + cols; c++) {
                                    covered.add(r + ":" + c);
                                }
                            }
                        }
                        col += cols;
                    }
                    rowIndex++;
                }
            }
            workbook.write(out);
        } finally {
            // Deletes the temporary files even when writing fails, then closes the workbook.
            workbook.dispose();
            workbook.close();
        }
    }

    private static void setValue(Cell cell, Object value) {
        if (value == null) {
            return;
        }
        // Numbers become numeric cells; anything else, dates included, is written as its toString
        // text; null leaves the cell blank but styled.
        if (value instanceof Number) {
            cell.setCellValue(((Number) value).doubleValue());
        } else {
            cell.setCellValue(value.toString());
        }
    }

    private static CellStyle style(SXSSFWorkbook workbook, Map<String, CellStyle> styles, ExcelCell cell) {
        // Cells with equal border, alignments, format and font height share one style, so the
        // style table grows with distinct looks, not with cells.
        String key = cell.getBorder() + "|" + cell.getHorizontalAlignment() + "|" + cell.getVerticalAlignment() + "|"
                + cell.getDataFormat() + "|" + cell.getFontHeight();
        return styles.computeIfAbsent(key, k -> {
            CellStyle style = workbook.createCellStyle();
            if (cell.getBorder() != null) {
                style.setBorderTop(cell.getBorder());
                style.setBorderBottom(cell.getBorder());
                style.setBorderLeft(cell.getBorder());
                style.setBorderRight(cell.getBorder());
            }
            if (cell.getHorizontalAlignment() != null) {
                style.setAlignment(cell.getHorizontalAlignment());
            }
            if (cell.getVerticalAlignment() != null) {
                style.setVerticalAlignment(cell.getVerticalAlignment());
            }
            if (cell.getDataFormat() != null) {
                style.setDataFormat(workbook.createDataFormat().getFormat(cell.getDataFormat()));
            }
            if (cell.getFontHeight() != null) {
                Font font = workbook.createFont();
                font.setFontHeightInPoints(cell.getFontHeight());
                style.setFont(font);
            }
            style.setWrapText(true);
            return style;
        });
    }
}
