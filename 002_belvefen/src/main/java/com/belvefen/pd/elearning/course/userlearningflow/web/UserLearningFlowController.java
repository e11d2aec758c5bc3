/*
 * REST endpoints under /portal/userLearningFlow for creating, updating, deleting and querying
 * learning-flow records, plus several aggregate lookups. Each handler binds request data, hands it
 * to UserLearningFlowService and wraps the result in a JSON envelope. The create and update paths
 * take the caller's identity from the authService.* request headers rather than from the request
 * body. Those two paths are also the only ones that turn service failures into a JsonErrorObject;
 * the other endpoints let exceptions propagate to Spring.
 */
package com.belvefen.pd.elearning.course.userlearningflow.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.exception.CustomUserCourseException;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlow;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowQuery;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowService;
import com.belvefen.pd.elearning.course.userlearningflow.web.model.UserLearningFlowModel;
import com.belvefen.pd.elearning.course.vod.coursechapter.service.CourseChapterService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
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

@RestController
@RequestMapping("/portal/userLearningFlow")
@Api("学习流水")
public class UserLearningFlowController {

    /**
     * The log category is taken from the runtime class, so a subclass would log under its own
     * name.
     */
    private Log logger = LogFactory.getLog(this.getClass());

    @Autowired
    private UserLearningFlowService userLearningFlowService;

    @Autowired
    private CourseChapterService courseChapterService;

