/*
 * Serves the learner-side REST endpoints for training classes under /portal/trainingclassface,
 * taking the caller's ID from the authService.USERID header and building responses from local
 * services and remote Feign clients. The list endpoints fill a TrainingClassQuery with fixed
 * filters and hand it to TrainingClassPortalService. getTrainingClass decorates one class with
 * enrolment, unit names, certificate count and assessment data. The schedule endpoints load a
 * class's CourseArrangement rows and pass them through handleCourseArrangement to set per-user
 * state and submit state. They then optionally shift times into a requested zone using the
 * configured am, pm and night boundaries. Several of these lookups save an unsubmitted
 * questionnaire result when the user has none, so reads can write data.
 */
package com.belvefen.pd.elearning.classes.classesportal.web;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAsses;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAssesService;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentQuery;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.CourseFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmFlowdetail;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsAttendanceClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Question;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.TeacherModel;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.MsMessageFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.NotifyRecord;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassProgress;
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
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkService;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkService;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaire;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireService;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseService;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacher;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseTeacherQuery;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseService;
import com.belvefen.pd.elearning.course.courseconfig.service.CourseConfig;
import com.belvefen.pd.elearning.course.courseconfig.service.CourseConfigService;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.feign.BasicFeignClient;
import com.belvefen.pd.elearning.meeting.service.Meeting;
import com.belvefen.pd.elearning.meeting.service.MeetingService;
import com.belvefen.pd.elearning.meeting.service.MeetingUser;
import com.belvefen.pd.elearning.meeting.service.MeetingUserQuery;
import com.belvefen.pd.elearning.meeting.utils.MeetingUtil;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireBasicService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.QuestionnaireResult;
import com.belvefen.pd.elearning.utils.TimeUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.ParseException;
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

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * getTrainingClassType and getTrainingType are protected, so a subclass can change the type
 * filters that listTrainingClass applies without touching the endpoint code.
 */
@RestController
@RequestMapping("/portal/trainingclassface")
@Api(tags = "培训班前台接口")
public class TrainingClassFacePortalController {

    @Autowired
    protected TrainingClassBasicService trainingClassBasicService;
    /**
     * Holds the list queries behind listTrainingClass, listUserTrainingClass,
     * userCurrentTrainingClass and listToDoAssessment; this controller only prepares the query
     * objects it receives.
     */
    @Autowired
    protected TrainingClassPortalService trainingClassPortalService;

    @Autowired
    protected ClassUserService classUserService;

    /**
     * Used only by getTrainingClass, where the size of the returned certificate list becomes
     * stuCertNum.
     */
    @Autowired
    protected CertificateFeignClient certificateFeignClient;

    @Autowired
    protected CourseArrangementService courseArrangementService;

    /**
     * Remote user and organisation lookups: the caller's organisation scope in listTrainingClass,
     * organisation names in handleOrg, class manager names, and teacher details in
     * listTrainingClassTeacher.
     */
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;

    @Autowired
    protected OnlineCourseService onlineCourseService;

    @Autowired
    private FaceCourseService faceCourseService;
    /**
     * Supplies the online-class assessment configuration rows that getTrainingClass groups by
     * assessment type.
     */
    @Autowired
    private ClassAssesService classAssesService;
    @Autowired
    private MsFsmFeignClient msFsmFeignClient;

    @Autowired
    private MsMessageFeignClient msMessageFeignClient;

    @Autowired
    private MsAttendanceClient msAttendanceClient;

    @Autowired
    private CourseFeignClient courseFeignClient;
    /**
     * Used only in handleCourseArrangement to fetch the caller's meeting account, whose email is
     * turned into the zak value appended to live meeting join URLs.
     */
    @Autowired
    private BasicFeignClient basicFeignClient;

    @Autowired
    private ClassQuestionnaireService classQuestionnaireService;

    @Autowired
    private QuestionnaireBasicService questionnaireBasicService;

    @Autowired
    private KClassUserHomeworkService kClassUserHomeworkService;

    /**
     * Backs the assessment lookups shared by listTrainingClass, getTrainingClass, the "assessment"
     * schedule type and setClassCourseAssessment.
     */
    @Autowired
    private ClassAssessmentService classAssessmentService;

    /**
     * Supplies lecture progress for "lecture" arrangements and the user-course records that decide
     * the state of type 7 assessments.
     */
    @Autowired
    private UserCourseService userCourseService;

    /**
     * Provides the meeting and meeting-user rows that set state and submit state for "live"
     * arrangements.
     */
    @Autowired
    private MeetingService meetingService;

    /**
     * Used only in setClassCourseAssessmentState, to read the caller's answer record for an
     * assessment's questionnaire.
     */
    @Autowired
    private MsQuestionnaireFeignClient msQuestionnaireFeignClient;
    @Autowired
    private CourseConfigService courseConfigService;
    /**
     * saveResult is called from three places (the "assessment" and "questionnaire" schedule types
     * and setClassCourseAssessmentState) to create an unsubmitted result when the user has none.
     */
    @Autowired
    private QuestionnaireService questionnaireService;

    /**
     * Gives the start and end dates of "work" arrangements, which set their not-started, open or
     * ended state.
     */
    @Autowired
    protected KClassHomeworkService kClassHomeworkService;

    /**
     * Boundary time from property time.am, parsed as HH:mm. It ends the AM slot and starts the PM
     * slot in getTimeSlot, and getTimeSlotWithNoTime uses it as default start or end text.
     */
    @Value("${time.am}")
    public String amEndHour;
    /**
     * Boundary time from property time.pm, parsed as HH:mm; it ends the PM slot and is the default
     * start of a Night slot without explicit times.
     */
    @Value("${time.pm}")
    public String pmEndHour;
    /**
     * Boundary time from property time.night. getTimeSlot treats it as the start of AM, and
     * getTimeSlotWithNoTime prefixes it with "0" when it is used as default time text.
     */
    @Value("${time.night}")
    public String nightEndHour;

    /**
     * The class type that listTrainingClass always forces into the query. The parameter docs of
     * listUserTrainingClass list 1 as online and 2 as face-to-face.
     */
    protected Integer getTrainingClassType() {
        return 2;
    }

    /**
     * Returning null means listTrainingClass, when the request names no training type, excludes
     * TRAINING_TYPE_DX rather than filtering to a single type.
     */
    protected String getTrainingType() {
        return null;
    }

    /************************
     *
     * 前台接口
     *
     ************************/

