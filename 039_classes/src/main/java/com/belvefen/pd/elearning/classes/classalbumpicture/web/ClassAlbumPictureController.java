/*
 * Workbench REST endpoints under /workbench/classAlbumPicture that manage class album pictures
 * through the picture service. Request parameters are bound into a picture or query object. The
 * controller fills in fields the server decides, calls the service, and wraps the object in a
 * success response. Cover and approval changes build fresh picture objects holding only an ID and
 * the changed flag, so each update receives just those values. Pictures added here are approved at
 * once, unlike on the portal add path.
 */
package com.belvefen.pd.elearning.classes.classalbumpicture.web;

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
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/classAlbumPicture")
@Api(tags = "班级照片")
public class ClassAlbumPictureController {
	
    /**
     * The only state the handlers share is this injected reference.
     */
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
		@ApiImplicitParam(name = "trainingClasssAlbumID", value = "班级相册主键", paramType = "query"), 
	})
    @PostMapping
    public JsonObject<Object> addClassAlbumPicture(@ApiIgnore ClassAlbumPicture classAlbumPicture, @RequestHeader(name = "authService.USERID") String userID,
    		@ApiParam(name = "authService.USERNAME", value = "用户姓名", required = true) @RequestHeader(name = "authService.USERNAME") String userName) {
    	
    	// The user name header arrives Base64-encoded. It is decoded only when present and
    	// non-empty; otherwise createUserName keeps whatever was bound from the request. Malformed
    	// Base64 makes the decoder throw IllegalArgumentException before anything is saved.
    	if (userName != null && !"".equals(userName)) {
    		Base64.Decoder decoder = Base64.getDecoder();
			byte[] buffer = decoder.decode(userName);
			// new String(byte[]) uses the platform default charset, so a name encoded from UTF-8
			// bytes comes out right only where that default is UTF-8.
			userName = new String(buffer);
			classAlbumPicture.setCreateUserName(userName);
		}
        
    	// Creator ID and time come from the header and the server clock, replacing any
    	// createUserID or createTime sent as parameters.
    	classAlbumPicture.setCreateUserID(userID);
    	classAlbumPicture.setCreateTime(new Date());
    	// Workbench uploads skip review: the approval state is forced to passed and the cover flag
    	// to no, whatever the request carried.
    	classAlbumPicture.setApprovalState(ClassAlbumPicture.APPROVAL_STATE_PASS);
    	classAlbumPicture.setIsCover(ClassAlbumPicture.IS_COVER_NO);
        classAlbumPictureService.addClassAlbumPicture(classAlbumPicture);        
        return new JsonSuccessObject(classAlbumPicture);
    }
    
    /**
    * @Description: 更新班级照片
    * @param classAlbumPicture
    * @return
    * @throws
    */
    @ApiOperation(value = "更新班级照片")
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
		@ApiImplicitParam(name = "trainingClasssAlbumID", value = "班级相册主键", paramType = "query"), 
	})
	@PutMapping
    public JsonObject<Object> updateClassAlbumPicture(@ApiIgnore ClassAlbumPicture classAlbumPicture) {
        // The bound object is passed on as is. Nothing here overrides values sent for
        // createUserID, approvalState or isCover.
        classAlbumPictureService.updateClassAlbumPicture(classAlbumPicture);        
        return new JsonSuccessObject(classAlbumPicture);
    }
    
    /**
     * 
     * @Description: 把图片设为封面图
     * @param id
     * @param albumID
     * @return
     * @throws
     */
    @ApiOperation(value = "把图片设为封面图")
    @ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "相册照片ID", paramType = "query"), 
		@ApiImplicitParam(name = "albumID", value = "相册ID", paramType = "query"), 
	})
	@PutMapping("/updatePictStateCover")
    public JsonObject<Object> updateClassAlbumPictureCoverPass(String id,String albumID) {
    	
    	// The cover switch runs in two phases: first every picture in the album currently flagged
    	// as cover is cleared, then the chosen picture is flagged. Example: album A has P1 as its
    	// cover, and a request with id=P2 gives one update setting P1 to no, then one setting P2
    	// to yes.
    	ClassAlbumPictureQuery query = new ClassAlbumPictureQuery();
		query.setSearchIsCover(ClassAlbumPicture.IS_COVER_YES);
		query.setSearchAlbumID(albumID);
		
		List<ClassAlbumPicture> list = classAlbumPictureService.listClassAlbumPicture(query);
		if (!list.isEmpty()) {
			for (ClassAlbumPicture pict : list) {
				// Only the ID is kept and a new object is built, so the update carries just that
				// ID and the cleared cover flag, not the whole loaded record.
				String pictID = pict.getAlbumPictureID();
				pict = new ClassAlbumPicture();
				pict.setAlbumPictureID(pictID);
				pict.setIsCover(ClassAlbumPicture.IS_COVER_NO);
				classAlbumPictureService.updateClassAlbumPicture(pict);
			}
		}
    	
		// The new cover is set even when no earlier cover was found, identified by the picture ID
		// alone.
		ClassAlbumPicture classAlbumPicture = new ClassAlbumPicture();
		classAlbumPicture.setAlbumPictureID(id);
		classAlbumPicture.setIsCover(ClassAlbumPicture.IS_COVER_YES);
		classAlbumPictureService.updateClassAlbumPicture(classAlbumPicture);
        return new JsonSuccessObject(classAlbumPicture);
    }
    
    /**
    * @Description: 更新班级照片状态
    * @throws 
    */
	@ApiOperation(value = "更新班级照片状态(通过)")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "相册照片ID", paramType = "query"), 
		@ApiImplicitParam(name = "approvalState", value = "审核状态", paramType = "query"), 
		@ApiImplicitParam(name = "albumID", value = "相册ID", paramType = "query"), 
	})
	@PutMapping("/updatePictStatePass")
	public JsonObject<Object> updateClassAlbumPictureStatePass(String[] ids,String albumID) {
		// One object is reused for every update, so the returned object reflects the last one
		// written.
		ClassAlbumPicture classAlbumPicture = new ClassAlbumPicture();
		// A non-blank albumID takes precedence and ids is then ignored. That gives a single update
		// carrying the album ID and the passed state, with no picture ID. If both are blank or
		// missing, nothing is updated and an empty picture is returned.
		if (albumID != null && !"".equals(albumID.trim())) {
			classAlbumPicture.setApprovalState(ClassAlbumPicture.APPROVAL_STATE_PASS);
			classAlbumPicture.setTrainingClassAlbumID(albumID);
			classAlbumPictureService.updateClassAlbumPicture(classAlbumPicture);
		}else if (ids != null && ids.length != 0) {
			// Each pass overwrites the picture ID on the shared object, so ids=[A,B] produces two
			// updates, for A then B, and the response holds B.
			for (String id : ids) {
				classAlbumPicture.setAlbumPictureID(id);
				classAlbumPicture.setApprovalState(ClassAlbumPicture.APPROVAL_STATE_PASS);
				classAlbumPictureService.updateClassAlbumPicture(classAlbumPicture);
			}
		}
		
		return new JsonSuccessObject(classAlbumPicture);
	}
	
	/**
    * @Description: 更新班级照片状态
    * @throws 
    */
	@ApiOperation(value = "更新班级照片状态(不通过)")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "albumPictureID", value = "相册照片ID", paramType = "query"), 
		@ApiImplicitParam(name = "approvalState", value = "审核状态", paramType = "query"), 
		@ApiImplicitParam(name = "approvalDesc", value = "审核意见", paramType = "query"), 
	})
	@PutMapping("/updatePictStateNoPass")
	public JsonObject<Object> updateClassAlbumPictureStateNoPass(String[] ids) {
		// ids is required: the for-each dereferences it, so a request without ids throws
		// NullPointerException. Each ID gets its own update with the not-passed state. This method
		// binds no approvalDesc, so no review comment is stored.
		ClassAlbumPicture classAlbumPicture = new ClassAlbumPicture();
			for (String id : ids) {
				classAlbumPicture.setAlbumPictureID(id);
				classAlbumPicture.setApprovalState(ClassAlbumPicture.APPROVAL_STATE_NOPASS);
			classAlbumPictureService.updateClassAlbumPicture(classAlbumPicture);
		}
		
		return new JsonSuccessObject(classAlbumPicture);
	}
    
    /**
    * @Description: 批量删除班级照片
    * @param ids
    * @return
    * @throws
    */
    @ApiOperation(value = "批量删除班级照片")
    @ApiImplicitParams(
        {@ApiImplicitParam(name = "ids", value = "班级照片ID", paramType = "query", allowMultiple = true) })
    @DeleteMapping
    public JsonObject<Object> deleteClassAlbumPicture(String[] ids) {
        // The ID array is passed on unchanged, with no check on who created the pictures.
        classAlbumPictureService.deleteClassAlbumPicture(ids);
        return JsonSuccessObject.SUCCESS;
    }
	
	/**
    * @Description: 根据班级照片ID查询班级照片信息
    * @param classAlbumPictureID
    * @return
    * @throws
    */
	@ApiOperation(value = "根据班级照片ID查询班级照片信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "classAlbumPictureID", value = "班级照片ID", paramType = "path")
	})
	@GetMapping("/{classAlbumPictureID}")
	public JsonObject<ClassAlbumPicture> getClassAlbumPicture(@PathVariable("classAlbumPictureID") String classAlbumPictureID){
		// Whatever the service returns is wrapped in a success object, even when it is null.
		ClassAlbumPicture classAlbumPicture = classAlbumPictureService.getClassAlbumPicture(classAlbumPictureID);
		return new JsonSuccessObject(classAlbumPicture);
	}
	   
	/**
	* @Description: 分页查询班级照片信息
	* @param query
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
	})
	public JsonQueryObject<ClassAlbumPicture> listClassAlbumPicture(@ApiIgnore ClassAlbumPictureQuery query) {
		// The query object doubles as the response: its result list is set, and the whole query,
		// search fields included, is returned.
		List<ClassAlbumPicture> list = classAlbumPictureService.listClassAlbumPicture(query);              
		query.setResultList(list);
		return new JsonQueryObject(query);
	}

}
