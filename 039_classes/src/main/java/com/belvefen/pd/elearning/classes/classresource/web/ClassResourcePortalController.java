/*
 * Portal variant of the shared-resource controller: it inherits every handler of
 * ClassResourceController, served under this class's own base path. It adds one endpoint that
 * raises a resource's download count by one.
 */
package com.belvefen.pd.elearning.classes.classresource.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classresource.service.ClassResource;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/** 
 * @ClassName:  ClassResourcePortalController 
 * @Description:  门户-共享资源接口
 */
@RestController
@RequestMapping("/protal/shareClassResource")
@Api(tags = { "共享资源" })
public class ClassResourcePortalController extends ClassResourceController {

	/** 
	 * @Method: updateClassResource
	 * @Description: 下载次数加1
	 * @param classResourceID
	 * @return  
	 */
	@ApiOperation(value = "下载次数增加1")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classResourceID", value = "共享资源ID", paramType = "query")})
	@PutMapping(value = "/updateDownLoadNum")
	public JsonObject<Object> updateClassResource(@ApiIgnore String classResourceID) {
		// Overloads rather than overrides the inherited update, which takes a ClassResource; this
		// one reads the stored record, adds one to its count and writes the whole record back.
		ClassResource classResource =  classResourceService.getClassResource(classResourceID);
		// A null count is treated as zero, so it becomes 1; a count of 4 becomes 5.
		if(classResource.getDownLoadNum() == null) {
			classResource.setDownLoadNum(0);
		}
		classResource.setDownLoadNum(classResource.getDownLoadNum()+1);
		classResourceService.updateClassResource(classResource);
		return new JsonSuccessObject(classResource);
	}
}
