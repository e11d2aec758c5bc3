/*
 * Loads an Excel template from the class path, lets jXLS fill it with the given list under the key
 * "list", and streams the filled workbook to the HTTP response as an attachment. A missing
 * template, or any I/O or format failure, becomes an IllegalStateException that names the template
 * path.
 */
package com.belvefen.pd.elearning.exam.utils.excelexport;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import net.sf.jxls.transformer.XLSTransformer;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Fills an Excel template of the class path with a list (bound to the template as "list") and
 * writes the workbook to the response as a download.
 */
public class ExcelTempletExport {

    public static void downloadExcel(String templatePath, List<?> list, String fileName, HttpServletResponse response) {
        // Class.getResourceAsStream resolves a path without a leading slash relative to this
        // class's package, and it returns null rather than throwing when nothing is found.
        try (InputStream is = ExcelTempletExport.class.getResourceAsStream(templatePath)) {
            if (is == null) {
                throw new IllegalStateException("Excel template not found: " + templatePath);
            }
            Map<String, Object> beans = new HashMap<>();
            beans.put("list", list);
            Workbook workbook = new XLSTransformer().transformXLS(is, beans);
            response.setContentType("application/vnd.ms-excel");
            // The name is URL-encoded and ".xlsx" is always appended, so "exam list" is sent as
            // "exam+list.xlsx".
            response.setHeader("Content-Disposition",
                    "attachment;filename=\"" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx\"");
            // Headers are set before the body is written, because they cannot change once the
            // output is committed.
            workbook.write(response.getOutputStream());
            response.getOutputStream().flush();
        } catch (IOException | org.apache.poi.openxml4j.exceptions.InvalidFormatException e) {
            throw new IllegalStateException("Excel export failed: " + templatePath, e);
        }
    }
}
