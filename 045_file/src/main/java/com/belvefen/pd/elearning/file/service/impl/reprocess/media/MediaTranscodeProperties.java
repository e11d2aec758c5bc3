package com.belvefen.pd.elearning.file.service.impl.reprocess.media;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Settings group of the media transcoding (file.reprocess.media); no setting is read yet.
 */
@ConfigurationProperties(prefix = "file.reprocess.media")
public class MediaTranscodeProperties {
}
