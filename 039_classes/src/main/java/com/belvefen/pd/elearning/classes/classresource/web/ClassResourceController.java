/*
 * REST endpoints for shared class resources: create, batch create, update, batch delete, fetch by
 * id, filtered list and two ways of reordering. Each handler binds request parameters to a
 * ClassResource, ClassResourceList or ClassResourceQuery, hands them to ClassResourceService and
 * wraps the outcome in a success reply. The batch create is the only handler with logic of its
 * own. It decodes the caller's name from a header and stamps creator, date and a running order
 * number on each item before saving it.
 */
package com.belvefen.pd.elearning.classes.classresource.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classresource.service.ClassResource;
import com.belvefen.pd.elearning.classes.classresource.service.ClassResourceList;
import com.belvefen.pd.elearning.classes.classresource.service.ClassResourceQuery;
import com.belvefen.pd.elearning.classes.classresource.service.ClassResourceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/** 
 * @ClassName:  ClassResourceController 
 * @Description: 共享资源 接口
 */
@RestController
@RequestMapping("/workbench/shareClassResource")
@Api(tags = { "共享资源" })
public class ClassResourceController {

	// Protected so subclasses such as the portal controller can call the same service.
	@Autowired
	protected ClassResourceService classResourceService;

	/** 
	 * @Method: addClassResource
	 * @Description: 新增共享资源
	 * @param classResource
	 * @return
	 */
	@ApiOperation(value = "新增共享资源")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classResourceID", value = "共享资源ID", paramType = "query"),
			@ApiImplicitParam(name = "resName", value = "资源名称", paramType = "query"),
			@ApiImplicitParam(name = "resIntro", value = "资源简介", paramType = "query"),
			@ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
			@ApiImplicitParam(name = "createUserID", value = "创建用户ID", paramType = "query"),
			@ApiImplicitParam(name = "createUserName", value = "创建用户名称", paramType = "query"),
			@ApiImplicitParam(name = "resourceID", value = "资源Id", paramType = "query"),
			@ApiImplicitParam(name = "orderNum", value = "序号", paramType = "query"),
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query") })
	@PostMapping
	public JsonObject<Object> addClassResource(@ApiIgnore ClassResource classResource,
			@RequestHeader(name = "authService.USERID") String userID) {
		// The same bound object is echoed back, after the service has set its download count to
		// zero.
		classResourceService.addClassResource(classResource);
		return new JsonSuccessObject(classResource);
	}

	// Batch create: the request is bound into a ClassResourceList, and each item is stamped and
	// inserted one at a time.
	@ApiOperation(value = "新增共享资源")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classResourceID", value = "共享资源ID", paramType = "query"),
			@ApiImplicitParam(name = "resName", value = "资源名称", paramType = "query"),
			@ApiImplicitParam(name = "resIntro", value = "资源简介", paramType = "query"),
			@ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
			@ApiImplicitParam(name = "createUserID", value = "创建用户ID", paramType = "query"),
			@ApiImplicitParam(name = "createUserName", value = "创建用户名称", paramType = "query"),
			@ApiImplicitParam(name = "resourceID", value = "资源Id", paramType = "query"),
			@ApiImplicitParam(name = "orderNum", value = "序号", paramType = "query"),
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query") })
	@PostMapping(value = "/addRourceList")
	public JsonObject<Object> addClassResources(@ApiIgnore ClassResourceList classResources,
			@RequestHeader(name = "authService.USERID") String userID,
			@ApiParam(name = "authService.USERNAME", value = "用户姓名", required = true) @RequestHeader(name = "authService.USERNAME") String userName) {
		// base64解码
		if (userName != null && !"".equals(userName)) {
			// The username header arrives Base64-encoded; an empty value skips decoding and is
			// stored as the empty string.
			Base64.Decoder decoder = Base64.getDecoder();
			byte[] buffer = decoder.decode(userName);
			// Bytes are turned into text with the platform default charset.
			userName = new String(buffer);
		}
		for (ClassResource classResource : classResources.getClassResources()) {
			Integer orderNum = 0;
			// The current maximum is read again for each item, after the previous item was
			// inserted, so items get consecutive numbers: with a maximum of 7, three items receive
			// 8, 9 and 10. With no records at all, numbering starts at 1. The lookup takes no
			// class or parent argument, so the request does not narrow the maximum.
			if(classResourceService.resOrderNumMax() != null) {
				orderNum = classResourceService.resOrderNumMax().getOrderNum();
			}
			classResource.setOrderNum(orderNum+=1);
			// Creation date, creator ID and creator name are set here and replace any values sent
			// for them.
			classResource.setCreateDate(new Date());
			classResource.setCreateUserID(userID);
			classResource.setCreateUserName(userName);
			// The service call also resets the download count to zero.
			classResourceService.addClassResource(classResource);
		}

		// Returns the shared success constant, not the saved items.
		return JsonSuccessObject.SUCCESS;
	}