    @GetMapping
    @ApiOperation(value = "分页查询班级信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
            @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name = "searchClassUserStates", value = "学员报名状态数组，已报名1，审核中3、6，审核未通过2、7", paramType = "query", allowMultiple = true)
    })
    public JsonQueryObject<TrainingClass> listTrainingClass(
            @ApiIgnore TrainingClassQuery<TrainingClass> query,
            @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {

        // The caller's first organisation record supplies the scope code, unit scope code and
        // position class that limit which classes are visible. If the lookup returns no records,
        // the query goes back unchanged with no result list.
        FeignListDate<UserOrgInfo> feignListDate = msOuserFeignClient.listUserOrg(new String[]{userID});
        List<UserOrgInfo> userList = feignListDate.getData();
        if(userList.size()>0) {
            // The class type from getTrainingClassType is applied only when it is non-null; here
            // it is always 2.
            if(this.getTrainingClassType() !=null){
                query.setSearchTrainingClassType(getTrainingClassType());
            }
            // A training type sent by the client is kept as is. Otherwise the subclass type is
            // used, or, when that is null, the TRAINING_TYPE_DX type is excluded.
            if(query.getSearchTrainingType() == null || "".equals(query.getSearchTrainingType())) {
                    if(getTrainingType() != null) {
                        query.setSearchTrainingType(getTrainingType());
                    }else {
                        query.setSearchNoTrainingType("TRAINING_TYPE_DX");
                    }
            }
            // Class states 5, 6 and 7 and enter modes 2 and 1 are always set, replacing any values
            // the request put in these array fields.
            query.setSearchClassStates(new Integer[] { 5, 6, 7 });
            query.setSearchEnterOrgScopeCode(userList.get(0).getScopeCode());
            query.setSearchEnterModes(new Integer[] { 2, 1 });
            query.setSearchUserID(userID);
            query.setSearchUnitScopeCode(userList.get(0).getUnitScopeCode());
            query.setSearchPositionClass(userList.get(0).getPositionClass());
        }else{
            return new JsonQueryObject<>(query);
        }

        // Each returned class is then enriched: online classes (type 1) get their course count,
        // and every class gets its first active assessment of type 3 or 2, with the caller's state
        // set by setClassCourseAssessmentState.
        List<TrainingClass> resultList = trainingClassPortalService.listTrainingClass(query);
        for(TrainingClass trainingClass : resultList) {
            if(trainingClass.getTrainingClassType() == 1) {
                Integer courseNum = onlineCourseService.getClassCourseNum(trainingClass.getClassID());
                trainingClass.setClassCourseNum(courseNum);
            }
            // This is the same assessment query that getTrainingClass runs: state 1, types 3 and
            // 2, and only the first match is kept. setClassCourseAssessmentState may save a blank
            // questionnaire result for the user as a side effect.
            ClassAssessmentQuery assessmentQuery = new ClassAssessmentQuery();
            assessmentQuery.setSearchClassID(trainingClass.getClassID());
            assessmentQuery.setSearchAssessmentTypes(new Integer[] {3, 2});
            assessmentQuery.setSearchState(1);
            List<ClassAssessment> assessmentList = classAssessmentService.listClassAssessment(assessmentQuery);
            if(assessmentList != null && assessmentList.size()>0) {
                ClassAssessment classAssessment = assessmentList.get(0);
                setClassCourseAssessmentState(classAssessment,userID);
                trainingClass.setClassAssessmentBean(classAssessment);
            }
        }
        // The result list is attached to the same query object, so paging fields filled in by the
        // service go back to the client.
        query.setResultList(resultList);
        return new JsonQueryObject<>(query);
    }

    /**
     * Lists the caller's classes in state 7. userCurrentTrainingClass calls the same service
     * method with states 6 and 5, so the two endpoints divide the caller's classes by class state.
     */
    @GetMapping("/userTrainingClass")
    @ApiOperation(value = "分页查询我的班级信息")
    @ApiImplicitParams({ @ApiImplicitParam(name = "searchTrainingClassType", value = "班级类型1：在线,2：面授", paramType = "query"),@ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"), @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name = "searchClassPassState", value = "班级通过状态  1通过   2未通过", paramType = "query") })
    public JsonQueryObject<TrainingClass> listUserTrainingClass(@ApiIgnore TrainingClassQuery<TrainingClass> query,
                                                                @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
        // Any searchClassState sent by the client does not change this array, which is always { 7
        // }.
        query.setSearchClassStates(new Integer[] { 7 });
        query.setSearchUserID(userID);
        List<TrainingClass> resultList = trainingClassPortalService.listUserTrainingClass(query);
        query.setResultList(resultList);
        return new JsonQueryObject<>(query);
    }

    @GetMapping("/userCurrentTrainingClass")
    @ApiOperation(value = "分页查询我的班级信息")
    @ApiImplicitParams({ @ApiImplicitParam(name = "searchTrainingClassType", value = "班级类型1：在线,2：面授", paramType = "query"),
                          @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
                          @ApiImplicitParam(name = "searchClassForeignLanguageName", value = "查询外文班级名称", paramType = "query"),
                          @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
                           @ApiImplicitParam(name = "searchClassPassState", value = "班级通过状态  1通过   2未通过", paramType = "query") })
    public JsonQueryObject<TrainingClass> userCurrentTrainingClass(@ApiIgnore TrainingClassQuery<TrainingClass> query,
                                                                   @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
        // The states differ from listUserTrainingClass only here: { 6, 5 } instead of { 7 }.
        query.setSearchClassStates(new Integer[] { 6, 5 });
        query.setSearchUserID(userID);
        List<TrainingClass> resultList = trainingClassPortalService.listUserTrainingClass(query);
        query.setResultList(resultList);
        return new JsonQueryObject<>(query);
    }

    /**
     * Returns one class decorated for the caller. An unknown classID gives a success response with
     * no data. If the stored assessment-progress JSON is malformed, the exception escapes this
     * endpoint.
     */
    @ApiOperation("根据班级信息ID查询班级信息信息")
    @ApiImplicitParams({ @ApiImplicitParam(name = "classID", value = "班级信息ID", paramType = "path") })
    @GetMapping("/{classID}")
    public JsonObject<TrainingClass> getTrainingClass(@PathVariable("classID") String classID,
                                                      @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
        if(trainingClass == null){
            return new JsonSuccessObject();
        }

        // When the caller is enrolled, the enrolment state is copied. For states 2 and 7, which
        // listTrainingClass's parameter docs describe as audit not passed, the flow details under
        // key trainingClassUserAudit are attached so the reason can be shown.
        ClassUser classUser = classUserService.getClassUser(classID, userID);
        if(classUser != null){
            trainingClass.setClassUserState(classUser.getClassUserState());
            if(classUser.getClassUserState() == 2 || classUser.getClassUserState() == 7){
                FeignListDate<FsmFlowdetail> feignListDate = msFsmFeignClient.listFsmFlowdetail("trainingClassUserAudit",classUser.getClassUserID());
                trainingClass.setClassUserAuditInfo(feignListDate.getData());
            }
        }

        //查询主办/承办单位
        if(trainingClass.getHostUnit() != null && !trainingClass.getHostUnit().equals("")){
            // Host and co-unit fields store comma-separated organisation IDs. For example, "a,b"
            // is split into two IDs, and handleOrg returns their names joined by commas. Empty
            // fields are left as they are.
            trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
        }
        if(trainingClass.getCoUnit() != null && !trainingClass.getCoUnit().equals("")){
            trainingClass.setCoUnitName(handleOrg(trainingClass.getCoUnit().split(",")));
        }

        //结业证书数量
        FeignListDate<StuCertificate> feignListDate = certificateFeignClient.listExamCertificate(userID, classID,null);
        // The number of certificates returned for this user and class becomes stuCertNum.
        List<StuCertificate> stuCertList = feignListDate.getData();
        trainingClass.setStuCertNum(stuCertList.size());

        // For face-to-face classes with trainingOrg "1", trainingOrgName holds comma-separated
        // organisation IDs. They are moved into trainingOrgID first and the name field is then
        // overwritten with the resolved names, so these two steps must stay in this order.
        if(trainingClass instanceof TrainingClassFace){
            TrainingClassFace trainingClassFace = (TrainingClassFace)trainingClass;
            //查询培训机构
            if("1".equals(trainingClassFace.getTrainingOrg()) && trainingClassFace.getTrainingOrgName() != null && !trainingClassFace.getTrainingOrgName().equals("")){
                trainingClassFace.setTrainingOrgID(trainingClassFace.getTrainingOrgName().split(","));
                trainingClassFace.setTrainingOrgName(handleOrg(trainingClassFace.getTrainingOrgID()));
            }
        }

        if(trainingClass instanceof TrainingClassOnLine){
            //查询班级归属人
            TrainingClassOnLine trainingClassOnLine = (TrainingClassOnLine) trainingClass;
            // The class manager field holds comma-separated user IDs. Their names are looked up
            // and joined with commas, in the order the remote call returns them.
            if(trainingClassOnLine.getClassManager() != null && !trainingClassOnLine.getClassManager().equals("")){
                FeignListDate<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrg(trainingClassOnLine.getClassManager().split(","));
                if(userOrgInfoData.getData() != null){
                    List<String> userName = new ArrayList<>();
                    for(UserOrgInfo userOrgInfo : userOrgInfoData.getData()){
                        userName.add(userOrgInfo.getName());
                    }
                    trainingClassOnLine.setClassManagerName(StringUtils.join(userName,","));
                }
            }
            //查询课程数量
            Integer courseNum = onlineCourseService.getClassCourseNum(trainingClassOnLine.getClassID());
            trainingClassOnLine.setClassCourseNum(courseNum);

            //在线培训班评估项
            //1、查询评估项基础配置数据
            List<ClassAsses> classAssesList = classAssesService.getClassAsses(classID);
            Map<Integer,Map<String,String>> classAssesMap = new HashMap();
            for(ClassAsses classAsses : classAssesList){
                if(classAssesMap.containsKey(classAsses.getAssesType())){
                    classAssesMap.get(classAsses.getAssesType()).put(classAsses.getFieldCode(),classAsses.getFieldValue());
                }else{
                    classAssesMap.put(classAsses.getAssesType(), new HashMap<>());
                    classAssesMap.get(classAsses.getAssesType()).put(classAsses.getFieldCode(),classAsses.getFieldValue());
                }
            }

            //2、查询个人评估项进度信息
            Map<String, String> userAssessment = new HashMap();
            // assessmentProgress on the enrolment is a JSON object with string values. It is
            // parsed with Jackson only when present and non-empty; otherwise an empty map is
            // returned in its place.
            if(classUser != null && classUser.getAssessmentProgress() != null && !classUser.getAssessmentProgress().equals("")){
                ObjectMapper mapper = new ObjectMapper();
                userAssessment = mapper.readValue(classUser.getAssessmentProgress(), new TypeReference<Map<String, String>>() {});
            }

            // The user's progress and the grouped configuration are returned together in one map
            // under the keys assessmentProgress and classassessment.
            Map<String, Object> classAssessment = new HashMap<>();
            classAssessment.put("assessmentProgress", userAssessment);
            classAssessment.put("classassessment", classAssesMap);
            trainingClassOnLine.setClassAssessment(classAssessment);
        }

        //报名人数
        Integer userClassNum = classUserService.getClassUserNum(classID);
        trainingClass.setReportedUserNum(userClassNum);

        // Non-online classes get their assessment only from this block; online classes get both
        // the assesType map above and this first active type 3 or 2 assessment.
        ClassAssessmentQuery assessmentQuery = new ClassAssessmentQuery();
        assessmentQuery.setSearchClassID(trainingClass.getClassID());
        assessmentQuery.setSearchAssessmentTypes(new Integer[] {3, 2});
        assessmentQuery.setSearchState(1);
        List<ClassAssessment> assessmentList = classAssessmentService.listClassAssessment(assessmentQuery);
        if(assessmentList != null && assessmentList.size()>0) {
            ClassAssessment classAssessment = assessmentList.get(0);
            setClassCourseAssessmentState(classAssessment,userID);
            trainingClass.setClassAssessmentBean(classAssessment);
        }
        return new JsonSuccessObject(trainingClass);
    }

    /**
     * Resolves organisation IDs to names and joins them with commas; names A and B give "A,B". A
     * null or empty array returns "" without a remote call. The trailing comma is removed only
     * when at least one name was appended.
     */
    private String handleOrg(String[] searchOrgIDs){
        String orgName = "";
        if(searchOrgIDs != null && searchOrgIDs.length > 0){
            FeignListDate<OrgInfo> orgInfoData = msOuserFeignClient.listOrgInfo(searchOrgIDs, -1);
            for(OrgInfo org : orgInfoData.getData()){
                orgName += org.getOrganizationName() + ",";
            }
            if(!orgName.equals("")){
                orgName = orgName.substring(0, orgName.length() - 1);
            }
        }
        return orgName;
    }

    @GetMapping("/weekDayCourseArrangement")
    @ApiOperation(value = "查询周/天课程安排")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "searchWeek", value = "查询第几周", paramType = "query")
    })
    public JsonObject<Map<String, Object>> weekDayCourseArrangement(@ApiIgnore CourseArrangementQuery query) {
        Map<String, Object> map = new HashMap<>();
        try {
            // The service returns a map whose courseArrangementModel entry holds one model per
            // day, each with am, pm and night lists.
            map = courseArrangementService.getWeekDayCourseArrangement(query);
            List<CourseArrangementModel> resultList = (List<CourseArrangementModel>) map.get("courseArrangementModel");
            // An empty am, pm or night list gets one blank CourseArrangement, so every slot list
            // in the response has at least one entry. Any exception in this block, including a
            // missing model list, is reported as "班级不存在" (class does not exist).
            for (CourseArrangementModel model : resultList){
                if(model.getAm().size() == 0){
                    model.getAm().add(new CourseArrangement());
                }
                if(model.getPm().size() == 0){
                    model.getPm().add(new CourseArrangement());
                }
                if(model.getNight().size() == 0){
                    model.getNight().add(new CourseArrangement());
                }
            }
        } catch (Exception e) {
            return (JsonObject) new JsonErrorObject("班级不存在");
        }
        return new JsonSuccessObject(map);
    }

    @GetMapping("/allCourseArrangementDay")
    @ApiOperation(value = "查询班级上课日期")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
                        @ApiImplicitParam(name = "searchTrainingMonth", value = "查询月份：2019-04", paramType = "query")})
    public JsonObject<List<Date>> allCourseArrangementDay(@ApiIgnore CourseArrangementQuery query) throws Exception {

        // Turns a yyyy-MM month into a full date range. The parsed month is set to day 1 at
        // 00:00:00.000, and the end is set to getActualMaximum(DAY_OF_MONTH) at 23:59:59.999. A
        // 30-day month therefore ends on day 30, and February gets 28 or 29 as the calendar gives
        // it.
        if(query.getSearchTrainingMonth() != null && !query.getSearchTrainingMonth().equals("")){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(query.getSearchTrainingMonth()));
            c.set(Calendar.DATE, 1);
            query.setSearchTrainingDateStart(DateUtil.changeDate0H0m0s0ms(c.getTime()));
            c.set(Calendar.DATE, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            query.setSearchTrainingDateEnd(DateUtil.changeDate23H59m59s999ms(c.getTime()));
        }
        List<Date> resultList = new ArrayList<>();

        // With a blank class ID no lookup happens and the endpoint returns an empty list.
        if(StringUtils.isNotBlank(query.getSearchClassID())){
            query.setPageSize(-1);
            // Page size -1 is set on this query before the whole schedule of the class is fetched.
            List<CourseArrangement> arrangementList = courseArrangementService.listCourseArrangement(query);
            for (CourseArrangement arrangement : arrangementList){
                resultList.add(arrangement.getTrainingDate());
            }
            // The HashSet removes duplicate dates, so one date appears once however many
            // arrangements fall on it. The output does not keep the stored order.
            Set<Date> set = new HashSet<>(resultList);
            resultList.clear();
            //时间转换 拼装日期和时间,赋值时,分,秒
            String s = new SimpleDateFormat("HH:mm:ss").format(new Date());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Null dates are dropped before formatting, because SimpleDateFormat.format would
            // throw on them.
            set.remove(null);
            set.forEach(item -> {
                try {
                    resultList.add(sdf_1.parse(sdf.format(item) + " " + s));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        return new JsonSuccessObject(resultList);
    }


    @GetMapping("/courseArrangementDay")
    @ApiOperation(value = "查询当天课程安排")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "searchTrainingDate", value = "课程日期", paramType = "query"),
            @ApiImplicitParam(name = "searchTimeZone", value = "searchTimeZone", paramType = "query")
    })
    public JsonQueryObject<CourseArrangement> courseArrangementDay(HttpServletRequest request,@ApiIgnore CourseArrangementQuery query,
                                                                   @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {

        //时间类型转化
        SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // sdf2 gives the yyyy-MM-dd day key used to match arrangements against searchTrainingDate,
        // and sdf3 parses HH:mm start times in the sort below.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");

        // A fresh query carries only the class ID, so the whole schedule is loaded whatever date
        // filters the request had. The date filter is applied later, in memory.
        CourseArrangementQuery cquery = new CourseArrangementQuery();
        cquery.setPageSize(-1);
        cquery.setSearchClassID(query.getSearchClassID());

        List<CourseArrangement> courseArrangements = courseArrangementService.listCourseArrangementInfo(cquery);
        // States are computed from the stored date and HH:mm times before handleTime rewrites them
        // into the target zone. Every arrangement of the class is enriched, including days that
        // the date filter then drops, so side effects such as saved questionnaire results happen
        // for all of them.
        handleCourseArrangement(courseArrangements, query.getSearchClassID(), userID);
        //处理时间类型转换
        handleTime(courseArrangements, query.getSearchTimeZone());

        List<CourseArrangement> resultList = new ArrayList<>();
        //判断查询时间条件是否为空获取当前日期内的课程安排
        if(query.getSearchTrainingDate() != null){
            Date date = query.getSearchTrainingDate();
            for (CourseArrangement item : courseArrangements) {
                if (sdf2.format(date).equals(sdf2.format(item.getTrainingDate()))) {
                    resultList.add(item);
                }
            }
        }else{
            resultList.addAll(courseArrangements);
        }

        //按课程安排日期、开始时间和课程顺序进行排序
        resultList.sort((o1, o2) -> {
            if(o1.getTrainingDate()!=null && o2.getTrainingDate() !=null) {
                int l = o1.getTrainingDate().compareTo(o2.getTrainingDate());
                if(l!=0) {
                    return l;
                }
                if (StringUtils.isNotBlank(o1.getStartTime())&&StringUtils.isNotBlank(o2.getStartTime())) {
                    try {
                        return sdf3.parse(o1.getStartTime()).compareTo(sdf3.parse(o2.getStartTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        throw new RuntimeException("列表数据日期转换失败");
                    }
                }else if (StringUtils.isBlank(o1.getStartTime()) && StringUtils.isNotBlank(o2.getStartTime())) {
                    return -1;
                }else if (StringUtils.isNotBlank(o1.getStartTime()) && StringUtils.isBlank(o2.getStartTime())) {
                    return 1;
                }else if (o1.getCourseSectionSer() == null){
                    return 1;
                }else if (o2.getCourseSectionSer()==null){
                    return -1;
                }
                return o1.getCourseSectionSer() - o2.getCourseSectionSer();
            }
            return 0;
        });
        // The count is the full filtered size, because this endpoint returns every match without
        // paging.
        query.setCount(resultList.size());
        query.setResultList(resultList);
        return new JsonQueryObject<>(query);
    }

    /**
     * Converts each arrangement's start and end from offset "+8" into the given zone with
     * TimeUtil.timeZoneTransfer and then reassigns its slot. A null or blank zone leaves the list
     * untouched. The three boundary times are parsed once per call; a parse failure is only logged
     * and leaves them null.
     */
    private void handleTime(List<CourseArrangement> resultList,String zone) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");
        Date amDate = null;
        Date pmDate = null;
        Date nightDate = null;
        try {
            amDate = sdf3.parse(amEndHour);
            pmDate = sdf3.parse(pmEndHour);
            nightDate = sdf3.parse(nightEndHour);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (org.springframework.util.StringUtils.hasText(zone)) {
            for (CourseArrangement item : resultList) {
                Date trainingDate = item.getTrainingDate();
                // Arrangements with no start time first get default times from their slot, so they
                // can be converted as well. getTimeSlot clears those times again afterwards
                // through noTimeFlag.
                getTimeSlotWithNoTime(item);
                String startTime = item.getStartTime();
                String endTime = item.getEndTime();
                if(startTime!=null) {
                    // Inputs are built as "day HH:mm:00"; for example, start 09:30 on day D
                    // becomes "D 09:30:00", and the converted string is parsed back with the
                    // yyyy-MM-dd HH:mm:ss pattern.
                    String st =TimeUtil.timeZoneTransfer(sdf2.format(trainingDate) +" "+startTime + ":00", "+8", zone);
                    String et =TimeUtil.timeZoneTransfer(sdf2.format(trainingDate) +" "+endTime + ":00", "+8", zone);
                    try {
                        // The converted start is cut to midnight and then shifted by (8 − zone)
                        // hours. For zone "9", (8 − 9) × 3,600,000 = −3,600,000 ms, so
                        // trainingDate becomes one hour before the converted midnight. A
                        // non-numeric zone throws NumberFormatException, which this catch does not
                        // handle.
                        Date date = DateUtil.changeDate0H0m0s0ms(sdf.parse(st));
                        long current = date.getTime()+new Double((8D - Double.parseDouble(zone)) * 3600d * 1000d).longValue();
                        item.setTrainingDate(new Date(current));
                        // Start and end are rewritten as HH:mm in the target zone, and the slot is
                        // then recomputed from the new start.
                        item.setStartTime(sdf3.format(sdf.parse(st)));
                        item.setEndTime(sdf3.format(sdf.parse(et)));
                        getTimeSlot(item, amDate, pmDate, nightDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Puts the HH:mm start into a slot. From the night boundary up to, but not including, the am
     * boundary is AM; from am up to pm is PM; anything else is Night. With boundaries am 12:00, pm
     * 18:00 and night 06:00, a start of 09:00 is AM, 13:00 is PM and 05:00 or 19:00 is Night.
     */
    public void getTimeSlot(CourseArrangement courseArrangement, Date amDate, Date pmDate, Date nightDate){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String startTime = courseArrangement.getStartTime();
        // A null or empty start leaves the existing slot unchanged, and no parsing takes place.
        if(!org.springframework.util.StringUtils.isEmpty(startTime)) {
            try {
                Date startDate = sdf.parse(startTime);
                if ((startDate.compareTo(nightDate) >= 0) && (startDate.compareTo(amDate) < 0)) {
                    courseArrangement.setTimeSlot("AM");
                } else if ((startDate.compareTo(amDate) >= 0) && (startDate.compareTo(pmDate) < 0)) {
                    courseArrangement.setTimeSlot("PM");
                } else {
                    courseArrangement.setTimeSlot("Night");
                }
                // Placeholder times that getTimeSlotWithNoTime filled in (noTimeFlag 1) are
                // cleared once the slot is known, so the client gets only the slot for such rows.
                if(courseArrangement.getNoTimeFlag()!=null&&courseArrangement.getNoTimeFlag()==1) {
                    courseArrangement.setStartTime(null);
                    courseArrangement.setEndTime(null);
                }
            }catch (ParseException e) {
                e.printStackTrace();
                // An unparsable start aborts the calling request with a RuntimeException, because
                // nothing above catches it.
                throw new RuntimeException("日期转换错误");
            }
        }
    }

    /**
     * For an arrangement with no start time, fills start and end from the boundaries of its slot
     * and sets noTimeFlag to 1. AM runs from night to am, PM from am to pm, and Night from pm to
     * night. The character '0' is concatenated before the night value, so "6:00" becomes "06:00".
     * A null or unknown slot leaves the row as it is.
     */
    public void getTimeSlotWithNoTime(CourseArrangement courseArrangement){
        if(org.springframework.util.StringUtils.isEmpty(courseArrangement.getStartTime())) {
            String timeSlot = courseArrangement.getTimeSlot();
            if("AM".equals(timeSlot)) {
                courseArrangement.setNoTimeFlag(1);
                courseArrangement.setStartTime('0'+nightEndHour);
                courseArrangement.setEndTime(amEndHour);
            }else if("PM".equals(timeSlot)) {
                courseArrangement.setNoTimeFlag(1);
                courseArrangement.setStartTime(amEndHour);
                courseArrangement.setEndTime(pmEndHour);
            }else if("Night".equals(timeSlot)) {
                courseArrangement.setNoTimeFlag(1);
                courseArrangement.setStartTime(pmEndHour);
                courseArrangement.setEndTime('0' + nightEndHour);
            }
        }
    }

    /**
     * Overload that loads arrangements using the caller's own query, including its date, and then
     * enriches them for the user. courseArrangementDayNew calls it once per requested date.
     */
    protected List<CourseArrangement> handleCourseArrangement(CourseArrangementQuery query,String userID) throws Exception {
        List<CourseArrangement> resultList = courseArrangementService.listCourseArrangement(query);
        handleCourseArrangement(resultList, query.getSearchClassID(), userID);
        return resultList;
    }

    protected List<CourseArrangement> handleCourseArrangement(List<CourseArrangement> resultList,String classID,String userID) throws Exception {
        // livePublic rows are renamed to live before the switch, so both types take one branch and
        // the client sees the same type for both.
        resultList.forEach(item -> {
            if("livePublic".equals(item.getType())) {
                item.setType("live");
            }
        });
        // Only the first account record is used; its email gives the zak value appended to every
        // live meeting's join URL. If the lookup returns an empty list, get(0) throws and the
        // whole request fails, even when there are no live rows.
        FeignListDate<UserOrgInfo> feignListDate = basicFeignClient.listZhumuUser(new String[] {userID});
        List<UserOrgInfo> data = feignListDate.getData();
        UserOrgInfo userOrgInfo = data.get(0);
        String zak = MeetingUtil.getZak(userOrgInfo.getZcodeEmail());

        // Looked up once for the whole list. It is used only by "work" rows, and a null enrolment
        // leaves their submit state unset.
        ClassUser classUser = classUserService.getClassUser(classID, userID);
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (CourseArrangement courseArrangement : resultList) {
            String type = courseArrangement.getType();
            // The switch is on a String, so a null type throws NullPointerException. Types not
            // listed fall to default, and the assessment step after the switch still runs for
            // them.
            switch (type) {
                case "course":
                    // State "1" means the start is still ahead, "3" means the end has passed, and
                    // "2" means otherwise. The end is read at second :59, so a course ending 10:30
                    // still counts as "2" at 10:30:45. Rows without a start time keep their state
                    // and submit state unset.
                    if(courseArrangement.getStartTime() != null) {
                        Date startTime = sdf_1.parse(sdf.format(courseArrangement.getTrainingDate()) + " " + courseArrangement.getStartTime() + ":00");
                        Date endTime = sdf_1.parse(sdf.format(courseArrangement.getTrainingDate()) + " " + courseArrangement.getEndTime() + ":59");
                        courseArrangement.setState("2");
                        if (startTime.getTime() > now.getTime()) {
                            courseArrangement.setState("1");
                        } else if (endTime.getTime() < now.getTime()) {
                            courseArrangement.setState("3");
                        }
                        courseArrangement.setSubmitState(2);
                    }
                    break;
                case "lecture":
                    // submitState is 1 unless the user has a course record for this face course in
                    // the class; in that case it is 2 and that record's learning progress is
                    // copied.
                    List<PcUserCourse> pcUserCourses = userCourseService.listClassUserInfo(new String[]{courseArrangement.getFaceCourseID()}, userID, classID);
                    courseArrangement.setSubmitState(1);
                    if (pcUserCourses != null && !pcUserCourses.isEmpty()) {
                        courseArrangement.setLearningProgress(pcUserCourses.get(0).getLearningProgress());
                        courseArrangement.setSubmitState(2);
                    }
                    courseArrangement.setBusinessId(courseArrangement.getFaceCourseID());
                    break;
                case "live":
                case "livePublic":
                    Meeting meeting = meetingService.getMeeting(courseArrangement.getFaceCourseID());
                    courseArrangement.setState("2");
                    // Meeting state "nostart" gives "1", "end" gives "3", and any other value
                    // gives "2". submitState is 2 when the user has a meeting-user row for this
                    // meeting, otherwise 1.
                    if ("nostart".equals(meeting.getState())) {
                        courseArrangement.setState("1");
                    } else if ("end".equals(meeting.getState())) {
                        courseArrangement.setState("3");
                    }
                    MeetingUserQuery mquery = new MeetingUserQuery();
                    mquery.setSearchUserID(userID);
                    mquery.setSearchMeetingID(meeting.getId());
                    List<MeetingUser> meetingUsers = meetingService.listMeetingUser(mquery);
                    if (meetingUsers != null && !meetingUsers.isEmpty()) {
                        courseArrangement.setSubmitState(2);
                    } else {
                        courseArrangement.setSubmitState(1);
                    }
                    // The join URL is extended with "?zak=" and the caller's value, and the whole
                    // meeting object goes to the client as businessObj.
                    meeting.setJoinUrl(meeting.getJoinUrl()+"?zak="+zak);
                    courseArrangement.setBusinessObj(meeting);
                    break;
                case "work":
                    KClassHomework classHomework = kClassHomeworkService.getKClassHomework(courseArrangement.getFaceCourseID());
                    Date startTime = classHomework.getStartDate();
                    Date endTime = classHomework.getEndDate();
                    courseArrangement.setState("2");
                    // Homework uses its own start and end dates, compared with the same now as the
                    // other types, to give the same "1", "2" and "3" states.
                    if (startTime.getTime() > now.getTime()) {
                        courseArrangement.setState("1");
                    } else if (endTime.getTime() < now.getTime()) {
                        courseArrangement.setState("3");
                    }
                    if(classUser!=null) {
                        KClassUserHomeworkQuery userQuery = new KClassUserHomeworkQuery();
                        userQuery.setSearchClassHomeworkID(courseArrangement.getFaceCourseID());
                        userQuery.setSearchClassUserIDs(new String[]{classUser.getClassUserID()});
                        List<KClassUserHomework> userHomework = kClassUserHomeworkService.listPortalKClassUserHomework(userQuery);
                        if (userHomework.size() > 0) {
                            // The stored homework state string is parsed and increased by one, so
                            // state "1" gives submitState 2. With no homework row the submit state
                            // stays unset.
                            courseArrangement.setSubmitState(new Integer(userHomework.get(0).getUserHomeworkState()) + 1);
                        }
                    }
                    courseArrangement.setBusinessId(courseArrangement.getFaceCourseID());
                    break;
                case "assessment":
                    ClassAssessment classAssessment = classAssessmentService.getClassAssessment(courseArrangement.getFaceCourseID());
                    // The questionnaire ID becomes businessId. State starts at "2", becomes "1"
                    // before the begin date, and becomes "3" after the end date. The end check
                    // runs last, so it wins if both hold.
                    if(classAssessment != null && classAssessment.getQuestionnaireID() != null) {
                        courseArrangement.setBusinessId(classAssessment.getQuestionnaireID());
                        Questionnaire questionnaire = questionnaireBasicService.getQuestionnaireBasicInfo(classAssessment.getQuestionnaireID());
                        Date date = new Date();
                        courseArrangement.setState("2");
                        if (questionnaire.getBeginDate() != null && questionnaire.getBeginDate().after(date)) {
                            courseArrangement.setState("1");
                        }
                        if (questionnaire.getEndDate() != null && questionnaire.getEndDate().before(date)) {
                            courseArrangement.setState("3");
                        }
                        //当前用户问卷答卷状态信息
                        QuestionnaireResult questionnaireResult = questionnaireBasicService.getQuestionnaireResult(classAssessment.getQuestionnaireID(), userID);
                        // When the user has no result for this questionnaire, an unsubmitted one
                        // (submitState 1) is saved first, so the row always reports a submit state
                        // and the record exists afterwards.
                        if (questionnaireResult == null) {
                            questionnaireResult = new QuestionnaireResult();
                            questionnaireResult.setUserID(userID);
                            questionnaireResult.setQuestionnaireID(classAssessment.getQuestionnaireID());
                            questionnaireResult.setSubmitState(1);
                            questionnaireService.saveResult(questionnaireResult);
                        }
                        courseArrangement.setSubmitState(questionnaireResult.getSubmitState());
                    }
                    break;
                case "questionnaire":
                    ClassQuestionnaire classQuestionnaire = classQuestionnaireService.getClassQuestionnaire(courseArrangement.getFaceCourseID());
                    if(classQuestionnaire != null && classQuestionnaire.getQuestionnaireID() != null) {
                        // Same rules as the assessment branch, but the result is read before the
                        // state checks. businessId is set only when a linked questionnaire exists,
                        // and is set after the missing-result record is saved.
                        Questionnaire questionnaire = questionnaireBasicService.getQuestionnaireBasicInfo(classQuestionnaire.getQuestionnaireID());
                        QuestionnaireResult questionnaireResult = questionnaireBasicService.getQuestionnaireResult(classQuestionnaire.getQuestionnaireID(), userID);
                        Date date = new Date();
                        courseArrangement.setState("2");
                        if (questionnaire.getBeginDate() != null && questionnaire.getBeginDate().after(date)) {
                            courseArrangement.setState("1");
                        }
                        if (questionnaire.getEndDate() != null && questionnaire.getEndDate().before(date)) {
                            courseArrangement.setState("3");
                        }
                        if (questionnaireResult == null) {
                            questionnaireResult = new QuestionnaireResult();
                            questionnaireResult.setUserID(userID);
                            questionnaireResult.setQuestionnaireID(classQuestionnaire.getQuestionnaireID());
                            questionnaireResult.setSubmitState(1);
                            questionnaireService.saveResult(questionnaireResult);
                        }
                        courseArrangement.setSubmitState(questionnaireResult.getSubmitState());
                        courseArrangement.setBusinessId(classQuestionnaire.getQuestionnaireID());
                    }
                    break;
                default:
                    break;
            }
            // Every arrangement, whatever its type, then gets its first active per-course
            // assessment. For type 6 that assessment's state depends on the state computed above.
            setClassCourseAssessment(courseArrangement,userID);
        }
        return resultList;
    }

    /**
     * Finds the first active assessment for this arrangement's class and class course and sets the
     * user's state on it. For type 6 the state is then replaced from the arrangement: 1 by
     * default, 2 once the arrangement's state is "3", and 3 once the assessment's own end date has
     * passed.
     */
    private void setClassCourseAssessment(CourseArrangement courseArrangement,String userID){
        ClassAssessmentQuery assessmentQuery = new ClassAssessmentQuery();
        assessmentQuery.setSearchClassID(courseArrangement.getClassID());
        assessmentQuery.setSearchClassCourseID(courseArrangement.getClassCourseID());
        assessmentQuery.setSearchState(1);
        List<ClassAssessment> assessmentList = classAssessmentService.listClassAssessment(assessmentQuery);
        if(assessmentList != null && assessmentList.size()>0) {
            ClassAssessment classAssessment = assessmentList.get(0);
            setClassCourseAssessmentState(classAssessment,userID);

            if(6 == classAssessment.getAssessmentType()){
                classAssessment.setAssessmentState(1);
                if("3".equals(courseArrangement.getState())){
                    classAssessment.setAssessmentState(2);
                }
                if(classAssessment.getEndDate() != null && classAssessment.getEndDate().before(new Date())){
                    classAssessment.setAssessmentState(3);
                }
            }

            courseArrangement.setClassAssessment(classAssessment);
        }
    }

    /**
     * Sets assessmentState and submit data on one assessment for one user. Type 7 gets 2 if the
     * user has a user-course record for its face course with source type 2 and this class,
     * otherwise 1. Other types get 1 before the start date and 2 after it, and 2 when no start
     * date is set.
     */
    private void setClassCourseAssessmentState(ClassAssessment classAssessment,String userID){
        Date date = new Date();
        if(7 == classAssessment.getAssessmentType()){

            UserCourseQuery userCourseQuery = new UserCourseQuery();
            userCourseQuery.setSearchCourseID(classAssessment.getFaceCourseId());
            userCourseQuery.setSearchUserID(userID);
            userCourseQuery.setSearchSourceType(2);
            userCourseQuery.setSearchSourceID(classAssessment.getClassID());
            List<UserCourse> userCourseList = userCourseService.listUserCourse(userCourseQuery);

            if(userCourseList != null && userCourseList.size()>0){
                classAssessment.setAssessmentState(2);
            }else{
                classAssessment.setAssessmentState(1);
            }

        }else{
            classAssessment.setAssessmentState(2);
            if(classAssessment.getStartDate() != null && classAssessment.getStartDate().after(date)) {
                classAssessment.setAssessmentState(1);
            }
        }
        // A passed end date forces state 3 for every assessment type, overriding both branches
        // above.
        if(classAssessment.getEndDate() != null && classAssessment.getEndDate().before(date)) {
            classAssessment.setAssessmentState(3);
        }

        // Only the first answer record returned for this user and questionnaire supplies the
        // submit state and date.
        FeignListDate<Question> feignListDate = msQuestionnaireFeignClient.listQuestionnaireResult(new String[] {userID}, new String[] {classAssessment.getQuestionnaireID()});
        List<Question> questionnaireResultList = feignListDate.getData();
        if(questionnaireResultList.size() > 0){
            Question questionnaireResult = questionnaireResultList.get(0);
            classAssessment.setSubmitState(questionnaireResult.getSubmitState());
            classAssessment.setSubmitDate(questionnaireResult.getSubmitDate());
        }else{
            //没有答卷记录时，创建一条未提交的答卷记录
            QuestionnaireResult qr = new QuestionnaireResult();
            qr.setUserID(userID);
            qr.setQuestionnaireID(classAssessment.getQuestionnaireID());
            qr.setSubmitState(1);
            questionnaireService.saveResult(qr);
            classAssessment.setSubmitState(qr.getSubmitState());
            classAssessment.setSubmitDate(qr.getSubmitDate());
        }
    }

    @GetMapping("/listToDoAssessment")
    @ApiOperation(value = "查询待评估列表")
    public JsonObject<Object> listToDoAssessment(
                                                 @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID ) throws Exception {
        // Delegates entirely to the portal service; the returned assessments are sent unchanged.
        List<ClassAssessment> result = trainingClassPortalService.listToDo(userID);
        return new JsonSuccessObject(result);
    }

    @GetMapping("/courseArrangementDayNew")
    @ApiOperation(value = "查询当天课程安排")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "searchTrainingDate", value = "课程日期", paramType = "query")
    })
    public JsonObject<Object> courseArrangementDayNew(@ApiIgnore CourseArrangementQuery query,
                                                      @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
        // Page size is set once, and the same query object is then reused, with its date
        // overwritten on each pass.
        query.setPageSize(-1);
        //定义大map去装所有的时间节点信息
        Map<Date,List<CourseArrangement>> map = new HashMap<>();
        //按每个日期查询课程安排放入map
        for(Date searchTrainingDate : query.getSearchTrainingDates()){
            query.setSearchTrainingDate(searchTrainingDate);
            List<CourseArrangement> resultList = handleCourseArrangement(query, userID);

            map.put(searchTrainingDate,resultList);
        }

        return new JsonSuccessObject(map);
    }

    /**
     * 从服务中获取班级的教师信息，将面授课程安排表和教师表做关联
     */
    @GetMapping("/listTrainingClassTeacher")
    @ApiOperation(value = "查询班级教师信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")})
    private JsonQueryObject<FaceCourseTeacher> listTrainingClassTeacher(@RequestParam(value = "classID", required = true) String classID, @ApiIgnore FaceCourseTeacherQuery query) {
        // Collects teacher IDs from the class's arrangements; an ID is added once for each
        // arrangement that carries it. Arrangements with only a free-text teacher name become
        // name-only FaceCourseTeacher entries, appended after the looked-up teachers.
        CourseArrangementQuery courseArrangementQuery = new CourseArrangementQuery();
        courseArrangementQuery.setSearchClassID(classID);
        courseArrangementQuery.setPageSize(-1);
        List<CourseArrangement> courseArrangementList= courseArrangementService.listCourseArrangement(courseArrangementQuery);
        List<String> teacherIdList = new ArrayList<>();
        List<FaceCourseTeacher> teacherList = new ArrayList<>();
        Map<String ,String[]> courseMap = new HashMap<>();
        String [] courseNames;
        for(CourseArrangement courseArrangement : courseArrangementList){
            if(courseArrangement.getTeacherID() != null && !courseArrangement.getTeacherID().equals("")){
                teacherIdList.add(courseArrangement.getTeacherID());
            }else if(courseArrangement.getTeacherName() != null && !courseArrangement.getTeacherName().equals("")) {
                FaceCourseTeacher faceCourseTeacher = new FaceCourseTeacher();
                faceCourseTeacher.setTeacherName(courseArrangement.getTeacherName());
                teacherList.add(faceCourseTeacher);
            }
        }

        // When no arrangement has a teacher ID, the query is returned with no result list, and the
        // name-only entries collected above are not included.
        if(!teacherIdList.isEmpty()){
            query.setSearchCourseTeacherIDs(teacherIdList.toArray(new String[0]));
            query.setPageSize(-1);
            List<FaceCourseTeacher> courseTeacherList = faceCourseService.listFaceCourseTeacher(query);
            // Description and position come from the first TeacherModel whose userId matches the
            // teacher's user ID. A teacher with no match gets the null values of an empty
            // TeacherModel.
            String[] courseTeacherIds = courseTeacherList.stream().map(FaceCourseTeacher::getTeacherUserID).toArray(String[]::new);
            FeignListDate<TeacherModel> teacherData = msOuserFeignClient.listTeacherByID(courseTeacherIds);
            if(teacherData.getData()!=null) {
                List<TeacherModel> teacherInfoList = teacherData.getData();
                if (!teacherInfoList.isEmpty()) {
                    courseTeacherList.stream().forEach(item -> {
                        Optional<TeacherModel> optional = teacherInfoList.stream().filter(teacher -> teacher.getUserId().equals(item.getTeacherUserID())).findFirst();
                        item.setTeacherDesc(optional.orElse(new TeacherModel()).getTeacherDesc());
                        item.setTeacherPosition(optional.orElse(new TeacherModel()).getPosition());
                    });
                }
            }
            // Builds a map from teacherUserID to the course names the teacher teaches, growing the
            // array by one slot for each matching arrangement. A teacher on arrangements for
            // courses X and Y ends with [X, Y], and a course scheduled twice adds its name twice.
            for(FaceCourseTeacher faceCourseTeacher : courseTeacherList){
                for(CourseArrangement courseArrangement : courseArrangementList){
                    if(faceCourseTeacher.getFaceCourseID().equals(courseArrangement.getFaceCourseID())){
                        if(courseMap.get(faceCourseTeacher.getTeacherUserID()) != null){
                            courseNames = courseMap.get(faceCourseTeacher.getTeacherUserID());
                            String[] courseNameList = new String[courseNames.length + 1];
                            //复制原数组并追加课程名称
                            System.arraycopy(courseNames, 0, courseNameList, 0, courseNames.length);
                            courseNameList[courseNames.length] = courseArrangement.getFaceCourseName();
                            courseMap.put(faceCourseTeacher.getTeacherUserID(), courseNameList);
                        }else{
                            courseNames = new String[] { courseArrangement.getFaceCourseName()};
                            courseMap.put(faceCourseTeacher.getTeacherUserID(),courseNames);
                        }
                    }
                }
            }
            // The teacher rows returned come from a second lookup with the same ID filter. Each
            // gets its course names from courseMap by teacherUserID, or null when none matched
            // above.
            List<FaceCourseTeacher> resultList = faceCourseService.listFaceTeacher(query);

            for(FaceCourseTeacher faceCourseTeacher : resultList){
                faceCourseTeacher.setCourseArrangeList(courseMap.get(faceCourseTeacher.getTeacherUserID()));
            }
            resultList.addAll(teacherList);
            query.setResultList(resultList);
        }
        // The query object itself is the response body, carrying whatever result list and paging
        // fields were set above.
        return new JsonQueryObject((Query) query);
    }

    @GetMapping("/listTrainingClassNotify")
    @ApiOperation(value = "班级通知")
    @ApiImplicitParams({@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")})
    private JsonObject<List<NotifyRecord>> listTrainingClassNotify(@RequestParam(value = "classID", required = true) String classID) {
        // Returns the notification records stored under source type SOURCE_CLASS for this class,
        // passing the remote list through unchanged.
        FeignListDate<NotifyRecord>  notifyRecordData = msMessageFeignClient.listNotifyRecord("SOURCE_CLASS", classID, -1);
        List<NotifyRecord> resultList = notifyRecordData.getData();
        return new JsonSuccessObject(resultList);
    }

    @GetMapping("/getClassProgress")
    @ApiOperation(value = "获取当前研讨进度")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级id", paramType = "query")
    })
    public JsonObject<ClassProgress> getClassProgress(String classID,@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
        ClassProgress classProgress = null;
        try {
            // Any exception from the service becomes an error response carrying its message
            // instead of propagating.
            classProgress = trainingClassBasicService.getClassProgress(userID,classID);
        } catch (Exception e) {
            return (JsonObject) new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject(classProgress);
    }

    @ApiOperation(value = "查询强制问卷")
    @ApiImplicitParams({ @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")})
    @GetMapping("/getForceQuestionnaire")
    public JsonObject<Object> getForceQuestionnaire(String classID,
                                                    @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID){
        // Delegates entirely to getForceQuestionnaireNew; the list of maps is sent exactly as that
        // service builds it.
        List<Map<String, Object>> forceQuestionnaire = courseArrangementService.getForceQuestionnaireNew(userID,classID);

        return new JsonSuccessObject(forceQuestionnaire);
    }

    @GetMapping("/courseArrangementDayTimeZone")
    @ApiOperation(value = "查询当天课程安排")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "searchTrainingDate", value = "课程日期", paramType = "query"),
            @ApiImplicitParam(name = "searchTrainingDates", value = "课程日期", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "searchTimeZone", value = "时区", paramType = "query")
    })
    public JsonObject<Object> courseArrangementDayTimeZone(@ApiIgnore CourseArrangementQuery query,
                                                      @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) throws Exception {
        //时间类型转化
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Like courseArrangementDay, but trainingDate is left as is: the converted day goes into
        // trainingDateZone, and the rows are grouped under each requested date. Unlike handleTime,
        // there is no check that the zone is set before TimeUtil and parseDouble receive it.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");
        CourseArrangementQuery cquery = new CourseArrangementQuery();
        cquery.setPageSize(-1);
        cquery.setSearchClassID(query.getSearchClassID());
        List<CourseArrangement> courseArrangements = courseArrangementService.listCourseArrangementInfo(cquery);
        //处理所有的课程安排
        handleCourseArrangement(courseArrangements, query.getSearchClassID(), userID);

        //处理时间类型转换
        Date amDate = null;
        Date pmDate = null;
        Date nightDate = null;
        try {
            // Parsed once per request; a failure is only logged and leaves the boundaries null for
            // getTimeSlot.
            amDate = sdf3.parse(amEndHour);
            pmDate = sdf3.parse(pmEndHour);
            nightDate = sdf3.parse(nightEndHour);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        for (CourseArrangement item : courseArrangements) {
            Date trainingDate = item.getTrainingDate();
            // Rows without a start time get slot-based default times here, so they are converted
            // and bucketed like timed rows; getTimeSlot clears those times afterwards.
            getTimeSlotWithNoTime(item);
            String startTime = item.getStartTime();
            String endTime = item.getEndTime();
            if(startTime!=null) {
                String st =TimeUtil.timeZoneTransfer(sdf2.format(trainingDate) +" "+startTime + ":00", "+8", query.getSearchTimeZone());
                String et =TimeUtil.timeZoneTransfer(sdf2.format(trainingDate) +" "+endTime + ":00", "+8", query.getSearchTimeZone());
                try {
                    // trainingDateZone is the day of the converted start. Moving a 23:30 start
                    // from +8 to +9 gives 00:30, so the row is filed under the next day.
                    item.setTrainingDateZone(sdf2.format(sdf.parse(st)));
                    item.setStartTime(sdf3.format(sdf.parse(st)));
                    item.setEndTime(sdf3.format(sdf.parse(et)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Runs outside the try, so the slot is recomputed even when reparsing failed. In
                // that case it uses the start as it was before conversion.
                getTimeSlot(item, amDate, pmDate, nightDate);
            }
        }
        // Each requested date becomes a key shifted by (8 − zone) hours in milliseconds; zone "7"
        // adds 3,600,000. Every requested date gets a list, empty if nothing matches. Rows match
        // when the date's yyyy-MM-dd, in the server's default zone, equals trainingDateZone.
        Map<Long,List<CourseArrangement>> map = new HashMap<>();
        for (Date date : query.getSearchTrainingDates()) {
            long time = date.getTime();
            long current = time+new Double((8D - Double.parseDouble(query.getSearchTimeZone())) * 3600d * 1000d).longValue();
            map.put(current, new ArrayList<>());
            for (CourseArrangement item : courseArrangements) {
                if (sdf2.format(date).equals(item.getTrainingDateZone())) {
                    List<CourseArrangement> caMap = map.get(current);
                    caMap.add(item);
                    map.put(current,caMap);
                }
            }
        }
        return new JsonSuccessObject(map);
    }

    @GetMapping("/getCourseConfig")
    @ApiOperation(value = "查询课程配置")
    public JsonObject getCourseConfig() {
        // Reads the single course configuration stored under the fixed key "1"; the endpoint takes
        // no parameters.
        CourseConfig courseConfig = courseConfigService.getCourseConfig("1");
        return new JsonSuccessObject(courseConfig);
    }
}
