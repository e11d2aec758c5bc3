/*
 * Spring REST controller for a user's courses: course and "my course" listings, adding and
 * removing courses, enrolment counts, playback info, learning records, course classes and labels.
 * Most handlers copy the caller's ID from the authService.USERID header into a query object, call
 * UserCourseService or UserLearningFlowService, put the rows back into the query and wrap it in a
 * JSON response. listCourse also counts searched course names through HotsWordService.
 * listMyCourse adds exam data to each row through the course and exam Feign clients.
 * listMyPostCourse and listMySelfCourse first read the user's post ID through UserFeignClient and
 * then delegate to listMyCourse.
 */
package com.belvefen.pd.elearning.course.usercourse.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.course.client.exam.ExamFeignClient;
import com.belvefen.pd.elearning.course.client.exam.PaperIDAndExamineeModel;
import com.belvefen.pd.elearning.course.client.file.FileModel;
import com.belvefen.pd.elearning.course.client.user.UserFeignClient;
import com.belvefen.pd.elearning.course.client.user.UserResultModel;
import com.belvefen.pd.elearning.course.hotsword.service.HotsWord;
import com.belvefen.pd.elearning.course.hotsword.service.HotsWordQuery;
import com.belvefen.pd.elearning.course.hotsword.service.HotsWordService;
import com.belvefen.pd.elearning.course.usercourse.service.CourseClass;
import com.belvefen.pd.elearning.course.usercourse.service.CouseClassQuery;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserModel;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowQuery;
import com.belvefen.pd.elearning.course.userlearningflow.service.UserLearningFlowService;
import com.belvefen.pd.elearning.course.userlearningflow.web.model.UserLearningFlowModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Stateless apart from the injected collaborators, so every handler builds its own query or model
 * per request and shares nothing between calls.
 */
@RestController
@RequestMapping("/portal/usercourse")
@Api(tags = "pc用户课程信息")
public class PcUserCourseController {
    /**
     * Source of the course rows for every listing, membership and playback endpoint in this
     * controller.
     */
    @Autowired
    private UserCourseService userCourseService;
    @Autowired
    private UserLearningFlowService userLearningFlowService;
    /**
     * Used only to read the caller's post ID for the post-based listings.
     */
    @Autowired
    private UserFeignClient userFeignClient;
    /**
     * Supplies paper, exam name and examinee state for courses that have an exam; called once per
     * such row in listMyCourse.
     */
    @Autowired
    private ExamFeignClient examFeignClient;
    @Autowired
    private CourseFeignClient courseFeignClient;
    @Autowired
    private HotsWordService hotsWordService;



