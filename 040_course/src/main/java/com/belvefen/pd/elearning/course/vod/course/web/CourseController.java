/*
 * Serves the course workbench REST endpoints under /workbench/course: course create, edit, delete
 * and publish, top flag, listing, detail, exam links and two Excel exports. Most calls pass
 * straight to CourseService; editTopState and changExanState write through CourseDao. Feign
 * clients supply the 'courseaudit' state-machine record, category and dictionary names, enrolled
 * users and exam enrolment. courseStatisticExport builds export rows, caches them under a random
 * UUID and returns that code, which exportRedisData then needs to stream the workbook, so those
 * two must be called in that order. User identity reaches the write endpoints through the
 * authService.* request headers.
 */
package com.belvefen.pd.elearning.course.vod.course.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.client.FeignDate;
import com.belvefen.pd.elearning.course.client.fsm.FsmInstance;
import com.belvefen.pd.elearning.course.client.fsm.MsFsmFeignClient;
import com.belvefen.pd.elearning.course.vod.client.FeignListDate;
import com.belvefen.pd.elearning.course.vod.client.basic.BasicFeignClient;
import com.belvefen.pd.elearning.course.vod.client.basic.CategoryNameModel;
import com.belvefen.pd.elearning.course.vod.client.basic.Dict;
import com.belvefen.pd.elearning.course.vod.client.course.CourseFeignClientVod;
import com.belvefen.pd.elearning.course.vod.client.exam.ExamFeignClient;
import com.belvefen.pd.elearning.course.vod.course.dao.CourseDao;
import com.belvefen.pd.elearning.course.vod.course.dao.cache.ExportCacheDao;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseAssessment;
import com.belvefen.pd.elearning.course.vod.course.service.CourseQuery;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseComparModel;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseExportModel;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseExportQuery;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseModel;
import com.belvefen.pd.elearning.course.vod.course.web.model.CourseSearchModel;
import com.belvefen.pd.elearning.course.vod.course.web.model.ExportRedisModel;
import com.belvefen.pd.elearning.course.vod.coursecategory.service.CourseCategoryService;
import com.belvefen.pd.elearning.course.vod.courseorg.service.CourseOrg;
import com.belvefen.pd.elearning.course.vod.courseorg.service.CourseOrgService;
import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacher;
import com.belvefen.pd.elearning.course.vod.courseteacher.service.CourseTeacherService;
import com.belvefen.pd.elearning.course.vod.exception.CustomCourseException;
import com.norvarix.ms.api.excel.down.ExcelTempletExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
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
 * 课程信息
 * @Description: CourseController
 */
@RequestMapping("/workbench/course")
@RestController
@Api(value="课程信息管理")
public class CourseController {

    /**
     * Only exportCourse writes to this log, at info level, with the message of any exception
     * raised while building or streaming its workbook.
     */
    Log logger = LogFactory.getLog(this.getClass());
    /**
     * Handles most reads and writes here, including course lists, category lookup, exam links,
     * assessments and ordering.
     */
    @Autowired
    private CourseService courseService;

    @Autowired
    private CourseOrgService courseOrgService;
    @Autowired
    private CourseTeacherService courseTeacherService;

    @Autowired
    private CourseCategoryService courseCategoryService;

    /**
     * Turns a category ID into a display name and loads the SUPPLY_DEPT dictionary used to
     * translate provider codes in courseStatisticExport.
     */
    @Autowired
    private BasicFeignClient basicFeignClient;

    /**
     * Links the two export calls: courseStatisticExport stores an ExportRedisModel under a UUID
     * key and exportRedisData reads it back by that key.
     */
    @Autowired
    private ExportCacheDao exportCacheDao;

    /**
     * Used only by addCourseExam to fetch the IDs of every user on a course.
     */
    @Autowired
    private CourseFeignClientVod courseFeignClient;
    /**
     * Used only by addCourseExam to register each of the course's users as an examinee of the
     * linked exam.
     */
    @Autowired
    private ExamFeignClient examFeignClient;
    /**
     * Keeps a 'courseaudit' state-machine record per course: addCourse opens one and
     * editPublishState moves a batch of them.
     */
    @Autowired
    private MsFsmFeignClient msFsmFeignClient;
    /**
     * Used directly, without the service, by editTopState to read and rewrite the top flag and by
     * changExanState to set a course's state.
     */
    @Autowired
    private CourseDao courseDao;

