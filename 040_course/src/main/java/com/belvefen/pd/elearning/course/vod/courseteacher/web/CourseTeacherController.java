/*
 * Workbench endpoint that lists the teachers linked to one or more courses. It passes the
 * requested course IDs straight to the service and wraps the returned list in a success JSON
 * object.
 */
package com.belvefen.pd.elearning.course.vod.courseteacher.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacherService;
import com.belvefen.pd.elearning.course.vod.courseteacher.web.model.CourseTeacherModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/courseteacher")
@Api(value = "课程教师管理")
public class CourseTeacherController {

    @Autowired
    private CourseTeacherService courseTeacherService;


    @GetMapping("/listCourseTeacher")
    @ApiOperation(value = "根据courseID查询教师")
    @ApiImplicitParams({
            // allowMultiple lets clients repeat courseIDs, and Spring's default conversion also
            // splits a single comma-separated value. The @RequestParam is required by default, so
            // a request without it fails before the method runs.
            @ApiImplicitParam(name = "courseIDs", value = "课程IDs", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> listCourseTeacher(
            @RequestParam("courseIDs") String[] courseIDs) {
        // Unlike the portal listing, this path returns the DAO rows as they are and fetches no
        // teacher details from the user service.
        List<CourseTeacherModel> list = courseTeacherService.listCourseTeacherByCourseIDs(courseIDs);
        return new JsonSuccessObject(list);
    }

}
