/*
 * Exposes two GET endpoints under /workbench/assistant that hand their optional course, user and
 * courseware IDs unchanged to CourseAssistantService and reply with an empty JsonSuccessObject.
 * The handlers hold no logic of their own, so whatever the service throws reaches the caller
 * instead of the success reply.
 */
package com.belvefen.pd.elearning.course.assistant.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.assistant.service.CourseAssistantService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 课程辅助功能
 */
@RestController
@RequestMapping("/workbench/assistant")
@Api(tags = "课程辅助功能")
public class CourseAssistantController {

    /**
     * Field-injected by Spring; both handlers go through this one shared service instance.
     */
    @Autowired
    private CourseAssistantService assistantService;

    @GetMapping("/fixCourseLearningDuration")
    @ApiOperation("修订课程时长数据")
    public JsonObject fixCourseLearningDuration(
            @ApiParam(required = false, allowMultiple = true, name = "courseIDs", value = "课程ID数组") @RequestParam(required = false) String[] courseIDs) {
        // Because the parameter is optional, courseIDs is null when omitted; repeated
        // courseIDs=a&courseIDs=b values bind into the array.
        assistantService.fixCourseLearningDuration(courseIDs);
        return new JsonSuccessObject();
    }

    @GetMapping("/fixUserLearningProcess")
    @ApiOperation("修订用户学习进度数据")
    public JsonObject fixUserLearningProcess(
            @ApiParam(required = false, name = "userID", value = "用户ID") @RequestParam(required = false) String userID,
            @ApiParam(required = false, allowMultiple = true, name = "courseIDs", value = "课程ID数组") @RequestParam(required = false) String[] courseIDs,
            @ApiParam(required = false, name = "coursewareID", value = "课件ID") @RequestParam(required = false) String coursewareID) {
        // Any of the three arguments may be null; the service alone decides how absent values
        // narrow the work.
        assistantService.fixUserLearningProcess(userID, courseIDs, coursewareID);
        return new JsonSuccessObject();
    }
}
