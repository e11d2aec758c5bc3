package com.belvefen.pd.elearning.file.service.impl.reprocess.image;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Settings group of the image reprocessing (file.reprocess.image); no setting is read yet.
 */
@ConfigurationProperties(prefix = "file.reprocess.image")
public class ImageReprocessProperties {
}
