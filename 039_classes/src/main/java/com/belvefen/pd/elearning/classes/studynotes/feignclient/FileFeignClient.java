/*
 * Declares an HTTP client for the ms-file service, whose base URL comes from the client.ms-file
 * property. The controller uses it to rename a stored file by ID with a PUT request. The nested
 * configuration installs a form-capable encoder for this client only.
 */
package com.belvefen.pd.elearning.classes.studynotes.feignclient;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.web.HttpMessageConverters;
import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.cloud.netflix.feign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name="ms-file", url="${client.ms-file}", configuration = FileFeignClient.MultipartSupportConfig.class)
public interface FileFeignClient {
	/**
	 * serviceCode may be omitted; fileID fills the path segment and fileName is sent as a request
	 * parameter.
	 */
	@RequestMapping(value = "/workbench/file/fileName/{fileID}", method = RequestMethod.PUT)
    void updateFileName(@RequestParam(name = "serviceCode", required = false)String serviceCode,@PathVariable("fileID")String fileID,@RequestParam("fileName")String fileName);

    @Configuration
    class MultipartSupportConfig {

        @Autowired
        private ObjectFactory<HttpMessageConverters> messageConverters;

        @Bean
        public Encoder feignEncoder() {
            // SpringFormEncoder encodes form and multipart bodies itself and hands other bodies to
            // the wrapped SpringEncoder, which uses the application's HTTP message converters.
            return new SpringFormEncoder(new SpringEncoder(messageConverters));
        }
    }
}
