/*
 * Media service for APK packages: it recognises them by name or suffix and exposes only the first
 * ".apk" entry from the files listed by the parent class.
 */
package com.belvefen.pd.elearning.file.service.impl.media;

import com.belvefen.pd.elearning.file.service.FileInfo;

import org.springframework.stereotype.Service;

@Service
public class ApkFileMediaServiceImpl extends AbstractFileMediaServiceImpl {

  public boolean supports(FileInfo fileInfo) {

    // The name test is case-sensitive; the suffix test ignores case.
    return fileInfo.getName().endsWith(".apk") || "apk".equalsIgnoreCase(fileInfo.getSuffix());
  }

  public String[] files(FileInfo fileInfo) {
    String[] files = super.listFiles(fileInfo);
        if (files != null) {
            for (String file : files) {
                if (file.endsWith(".apk")) {
                // Only the first matching file is returned, even if several end with ".apk".
                return new String[]{file};
                }
            }
        }

    return new String[]{};
  }

  protected String getMediaPath(FileInfo fileInfo) {
    // The media path is the file's path with a trailing "/".
    return new StringBuilder(fileInfo.getPath()).append("/").toString();
  }

}
