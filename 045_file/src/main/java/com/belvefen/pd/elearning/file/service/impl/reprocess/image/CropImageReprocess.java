/*
 * Crops an image file to a rectangle given by request parameters. It reads those parameters
 * through the ReprocessParameter bean, which it looks up in the application context each time it
 * needs a value. supports requires both size parameters and a file that is an image, either by
 * MIME type or by a suffix ImageIO can read. doProcess then decodes the stream, clips the
 * requested rectangle to the image bounds and writes the sub-image to a new temp file, which it
 * returns.
 */
package com.belvefen.pd.elearning.file.service.impl.reprocess.image;

import com.belvefen.pd.elearning.file.exception.FileServiceException;
import com.belvefen.pd.elearning.file.service.FileInfo;
import com.belvefen.pd.elearning.file.service.FileReprocess;
import com.belvefen.pd.elearning.file.service.impl.reprocess.ReprocessParameter;
import com.belvefen.pd.elearning.file.service.impl.reprocess.ReprocessParameterName;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Crops an uploaded image to size_width x size_height from offset_x, offset_y, when the upload
 * gives a width and a height (the /file/image parameters).
 */
public class CropImageReprocess implements FileReprocess, ApplicationContextAware, ReprocessParameterName {

    private static final String WIDTH = "size_width";
    private static final String HEIGHT = "size_height";
    private static final String OFFSET_X = "offset_x";
    private static final String OFFSET_Y = "offset_y";

    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    public boolean supports(FileInfo fileInfo) {
        String type = fileInfo.getType();
        // Both size parameters only need to be non-null here; an empty string still passes this
        // check and later reads as zero in number().
        return parameter(WIDTH) != null && parameter(HEIGHT) != null
                && ((type != null && type.startsWith("image/"))
                || (fileInfo.getSuffix() != null && ImageIO.getImageReadersBySuffix(fileInfo.getSuffix()).hasNext()));
    }

    @Override
    public String prefix() {
        return "";
    }

    @Override
    public String suffix() {
        return "_crop";
    }

    @Override
    public File doProcess(InputStream inputStream, FileInfo fileInfo) {
        try {
            BufferedImage image = ImageIO.read(inputStream);
            if (image == null) {
                throw new FileServiceException("不是可识别的图片：" + fileInfo.getName());
            }
            // Offsets are clamped to the last pixel and the size to what remains from there. For a
            // 100x80 image, offset_x 90 with size_width 50 gives x 90 and width 10. Offset_x 500
            // gives x 99 and a width of at most 1.
            int x = Math.min(number(OFFSET_X), image.getWidth() - 1);
            int y = Math.min(number(OFFSET_Y), image.getHeight() - 1);
            int width = Math.min(number(WIDTH), image.getWidth() - x);
            int height = Math.min(number(HEIGHT), image.getHeight() - y);
            // The suffix doubles as the ImageIO output format name, with png when the file has no
            // suffix.
            String format = fileInfo.getSuffix() == null || fileInfo.getSuffix().isEmpty() ? "png" : fileInfo.getSuffix();
            // The temp file is not deleted here; it is handed to the caller together with its
            // contents.
            File file = File.createTempFile("crop", "." + format);
            ImageIO.write(image.getSubimage(x, y, width, height), format, file);
            return file;
        } catch (IOException e) {
            throw new FileServiceException("图片裁剪失败", e);
        }
    }

    @Override
    public String[] parameterNames() {
        return new String[]{WIDTH, HEIGHT, OFFSET_X, OFFSET_Y};
    }

    private int number(String name) {
        Object value = parameter(name);
        // Fractions are truncated and negatives become 0: "12.7" gives 12 and "-5" gives 0. A
        // non-numeric value throws NumberFormatException.
        return value == null || "".equals(value) ? 0 : Math.max(0, (int) Double.parseDouble(value.toString()));
    }

    private Object parameter(String name) {
        // setApplicationContext must have run before any parameter is read; each read sees
        // whatever value the bean holds at that moment.
        return applicationContext.getBean(ReprocessParameter.class).getParameterValue(name);
    }
}
