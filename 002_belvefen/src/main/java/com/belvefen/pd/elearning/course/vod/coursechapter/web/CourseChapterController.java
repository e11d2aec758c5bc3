/*
 * Exposes REST endpoints under /workbench/courseChapter for maintaining a course's chapter tree:
 * creating plain chapters and courseware chapters, updating them, deleting them, reading one
 * chapter or a course's nested list, and moving a chapter to a new position. Each handler binds
 * request parameters, makes a single call on the injected CourseChapterService and wraps the
 * outcome in a JsonObject. Form-style handlers bind query parameters onto CourseChapter or
 * CourseChapterModel setters. @ApiIgnore hides that bound object from Swagger, and
 * @ApiImplicitParams documents the individual fields instead. Only the two handlers that catch
 * CustomCourseException turn a service failure into a JsonErrorObject carrying its message; the
 * rest let exceptions propagate.
 */
package com.belvefen.pd.elearning.course.vod.coursechapter.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CourseChapter;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CourseChapterService;
import com.belvefen.pd.elearning.course.vod.coursechapter.web.model.CourseChapterModel;
import com.belvefen.pd.elearning.course.vod.exception.CustomCourseException;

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

@RequestMapping("/workbench/courseChapter")
@RestController
@Api(tags ="课程章节维护")
public class CourseChapterController {

    /**
     * Injected by Spring and the only collaborator; every handler delegates to it.
     */
    @Autowired
    private CourseChapterService courseChapterService;

