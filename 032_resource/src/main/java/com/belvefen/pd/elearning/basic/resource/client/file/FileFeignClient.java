/*
 * Feign client for ms-file, at the URL in client.ms-file. A PUT renames a stored file, and a GET
 * lists the files of a group as FileInfo records holding ID, name and size.
 */
package com.belvefen.pd.elearning.basic.resource.client.file;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * ms-file: renaming a resource's file and reading the files of a resource's group.
 */
@FeignClient(name = "ms-file", url = "${client.ms-file}")
public interface FileFeignClient {

    /**
     * The new name is sent as a request parameter rather than a body, and the reply's payload is
     * untyped.
     */
    @RequestMapping(method = RequestMethod.PUT, value = "/workbench/file/fileName/{fileID}")
    JsonObject<Object> updateFileName(@PathVariable("fileID") String fileID, @RequestParam("fileName") String fileName);

    /**
     * serviceCode is optional, so the call can be made without it. The group ID is in the path.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/file/group/{groupID}")
    JsonObject<List<FileInfo>> listFileInfo(@RequestParam(name = "serviceCode", required = false) String serviceCode,
                                            @PathVariable("groupID") String groupID);
}
