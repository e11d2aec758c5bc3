/*
 * Learner-facing endpoints under /portal/courseAnswer, and through the mobile subclass under
 * /mobile/courseAnswer as well. They list the caller's own questions, list a course's featured
 * answers and submit a new question. Identity comes from the authService.USERID header and the
 * Base64 authService.USERNAME header, not from request parameters. Each handler overwrites the
 * relevant query or record fields before calling CourseAnswerService.
 */
package com.belvefen.pd.elearning.course.answer.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.answer.service.CourseAnswer;
import com.belvefen.pd.elearning.course.answer.service.CourseAnswerQuery;
import com.belvefen.pd.elearning.course.answer.service.CourseAnswerService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/courseAnswer")
@Api(tags = "PC课程答疑")
public class PcCourseAnswerController {
    @Autowired
    private CourseAnswerService courseAnswerService;


    @GetMapping
    @ApiOperation("分页查询课程答疑信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseId", value = "课程id", paramType = "query"),
            @ApiImplicitParam(name = "searchState", value = "解答状态", paramType = "query")
    })
    public JsonQueryObject<CourseAnswer> listCourseAnswerPc(@ApiIgnore CourseAnswerQuery query,
                                                    @RequestHeader(name = "authService.USERID") String userId){
        // Replaces any searchIntroducerId the client sent, so the listing is scoped to the
        // header's user id. searchCourseId and searchState stay as bound.
        query.setSearchIntroducerId(userId);
        List<CourseAnswer> list = courseAnswerService.listCourseAnswer(query);
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @GetMapping("/byCourseId")
    @ApiOperation("分页查询某课程精华答疑列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseId", value = "课程id", paramType = "query")
    })
    public JsonQueryObject<CourseAnswer> listCourseAnswerByCourseId(@ApiIgnore CourseAnswerQuery query){
        // Forces the featured flag to 1 whatever the client sends. No user filter is added here,
        // unlike the caller-scoped list above.
        query.setSearchIsQuintessence(1);
        List<CourseAnswer> list = courseAnswerService.listCourseAnswer(query);
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @ApiOperation("新增答疑")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "problemContent", value = "问题内容", paramType = "query"),
            @ApiImplicitParam(name = "courseId", value = "课程ID", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addCourseAnswerPc(@ApiIgnore CourseAnswer courseAnswer
            ,@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId
            ,@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName){
        // Same Base64 handling as the workbench answer endpoint: an empty header skips decoding,
        // and malformed input throws from the decoder.
        if(userName!=null&&!"".equals(userName)){
            Base64.Decoder decoder = Base64.getDecoder();
            byte[] buffer = decoder.decode(userName);
            userName =new String(buffer);
        }
        // Introducer, creation time and the status codes are set on the server, so client values
        // for them are replaced. New questions start enabled (1), not featured (2) and in state 2
        // until a teacher answers through the workbench.
        courseAnswer.setIntroducer(userName);
        courseAnswer.setIntroducerId(userId);
        courseAnswer.setCreateDate(new Date());
        courseAnswer.setIsEnable(1);
        courseAnswer.setIsQuintessence(2);
        courseAnswer.setState(2);
        courseAnswerService.addCourseAnswer(courseAnswer);
        return new JsonSuccessObject(courseAnswer);
    }

}
