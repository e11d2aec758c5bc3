/*
 * Serves REST endpoints under /workbench/trainingclassonline that create, update, read, list and
 * export training classes, with class type and category fixed to 1 by the two overridden getters
 * that the create and most list paths stamp onto the entity or query. Reads go through the
 * inherited basic service and the online-class service, then are enriched with display names
 * fetched over Feign clients (user names, organization names, dictionary names) before being
 * wrapped in JsonSuccessObject or JsonQueryObject. A certificate section computes, for each
 * enrolled learner, an exam score and homework, assessment and questionnaire participation ratios.
 * Several award endpoints hand issuing to the online-class service, mapping ClassAssesException to
 * its own message and other failures to a generic error. Two export endpoints stream Excel files
 * filled from classpath templates.
 */
package com.belvefen.pd.elearning.classes.classesonline.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentQuery;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Question;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.QuestionnaireJoinExtend;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.AuthUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassEnterOrg;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassEnterPosition;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserProbability;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassOnLine;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.classes.classesbasic.web.TrainingClassBasicController;
import com.belvefen.pd.elearning.classes.classesonline.exception.ClassAssesException;
import com.belvefen.pd.elearning.classes.classesonline.feign.ExamFeignClient;
import com.belvefen.pd.elearning.classes.classesonline.service.TrainingClassOnLineService;
import com.belvefen.pd.elearning.classes.classesonline.web.model.OnLineLearningHourModel;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExam;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExamQuery;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExamService;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkService;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkQuery;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassUserHomeworkService;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaire;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireQuery;
import com.belvefen.pd.elearning.classes.classquestionnaire.service.ClassQuestionnaireService;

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
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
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
 * <p>Description:在线班信息Controller</p>
 */
@RestController
@RequestMapping(value = "/workbench/trainingclassonline")
@Api(tags = "在线班信息")
public class TrainingClassOnLineController extends TrainingClassBasicController {

    /**
     * Questionnaire Feign client used only for listGetQuestionInfo in the certificate listing; the
     * same client type is injected a second time as questionFeign.
     */
    @Autowired
    private MsQuestionnaireFeignClient msQuestionnaireFeignClient;

    /**
     * Online-class service behind every listing here, both exports and all award endpoints;
     * protected so subclasses can reach it.
     */
    @Autowired
    protected TrainingClassOnLineService trainingClassOnLineService;
    /**
     * Supplies the class's questionnaires whose IDs drive the questionnaire participation lookup
     * in listClassUserCert.
     */
    @Autowired
    private ClassQuestionnaireService classQuestionnaireService;

    /**
     * Supplies the class assessments of type 3, whose count is the denominator of the class
     * participation ratio.
     */
    @Autowired
    private ClassAssessmentService classAssessmentService;

    @Autowired
    protected ClassUserService classUserService;

    /**
     * Supplies learner homework rows in state "3", counted per learner for the homework ratio.
     */
    @Autowired
    private KClassUserHomeworkService kClassUserHomeworkService;

    /**
     * Second injection of the questionnaire Feign client, used only for getJoinExtendByQuestion.
     */
    @Autowired
    private MsQuestionnaireFeignClient questionFeign;

    /**
     * Used only to read the TRAINING_TYPE dictionary for the class export.
     */
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;

    /**
     * Supplies the class's homework items in state "2", whose count is the denominator of the
     * homework ratio.
     */
    @Autowired
    private KClassHomeworkService kClassHomeworkService;

    /**
     * Lists the exams attached to a class so that their exam IDs can be sent to the exam service.
     */
    @Autowired
    private ClassExamService classExamService;

    /**
     * Remote exam service asked through getExamMaxScoreExaminee for a learner's score over a set
     * of exam IDs; a null payload is treated as 0 by the caller.
     */
    @Autowired
    private ExamFeignClient examFeignClient;

    /**
     * Category 1 is stamped onto new classes and onto the default, unscoped and export listings in
     * this class; getAllOnlineClass sets no category and the second-level listing uses 2 and 3
     * instead.
     */
    @Override
    protected int getClassCategory() {
        return 1;
    }

    /**
     * Type 1 is written onto new classes, passed to the class-name uniqueness check, and set on
     * every listing query here, including getAllOnlineClass and the second-level listing.
     */
    @Override
    protected int getTrainingClassType() {
        return 1;
    }

