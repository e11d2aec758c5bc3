/*
 * Serves an unpacked zip package by exposing its entry page, the first listed name that starts
 * with "index", and an empty array otherwise.
 */
package com.belvefen.pd.elearning.file.service.impl.media;

import com.belvefen.pd.elearning.file.service.FileInfo;

import org.springframework.stereotype.Service;

@Service
public class ZipFileMediaServiceImpl extends AbstractFileMediaServiceImpl {


    @Override
    public String[] files(FileInfo fileInfo) {
        String[] listFiles = super.listFiles(fileInfo);
        if(listFiles != null) {
            for(String file : listFiles) {
                // The match is on the prefix only, so any extension counts, and the first match in
                // listing order wins.
                if(file.startsWith("index")) {
                    return new String[]{file};
                }
            }
        }
        return new String[0];
    }

    @Override
    public boolean supports(FileInfo fileInfo) {
        return fileInfo.getName().endsWith(".zip") ||
                "zip".equalsIgnoreCase(fileInfo.getSuffix());
    }
}