    /**
     * 查询课程
     *
     * @param query
     * @return
     */
    @GetMapping(value = {"/listCourse"})
    @ApiOperation(value = "分页查询课程列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseType", value = "课程类型，1选学、2必学", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseName", value = "课程名称", paramType = "query"),
            @ApiImplicitParam(name = "searchCategoryID", value = "课程类型", paramType = "query"),
            @ApiImplicitParam(name = "searchChoosedState", value = "用户选择课程状态 1 已选，2 未选，空为全部", paramType = "query", required = false),
            @ApiImplicitParam(name = "searchNoIDs", value = "过滤课程IDs", paramType = "query"),
            @ApiImplicitParam(name = "searchHasChild", value = "是否包含子分类", paramType = "query"),
            @ApiImplicitParam(name = "searchHot", value = "按最热排序", paramType = "query")
    })
    public JsonQueryObject<PcUserCourse> listCourse(@ApiIgnore PcUserCourseQuery query,
                                                   @ApiParam(value = "用户ID", required = false, name = "authService.USERID") @RequestHeader(value = "authService.USERID", required = false) String userId,
                                                   HttpServletRequest request) {
        // The app-sync filter is chosen from the path. The "mobile" check runs second, so a URI
        // holding both words ends with 2; a URI holding neither leaves the value bound from the
        // request.
        String requestURI = request.getRequestURI();
        if(requestURI.contains("portal")){
            query.setSearchIsSyncApp(1);
        }
        if(requestURI.contains("mobile")){
            query.setSearchIsSyncApp(2);
        }
        query.setSearchUserID(userId);
        // The header is optional, so the user ID set just above may be null for anonymous callers.
        List<PcUserCourse> userCourseList = userCourseService.listPcUserCourse(query);
        // Each row's learningHour is overwritten with its courseLearningHour before the list is
        // returned.
        for (PcUserCourse pcUserCourse:userCourseList){
            pcUserCourse.setLearningHour(pcUserCourse.getCourseLearningHour());
        }
        query.setResultList(userCourseList);
        // A non-empty course-name search is counted as a hot word after the listing, whatever the
        // result count. A new name is stored with searchNum 1, and a known one has its first match
        // raised by one: searching "java" twice leaves searchNum at 2.
        if(query.getSearchCourseName()!=null && !query.getSearchCourseName().isEmpty()){
            HotsWordQuery hotsWordQuery = new HotsWordQuery();
            hotsWordQuery.setSearchWordName(query.getSearchCourseName());
            List<HotsWord> hotsWord = hotsWordService.listHotsWord(hotsWordQuery);
            if(hotsWord.isEmpty()){
                HotsWord hw = new HotsWord();
                hw.setWordName(query.getSearchCourseName());
                hw.setWordType(HotsWord.WORD_TYPE_COURSE);
                hw.setSearchNum(1);
                hotsWordService.addHotsWord(hw);
            }else{
                // If several hot words match, only the first one returned is incremented.
                HotsWord hw = hotsWord.get(0);
                hw.setSearchNum(hw.getSearchNum()+1);
                hotsWordService.updateHotsWord(hw);
            }
        }
        return new JsonQueryObject<>(query);
    }

    /**
     * 我的课程
     *
     * @param query
     * @return
     */
    @GetMapping(value = {"/listMyCourse"})
    @ApiOperation(value = "分页查询我的课程列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseType", value = "课程类型，1选学、2必学", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseName", value = "课程名称", paramType = "query"),
            @ApiImplicitParam(name = "searchLearnState", value = "学习进度，1完成、2进行中", paramType = "query")
    })
    public JsonQueryObject<PcUserCourse> listMyCourse(@ApiIgnore PcUserCourseQuery query,
                                                    @ApiParam(value = "用户ID", required = true, name = "authService.USERID") @RequestHeader(value = "authService.USERID") String userId) {
        query.setSearchUserID(userId);
        List<PcUserCourse> userCourseList = userCourseService.listMyCourse(query);
        for(PcUserCourse pcUserCourse:userCourseList){
            // One remote lookup per row, so the cost grows with the page size. A null or empty
            // exam ID marks the row as having no exam and skips the exam service.
            String examIDByCourseID = courseFeignClient.getExamIDByCourseID(pcUserCourse.getCourseID());
            if(examIDByCourseID==null || examIDByCourseID.equals("")){
                pcUserCourse.setIsContainExam(0);
            }else{
                pcUserCourse.setIsContainExam(1);
                pcUserCourse.setExamID(examIDByCourseID);
                // Paper, exam name and state come from a string map keyed by exact names;
                // "examineeExamStete" must be spelled as the exam service sends it.
                PaperIDAndExamineeModel examAndExaminee = examFeignClient.getExamAndExaminee(examIDByCourseID, userId);
                Map<String, String> data = examAndExaminee.getData();
                String paperID = data.get("paperID");
                pcUserCourse.setPaperID(paperID);
                String examName = data.get("examName");
                pcUserCourse.setExamName(examName);
                String examineeExamStete = data.get("examineeExamStete");
                // Only the state "1" gives isJoinExam 0; every other value, including other known
                // states, gives 1.
                if(examineeExamStete.equals("1")){
                    pcUserCourse.setIsJoinExam(0);
                }else{
                    pcUserCourse.setIsJoinExam(1);
                }
            }
        }
        query.setResultList(userCourseList);
        return new JsonQueryObject<>(query);
    }

    /**
     * 我的岗位课程
     *
     * @param query
     * @return
     */
    @GetMapping(value = {"/listMyPostCourse"})
    @ApiOperation(value = "分页查询我的岗位课程列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseType", value = "课程类型，1选学、2必学", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseName", value = "课程名称", paramType = "query"),
            @ApiImplicitParam(name = "searchLearnState", value = "学习进度，1完成、2进行中", paramType = "query")
    })
    public JsonQueryObject<PcUserCourse> listMyPostCourse(@ApiIgnore PcUserCourseQuery query,
                                                       @ApiParam(value = "用户ID", required = true, name = "authService.USERID") @RequestHeader(value = "authService.USERID") String userId) {
        // The user is looked up by a one-element ID array. If the service returns nothing, the
        // query comes back as bound, with no rows loaded and no exam data.
        UserResultModel user = userFeignClient.listUser(new String[]{userId}, null, null);
        if(user == null
                || user.getData() == null
                || user.getData().isEmpty()){
            return new JsonQueryObject<>(query);
        }

        // The first returned user is cast to UserModel, so the user service's data list must hold
        // that type.
        String postID = ((UserModel) user.getData().get(0)).getPostInfoID();
        // A user without a post still sets the post filter, as an empty string, rather than
        // leaving it unset.
        if(postID != null){
            query.setSearchPostID(postID);
        }else{
            query.setSearchPostID("");
        }
        // Calls the controller's listMyCourse directly, so post courses get the same per-row exam
        // enrichment.
        return listMyCourse(query, userId);
    }

    /**
     * 我的自选课程
     *
     * @param query
     * @return
     */
    @GetMapping(value = {"/listMySelfCourse"})
    @ApiOperation(value = "分页查询我的自选课程列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseType", value = "课程类型，1选学、2必学", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseName", value = "课程名称", paramType = "query"),
            @ApiImplicitParam(name = "searchLearnState", value = "学习进度，1完成、2进行中", paramType = "query")
    })
    public JsonQueryObject<PcUserCourse> listMySelfCourse(@ApiIgnore PcUserCourseQuery query,
                                                       @ApiParam(value = "用户ID", required = true, name = "authService.USERID") @RequestHeader(value = "authService.USERID") String userId) {
        UserResultModel user = userFeignClient.listUser(new String[]{userId}, null, null);
        if(user == null
                || user.getData() == null
                || user.getData().isEmpty()){
            return new JsonQueryObject<>(query);
        }
        // Unlike listMyPostCourse, the post ID is passed to the exclusion filter as is, even when
        // null.
        String postID = ((UserModel) user.getData().get(0)).getPostInfoID();
        query.setSearchNotPostID(postID);
        return listMyCourse(query, userId);
    }



    /**
     * 查询班级课程列表
     *
     * @param query
     * @return
     */
    @PostMapping(value = {"/listClassCourse"})
    @ApiOperation(value = "微服务调用，分页查询班级课程列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseType", value = "课程类型，1选学、2必学", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseName", value = "课程名称", paramType = "query"),
            @ApiImplicitParam(name = "searchLearnState", value = "学习进度，1完成、2进行中", paramType = "query"),
            @ApiImplicitParam(name = "searchUserID", value = "学员ID", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseIDs", value = "班级课程IDs", paramType = "query", allowMultiple = true)
    })
    public JsonObject<PcUserCourseQuery> listClassCourse(@RequestBody PcUserCourseQuery query) {

        // The whole query arrives as a JSON body, so the user comes from searchUserID in the body,
        // not from a header.
        List<PcUserCourse> userCourseList = userCourseService.listClassCourse(query);
        query.setResultList(userCourseList);
        return new JsonSuccessObject<>(query);
    }

    /**
     * 微服务调用
     * @param query
     * @return
     */
    @GetMapping(value = {"/getClassCourseInfo"})
    @ApiOperation(value = "微服务调用，查询用户课程信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserID", value = "用户ID", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseID", value = "课程ID", paramType = "query")
    })
    public JsonObject<PcUserCourse> getClassCourseInfo(@ApiIgnore PcUserCourseQuery query) {

        // Returns only the first class-course row, or success with null data when nothing matches.
        List<PcUserCourse> userCourseList = userCourseService.listClassCourse(query);
        if (userCourseList.isEmpty()) {
            return new JsonSuccessObject<>(null);
        }

        return new JsonSuccessObject<>(userCourseList.get(0));
    }

    /**
     * 微服务调用
     * @param query
     * @return
     */
    @GetMapping(value = {"/getUserCourseInfo"})
    @ApiOperation(value = "微服务调用，查询用户课程信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserID", value = "用户ID", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseID", value = "课程ID", paramType = "query")
    })
    public JsonObject<PcUserCourse> getUserCourseInfo(@ApiIgnore PcUserCourseQuery query) {

        // Calls the service's listMyCourse, not this controller's, so the returned row carries no
        // exam fields.
        List<PcUserCourse> userCourseList = userCourseService.listMyCourse(query);
        if (userCourseList.isEmpty()) {
            return new JsonSuccessObject<>(null);
        }

        return new JsonSuccessObject<>(userCourseList.get(0));
    }

    /**
     * 从我的课程中移除
     *
     * @param userCourseID
     * @return
     */
    @DeleteMapping("/deleteUserCourse")
    @ApiOperation(value = "从我的课程中移除")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userCourseID", value = "用户课程id", paramType = "query")
    })
    public JsonObject<Object> deleteUserCourse(@RequestParam("userCourseID") String userCourseID) {
        // Removal is logical: a UserCourse holding only the ID and state 0 is saved back, and the
        // row stays in storage.
        UserCourse userCourse = new UserCourse();
        userCourse.setUserCourseID(userCourseID);
        userCourse.setState(0);
        userCourseService.saveUserCourse(userCourse);
        return new JsonSuccessObject<>();
    }

    /**
     * 加入我的课程
     *
     * @param courseID
     * @return
     */
    @PostMapping("/addUserCourse")
    @ApiOperation(value = "加入我的课程")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseID", value = "课程id", paramType = "query"),
            @ApiImplicitParam(name = "sourceID", value = "sourceID", paramType = "query")
    })
    public JsonObject<Object> addUserCourse(@ApiParam(value = "用户ID", required = true, name = "authService.USERID") @RequestHeader(value = "authService.USERID") String userID,
                                            @RequestParam("courseID") String courseID,
                                            @ApiParam(value = "用户名", required = true, defaultValue = "YWRtaW4=", name = "authService.USERNAME") @RequestHeader(name = "authService.USERNAME") String userName,
                                            @RequestParam(name = "sourceID", required = false) String sourceID) {
        // The user-name header must be Base64. Invalid input makes the decoder throw
        // IllegalArgumentException before the service is called. The decoded bytes are read with
        // the platform's default charset.
        userCourseService.addUserCourse(courseID, userID, new String(Base64.getDecoder().decode(userName)), sourceID);
        return new JsonSuccessObject<>();
    }

    /**
     * 选课人数
     *
     * @param courseID
     * @return
     */
    @GetMapping("/getCourseUserNum")
    @ApiOperation(value = "微服务调用，查询课程选课人数信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseID", value = "课程ID", paramType = "query")
    })
    public JsonObject<Object> getCourseUserNum(String courseID) {
        // The count is the size of the list the service returns for this course with state 1. Rows
        // removed through deleteUserCourse carry state 0 and are not counted. The page size is set
        // to -1 so the count does not stop at the default page size.
        UserCourseQuery query = new UserCourseQuery();
        query.setPageSize(-1);
        query.setSearchCourseID(courseID);
        query.setSearchState(1);
        List<UserCourse> listUserCourse = userCourseService.listUserCourse(query);
        return new JsonSuccessObject<>(listUserCourse.size());
    }

    /**
     * 播放信息
     *
     * @param coursewareID
     * @return
     */
    @GetMapping("/getPlayInfo")
    @ApiOperation(value = "查看播放信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "coursewareID", value = "课件ID", paramType = "query"),
            @ApiImplicitParam(name = "courseID", value = "课程ID", paramType = "query")
    })
    public JsonObject<Object> getPlayInfo(@RequestParam("coursewareID") String coursewareID, @RequestParam("courseID") String courseID,@RequestParam(name = "sourceID", required = false) String sourceID,
                                          @ApiParam(value = "用户ID", required = false, name = "authService.USERID") @RequestHeader(value = "authService.USERID", required = false) String userID, HttpServletRequest request) {
        // The client is "mobile" only when the URI starts with "/mobile"; otherwise it stays
        // empty. This is a prefix test, unlike the substring tests in listCourse.
        String client="";
        String requestURI = request.getRequestURI();
        if(requestURI.startsWith("/mobile")){
            client = "mobile";
        }
        // userID may be null here because the header is optional; the service gets it unchanged
        // along with the optional sourceID.
        FileModel fileInfo = userCourseService.getPlayInfo(courseID, coursewareID, userID,client,sourceID);
        return new JsonSuccessObject<>(fileInfo);
    }

    /**
     * 开放课程获取播放信息
     * @param coursewareID
     * @param courseID
     * @param sourceID
     * @return
     */
    @GetMapping("/open/getPlayInfo")
    @ApiOperation(value = "查看播放信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "coursewareID", value = "课件ID", paramType = "query"),
            @ApiImplicitParam(name = "courseID", value = "课程ID", paramType = "query")
    })
    public JsonObject<Object> getOpenPlayInfo(@RequestParam("coursewareID") String coursewareID, @RequestParam("courseID") String courseID,@RequestParam(name = "sourceID", required = false) String sourceID,
                                          @ApiParam(value = "用户ID", required = false, name = "authService.USERID") @RequestHeader(value = "authService.USERID", required = false) String userID, HttpServletRequest request) {
        String client="";
        String requestURI = request.getRequestURI();
        if(requestURI.startsWith("/mobile")){
            client = "mobile";
        }
        // The open variant passes no user to the service, so playback info is resolved from
        // course, courseware, client and source alone.
        FileModel fileInfo = userCourseService.getOpenPlayInfo(courseID, coursewareID,client,sourceID);

        return new JsonSuccessObject<>(fileInfo);
    }

    /**
     * 课程学习记录
     *
     * @param query
     * @param userID
     * @return
     */
    @GetMapping("/listLearnRecord")
    @ApiOperation(value = "课程学习记录列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchBeignTime", value = "开始时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndTime", value = "结束时间", paramType = "query"),
            @ApiImplicitParam(name = "pageSize", value = "每页条数", paramType = "query")
    })
    public JsonObject<Object> listLearnRecord(@ApiIgnore UserLearningFlowQuery<UserLearningFlowModel> query,
                                              @ApiParam(value = "用户ID", required = false, name = "authService.USERID") @RequestHeader(value = "authService.USERID", required = false) String userID) {
        // The header is optional, so a missing user leaves the user filter null.
        query.setSearchUserID(userID);
        query.setSortColumn("accessTimestamp");
        // 按访问时间倒序
        query.setSortDirection(2);
        // Only the row list is returned, not the query, so paging fields are not in this response,
        // unlike the JsonQueryObject endpoints.
        List<UserLearningFlowModel> list = userLearningFlowService.listUserLearningFlow(query);
        return new JsonSuccessObject<>(list);
    }
    /**
     * 查询课程包含定向课
     * @param query
     * @param userID
     * @return
     */
    @GetMapping("/listCourseClass")
    @ApiOperation(value = "查询课程包含定向课")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "searchName", paramType = "query")})
    public JsonQueryObject<CourseClass> listCourseClass(@ApiIgnore CouseClassQuery query,
                                          @ApiParam(value = "用户ID", required = false, name = "authService.USERID") @RequestHeader(value = "authService.USERID", required = false)String userID) {
        // The user ID from the optional header is the only field set on the bound query before it
        // is passed to the service.
        query.setSearchUserID(userID);
        List<CourseClass> courseClasses = userCourseService.listCourseClass(query);

        query.setResultList(courseClasses);
        return new JsonQueryObject<>(query);
    }

    /**
     * 查询课程标签
     * @return
     */
    @GetMapping("/listCourseLabel")
    @ApiOperation(value = "查询课程标签")
    public JsonObject<Object> listCourseLabel() {
       // Takes no parameters and no user header, so every caller gets the same label list from the
       // service.
       List<String> courseLabels= userCourseService.listCourseLabel();
        return new JsonSuccessObject<>(courseLabels);
    }
}
