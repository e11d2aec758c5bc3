/*
 * Backs the workbench management of topic courses: creating, updating, deleting, ordering and
 * publishing topics, linking courses to them, listing their evaluations, and syncing a topic to a
 * banner through EvaluateFeignClient. Most handlers pass request parameters straight to
 * TopicsCourseService or TopicsCourseLinkService and wrap the outcome in a JSON response. The
 * isSyn flag ties several handlers together: new topics start at 2, a banner sync sets it to 1,
 * and either cancel path sets it back to 2. Publishing is capped at five published topics, and the
 * cap is checked against the service's current list before the status change is written.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.CourseModel;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.CourseQuery;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.EvaluateFeignClient;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.EvaluateInfo;
import com.belvefen.pd.elearning.course.topics.topicscourse.feignclient.EvaluateQuery;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourse;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseLink;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseLinkService;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseQuery;
import com.belvefen.pd.elearning.course.topics.topicscourse.service.TopicsCourseService;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 工作台专题课程 Controller
 */
@RestController
@RequestMapping("/workbench/topicscourse")
@Api(tags = "专题课程")
public class TopicsCourseController {

    /**
     * Handles topic records, publish state, ordering, sync flags and evaluation lists.
     */
    @Autowired
    private TopicsCourseService topicsCourseService;
    /**
     * Handles the link records that attach courses to a topic.
     */
    @Autowired
    private TopicsCourseLinkService topicsCourseLinkService;
    /**
     * Remote client used to create and withdraw the banner for a topic.
     */
    @Autowired
    private EvaluateFeignClient evaluateFeignClient;