    /**
     * Creates a class from request parameters bound into TrainingClassOnLine. The name check runs
     * first, and if it fails nothing is written. If addTrainingClass throws, only its message is
     * returned and no enrolment organizations are saved. The user name header is passed on as
     * received, base64 per its parameter doc, inside AuthUser together with the user ID, scope
     * code and roles.
     */
    @ApiOperation(value = "新增在线班信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "trainingYear", value = "培训年度", paramType = "query"),
            @ApiImplicitParam(name = "trainingPhase", value = "培训期数", paramType = "query"),
            @ApiImplicitParam(name = "className", value = "班级名称", paramType = "query"),
            @ApiImplicitParam(name = "trainingClassType", value = "培训班级类型", paramType = "query"),//0面授班，1在线班
            @ApiImplicitParam(name = "classCategory", value = "培训班类别", paramType = "query"),
            @ApiImplicitParam(name = "trainingType", value = "培训类型", paramType = "query"),
            @ApiImplicitParam(name = "trainingCategory", value = "培训类别", paramType = "query"),
            @ApiImplicitParam(name = "learningHour", value = "班级学时", paramType = "query"),
            @ApiImplicitParam(name = "startDate", value = "开班时间", paramType = "query"),
            @ApiImplicitParam(name = "endDate", value = "结班时间", paramType = "query"),
            @ApiImplicitParam(name = "classPlanNum", value = "计划人数", paramType = "query"),
            @ApiImplicitParam(name = "enterMode", value = "报名方式", paramType = "query"),
            @ApiImplicitParam(name = "signInWay", value = "签到设置", paramType = "query"),
            @ApiImplicitParam(name = "isOpenEnter", value = "是否开放报名", paramType = "query"),
            @ApiImplicitParam(name = "isAssignEnterOrg", value = "报名是否指定机构", paramType = "query"),
            @ApiImplicitParam(name = "enterStartDate", value = "报名开始时间", paramType = "query"),
            @ApiImplicitParam(name = "enterEndDate", value = "报名结束时间", paramType = "query"),
            @ApiImplicitParam(name = "isEnterApproval", value = "是否报名审核", paramType = "query"),
            @ApiImplicitParam(name = "trainingContent", value = "培训内容", paramType = "query"),
            @ApiImplicitParam(name = "standardHours", value = "达标时长", paramType = "query"),
            @ApiImplicitParam(name = "hostUnit", value = "主办单位", paramType = "query"),
            @ApiImplicitParam(name = "coUnit", value = "合办单位", paramType = "query"),
            @ApiImplicitParam(name = "classState", value = "班级状态", paramType = "query"),
            @ApiImplicitParam(name = "publishState", value = "发布状态", paramType = "query"),
            @ApiImplicitParam(name = "auditState", value = "审核状态", paramType = "query"),
            @ApiImplicitParam(name = "reportState", value = "上报状态", paramType = "query"),
            @ApiImplicitParam(name = "specialRequirement", value = "特殊需求", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
            @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
            @ApiImplicitParam(name = "scopeCode", value = "权限编码", paramType = "query"),
            @ApiImplicitParam(name = "briefContent", value = "班级简介", paramType = "query"),
            @ApiImplicitParam(name = "enterPosition", value = "报名职级", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "enterOrg", value = "报名单位", paramType = "query", allowMultiple = true),
    })
    @PostMapping
    public JsonObject<Object> addTrainingClassOnLine(@ApiIgnore TrainingClassOnLine trainingClassOnLine,
                                                     @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
                                                     @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
                                                     @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName,
                                                     @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles
    ) {
        // These four values are assigned after binding, so the controller's type and category and
        // the header identity replace any matching query parameters the client sent.
        trainingClassOnLine.setTrainingClassType(this.getTrainingClassType());
        trainingClassOnLine.setClassCategory(this.getClassCategory());
        trainingClassOnLine.setCreateUser(userID);
        trainingClassOnLine.setScopeCode(scopeCode);
        //验证班级名称唯一性,若没填班级ID或其他信息则表示新增,否则表示修改
        if (trainingClassBasicService.validClassName(trainingClassOnLine.getClassName(), trainingClassOnLine.getClassID(), getTrainingClassType())) {
            try {
                trainingClassBasicService.addTrainingClass(trainingClassOnLine, new AuthUser(userID, userName, scopeCode, roles));
            } catch (Exception e) {
                return new JsonErrorObject(e.getMessage());
            }
            // Runs only after a successful add and reads the class ID from the entity at that
            // moment, so the organizations attach to whatever ID the entity holds once
            // addTrainingClass returns.
            trainingClassBasicService.addClassEnterOrg(trainingClassOnLine.getClassID(), trainingClassOnLine.getEnterOrg());
            // The response echoes the same entity object, so any field set on it during the add
            // call is returned to the client.
            return new JsonSuccessObject(trainingClassOnLine);
        } else {
            return new JsonErrorObject("班级名称已存在！");
        }
    }

