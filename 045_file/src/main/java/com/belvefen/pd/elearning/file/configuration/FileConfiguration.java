/*
 * Creates the beans used by the file service. file.depository.validDepository picks at most one of
 * three depositories. The OSS depository is built from the nested settings of the FileProperties
 * bean, which is declared here and injected into the field, and the disk depository is built from
 * its base path. The remaining beans are property holders and reprocessing components, each built
 * with its no-argument constructor.
 */
package com.belvefen.pd.elearning.file.configuration;

import com.belvefen.pd.elearning.file.FileMediaServiceProperties;
import com.belvefen.pd.elearning.file.FileProperties;
import com.belvefen.pd.elearning.file.FileStorageProperties;
import com.belvefen.pd.elearning.file.service.FileDepository;
import com.belvefen.pd.elearning.file.service.impl.depository.AliyunOssDepository;
import com.belvefen.pd.elearning.file.service.impl.depository.DiskDepository;
import com.belvefen.pd.elearning.file.service.impl.depository.JdbcDepository;
import com.belvefen.pd.elearning.file.service.impl.reprocess.ReprocessParameter;
import com.belvefen.pd.elearning.file.service.impl.reprocess.doc.PdfReprocess;
import com.belvefen.pd.elearning.file.service.impl.reprocess.image.CropImageReprocess;
import com.belvefen.pd.elearning.file.service.impl.reprocess.image.ImageReprocessProperties;
import com.belvefen.pd.elearning.file.service.impl.reprocess.media.MediaTranscodeProperties;
import com.belvefen.pd.elearning.file.service.impl.reprocess.zip.ZipFileReProcess;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FileConfiguration {

    @Autowired
    private FileProperties fileProperties;

    /**
     * Created only when validDepository equals "aliyun". FileStorageServiceImpl requires a
     * non-empty List<FileDepository>, so startup needs one of the three values to match.
     */
    @Bean
    @ConditionalOnProperty(name = "file.depository.validDepository",havingValue = "aliyun")
    public AliyunOssDepository aliyunOssDepository(){
        return new AliyunOssDepository(fileProperties.getAliyun());
    }

    @Bean
    @ConditionalOnProperty(name = "file.depository.validDepository",havingValue = "disk")
    public FileDepository diskDepository() {
        // Needs a file.depository.disk section in the configuration, because getDisk() is
        // dereferenced here without a null check.
        return new DiskDepository(fileProperties.getDisk().getBasePath());
    }

    @Bean
    @ConditionalOnProperty(name = "file.depository.validDepository",havingValue = "jdbc")
    public JdbcDepository jdbcDepository(){
        return new JdbcDepository();
    }


    /**
     * Binding to the file.depository prefix happens on this instance; the same instance is
     * autowired into the field above and then read by the depository factory methods.
     */
    @Bean
    public FileProperties fileProperties(){
        return new FileProperties();
    }


    @Bean
    public FileMediaServiceProperties fileMediaServiceProperties(){
        return new FileMediaServiceProperties();
    }


    @Bean
    public FileStorageProperties fileStorageProperties() {
        return new FileStorageProperties();
    }

    @Bean
    public MediaTranscodeProperties mediaTranscodeProperties(){
        return new MediaTranscodeProperties();
    }

    @Bean
    public ImageReprocessProperties imageReprocessProperties() {
        return new ImageReprocessProperties();
    }

    @Bean
    public ReprocessParameter reprocessParameter(){
        return new ReprocessParameter();
    }

    /**
     * The bean is registered under the method name imageCropReprocess.
     */
    @Bean
    public CropImageReprocess imageCropReprocess(){
        return new CropImageReprocess();
    }


    @Bean
    public PdfReprocess pdfReprocess(){
        return new PdfReprocess();
    }


    @Bean
    public ZipFileReProcess zipReprocess(){
        return new ZipFileReProcess();
    }
}
