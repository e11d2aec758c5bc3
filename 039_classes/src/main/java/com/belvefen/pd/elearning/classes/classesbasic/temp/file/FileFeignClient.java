/*
 * Declares the file service's HTTP calls as a Feign client whose base URL comes from the
 * client.ms-file property. The migration endpoint uses two of them: it looks up file metadata,
 * then runs a command on a stored path. The nested configuration installs an encoder so saveFile
 * can send a MultipartFile as a multipart form part.
 */
package com.belvefen.pd.elearning.classes.classesbasic.temp.file;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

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

@FeignClient(name = "ms-file", url = "${client.ms-file}", configuration = FileFeignClient.FeignMultipartSupportConfig.class)
public interface FileFeignClient {

    /**
     * Fetches metadata by file ID placed in the path; serviceCode is an optional query parameter
     * and is passed as null by its caller here.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/file/{fileID}")
    public FeignDate<FileInfo> getFileInfo(@RequestParam(name = "serviceCode", required = false) String serviceCode,
                                           @PathVariable("fileID") String fileID);

    /**
     * Takes a full file path and a command name as query parameters. Called here with "encode";
     * the returned duration is read as milliseconds.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/file/temp/command")
    public FeignDate<CourseFile> doCommand(@RequestParam(value = "filePath") String path, @RequestParam(value = "command") String command);

    /**
     * Returns the response body as raw bytes; both fileID and origin are required query
     * parameters.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/file/stream/{fileID}")
    public byte[] loadFile(@RequestParam(name = "fileID", required = true) String fileID, @RequestParam(value = "origin") Boolean origin);

    /**
     * Posts a multipart form to /file with the file as the "file" part; serviceCode and path are
     * optional.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/file", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public FeignDate<FileInfo> saveFile(@RequestParam(name = "serviceCode", required = false) String serviceCode,
                                        @RequestParam(name = "path", required = false) String path,
                                        @RequestPart(value = "file") MultipartFile file);

    @Configuration
    class FeignMultipartSupportConfig {
        @Autowired
        private ObjectFactory<HttpMessageConverters> messageConverters;

        @Bean
        public Encoder feignEncoder() {
            // SpringFormEncoder handles multipart and form bodies and hands other body types to
            // the wrapped SpringEncoder.
            return new SpringFormEncoder(new SpringEncoder(messageConverters));
        }

    }
}
