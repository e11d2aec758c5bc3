/*
 * REST endpoints under /workbench/classAlbum for creating, updating, deleting, fetching and
 * listing class albums. Create stamps the server time and the user ID taken from the
 * authService.USERID header before storing. Delete first removes every album's pictures through
 * ClassAlbumPictureService, then the albums themselves. Listing enriches each album with picture
 * counts and a cover ID by running three picture queries per album on one reused query object.
 * Results are wrapped in JsonSuccessObject or JsonQueryObject.
 */
package com.belvefen.pd.elearning.classes.classalbum.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classalbum.service.ClassAlbum;
import com.belvefen.pd.elearning.classes.classalbum.service.ClassAlbumQuery;
import com.belvefen.pd.elearning.classes.classalbum.service.ClassAlbumService;
import com.belvefen.pd.elearning.classes.classalbumpicture.service.ClassAlbumPicture;
import com.belvefen.pd.elearning.classes.classalbumpicture.service.ClassAlbumPictureQuery;
import com.belvefen.pd.elearning.classes.classalbumpicture.service.ClassAlbumPictureService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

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
@RequestMapping("/workbench/classAlbum")
@Api(tags = "班级相册")
public class ClassAlbumController {
	
	@Autowired
	private ClassAlbumService classAlbumService;
	@Autowired
	private ClassAlbumPictureService classAlbumPictureService;

	@ApiOperation("新增班级相册")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "trainingClassAlbumID", value = "班级相册ID", paramType = "query"),
			@ApiImplicitParam(name = "albumName", value = "相册名称", paramType = "query"),
			@ApiImplicitParam(name = "albumDescription", value = "相册简介", paramType = "query"),
			@ApiImplicitParam(name = "createUserID", value = "创建用户ID", paramType = "query"),
			@ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query"),
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addClassAlbum(@ApiIgnore ClassAlbum classAlbum,
											@RequestHeader(name = "authService.USERID") String userID){
		// The server time and the header user overwrite any createTime or createUserID sent as
		// request parameters.
		classAlbum.setCreateTime(new Date());
		classAlbum.setCreateUserID(userID);
		classAlbumService.addClassAlbum(classAlbum);
		return new JsonSuccessObject(classAlbum);
	}
	
	@ApiOperation("更新班级相册")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "albumName", value = "相册名称", paramType = "query"),
			@ApiImplicitParam(name = "albumDescription", value = "相册简介", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateClassAlbum(@ApiIgnore ClassAlbum classAlbum){
		// The album is bound from request parameters, so any field the client omits reaches the
		// mapper as null.
		classAlbumService.updateClassAlbum(classAlbum);
		return new JsonSuccessObject(classAlbum);
	}
	
	@ApiOperation("批量删除班级相册")
	@DeleteMapping
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids",value = "班级相册ID",paramType= "query",allowMultiple = true),
	})
	public JsonObject<Object> deleteClassAlbum(String[] ids){
		// Pictures are deleted album by album before the album rows, so if both steps succeed no
		// picture row is left for a removed album.
		for(String id:ids){
			ClassAlbumPictureQuery query = new ClassAlbumPictureQuery();
			query.setSearchAlbumID(id);
			List<ClassAlbumPicture> pictList = classAlbumPictureService.listClassAlbumPicture(query);
			// Empty albums are skipped, so the picture delete is never called with an empty array.
			if(!pictList.isEmpty()){
				// Picture IDs are copied into an array sized to the list. For example, three
				// pictures fill pictids[0] to pictids[2].
				String[] pictids = new String[pictList.size()];
				int i = 0;
				for(ClassAlbumPicture pict:pictList){
					pictids[i] = pict.getAlbumPictureID();
					i++;
				}
				classAlbumPictureService.deleteClassAlbumPicture(pictids);
			}
		}
		classAlbumService.deleteClassAlbum(ids);
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation("根据班级相册ID查询班级相册信息")
	@GetMapping("/{classAlbumID}")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classAlbumID", value = "班级相册ID", paramType = "path"),
	})
	public JsonObject<ClassAlbum> getClassAlbum(@PathVariable("classAlbumID") String classAlbumID) {
		ClassAlbum classAlbum = classAlbumService.getClassAlbum(classAlbumID);
		return new JsonSuccessObject(classAlbum);
	}
	
	@GetMapping
	@ApiOperation("分页查询班级相册信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchAlbumName", value = "查询相册名称", paramType = "query"),
	})
	public JsonQueryObject<ClassAlbum> listClassAlbum(@ApiIgnore ClassAlbumQuery query){
		// The album list follows whatever filters the bound query carries. The list is later set
		// back on that same query, which JsonQueryObject wraps as the response.
		List<ClassAlbum> list = classAlbumService.listClassAlbum(query);
		for(ClassAlbum album:list){
			ClassAlbumPictureQuery pictQuery = new ClassAlbumPictureQuery();
			// One query object serves three lookups, changing a filter between them: all pictures,
			// then pending ones, then covers. The page size and album ID set here stay in force
			// for all three.
			pictQuery.setPageSize(-1);
			pictQuery.setSearchAlbumID(album.getTrainingClassAlbumID());
			List<ClassAlbumPicture> pictList = classAlbumPictureService.listClassAlbumPicture(pictQuery);
			// For example, an album with five returned pictures gets pictNum 5.
			album.setPictNum(pictList.size());
			// Adds the approval-state filter on top of the album filter, so this count covers only
			// this album's pending pictures.
			pictQuery.setSearchApprovalState(ClassAlbumPicture.APPROVAL_STATE_CHECK);
			List<ClassAlbumPicture> pictCheckList = classAlbumPictureService.listClassAlbumPicture(pictQuery);
			album.setNoPaddNum(pictCheckList.size());
			// The approval filter is cleared first. Otherwise the cover lookup would only see
			// pictures still awaiting review.
			pictQuery.setSearchApprovalState(null);
			pictQuery.setSearchIsCover(ClassAlbumPicture.IS_COVER_YES);
			List<ClassAlbumPicture> pictMainList = classAlbumPictureService.listClassAlbumPicture(pictQuery);
			// With no cover picture, pictID keeps whatever the mapper loaded. With several, the
			// first returned one wins.
			if(!pictMainList.isEmpty()){
				album.setPictID(pictMainList.get(0).getPictureAttachID());
			}
		}
		query.setResultList(list);
		return new JsonQueryObject(query);
	}
	
	
	
}