    /**
     * Creates a plain chapter; parentID, courseID and chapterName are bound by name onto the
     * CourseChapter setters, so a parameter left out of the request is simply not set on the
     * entity.
     */
    @PostMapping
    @ApiOperation("新增章节")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentID",value = "父id",paramType = "query"),
            @ApiImplicitParam(name = "courseID",value = "课程id",paramType = "query"),
            @ApiImplicitParam(name = "chapterName",value = "章节名",paramType = "query")
    })
    public JsonObject<Object> addCourseChapter(@ApiIgnore CourseChapter courseChapter){
        // No exception is caught here, so a service failure goes to Spring's error handling
        // instead of becoming a JsonErrorObject.
        courseChapterService.addCourseChapter(courseChapter);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * Binds into CourseChapterModel, so chapterName, parentID, courseID, detailText and videoType
     * go through to its wrapped CourseChapter, while coursewareID and coursewareDuration stay on
     * the model itself.
     */
    @PostMapping("/addChapterCourseware")
    @ApiOperation("新增课件章节")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentID", value = "父id", paramType = "query"),
            @ApiImplicitParam(name = "courseID", value = "课程id", paramType = "query"),
            @ApiImplicitParam(name = "chapterName", value = "章节名", paramType = "query"),
            @ApiImplicitParam(name = "coursewareID", value = "课件id", paramType = "query"),
            @ApiImplicitParam(name = "coursewareDuration", value = "课件时长", paramType = "query"),
            @ApiImplicitParam(name = "detailText", value = "详细文字", paramType = "query"),
            @ApiImplicitParam(name = "videoType", value = "视频类型", paramType = "query")
    })
    public JsonObject<Object> addChapterCourseware(@ApiIgnore CourseChapterModel courseChapter){
        try {
            courseChapterService.addChapterCourseware(courseChapter);
        } catch (CustomCourseException e) {
            // A CustomCourseException from the service becomes an error response carrying its
            // message, not an HTTP failure.
            return new JsonErrorObject(e.getMessage());
        }
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * Only chapterID, coursewareID and videoType are documented, so the bound model usually
     * carries just the chapter key and the new courseware choice, with other fields unset.
     */
    @PostMapping("/updateChapterCourseware")
    @ApiOperation("上传标清/高清视频，修改课件章节")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "chapterID", value = "章节id", paramType = "query"),
            @ApiImplicitParam(name = "coursewareID", value = "课件id", paramType = "query"),
            @ApiImplicitParam(name = "videoType", value = "视频类型", paramType = "query")
    })
    public JsonObject<Object> updateChapterCourseware(@ApiIgnore CourseChapterModel courseChapter){
        courseChapterService.updateChapterCourseware(courseChapter);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * compatibleIe7 is held on the model, not on the wrapped CourseChapter, so it reaches the
     * service only through the model.
     */
    @PutMapping
    @ApiOperation("修改章节名和是否支持ie7")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "chapterID",value = "章节id",paramType = "query"),
            @ApiImplicitParam(name = "chapterName",value = "章节名",paramType = "query"),
            @ApiImplicitParam(name = "detailText",value = "详细文字",paramType = "query"),
            @ApiImplicitParam(name = "compatibleIe7",value = "是否支持ie7",paramType = "query")
    })
    public JsonObject<Object> updateCourseChapter(@ApiIgnore CourseChapterModel courseChapter){
        courseChapterService.updateCourseChapter(courseChapter);
        return JsonSuccessObject.SUCCESS;
    }

    @DeleteMapping
    @ApiOperation("删除课件章节")
    @ApiImplicitParams({
            // ids accepts repeated parameters (ids=a&ids=b) and, through Spring's String-to-array
            // conversion, a comma-separated value (ids=a,b), giving a two-element array either
            // way; courseID is optional and arrives as null when absent.
            @ApiImplicitParam(name = "ids",value = "章节ids",paramType = "query",allowMultiple = true),
            @ApiImplicitParam(name = "courseID",value = "课程id",paramType = "query")
    })
    public JsonObject<Object> deleteCourseChapter(@RequestParam("ids") String[] ids,
                                                    @RequestParam(name = "courseID",required = false) String courseID){

        courseChapterService.deleteCourseChapter(ids,courseID);

        return JsonSuccessObject.SUCCESS;
    }

    /**
     * Unlike the courseware deletion above, takes no courseID and reports CustomCourseException as
     * an error response.
     */
    @DeleteMapping("/deleteChapter")
    @ApiOperation("删除章节")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids",value = "章节ids",paramType = "query",allowMultiple = true)
    })
    public JsonObject<Object> deleteChapter(@RequestParam("ids") String[] ids){

        try {
            courseChapterService.deleteChapter(ids);
        } catch (CustomCourseException e) {
            return new JsonErrorObject(e.getMessage());
        }

        return JsonSuccessObject.SUCCESS;
    }

    /**
     * The path segment is the chapter ID; whatever the service returns is sent back as the
     * payload.
     */
    @GetMapping("/{courseChapterID}")
    @ApiOperation("查询章节")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseChapterID",value = "章节id",paramType = "path")
    })
    public JsonObject<CourseChapter> getCourseChapter(@PathVariable("courseChapterID") String id){

        CourseChapter courseChapter = courseChapterService.getCourseChapter(id);

        return new JsonSuccessObject<>(courseChapter);
    }

    @GetMapping
    @ApiOperation("查询章节列表")
    @ApiImplicitParams({
            // courseID is required, so a request without it fails binding before the service is
            // called.
            @ApiImplicitParam(name = "courseID",value = "课程id",paramType = "query",required = true)
    })
    public JsonObject<Object> listCourseChapter(
            @RequestParam("courseID") String courseID){

        // Each CourseChapterModel can hold its own children, so the payload can nest chapters
        // under their parents.
        List<CourseChapterModel> list = courseChapterService.listCourseChapterWithChild(courseID);

        return new JsonSuccessObject<>(list);
    }

    @PutMapping("/updateOrder")
    @ApiOperation("修改排序")
    @ApiImplicitParams({
            // index is the target sequence number, meaning which place in the stored ordering the
            // chapter should take; parentID has no @RequestParam, so it is optional and null when
            // absent.
            @ApiImplicitParam(name = "index",value = "目标序号（在数据库中排序的第几位）",paramType = "query",required = true),
            @ApiImplicitParam(name = "parentID",value = "父id",paramType = "query"),
            @ApiImplicitParam(name = "courseChapterID",value = "章节id",paramType = "query",required = true),
            @ApiImplicitParam(name = "courseID",value = "课程id",paramType = "query",required = true),

    })
    public JsonObject<Object> updateOrder(
            @RequestParam("index") Integer index,
            String parentID,
            @RequestParam("courseID") String courseID,
            @RequestParam("courseChapterID") String courseChapterID){

        // The argument order differs from this method's parameters: parentID, index,
        // courseChapterID, courseID.
        courseChapterService.moveToRow(parentID,index,courseChapterID,courseID);

        // Returns a fresh success object with no payload rather than the shared SUCCESS constant.
        return new JsonSuccessObject();
    }

}
