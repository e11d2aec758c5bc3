/*
 * Serves the learner-facing portal's read-only REST endpoints for training classes: class
 * listings, one class's detail page, day and week timetables, teachers and notices. Each endpoint
 * takes a query object bound from request parameters, and most also take the caller's ID from the
 * authService.USERID header. It then calls local services and remote Feign clients for users and
 * orgs, audit flows, attendance, certificates and messages, fills derived fields on the returned
 * entities, and wraps them in JsonQueryObject or JsonSuccessObject. The controller keeps no
 * mutable state beyond its injected collaborators. The two protected hooks fix the class-type and
 * training-type filters that the listing endpoint applies.
 */
package com.belvefen.pd.elearning.classes.classesportal.web;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAsses;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAssesService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.CourseFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmFlowdetail;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsAttendanceClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.TeacherModel;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.attendance.UserSigninFlow;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.MsMessageFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyRecord;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassOnLine;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.utils.DateUtil;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementQuery;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.web.model.CourseArrangementModel;
import com.belvefen.pd.elearning.classes.classesonline.feign.CertificateFeignClient;
import com.belvefen.pd.elearning.classes.classesonline.feign.StuCertificate;
import com.belvefen.pd.elearning.classes.classesportal.service.TrainingClassPortalService;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseService;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacher;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacherQuery;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 面授班前台接口
 *
 */
@RestController
@RequestMapping("/portal/trainingclassface")
@Api(tags = "培训班前台接口")
public class TrainingClassFacePortalController {

    @Autowired
    protected TrainingClassBasicService trainingClassBasicService;

    @Autowired
    protected TrainingClassPortalService trainingClassPortalService;

    @Autowired
    protected ClassUserService classUserService;

    /**
     * Remote certificate service; the detail page uses it only for the caller's certificate count
     * in this class.
     */
    @Autowired
    protected CertificateFeignClient certificateFeignClient;

    @Autowired
    private CourseArrangementService courseArrangementService;

    /**
     * Remote user and org service, used for the caller's org scope, for org and manager names and
     * for teacher profiles.
     */
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;

    @Autowired
    protected OnlineCourseService onlineCourseService;

    @Autowired
    private FaceCourseService faceCourseService;

    @Autowired
    private ClassAssesService classAssesService;

    /**
     * Remote workflow service, read only for the audit trail of a rejected enrollment.
     */
    @Autowired
    private MsFsmFeignClient msFsmFeignClient;

    @Autowired
    private MsMessageFeignClient msMessageFeignClient;

    /**
     * Remote attendance service, queried once per arrangement when a class signs in by way 1.
     */
    @Autowired
    private MsAttendanceClient msAttendanceClient;

    @Autowired
    private CourseFeignClient courseFeignClient;

    /**
     * Hook for the class-type filter in listTrainingClass; 2 is face-to-face per the
     * searchTrainingClassType parameter doc, and a null return skips the filter.
     */
    protected Integer getTrainingClassType()
    {
        return 2;
    }

    /**
     * Hook for a default training type; a null return makes the listing exclude TRAINING_TYPE_DX
     * whenever the request gives no type.
     */
    protected String getTrainingType()
    {
        return null;
    }

