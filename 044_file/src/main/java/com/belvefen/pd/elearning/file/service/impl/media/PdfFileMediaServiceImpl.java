/*
 * Lists the page images produced for a PDF and returns them in page order, with an empty array
 * when the listing is null.
 */
package com.belvefen.pd.elearning.file.service.impl.media;

import com.belvefen.pd.elearning.file.service.FileInfo;

import java.util.Arrays;

import org.springframework.stereotype.Service;

@Service
public class PdfFileMediaServiceImpl extends AbstractFileMediaServiceImpl {

    @Override
    public String[] files(FileInfo fileInfo) {
        String[] files = super.listFiles(fileInfo);
        if(files != null) {
            // 按文件名中的页码升序
            Arrays.sort(files, (f1, f2)->{
                // Takes the text between the last "_" and the last "." as the page number, so
                // "42_3.png" gives 3. A name without both marks, or with a non-numeric page,
                // throws while sorting.
                String before = f1.substring(f1.lastIndexOf("_") + 1, f1.lastIndexOf("."));
                String after = f2.substring(f2.lastIndexOf("_") + 1, f2.lastIndexOf("."));
                return Integer.parseInt(before) - Integer.parseInt(after);
            });
        }else {
            // Callers get an empty array instead of null.
            files = new String[0];
        }
        return files;
    }

    @Override
    public boolean supports(FileInfo fileInfo) {
        return "application/pdf".equals(fileInfo.getType()) ||
                "pdf".equalsIgnoreCase(fileInfo.getSuffix());
    }
}