    @PostMapping
    @ApiOperation(value = "新增学习流水")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseID", value = "课程id", paramType = "query"),
            @ApiImplicitParam(name = "coursewareID", value = "课件id", paramType = "query"),
            @ApiImplicitParam(name = "playStartTime", value = "课件播放开始时间（秒）", paramType = "query"),
            @ApiImplicitParam(name = "sourceType", value = "来源业务类型1：课程库课程学习2：从虚拟网学院进入学习3：从网上专题班进入学习", paramType = "query"),
            @ApiImplicitParam(name = "terminal", value = "终端类型1：PC端2：移动端3：微信", paramType = "query")
    })
    public JsonObject<UserLearningFlow> addLearnInfo(
            @ApiIgnore UserLearningFlow userLearningFlow
            , @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID
            , @ApiParam(name = "authService.USERNAME", value = "用户名", required = true, defaultValue = "YWRtaW4=") @RequestHeader(name = "authService.USERNAME") String userName
            , @ApiParam(name = "authService.DEPARTID", value = "部门ID", required = false) @RequestHeader(name = "authService.DEPARTID", required = false) String organizationID) {
        // The incoming courseware ID is mapped through the chapter service before anything else.
        // This call sits outside the try block, so a failure here propagates instead of returning
        // the error envelope.
        String learningFlowCoursewareID = courseChapterService.getLearningFlowCoursewareID(userLearningFlow.getCoursewareID());
        userLearningFlow.setCoursewareID(learningFlowCoursewareID);
        // The header values overwrite any userID or organizationID bound from query parameters, so
        // the record is always attributed to the authenticated caller. organizationID may be null
        // because its header is optional.
        userLearningFlow.setUserID(userID);
        userLearningFlow.setOrganizationID(organizationID);
        try {
            logger.info(">>> start addUserLearningFlow, userID:" + userID);
            // The user name header arrives Base64-encoded and is decoded here with the platform
            // default charset. A malformed value throws IllegalArgumentException inside the try,
            // so it yields the generic error envelope.
            userLearningFlowService.addUserLearningFlow(userLearningFlow, new String(Base64.getDecoder().decode(userName)));
        } catch (Exception e) {
            logger.error(">>> error addUserLearningFlow, userID:" + userID + ", error:" + e.getMessage());
            e.printStackTrace();
            return new JsonErrorObject("新增学习流水异常");
        }
        logger.info(">>> success addUserLearningFlow, userID:" + userID);
        // Returns the same object that was bound and then mutated above, so the response carries
        // the mapped courseware ID and the header-derived IDs.
        return new JsonSuccessObject(userLearningFlow);
    }

    @ApiOperation(value = "更新学习流水")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "playStartTime", value = "课件播放开始时间（秒）", paramType = "query"),
            @ApiImplicitParam(name = "playEndTime", value = "课件播放结束时间（秒）", paramType = "query"),
            @ApiImplicitParam(name = "userLearningFlowID", value = "流水ID", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateUserLearningFlow(
            @ApiIgnore UserLearningFlow userLearningFlow,
            @ApiParam(name = "authService.LOGINID", value = "登录名", required = true) @RequestHeader(name = "authService.LOGINID") String loginID) {
        try {
            logger.info(">>> start updateUserLearningFlow, loginID:" + loginID);
            // loginID, not userID, identifies the caller on update.
            userLearningFlowService.updateUserLearningFlow(userLearningFlow, loginID);
        } catch (CustomUserCourseException e) {
            logger.error(">>> error updateUserLearningFlow, loginID:" + loginID + ", error:" + e.getMessage());
            return new JsonErrorObject(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(">>> error updateUserLearningFlow, loginID:" + loginID + ", error:" + e.getMessage());
            return new JsonErrorObject("更新学习流水异常");
        }

        logger.info(">>> success updateUserLearningFlow, loginID:" + loginID);
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation(value = "批量删除学习流水")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "学习流水ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteUserLearningFlow(String[] ids) {

        userLearningFlowService.deleteUserLearningFlow(ids);

        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation(value = "根据学习流水ID查询学习流水信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userLearningFlowID", value = "学习流水ID", paramType = "path")
    })
    @GetMapping("/{userLearningFlowID}")
    public JsonObject<UserLearningFlow> getUserLearningFlow(@PathVariable("userLearningFlowID") Long id) {

        UserLearningFlow userLearningFlow = userLearningFlowService.getUserLearningFlow(id);

        return new JsonSuccessObject(userLearningFlow);
    }

    @GetMapping
    @ApiOperation(value = "分页查询学习流水信息")
    @ApiImplicitParams({
    })
    public JsonQueryObject<UserLearningFlowModel> listUserLearningFlow(@ApiIgnore UserLearningFlowQuery<UserLearningFlowModel> query) {

        List<UserLearningFlowModel> list = userLearningFlowService.listUserLearningFlow(query);

        // Storing the list back on the query lets JsonQueryObject build the paged response from
        // that single object.
        query.setResultList(list);

        return new JsonQueryObject<>(query);
    }

    @GetMapping("/getLearningFlows")
    @ApiOperation(value = "获取学习时长")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userID", value = "人员ID", paramType = "query"),
            @ApiImplicitParam(name = "year", value = "年度", paramType = "query"),
            @ApiImplicitParam(name = "courseIDs", value = "课程IDs", paramType = "query")
    })
    public JsonObject<Object> getLearningFlows(
            @RequestParam(value = "userID") String userID,
            @RequestParam(value = "year") Integer year,
            @RequestParam(value = "courseIDs", required = false) String[] courseIDs) {

        Long learningFlows = userLearningFlowService.getLearningFlows(userID, year, courseIDs);

        return new JsonSuccessObject(learningFlows);
    }

    @GetMapping("/listUserIds")
    @ApiOperation(value = "/获取拥有学习记录的人员ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchScopeCode", value = "机构分级编码，必填", paramType = "query"),
            @ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query"),
            @ApiImplicitParam(name = "searchIncludeChild", value = "是否包含子部门1是0否", paramType = "query"),
    })
    public JsonObject<Object> listUserIds(@ApiIgnore UserLearningFlowQuery query) {

        // Overrides any page size the client sent with -1 before the query reaches the service.
        query.setPageSize(-1);
        List<String> listUserIds = userLearningFlowService.listUserIds(query);

        return new JsonSuccessObject(listUserIds);
    }

    @GetMapping("/getUserLearnFlows")
    @ApiOperation(value = "/获取用户流水")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userIDs", value = "用户ids", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "startTimeStamp", value = "开始时间", paramType = "query"),
            @ApiImplicitParam(name = "endTimeStamp", value = "结束时间", paramType = "query")
    })
    public JsonObject<Map<String, Double>> getUserLearnFlows(String[] userIDs, Long startTimeStamp, Long endTimeStamp) {
        Map<String, Double> userLearnFlows = userLearningFlowService.getUserLearnFlows(userIDs, startTimeStamp, endTimeStamp);

        return new JsonSuccessObject(userLearnFlows);
    }

}