    /**
     * Updates a class from bound parameters. Unlike create, it reads no auth headers and stamps no
     * type, category, creator or scope, so those fields take whatever the request binds.
     * Exceptions from the service are not caught here and propagate to the framework.
     */
    @ApiOperation(value = "更新在线班信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "trainingYear", value = "培训年度", paramType = "query"),
            @ApiImplicitParam(name = "trainingPhase", value = "培训期数", paramType = "query"),
            @ApiImplicitParam(name = "className", value = "班级名称", paramType = "query"),
            @ApiImplicitParam(name = "trainingClassType", value = "培训班级类型", paramType = "query"),//0面授班，1在线班
            @ApiImplicitParam(name = "classCategory", value = "培训班类别", paramType = "query"),
            @ApiImplicitParam(name = "trainingType", value = "培训类型", paramType = "query"),
            @ApiImplicitParam(name = "trainingCategory", value = "培训类别", paramType = "query"),
            @ApiImplicitParam(name = "learningHour", value = "班级学时", paramType = "query"),
            @ApiImplicitParam(name = "startDate", value = "开班时间", paramType = "query"),
            @ApiImplicitParam(name = "endDate", value = "结班时间", paramType = "query"),
            @ApiImplicitParam(name = "classPlanNum", value = "计划人数", paramType = "query"),
            @ApiImplicitParam(name = "enterMode", value = "报名方式", paramType = "query"),
            @ApiImplicitParam(name = "signInWay", value = "签到设置", paramType = "query"),
            @ApiImplicitParam(name = "isOpenEnter", value = "是否开放报名", paramType = "query"),
            @ApiImplicitParam(name = "isAssignEnterOrg", value = "报名是否指定机构", paramType = "query"),
            @ApiImplicitParam(name = "enterStartDate", value = "报名开始时间", paramType = "query"),
            @ApiImplicitParam(name = "enterEndDate", value = "报名结束时间", paramType = "query"),
            @ApiImplicitParam(name = "isEnterApproval", value = "是否报名审核", paramType = "query"),
            @ApiImplicitParam(name = "trainingContent", value = "培训内容", paramType = "query"),
            @ApiImplicitParam(name = "standardHours", value = "达标时长", paramType = "query"),
            @ApiImplicitParam(name = "hostUnit", value = "主办单位", paramType = "query"),
            @ApiImplicitParam(name = "coUnit", value = "合办单位", paramType = "query"),
            @ApiImplicitParam(name = "classState", value = "班级状态", paramType = "query"),
            @ApiImplicitParam(name = "publishState", value = "发布状态", paramType = "query"),
            @ApiImplicitParam(name = "auditState", value = "审核状态", paramType = "query"),
            @ApiImplicitParam(name = "reportState", value = "上报状态", paramType = "query"),
            @ApiImplicitParam(name = "specialRequirement", value = "特殊需求", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
            @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
            @ApiImplicitParam(name = "scopeCode", value = "权限编码", paramType = "query"),
            @ApiImplicitParam(name = "briefContent", value = "班级简介", paramType = "query"),
            @ApiImplicitParam(name = "enterPosition", value = "报名职级", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "enterOrg", value = "报名单位", paramType = "query", allowMultiple = true),
    })
    @PutMapping
    public JsonObject<Object> updateTrainingClassOnLine(@ApiIgnore TrainingClassOnLine trainingClassOnLine) {
        //验证班级名称唯一性,若没填班级ID或其他信息则表示新增,否则表示修改
        if (trainingClassBasicService.validClassName(trainingClassOnLine.getClassName(), trainingClassOnLine.getClassID(), getTrainingClassType())) {
            // The class record is updated before the enrolment organizations are replaced, so a
            // failure in the replacement leaves the class fields already updated by this call.
            trainingClassBasicService.updateTrainingClassWithNull(trainingClassOnLine);
            // Removes the class's current enrolment organizations, with an empty second argument,
            // before the submitted set is added. The stored set then becomes exactly the request's
            // list instead of growing on each update.
            trainingClassBasicService.delClassEnterOrg(trainingClassOnLine.getClassID(), "");
            trainingClassBasicService.addClassEnterOrg(trainingClassOnLine.getClassID(), trainingClassOnLine.getEnterOrg());
            return new JsonSuccessObject(trainingClassOnLine);
        } else {
            return new JsonErrorObject("班级名称已存在！");
        }
    }