    @ApiOperation(value = "新增专题课程")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "topicsCourseID", value = "专题课程Id", paramType = "query"),
            @ApiImplicitParam(name = "topicsName", value = "专题名称", paramType = "query"),
            @ApiImplicitParam(name = "studyRequirement", value = "学习要求", paramType = "query"),
            @ApiImplicitParam(name = "topicsDescribe", value = "专题描述", paramType = "query"),
            @ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query"),
            @ApiImplicitParam(name = "pictureID", value = "图片ID", paramType = "query"),
            @ApiImplicitParam(name = "publishStatus", value = "发布状态", paramType = "query"),
            @ApiImplicitParam(name = "publishDate", value = "发布日期", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query")

    })
    @PostMapping
    public JsonObject<Object> addTopicsCourse(@ApiIgnore TopicsCourse topicsCourse, @RequestHeader(name = "authService.USERID") String userID) {
        // The creator comes from the auth header, not the request body, and new topics start with
        // isSyn 2, the same value the cancel handlers restore.
        topicsCourse.setCreateUser(userID);
        topicsCourse.setIsSyn(2);
        topicsCourseService.addTopicsCourse(topicsCourse);
        return new JsonSuccessObject<>(topicsCourse);
    }

    @ApiOperation(value = "更新专题课程")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "topicsCourseID", value = "专题课程Id", paramType = "query"),
            @ApiImplicitParam(name = "topicsName", value = "专题名称", paramType = "query"),
            @ApiImplicitParam(name = "studyRequirement", value = "学习要求", paramType = "query"),
            @ApiImplicitParam(name = "topicsDescribe", value = "专题描述", paramType = "query"),
            @ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query"),
            @ApiImplicitParam(name = "pictureID", value = "图片ID", paramType = "query"),
            @ApiImplicitParam(name = "publishStatus", value = "发布状态", paramType = "query"),
            @ApiImplicitParam(name = "publishDate", value = "发布日期", paramType = "query"),
            @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query")

    })
    @PutMapping
    public JsonObject<Object> updateTopicsCourse(@ApiIgnore TopicsCourse topicsCourse) {
        // Writes whatever fields were bound from the request; createUser is accepted as a
        // parameter here and is not reset from the header.
        topicsCourseService.updateTopicsCourse(topicsCourse);
        return new JsonSuccessObject<>(topicsCourse);
    }

    @ApiOperation(value = "批量删除专题课程")
    @ApiImplicitParams({@ApiImplicitParam(name = "ids", value = "专题课程ID", paramType = "query", allowMultiple = true),})
    @DeleteMapping
    public JsonObject<Object> deleteTopicsCourse(String[] ids) {
        // Deletes every topic whose ID is in the array in one service call.
        topicsCourseService.deleteTopicsCourse(ids);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * publishStatus must be non-null, because equals is called on it; statuses other than 1 skip
     * the cap check and are written directly.
     */
    @ApiOperation(value = "批量更新发布状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "专题课程ID", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "publishStatus", value = "发布状态", paramType = "query")
    })
    @GetMapping("/updatePublishStatus")
    public JsonObject<Object> updatePublishStatus(String[] ids, Integer publishStatus) {
        // 已发布的专题最多允许 5 条
        if (publishStatus.equals(1)) {
            // Builds a fresh query so that only the publish status filters the count of published
            // topics.
            TopicsCourseQuery query = new TopicsCourseQuery();
            query.setSearchPublishStatus(1);
            List<TopicsCourse> topicsList = topicsCourseService.listTopicsCourse(query);
            // With five or more topics already published, any publish request is refused before
            // the combined check runs.
            if (topicsList.size() >= 5) {
                return new JsonSuccessObject(null, "500", "目前已发布数量已超过5条，不允许继续发布！");
            }
            // Counts the requested IDs on top of the current total: with 3 published, asking for 2
            // gives 5 and passes, asking for 3 gives 6 and is refused. Refusals return a success
            // wrapper carrying code "500" and a message, not an HTTP error.
            if (topicsList.size() + ids.length > 5) {
                return new JsonSuccessObject(null, "500", "目前已发布数量+选择发布数量已超过5条，不允许继续发布！");
            }
        }
        // Reached only when the cap checks pass or the status is not 1.
        topicsCourseService.updatePublishState(publishStatus, ids);
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation(value = "根据专题课程ID查询专题课程信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "topicsCourseID", value = "专题课程ID", paramType = "path"),})
    @GetMapping("/{topicsCourseID}")
    public JsonObject<TopicsCourse> getTopicsCourse(@PathVariable("topicsCourseID") String topicsCourseID) {
        // Uses the plain lookup, without a user ID, unlike the portal detail handler.
        TopicsCourse topicsCourse = topicsCourseService.getTopicsCourse(topicsCourseID);
        return new JsonSuccessObject<>(topicsCourse);
    }

    @GetMapping
    @ApiOperation(value = "分页查询专题课程信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchTopicsName", value = "查询专题名称", paramType = "query"),
            @ApiImplicitParam(name = "searchPublishStatus", value = "查询发布状态", paramType = "query"),
            @ApiImplicitParam(name = "searchCreateUser", value = "查询创建用户", paramType = "query"),
            @ApiImplicitParam(name = "searchIsEnable", value = "查询是否为启用", paramType = "query"),
            @ApiImplicitParam(name = "searchStudyRequirement", value = "查询学习要求", paramType = "query")
    })
    public JsonQueryObject<TopicsCourse> listTopicsCourse(@ApiIgnore final TopicsCourseQuery query) {
        // Forces the enabled filter, but unlike the portal list it leaves the publish filter to
        // the client, so unpublished topics are listed too.
        query.setSearchIsEnable(1);
        List<TopicsCourse> list = topicsCourseService.listTopicsCourse(query);
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @PutMapping("/order")
    @ApiOperation(value = "修改排序")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentID", value = "父（分组）ID，可不提供", paramType = "query"),
            @ApiImplicitParam(name = "targetRow", value = "移动到的行数", paramType = "query"),
            @ApiImplicitParam(name = "id", value = "要移动的数据主键", paramType = "query", allowMultiple = true)
    })
    public String orderNum(@RequestParam(value = "parentID", required = false) String parentID, Integer targetRow, String[] id) {
        // Moves the given rows to targetRow, optionally within parentID; the response is the plain
        // string "SUCCESS", not a JSON wrapper.
        topicsCourseService.moveToRow(parentID, targetRow, id);
        return "SUCCESS";
    }

    @ApiOperation(value = "批量删除专题课程关联")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "专题课程关联ID", paramType = "query", allowMultiple = true),
    })
    @DeleteMapping("/deleteTopicsCourseLink")
    public JsonObject<Object> deleteTopicsCourseLink(String[] ids) {
        // An empty array skips the service call entirely, and the handler still reports success.
        if (ids.length > 0) {
            topicsCourseLinkService.deleteTopicsCourseLink(ids);
        }
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation(value = "批量添加专题课程关联")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "专题课程关联ID", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "topicsCourseID", value = "专题课程ID", paramType = "query")
    })
    @PostMapping("/addTopicsCourseLink")
    public JsonObject<Object> addTopicsCourseLink(String[] ids, String topicsCourseID) {
        // Creates one link per course ID, all pointing to the same topic, with one service call
        // each; an empty array adds nothing.
        for (String id : ids) {
            TopicsCourseLink topicsCourseLink = new TopicsCourseLink();
            topicsCourseLink.setCourseID(id);
            topicsCourseLink.setTopicsCourseID(topicsCourseID);
            topicsCourseLinkService.addTopicsCourseLink(topicsCourseLink);
        }
        return JsonSuccessObject.SUCCESS;
    }

    @GetMapping("/getCourseIDs")
    @ApiOperation(value = "获取已选课程IDs")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "topicsCourseID", value = "专题课程ID", paramType = "query")
    })
    public JsonObject<Object> getCourseIDs(@RequestParam(value = "topicsCourseID") String topicsCourseID) {
        // Lets the workbench see which courses are already linked to a topic.
        List<String> courseIDs = topicsCourseLinkService.getCourseIDs(topicsCourseID);
        return new JsonSuccessObject<>(courseIDs);
    }

    @GetMapping("/listCourse")
    @ApiOperation(value = "分页查询专题课程信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "topicsCourseID", value = "专题课程ID", paramType = "query")
    })
    public JsonQueryObject<CourseModel> listCourse(@ApiIgnore final CourseQuery query) {
        // Unlike the portal listCourse, no user ID is set on the query.
        CourseQuery<CourseModel> list = topicsCourseLinkService.listCourse(query);
        return new JsonQueryObject<>(list);
    }

    @GetMapping("/listEvaluate")
    @ApiOperation(value = "分页查询专题评价信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchSourceID", value = "来源ID", paramType = "query")
    })
    public JsonQueryObject<EvaluateInfo> listEvaluate(@ApiIgnore final EvaluateQuery query) {
        // The query's searchSourceID selects the topic whose evaluations are paged.
        EvaluateQuery<EvaluateInfo> list = topicsCourseService.listTopicsEvaluate(query);
        return new JsonQueryObject(list);
    }

    @GetMapping("/synBanner")
    @ApiOperation(value = "同步专题课程")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "topicsCourseID", value = "专题课程ID", paramType = "query"),
    })
    public JsonObject<Object> synBanner(@RequestParam(value = "topicsCourseID") String topicsCourseID,
                                        @RequestHeader(value = "authService.USERID") String userID) {
        // The topic is loaded first because the banner needs its name, picture and ID.
        TopicsCourse topicsCourse = topicsCourseService.getTopicsCourse(topicsCourseID);
        // The banner link is a relative front-end route that opens the topic page with the topic
        // ID as a query parameter.
        String link = "./#/course/course-topics?topicsCourseID=" + topicsCourse.getTopicsCourseID();
        // Passes "banner" as the type along with the user and topic IDs; if this remote call
        // throws, the flag below is not updated.
        evaluateFeignClient.synBanner(topicsCourse.getTopicsName(),
                link, topicsCourse.getPictureID(),
                "banner", userID, topicsCourseID);
        // Marks the topic as synced only after the remote call has returned.
        topicsCourseService.updateIsSyn(1, new String[]{topicsCourseID});
        return new JsonSuccessObject<>();
    }

    @DeleteMapping("/cancelSyn")
    @ApiOperation(value = "撤回同步")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "topicsCourseID", value = "专题课程ID", paramType = "query"),
    })
    public JsonObject<Object> cancelSyn(@RequestParam(value = "topicsCourseID") String topicsCourseID,
                                        @RequestHeader(value = "authService.USERID") String userID) {
        // Withdraws the banner remotely first, then resets the local flag to 2.
        evaluateFeignClient.cancelSyn(new String[]{topicsCourseID});
        topicsCourseService.updateIsSyn(2, new String[]{topicsCourseID});
        return new JsonSuccessObject<>();
    }

    @DeleteMapping("/cancelTopics")
    @ApiOperation(value = "宣传图调用取消同步")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "objectIDs", value = "专题课程ID", paramType = "query")
    })
    public JsonObject<Object> cancelTopics(@RequestParam(value = "objectIDs") String[] objectIDs) {
        // Resets isSyn for each given ID without calling the remote client, unlike cancelSyn,
        // which withdraws the banner first.
        topicsCourseService.updateIsSyn(2, objectIDs);
        return new JsonSuccessObject<>();
    }

}
