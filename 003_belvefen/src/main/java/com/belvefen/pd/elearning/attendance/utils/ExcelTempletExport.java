package com.belvefen.pd.elearning.attendance.utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletResponse;
import net.sf.jxls.transformer.XLSTransformer;
import org.apache.poi.ss.usermodel.Workbook;


/**
 * Fills an Excel template of the classpath (jxls; the rows are given to it as "list") and sends the
 * workbook as a download named after the title.
 */
public class ExcelTempletExport {

    public static void downloadExcel(String templatePath, List<?> list, String title, HttpServletResponse response) throws Exception {
        write(fill(templatePath, list), title, response);
    }


    private static Workbook fill(String templatePath, List<?> list) throws Exception {
        Map<String, Object> beans = new HashMap<>();
        beans.put("list", list);
        try (InputStream in = ExcelTempletExport.class.getResourceAsStream(templatePath)) {
            if (in == null) {
                throw new IllegalStateException("Excel template not found: " + templatePath);
            }
            return new XLSTransformer().transformXLS(in, beans);
        }
    }

    private static void write(Workbook workbook, String title, HttpServletResponse response) throws Exception {
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(title, "UTF-8") + ".xlsx");
        try (OutputStream out = response.getOutputStream()) {
            workbook.write(out);
        }
    }
}
