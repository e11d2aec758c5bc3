/*
 * Renders a FreeMarker template from the class path with the given data and streams it to the
 * response as a .doc attachment.
 */
package com.belvefen.pd.elearning.classes.classesbasic.utils.word;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * Word documents from FreeMarker templates (a Word XML document with ${...} fields) on the class path.
 */
public class WordCreate {

    public static void createDoc(String templatePath, Map<String, Object> dataMap, String fileName, HttpServletResponse response)
            throws IOException {
        // A fresh Configuration per call, so no template cache is shared between calls.
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_23);
        configuration.setDefaultEncoding("UTF-8");
        configuration.setClassForTemplateLoading(WordCreate.class, "/");
        // A missing template throws IOException here, before any header is set.
        Template template = configuration.getTemplate(templatePath);
        response.setContentType("application/msword");
        response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName + ".doc", "UTF-8"));
        // Closing the writer also closes the response stream; a TemplateException below may come
        // after part of the document was sent.
        try (Writer out = new OutputStreamWriter(response.getOutputStream(), "UTF-8")) {
            template.process(dataMap, out);
        } catch (freemarker.template.TemplateException e) {
            throw new IOException(e);
        }
    }
}
