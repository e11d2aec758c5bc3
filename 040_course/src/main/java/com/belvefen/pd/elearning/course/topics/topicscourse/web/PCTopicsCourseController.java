/*
 * Serves the portal's read-only views of topic courses: paged topic lists, one topic's details,
 * the course IDs linked to a topic, the paged courses inside a topic, and a user's hour totals for
 * a topic. Each handler passes request parameters and the caller's user ID header to
 * TopicsCourseService or TopicsCourseLinkService and wraps the result in a JSON response object.
 * The list handler also merges per-user hour figures from the link service into each topic before
 * returning. The mobile controller extends this class, so every handler here is also served under
 * its own path prefix.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.CourseModel;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.CourseQuery;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourse;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseLinkService;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseQuery;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Handlers under this prefix are also inherited by the mobile controller.
 */
@RestController
@RequestMapping("/portal/open/topicscourse")
@Api(tags = "专题课程")
public class PCTopicsCourseController {
    /**
     * Supplies topic records for the list and detail handlers.
     */
    @Autowired
    private TopicsCourseService topicsCourseService;
    /**
     * Supplies linked course IDs, course pages and hour figures computed per topic and user.
     */
    @Autowired
    private TopicsCourseLinkService topicsCourseLinkService;

    @GetMapping
    @ApiOperation(value = "分页查询专题课程信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchTopicsName", value = "查询专题名称", paramType = "query"),
            @ApiImplicitParam(name = "searchPublishStatus", value = "查询发布状态", paramType = "query"),
            @ApiImplicitParam(name = "searchCreateUser", value = "查询创建用户", paramType = "query"),
            @ApiImplicitParam(name = "searchIsEnable", value = "查询是否为启用", paramType = "query"),
            @ApiImplicitParam(name = "searchStudyRequirement", value = "查询学习要求", paramType = "query")
    })
    public JsonQueryObject<TopicsCourse> listTopicsCourse(@ApiIgnore final TopicsCourseQuery query, @RequestHeader(name = "authService.USERID") String userID) {
        // Both filters are forced to 1 whatever the client sent, so the portal only lists topics
        // that are enabled and published.
        query.setSearchIsEnable(1);
        query.setSearchPublishStatus(1);
        List<TopicsCourse> list = topicsCourseService.listTopicsCourse(query);
        // Makes one getCourseHour call per topic on the page, so a page of 10 topics costs 10
        // extra lookups.
        for (TopicsCourse topicsCourse : list) {
            CourseModel course = topicsCourseLinkService.getCourseHour(topicsCourse.getTopicsCourseID(), userID);
            topicsCourse.setCourseDurationNum(course.getCourseDurationNum());
            topicsCourse.setStudyTimeNum(course.getStudyTimeNum());
            // Hours default to zero first, so a null value from the link service reaches the
            // client as 0 rather than null; for example, a null learningHourNum leaves the topic
            // at 0, while 2.5 replaces it.
            topicsCourse.setLearningHourNum(new BigDecimal(0));
            topicsCourse.setStudyLearningHourNum(new BigDecimal(0));
            if (course.getLearningHourNum() != null) {
                topicsCourse.setLearningHourNum(course.getLearningHourNum());
            }
            if (course.getStudyLearningHourNum() != null) {
                topicsCourse.setStudyLearningHourNum(course.getStudyLearningHourNum());
            }
        }
        // The query object carries both the paging state and the enriched list, and
        // JsonQueryObject is built from it.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @ApiOperation(value = "根据专题课程ID查询专题课程信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "topicsCourseID", value = "专题课程ID", paramType = "path"),})
    @GetMapping("/{topicsCourseID}")
    public JsonObject<TopicsCourse> getTopicsCourse(@PathVariable("topicsCourseID") String topicsCourseID, @RequestHeader(name = "authService.USERID") String userID) {
        // Uses the portal variant of the lookup, which takes the user ID, unlike the workbench
        // detail handler.
        TopicsCourse topicsCourse = topicsCourseService.getTopicsCourseByPortal(topicsCourseID, userID);
        return new JsonSuccessObject<>(topicsCourse);
    }

    @GetMapping("/getCourseIDs")
    @ApiOperation(value = "获取已选课程IDs")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "topicsCourseID", value = "专题课程ID", paramType = "query")
    })
    public JsonObject<Object> getCourseIDs(@RequestParam(value = "topicsCourseID") String topicsCourseID) {
        // Returns only the IDs of courses linked to the topic, not the course records.
        List<String> courseIDs = topicsCourseLinkService.getCourseIDs(topicsCourseID);
        return new JsonSuccessObject<>(courseIDs);
    }

    @GetMapping("/listCourse")
    @ApiOperation(value = "分页查询专题课程信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "topicsCourseID", value = "专题课程ID", paramType = "query")})
    public JsonQueryObject<CourseModel> listCourse(@ApiIgnore final CourseQuery query,
                                                   @ApiParam(name = "authService.USERID", value = "用户ID", required = false)
                                                   @RequestHeader(name = "authService.USERID", required = false) String userID) {
        // The user header is optional here; the ID is copied into the query, possibly as null,
        // before the link service builds the course page.
        query.setQueryUserID(userID);
        CourseQuery<CourseModel> list = topicsCourseLinkService.listCourseByPortal(query);
        return new JsonQueryObject<>(list);
    }

    @GetMapping("/getTopicsUserHours")
    @ApiOperation(value = "获取用户专题课程获得学时")
    @ApiImplicitParams({@ApiImplicitParam(name = "topicsCourseID", value = "专题课程ID", paramType = "query")})
    public JsonObject<CourseModel> getTopicsUserHours(@RequestParam(value = "topicsCourseID") String topicsCourseID, @RequestHeader(name = "authService.USERID") String userID) {
        // Returns the same hour figures the list handler merges into each topic, but for a single
        // topic.
        CourseModel course = topicsCourseLinkService.getCourseHour(topicsCourseID, userID);
        return new JsonSuccessObject<>(course);
    }
}
