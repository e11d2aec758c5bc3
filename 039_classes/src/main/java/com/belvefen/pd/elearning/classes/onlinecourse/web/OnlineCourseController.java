/*
 * Exposes the workbench REST endpoints for a class's online courses. Each endpoint binds request
 * parameters, calls OnlineCourseService and wraps the result in the shared JSON envelope types.
 * Only the add endpoint has logic of its own: it checks every submitted course ID against the
 * class before any row is written.
 */
package com.belvefen.pd.elearning.classes.onlinecourse.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourse;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseQuery;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseService;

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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/onlineCourse")
@Api(tags = "班级在线课程")
public class OnlineCourseController {

    @Autowired
    private OnlineCourseService onlineCourseService;

    @ApiOperation("新增班级在线课程")
    @ApiImplicitParams({
            @ApiImplicitParam(name="courseID",value = "课程Id",paramType = "query",required=true),
            @ApiImplicitParam(name="courseName",value = "课程名称",paramType = "query",required=true),
            @ApiImplicitParam(name="classID",value = "班级Id",paramType = "query",required=true)
    })
    @PostMapping
    public JsonObject<Object> addOnlineCourse(@ApiIgnore OnlineCourse onlineCourse,
                                              @RequestParam(value="courseIDs")String[] courseIDs,
                                              @RequestParam(value="courseNames")String[] courseNames,
                                              @RequestParam(value="classID")String classID) {
        //判重，同一个班级下课程不能重复
        boolean flag = true;
        // One query object is reused, with its course and class filters overwritten for each ID.
        // The first ID already in the class stops the loop and the whole batch is rejected, so
        // nothing is inserted. Each check also runs the service's remote course lookups for any
        // matching rows.
        OnlineCourseQuery<OnlineCourse> onlineCourseQuery = new OnlineCourseQuery<OnlineCourse>();
        for (String courseID : courseIDs) {
            onlineCourseQuery.setSearchCourseID(courseID);
            onlineCourseQuery.setSearchClassID(classID);
            List<OnlineCourse> onlineCourses = this.onlineCourseService.listOnlineCourse(onlineCourseQuery);
            if (onlineCourses.size() != 0) {
                flag = false;
                break;
            }
        }
        // An empty courseIDs array passes the check, and the insert then adds no rows.
        if (flag) {
            this.onlineCourseService.addOnlineCourse(courseIDs, courseNames, classID);
            // The response echoes the OnlineCourse bound from the request, not the rows just
            // created.
            return new JsonSuccessObject(onlineCourse);
        } else {
            return (JsonObject) new JsonErrorObject("该课程已存在");
        }

    }

    @PutMapping
    public JsonObject<Object> updateOnlineCourse(@ApiIgnore OnlineCourse onlineCourse) {
        this.onlineCourseService.updateOnlineCourse(onlineCourse);
        return new JsonSuccessObject(onlineCourse);
    }

    @PutMapping("/orderNum")
    public JsonObject<Object> updateOnlineCourseByOrder(@RequestParam(value = "beginCourseID") String beginCourseID,
                                                        @RequestParam(value = "endCourseID") String endCourseID) {
        // Moves the row with beginCourseID to endCourseID's position. Both IDs are looked up the
        // same way as onlineCourseID in the single-row GET endpoint.
        this.onlineCourseService.changeOrderNum(beginCourseID, endCourseID);
        return new JsonSuccessObject();
    }

    @ApiOperation("批量删除班级在线课程")
    @ApiImplicitParams({
            @ApiImplicitParam(name="ids",value = "班级在线课程ID",paramType = "query",required=true, allowMultiple=true),
    })
    @DeleteMapping
    public JsonObject<Object> deleteOnlineCourse(String[] ids) {
        // The service passes the current time to the DAO along with the IDs.
        this.onlineCourseService.deleteOnlineCourse(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @GetMapping("/{onlineCourseID}")
    public JsonObject<OnlineCourse> getOnlineCourse(@PathVariable(value = "onlineCourseID") String onlineCourseID) {
        OnlineCourse onlineCourse = this.onlineCourseService.getOnlineCourse(onlineCourseID);
        return new JsonSuccessObject(onlineCourse);
    }

    @GetMapping
    @ApiOperation("分页查询班级在线课程信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseID", value = "查询课程Id", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseName", value = "查询课程名称", paramType = "query"),
            @ApiImplicitParam(name = "searchClassID", value = "查询班级Id", paramType = "query"),
    })
    public JsonQueryObject<OnlineCourse> listOnlineCourse(@ApiIgnore OnlineCourseQuery<OnlineCourse> query) {
        // The service fills in per-row course details and the required and optional totals. The
        // list is then put back into the query, so the query's own fields go out with the results.
        List<OnlineCourse> list = onlineCourseService.listOnlineCourse(query);
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    @GetMapping("/listClassCourse")
    @ApiOperation("班级在线课程信息")
    @ApiImplicitParams({})
    public JsonObject<Object> listClassCourseByCourseID(@RequestParam(value = "courseID") String courseID) {
        List<OnlineCourse> listClassCourseByCourseID = this.onlineCourseService.listClassCourseByCourseID(courseID);
        return new JsonSuccessObject(listClassCourseByCourseID);
    }

    @GetMapping("/getNumByCourseID")
    @ApiOperation("查询当前课程是否在开班班级中")
    @ApiImplicitParams({})
    public String getNumByCourseID(@RequestParam(value = "courseID") String courseID){

        // Returns the DAO's string as the raw response body, without the JSON envelope the other
        // endpoints use.
        return this.onlineCourseService.getNumByCourseID(courseID);
    }
}
