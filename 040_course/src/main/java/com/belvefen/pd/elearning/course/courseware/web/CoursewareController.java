/*
 * Exposes REST endpoints under /workbench/courseware that hand each operation to CoursewareService
 * and wrap the result in a JsonSuccessObject. They cover deleting by an id array, saving a bound
 * CoursewareModel, listing by ids, fetching one courseware by path id, fetching one merged with
 * its type-specific extension, and working out a course form code from a set of ids. No endpoint
 * catches exceptions, so service failures reach the framework's error handling rather than coming
 * back as a JSON failure object.
 */
package com.belvefen.pd.elearning.course.courseware.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.courseware.service.Courseware;
import com.belvefen.pd.elearning.course.courseware.service.CoursewareExt;
import com.belvefen.pd.elearning.course.courseware.service.CoursewareService;
import com.belvefen.pd.elearning.course.courseware.web.model.CoursewareModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/workbench/courseware")
@RestController
@Api(tags = "课件管理")
public class CoursewareController{

    @Autowired
    private CoursewareService<?> coursewareService;

    Log logger = LogFactory.getLog(this.getClass());

    @DeleteMapping
    @ApiOperation("删除点播课件")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "coursewareIDs", value = "点播课件编码数组", paramType = "query", required = true, allowMultiple = true)
    })
    public JsonObject<Object> deleteCourseware(String[] coursewareIDs){

        // coursewareIDs has no @RequestParam, so it is bound optionally from repeated query
        // values, e.g. ?coursewareIDs=a&coursewareIDs=b gives ["a","b"]. Success is returned
        // whatever the service does, and only an exception signals failure.
        coursewareService.deleteCourseware(coursewareIDs);

        return new JsonSuccessObject();
    }

    @PutMapping
    @ApiOperation("修改点播课件")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "vodCoursewareID", value = "课件ID", paramType = "query"),
            @ApiImplicitParam(name = "coursewareName", value = "课件名称", paramType = "query"),
            @ApiImplicitParam(name = "coursewareType", value = "课件类型", paramType = "query"),
            @ApiImplicitParam(name = "sourceSize", value = "源文件大小(MB)", paramType = "query"),
            @ApiImplicitParam(name = "coursewareDuration", value = "课件长度（秒）", paramType = "query"),
            @ApiImplicitParam(name = "suggestDuration", value = "建议学习时长", paramType = "query"),
            @ApiImplicitParam(name = "sourceFmt", value = "源文件格式", paramType = "query"),
            @ApiImplicitParam(name = "sourceLocation", value = "源文件路径", paramType = "query"),
            @ApiImplicitParam(name = "sourceFileMd5", value = "源文件唯一标识（MD5）", paramType = "query"),
            @ApiImplicitParam(name = "isTransform", value = "是否需要转换", paramType = "query"),
            @ApiImplicitParam(name = "targetSize", value = "转换后文件大小(MB)", paramType = "query"),
            @ApiImplicitParam(name = "targetFmt", value = "转换后课件格式", paramType = "query"),
            @ApiImplicitParam(name = "targetLocation", value = "转换后课件路径", paramType = "query"),
            @ApiImplicitParam(name = "coursewareFirm", value = "课件厂商", paramType = "query"),
            @ApiImplicitParam(name = "makeDate", value = "制作时间", paramType = "query"),
            @ApiImplicitParam(name = "pageNum", value = "页数", paramType = "query"),
            @ApiImplicitParam(name = "perPageDuration", value = "每页建议阅读时间（秒）", paramType = "query"),
            @ApiImplicitParam(name = "compatibleIe7", value = "是否兼容IE7", paramType = "query"),
            @ApiImplicitParam(name = "linkCoursewareID", value = "关联课件ID", paramType = "query")
    })
    public JsonObject<Object> updateCourseware(CoursewareModel courseware){

        // The model is filled field by field from the query parameters listed above; fields that
        // are not sent keep their default values and are passed to saveCourseware as they are.
        coursewareService.saveCourseware(courseware);
        return new JsonSuccessObject();
    }

    @GetMapping
    @ApiOperation("查询点播课件列表")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "coursewareIDs", value = "课件ids", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> listCourseware(@RequestParam String[] coursewareIDs) {

        // @RequestParam is required by default, so a request without coursewareIDs is rejected
        // before this runs. Spring also splits a single comma-separated value, so "a,b" becomes
        // ["a","b"].
        List<CoursewareModel> coursewareList = coursewareService.listCoursewareWithType(coursewareIDs);
        return new JsonSuccessObject(coursewareList);

    }

    @GetMapping("/{coursewareID}")
    @ApiOperation("根据点播课件编码查询点播课件")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "coursewareID", value = "点播课件编码", paramType = "path", required = true)
    })
    public JsonObject<Courseware> getCourseware(@PathVariable("coursewareID") String coursewareID){

        // The result is wrapped even when it is null, so a missing courseware still comes back as
        // a success with empty data.
        Courseware courseware = coursewareService.getCourseware(coursewareID);
        return new JsonSuccessObject(courseware);
    }

    @GetMapping("/getCoursewareInfo")
    @ApiOperation("微服务调用，根据点播课件编码查询点播课件")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "coursewareID", value = "点播课件编码", paramType = "query", required = true)
    })
    public JsonObject<CoursewareModel> getCoursewareInfo(@RequestParam("id") String id){

        // The id is bound from the query parameter "id".
        Courseware courseware = coursewareService.getCourseware(id);
        if(courseware == null){
            // Callers must check the data for null rather than rely on the status to detect an
            // unknown id.
            return new JsonSuccessObject(null);
        }

        CoursewareModel model = new CoursewareModel();

        // BeanUtils copies the properties that have the same names and compatible types; model
        // fields with no counterpart on Courseware stay unset until the extension below fills
        // them.
        BeanUtils.copyProperties(courseware,model);
        // 扩展信息
        CoursewareExt coursewareExt = coursewareService.getCoursewareExt(id,courseware.getCoursewareType());
        if(coursewareExt !=null){
            model.setCompatibleIe7(coursewareExt.getCompatibleIe7());
            model.setLinkCoursewareID(coursewareExt.getLinkCoursewareID());
            model.setCoursewareLocation(coursewareExt.getCoursewareLocation());
        }

        return new JsonSuccessObject(model);
    }

    @GetMapping("/getCourseForms")
    @ApiOperation("微服务调用，根据所有课件类型判断课程形式1 三分屏课 2 音频课 3 视频课 4 文档课 5 混合型 ")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "coursewareIDs", value = "点播课件IDs", paramType = "query",allowMultiple = true)
    })
    public JsonObject<Object> getCourseForms(@RequestParam("coursewareIDs") String[] coursewareIDs){

        // Here coursewareIDs is required, unlike in deleteCourseware, and the service's Integer
        // code is returned without change.
        Integer courseForms = coursewareService.getCourseForms(coursewareIDs);

        return new JsonSuccessObject(courseForms);
    }
}
