package com.belvefen.pd.elearning.exam.utils;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;

import java.io.IOException;

/**
 * Building blocks of the exam paper PDF: the page, a Chinese font and paragraphs.
 */
public class ItextPdfUtils {

    /**
     * A document of the named page size (e.g. "A4"), turned to landscape when rotate is true.
     */
    public static Document newDoc(String pageSize, boolean rotate) {
        Rectangle rectangle = PageSize.getRectangle(pageSize);
        return new Document(rotate ? rectangle.rotate() : rectangle);
    }

    /**
     * The simplified Chinese font of iText's Asian fonts in the given size.
     */
    public static Font setFont(int size) {
        try {
            BaseFont baseFont = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
            return new Font(baseFont, size);
        } catch (DocumentException | IOException e) {
            throw new IllegalStateException("PDF font cannot be loaded", e);
        }
    }

    /**
     * A centred paragraph, used for titles.
     */
    public static Paragraph setParagraph(String content, Font font) {
        Paragraph paragraph = new Paragraph(content, font);
        paragraph.setAlignment(Element.ALIGN_CENTER);
        return paragraph;
    }

    public static Paragraph setParagraph(String content, Font font, int alignment, int indentationLeft,
                                         int spacingBefore, int spacingAfter) {
        Paragraph paragraph = new Paragraph(content, font);
        paragraph.setAlignment(alignment);
        paragraph.setIndentationLeft(indentationLeft);
        paragraph.setSpacingBefore(spacingBefore);
        paragraph.setSpacingAfter(spacingAfter);
        return paragraph;
    }
}
