/*
 * Uploads a file to the file service as a multipart/form-data POST and returns the stored file's
 * FileInfoData, with optional serviceCode and path sent as query parameters. The client is bound
 * to its own configuration class. That class swaps in an encoder that can write a MultipartFile as
 * a form part, which the plain Spring encoder cannot do.
 */
package com.belvefen.pd.elearning.exam.feignclient;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.web.HttpMessageConverters;
import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.cloud.netflix.feign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * The configuration attribute applies ExamMultipartSupportConfig to this client's calls, so
 * uploads go through the form encoder.
 */
@FeignClient(name = "ms-file", url = "${client.ms-file}",configuration = FileFeignClient.ExamMultipartSupportConfig.class)
public interface FileFeignClient {

    /**
     * 保存文件信息
     */
    @RequestMapping(method = RequestMethod.POST, value = "/file", consumes = "multipart/form-data")
    FileInfoData saveFile(@RequestParam(name="serviceCode",required = false) String serviceCode, @RequestParam(name="path",required = false) String path, @RequestPart(value = "file") MultipartFile file);

    @Configuration
    class ExamMultipartSupportConfig {

        /**
         * An ObjectFactory rather than the converters themselves: SpringEncoder asks it for the
         * converters on each encode.
         */
        @Autowired
        private ObjectFactory<HttpMessageConverters> messageConverters;

        @Bean
        public Encoder feignEncoder() {

            // SpringFormEncoder writes MultipartFile and form data itself. It hands any other body
            // type to the wrapped SpringEncoder, which serializes it with the application's
            // HttpMessageConverters.
            return new SpringFormEncoder(new SpringEncoder(messageConverters));
        }
    }
}
