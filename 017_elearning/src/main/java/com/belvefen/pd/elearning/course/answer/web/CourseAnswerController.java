/*
 * REST endpoints under /workbench/courseAnswer to create, answer, flag as featured, batch delete,
 * fetch and list course answers, plus a trigger for the cleanup job. Each handler binds request
 * parameters into a CourseAnswer or CourseAnswerQuery, fills in server-side fields, calls
 * CourseAnswerService and wraps the result in a kcloud JSON object. The answer endpoint takes the
 * teacher's identity from the authService.USERID header and the Base64 authService.USERNAME
 * header. The state and featured codes written here are the same 1/2 values the portal controller
 * uses.
 */
package com.belvefen.pd.elearning.course.answer.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.answer.service.CourseAnswer;
import com.belvefen.pd.elearning.course.answer.service.CourseAnswerQuery;
import com.belvefen.pd.elearning.course.answer.service.CourseAnswerService;
import com.belvefen.pd.elearning.course.answer.task.InitCourseAnswer;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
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
@RequestMapping("/workbench/courseAnswer")
@Api(tags = "课程答疑")
public class CourseAnswerController {
    @Autowired
    private CourseAnswerService courseAnswerService;
    /**
     * Injected so the test endpoint can run the scheduled cleanup outside its cron time.
     */
    @Autowired
    private InitCourseAnswer initCourseAnswer;


    @ApiOperation("新增答疑")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "answerId", value = "答疑ID", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "提出时间", paramType = "query"),
            @ApiImplicitParam(name = "problemContent", value = "问题内容", paramType = "query"),
            @ApiImplicitParam(name = "answerContent", value = "解答内容", paramType = "query"),
            @ApiImplicitParam(name = "answerDate", value = "解答时间", paramType = "query"),
            @ApiImplicitParam(name = "teacherId", value = "教师ID", paramType = "query"),
            @ApiImplicitParam(name = "teacherName", value = "教室名称", paramType = "query"),
            @ApiImplicitParam(name = "courseId", value = "课程ID", paramType = "query"),
            @ApiImplicitParam(name = "state", value = "解答状态", paramType = "query"),
            @ApiImplicitParam(name = "isQuintessence", value = "是否为精华", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "删除状态", paramType = "query"),
            @ApiImplicitParam(name = "invalidDate", value = "失效时间", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addCourseAnswer(@ApiIgnore CourseAnswer courseAnswer
                                              ,@RequestHeader(name = "authService.USERID") String userId
                                              ,@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName){
        // Any isEnable, isQuintessence or state sent by the client is overwritten. New records
        // start enabled (1), not featured (2) and in state 2, which updateCourseAnswer later
        // replaces with 1.
        courseAnswer.setIsEnable(1);
        courseAnswer.setIsQuintessence(2);
        courseAnswer.setState(2);
        courseAnswerService.addCourseAnswer(courseAnswer);
        // The same object passed to the insert is returned, so the response shows the forced
        // defaults.
        return new JsonSuccessObject(courseAnswer);
    }

    @ApiOperation("课程解答")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "answerId", value = "答疑ID", paramType = "query"),
            @ApiImplicitParam(name = "answerContent", value = "解答内容", paramType = "query"),
            @ApiImplicitParam(name = "answerDate", value = "解答时间", paramType = "query")
    })
    @PutMapping("/updateCourseAnswer")
    public JsonObject<Object> updateCourseAnswer(@ApiIgnore CourseAnswer courseAnswer
                                              ,@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId
                                              ,@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName){
        // The name header is Base64, for example "YWJj" becomes "abc", and an empty value skips
        // decoding. Malformed input makes the decoder throw IllegalArgumentException. The bytes
        // become text in the platform default charset.
        if(userName!=null&&!"".equals(userName)){
            Base64.Decoder decoder = Base64.getDecoder();
            byte[] buffer = decoder.decode(userName);
            userName =new String(buffer);
        }
        // Teacher id, teacher name and answer time come from the headers and the server clock, not
        // from the bound parameters. State 1 replaces the 2 written at creation.
        courseAnswer.setTeacherId(userId);
        courseAnswer.setTeacherName(userName);
        courseAnswer.setAnswerDate(new Date());
        courseAnswer.setState(1);
        courseAnswerService.updateCourseAnswer(courseAnswer);
        return new JsonSuccessObject(courseAnswer);
    }

    @ApiOperation("是否为精华")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "answerIds", value = "答疑ID", paramType = "query",allowMultiple = true),
            @ApiImplicitParam(name = "isQuintessence", value = "是否为精华", paramType = "query")
    })
    @PutMapping("/updateIsQuintessence")
    public JsonObject<Object> updateIsQuintessence(String[] answerIds,Integer isQuintessence){
        courseAnswerService.updateIsQuintessence(answerIds,isQuintessence);
        return new JsonSuccessObject();
    }

    @ApiOperation("批量删除课程答疑")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "answerIds", value = "答疑ID", paramType = "query",allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteCourseAnswer(String[] answerIds){
        // Returns the shared SUCCESS constant; the service adds the current time for the mapper.
        courseAnswerService.deleteCourseAnswer(answerIds);
        return JsonSuccessObject.SUCCESS;
    }
    @ApiOperation("根据课程答疑ID查询答疑详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "answerId", value = "答疑ID", paramType = "path")
    })
    @GetMapping("/{answerId}")
    public JsonObject<CourseAnswer> getCourseAnswer(@PathVariable("answerId") String answerId){
        // There is no not-found check: whatever the service returns, including null, goes into
        // JsonSuccessObject.
        CourseAnswer courseAnswer = courseAnswerService.getCourseAnswer(answerId);
        return  new JsonSuccessObject(courseAnswer);
    }

    @GetMapping
    @ApiOperation("分页查询课程答疑信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchIntroducer", value = "提出人", paramType = "query"),
            @ApiImplicitParam(name = "searchCreateDate", value = "提出时间", paramType = "query"),
            @ApiImplicitParam(name = "searchProblemContent", value = "问题内容", paramType = "query"),
            @ApiImplicitParam(name = "searchState", value = "解答状态", paramType = "query"),
            @ApiImplicitParam(name = "searchIsQuintessence", value = "是否为精华", paramType = "query")
    })
    public JsonQueryObject<CourseAnswer> listCourseAnswer(@ApiIgnore CourseAnswerQuery query){
        // The query is bound from all request parameters, so fields beyond the five documented
        // ones, including the base Query's paging fields, can be set too. The rows are written
        // back into the query, which JsonQueryObject then wraps.
        List<CourseAnswer> list = courseAnswerService.listCourseAnswer(query);
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @ApiOperation("测试调度")
    @GetMapping("/test")
    public JsonObject<CourseAnswer> test(@ApiIgnore CourseAnswerQuery query){
        // Runs the full cleanup pass synchronously on this request's thread.
        initCourseAnswer.job();
        return new JsonSuccessObject();
    }

}
