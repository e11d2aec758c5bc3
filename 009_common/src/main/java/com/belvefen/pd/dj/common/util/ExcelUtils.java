package com.belvefen.pd.dj.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reading of uploaded Excel workbooks (xls or xlsx): every sheet as a list of rows, each row a map
 * from the column titles to the cell values, with the sheet name (excelSheetName) and the row's
 * number in the sheet (excelRowNumber) for error messages.
 */
public class ExcelUtils {

    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd", "yyyy/MM/dd", "yyyy.MM.dd", "yyyyMMdd", "yyyy-MM", "yyyy.MM", "yyyy/MM", "yyyy年MM月dd日", "yyyy年MM月"};

    /** The titles are in the first row of each sheet. */
    public static Map<String, List<Map<String, Object>>> excelConversionMap(InputStream in, String version) throws IOException {
        return read(in, 0);
    }

    /** The first row of each sheet is the sheet's caption, the titles are in the second. */
    public static Map<String, List<Map<String, Object>>> excelConversionMap2(InputStream in, String version) throws IOException {
        return read(in, 1);
    }

    private static Map<String, List<Map<String, Object>>> read(InputStream in, int titleRow) throws IOException {
        Workbook workbook;
        try {
            workbook = WorkbookFactory.create(in);
        } catch (InvalidFormatException e) {
            throw new IOException("不是Excel文件", e);
        }
        Map<String, List<Map<String, Object>>> result = new LinkedHashMap<>();
        for (int s = 0; s < workbook.getNumberOfSheets(); s++) {
            Sheet sheet = workbook.getSheetAt(s);
            List<Map<String, Object>> rows = new ArrayList<>();
            result.put(sheet.getSheetName(), rows);
            Row titles = sheet.getRow(titleRow);
            if (titles == null) {
                continue;
            }
            for (int r = titleRow + 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                if (row == null) {
                    continue;
                }
                Map<String, Object> values = new LinkedHashMap<>();
                boolean empty = true;
                for (int c = 0; c < titles.getLastCellNum(); c++) {
                    Object title = cellValue(titles.getCell(c));
                    if (title == null || title.toString().trim().isEmpty()) {
                        continue;
                    }
                    Object value = cellValue(row.getCell(c));
                    if (value != null && !value.toString().trim().isEmpty()) {
                        empty = false;
                    }
                    values.put(title.toString().trim(), value);
                }
                if (!empty) {
                    values.put("excelSheetName", sheet.getSheetName());
                    values.put("excelRowNumber", r + 1);
                    rows.add(values);
                }
            }
        }
        return result;
    }

    private static Object cellValue(Cell cell) {
        if (cell == null) {
            return null;
        }
        int type = cell.getCellType() == Cell.CELL_TYPE_FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        switch (type) {
            case Cell.CELL_TYPE_NUMERIC:
                if (DateUtil.isCellDateFormatted(cell)) {
                    return cell.getDateCellValue();
                }
                return new BigDecimal(String.valueOf(cell.getNumericCellValue())).stripTrailingZeros().toPlainString();
            case Cell.CELL_TYPE_BOOLEAN:
                return String.valueOf(cell.getBooleanCellValue());
            case Cell.CELL_TYPE_STRING:
                return cell.getStringCellValue();
            default:
                return null;
        }
    }

    /**
     * The row's value of the column as text (trimmed); an empty value gives the default value, or,
     * when the column is required, null and an error for the row.
     */
    public static String getValueAsString(Map<String, Object> row, String title, boolean required, String defaultValue,
                                          List<String> errors) {
        Object value = row.get(title);
        String text = null;
        if (value instanceof Date) {
            text = new SimpleDateFormat("yyyy-MM-dd").format((Date) value);
        } else if (value != null) {
            text = value.toString().trim();
        }
        if (text == null || text.isEmpty()) {
            if (defaultValue != null) {
                return defaultValue;
            }
            if (required && errors != null) {
                errors.add(row.get("excelSheetName") + "第" + row.get("excelRowNumber") + "行 '" + title + "' 不能为空");
            }
            return null;
        }
        return text;
    }

    /** The row's value of the column as a date (a date cell, or text in the pattern or a usual one). */
    public static Date getDateValue(Map<String, Object> row, String title, boolean required, String pattern,
                                    List<String> errors) {
        Object value = row.get(title);
        if (value instanceof Date) {
            return (Date) value;
        }
        String text = getValueAsString(row, title, required, null, errors);
        if (text == null) {
            return null;
        }
        String[] patterns = pattern == null ? DATE_PATTERNS : new String[]{pattern};
        for (String p : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(p);
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException e) {
                // next pattern
            }
        }
        if (errors != null) {
            errors.add(row.get("excelSheetName") + "第" + row.get("excelRowNumber") + "行 '" + title + "' 日期格式有误");
        }
        return null;
    }
}
