/*
 * Declares an HTTP client for a remote file service whose base URL comes from the client.ms-file
 * property. Spring Cloud builds the implementation at startup, so callers only inject this
 * interface. Each method maps to one request, with its arguments sent as query parameters or path
 * segments and JSON replies decoded into the return types.
 */
package com.belvefen.pd.elearning.classes.kteacherplan.client;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-file", url = "${client.ms-file}")
public interface FileFeignClient {

	@RequestMapping(method = RequestMethod.POST, value = {"/workbench/file/temp/saveToServer"})
    public FileInfoData saveToServer(@RequestParam(name = "filePath") String filePath,
    								 @RequestParam(name = "isDeleteOrigin") String isDeleteOrigin,
    								 @RequestParam("groupID") String groupID);
	
	/**
	 * Posts to the same path as saveToServer but sends a toImage flag in place of groupID, so the
	 * two differ only in which query parameters the server receives.
	 */
	@RequestMapping(method = RequestMethod.POST, value = {"/workbench/file/temp/saveToServer"})
    public FileInfoData saveDocToServer(@RequestParam(name = "filePath") String filePath,
    								 @RequestParam(name = "toImage") String toImage,
    								 @RequestParam(name = "isDeleteOrigin") String isDeleteOrigin);
	
	@RequestMapping(method = RequestMethod.PUT, value = "/workbench/file/fileName/{fileID}")
    public void updateFileName(@PathVariable(name = "fileID") String fileID,
    						   @RequestParam(name = "fileName") String fileName);

	@RequestMapping(method = RequestMethod.GET, value = {"/workbench/file/group/{groupID}"})
	public ListFileInfoData listFileInfo(
			@RequestParam(name = "serviceCode", required = false) String serviceCode,
			@PathVariable("groupID") String groupID);

	@RequestMapping(value = "/workbench/file", method = RequestMethod.DELETE)
	void deleteFile(@RequestParam(name = "ids") String[] ids);
}
