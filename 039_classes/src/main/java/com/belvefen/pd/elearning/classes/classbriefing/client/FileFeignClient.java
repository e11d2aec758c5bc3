/*
 * Declares a Feign client for the "ms-file" service, whose base URL comes from the client.ms-file
 * property, and registers a nested configuration that swaps in a form-capable encoder for its
 * requests. Two methods post to the same temp-file save endpoint with different parameter sets:
 * one sends a group ID, the other a toImage flag. The remaining methods rename a stored file and
 * list the files of a group. Callers unwrap the returned data objects to get file details, as the
 * upload service does with saveDocToServer.
 */
package com.belvefen.pd.elearning.classes.classbriefing.client;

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

@FeignClient(value = "ms-file", url = "${client.ms-file}", configuration = FileFeignClient.BriefingMultipartSupportConfig.class)
public interface FileFeignClient {

    @RequestMapping(method = RequestMethod.POST, value = "/workbench/file/temp/saveToServer")
    FileInfoData saveToServer(@RequestParam(name = "filePath") String filePath,
            @RequestParam(name = "isDeleteOrigin") String isDeleteOrigin, @RequestParam("groupID") String groupID);

    /**
     * Same path as saveToServer; Feign needs a separate method because the query parameter set
     * differs, here toImage instead of groupID, and every flag travels as a string.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/file/temp/saveToServer")
    FileInfoData saveDocToServer(@RequestParam(name = "filePath") String filePath,
            @RequestParam(name = "toImage") String toImage, @RequestParam(name = "isDeleteOrigin") String isDeleteOrigin);

    @RequestMapping(method = RequestMethod.PUT, value = "/workbench/file/fileName/{fileID}")
    void updateFileName(@PathVariable(name = "fileID") String fileID,
            @RequestParam(name = "fileName") String fileName);

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/file/group/{groupID}")
    ListFileInfoData listFileInfo(@RequestParam(name = "serviceCode", required = false) String serviceCode,
            @PathVariable(name = "groupID") String groupID);

    @Configuration
    class BriefingMultipartSupportConfig {

        @Autowired
        private ObjectFactory<HttpMessageConverters> messageConverters;

        @Bean
        public Encoder feignEncoder() {
            // SpringFormEncoder handles form and multipart bodies and hands any other body to the
            // SpringEncoder built on the application's message converters.
            return new SpringFormEncoder(new SpringEncoder(messageConverters));
        }
    }

}