    /**
     * Loads one class and fills its display-only fields: manager names, enrolment position codes,
     * host and co-unit names, and enrolment organization names. The loaded object is cast to
     * TrainingClassOnLine, so the basic service must return that subtype for the given class ID.
     */
    @Override
    @ApiOperation(value = "根据在线班信息ID查询在线班信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级信息ID", paramType = "path")
    })
    @GetMapping("/{classID}")
    public JsonObject<TrainingClass> getTrainingClass(@PathVariable("classID") String classID) {
        TrainingClassOnLine trainingClassOnLine = (TrainingClassOnLine) trainingClassBasicService.getTrainingClass(classID);

        // classManager holds comma-separated user IDs. For "u1,u2" both IDs go to the user service
        // in one call, and the returned names are joined with commas in the order of the response.
        // If the response data is null, the manager name stays unset.
        if (trainingClassOnLine.getClassManager() != null && !trainingClassOnLine.getClassManager().equals("")) {
            FeignListDate<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrg(trainingClassOnLine.getClassManager().split(","));
            if (userOrgInfoData.getData() != null) {
                List<String> userName = new ArrayList<>();
                for (UserOrgInfo userOrgInfo : userOrgInfoData.getData()) {
                    userName.add(userOrgInfo.getName());
                }
                trainingClassOnLine.setClassManagerName(StringUtils.join(userName, ","));
            }
        }

        // Position codes are flattened into a String array; a class with no positions gets an
        // empty array rather than null.
        List<ClassEnterPosition> positionList = trainingClassBasicService.listClassEnterPosition(classID);
        List<String> enterPosition = new ArrayList<>();
        for (ClassEnterPosition position : positionList) {
            enterPosition.add(position.getPositionClassCode());
        }
        trainingClassOnLine.setEnterPosition(enterPosition.toArray(new String[0]));

        // Host and co-units are comma-separated organization IDs turned into names by the
        // inherited handleOrg; a null or empty value leaves the name field unset.
        if (trainingClassOnLine.getHostUnit() != null && !trainingClassOnLine.getHostUnit().equals("")) {
            trainingClassOnLine.setHostUnitName(handleOrg(trainingClassOnLine.getHostUnit().split(",")));
        }
        if (trainingClassOnLine.getCoUnit() != null && !trainingClassOnLine.getCoUnit().equals("")) {
            trainingClassOnLine.setCoUnitName(handleOrg(trainingClassOnLine.getCoUnit().split(",")));
        }
        // Enrolment organizations are named and attached only when at least one exists; a class
        // with none keeps whatever enterOrg the loaded entity had.
        List<ClassEnterOrg> enterOrgList = trainingClassBasicService.listClassEnterOrg(classID);
        if (enterOrgList.size() > 0) {
            List<String> enterOrgIdList = new ArrayList<>();
            for (ClassEnterOrg enterOrg : enterOrgList) {
                enterOrgIdList.add(enterOrg.getOrganizationId());
            }
            FeignListDate<OrgInfo> orgInfoData = msOuserFeignClient
                    .listOrgInfo(enterOrgIdList.toArray(new String[0]), -1);
            // Each enrolment organization takes the name of the first returned organization with
            // the same ID and stops scanning; one with no match keeps its name unset. The nested
            // scan costs enrolment organizations times returned organizations comparisons.
            for (ClassEnterOrg enterOrg : enterOrgList) {
                for (OrgInfo org : orgInfoData.getData()) {
                    if (enterOrg.getOrganizationId().equals(org.getOrganizationId())) {
                        enterOrg.setOrganizationName(org.getOrganizationName());
                        break;
                    }
                }
            }
            trainingClassOnLine.setEnterOrg(enterOrgList);
        }
        return new JsonSuccessObject(trainingClassOnLine);
    }

    /**
     * Paged listing limited by the caller's scope code header plus type 1 and category 1; the
     * other search criteria arrive as bound query parameters.
     */
    @Override
    @GetMapping
    @ApiOperation(value = "分页查询在线班信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
            @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name = "searchPublishState", value = "查询发布状态", paramType = "query")
    })
    public JsonQueryObject<TrainingClass> listTrainingClass(@ApiIgnore TrainingClassQuery<TrainingClass> query,
                                                            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        // The scope code comes from the authService.SCOPECODE header and overrides any
        // searchScopeCode sent as a query parameter.
        query.setSearchScopeCode(scopeCode);
        query.setSearchTrainingClassType(this.getTrainingClassType());
        query.setSearchClassCategory(this.getClassCategory());
        List<TrainingClass> list = trainingClassOnLineService.listTrainingClassOnLine(query);
        // handleOrg is invoked once per row that has a host unit, turning its comma-separated
        // organization IDs into names.
        for (TrainingClass trainingClass : list) {
            if (trainingClass.getHostUnit() != null && !trainingClass.getHostUnit().equals("")) {
                trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
            }
        }
        // The service result is written back into the same query object, so the JsonQueryObject
        // carries both the page settings and the rows.
        query.setResultList(list);
        return new JsonQueryObject<TrainingClass>(query);
    }
    /**
     * Same as the scoped listing except that no scope code is set from a header, so the search
     * keeps only what the bound query carries.
     */
    @GetMapping("/listTrainingClassNoScope")
    @ApiOperation(value = "分页查询在线班信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
            @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name = "searchPublishState", value = "查询发布状态", paramType = "query")
    })
    public JsonQueryObject<TrainingClass> listTrainingClassNoScope(@ApiIgnore TrainingClassQuery<TrainingClass> query) {
        query.setSearchTrainingClassType(this.getTrainingClassType());
        query.setSearchClassCategory(this.getClassCategory());
        List<TrainingClass> list = trainingClassOnLineService.listTrainingClassOnLine(query);
        for (TrainingClass trainingClass : list) {
            if (trainingClass.getHostUnit() != null && !trainingClass.getHostUnit().equals("")) {
                trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
            }
        }
        query.setResultList(list);
        return new JsonQueryObject<TrainingClass>(query);
    }

    /**
     * Scoped by the header and restricted to type 1, but no category is set, so classes of every
     * category are returned, unlike the default listing that fixes category 1.
     */
    @GetMapping("/getAllOnlineClass")
    @ApiOperation(value = "查询所有类型在线班信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
            @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name = "searchPublishState", value = "查询发布状态", paramType = "query")
    })
    public JsonQueryObject<TrainingClass> allTrainingOnlineClass(@ApiIgnore TrainingClassQuery<TrainingClass> query,
                                                                 @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        query.setSearchScopeCode(scopeCode);
        query.setSearchTrainingClassType(this.getTrainingClassType());
        List<TrainingClass> list = trainingClassOnLineService.listTrainingClassOnLine(query);
        for (TrainingClass trainingClass : list) {
            if (trainingClass.getHostUnit() != null && !trainingClass.getHostUnit().equals("")) {
                trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
            }
        }
        query.setResultList(list);
        return new JsonQueryObject<TrainingClass>(query);
    }



    /**
     * Lists type-1 classes of categories 2 and 3 with no header scope, resolves host unit names,
     * then labels each row with the name of the organization that owns its scope code.
     */
    @GetMapping("/listTrainingClassSecondLevel")
    @ApiOperation(value = "查询二级单位项目")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
            @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name = "searchPublishState", value = "查询发布状态", paramType = "query")
    })
    public JsonQueryObject<TrainingClass> listTrainingClassSecondLevel(@ApiIgnore TrainingClassQuery<TrainingClass> query) {
        query.setSearchTrainingClassType(this.getTrainingClassType());
        query.setSearchClassCategorys(new Integer[]{2, 3});
        List<TrainingClass> list = trainingClassOnLineService.listTrainingClassOnLine(query);
        for (TrainingClass trainingClass : list) {
            if (trainingClass.getHostUnit() != null && !trainingClass.getHostUnit().equals("")) {
                trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
            }
        }


        // Rows without a scope code are left out of the lookup request; repeated scope codes are
        // sent as often as they occur.
        String[] scopeCodes = list.stream().map(TrainingClass::getScopeCode).filter(Objects::nonNull).toArray(String[]::new);
        List<OrgInfo> data = msOuserFeignClient.listOrgInfoByScopeCodes(scopeCodes, -1).getData();
        // When the organization lookup returns null or an empty list, reportOrgName is left
        // untouched on every row.
        if (data != null && !data.isEmpty()) {
            list.stream().forEach(item -> {
                // Each row takes the first organization whose scope code equals its own. A row
                // with a null scope code, or with no match, gets the organization name of a new
                // empty OrgInfo. Example: rows with scope codes A, B and null against
                // organizations for A only; the A row gets A's name, the other two get the empty
                // OrgInfo's name.
                OrgInfo orElse = data.stream().filter(org -> org.getScopeCode().equals(item.getScopeCode())).findFirst().orElse(new OrgInfo());
                item.setReportOrgName(orElse.getOrganizationName());
            });
        }
        query.setResultList(list);
        return new JsonQueryObject<TrainingClass>(query);
    }


    /**
     * Exports all matching type-1, category-1 classes to Excel with no scope header, after setting
     * the page size to -1. Each row's training type code is replaced by its dictionary name, its
     * dates become yyyy-MM-dd strings and its host unit names are resolved before the rows fill
     * the template.
     */
    @GetMapping("/exportTrainingClassOnLine")
    @ApiOperation(value = "导出在线班信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
            @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name = "searchPublishState", value = "查询发布状态", paramType = "query")})
    public void exportTrainingClassOnLine(@ApiIgnore TrainingClassQuery<TrainingClass> query, HttpServletResponse response) throws Exception {
        query.setSearchTrainingClassType(this.getTrainingClassType());
        query.setSearchClassCategory(this.getClassCategory());
        query.setPageSize(-1);
        List<TrainingClass> list = trainingClassOnLineService.listTrainingClassOnLine(query);

        // Builds a code-to-name map from the TRAINING_TYPE dictionary; if a code appears twice,
        // the later entry wins.
        FeignListDate<Dict> dictData = msBasicFeignClient.listDict("TRAINING_TYPE", -1);
        Map<String, String> dictMap = new HashMap<>();
        for (Dict dict : dictData.getData()) {
            dictMap.put(dict.getDictCode(), dict.getDictName());
        }

        // The formatter is local to the request, so no SimpleDateFormat instance is shared across
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        for (TrainingClass trainingClass : list) {
            // A training type code missing from the dictionary becomes null, because HashMap.get
            // returns null for an absent key; the original code is then gone from the row.
            trainingClass.setTrainingType(dictMap.get(trainingClass.getTrainingType()));
            // Every exported row needs both a start and an end date, since SimpleDateFormat.format
            // does not accept a null date.
            trainingClass.setStartDateStr(sdf.format(trainingClass.getStartDate()));
            trainingClass.setEndDateStr(sdf.format(trainingClass.getEndDate()));

            if (trainingClass.getHostUnit() != null && !trainingClass.getHostUnit().equals("")) {
                trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
            }
        }
        // The rows fill the classpath template, and 在线班信息 is passed as the export name.
        ExcelTempletExport.downloadExcel("/template/templateTrainingClassOnLine.xlsx", list, "在线班信息", response);
    }

    /**
     * Lists the learners in state 1 of one class with the data for certificate decisions: an exam
     * score and three ratios held in ClassUserProbability. The class-wide inputs are fetched once
     * before the per-learner loop: homework items, submitted homework, type-3 assessments with
     * their questionnaire answers, and questionnaire participation. They are then matched in
     * memory by user ID or class-user ID.
     */
    @GetMapping("/listClassUserCert")
    @ApiOperation(value = "分页查询学员证书颁发列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "searchName", value = "用户姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名", paramType = "query")
    })
    public JsonQueryObject<ClassUser> listClassUserCert(@ApiIgnore ClassUserQuery query) {
        query.setSearchClassUserState(1);
        List<ClassUser> list = classUserService.listClassUser(query);

        // Both ID lists are filled in the same order, one entry per learner in the result.
        // Class-user IDs select the homework rows and user IDs select the questionnaire answers.
        List<String> classUserIDList = new ArrayList<>();
        List<String> userIDList = new ArrayList<>();
        for (ClassUser classUser : list) {
            userIDList.add(classUser.getUserID());
            classUserIDList.add(classUser.getClassUserID());
        }

        //查询作业
        KClassHomeworkQuery classHomeQuery = new KClassHomeworkQuery();
        classHomeQuery.setSearchClassID(query.getSearchClassID());
        // Only homework items in state "2" are counted; that count n is the denominator of
        // HomeWorkDonePro.
        classHomeQuery.setSearchHomeworState("2");
        List<KClassHomework> homeworkList = kClassHomeworkService.listKClassHomework(classHomeQuery);

        //查询学员作业信息
        KClassUserHomeworkQuery classUserQuery = new KClassUserHomeworkQuery();
        classUserQuery.setSearchClassID(query.getSearchClassID());
        // Only learner homework in state "3" counts as done, and only for the class-user IDs
        // collected above.
        classUserQuery.setSearchHomeworkState("3");
        classUserQuery.setSearchClassUserIDs(classUserIDList.toArray(new String[]{}));
        List<KClassUserHomework> userHomeworkList = kClassUserHomeworkService.listPortalKClassUserHomework(classUserQuery);
        //查询班级问卷
        ClassAssessmentQuery assQuery = new ClassAssessmentQuery();
        assQuery.setSearchClassID(query.getSearchClassID());
        assQuery.setSearchAssessmentType(3);
        List<ClassAssessment> classAssList = classAssessmentService.listClassAssessment(assQuery);

        // The questionnaire IDs of the type-3 assessments are sent with all learner user IDs in
        // one request; each Question returned for a learner counts as one participation.
        String[] classQuestionIDs = new String[classAssList.size()];
        for (int i = 0; i < classAssList.size(); i++) {
            classQuestionIDs[i] = classAssList.get(i).getQuestionnaireID();
        }
        List<Question> classQuestionList = msQuestionnaireFeignClient.listGetQuestionInfo(userIDList.toArray(new String[]{}), classQuestionIDs).getData();

        //获取问卷信息
        ClassQuestionnaireQuery classQuesQuery = new ClassQuestionnaireQuery();
        classQuesQuery.setSearchClassID(query.getSearchClassID());
        classQuesQuery.setPageSize(-1);
        List<ClassQuestionnaire> questionList = classQuestionnaireService.listClassQuestionnaire(classQuesQuery);
        List<String> ids = new ArrayList<>();
        List<QuestionnaireJoinExtend> quesJoinList = new ArrayList<>();
        // With no class questionnaires the remote call is skipped, the join list stays empty, and
        // QuestionPartPro is never set.
        if (questionList.size() != 0) {
            for (ClassQuestionnaire ques : questionList) {
                ids.add(ques.getQuestionnaireID());
            }
            quesJoinList = questionFeign.getJoinExtendByQuestion(ids.toArray(new String[]{})).getData();
        }
        //计算概率
        for (ClassUser classUser : list) {
            // The exam list depends only on the class, yet it is fetched and its map rebuilt
            // inside the loop, once per learner.
            ClassExamQuery classExamQuery = new ClassExamQuery();
            classExamQuery.setSearchClassID(query.getSearchClassID());
            classExamQuery.setPageSize(-1);
            List<ClassExam> examlist = classExamService.listClassExam(classExamQuery);
            // Only the map's keys, the exam IDs, are sent on, so an exam ID listed twice is sent
            // once; the class exam IDs stored as values are not read.
            Map<String,String> map =new HashMap<>();
            // With no exams the exam score is not touched and keeps whatever value listClassUser
            // returned.
            if(examlist.size()>0){
                for (ClassExam classExam : examlist) {
                    map.put(classExam.getExamID(),classExam.getClassExamID());

                }
                FeignDate<Object> data = examFeignClient.getExamMaxScoreExaminee(map.keySet().toArray(new String[]{}),classUser.getUserID());
                // A null payload gives a score of 0. Otherwise the payload's string form is parsed
                // as a double, which throws NumberFormatException if it is not numeric.
                if(data.getData()!=null){
                    classUser.setExamScore(Double.valueOf(data.getData().toString()));
                }else{
                    classUser.setExamScore(0D);
                }
            }

            // A fresh probability object for each learner; the ratio branches below rely on its
            // values starting at 0.
            ClassUserProbability probability = new ClassUserProbability();
            classUser.setClassUserProbability(probability);

            //计算概率
            for (QuestionnaireJoinExtend join : quesJoinList) {
                if (join.getUserID().equals(classUser.getUserID())) {
                    classUser.getClassUserProbability().setQuestionPartPro(join.getJoinExtend());
                    break;
                }
            }
            // Each matching submitted homework adds 1/n to HomeWorkDonePro, where n is the number
            // of state-2 homework items: the stored ratio is multiplied back to a count,
            // incremented and divided again. With n = 4, three matches give 0.25, then
            // (0.25×4+1)/4 = 0.5, then 0.75. Both branches give the same value, since 0×n+1 = 1.
            // More matching rows than n push the ratio past 1, and with n = 0 it stays 0.
            for (KClassUserHomework homework : userHomeworkList) {
                if (classUser.getClassUserID().equals(homework.getClassUserID())) {
                    if (homeworkList.size() != 0) {
                        if (classUser.getClassUserProbability().getHomeWorkDonePro() == 0) {
                            classUser.getClassUserProbability().setHomeWorkDonePro(new Double(1) / homeworkList.size());
                        } else {
                            double finshNum = classUser.getClassUserProbability().getHomeWorkDonePro() * homeworkList.size() + 1;
                            classUser.getClassUserProbability().setHomeWorkDonePro(finshNum / homeworkList.size());
                        }
                    }

                }

            }
            // ClassPartPro is built the same way with m = the number of type-3 assessments, each
            // Question for this user adding 1/m. With m = 3 and two answers it is 1/3, then
            // (1/3×3+1)/3 ≈ 0.667. With m = 0 nothing is added.
            for (Question classQuest : classQuestionList) {
                if (classUser.getUserID().equals(classQuest.getUserID()) && classAssList.size() != 0) {
                    if (classUser.getClassUserProbability().getClassPartPro() == 0) {
                        classUser.getClassUserProbability().setClassPartPro(new Double(1) / classAssList.size());
                    } else {
                        double joinNum = classUser.getClassUserProbability().getClassPartPro() * classAssList.size() + 1;
                        classUser.getClassUserProbability().setClassPartPro(joinNum / classAssList.size());
                    }
                }
            }
        }
        // The enriched learners replace the query's results, so paging data from the query is
        // returned with them.
        query.setResultList(list);
        return new JsonQueryObject<ClassUser>(query);
    }

    /**
     * Issues certificates to the whole class through the service. A ClassAssesException's message
     * goes back to the caller, and any other exception is reduced to 颁发失败 with its details
     * dropped. Success carries an empty string.
     */
    @ApiOperation(value = "全部颁发证书")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")
    })
    @PostMapping("/awardAllClassUserCertificate")
    public JsonObject<Object> awardAllClassUserCertificate(@RequestParam(value = "classID", required = true) String classID) {
        try {
            trainingClassOnLineService.awardClassUserCertificate(classID);
        } catch (ClassAssesException e) {
            return new JsonErrorObject(e.getMessage());
        } catch (Exception e) {
            return new JsonErrorObject("颁发失败");
        }
        return new JsonSuccessObject("");

    }

    /**
     * GET variant of the endpoint above, with the same service call and the same error mapping, so
     * awarding for a whole class also happens on a GET request.
     */
    @ApiOperation(value = "全部颁发证书")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")
    })
    @GetMapping("/awardAllClassUserCertificatebyGet")
    public JsonObject<Object> awardAllClassUserCertificatebyGet(@RequestParam(value = "classID", required = true) String classID) {
        try {
            trainingClassOnLineService.awardClassUserCertificate(classID);
        } catch (ClassAssesException e) {
            return new JsonErrorObject(e.getMessage());
        } catch (Exception e) {
            return new JsonErrorObject("颁发失败");
        }
        return new JsonSuccessObject("");

    }


    /**
     * Awards certificates to selected learners. The IDs are bound from the request parameter
     * userIDs as an array, while the parameter doc names userID, so clients must send userIDs. The
     * error mapping matches the whole-class endpoint.
     */
    @ApiOperation(value = "颁发证书")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query"),
    })
    @PostMapping("/awardClassUserCertificate")
    public JsonObject<Object> awardClassUserCertificate(@RequestParam(value = "classID", required = true) String classID,
                                                        @RequestParam(value = "userIDs", required = true) String[] userIDs) {
        try {
            trainingClassOnLineService.awardClassUserCertificate(classID, userIDs);
        } catch (ClassAssesException e) {
            return new JsonErrorObject(e.getMessage());
        } catch (Exception e) {
            return new JsonErrorObject("颁发失败");
        }
        return new JsonSuccessObject("");

    }

    /**
     * Whole-class award through the service's ByFace method, with the same error mapping as the
     * other award endpoints.
     */
    @ApiOperation(value = "面授班级全部颁发证书")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")
    })
    @PostMapping("/awardAllClassUserCertificateByFace")
    public JsonObject<Object> awardAllClassUserCertificateByFace(@RequestParam(value = "classID", required = true) String classID) {
        try {
            trainingClassOnLineService.awardClassUserCertificateByFace(classID);
        } catch (ClassAssesException e) {
            return new JsonErrorObject(e.getMessage());
        } catch (Exception e) {
            return new JsonErrorObject("颁发失败");
        }
        return new JsonSuccessObject("");

    }


    /**
     * Per-learner ByFace award bound from userIDs. Unlike the whole-class ByFace variant, it
     * prints the stack trace of an unexpected exception before returning the generic error.
     */
    @ApiOperation(value = "面授班级颁发证书")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query"),
    })
    @PostMapping("/awardClassUserCertificateByFace")
    public JsonObject<Object> awardClassUserCertificateByFace(@RequestParam(value = "classID", required = true) String classID,
                                                              @RequestParam(value = "userIDs", required = true) String[] userIDs) {
        try {
            trainingClassOnLineService.awardClassUserCertificateByFace(classID, userIDs);
        } catch (ClassAssesException e) {
            return new JsonErrorObject(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonErrorObject("颁发失败");
        }
        return new JsonSuccessObject("");

    }


   /**
    * Same as the per-learner ByFace award, but it also requires a fileID parameter, passed as the
    * third argument to the service's three-argument overload.
    */
   @ApiOperation(value = "面授班级根据上传证书颁发证书")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query"),
    })
    @PostMapping("/awardCertificateByFileID")
    public JsonObject<Object> awardCertificateByFileID(@RequestParam(value = "classID", required = true) String classID,
                                                                   @RequestParam(value = "fileID", required = true) String fileID,
                                                              @RequestParam(value = "userIDs", required = true) String[] userIDs) {
        try {
            trainingClassOnLineService.awardClassUserCertificateByFace(classID, userIDs, fileID);
        } catch (ClassAssesException e) {
            return new JsonErrorObject(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonErrorObject("颁发失败");
        }
        return new JsonSuccessObject("");

    }

    /**
     * Exports one class's learning-hour rows to Excel. The class is loaded only to build the
     * export name from its class name, so a class named A gives A-学时信息.
     */
    @GetMapping("/exportOnLineLearningHour")
    @ApiOperation(value = "导出在线班人员学时信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")})
    public void exportOnLineLearningHour(@RequestParam(value = "classID", required = true) String classID, HttpServletResponse response) throws Exception {

        List<OnLineLearningHourModel> list = trainingClassOnLineService.listOnLineLearningHour(classID);
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
        ExcelTempletExport.downloadExcel("/template/templateOnLineLearningHour.xlsx", list, trainingClass.getClassName() + "-学时信息", response);
    }


}
