/*
 * Serves the portal listing of a class's courses for the calling user. The user ID comes from a
 * request header rather than the query string. The service turns the class ID into a list of
 * course IDs before asking the remote portal service for the page.
 */
package com.belvefen.pd.elearning.classes.onlinecourse.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.onlinecourse.feign.PcUserCourse;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseQuery;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/onlineCourse")
@Api(tags = "班级在线课程")
public class OnlineCoursePortalController {
    @Autowired
    private OnlineCourseService onlineCourseService;

    @GetMapping
    @ApiOperation("分页查询班级在线课程信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseID", value = "查询课程Id", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseName", value = "查询课程名称", paramType = "query"),
            @ApiImplicitParam(name = "searchClassID", value = "查询班级Id", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseType", value = "课程类型，1选修、2必修", paramType = "query"),
    })
    public JsonQueryObject<PcUserCourse> listOnlineCourse(@ApiIgnore OnlineCourseQuery<PcUserCourse> query,
                                                          @RequestHeader(name = "authService.USERID") String userID){
        // Overwrites any searchUserID bound from request parameters with the header value, so the
        // header decides whose courses are returned.
        query.setSearchUserID(userID);
        // The service may hand back a different query object. When the class has no courses, it
        // returns this one unchanged.
        query = onlineCourseService.listOnlinePortalCourse(query);
        return new JsonQueryObject(query);
    }
}
