/*
 * Feign client of the ms-file service, whose base URL comes from the client.ms-file property; its
 * one method fetches a stored file's information.
 */
package com.belvefen.pd.elearning.course.client.file;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The file service: a stored file's information.
 */
@FeignClient(name = "ms-file", url = "${client.ms-file}")
public interface FileInfoFeignClient {

    /**
     * GET of /workbench/file/{fileID} with an optional serviceCode query parameter; the body is
     * read into a FileResultModel.
     */
    @RequestMapping(value = "/workbench/file/{fileID}", method = RequestMethod.GET)
    FileResultModel getFileInfo(@RequestParam(name = "serviceCode", required = false) String serviceCode,
            @PathVariable("fileID") String fileID);
}
