// Stand-in for the norvarix Excel import framework (not served anywhere): fills an Excel template
// with objects, one row each, through their @ExcelFieldMeta getters, and sends it as a download.
package com.norvarix.ms.api.excel.down;

import com.norvarix.ms.api.excel.annotation.ExcelFieldMeta;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.core.io.ClassPathResource;

public class ExcelTempletExport {

    /**
     * templatePath is a class path resource; its first sheet keeps its title row and the objects
     * are written below it, each in the cells its getters name.
     */
    public static void downloadExcel(String templatePath, List<?> list, String fileName, HttpServletResponse response)
            throws IOException {
        try (InputStream in = new ClassPathResource(templatePath).getInputStream()) {
            Workbook workbook = WorkbookFactory.create(in);
            Sheet sheet = workbook.getSheetAt(0);
            int rowIndex = sheet.getLastRowNum() + 1;
            for (Object object : list) {
                Row row = sheet.createRow(rowIndex++);
                for (Method method : object.getClass().getMethods()) {
                    ExcelFieldMeta meta = method.getAnnotation(ExcelFieldMeta.class);
                    if (meta == null) {
                        continue;
                    }
                    Object value = method.invoke(object);
                    Cell cell = row.createCell(meta.cell());
                    if (value instanceof Number) {
                        cell.setCellValue(((Number) value).doubleValue());
                    } else if (value instanceof Date) {
                        cell.setCellValue(new java.text.SimpleDateFormat("yyyy-MM-dd").format((Date) value));
                    } else if (value != null) {
                        cell.setCellValue(value.toString());
                    }
                }
            }
            String name = fileName.contains(".") ? fileName : fileName + (templatePath.endsWith(".xls") ? ".xls" : ".xlsx");
            response.setContentType("application/octet-stream");
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(name, "UTF-8"));
            try (OutputStream out = response.getOutputStream()) {
                workbook.write(out);
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
