/*
 * Turns an uploaded PDF into one PNG per page in a fresh temporary folder, and only does so when
 * the current thread has set the "toImage" parameter to true. The parameter holder is fetched from
 * the Spring context on first use, so this bean still works when no ReprocessParameter bean
 * exists, and then uses defaults. Declaring "toImage" through parameterNames is what lets
 * ReprocessParameter accept that option. The page file names follow the pattern that
 * PdfFileMediaServiceImpl sorts by.
 */
package com.belvefen.pd.elearning.file.service.impl.reprocess.doc;

import com.belvefen.pd.elearning.file.exception.FileServiceException;
import com.belvefen.pd.elearning.file.service.FileInfo;
import com.belvefen.pd.elearning.file.service.FileReprocess;
import com.belvefen.pd.elearning.file.service.impl.reprocess.ReprocessParameter;
import com.belvefen.pd.elearning.file.service.impl.reprocess.ReprocessParameterName;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.icepdf.core.pobjects.Document;
import org.icepdf.core.pobjects.Page;
import org.icepdf.core.util.GraphicsRenderingHints;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class PdfReprocess implements FileReprocess, ApplicationContextAware, ReprocessParameterName {

    private ApplicationContext applicationContext;
    /**
     * This is resolved lazily in getParameter and stays null while the context has no such bean,
     * so the lookup is retried on each call.
     */
    private ReprocessParameter parameter;

    /**
     * 是否需要转图片
     */
    private final static String PARAMTER_DOC_TO_IMG = "toImage";

    @Override
    public boolean supports(FileInfo fileInfo) {

        // The value is cast to String, so a non-String value throws. parseBoolean is true only for
        // "true" in any case, so with the default "false" conversion stays off unless this thread
        // set it.
        return Boolean.parseBoolean((String) getParameter(PARAMTER_DOC_TO_IMG,"false")) &&
                (fileInfo.getName().toLowerCase().endsWith(".pdf") || "pdf".equalsIgnoreCase(fileInfo.getSuffix()));
    }

    @Override
    public String prefix() {
        return "";
    }

    @Override
    public String suffix() {
        return "_dist";
    }

    @Override
    public File doProcess(InputStream in, FileInfo fileInfo) {
        try {

            // Each call creates a new temporary folder, which is returned to the caller and not
            // deleted here.
            File tempFolder = Files.createTempDirectory("tmp").toFile();


            Document document = new Document();
            document.setInputStream(in, null);

            // A scale of 2 renders each page at twice its size, without rotation, using the crop
            // box.
            float scale = 2f;
            float rotation = 0f;

            for(int i=0; i<document.getNumberOfPages(); i++){
                BufferedImage image = (BufferedImage)document.getPageImage(i, GraphicsRenderingHints.SCREEN, Page.BOUNDARY_CROPBOX, rotation, scale);
                RenderedImage rendImage = image;
                // The pages are 1-based, so the file ID "42" gives "42_1.png", "42_2.png" and so
                // on, matching the number after the last underscore that PdfFileMediaServiceImpl
                // sorts by.
                File file = new File(tempFolder,fileInfo.getFileID()+"_"+(i+1)+".png");
                ImageIO.write(rendImage, "png", file);
                image.flush();
            }
            document.dispose();

            return tempFolder;
        } catch (Exception e) {
            // Any failure is wrapped with the message "PDF to image conversion failed".
            throw new FileServiceException("pdf转图片失败",e);
        }
    }

    /**
     * 保存容器，parameter在使用时才从容器中获取
     * @param applicationContext
     */
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    protected Object getParameter(String name, Object defaultValue) {
        if(parameter == null) {
            try {
                // A missing bean is ignored; parameter stays null and every lookup returns its
                // default.
                parameter = applicationContext.getBean(ReprocessParameter.class);
            } catch (NoSuchBeanDefinitionException e) {
            }
        }

        if(parameter != null) {
            Object parameterValue = parameter.getParameterValue(name);
            return parameterValue == null ? defaultValue : parameterValue;
        }else {
            return defaultValue;
        }
    }

    @Override
    public String[] parameterNames() {
        // Declaring "toImage" makes ReprocessParameter seed and accept it; without this,
        // setParameter would drop it and supports would stay false.
        return new String[]{PARAMTER_DOC_TO_IMG};
    }
}
