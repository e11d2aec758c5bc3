package com.belvefen.pd.elearning.classes.classesbasic.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import net.sf.jxls.transformer.XLSTransformer;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.core.io.ClassPathResource;

/**
 * Excel downloads of the classes: a jXLS template from the class path filled with a list (bound as
 * {@code list}) or with named beans (a map), sent as an attachment; column widths may follow the content.
 */
public class ExcelTempletExport extends com.norvarix.ms.api.excel.down.ExcelTempletExport {

    /** With {@code autoSize}, the first {@code columns} columns of every sheet are sized to their content. */
    public static void downloadExcel(String templatePath, Map<String, Object> beans, String fileName, HttpServletResponse response,
            boolean autoSize, int columns) throws IOException {
        try (InputStream in = new ClassPathResource(templatePath).getInputStream()) {
            Workbook workbook = new XLSTransformer().transformXLS(in, beans);
            if (autoSize) {
                for (int s = 0; s < workbook.getNumberOfSheets(); s++) {
                    Sheet sheet = workbook.getSheetAt(s);
                    for (int c = 0; c < columns; c++) {
                        sheet.autoSizeColumn(c);
                    }
                }
            }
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
