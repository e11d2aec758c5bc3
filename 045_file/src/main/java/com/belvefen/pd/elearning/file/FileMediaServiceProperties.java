package com.belvefen.pd.elearning.file;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Where the media files of a stored file are reached (url) and how their folder is named: the
 * value of the FileInfo property dirMappedProperty followed by suffix, as the reprocessors write it.
 */
@ConfigurationProperties(prefix = "file.media")
public class FileMediaServiceProperties {
    private String url = "";
    private Reprocess reprocess = new Reprocess();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Reprocess getReprocess() {
        return reprocess;
    }

    public void setReprocess(Reprocess reprocess) {
        this.reprocess = reprocess;
    }

    public static class Reprocess {
        private String dirMappedProperty = "fileID";
        private String suffix = "_dist";

        public String getDirMappedProperty() {
            return dirMappedProperty;
        }

        public void setDirMappedProperty(String dirMappedProperty) {
            this.dirMappedProperty = dirMappedProperty;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }
}
