/*
 * Serves read-only portal endpoints for class albums and adds figures drawn from each album's
 * pictures. Both endpoints load albums through the album service and then query the picture
 * service for each album. When a submitter is found, they call the user client to turn the
 * submitter ID into a display name. The list endpoint runs four picture queries and at most one
 * user lookup per album, so its cost grows with the number of albums returned.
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
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 班级相册
 * Portal
 */
@RestController
@RequestMapping(value = "/portal/classAlbum")
@Api(tags = "班级相册")
public class ClassAlbumPortalController {
	@Autowired
	private ClassAlbumService classAlbumService;
	@Autowired
	private ClassAlbumPictureService classAlbumPictureService;
	/**
	 * Remote user client, called only when a last-submitter ID was found.
	 */
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;

	/**
	 * 查询班级相册信息 Controller 方法
	 * @Description:查询班级相册信息
	 * @param classAlbumID 相册ID
	 * @return JsonObject<ClassAlbum>
	 */
	@ApiOperation("根据班级相册ID查询班级相册信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classAlbumID", value = "班级相册ID", paramType = "path")
    })
	@GetMapping(value = "/{classAlbumID}")
	public JsonObject<ClassAlbum> getClassAlbum(@PathVariable("classAlbumID") String classAlbumID){
		// The album is fetched first and is later changed in place with the submitter name before
		// it is wrapped in the response.
		ClassAlbum album =classAlbumService.getClassAlbum(classAlbumID);
		ClassAlbumPictureQuery pictQuery = new ClassAlbumPictureQuery();
		// Only the album filter is set here, unlike the approval and cover filters the list
		// endpoint uses.
		pictQuery.setSearchAlbumID(classAlbumID);
		List<ClassAlbumPicture>  pictList = classAlbumPictureService.listClassAlbumPicture(pictQuery);

		// Stays empty when the album has no pictures, which skips the user lookup and leaves
		// lastSubName as the service returned it.
		String lastSubID = "";
		if(pictList.size()>0) {
			// The reference time is taken once from the first listed picture and never moved, so
			// the loop keeps the creator of the last picture in list order whose time is not
			// earlier than it; for example, times 10:00, 09:00, 11:00 pick the third picture,
			// while 10:00, 09:00 pick the first.
			Date lastUpdate = pictList.get(0).getCreateTime();
			for(ClassAlbumPicture pict: pictList){
				if(!lastUpdate.after(pict.getCreateTime())){
					lastSubID = pict.getCreateUserID();
				}
			}

		}
		if(!"".equals(lastSubID)){
			UserQuery query = new UserQuery();
			query.setSearchUserIds(new String[] {lastSubID});
			List<User> userList = msOuserFeignClient.findUserList(query).getData();
			// Only the first returned user's name is used; with no match the name is left unset.
			if(userList.size()>0){
				album.setLastSubName(userList.get(0).getName());
			}
		}

		return  new JsonSuccessObject<ClassAlbum>(album);
	}

	/**
     *
     * @Description:分页查询班级相册信息
     * @param query ClassAlbumQuery
     * @return JsonQueryObject<ClassAlbum>
     */
    @GetMapping
    @ApiOperation("分页查询班级相册信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchAlbumName", value = "查询相册名称", paramType = "query"),
            @ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query")
    })
    public JsonQueryObject<ClassAlbum> listClassAlbum(@ApiIgnore ClassAlbumQuery query){
        // Each album in this list is filled in place, and the same list instance is later attached
        // to the query for the response.
        List<ClassAlbum> list = classAlbumService.listClassAlbum(query);


        for (ClassAlbum album: list) {
        	//查询图片信息
    		ClassAlbumPictureQuery pictQuery = new ClassAlbumPictureQuery();
    		// One query object serves the three searches below, so the -1 page size and the album
    		// filter carry through all of them while only the state and cover filters change.
    		pictQuery.setPageSize(-1);
    		pictQuery.setSearchApprovalState(ClassAlbumPicture.APPROVAL_STATE_PASS);
    		pictQuery.setSearchAlbumID(album.getTrainingClassAlbumID());
    		List<ClassAlbumPicture>  pictList = classAlbumPictureService.listClassAlbumPicture(pictQuery);
    		// Approved pictures (state 2) are counted as the list size.
    		album.setPictNum(pictList.size());
    		pictQuery.setSearchApprovalState(ClassAlbumPicture.APPROVAL_STATE_CHECK);
    		List<ClassAlbumPicture>  pictCheckList = classAlbumPictureService.listClassAlbumPicture(pictQuery);
    		// Pending pictures (state 1) are counted the same way.
    		album.setNoPaddNum(pictCheckList.size());
    		// The approval filter must be cleared before the cover search, otherwise only pending
    		// cover pictures would be found.
    		pictQuery.setSearchApprovalState(null);
    		pictQuery.setSearchIsCover(ClassAlbumPicture.IS_COVER_YES);
    		List<ClassAlbumPicture>  pictMainList = classAlbumPictureService.listClassAlbumPicture(pictQuery);
    		if(!pictMainList.isEmpty()) {
    			// If several pictures are marked as cover, the first listed one supplies the
    			// album's picture ID; with none, pictID is left unset.
    			album.setPictID(pictMainList.get(0).getPictureAttachID());
    		}

    		//查询最新的一次图片提交者
    		pictQuery = new   ClassAlbumPictureQuery();
    		// A fresh query drops the -1 page size and the cover filter, so this search matches
    		// the one in getClassAlbum.
    		pictQuery.setSearchAlbumID(album.getTrainingClassAlbumID());
    		List<ClassAlbumPicture>  pictList1 = classAlbumPictureService.listClassAlbumPicture(pictQuery);

    		// Same last-submitter selection as in getClassAlbum, repeated for each album.
    		String lastSubID = "";
    		if(pictList1.size()>0) {
    			Date lastUpdate = pictList1.get(0).getCreateTime();
    			for(ClassAlbumPicture pict: pictList1){
    				if(!lastUpdate.after(pict.getCreateTime())){
    					lastSubID = pict.getCreateUserID();
    				}
    			}

    		}
    		if(!"".equals(lastSubID)){
    			UserQuery query1 = new UserQuery();
    			query1.setSearchUserIds(new String[] {lastSubID});
    			List<User> userList = msOuserFeignClient.findUserList(query1).getData();
    			if(userList.size()>0){
    				album.setLastSubName(userList.get(0).getName());
    			}
    		}

		}
        // The filled albums are attached to the incoming query object, which is what the response
        // wraps.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }


}
