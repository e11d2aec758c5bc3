/*
 * Portal picture endpoints under /portal/classAlbumPicture, also inherited by the mobile
 * controller. Uploads here enter review instead of being approved, and deletion is limited to the
 * creator. The list merges the caller's own unapproved pictures with approved ones, then pages the
 * result in memory. Add, delete and the paged list all identify the user through the
 * authService.USERID header.
 */
package com.belvefen.pd.elearning.classes.classalbumpicture.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classalbumpicture.service.ClassAlbumPicture;
import com.belvefen.pd.elearning.classes.classalbumpicture.service.ClassAlbumPictureQuery;
import com.belvefen.pd.elearning.classes.classalbumpicture.service.ClassAlbumPictureService;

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
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/classAlbumPicture")
@Api(tags = "班级照片")
public class ClassAlbumPicturePortalController {
	
    @Autowired
    private ClassAlbumPictureService classAlbumPictureService;
    
    /**
    * @Description: 新增班级照片
    * @param classAlbumPicture
    * @return
    * @throws
    */
    @ApiOperation(value = "新增班级照片")
    @ApiImplicitParams({
		@ApiImplicitParam(name = "albumPictureID", value = "相册照片ID", paramType = "query"), 
		@ApiImplicitParam(name = "pictureName", value = "照片名称", paramType = "query"), 
		@ApiImplicitParam(name = "pictureDescription", value = "照片简介", paramType = "query"), 
		@ApiImplicitParam(name = "createTime", value = "上传时间", paramType = "query"), 
		@ApiImplicitParam(name = "createUserID", value = "上传人ID", paramType = "query"), 
		@ApiImplicitParam(name = "pictureAttachID", value = "照片附件ID", paramType = "query"), 
		@ApiImplicitParam(name = "isCover", value = "是否为封面图", paramType = "query"), 
		@ApiImplicitParam(name = "approvalState", value = "审核状态", paramType = "query"), 
		@ApiImplicitParam(name = "approvalDesc", value = "审核意见", paramType = "query"), 
		@ApiImplicitParam(name = "trainingClassAlbumID", value = "班级相册主键", paramType = "query"), 
	})
    @PostMapping
    public JsonObject<Object> addClassAlbumPicture(@ApiIgnore ClassAlbumPicture classAlbumPicture, @RequestHeader(name = "authService.USERID") String userID,
    		@ApiParam(name = "authService.USERNAME", value = "用户姓名", required = true) @RequestHeader(name = "authService.USERNAME") String userName) {
    	
    	if (userName != null && !"".equals(userName)) {
    		Base64.Decoder decoder = Base64.getDecoder();
			byte[] buffer = decoder.decode(userName);
			userName = new String(buffer);
			classAlbumPicture.setCreateUserName(userName);
		}
        
    	classAlbumPicture.setCreateUserID(userID);
    	classAlbumPicture.setCreateTime(new Date());
    	// Portal uploads start in the checking state rather than passed. The paged list below
    	// fetches non-passed pictures only for the calling user.
    	classAlbumPicture.setApprovalState(ClassAlbumPicture.APPROVAL_STATE_CHECK);
    	classAlbumPicture.setIsCover(ClassAlbumPicture.IS_COVER_NO);
        classAlbumPictureService.addClassAlbumPicture(classAlbumPicture);        
        return new JsonSuccessObject(classAlbumPicture);
    }
    
    /**
    * @Description: 删除班级照片，仅创建人可删除
    * @param id
    * @param userID
    * @return
    * @throws
    */
    @ApiOperation(value = "批量删除班级照片")
    @ApiImplicitParams(
        {@ApiImplicitParam(name = "id", value = "班级照片ID", paramType = "query", allowMultiple = true)})
    @DeleteMapping
    public JsonObject<Object> deleteClassAlbumPicture(String id,@RequestHeader(name = "authService.USERID") String userID) {
    	// The stored creator ID must equal the header user ID exactly. Only then is the single ID
    	// wrapped in an array for the batch delete; otherwise nothing is deleted and an error
    	// object is returned.
    	ClassAlbumPicture classAlbumPicture = classAlbumPictureService.getClassAlbumPicture(id);
    	String createUserID = classAlbumPicture.getCreateUserID();
    	if (createUserID.equals(userID)) {
    		String[] ids = {id};
    		classAlbumPictureService.deleteClassAlbumPicture(ids);
    		return JsonSuccessObject.SUCCESS;
		}
        return (JsonObject)new JsonErrorObject("与创建用户不符,不能删除");
    }
    
