package com.belvefen.pd.elearning.basic.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Reads an Excel file into rows keyed by the column titles of each sheet's first row.
 */
public class ExcelUtils {

    /**
     * Sheet name to its rows; version "03" reads xls, anything else xlsx. Rows without any value
     * are skipped; each row also holds its sheet row number, counted from 1 (excelRowNumber).
     */
    public static Map<String, List<Map<String, Object>>> excelConversionMap(InputStream inputStream, String version)
            throws IOException {
        Workbook workbook = "03".equals(version) ? new HSSFWorkbook(inputStream) : new XSSFWorkbook(inputStream);
        DataFormatter formatter = new DataFormatter();
        Map<String, List<Map<String, Object>>> result = new LinkedHashMap<>();
        for (int s = 0; s < workbook.getNumberOfSheets(); s++) {
            Sheet sheet = workbook.getSheetAt(s);
            List<Map<String, Object>> rows = new ArrayList<>();
            Row header = sheet.getRow(sheet.getFirstRowNum());
            if (header != null) {
                for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                    Row row = sheet.getRow(r);
                    if (row == null) {
                        continue;
                    }
                    Map<String, Object> values = new LinkedHashMap<>();
                    boolean empty = true;
                    for (Cell title : header) {
                        Cell cell = row.getCell(title.getColumnIndex());
                        String value = cell == null ? "" : formatter.formatCellValue(cell).trim();
                        empty &= value.isEmpty();
                        values.put(formatter.formatCellValue(title).trim(), value);
                    }
                    if (!empty) {
                        values.put("excelRowNumber", r + 1);
                        rows.add(values);
                    }
                }
            }
            result.put(sheet.getSheetName(), rows);
        }
        return result;
    }

    /**
     * The text of the column; a required column without value adds a message to errorList and
     * gives defaultValue.
     */
    public static String getValueAsString(Map<String, Object> row, String title, boolean required, String defaultValue,
            List<String> errorList) {
        Object value = row.get(title);
        if (value == null || value.toString().trim().isEmpty()) {
            if (required && errorList != null) {
                errorList.add(title.replace("*", "") + "不能为空");
            }
            return defaultValue;
        }
        return value.toString().trim();
    }
}
