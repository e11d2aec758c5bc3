/*
 * Serves the training-class to-do workbench over HTTP: one class for project review, one class for
 * trainee review, pending trainee-review lists for first- and second-level administrators, batch
 * approval of trainees, and classes awaiting certificates. Reads go through the class, class-user
 * and online-course services and the org-info remote client. Batch approvals gather class-user IDs
 * and hand them to the state-machine remote client in one transferBatch call under the
 * "trainingClassUserAudit" model. Online classes also get a course count and a learning-hour
 * total, converted by the hour-rule service and rounded to two decimals. Caller identity and scope
 * arrive as authService.* request headers.
 */
package com.belvefen.pd.elearning.classes.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmInstance;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassOnLine;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesonline.service.TrainingClassOnLineService;
import com.belvefen.pd.elearning.classes.classesonline.service.TransitionHourRuleService;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourse;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseQuery;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Holds no per-request state beyond the injected services; every handler builds its own query
 * objects, so requests do not share mutable data here.
 */
@RestController
@RequestMapping("/workbench/trainingclass/todo")
@Api(tags ={"统一待办"})
public class ClassToDoController {

    @Autowired
    private TrainingClassBasicService trainingClassBasicService;

    @Autowired
    protected TrainingClassOnLineService trainingClassOnLineService;
    @Autowired
    private ClassUserService classUserService;
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;

    // Used two ways: listFsmdetail supplies pending state-machine instances, and transferBatch
    // moves many instances at once. A call counts as succeeded only when it returns code "2000".
    @Autowired
    private MsFsmFeignClient msFsmFeignClient;

    @Autowired
    private OnlineCourseService onlineCourseService;

    // Converts a summed course duration into credited hours, given the class's training year as a
    // string or null.
    @Autowired
    private TransitionHourRuleService transitionHourRuleService;

