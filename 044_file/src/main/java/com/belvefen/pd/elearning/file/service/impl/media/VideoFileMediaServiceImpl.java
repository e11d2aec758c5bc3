/*
 * Serves an MP4 video directly from the file's own directory and exposes only the first .mp4 entry
 * found there.
 */
package com.belvefen.pd.elearning.file.service.impl.media;

import com.belvefen.pd.elearning.file.service.FileInfo;

import org.springframework.stereotype.Service;

@Service
public class VideoFileMediaServiceImpl extends AbstractFileMediaServiceImpl {

    @Override
    public boolean supports(FileInfo fileInfo) {
        return fileInfo.getName().endsWith(".mp4") ||
                "mp4".equalsIgnoreCase(fileInfo.getSuffix());
    }

    @Override
    public String[] files(FileInfo fileInfo) {
        String[] files = super.listFiles(fileInfo);
        if(files!=null) {
            for(String file : files) {
                // Only the first .mp4 in listing order is returned; any other entries are ignored.
                if(file.endsWith(".mp4")) {
                    return new String[]{file};
                }
            }
        }
        return new String[0];
    }

    @Override
    protected String getMediaPath(FileInfo fileInfo) {
        // The media sits directly in the file's path folder, with no reprocess subfolder or
        // suffix; the tenancy prefix is still added by the base class.
        return new StringBuilder(fileInfo.getPath()).append("/").toString();
    }
}
