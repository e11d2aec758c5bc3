/*
 * Spring Cloud Feign client for the remote file service, whose base URL comes from the
 * client.ms-file property. It uploads a file as multipart form data, returning the service's reply
 * wrapped in FeignDate<FileInfo>, and downloads a file's bytes by ID. The nested configuration
 * class supplies the form encoder the upload depends on, and the configuration attribute attaches
 * it to this client.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.feign;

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
 * 文件服务远程调用
 *
 */

@FeignClient(name="ms-file", url = "${client.ms-file}", configuration={MsFileFeignClient.MultipartSupportConfig.class})
public interface MsFileFeignClient {
	// Shared so the upload mapping declares multipart/form-data as its consumed type, which makes
	// Feign hand the body to the form encoder.
	public final static String FROM_TYPE = "multipart/form-data";
	// serviceCode and path are optional request parameters, and the file travels as the multipart
	// part named "file".
	@RequestMapping(value = "/file", method = RequestMethod.POST, consumes = FROM_TYPE)
	public FeignDate<FileInfo> saveFile(
			@RequestParam(value = "serviceCode", required = false) String serviceCode,
			@RequestParam(value = "path", required = false) String path,
			@RequestPart(value = "file") MultipartFile fileInfo);

	// The origin parameter sets no required flag, so @RequestParam's default of required applies;
	// the response body is returned as raw bytes.
	@RequestMapping(value = "/file/stream/{fileID}", method = RequestMethod.GET)
	public byte[] loadFile( @RequestParam(value = "fileID",required=true) String fileID,
							@RequestParam(value="origin") Boolean origin);

    // Wraps SpringEncoder in SpringFormEncoder, so MultipartFile arguments are written as form
    // parts and other bodies fall through to Spring's message converters.
    @Configuration
    class MultipartSupportConfig { 

        /**
         * The ObjectFactory lets SpringEncoder get the HttpMessageConverters when it encodes, not
         * when this bean is created.
         */
        @Autowired
        private ObjectFactory<HttpMessageConverters> messageConverters;

        @Bean
        public Encoder feignEncoder() {
            return new SpringFormEncoder(
                    new SpringEncoder(messageConverters));
        }
    }

}