    @ApiOperation("项目审核")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "面授班级信息ID", paramType = "path")
    })
    @GetMapping(value = "/{classID}")
    public JsonObject<TrainingClass> getTrainingClass(@PathVariable("classID") String classID) {
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
        // Only an existing class whose state is 2 or higher gets a filled response; a missing
        // class or a lower state falls through to the empty success response below.
        if (trainingClass != null && trainingClass.getClassState().intValue() >= 2) {
            //填充班级所属单位
            List<OrgInfo> orgList = msOuserFeignClient.listOrgInfoByScopeCodes(new String[]{trainingClass.getScopeCode()}, -1).getData();
            if (orgList != null && orgList.size() > 0) {
                trainingClass.setReportOrgName(orgList.get(0).getOrganizationName());
            }
            // The class ID is copied into the business ID field of the returned object.
            trainingClass.setBusinessID(trainingClass.getClassID());

            // Only online classes get course figures; other class types are returned with just the
            // org name and business ID filled.
            if (trainingClass instanceof TrainingClassOnLine) {
                OnlineCourseQuery<OnlineCourse> query = new OnlineCourseQuery<OnlineCourse>();
                query.setPageSize(-1);
                query.setSearchClassID(trainingClass.getClassID());
                // Lists every course attached to this class so both the count and the hour total
                // cover all of them.
                List<OnlineCourse> onlineCourseList = onlineCourseService.listOnlineCourse(query);
                trainingClass.setClassCourseNum(onlineCourseList.size());
                double classCourseLearningHour = 0;
                for (OnlineCourse course : onlineCourseList) {
                    // A course with no linked course or no duration adds 0, e.g. durations 1.5,
                    // null and 2 give 3.5.
                    classCourseLearningHour += (course.getCourse() != null && course.getCourse().getCourseDuration() != null ? course.getCourse().getCourseDuration() : 0);
                }
                // The training year goes as its string form, or null when absent, so the hour rule
                // can depend on the year.
                Double learnHour = transitionHourRuleService.transitionHour(classCourseLearningHour, Objects.isNull(trainingClass.getTrainingYear()) ? null : trainingClass.getTrainingYear().toString());
                // Rounds half-up to two decimals through BigDecimal.valueOf, which works from the
                // double's decimal text: 3.456 becomes 3.46 and 2.345 becomes 2.35.
                trainingClass.setClassCourseLearningHour(BigDecimal.valueOf(learnHour).
                        setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue());
            }
            return new JsonSuccessObject<TrainingClass>(trainingClass);
        }
        // An empty success body tells the caller there is nothing to review without raising an
        // error.
        return new JsonSuccessObject<TrainingClass>();
    }

    @ApiOperation("学员审核")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "面授班级信息ID", paramType = "path")
    })
    @GetMapping(value = "/classuser/{classID}")
    public JsonObject<TrainingClass> getClassUser(@PathVariable("classID") String classID) {

        // The single fetch only decides whether the class exists; the object returned comes from
        // the list query filtered to this one ID.
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
        if (trainingClass != null) {
            TrainingClassQuery<TrainingClass> query = new TrainingClassQuery<TrainingClass>();
            query.setSearchClassIDs(new String[]{classID});
            query.setPageSize(-1);
            List<TrainingClass> list = trainingClassBasicService.listTrainingClass(query);
            // Each listed class gets its own ID as business ID, as in getTrainingClass.
            for (TrainingClass tc : list) {
                tc.setBusinessID(tc.getClassID());
            }
            return new JsonSuccessObject<TrainingClass>(list.get(0));

        }


        return new JsonSuccessObject<TrainingClass>();
    }

    @ApiOperation("班级学员批量审核通过")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")
    })
    @PostMapping(value = "/batchAuditPass")
    public JsonObject<Object> batchAuditPass(String classID, @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID
            , @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName
            , @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles
            , @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) throws Exception {

        ClassUserQuery query = new ClassUserQuery();
        query.setSearchClassID(classID);
        // Only trainees of this class in user state 3 are collected and moved with action "pass".
        query.setSearchClassUserState(3);
        query.setPageSize(-1);
        List<ClassUser> classUserList = classUserService.listClassUser(query);
        // When no trainee matches, an empty array is still sent in the batch call.
        String[] businessIDs = new String[classUserList.size()];
        for (int i = 0; i < classUserList.size(); i++) {
            businessIDs[i] = classUserList.get(i).getClassUserID();
        }

        // All IDs go in one remote call; any code other than "2000" becomes an exception carrying
        // the remote message, so the handler reports no partial result.
        FeignDate<FsmInstance> fsmInstanceData = msFsmFeignClient.transferBatch("trainingClassUserAudit", businessIDs, "pass", "", userID, userName, roles);
        if (!fsmInstanceData.getCode().equals("2000")) {
            throw new Exception(fsmInstanceData.getMessage());
        }

        return new JsonSuccessObject<Object>();
    }

    //查询一级管理员班级待办
    @GetMapping(value = "/listClassUserAudit")
    @ApiOperation(value = "查询一级管理员班级待办列表")
    @ApiImplicitParams({
    })
    public JsonQueryObject<FsmInstance> listClassUserAudit(@ApiIgnore TrainingClassQuery<FsmInstance> query,
                                                                                @ApiIgnore String[] searchModelCodes,
                                                                                @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                                                                 @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
                                                                                @ApiParam(name = "authService.UNITSCOPECODE", value = "当前单位权限编码", required = false)
                                                                                 @RequestHeader(name = "authService.UNITSCOPECODE") String unitScopeCode

    ) {


        // The instances' business IDs are read as class IDs in the next step.
        List<FsmInstance> instanceList = msFsmFeignClient.listFsmdetail(searchModelCodes).getData();

        String[] classIDs = instanceList.stream().map(FsmInstance::getBusinessID).toArray(String[]::new);

        // The caller's scope restricts which of those classes come back from the basic class
        // listing.
        query.setSearchScopeCode(scopeCode);
        query.setSearchClassIDs(classIDs);
        query.setPageSize(-1);
        List<TrainingClass> classList = trainingClassBasicService.listTrainingClassBasic(query);
        // Keeps each instance whose business ID matches a scoped class, in the original instance
        // order. Instances A, B, C with scoped classes A and C give A, C.
        Iterator<FsmInstance> instances = instanceList.iterator();
        List<FsmInstance> resultList = new ArrayList<>();
        while (instances.hasNext()) {
            FsmInstance inst = instances.next();
            boolean flag = false;
            for (TrainingClass cla : classList) {
                if (cla.getClassID().equals(inst.getBusinessID())) {
                    flag = true;
                }
            }
            if (flag) {
                resultList.add(inst);
            }
        }
        // The count is the filtered size, since the whole list is returned without paging.
        query.setResultList(resultList);
        query.setCount(resultList.size());

        return new JsonQueryObject<FsmInstance>(query);
    }

    //查询二级管理员班级待办
    @GetMapping(value = "/listClassUserAuditSecond")
    @ApiOperation(value = "查询二级管理员待办列表")
    @ApiImplicitParams({
    })
    public JsonQueryObject<TrainingClass> listClassUserAuditSecond(@ApiIgnore TrainingClassQuery<TrainingClass> query,
                                                                                @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                                                                @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
                                                                                @ApiParam(name = "authService.UNITSCOPECODE", value = "当前单位权限编码", required = false)
                                                                                @RequestHeader(name = "authService.UNITSCOPECODE") String unitScopeCode

    ) {
        // First source: classes of categories 1 and 3 in states 5 to 7, within the caller's
        // enter-org and unit scopes, with trainees in user state 6, enter modes 1 or 2 and enter
        // state 2.
        query.setSearchClassCategorys(new Integer[]{1, 3});
        query.setSearchClassStates(new Integer[]{5, 6, 7});
        query.setSearchEnterOrgScopeCode(scopeCode);
        query.setSearchUnitScopeCode(unitScopeCode);
        query.setSearchClassUserState(6);
        query.setSearchEnterModes(new Integer[]{2, 1});
        query.setSearchEnterState(2);
        query.setPageSize(-1);
        List<TrainingClass> resultList = trainingClassBasicService.listTrainingClass(query);
        // Tagging rows with state 6 lets the caller send it back as classUserState, which
        // batchAuditPassSecond maps to "secondLevelApproval".
        for (TrainingClass t : resultList) {
            t.setClassUserState(6);
        }
        // Second source: classes of categories 3 and 2 in the caller's scope, tagged 3, which
        // batchAuditPassSecond maps to "pass". A category-3 class can appear once from each
        // source, with different tags.
        TrainingClassQuery<TrainingClass> trainingClassQuery = new TrainingClassQuery<>();
        trainingClassQuery.setPageSize(-1);
        trainingClassQuery.setSearchScopeCode(scopeCode);
        trainingClassQuery.setSearchClassCategorys(new Integer[]{3, 2});
        List<TrainingClass> classList = trainingClassBasicService.listTrainingClass(trainingClassQuery);
        for (TrainingClass t : classList) {
            t.setClassUserState(3);
        }
        resultList.addAll(classList);
        // Drops rows whose not-yet-reviewed count is null or 0, so only classes with pending
        // trainees remain.
        Iterator<TrainingClass> it = resultList.iterator();
        while (it.hasNext()) {
            TrainingClass trainingClass = it.next();
            if (trainingClass.getNoAuditUserNum() == null || trainingClass.getNoAuditUserNum() == 0) {
                it.remove();
                continue;
            }

        }
        // Sorts by last enrolment date, newest first.
        resultList.sort(new Comparator<TrainingClass>() {
            @Override
            public int compare(TrainingClass o1, TrainingClass o2) {
                return o2.getEnterDateLast().compareTo(o1.getEnterDateLast());
            }
        });
        query.setResultList(resultList);
        return new JsonQueryObject<TrainingClass>(query);

    }

    @ApiOperation("班级学员批量审核通过")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "classUserState", value = "班级学员状态", paramType = "query")
    })
    @PostMapping(value = "/batchAuditPassSecond")
    public JsonObject<Object> batchAuditPassSecond(String classID, Integer classUserState, @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID
            , @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName
            , @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true) @RequestHeader(name = "authService.ROLES") String roles
            , @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) throws Exception {

        // A null classUserState skips all work and still returns success.
        if(classUserState!=null) {

            List<ClassUser> classUserList = new ArrayList<>();
            String actionCode = "";
            ClassUserQuery query = new ClassUserQuery();
            query.setSearchClassID(classID);
            query.setPageSize(-1);
            query.setSearchClassUserState(classUserState);
            // State 6 is limited to trainees in the caller's scope and uses "secondLevelApproval";
            // state 3 takes all matching trainees of the class and uses "pass". Any other value
            // leaves the list empty and the action blank, and the batch call is still made.
            if(classUserState==6) {
                query.setSearchScopeCode(scopeCode);
                classUserList = classUserService.listClassUser(query);
                actionCode = "secondLevelApproval";
            } else if(classUserState==3) {
                classUserList = classUserService.listClassUser(query);
                actionCode = "pass";
            }

            // Class-user IDs are the business IDs of the state-machine instances moved in the
            // batch call.
            String[] businessIDs = new String[classUserList.size()];
            for (int i = 0; i < classUserList.size(); i++) {
                businessIDs[i] = classUserList.get(i).getClassUserID();
            }

            FeignDate<FsmInstance> fsmInstanceData = msFsmFeignClient.transferBatch("trainingClassUserAudit", businessIDs,actionCode , "", userID, userName, roles);

            // A non-"2000" code aborts with the remote message, as in batchAuditPass.
            if (!fsmInstanceData.getCode().equals("2000")) {
                throw new Exception(fsmInstanceData.getMessage());
            }
        }

        return new JsonSuccessObject<Object>();
    }

    @GetMapping("/listTrainingClassCertAward")
    @ApiOperation(value = "查询待颁发证书的班级列表")
    @ApiImplicitParams({
    })
    public JsonQueryObject<TrainingClass> listTrainingClassCertAward(@ApiIgnore TrainingClassQuery<TrainingClass> query,
                                                                     @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                                                     @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        // Adds the caller's scope and class type 1 to the request-bound query; page size is left
        // as bound from the request.
        query.setSearchScopeCode(scopeCode);
        query.setSearchTrainingClassType(1);
        List<TrainingClass> list = trainingClassOnLineService.listTrainingClassCertAward(query);
        for (TrainingClass trainingClass :list){
            // Repeats the course count and hour derivation of getTrainingClass, so each online
            // class in the list costs one course query and one hour conversion.
            if(trainingClass instanceof TrainingClassOnLine){
                OnlineCourseQuery<OnlineCourse> onlineCourseQuery = new OnlineCourseQuery<OnlineCourse>();
                onlineCourseQuery.setPageSize(-1);
                onlineCourseQuery.setSearchClassID(trainingClass.getClassID());
                List<OnlineCourse> onlineCourseList = onlineCourseService.listOnlineCourse(onlineCourseQuery);
                trainingClass.setClassCourseNum(onlineCourseList.size());
                double classCourseLearningHour = 0;
                for (OnlineCourse course : onlineCourseList) {
                    classCourseLearningHour += (course.getCourse() != null && course.getCourse().getCourseDuration() != null ? course.getCourse().getCourseDuration() : 0);
                }

                Double learningHour = transitionHourRuleService.transitionHour(classCourseLearningHour,Objects.isNull(trainingClass.getTrainingYear()) ? null : trainingClass.getTrainingYear().toString());
                // Same half-up rounding to two decimals as in getTrainingClass.
                trainingClass.setClassCourseLearningHour(BigDecimal.valueOf(learningHour)
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue());
            }
        }
        // The query object carries the filled list back as the response body.
        query.setResultList(list);
        return new JsonQueryObject<TrainingClass>(query);
    }

}