	/** 
	 * @Method: updateClassResource
	 * @Description: 更新共享资源
	 * @param classResource
	 * @return  
	 */
	@ApiOperation(value = "更新共享资源")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classResourceID", value = "共享资源ID", paramType = "query"),
			@ApiImplicitParam(name = "resName", value = "资源名称", paramType = "query"),
			@ApiImplicitParam(name = "resIntro", value = "资源简介", paramType = "query"),
			@ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
			@ApiImplicitParam(name = "createUserID", value = "创建用户ID", paramType = "query"),
			@ApiImplicitParam(name = "createUserName", value = "创建用户名称", paramType = "query"),
			@ApiImplicitParam(name = "resourceID", value = "资源Id", paramType = "query"),
			@ApiImplicitParam(name = "orderNum", value = "序号", paramType = "query"),
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query") })
	@PutMapping
	public JsonObject<Object> updateClassResource(@ApiIgnore ClassResource classResource) {
		// The whole bound object is passed on, including createDate and orderNum if the client
		// sent them, and the same object is returned.
		classResourceService.updateClassResource(classResource);
		return new JsonSuccessObject(classResource);
	}

	/** 
	 * @Method: deleteClassResource
	 * @Description: 批量删除共享资源
	 * @param ids
	 * @return  
	 */
	@ApiOperation(value = "批量删除共享资源")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "共享资源ID", allowMultiple = true, paramType = "query") })
	@DeleteMapping
	public JsonObject<Object> deleteClassResource(String[] ids) {
		// ids binds from repeated ids query parameters, as the allowMultiple annotation describes.
		classResourceService.deleteClassResource(ids);
		return JsonSuccessObject.SUCCESS;
	}

	/** 
	 * @Method: getClassResource
	 * @Description: 根据共享资源ID查询共享资源信息
	 * @param classResourceID
	 * @return  
	 */
	@ApiOperation(value = "根据共享资源ID查询共享资源信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classResourceID", value = "共享资源ID", paramType = "path") })
	@GetMapping(value = "/{classResourceID}")
	public JsonObject<ClassResource> getClassResource(@PathVariable("classResourceID") String classResourceID) {

		// The path segment is the lookup key, and the result is wrapped as it is.
		ClassResource classResource = classResourceService.getClassResource(classResourceID);

		return new JsonSuccessObject(classResource);
	}

	/** 
	 * @Method: listClassResource
	 * @Description: 分页查询共享资源
	 * @param query
	 * @return  
	 */
	@GetMapping
	@ApiOperation(value = "分页查询共享资源信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchResName", value = "查询资源名称", paramType = "query"),
			@ApiImplicitParam(name = "searchResourceID", value = "查询资源Id", paramType = "query"),
			@ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query") })
	public JsonQueryObject<ClassResource> listClassResource(@ApiIgnore ClassResourceQuery query) {
		// The query object carries the search filters and, after the next line, the result list
		// that JsonQueryObject is built from.
		List<ClassResource> qu = classResourceService.listClassResource(query);
		query.setResultList(qu);
		return new JsonQueryObject<>(query);
	}

	/** 
	 * @Method: orderNum
	 * @Description: 修改排序到指定的行
	 * @param parentID
	 * @param targetRow
	 * @param sourceID
	 * @return  
	 */
	@PutMapping(value = "/orderByRow")
	@ApiOperation("修改排序到指定的行")
	@ApiImplicitParams({ @ApiImplicitParam(name = "parentID", value = "父（分组）ID，可不提供", paramType = "query"),
			@ApiImplicitParam(name = "targetRow", value = "移动到的行数", paramType = "query"),
			@ApiImplicitParam(name = "sourceID", value = "要移动的数据主键", paramType = "query") })
	public String orderNum(@RequestParam(name = "parentID", required = false) String parentID, int targetRow,
			String sourceID) {
		// parentID may be absent, in which case null is passed through to the row lookup; the
		// reply is the plain string SUCCESS rather than a JsonObject.
		classResourceService.moveToRow(parentID, targetRow, sourceID);
		return "SUCCESS";
	}

	/** 
	 * @Method: orderNum
	 * @Description: 修改排序到指定的记录位置
	 * @param parentID
	 * @param targetID
	 * @param sourceID
	 * @return
	 */
	@PutMapping(value = "/orderByID")
	@ApiOperation("修改排序到指定的记录位置")
	@ApiImplicitParams({ @ApiImplicitParam(name = "parentID", value = "父（分组）ID，可不提供", paramType = "query"),
			@ApiImplicitParam(name = "targetID", value = "移动到行的记录ID", paramType = "query"),
			@ApiImplicitParam(name = "sourceID", value = "要移动的数据主键", paramType = "query") })
	public String orderNum(@RequestParam(name = "parentID", required = false) String parentID, String targetID,
			String sourceID) {
		// Gives the same plain-text reply as the row variant; a sourceID equal to targetID leaves
		// the order unchanged.
		classResourceService.moveToRow(parentID, targetID, sourceID);
		return "SUCCESS";
	}

}
