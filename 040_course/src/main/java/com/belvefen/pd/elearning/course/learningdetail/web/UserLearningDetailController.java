/*
 * Workbench endpoints for user learning detail records: create, update, delete, fetch by ID and
 * list, plus per-user learning-time summaries by year, course and class, and for a batch of users.
 * Each handler binds request data, makes one service call and wraps the result in a success or
 * query JSON object. Paged lists return the query itself carrying the result list. It also
 * inherits the shared paged user-course endpoint, reachable here under the workbench base path.
 */
package com.belvefen.pd.elearning.course.learningdetail.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.validation.ValidGroups;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetail;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailQuery;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailService;
import com.belvefen.pd.elearning.course.learningdetail.web.model.LearningDetailModel;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserCourseLearningQueryModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/userlearningdetail")
@Api(tags = "用户学习详情管理")
public class UserLearningDetailController extends UserLearningCommonController {
    /**
     * Injected separately from the parent's private field of the same name, which this class
     * cannot see.
     */
    @Autowired
    private UserLearningDetailService userLearningDetailService;

    @PostMapping
    @ApiOperation("新增用户学习详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "coursewareID", value = "课件ID", paramType = "query"),
            @ApiImplicitParam(name = "coursewareType", value = "课件类型", paramType = "query"),
            @ApiImplicitParam(name = "coursewareName", value = "课件名称", paramType = "query"),
            @ApiImplicitParam(name = "firstLearningDate", value = "首次学习时间", paramType = "query"),
            @ApiImplicitParam(name = "lastLearningDate", value = "最后学习时间", paramType = "query"),
            @ApiImplicitParam(name = "learningDuration", value = "已学习时长", paramType = "query"),
            @ApiImplicitParam(name = "lastPlayLength", value = "最后一次播放时间", paramType = "query"),
            @ApiImplicitParam(name = "learningProgress", value = "学习进度", paramType = "query"),
            @ApiImplicitParam(name = "userCourseID", value = "用户课程ID", paramType = "query")
    })
    public JsonObject<UserLearningDetail> addUserLearningDetail( @ApiIgnore @Valid UserLearningDetail userLearningDetail) {
        userLearningDetailService.saveUserLearningDetail(userLearningDetail);
        return new JsonSuccessObject<>(userLearningDetail);
    }

    /**
     * IDs arrive as a repeated query parameter bound to an array, and the response carries only
     * success with no data.
     */
    @DeleteMapping
    @ApiOperation("删除用户学习详情")
    @ApiImplicitParams(
        @ApiImplicitParam(name = "userLearningDetailIDs", value = "用户学习详情编码数组", paramType = "query", required = true, allowMultiple = true)
    )
    public JsonObject<Object> deleteUserLearningDetail(String[] userLearningDetailIDs) {
        userLearningDetailService.deleteUserLearningDetail(userLearningDetailIDs);
        return new JsonSuccessObject<>();
    }

    /**
     * Goes through the same save call as creation. The difference lies in validation, which
     * applies the Update group constraints instead of the default group. Unlike creation, the
     * saved record is not echoed back.
     */
    @PutMapping
    @ApiOperation("修改用户学习详情")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userLearningDetailID", value = "学习详情ID", paramType = "query"),
            @ApiImplicitParam(name = "coursewareID", value = "课件ID", paramType = "query"),
            @ApiImplicitParam(name = "coursewareType", value = "课件类型", paramType = "query"),
            @ApiImplicitParam(name = "coursewareName", value = "课件名称", paramType = "query"),
            @ApiImplicitParam(name = "firstLearningDate", value = "首次学习时间", paramType = "query"),
            @ApiImplicitParam(name = "lastLearningDate", value = "最后学习时间", paramType = "query"),
            @ApiImplicitParam(name = "learningDuration", value = "已学习时长", paramType = "query"),
            @ApiImplicitParam(name = "lastPlayLength", value = "最后一次播放时间", paramType = "query"),
            @ApiImplicitParam(name = "learningProgress", value = "学习进度", paramType = "query"),
            @ApiImplicitParam(name = "userCourseID", value = "用户课程ID", paramType = "query")
    })
    public JsonObject<Object> updateUserLearningDetail(@Validated(ValidGroups.Update.class) UserLearningDetail userLearningDetail) {
        userLearningDetailService.saveUserLearningDetail(userLearningDetail);
        return new JsonSuccessObject<>();
    }

    /**
     * Paging and filter fields stay on the query as bound from the request, and the service result
     * is attached to that same query so the JSON wrapper can report both.
     */
    @GetMapping
    @ApiOperation("分页查询用户学习详情列表")
    @ApiImplicitParams({
    })
    public JsonQueryObject<UserLearningDetail> listUserLearningDetail(@ApiIgnore UserLearningDetailQuery<UserLearningDetail> query) {
        List<UserLearningDetail> userLearningDetailList = userLearningDetailService.listUserLearningDetail(query);
        query.setResultList(userLearningDetailList);
        return new JsonQueryObject<>(query);

    }

    /**
     * The ID comes from the path segment, and whatever the service returns, including null, is
     * wrapped as success.
     */
    @GetMapping("/{userLearningDetailID}")
    @ApiOperation("根据用户学习详情编码查询用户学习详情")
    @ApiImplicitParams(
        @ApiImplicitParam(name = "userLearningDetailID", value = "用户学习详情编码", paramType = "path", required = true)
    )
    public JsonObject<UserLearningDetail> getUserLearningDetail(@PathVariable("userLearningDetailID") String userLearningDetailID) {
        UserLearningDetail userLearningDetail = userLearningDetailService.getUserLearningDetail(userLearningDetailID);
        return new JsonSuccessObject<>(userLearningDetail);
    }


    /**
     * Page size -1 is the same unpaged marker the shared user-course endpoint uses, so all detail
     * rows for the query come back in one response.
     */
    @GetMapping("/usercoursedetail")
    @ApiOperation("查询用户课程学习详情列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "queryUserID", value = "学员ID", paramType = "query")
    })
    public JsonQueryObject<LearningDetailModel> userCourseDetail(@ApiIgnore UserLearningDetailQuery<LearningDetailModel> query) {
        query.setPageSize(-1);
        List<LearningDetailModel> listUserCourseDetail = userLearningDetailService.listUserCourseDetail(query);
        query.setResultList(listUserCourseDetail);
        return new JsonQueryObject<>(query);
    }

    /**
     * Also unpaged, but it returns the bare list instead of the query wrapper, so the response
     * carries no count or paging fields.
     */
    @GetMapping("/listAllLearnDetail")
    @ApiOperation("查询用户全部学习详情列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "queryUserCourseID", value = "用户课程ID", paramType = "query")
    })
    public JsonObject<Object> listUserAllLearningDetail(@ApiIgnore UserLearningDetailQuery<UserLearningDetail> query) {
        query.setPageSize(-1);
        List<UserLearningDetail> userLearningDetailList = userLearningDetailService.listUserLearningDetail(query);
        return new JsonSuccessObject<>(userLearningDetailList);

    }

    /**
     * Both parameters are required by default, so a request missing either one fails during
     * binding and the service is not called. isSource is passed through unchanged.
     */
    @GetMapping("/getLearningFlowsYear")
    @ApiOperation("获取每年学习时长")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userID", value = "人员ID", paramType = "query"),
            @ApiImplicitParam(name = "isSource", value = "班级/课程", paramType = "query")
    })
    public JsonObject<Object> getLearningFlows(@RequestParam("userID") String userID, @RequestParam("isSource") Boolean isSource) {
        return new JsonSuccessObject<>(userLearningDetailService.listUserLearningYear(userID, isSource));
    }

    /**
     * sourceID is optional and reaches the service as null when absent. The result maps string
     * keys to Long totals.
     */
    @GetMapping("/getLearningFlowsCourse")
    @ApiOperation("获取每年课程学习时长")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userID", value = "人员ID", paramType = "query"),
            @ApiImplicitParam(name = "year", value = "年", paramType = "query"),
            @ApiImplicitParam(name = "sourceID", value = "来源ID", paramType = "query")
    })
    public JsonObject<Object> getLearningFlowsCourse(@RequestParam("userID") String userID, @RequestParam("year") Integer year, @RequestParam(value = "sourceID", required = false) String sourceID) {
        Map<String, Long> learningFlows = userLearningDetailService.listUserLearningCourse(userID, year, sourceID);
        return new JsonSuccessObject<>(learningFlows);
    }

    /**
     * Only userID and year are bound and passed on, and the totals come back as Double values
     * rather than Long as in the course variant.
     */
    @GetMapping("/getLearningFlowsClass")
    @ApiOperation("获取每年课程学习时长")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userID", value = "人员ID", paramType = "query"),
            @ApiImplicitParam(name = "year", value = "年", paramType = "query"),
            @ApiImplicitParam(name = "sourceID", value = "来源ID", paramType = "query")
    })
    public JsonObject<Object> getLearningFlowsClass(@RequestParam("userID") String userID, @RequestParam("year") Integer year) {
        Map<String, Double> learningFlows = userLearningDetailService.listUserLearningClass(userID, year);
        return new JsonSuccessObject<>(learningFlows);
    }

    /**
     * Reads the user IDs and the year from a JSON body, even though the parameter docs describe
     * them as query parameters.
     */
    @PostMapping("/getLearningFlowsCheck")
    @ApiOperation("获取每年课程学习时长")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userIDs", value = "人员ID", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "year", value = "年", paramType = "query")
    })
    public JsonObject<Object> getLearningFlowsCheck(@RequestBody UserCourseLearningQueryModel queryModel) {
           Map<String, Long> learningFlows = userLearningDetailService.listUserLearningCheck(queryModel.getUserIDs(), queryModel.getYear());
           // Zeros are filled in only when the service map is completely empty. For userIDs [a, b]
           // and no results the response is {a: 0, b: 0}, but if only a has a total, b stays
           // absent.
           if (learningFlows.isEmpty()){
               for (String userid : queryModel.getUserIDs()) {
                   learningFlows.put(userid,0L);
               }
           }
        return new JsonSuccessObject<>(learningFlows);
    }

}
