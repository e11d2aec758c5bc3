/*
 * Feign client for the ms-file service, whose base URL is read from the client.ms-file property.
 * Each method turns a Java call into an HTTP request. saveToServer and saveDocToServer post to the
 * same path and differ only in the parameters they send.
 */
package com.belvefen.pd.elearning.classes.kteacherplan.client;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Flags are plain strings sent as request parameters, so callers pass the text "true" or "false".
 * In listFileInfo the Java parameter aboutID fills the {groupID} path segment.
 */
@FeignClient(name = "ms-file", url = "${client.ms-file}")
public interface FileFeignClient {

	/**
	 * 保存到服务器
	 * @param filePath 文件地址
	 * @param isDeleteOrigin 是否删除源文件
	 * @param groupID 文件分组ID
	 */
	@RequestMapping(method=RequestMethod.POST,value="/workbench/file/temp/saveToServer")
    public FileInfoData saveToServer(@RequestParam(name="filePath") String filePath,
            @RequestParam(name="isDeleteOrigin") String isDeleteOrigin,@RequestParam("groupID")String groupID);


    /**
     * 保存到服务器
     * @param filePath 服务器上的文件地址
     * @param toImage 是否要转成图片
     * @param isDeleteOrigin 是否删除源文件
     */
    @RequestMapping(method=RequestMethod.POST,value="/workbench/file/temp/saveToServer")
    public FileInfoData saveDocToServer(@RequestParam(name="filePath") String filePath,@RequestParam(name="toImage") String toImage,
                                   @RequestParam(name="isDeleteOrigin") String isDeleteOrigin);


	/**
	 * 修改文件名
	 * @param fileID 文件ID
	 * @param fileName 文件名
	 */
	@RequestMapping(method=RequestMethod.PUT,value="/workbench/file/fileName/{fileID}")
	public void updateFileName(@PathVariable(name="fileID")String fileID,@RequestParam(name="fileName")String fileName);


	/**
	 * 根据分组ID查询附件列表
	 * 
	 * @param serviceCode 服务类别
	 * @param aboutID 分组ID
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/workbench/file/group/{groupID}")
	public ListFileInfoData listFileInfo(@RequestParam(name = "serviceCode", required = false)String serviceCode,
			@PathVariable("groupID") String aboutID);
	

	
}
