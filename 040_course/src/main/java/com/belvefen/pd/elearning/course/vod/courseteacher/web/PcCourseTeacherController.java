/*
 * Portal endpoint that lists a course's teachers. Spring binds request parameters such as
 * searchCourseID into a CourseTeacherQuery, and the service returns rows with teacher details
 * attached. The query, now holding those results, is returned inside a JsonQueryObject.
 */
package com.belvefen.pd.elearning.course.vod.courseteacher.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacherQuery;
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
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/open/courseteacher")
@Api(value = "课程教师管理")
public class PcCourseTeacherController {

    @Autowired
    private CourseTeacherService courseTeacherService;


    @GetMapping("/listCourseTeacher")
    @ApiOperation(value = "根据courseID查询教师列表")
    @ApiImplicitParams({
            // @ApiIgnore hides the query object from Swagger, so only this parameter is
            // documented, although Spring can bind any other settable property of the query as
            // well.
            @ApiImplicitParam(name = "searchCourseID", value = "课程ID", paramType = "query")
    })
    public JsonQueryObject<CourseTeacherModel> listCourseTeacher(
            @ApiIgnore CourseTeacherQuery<CourseTeacherModel> query) {

        List<CourseTeacherModel> resultList = courseTeacherService.listCourseTeacher(query);

        // The results must be set on the query before it is wrapped, because the response is built
        // from the query object and not from the list.
        query.setResultList(resultList);
        return new JsonQueryObject(query);
    }
}