	/**
    * @Description: 查询班级照片名称是否重复
    * @param query
    * @return
    * @throws
    */
	@GetMapping("/listClassAlbumPictureByName")
	@ApiOperation(value = "查询班级照片名称是否重复")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchPictureName", value = "查询照片名称", paramType = "query"),
	})
	public JsonQueryObject<ClassAlbumPicture> listClassAlbumPicture(@ApiIgnore ClassAlbumPictureQuery query) {
		// The service is queried only for a non-empty name. With no name, the query comes back
		// with no result list set.
		if (query.getSearchPictureName() != null && !query.getSearchPictureName().equals("")) {
			List<ClassAlbumPicture> list = classAlbumPictureService.listClassAlbumPicture(query);              
			query.setResultList(list);
		}
		return new JsonQueryObject(query);
	}
	
	/**
	* @Description: 查询列表班级照片
	* @param query
	* @param userID
	* @return
	* @throws
	*/
	@GetMapping
	@ApiOperation(value = "分页查询班级照片信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchPictureName", value = "查询照片名称", paramType = "query"),
		@ApiImplicitParam(name = "searchCreateTime", value = "查询上传时间", paramType = "query"),
		@ApiImplicitParam(name = "searchIsCover", value = "查询是否为封面图", paramType = "query"),
		@ApiImplicitParam(name = "searchApprovalState", value = "查询审核状态", paramType = "query"),
		@ApiImplicitParam(name = "searchAlbumID", value = "查询相册ID", paramType = "query"),
		@ApiImplicitParam(name = "currentPage", value = "当前页", paramType = "query"),
		@ApiImplicitParam(name = "pageSize", value = "一页的数量", paramType = "query")
	})
	public JsonQueryObject<ClassAlbumPicture> listClassAlbumPicture(@ApiIgnore ClassAlbumPictureQuery query,@RequestHeader(name = "authService.USERID") String userID) {
		// Paging happens in this method, not in the lookups. The requested size is saved, and both
		// lookups run with page size -1, so the two lists can be merged before a page is cut.
		int pageSize = query.getPageSize();
		query.setPageSize(-1);
		//查询通过的照片
		query.setSearchApprovalState(ClassAlbumPicture.APPROVAL_STATE_PASS);
		// First lookup: approved pictures, narrowed by any other search fields in the request.
		List<ClassAlbumPicture> list = classAlbumPictureService.listClassAlbumPicture(query);              
		//查询登录用户不是通过状态的照片
		query.setSearchUserID(userID);
		// The second lookup reuses the same query. The approval filter is cleared, and the user
		// and not-passed filters are set, so it fetches the caller's own pictures that are not yet
		// approved. The two lookups therefore select different approval states.
		query.setSearchApprovalState(null);
		query.setSearchNotLikeState(ClassAlbumPicture.APPROVAL_STATE_PASS);
		// The caller's unapproved pictures come first, then the approved ones, and pages are cut
		// in this order.
		List<ClassAlbumPicture> pictNoPasList = classAlbumPictureService.listClassAlbumPicture(query);
		//通过的照片与未通过的照片合并
		pictNoPasList.addAll(list);
		//循环添加是否要删除的状态
		for (ClassAlbumPicture pict : pictNoPasList) {
			// delState tells the client whether to offer deletion. It becomes true only when the
			// creator matches the caller, the same rule the delete endpoint enforces. A blank
			// creator ID leaves it false.
			pict.setDelState(false);
			if (!"".equals(pict.getCreateUserID().trim())) {
				if (pict.getCreateUserID().equals(userID)) {
					pict.setDelState(true);
				}
			}
		}
		// The count is the merged total before slicing, so the client can compute pages across all
		// matches.
		query.setCount(pictNoPasList.size());
		// The slice is taken only when a page size was requested. Example: pageSize 10,
		// currentPage 2 and 15 items give subList(10, 15), five items. With currentPage 3 it gives
		// subList(15, 15), an empty page.
		if (pageSize != -1)pictNoPasList = pictNoPasList.subList(Math.min(pageSize*(query.getCurrentPage()-1), pictNoPasList.size()),pageSize*query.getCurrentPage()> pictNoPasList.size() ? pictNoPasList.size() : pageSize*query.getCurrentPage());
		query.setResultList(pictNoPasList);
		return new JsonQueryObject(query);
	}

}
