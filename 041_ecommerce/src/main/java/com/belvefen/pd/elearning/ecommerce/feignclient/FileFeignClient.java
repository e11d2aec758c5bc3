/*
 * Declares a Feign HTTP client for the file service whose base URL comes from the client.ms-file
 * property; Spring Cloud generates the implementation and each method call becomes one HTTP
 * request. The calls fetch file metadata, read a temporary file's bytes, post a temporary file
 * path to a save endpoint, upload a multipart file and run a command on a temporary file. The
 * nested configuration replaces the encoder so that MultipartFile arguments can be sent as form
 * parts.
 */
package com.belvefen.pd.elearning.ecommerce.feignclient;

import com.belvefen.kcloud.core.json.BaseJsonObject;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import java.util.Map;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.web.HttpMessageConverters;
import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.cloud.netflix.feign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

@FeignClient(name = "ms-file", url = "${client.ms-file}",
        configuration = FileFeignClient.MultipartSupportConfig.class)
public interface FileFeignClient {

    /**
     * serviceCode is optional, and fileID is placed into the URL path.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/file/{fileID}")
    public FileInfoData getFileInfo(@RequestParam(name = "serviceCode", required = false) String serviceCode,
                                    @PathVariable("fileID") String fileID);

    /**
     * The response body is returned as raw bytes rather than decoded into an object.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/file/temp/stream")
    public byte[] getFileInfoByPath(@RequestParam(name = "filePath") String filePath);

    /**
     * This and the next two methods post to one endpoint and differ only in which flag parameters
     * they send, all passed as strings.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/file/temp/saveToServer")
    public FileInfoData saveToServer(@RequestParam(name = "filePath") String filePath,
                                     @RequestParam(name = "isDeleteOrigin") String isDeleteOrigin);

    @RequestMapping(method = RequestMethod.POST, value = "/workbench/file/temp/saveToServer")
    public FileInfoData saveDocToServer(@RequestParam(name = "filePath") String filePath,
                                        @RequestParam(name = "toImage") String toImage,
                                        @RequestParam(name = "isDeleteOrigin") String isDeleteOrigin);

    @RequestMapping(method = RequestMethod.POST, value = "/workbench/file/temp/saveToServer")
    public FileInfoData saveZipToServer(@RequestParam(name = "filePath") String filePath,
                                        @RequestParam(name = "unzip") String unzip,
                                        @RequestParam(name = "isDeleteOrigin") String isDeleteOrigin);

    /**
     * The consumes value sets the multipart content type, and the file part is encoded by the form
     * encoder from the nested configuration.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/file", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public FileInfoData saveFile(
            @RequestParam(name = "serviceCode", required = false) String serviceCode,
            @RequestParam(name = "path", required = false) String path,
            @RequestPart("file") MultipartFile file);

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/file/temp/command")
    BaseJsonObject<Map<String, Object>> doCommand(@RequestParam(name = "filePath") String filePath,
                                                  @RequestParam(name = "command") String command,
                                                  @RequestParam(name = "params") String[] params);
    /**
     * 支持 multipart 表单编码的 Feign 配置
     */
    @Configuration
    class MultipartSupportConfig {

        /**
         * ObjectFactory defers looking up the converters until the encoder needs them.
         */
        @Autowired
        private ObjectFactory<HttpMessageConverters> messageConverters;

        @Bean
        public Encoder feignEncoder() {
            // SpringFormEncoder writes form and multipart bodies itself and hands any other body
            // to the wrapped SpringEncoder.
            return new SpringFormEncoder(new SpringEncoder(messageConverters));
        }

    }

}