    /**
     * Saves a new course, then opens its audit workflow. Only a CustomCourseException from the
     * service becomes an error response; a failed workflow call does not undo the save and still
     * returns success.
     */
    @PostMapping
    @ApiOperation(value = "新增课程信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "categoryID", value = "分类ID", paramType = "query"),
            @ApiImplicitParam(name = "courseName", value = "课程名称", paramType = "query"),
            @ApiImplicitParam(name = "courseYear", value = "年度", paramType = "query"),
            @ApiImplicitParam(name = "coverImage", value = "封面图", paramType = "query"),
            @ApiImplicitParam(name = "keyWords", value = "关键字", paramType = "query"),
            @ApiImplicitParam(name = "courseIntroduction", value = "课程简介", paramType = "query"),
            @ApiImplicitParam(name = "applyRange", value = "适用范围1：公开课2：内部课", paramType = "query"),
            @ApiImplicitParam(name = "onlineDate", value = "上线时间", paramType = "query"),
            @ApiImplicitParam(name = "expireDate", value = "预计失效日期", paramType = "query"),
            @ApiImplicitParam(name = "courseType", value = "课程类型1：选修2：必修", paramType = "query"),
            @ApiImplicitParam(name = "courseLearningHour", value = "课程学时", paramType = "query"),
            @ApiImplicitParam(name = "isContainExam", value = "是否包含考试0：无考核1：有考核", paramType = "query"),
            @ApiImplicitParam(name = "courseProvider", value = "课程提供单位", paramType = "query"),
            @ApiImplicitParam(name = "isTinyCourse", value = "是否微课", paramType = "query"),
            @ApiImplicitParam(name = "isSyncApp", value = "是否同步移动", paramType = "query"),
            @ApiImplicitParam(name = "courseLabel", value = "标签", paramType = "query"),
            @ApiImplicitParam(name = "courseOrgs[0].trainingOrgID", value = "培训机构编码", paramType = "query"),
            @ApiImplicitParam(name = "courseOrgs[0].trainingOrgName", value = "培训机构名称", paramType = "query"),
            @ApiImplicitParam(name = "courseTeachers[0].teacherID", value = "教师ID", paramType = "query"),
            @ApiImplicitParam(name = "courseTeachers[0].teacherName", value = "教师名称", paramType = "query"),
            @ApiImplicitParam(name = "courseTeachers[0].isKeySpeaker", value = "是否为主讲教师", paramType = "query"),
            @ApiImplicitParam(name = "durationPercent", value = "时长百分比", paramType = "query"),
            @ApiImplicitParam(name = "examPass", value = "考试是否通过 0不参与考核", paramType = "query"),
            @ApiImplicitParam(name = "exerciseRightPercent", value = "练习正确率", paramType = "query"),
            @ApiImplicitParam(name = "passConditionNum", value = "达标条件个数", paramType = "query")

    })
    public JsonObject<CourseModel> addCourse(@ApiIgnore @Valid CourseModel courseModel,
                                              @ApiParam(name = "authService.USERID"  ,value = "用户ID",required=true)@RequestHeader(name = "authService.USERID"  ,required=true)String userId,
                                              @ApiParam(name = "authService.SCOPECODE"  ,value = "用户权限",required=true)@RequestHeader(name = "authService.SCOPECODE"  ,required=true)String scopecode,
                                              @ApiParam(name = "authService.USERNAME"  ,value = "当前用户姓名(base64)",required=true)@RequestHeader(name = "authService.USERNAME"  ,required=true)String userName,
                                              @ApiParam(name = "authService.ROLES"  ,value = "当前用户角色列表",required=true)@RequestHeader(name = "authService.ROLES"  ,required=true)String roles) {
        // The creator and scope code come from the auth headers, not from request fields, and are
        // set before the save so the service stores them.
        courseModel.setCreateUser(userId);
        courseModel.setScopeCode(scopecode);
        try {
            // The course ID is read from the model only after this call, so the workflow instance
            // is keyed by whatever ID the service left on courseModel.
            this.courseService.addCourse(courseModel);
        } catch (CustomCourseException e) {
            return new JsonErrorObject(e.getMessage());
        }
        // Opens the state-machine instance under model code 'courseaudit', using the course ID and
        // name plus the caller's ID, name and roles from the headers.
        FeignDate<FsmInstance> fsmInstanceData = msFsmFeignClient.fsmInstance("courseaudit",courseModel.getCourseID(),courseModel.getCourseName(),userId,userName,roles);
        // Any code other than "2000" has its message wrapped in an exception that is caught at
        // once, so the only effect is a printed stack trace.
        if(!fsmInstanceData.getCode().equals("2000")){
            try {
                throw new Exception(fsmInstanceData.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Returns the model as saved, including the ID the service set on it.
        return new JsonSuccessObject(courseModel);
    }

    /**
     * Passes the IDs straight to the service and reports success whenever the call returns
     * normally.
     */
    @DeleteMapping
    @ApiOperation(value = "删除课程信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseIDs", value = "课程信息编码数组", paramType = "query",required = true,allowMultiple = true)
    })
    public JsonObject<Object> deleteCourse(@RequestParam(value = "courseIDs") String[] courseIDs) {
        this.courseService.deleteCourse(courseIDs);
        return new JsonSuccessObject();
    }

    /**
     * Updates a course from bound request fields. A CustomCourseException from the service becomes
     * an error response with its message; any other exception passes to the caller.
     */
    @PutMapping
    @ApiOperation(value = "修改课程信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseID", value = "课程ID", paramType = "query"),
            @ApiImplicitParam(name = "courseName", value = "课程名称", paramType = "query"),
            @ApiImplicitParam(name = "courseYear", value = "年度", paramType = "query"),
            @ApiImplicitParam(name = "coverImage", value = "封面图", paramType = "query"),
            @ApiImplicitParam(name = "keyWords", value = "关键字", paramType = "query"),
            @ApiImplicitParam(name = "courseIntroduction", value = "课程简介", paramType = "query"),
            @ApiImplicitParam(name = "applyRange", value = "适用范围1：公开课2：内部课", paramType = "query"),
            @ApiImplicitParam(name = "onlineDate", value = "上线时间", paramType = "query"),
            @ApiImplicitParam(name = "expireDate", value = "预计失效日期", paramType = "query"),
            @ApiImplicitParam(name = "courseType", value = "课程类型1：选修2：必修", paramType = "query"),
            @ApiImplicitParam(name = "courseLearningHour", value = "课程学时", paramType = "query"),
            @ApiImplicitParam(name = "isContainExam", value = "是否包含考试0：无考核1：有考核", paramType = "query"),
            @ApiImplicitParam(name = "courseProvider", value = "课程提供单位", paramType = "query"),
            @ApiImplicitParam(name = "isTinyCourse", value = "是否微课", paramType = "query"),
            @ApiImplicitParam(name = "isSyncApp", value = "是否同步移动", paramType = "query"),
            @ApiImplicitParam(name = "courseLabel", value = "标签", paramType = "query"),
            @ApiImplicitParam(name = "courseOrgs[0].trainingOrgID", value = "培训机构编码", paramType = "query"),
            @ApiImplicitParam(name = "courseOrgs[0].trainingOrgName", value = "培训机构名称", paramType = "query"),
            @ApiImplicitParam(name = "courseTeachers[0].teacherID", value = "教师ID", paramType = "query"),
            @ApiImplicitParam(name = "courseTeachers[0].teacherName", value = "教师名称", paramType = "query"),
            @ApiImplicitParam(name = "courseTeachers[0].isKeySpeaker", value = "是否为主讲教师", paramType = "query"),
            @ApiImplicitParam(name = "durationPercent", value = "时长百分比", paramType = "query"),
            @ApiImplicitParam(name = "examPass", value = "考试是否通过 0不参与考核", paramType = "query"),
            @ApiImplicitParam(name = "exerciseRightPercent", value = "练习正确率", paramType = "query"),
            @ApiImplicitParam(name = "passConditionNum", value = "达标条件个数", paramType = "query")

    })
    public JsonObject<Object> updateCourse(@ApiIgnore @Valid CourseModel courseModel) {
        try {
            this.courseService.updateCourse(courseModel);
        } catch (CustomCourseException e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }

    /**
     * Applies one courseType, applyRange and courseLearningHour to every ID in
     * courseModel.courseIDs through a single service call, with CustomCourseException mapped to an
     * error response.
     */
    @PutMapping("/batchUpdate")
    @ApiOperation(value = "批量修改课程信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseIDs", value = "课程IDs", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "courseType", value = "课程类型1：选修2：必修", paramType = "query"),
            @ApiImplicitParam(name = "applyRange", value = "适用范围1：公开课2：内部课", paramType = "query"),
            @ApiImplicitParam(name = "courseLearningHour", value = "学时（学分）", paramType = "query"),
    })
    public JsonObject<Object> batchUpdate(@ApiIgnore @Valid CourseModel courseModel) {
        try{
            courseService.batchUpdateCourse(courseModel);
        } catch (CustomCourseException e) {
            return new JsonErrorObject(e.getMessage());
        }

        return new JsonSuccessObject();
    }

    /**
     * Changes the publish state of several courses (5 published, 3 unpublished per the parameter
     * notes) and moves their audit records to match.
     */
    @PutMapping("/editpublish")
    @ApiOperation(value = "修改课程发布状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseIDs", value = "课程ID数组", paramType = "query"),
            @ApiImplicitParam(name = "state", value = "状态5：已发布3：未发布", paramType = "query"),

    })
    public JsonObject<Object> editPublishState(@RequestParam(value = "courseIDs") String[] courseIDs, @RequestParam(value = "state") Integer state,
                                               @ApiParam(name = "authService.USERID"  ,value = "用户ID",required=true)@RequestHeader(name = "authService.USERID"  ,required=true)String userId,
                                               @ApiParam(name = "authService.SCOPECODE"  ,value = "用户权限",required=true)@RequestHeader(name = "authService.SCOPECODE"  ,required=true)String scopecode,
                                               @ApiParam(name = "authService.USERNAME"  ,value = "当前用户姓名(base64)",required=true)@RequestHeader(name = "authService.USERNAME"  ,required=true)String userName,
                                               @ApiParam(name = "authService.ROLES"  ,value = "当前用户角色列表",required=true)@RequestHeader(name = "authService.ROLES"  ,required=true)String roles) {
        // Unpublishing is refused while any listed course is linked to a topic. For example, a
        // count of 2 returns the error and changes nothing. A null or zero count lets the change
        // proceed.
        if(state == 3) {
            Integer num = this.courseService.listTopicsCourseLink(courseIDs);
            if(null != num && num > 0){
                return new JsonErrorObject("已配置为专题课程，不能撤销发布");
            }
        }
        // The database state is written before the workflow call, so a workflow failure leaves the
        // new state in place.
        courseService.editPublishState(courseIDs,state);
        // State 3 sends the 'revocation' transition. Every other value, such as 5, sends
        // 'publish'.
        this.msFsmFeignClient.transferBatch("courseaudit",courseIDs,state == 3?"revocation":"publish",null,userId, userName, roles);

        return new JsonSuccessObject();
    }
    /**
     * Toggles the top flag of each listed course: a course with no flag gets 1, and a course with
     * any flag value has it cleared to null. Calling it twice restores the start.
     */
    @PutMapping("/editTop")
    @ApiOperation(value = "修改课程置顶状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseIDs", value = "课程ID数组", paramType = "query"),

    })
    public JsonObject<Object> editTopState(@RequestParam(value = "courseIDs") String[] courseIDs) {
        CourseQuery<CourseModel> query = new CourseQuery<>();
        query.setQueryCourseIDs(courseIDs);
        // Loads the models through the DAO with a query that only restricts by ID, so IDs that
        // match no course are skipped without error.
        List<CourseModel> courseList = courseDao.listCourseModel(query);
        courseList.forEach(item ->{
            if(null == item.getIsTop()){
                item.setIsTop(1);
            }else{
                item.setIsTop(null);
            }
            // Each course is written one by one with the toggled value, so a failure partway
            // leaves the earlier courses already changed.
            courseDao.updateCourseTop(item.getCourse());
        });
        return new JsonSuccessObject();
    }


    /**
     * Lists courses for the bound query criteria. The query object receives the results and is
     * returned whole, so the response carries the criteria alongside the list.
     */
    @GetMapping
    @ApiOperation(value = "分页查询课程信息列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "queryCategoryID", value = "查询条件-分类ID", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseName", value = "查询条件-课程名称", paramType = "query"),
            @ApiImplicitParam(name = "queryApplyRange", value = "查询条件-适用范围", paramType = "query"),
            @ApiImplicitParam(name = "queryOnlineBeignDate", value = "查询条件-上线时间", paramType = "query"),
            @ApiImplicitParam(name = "queryOnlineEndDate", value = "查询条件-上线时间", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseType", value = "查询条件-课程类型", paramType = "query"),
            @ApiImplicitParam(name = "queryState", value = "查询条件-状态", paramType = "query"),
            @ApiImplicitParam(name = "queryHasChild", value = "查询条件-包含子分类", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseYear", value = "查询条件-年度", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseProvider", value = "查询条件-提供单位", paramType = "query"),
            @ApiImplicitParam(name = "queryNoSelectIDs", value = "查询条件-过滤IDs", paramType = "query",allowMultiple = true),
    })
    public JsonQueryObject<CourseModel> listCourse(@ApiIgnore CourseQuery<CourseModel> query,@ApiParam(name = "authService.SCOPECODE"  ,value = "用户权限",required=false) @RequestHeader(name = "authService.SCOPECODE"  ,required=false)String scopecode) {
        // The scopecode header bound above is not placed on the query here, unlike
        // listManageCourse.
        List<CourseModel> courseList = this.courseService.listCourseModel(query);
        query.setResultList(courseList);

        return new JsonQueryObject<>(query);
    }

    /**
     * Same listing as listCourse, but limited to the caller's scope.
     */
    @GetMapping("/listManageCourse")
    @ApiOperation(value = "分页查询课程信息列表-管理用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "queryCategoryID", value = "查询条件-分类ID", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseName", value = "查询条件-课程名称", paramType = "query"),
            @ApiImplicitParam(name = "queryApplyRange", value = "查询条件-适用范围", paramType = "query"),
            @ApiImplicitParam(name = "queryOnlineBeignDate", value = "查询条件-上线时间", paramType = "query"),
            @ApiImplicitParam(name = "queryOnlineEndDate", value = "查询条件-上线时间", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseType", value = "查询条件-课程类型", paramType = "query"),
            @ApiImplicitParam(name = "queryState", value = "查询条件-状态", paramType = "query"),
            @ApiImplicitParam(name = "queryHasChild", value = "查询条件-包含子分类", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseYear", value = "查询条件-年度", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseProvider", value = "查询条件-提供单位", paramType = "query"),
            @ApiImplicitParam(name = "queryNoSelectIDs", value = "查询条件-过滤IDs", paramType = "query",allowMultiple = true),
    })
    public JsonQueryObject<CourseModel> listManageCourse(@ApiIgnore CourseQuery<CourseModel> query,@ApiParam(name = "authService.SCOPECODE"  ,value = "用户权限",required=false) @RequestHeader(name = "authService.SCOPECODE"  ,required=false)String scopecode) {
        // Copies the scope header onto the query before the service runs, so only courses in that
        // scope are listed. A missing header sets null.
        query.setQueryScopeCode(scopecode);
        List<CourseModel> courseList = this.courseService.listCourseModel(query);
        query.setResultList(courseList);

        return new JsonQueryObject<>(query);
    }

    /**
     * Same listing as listCourse, with no scope header bound.
     */
    @GetMapping("/feign/list")
    @ApiOperation(value = "分页查询课程信息列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "queryCategoryID", value = "查询条件-分类ID", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseName", value = "查询条件-课程名称", paramType = "query"),
            @ApiImplicitParam(name = "queryApplyRange", value = "查询条件-适用范围", paramType = "query"),
            @ApiImplicitParam(name = "queryOnlineBeignDate", value = "查询条件-上线时间", paramType = "query"),
            @ApiImplicitParam(name = "queryOnlineEndDate", value = "查询条件-上线时间", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseType", value = "查询条件-课程类型", paramType = "query"),
            @ApiImplicitParam(name = "queryState", value = "查询条件-状态", paramType = "query"),
            @ApiImplicitParam(name = "queryHasChild", value = "查询条件-包含子分类", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseYear", value = "查询条件-年度", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseProvider", value = "查询条件-提供单位", paramType = "query"),
            @ApiImplicitParam(name = "queryNoSelectIDs", value = "查询条件-过滤IDs", paramType = "query",allowMultiple = true),
    })
    public JsonQueryObject<CourseModel> listFeignCourse(@ApiIgnore CourseQuery<CourseModel> query) {
        List<CourseModel> courseList = this.courseService.listCourseModel(query);
        query.setResultList(courseList);

        return new JsonQueryObject<>(query);
    }

    /**
     * 按分类依次查询课程，返回第一个有课程的分类下的课程
     */
    @GetMapping(value = "/getCategoryData")
    @ApiOperation(value = "分页查询课程信息列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCategoryIDs", value = "查询条件-分类IDs", paramType = "query"),

    })
    public JsonQueryObject<CourseModel> getCategoryData(@RequestParam("searchCategoryIDs") String[] searchCategoryIDs) {
        // An empty ID array never enters the loop, so this empty list is returned as is.
        List<CourseModel> courseList = new ArrayList<>();
        CourseQuery<CourseModel> query = new CourseQuery<>();
        // Child categories are included, and the same query object is reused for each ID with only
        // the category ID changed between passes.
        query.setQueryHasChild(1);
        // Categories are tried in the given order. For ["A","B","C"] where A has no courses and B
        // has three, B's three are returned and C is never queried.
        for (String searchCategoryID : searchCategoryIDs) {
            query.setQueryCategoryID(searchCategoryID);
            courseList = this.courseService.listCourseModel(query);
            // If no category yields courses, the result of the last query is returned, which may
            // be empty or null.
            if(courseList != null && courseList.size() > 0){
                break;
            }
        }
        // Only this last result is stored on the query. The earlier empty results are discarded.
        query.setResultList(courseList);
        return new JsonQueryObject<>(query);
    }

    /**
     * Lists plain Course entities for other services. Unlike the model listings, the response is
     * the bare list with no query wrapper.
     */
    @GetMapping(value = "/listCourseForFeign")
    @ApiOperation(value = "分页查询课程信息列表，微服务调用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "queryCategoryID", value = "查询条件-分类ID", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseName", value = "查询条件-课程名称", paramType = "query"),
            @ApiImplicitParam(name = "queryApplyRange", value = "查询条件-适用范围", paramType = "query"),
            @ApiImplicitParam(name = "queryOnlineBeignDate", value = "查询条件-上线时间", paramType = "query"),
            @ApiImplicitParam(name = "queryOnlineEndDate", value = "查询条件-上线时间", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseType", value = "查询条件-课程类型", paramType = "query"),
            @ApiImplicitParam(name = "queryState", value = "查询条件-状态", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseIDs", value = "查询条件-IDs", paramType = "query",allowMultiple = true),
    })
    public JsonObject<Object> listCourseForFeign(@ApiIgnore CourseQuery<Course> query) {
        List<Course> courseList = this.courseService.listCourse(query);

        // Wraps only the list, so no criteria or paging fields go back to the caller.
        return new JsonSuccessObject(courseList);
    }

    /**
     * Lists course models through the topic-specific service query for other services.
     */
    @GetMapping(value = "/listCourseForTopicsFeign")
    @ApiOperation(value = "分页查询课程信息列表，微服务调用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "queryCategoryID", value = "查询条件-分类ID", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseName", value = "查询条件-课程名称", paramType = "query"),
            @ApiImplicitParam(name = "queryApplyRange", value = "查询条件-适用范围", paramType = "query"),
            @ApiImplicitParam(name = "queryOnlineBeignDate", value = "查询条件-上线时间", paramType = "query"),
            @ApiImplicitParam(name = "queryOnlineEndDate", value = "查询条件-上线时间", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseType", value = "查询条件-课程类型", paramType = "query"),
            @ApiImplicitParam(name = "queryState", value = "查询条件-状态", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseIDs", value = "查询条件-IDs", paramType = "query",allowMultiple = true),
    })
    public JsonObject<Object> listCourseForTopicsFeign(@ApiIgnore CourseQuery<CourseModel> query) {
        List<CourseModel> courseList = this.courseService.listCourseModelByTopics(query);
        query.setResultList(courseList);
        // Returns the whole query, with its results set, inside a success wrapper rather than a
        // JsonQueryObject.
        return new JsonSuccessObject(query);
    }

    /**
     * Streams an Excel workbook of the listed courses straight to the response. Every exception is
     * caught and logged, so the client gets whatever was written before the failure and no error
     * body.
     */
    @GetMapping("/exportCourse")
    @ApiOperation(value = "导出课程信息列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "queryCategoryID", value = "查询条件-分类ID", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseName", value = "查询条件-课程名称", paramType = "query"),
            @ApiImplicitParam(name = "queryApplyRange", value = "查询条件-适用范围", paramType = "query"),
            @ApiImplicitParam(name = "queryOnlineBeignDate", value = "查询条件-上线开始时间", paramType = "query"),
            @ApiImplicitParam(name = "queryOnlineEndDate", value = "查询条件-上线结束时间", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseType", value = "查询条件-课程类型", paramType = "query"),
            @ApiImplicitParam(name = "queryState", value = "查询条件-状态", paramType = "query"),
            @ApiImplicitParam(name = "queryHasChild", value = "查询条件-包含子分类", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseYear", value = "查询条件-年度", paramType = "query"),
            @ApiImplicitParam(name = "queryCourseProvider", value = "查询条件-提供单位", paramType = "query"),

    })
    public void exportCourse(@ApiIgnore CourseQuery<CourseModel> query , HttpServletResponse response){
        try {
            // Replaces any page size the caller sent with -1 before listing, so the export does
            // not follow the request's paging.
            query.setPageSize(-1);

            List<CourseModel> courseList = this.courseService.listCourseModel(query);

            for (CourseModel course : courseList) {
                // Rows with no underlying Course are passed to the workbook without the derived
                // fields below.
                if(course.getCourse() != null){
                    if(course.getCourse().getCourseDuration() == null){
                        course.setCourseTime("0分钟");
                    }else{
                        // Shows the duration as whole minutes truncated after dividing by 60: a
                        // duration of 150 becomes "2分钟". A null duration becomes "0分钟".
                        course.setCourseTime((int) (course.getCourse().getCourseDuration() / 60)+"分钟");
                    }
                    if(course.getCourseTeachers() != null && !course.getCourseTeachers().isEmpty()){
                        // Joins the teacher names with commas in list order. A course with no
                        // teachers keeps teachers unset.
                        String teachers = String.join(",",course.getCourseTeachers().stream().map(item -> item.getTeacherName()).collect(Collectors.toList()));
                        course.setTeachers(teachers);
                    }

					if (course.getCourse().getOnlineDate() != null) {
						// A new formatter is made for each row with an online date, which formats
						// as full date and seconds.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						String onlineStr = sdf.format(course.getCourse().getOnlineDate());
						course.setOnlineDateStr(onlineStr);
					}
					
					// The category name takes two calls per row: the service returns the category
					// ID, and the basic service turns it into a name. Large exports therefore make
					// two remote lookups per course.
					String categoryByCourseID = courseService.getCategoryByCourseID(course.getCourseID());
					CategoryNameModel categoryNameByID = basicFeignClient.getCategoryNameByID(categoryByCourseID);
					course.setCategoryName(categoryNameByID.getData());

                }
            }

            String path = "/template/courselist.xlsx";

            // Fills the classpath template courselist.xlsx with the enriched models under the
            // title 课程信息 and writes it to the response.
            ExcelTempletExport.downloadExcel(path,courseList,"课程信息",response);
        }catch (Exception e ){
            logger.info(e.getMessage());
        }
    }

    /**
     * Builds a full course view: base fields copied from the entity, then organisations, teachers,
     * assessment and category name loaded by ID.
     */
    @GetMapping("/{courseID}")
    @ApiOperation(value = "根据课程信息编码查询课程信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseID", value = "课程信息ID", paramType = "path", required = true),
    })
    public JsonObject<CourseModel> getCourse(@PathVariable("courseID") String courseID) {
        CourseModel courseModel = new CourseModel();
        Course course = this.courseService.getCourse(courseID);
        // An unknown ID returns success with an empty model, not an error, so callers must check
        // the fields.
        if(course == null){
            return new JsonSuccessObject(courseModel);
        }
        // Copies properties with matching names from the entity. The lists and the category name
        // are filled separately below.
        BeanUtils.copyProperties(course,courseModel);

        List<CourseOrg> listCourseOrgByCourseID = this.courseOrgService.listCourseOrgByCourseID(courseID);
        courseModel.setCourseOrgs(listCourseOrgByCourseID);

        List<CourseTeacher> listCourseTeacherByCourseID = this.courseTeacherService.listCourseTeacherByCourseID(courseID);
        courseModel.setCourseTeachers(listCourseTeacherByCourseID);

        CourseAssessment courseAssessmentByCourseID = this.courseService.getCourseAssessmentByCourseID(courseID);
        courseModel.setCourseAssessment(courseAssessmentByCourseID);
		// Resolves the category name with the same two-step lookup, course to category ID to name,
		// that the exports use.
		String categoryByCourseID = courseService.getCategoryByCourseID(courseID);
		CategoryNameModel categoryNameByID = basicFeignClient.getCategoryNameByID(categoryByCourseID);
		courseModel.setCategoryName(categoryNameByID.getData());
        return new JsonSuccessObject(courseModel);
    }

    /**
     * Returns the detail text the service produces for one course, wrapped in a success object.
     */
    @GetMapping(value = "/coursedetail")
    @ApiOperation(value = "根据课程ID查询课程详细信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseID", value = "课程信息ID", paramType = "query", required = true),
    })
    public JsonObject<Object> getCourseDetail(@RequestParam("courseID") String courseID) {
        String courseDetail = this.courseService.getCourseDetail(courseID);

        return new JsonSuccessObject(courseDetail);
    }

    @GetMapping(value = "/getCourseTime")
    @ApiOperation(value = "查询课程信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseID", value = "课程信息ID", paramType = "query", required = true),
    })
    public JsonObject<Object> getCourseInfo(@RequestParam("courseID") String courseID) {
        Course course = courseService.getCourse(courseID);

        // Returns only the stored duration, in whatever unit the entity keeps. exportCourse
        // divides the same field by 60 to show minutes.
        return new JsonSuccessObject(course.getCourseDuration());
    }

    /**
     * Deletes the given course categories, despite the method's name. A CustomCourseException from
     * the service, such as a refusal, becomes an error response with its message.
     */
    @DeleteMapping("/deleteCourseCategory")
    @ApiOperation(value = "删除课程分类")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "categoryIDs", value = "分类IDs", paramType = "query",allowMultiple = true),
    })
    public JsonObject<Object> listCourseByCategoryIDs(@RequestParam("categoryIDs") String[] categoryIDs) {
        try{
            courseCategoryService.deleteCourseCategory(categoryIDs);
        } catch (CustomCourseException e) {
            return new JsonErrorObject(e.getMessage());

        }

        return new JsonSuccessObject();
    }

    /**
     * Links an exam to a course, then enrols every current user of that course as an examinee.
     */
    @PostMapping("/addCourseExam")
    @ApiOperation(value = "新增班级课程")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseID", value = "课程ID", paramType = "query"),
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query")
    })
    public JsonObject<CourseModel> addCourseExam(@RequestParam(value = "courseID",required = true) String courseID,@RequestParam(value = "examID", required = true) String examID) {

    	courseService.addCourseExam(courseID,examID);
    	// The link is saved before the users are fetched, so it stays even if enrolment fails
    	// partway.
    	FeignListDate<String> allUserCourse = courseFeignClient.getAllUserCourse(courseID);
    	List<String> data = allUserCourse.getData();
    	// Makes one remote call per user ID. A course with 30 users makes 30 calls, and an empty
    	// list enrols nobody.
    	for (String string : data) {
    		examFeignClient.addCourseExaminee(examID, string);
		}
        return new JsonSuccessObject();
    }

    /**
     * Removes the course-exam link by exam ID alone. Examinees added by addCourseExam are not
     * touched here.
     */
    @DeleteMapping("/deleteCourseExam")
    @ApiOperation(value = "删除班级课程")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query")
    })
    public JsonObject<CourseModel> deleteCourseExam(@RequestParam(value = "examID",required = true) String examID) {

    	courseService.deleteCourseExam(examID);
    	
        return new JsonSuccessObject();
    }

    /**
     * Sets learning hours, apply range, course type and assessment rules on each listed course.
     * selectCourse feeds durationPercent and selectExamination feeds examPass.
     */
    @PutMapping("/updateCourseList")
    @ApiOperation(value = "批量更新课程")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseIDs", value = "课程IDs", paramType = "query"),
            @ApiImplicitParam(name = "courseLearningHour", value = "学时", paramType = "query"),
            @ApiImplicitParam(name = "applyRange", value = "使用范围", paramType = "query"),
            @ApiImplicitParam(name = "courseType", value = "学科要求", paramType = "query"),
            @ApiImplicitParam(name = "passConditionNum", value = "考核方式", paramType = "query"),
            @ApiImplicitParam(name = "selectCourse", value = "通过时长百分比", paramType = "query"),
            @ApiImplicitParam(name = "selectExamination", value = "考试是否通过", paramType = "query")
    })
    public JsonObject<CourseModel> updateCourse(@RequestParam(value = "courseIDs",required = true) String[] courseIDs,@RequestParam(value = "courseLearningHour", required = false) Double courseLearningHour,
    		@RequestParam(value = "applyRange") Integer applyRange,@RequestParam(value = "courseType") Integer courseType,@RequestParam(value = "passConditionNum") Integer passConditionNum,
    		@RequestParam(value = "selectCourse") Integer selectCourse,@RequestParam(value = "selectExamination") Integer selectExamination) throws CustomCourseException {
    	// Each course gets two writes: the course row, then its assessment. An exception from the
    	// service stops the loop and propagates, leaving earlier courses already updated.
    	for (String courseID : courseIDs) {
    		
    		// A fresh entity carrying only the ID and three fields is passed to saveCourse.
    		// courseLearningHour is optional and may be null here.
    		Course course = new Course();
        	course.setCourseID(courseID);
        	course.setCourseLearningHour(courseLearningHour);
        	course.setApplyRange(applyRange);
        	course.setCourseType(courseType);
        	courseService.saveCourse(course);
        	
        	// The assessment is likewise built from the ID and the three request values only.
        	CourseAssessment courseAssessment = new CourseAssessment();
        	courseAssessment.setCourseID(courseID);
        	courseAssessment.setPassConditionNum(passConditionNum);
        	courseAssessment.setDurationPercent(selectCourse);
        	courseAssessment.setExamPass(selectExamination);
        	courseService.updateCourseAssessment(courseAssessment);
		}
    	
		return new JsonSuccessObject();
    	
    }

    @GetMapping(value = "/getCourseByExamID")
    @ApiOperation(value = "根据考试ID获取课程ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),

    })
    public String getCourseByExamID(String examID){
    	// examID has no @RequestParam, so it binds by parameter name, is optional and may reach
    	// the service as null. The course ID comes back as a plain string, not a JSON wrapper.
    	return courseService.getCourseByExamID(examID);
    }

    @GetMapping(value = "/getExamIDByCourseID")
    @ApiOperation(value = "根据考试课程ID获取考试ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "courseID", value = "考试ID", paramType = "query"),

    })
    public String getExamIDByCourseID(String courseID){
    	// Mirror of getCourseByExamID: courseID binds by parameter name and the exam ID is
    	// returned as a plain string.
    	return courseService.getExamIDByCourseID(courseID);
    }

    @PostMapping("/courseStatisticExport")
    @ApiOperation(value = "课程信息导出")
    @ApiImplicitParams({
    })
    public JsonObject<Object> courseStatisticExport(@ApiIgnore CourseSearchModel model) {
        // Each entry in the model's list carries a searchType key, values and a relation, which
        // are mapped onto the export query below.
        List<CourseComparModel> list = model.getList();

        CourseExportQuery query = new CourseExportQuery<>();
        if(null != list && list.size() > 0){
            Map<String,CourseComparModel> map = new HashMap<>();
            // Entries are keyed by searchType, so a later entry with the same type replaces an
            // earlier one. Types other than the four read below are ignored.
            list.stream().forEach(courseComparModel1 -> {
                map.put(courseComparModel1.getSearchType(),courseComparModel1);
            });
            //年度
            CourseComparModel courseComparModel = map.get("courseYear");
            // A missing key leaves that filter unset on the query.
            if(courseComparModel != null) {
                query.setSearchCourseYear(courseComparModel.getSearchValues());
                query.setRelationCourseYear(courseComparModel.getSearchRelation());
            }
            //提供单位
            CourseComparModel courseComparModel2 = map.get("courseProvider");
            if(courseComparModel2 != null) {
                query.setSearchCourseProvider(courseComparModel2.getSearchValues());
                query.setRelationCourseProvider(courseComparModel2.getSearchRelation());
            }
            //讲师信息
            CourseComparModel courseComparModel3 = map.get("teacher");
            if(courseComparModel3 != null) {
                query.setSearchTeachers(courseComparModel3.getSearchValues());
                query.setRelationTeachers(courseComparModel3.getSearchRelation());
            }
            //失效日期
            CourseComparModel courseComparModel4 = map.get("expireDate");
            // Start and end dates are applied independently but share the entry's single relation.
            // An entry with only an end date sets just the end bound.
            if (courseComparModel4 != null) {
                if (courseComparModel4.getStartDate() != null) {
                    query.setSearchExpireDateStart(courseComparModel4.getStartDate());
                    query.setRelationExpireDateStart(courseComparModel4.getSearchRelation());
                }
                if (courseComparModel4.getEndDate() != null) {
                    query.setSearchExpireDateEnd(courseComparModel4.getEndDate());
                    query.setRelationExpireDateEnd(courseComparModel4.getSearchRelation());
                }
            }
        }
        // Replaces any page size with -1 before listing, as exportCourse does.
        query.setPageSize(-1);
        List<Course> listCourseExport = this.courseService.listCourseExport(query);
        //获取提供单位
        Map<String,String> dictMap = new HashMap<>();
        // Loads the SUPPLY_DEPT dictionary, also with -1, into a code-to-name map used to
        // translate each course's provider.
        FeignListDate<Dict> listDict = basicFeignClient.listDict("SUPPLY_DEPT", -1);
        List<Dict> data = listDict.getData();
        data.stream().forEach(dict -> {
            dictMap.put(dict.getDictCode(),dict.getDictName());
        });

        //课程形式
        Map<Integer,String> courseFormsMap = new HashMap<>();
        courseFormsMap.put(1,"三分屏课");
        courseFormsMap.put(2,"音频课");
        courseFormsMap.put(3,"视频课");
        courseFormsMap.put(4,"文档课");
        courseFormsMap.put(5,"混合型");
        //适用范围
        Map<Integer,String> applyRangeMap = new HashMap<>();
        applyRangeMap.put(1,"公开课");
        applyRangeMap.put(2,"内部课");
        SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd" );
        //课程类型
        Map<Integer,String> courseTypeMap = new HashMap<>();
        courseTypeMap.put(1,"选修");
        courseTypeMap.put(2,"必修");

        List<CourseExportModel> modelList = new ArrayList<>();
        for (Course course : listCourseExport) {
            CourseExportModel model2 = new CourseExportModel();
            // Overwrites the provider code on the entity with its dictionary name. A code missing
            // from the dictionary becomes null.
            course.setCourseProvider(dictMap.get(course.getCourseProvider()));
            model2.setCourse(course);
            //课程形式
            model2.setCourseFormsStr(courseFormsMap.get(course.getCourseForms()));
            //适用范围
            model2.setApplyRangeStr(applyRangeMap.get(course.getApplyRange()));
            //失效日期
            if(course.getExpireDate() != null){
                // Expire dates use a date-only pattern (yyyy-MM-dd). A null date leaves the string
                // unset, and unknown codes in the form, range and type maps give null strings.
                model2.setExpireDateStr(sdf.format((course.getExpireDate())));
            }
            //课程类型
            model2.setCourseTypeStr(courseTypeMap.get(course.getCourseType()));
            // Costs two remote lookups per course, as in exportCourse.
            String categoryByCourseID = courseService.getCategoryByCourseID(course.getCourseID());
            CategoryNameModel categoryNameByID = basicFeignClient.getCategoryNameByID(categoryByCourseID);
            model2.setCourseCategory(categoryNameByID.getData());
            //获取讲师
            List<String> listTeaNameByCourseID = courseService.listTeaNameByCourseID(course.getCourseID());
            // Non-empty names are prefixed with a comma and the leading comma is cut off
            // afterwards: ["Li", null, "", "Wang"] builds ",Li,Wang" and ends as "Li,Wang". No
            // usable names leaves "".
            String teacherName = "";
            for (String string : listTeaNameByCourseID) {
                if(string != null && !"".equals(string)){
                    teacherName = teacherName+","+string;
                }
            }
            if(teacherName.length() > 0){
                teacherName = teacherName.substring(1,teacherName.length());
            }

            model2.setTeacher(teacherName);
            modelList.add(model2);

        }

        // The row count is cached with the rows so exportRedisData can put it in the sheet title
        // without counting again.
        ExportRedisModel redisModel = new ExportRedisModel();
        redisModel.setDataSize(modelList.size());
        redisModel.setModelList(modelList);
        // A random UUID keys the cache entry so each export request gets its own slot.
        String cacheCode = UUID.randomUUID().toString();
        exportCacheDao.setExportRedisModel(cacheCode,redisModel);


        // Only the key is returned. The client must pass it to exportRedisData to download the
        // file.
        return new JsonSuccessObject(cacheCode);
    }

    @GetMapping(value = "/exportRedisData")
    @ApiOperation(value = "课程数据缓存导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "cacheCode", value = "缓存cacheCode", paramType = "query"),

    })
    public void exportRedisData(@RequestParam("cacheCode") String cacheCode,HttpServletResponse response) throws Exception {

        // A null or empty code writes nothing and returns an empty response.
        if(cacheCode != null && !cacheCode.equals("")) {
            ExportRedisModel exportRedisModel = exportCacheDao.getExportRedisModel(cacheCode);
            // Fills templteCourseinfo.xlsx with the cached rows under a title holding the stored
            // count: 42 rows gives "课件信息(共42条)".
            ExcelTempletExport.downloadExcel("/template/templteCourseinfo.xlsx",exportRedisModel.getModelList(), "课件信息(共"+exportRedisModel.getDataSize()+"条)", response);
        }
    }

    //修改课程状态
    @PostMapping("/courseState")
    @ApiOperation(value = "修改课程状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "modelCode", value = "类型编码", paramType = "query"),
            @ApiImplicitParam(name = "businessID", value = "课程ID", paramType = "query"),
            @ApiImplicitParam(name = "fromState", value = "起始状态", paramType = "query"),
            @ApiImplicitParam(name = "toState", value = "下一状态", paramType = "query"),

    })
    public JsonObject<Object> changExanState(@RequestParam("modelCode") String modelCode,@RequestParam("businessID") String businessID,
                                             @RequestParam("fromState")String fromState,@RequestParam("toState")Integer toState){
        // Writes only the ID and the new state through the DAO, bypassing the service, so the
        // course's other fields are left as they are.
        Course courseModel = new Course();
        courseModel.setCourseID(businessID);
        courseModel.setState(toState);
        courseDao.updateCourse(courseModel);
        return new JsonSuccessObject();
    }

    @PutMapping("/updateOrderNum")
    @ApiOperation(value = "修改课程排序")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "targetID", value = "目标id", paramType = "query"),
            @ApiImplicitParam(name = "currentID", value = "当前id", paramType = "query"),
            @ApiImplicitParam(name = "targetNum", value = "目标排序", paramType = "query")
    })
    public JsonObject<Object> updateOrderNum(@RequestParam(name = "targetID",required = false) String targetID,@RequestParam(value = "currentID") String currentID,
                                               @RequestParam(name = "targetNum",required = false)Integer targetNum){

        // Passes the current ID, optional target ID and optional target position to the service.
        // Any exception becomes an error response carrying its message.
        try {
            courseService.updateOrderNum(currentID,targetID,targetNum);
        } catch (Exception e) {
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }

}
