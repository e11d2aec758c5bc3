// Stand-in for the norvarix Excel import framework (not served anywhere): fills an Excel template
// with the objects and sends it as a download. The template is a class path resource in jXLS form;
// the objects are the bean "list", so a row of "${list.name}" cells gives one row per object.
package com.norvarix.ms.api.excel.down;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import net.sf.jxls.transformer.XLSTransformer;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.core.io.ClassPathResource;

public class ExcelTempletExport {

    public static void downloadExcel(String templatePath, List<?> list, String fileName, HttpServletResponse response)
            throws IOException {
        Map<String, Object> beans = new HashMap<>();
        beans.put("list", list);
        downloadExcel(templatePath, beans, fileName, response);
    }

    /** The template filled with named beans. */
    public static void downloadExcel(String templatePath, Map<String, Object> beans, String fileName, HttpServletResponse response)
            throws IOException {
        try (InputStream in = new ClassPathResource(templatePath).getInputStream()) {
            Workbook workbook = new XLSTransformer().transformXLS(in, beans);
            String suffix = templatePath.substring(templatePath.lastIndexOf('.'));
            response.setContentType("application/octet-stream");
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName + suffix, "UTF-8"));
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
