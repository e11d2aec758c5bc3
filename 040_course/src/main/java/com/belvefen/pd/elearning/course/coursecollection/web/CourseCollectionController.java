/*
 * Exposes REST endpoints under /workbench/courseCollection for creating, updating, batch-deleting,
 * fetching and listing course collections, each passing to CourseCollectionService and wrapping
 * the result in a JSON envelope. Request parameters bind straight into CourseCollection or
 * CourseCollectionQuery, while the caller's identity comes from the authService.USERID header on
 * add and list. PcCourseCollectionController subclasses this to reuse the same handlers under
 * another path and to replace the list.
 */
package com.belvefen.pd.elearning.course.coursecollection.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.coursecollection.service.CourseCollection;
import com.belvefen.pd.elearning.course.coursecollection.service.CourseCollectionQuery;
import com.belvefen.pd.elearning.course.coursecollection.service.CourseCollectionService;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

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

/**
 * <p> Description:CourseCollectionController
 */
@RestController
@RequestMapping("/workbench/courseCollection")
@Api(tags = "课程收藏")
public class CourseCollectionController {
    /**
     * Protected so that subclass controllers can call the service directly.
     */
    @Autowired
    protected CourseCollectionService courseCollectionService;

    /**
     * The handlers in this class do not use it; PcCourseCollectionController uses it to attach
     * user course records.
     */
    @Autowired
    protected UserCourseService userCourseService;

    @ApiOperation("新增课程收藏")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "collectionID", value = "收藏ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"),
            @ApiImplicitParam(name = "courseID", value = "课程Id", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addCourseCollection(@ApiIgnore CourseCollection courseCollection,
                                                  @RequestHeader(name = "authService.USERID") String userID
    ) {
        // The header value overrides any userID sent as a parameter, so a new collection is
        // recorded for the user named in the header; Spring rejects the request before this method
        // runs if that header is absent.
        courseCollection.setUserID(userID);
        courseCollectionService.addCourseCollection(courseCollection);
        return new JsonSuccessObject(courseCollection);
    }

    @ApiOperation("更新课程收藏")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "collectionID", value = "收藏ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"),
            @ApiImplicitParam(name = "courseID", value = "课程Id", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateCourseCollection(@ApiIgnore CourseCollection courseCollection) {
        // Unlike add, this reads no header, so userID and the other fields are written as they
        // arrive in the request.
        courseCollectionService.updateCourseCollection(courseCollection);
        return new JsonSuccessObject(courseCollection);
    }

    @ApiOperation("批量删除课程收藏")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "课程收藏ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteCourseCollection(String[] ids) {
        // Spring binds ids from repeated ids parameters or from one comma-separated value, so
        // ids=a,b gives [a, b]; success is returned whether or not any row was deleted.
        courseCollectionService.deleteCourseCollection(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation("根据课程收藏ID查询课程收藏信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseCollectionID", value = "课程收藏ID", paramType = "path")
    })
    @GetMapping("/{courseCollectionID}")
    public JsonObject<CourseCollection> getCourseCollection(@PathVariable(name = "courseCollectionID") String courseCollectionID) {
        CourseCollection courseCollection = courseCollectionService.getCourseCollection(courseCollectionID);
        return new JsonSuccessObject(courseCollection);
    }

    @GetMapping
    @ApiOperation("分页查询课程收藏信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserID", value = "查询用户Id", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseID", value = "查询课程Id", paramType = "query")
    })
    public JsonQueryObject<CourseCollection> listCourseCollection(@ApiIgnore CourseCollectionQuery query,
                                                                  @RequestHeader(name = "authService.USERID") String userID
    ) {
        // Any searchUserID request parameter is replaced here, so the filter handed to the mapper
        // is the caller's header id, never one from the request.
        query.setSearchUserID(userID);
        // An empty header skips the query entirely, and the response then carries the query
        // without a result list set by this method.
        if(userID!=null&&!userID.isEmpty()){
            List<CourseCollection> list = courseCollectionService.listCourseCollection(query);
            query.setResultList(list);
        }
        return new JsonQueryObject<>(query);
    }
}
