/*
 * REST endpoint under /portal/courseLike that toggles a like for the calling user. The like type
 * and target event ID are bound from request parameters into a CourseLike. The user ID comes from
 * the authService.USERID request header. Once the inputs pass the check,
 * CourseLikeService.addCourseLike decides whether to add or remove the like, and its boolean
 * becomes the response payload.
 */
package com.belvefen.pd.elearning.course.courselike.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.courselike.service.CourseLike;
import com.belvefen.pd.elearning.course.courselike.service.CourseLikeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/courseLike")
@Api(tags = "点赞")
public class CourseLikeController {

    @Autowired
    private CourseLikeService courseLikeService;

    @ApiOperation(value = "新增/取消点赞")
    @ApiImplicitParams({
            // Going by the Swagger text, likeType 1 targets a comment and 2 targets a note.
            @ApiImplicitParam(name = "likeType", value = "点赞类型1.评论2.笔记", paramType = "query"),
            @ApiImplicitParam(name = "eventID", value = "对象ID", paramType = "query"),
    })
    @PutMapping
    public JsonObject<Object> addCourseLike(CourseLike courseLike
            , @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId  ) {

        // The header value overwrites any userID bound from the request parameters, so the stored
        // like belongs to the header's user.
        courseLike.setUserID(userId);
        // A missing header is rejected by Spring before this method runs, because @RequestHeader
        // is required by default. An empty header, a null likeType, or a null or empty eventID all
        // fall through to the error branch.
        if(courseLike.getLikeType() != null && courseLike.getEventID()!=null&&!"".equals(courseLike.getEventID())&&!"".equals(userId)){
            boolean addCourseLike = courseLikeService.addCourseLike(courseLike);
            // The payload is true when a like was added and false when an existing one was
            // removed.
            return new JsonSuccessObject(addCourseLike);
        }else{
            // Returns an error object with a missing-parameter message; no service call is made.
            return new JsonErrorObject("缺少参数！");
        }

    }
}