    /**
     * Lists classes the caller may enroll in. It first looks up the caller's org record and uses
     * the first record's scope codes and position class as filters, so the caller only sees
     * classes open to them. If the user service returns no record, the response carries the
     * query's paging fields with no result list set.
     */
    @ApiOperation(value = "分页查询班级信息")
    @GetMapping
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
            @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name = "searchClassUserStates", value = "学员报名状态数组，已报名1，审核中3、6，审核未通过2、7", paramType = "query",allowMultiple = true)

    })
    public JsonQueryObject<TrainingClass> listTrainingClass(@ApiIgnore TrainingClassQuery<TrainingClass> query, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID)
    {
        //查询当前用户信息，供判断显示用
        List<UserOrgInfo> userList = msOuserFeignClient.listUserOrg(new String[]{userID}).getData();

        //查询培训班信息
        if (userList.size() > 0)
        {
            // Overrides any searchTrainingClassType sent by the client, because the hook's value
            // always wins when it is not null.
            if (this.getTrainingClassType() != null)
            {
                query.setSearchTrainingClassType(this.getTrainingClassType());
            }
            //未指定培训类型时，使用默认类型，没有默认类型则排除TRAINING_TYPE_DX
            if (query.getSearchTrainingType() == null || "".equals(query.getSearchTrainingType()))
            {
                if (this.getTrainingType() != null)
                {
                    query.setSearchTrainingType(this.getTrainingType());
                } else
                {
                    // Used only when both the request and the hook give no training type.
                    query.setSearchNoTrainingType("TRAINING_TYPE_DX");
                }
            }
            //屏蔽 新增未提交、审核中、审核未通过的班级
            query.setSearchClassStates(new Integer[]{5, 6, 7});
            //根据当前登录用户组织，来显示报名范围
            query.setSearchEnterOrgScopeCode(userList.get(0).getScopeCode());
            //屏蔽指派的班级
            query.setSearchEnterModes(new Integer[]{2, 1});
            // Passing the user ID lets the portal service relate each class to the caller's own
            // enrollment.
            query.setSearchUserID(userID);
            query.setSearchUnitScopeCode(userList.get(0).getUnitScopeCode());
            query.setSearchPositionClass(userList.get(0).getPositionClass());
            // The service reads the paging fields from query, and the returned list holds only the
            // current page.
            List<TrainingClass> resultList = trainingClassPortalService.listTrainingClass(query);
            for (TrainingClass trainingClass : resultList)
            {
                // Type 1 is online per the type doc, so only online classes get a course count,
                // with one service call per class on the page.
                if (trainingClass.getTrainingClassType() == 1)
                {
                    trainingClass.setClassCourseNum(onlineCourseService.getClassCourseNum(trainingClass.getClassID()));
                }
            }
            // The result list must be set before wrapping, because JsonQueryObject is built from
            // the query and its paging fields.
            query.setResultList(resultList);
        }

        return new JsonQueryObject<TrainingClass>(query);
    }

    /**
     * Lists classes the caller is enrolled in. Unlike listTrainingClass it skips the org lookup
     * and the type hooks, so the class type, name, state and pass-state filters come only from the
     * request.
     */
    @ApiOperation(value = "分页查询我的班级信息")
    @GetMapping(value = "/userTrainingClass")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchTrainingClassType", value = "班级类型1：在线,2：面授", paramType = "query"),
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name = "searchClassPassState", value = "班级通过状态  1通过   2未通过", paramType = "query"),
    })
    public JsonQueryObject<TrainingClass> listUserTrainingClass(@ApiIgnore TrainingClassQuery<TrainingClass> query, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID)
    {
        //查询培训班信息
        //屏蔽 新增未提交、审核中、审核未通过的班级
        query.setSearchClassStates(new Integer[]{5, 6, 7});
        query.setSearchUserID(userID);
        List<TrainingClass> resultList = trainingClassPortalService.listUserTrainingClass(query);

        query.setResultList(resultList);
        return new JsonQueryObject<TrainingClass>(query);
    }

    /**
     * Builds the detail view of one class for the caller: enrollment state, the audit trail if
     * rejected, resolved unit names, certificate count, type-specific extras and the enrolled
     * count. JSON parsing of the assessment progress can throw, which is why the method declares
     * Exception.
     */
    @ApiOperation("根据班级信息ID查询班级信息信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级信息ID", paramType = "path")
    })
    @GetMapping(value = "/{classID}")
    public JsonObject<TrainingClass> getTrainingClass(@PathVariable("classID") String classID, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception
    {

        //查询实体
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
        // Null when the caller has no enrollment in this class; then the enrollment state and
        // audit info stay unset and the online assessment progress stays an empty map.
        ClassUser classUser = classUserService.getClassUser(classID, userID);
        if (classUser != null)
        {
            trainingClass.setClassUserState(classUser.getClassUserState());
            // 如果学员状态为审核未通过
            if (classUser.getClassUserState() == 2 || classUser.getClassUserState() == 7)
            {
                //查询审核流程
                FeignListDate<FsmFlowdetail> feignListDate = msFsmFeignClient.listFsmFlowdetail("trainingClassUserAudit", classUser.getClassUserID());
                // Flow details come from the "trainingClassUserAudit" process, keyed by this
                // enrollment's classUserID, so the learner can see why states 2 or 7 rejected
                // them.
                trainingClass.setClassUserAuditInfo(feignListDate.getData());
            }
        }

        if (trainingClass.getHostUnit() != null && !trainingClass.getHostUnit().equals(""))
        {
            // hostUnit holds comma-separated org IDs, for example "A,B", which become
            // "nameA,nameB" through handleOrg.
            trainingClass.setHostUnitName(this.handleOrg(trainingClass.getHostUnit().split(",")));
        }
        if (trainingClass.getCoUnit() != null && !trainingClass.getCoUnit().equals(""))
        {
            trainingClass.setCoUnitName(this.handleOrg(trainingClass.getCoUnit().split(",")));
        }

        FeignListDate<StuCertificate> feignListDate = certificateFeignClient.listExamCertificate(userID, classID, null);
        List<StuCertificate> stuCertList = feignListDate.getData();
        // The count covers certificates for this user and class; the third filter is passed as
        // null.
        trainingClass.setStuCertNum(stuCertList.size());

        if (trainingClass instanceof TrainingClassFace)
        {
            TrainingClassFace trainingClassFace = (TrainingClassFace) trainingClass;
            // When trainingOrg is "1", trainingOrgName holds comma-separated org IDs rather than a
            // name. The IDs are stored in trainingOrgID first, and only then is the name field
            // overwritten with the resolved names, so the IDs are kept.
            if ("1".equals(trainingClassFace.getTrainingOrg())
                    && trainingClassFace.getTrainingOrgName() != null && !trainingClassFace.getTrainingOrgName().equals(""))
            {
                //拆分做循环查询org
                trainingClassFace.setTrainingOrgID(trainingClassFace.getTrainingOrgName().split(","));
                trainingClassFace.setTrainingOrgName(this.handleOrg(trainingClassFace.getTrainingOrgID()));
            }

        }
        if (trainingClass instanceof TrainingClassOnLine)
        {
            TrainingClassOnLine trainingClassOnLine = (TrainingClassOnLine) trainingClass;
            // classManager holds comma-separated user IDs, which are resolved to names joined by
            // commas in the order the user service returns them.
            if (trainingClassOnLine.getClassManager() != null && !trainingClassOnLine.getClassManager().equals(""))
            {
                //拆分查询班级管理员姓名
                FeignListDate<UserOrgInfo> userOrgInfoData = this.msOuserFeignClient.listUserOrg(trainingClassOnLine.getClassManager().split(","));
                if (userOrgInfoData.getData() != null)
                {
                    List<String> userName = new ArrayList<>();
                    for (UserOrgInfo userOrgInfo : userOrgInfoData.getData())
                    {
                        userName.add(userOrgInfo.getName());
                    }
                    trainingClassOnLine.setClassManagerName(StringUtils.join(userName, ","));

                }
            }
            // The online detail reuses the same per-class course count shown in the listings.
            trainingClassOnLine.setClassCourseNum(this.onlineCourseService.getClassCourseNum(trainingClassOnLine.getClassID()));
            //查询班级考核设置
            List<ClassAsses> classAssesList = this.classAssesService.getClassAsses(classID);
            // Groups the assessment settings as type to (fieldCode to fieldValue). For example,
            // rows (1,"score","60") and (1,"time","10") give {1:{score:60,time:10}}, and a
            // repeated field code within one type keeps the last value.
            Map<Integer, Map<String, String>> classAssesMap = new HashMap<>();
            for (ClassAsses classAsses : classAssesList)
            {
                if (!classAssesMap.containsKey(classAsses.getAssesType()))
                {
                    classAssesMap.put(classAsses.getAssesType(), new HashMap<>());
                }
                classAssesMap.get(classAsses.getAssesType()).put(classAsses.getFieldCode(), classAsses.getFieldValue());
            }
            Map<String, String> userAssessment = new HashMap<>();
            //查询个人考核进度
            if (classUser != null && classUser.getAssessmentProgress() != null && !classUser.getAssessmentProgress().equals(""))
            {
                ObjectMapper objMapper = new ObjectMapper();
                // assessmentProgress is stored as a JSON object of string values; malformed JSON
                // makes readValue throw, and the whole request fails.
                userAssessment = objMapper.readValue(classUser.getAssessmentProgress(), new TypeReference<Map<String, String>>()
                {
                });
            }
            // The key names "assessmentProgress" and "classassessment" become part of the response
            // body, so renaming them changes the API.
            Map<String, Object> classAssessment = new HashMap<>();
            classAssessment.put("assessmentProgress", userAssessment);
            classAssessment.put("classassessment", classAssesMap);
            trainingClassOnLine.setClassAssessment(classAssessment);
        }


        // Set for every class type, after the type-specific branches.
        trainingClass.setReportedUserNum(this.classUserService.getClassUserNum(classID));

        return new JsonSuccessObject<TrainingClass>(trainingClass);
    }

    /**
     * Turns org IDs into one comma-joined name string. It appends "name," for each org the user
     * service returns and then drops the last comma. For example, two found orgs give "X,Y", while
     * a null or empty array, or no orgs found, gives "".
     */
    private String handleOrg(String[] searchOrgIDs)
    {
        String orgName = "";
        if (searchOrgIDs != null && searchOrgIDs.length > 0)
        {

            // The -1 is passed through to the org service unchanged.
            FeignListDate<OrgInfo> orgInfoData = msOuserFeignClient.listOrgInfo(searchOrgIDs, -1);
            for (OrgInfo org : orgInfoData.getData())
            {
                orgName += org.getOrganizationName() + ",";
            }
            // The guard keeps substring from running on an empty string, which would throw when
            // length minus one is -1.
            if (!orgName.equals(""))
            {
                orgName = orgName.substring(0, orgName.length() - 1);
            }
        }
        return orgName;
    }

    /**
     * 查询周天课程安排
     */
    @GetMapping(value = "/weekDayCourseArrangement")
    @ApiOperation(value = "查询周/天课程安排")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "searchWeek", value = "查询第几周", paramType = "query")
    })
    public JsonObject<Map<String, Object>> weekDayCourseArrangement(@ApiIgnore CourseArrangementQuery query)
    {
        // Returns the service's week/day map. Each day model gets at least one CourseArrangement
        // in its am, pm and night lists, so a client can render every slot even when nothing is
        // scheduled.
        Map<String, Object> map = new HashMap<>();
        try
        {
            map = this.courseArrangementService.getWeekDayCourseArrangement(query);
            // Unchecked cast; a missing key yields null, and the loop then throws into the catch
            // below.
            List<CourseArrangementModel> resultList = (List<CourseArrangementModel>) map.get("courseArrangementModel");
            for (CourseArrangementModel model : resultList)
            {
                if (model.getAm().size() == 0)
                {
                    // An empty placeholder arrangement fills a slot that has no course.
                    model.getAm().add(new CourseArrangement());
                }
                if (model.getPm().size() == 0)
                {
                    model.getPm().add(new CourseArrangement());
                }
                if (model.getNight().size() == 0)
                {
                    model.getNight().add(new CourseArrangement());
                }
            }


        } catch (Exception e)
        {
            // Any failure in the lookup or padding, not just a missing class, is reported as the
            // "班级不存在" error; the raw cast fits the error object to the generic return type.
            return (JsonObject) new JsonErrorObject("班级不存在");
        }

        return new JsonSuccessObject<>(map);
    }

    /**
     * Returns the distinct dates on which the class has arrangements, optionally limited to one
     * month.
     */
    @GetMapping(value = "/allCourseArrangementDay")
    @ApiOperation(value = "查询班级上课日期")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "searchTrainingMonth", value = "查询月份：2019-04", paramType = "query"),
    })
    public JsonObject<List<Date>> allCourseArrangementDay(@ApiIgnore CourseArrangementQuery query) throws Exception
    {
        // When a month like "2019-04" is given, it becomes the range 2019-04-01 00:00:00.000 to
        // 2019-04-30 23:59:59.999. This overrides any start and end bounds sent directly, and a
        // badly formatted month throws ParseException out of the method.
        if (query.getSearchTrainingMonth() != null && !query.getSearchTrainingMonth().equals(""))
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(query.getSearchTrainingMonth()));
            c.set(Calendar.DATE, 1);
            query.setSearchTrainingDateStart(DateUtil.changeDate0H0m0s0ms(c.getTime()));
            // getActualMaximum follows the real month length, for example 29 for February 2024 and
            // 30 for April.
            c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
            query.setSearchTrainingDateEnd(DateUtil.changeDate23H59m59s999ms(c.getTime()));
        }

        List<Date> resultList = new ArrayList<>();
        List<CourseArrangement> arrangementList = this.courseArrangementService.listCourseArrangement(query);
        for (CourseArrangement arrangement : arrangementList)
        {
            resultList.add(arrangement.getTrainingDate());
        }
        // Duplicates are removed by Date equality, which is to the millisecond, so two
        // arrangements count as one day only if their trainingDate values are identical. The
        // returned order follows the HashSet's iteration, not the arrangement order.
        Set<Date> set = new HashSet<>(resultList);
        resultList.clear();
        resultList.addAll(set);

        return new JsonSuccessObject<>(resultList);
    }


    /**
     * 查询当天课程安排
     */
    @GetMapping(value = "/courseArrangementDay")
    @ApiOperation(value = "查询当天课程安排")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "searchTrainingDate", value = "课程日期", paramType = "query"),
    })
    public JsonQueryObject<CourseArrangement> courseArrangementDay(@ApiIgnore CourseArrangementQuery query, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception
    {
        // Lists the day's arrangements for the class. When the class signs in by way 1, each
        // arrangement also gets the caller's sign-in records inside its time window.
        List<CourseArrangement> resultList = this.courseArrangementService.listCourseArrangement(query);
        TrainingClass trainingClass = this.trainingClassBasicService.getTrainingClass(query.getSearchClassID());
        // The null check comes first because signInWay is unboxed in the comparison.
        if (trainingClass.getSignInWay() != null && trainingClass.getSignInWay() == 1)
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            for (CourseArrangement courseArrangement : resultList)
            {
                // Builds a window string such as "2019-04-03 09:00:00" from date 2019-04-03 and
                // startTime "09:00"; appending ":00" expects times in hour:minute form.
                String searchRuleDateStart = sdf.format(courseArrangement.getTrainingDate()) + " " + courseArrangement.getStartTime() + ":00";
                String searchRuleDateEnd = sdf.format(courseArrangement.getTrainingDate()) + " " + courseArrangement.getEndTime() + ":00";
                //查询该课程时段内的考勤信息
                List<UserSigninFlow> userSignList = msAttendanceClient.listAttendanceRuleItemByObjectID(trainingClass.getClassID(), searchRuleDateStart, searchRuleDateEnd, userID).getData();
                // An empty or null result leaves the arrangement's sign list as it was.
                if (userSignList != null && userSignList.size() > 0)
                {
                    courseArrangement.setUserSignList(userSignList);
                }
            }
        }
        query.setResultList(resultList);
        return new JsonQueryObject<>(query);
    }

    /**
     * Lists the class's teachers with the course names each teaches. Arrangements with a teacher
     * ID are resolved through the face-course teacher tables and the user service; arrangements
     * with only a teacher name become name-only entries appended at the end. The result list is
     * set only when at least one arrangement has a teacher ID.
     */
    @GetMapping(value = "/listTrainingClassTeacher")
    @ApiOperation(value = "查询班级教师信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
    })
    private JsonQueryObject<FaceCourseTeacher> listTrainingClassTeacher(@RequestParam(value = "classID", required = true) String classID, @ApiIgnore FaceCourseTeacherQuery query)
    {
        CourseArrangementQuery courseArrangementQuery = new CourseArrangementQuery();
        courseArrangementQuery.setSearchClassID(classID);
        courseArrangementQuery.setPageSize(-1);
        // Every arrangement of the class is loaded, not one page, and is scanned again when
        // building the course map.
        List<CourseArrangement> courseArrangementList = courseArrangementService.listCourseArrangement(courseArrangementQuery);
        List<String> teacherIdList = new ArrayList<>();
        List<FaceCourseTeacher> teacherList = new ArrayList<>();
        Map<String, String[]> courseMap = new HashMap<>();
        for (CourseArrangement courseArrangement : courseArrangementList)
        {
            if (courseArrangement.getTeacherID() != null && !courseArrangement.getTeacherID().equals(""))
            {
                // 在教师表中查找老师信息
                teacherIdList.add(courseArrangement.getTeacherID());
            } else
            {
                if (courseArrangement.getTeacherName() != null && !courseArrangement.getTeacherName().equals(""))
                {
                    // 不在教师表中使用排课信息展示
                    FaceCourseTeacher faceCourseTeacher = new FaceCourseTeacher();
                    faceCourseTeacher.setTeacherName(courseArrangement.getTeacherName());
                    teacherList.add(faceCourseTeacher);
                }
            }
        }
        if (!teacherIdList.isEmpty())
        {
            query.setSearchCourseTeacherIDs(teacherIdList.toArray(new String[0]));
            query.setPageSize(-1);
            List<FaceCourseTeacher> courseTeacherList = faceCourseService.listFaceCourseTeacher(query);
            // Teacher user IDs link the face-course teacher rows to the user service's
            // TeacherModel records.
            String[] courseTeacherIds = courseTeacherList.stream().map(FaceCourseTeacher::getTeacherUserID).toArray(String[]::new);
            FeignListDate<TeacherModel> teacherData = this.msOuserFeignClient.listTeacherByID(courseTeacherIds);
            if (teacherData.getData() != null)
            {
                List<TeacherModel> teacherInfoList = teacherData.getData();
                if (!teacherInfoList.isEmpty())
                {
                    // 设置老师基本信息
                    courseTeacherList.stream().forEach(item ->
                    {
                        // Matches on TeacherModel.userId equal to the row's teacherUserID; an
                        // unmatched row gets the description and position of a fresh TeacherModel.
                        Optional<TeacherModel> optional = teacherInfoList.stream().filter(teacher -> teacher.getUserId().equals(item.getTeacherUserID())).findFirst();
                        item.setTeacherDesc(optional.orElse(new TeacherModel()).getTeacherDesc());
                        item.setTeacherPosition(optional.orElse(new TeacherModel()).getPosition());
                    });
                }
            }

            // Builds teacherUserID to course names, adding one name per arrangement whose
            // faceCourseID equals the teacher row's course. A course arranged several times
            // therefore appears several times.
            for (FaceCourseTeacher faceCourseTeacher : courseTeacherList)
            {
                for (CourseArrangement courseArrangement : courseArrangementList)
                {
                    if (faceCourseTeacher.getFaceCourseID().equals(courseArrangement.getFaceCourseID()))
                    {
                        if (courseMap.get(faceCourseTeacher.getTeacherUserID()) != null)
                        {
                            String[] courseNames = courseMap.get(faceCourseTeacher.getTeacherUserID());
                            // Grows the array by one, for example ["Math"] plus "Law" gives
                            // ["Math","Law"].
                            String[] courseNameList = new String[courseNames.length + 1];
                            System.arraycopy(courseNames, 0, courseNameList, 0, courseNames.length);
                            courseNameList[courseNames.length] = courseArrangement.getFaceCourseName();
                            courseMap.put(faceCourseTeacher.getTeacherUserID(), courseNameList);
                        } else
                        {
                            String[] courseNames = {courseArrangement.getFaceCourseName()};
                            courseMap.put(faceCourseTeacher.getTeacherUserID(), courseNames);
                        }
                    }
                }
            }
            // The returned list comes from a second query, listFaceTeacher, with the same filters;
            // its rows are matched to the course map by teacherUserID, and rows with no entry get
            // null.
            List<FaceCourseTeacher> resultList = faceCourseService.listFaceTeacher(query);
            for (FaceCourseTeacher faceCourseTeacher : resultList)
            {
                faceCourseTeacher.setCourseArrangeList(courseMap.get(faceCourseTeacher.getTeacherUserID()));
            }
            // Name-only teachers are appended after the resolved ones, without course names,
            // description or position.
            resultList.addAll(teacherList);
            query.setResultList(resultList);
        }
        return new JsonQueryObject<>(query);
    }

    /**
     * Returns the class's notices from the message service, looked up by source "SOURCE_CLASS" and
     * the class ID, with -1 passed as the third argument.
     */
    @GetMapping(value = "/listTrainingClassNotify")
    @ApiOperation(value = "班级通知")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
    })
    private JsonObject<List<NotifyRecord>> listTrainingClassNotify(@RequestParam(value = "classID", required = true) String classID)
    {
        List<NotifyRecord> resultList = this.msMessageFeignClient.listNotifyRecord("SOURCE_CLASS", classID, -1).getData();

        return new JsonSuccessObject<List<NotifyRecord>>(resultList);
    }

}
