/*
 * Declares a Feign client for the file service at the address in the client.ms-file property.
 * Spring Cloud builds its implementation. Each method becomes an HTTP GET: one returns a file's
 * metadata as FileInfoData, the other the file's content as raw bytes.
 */
package com.belvefen.pd.elearning.exam.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * serviceCode is optional on the metadata call, while the byte call requires fileID and an origin
 * flag.
 */
@FeignClient(name = "ms-file", url = "${client.ms-file}")
public interface DownloadFileFeignClient {
    /**
     * 获取文件信息
     */
    @RequestMapping(method = RequestMethod.GET, value = "/file/{fileID}")
    public FileInfoData getFileInfo(@RequestParam(name = "serviceCode", required = false) String serviceCode, @PathVariable("fileID") String fileID);

    /**
     * 获取文件流
     */
    @RequestMapping(method = RequestMethod.GET, value = "/file/stream/{fileID}")
    public byte[] loadFile(@RequestParam(name = "fileID", required = true) String fileID, @RequestParam("origin") Boolean origin);
}
