/*
 * Declarative HTTP client for the ms-file service, whose base URL comes from the client.ms-file
 * property. getFileInfo sends a GET to /workbench/file/{fileID}, with serviceCode as an optional
 * query parameter, and returns the reply wrapped in FeignDate.
 */
package com.belvefen.pd.elearning.basic.core.appversion.client;

import com.belvefen.pd.elearning.basic.ouser.user.client.FeignDate;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name= "ms-file",url = "${client.ms-file}")
public interface FileInfoFeignClient {
    @RequestMapping(value = "/workbench/file/{fileID}", method = RequestMethod.GET)
    public FeignDate<FileModel> getFileInfo(@RequestParam(name = "serviceCode",required = false) String serviceCode, @PathVariable("fileID") String fileID);
}
