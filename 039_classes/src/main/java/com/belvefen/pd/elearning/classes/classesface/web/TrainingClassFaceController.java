/*
 * Serves the REST endpoints for face-to-face training classes, building on the shared class logic
 * inherited from the base controller. Writes stamp this controller's class type and category, then
 * check the class name before saving the class and its enrolment organisations. Reads load classes
 * through the services and fill in organisation names, either through the inherited handleOrg
 * helper or through the organisation client. The Excel export, the Word student handbook and the
 * historical import stream files or parse uploads. The handbook assembles groups, their leaders,
 * the leftover ungrouped students and the class roles into one map for its template.
 */
package com.belvefen.pd.elearning.classes.classesface.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.AuthUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassEnterOrg;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassEnterPosition;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.classes.classesbasic.utils.word.WordCreate;
import com.belvefen.pd.elearning.classes.classesbasic.web.TrainingClassBasicController;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementQuery;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingClassFaceService;
import com.belvefen.pd.elearning.classes.classesface.web.model.ClassImportResult;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroup;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupQuery;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupService;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUser;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUserQuery;
import com.belvefen.pd.elearning.classes.role.service.ClassRole;
import com.belvefen.pd.elearning.classes.role.service.ClassRoleQuery;
import com.belvefen.pd.elearning.classes.role.service.ClassRoleService;
import com.belvefen.pd.elearning.classes.role.service.ClassUserRole;
import com.belvefen.pd.elearning.classes.role.service.ClassUserRoleQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 面授班级信息Controller
 */
@RestController
@RequestMapping("/workbench/trainingclassface")
@Api(tags = "面授班级信息")
public class TrainingClassFaceController extends TrainingClassBasicController {

    /**
     * Face-class service behind the paged list, the unpaged list and the file import; protected so
     * subclasses can reach it.
     */
    @Autowired
    protected TrainingClassFaceService trainingClassFaceService;

    /**
     * Supplies class groups and their members for the Word handbook.
     */
    @Autowired
    private ClassGroupService classGroupService;
    /**
     * Supplies class roles and the users holding each role for the handbook.
     */
    @Autowired
    private ClassRoleService classRoleService;
    /**
     * Creates the class-level and per-course assessment records for the two init endpoints.
     */
    @Autowired
    private ClassAssessmentService classAssessmentService;
    /**
     * Lists a class's course arrangements, so each course can get its own assessment.
     */
    @Autowired
    private CourseArrangementService courseArrangementService;
    
    /**
     * Uses getClass() rather than a fixed class, so a subclass logs under its own name.
     */
    private Log logger = LogFactory.getLog(this.getClass());

    /**
     * Hook read by the base controller and by the endpoints here: it stamps the category on new
     * classes and filters the lists by it.
     */
    @Override
    protected int getClassCategory() {
        return 1;
    }

    /**
     * Hook paired with getClassCategory: it stamps the type on new classes, scopes the name
     * uniqueness check and filters every list here.
     */
    @Override
    protected int getTrainingClassType() {
        return 2;
    }

    @ApiOperation("新增面授班级信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
        @ApiImplicitParam(name = "trainingYear", value = "培训年度", paramType = "query"),
        @ApiImplicitParam(name = "trainingPhase", value = "培训期数", paramType = "query"),
        @ApiImplicitParam(name = "className", value = "班级名称", paramType = "query"),
        @ApiImplicitParam(name = "trainingClassType", value = "培训班级类型", paramType = "query"),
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
        @ApiImplicitParam(name = "hostUnitCategory", value = "主办单位类别", paramType = "query"),
        @ApiImplicitParam(name = "hostUnit", value = "主办单位", paramType = "query"),
        @ApiImplicitParam(name = "hostUnitName", value = "主办单位名称", paramType = "query"),
        @ApiImplicitParam(name = "coUnit", value = "合办单位", paramType = "query"),
        @ApiImplicitParam(name = "classState", value = "班级状态", paramType = "query"),
        @ApiImplicitParam(name = "publishState", value = "发布状态", paramType = "query"),
        @ApiImplicitParam(name = "auditState", value = "审核状态", paramType = "query"),
        @ApiImplicitParam(name = "reportState", value = "上报状态", paramType = "query"),
        @ApiImplicitParam(name = "specialRequirement", value = "特殊需求", paramType = "query"),
        @ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
        @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
        @ApiImplicitParam(name = "scopeCode", value = "权限编码", paramType = "query"),
        @ApiImplicitParam(name = "trainingDays", value = "培训天数", paramType = "query"),
        @ApiImplicitParam(name = "trainingOrg", value = "培训机构", paramType = "query"),
        @ApiImplicitParam(name = "trainingOrgName", value = "培训机构名称", paramType = "query"),
        @ApiImplicitParam(name = "offJobState", value = "在岗状态", paramType = "query"),
        @ApiImplicitParam(name = "registDate", value = "报到日期", paramType = "query"),
        @ApiImplicitParam(name = "isAbroad", value = "是否出境", paramType = "query"),
        @ApiImplicitParam(name = "trainingScope", value = "覆盖范围", paramType = "query"),
        @ApiImplicitParam(name = "trainingLocation", value = "培训地点", paramType = "query"),
        @ApiImplicitParam(name = "trainingOrdinate", value = "培训地点坐标", paramType = "query"),
        @ApiImplicitParam(name = "enterPosition", value = "报名职级", paramType = "query",allowMultiple=true),
        @ApiImplicitParam(name = "enterOrg", value = "报名单位", paramType = "query",allowMultiple=true)
    })
    @PostMapping
    public JsonObject<Object> addTrainingClassFace(@ApiIgnore TrainingClassFace trainingClassFace, 
            @ApiParam(name = "authService.USERID", value = "用户ID", required=true) @RequestHeader(name = "authService.USERID") String userID, 
            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required=true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required=true) @RequestHeader(name = "authService.USERNAME") String userName,
            @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required=true) @RequestHeader(name = "authService.ROLES") String roles) {
        // The type and category are forced from the hooks, so any values the client sent for them
        // are overwritten; creator and scope come from the auth headers, not the form.
        trainingClassFace.setTrainingClassType(getTrainingClassType());
        trainingClassFace.setClassCategory(getClassCategory());
        trainingClassFace.setCreateUser(userID);
        trainingClassFace.setScopeCode(scopeCode);
        // The name check gets the class ID and type, so uniqueness is checked within this class
        // type, and the ID passed is whatever the request carries.
        if(trainingClassBasicService.validClassName(trainingClassFace.getClassName(), trainingClassFace.getClassID(), getTrainingClassType())){
            try{
                // A failure while adding returns the exception message as the error body, and the
                // enrolment organisations below are then never written.
                trainingClassBasicService.addTrainingClass(trainingClassFace,new AuthUser(userID, userName, scopeCode, roles));
            }catch(Exception e){
                return new JsonErrorObject(e.getMessage());
            }

            // Runs only after the class insert succeeds, and reads the class ID back from the same
            // object the insert was given.
            trainingClassBasicService.addClassEnterOrg(trainingClassFace.getClassID(), trainingClassFace.getEnterOrg());

        }else {
            // A duplicate name stops before anything is written.
            return new JsonErrorObject("班级名称已存在！");
        }
        return new JsonSuccessObject(trainingClassFace);
    }
    
    /**
     * Replaces a class's data and its enrolment organisation list. Unlike the add endpoint, it
     * takes type, category, creator and scope as sent, reads no auth headers and catches no
     * exceptions.
     */
    @ApiOperation("更新面授班级信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
        @ApiImplicitParam(name = "trainingYear", value = "培训年度", paramType = "query"),
        @ApiImplicitParam(name = "trainingPhase", value = "培训期数", paramType = "query"),
        @ApiImplicitParam(name = "className", value = "班级名称", paramType = "query"),
        @ApiImplicitParam(name = "trainingClassType", value = "培训班级类型", paramType = "query"),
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
        @ApiImplicitParam(name = "hostUnitCategory", value = "主办单位类别", paramType = "query"),
        @ApiImplicitParam(name = "hostUnit", value = "主办单位", paramType = "query"),
        @ApiImplicitParam(name = "hostUnitName", value = "主办单位名称", paramType = "query"),
        @ApiImplicitParam(name = "coUnit", value = "合办单位", paramType = "query"),
        @ApiImplicitParam(name = "classState", value = "班级状态", paramType = "query"),
        @ApiImplicitParam(name = "publishState", value = "发布状态", paramType = "query"),
        @ApiImplicitParam(name = "auditState", value = "审核状态", paramType = "query"),
        @ApiImplicitParam(name = "reportState", value = "上报状态", paramType = "query"),
        @ApiImplicitParam(name = "specialRequirement", value = "特殊需求", paramType = "query"),
        @ApiImplicitParam(name = "createDate", value = "创建时间", paramType = "query"),
        @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
        @ApiImplicitParam(name = "scopeCode", value = "权限编码", paramType = "query"),
        @ApiImplicitParam(name = "trainingDays", value = "培训天数", paramType = "query"),
        @ApiImplicitParam(name = "trainingOrg", value = "培训机构", paramType = "query"),
        @ApiImplicitParam(name = "trainingOrgName", value = "培训机构名称", paramType = "query"),
        @ApiImplicitParam(name = "offJobState", value = "在岗状态", paramType = "query"),
        @ApiImplicitParam(name = "registDate", value = "报到日期", paramType = "query"),
        @ApiImplicitParam(name = "isAbroad", value = "是否出境", paramType = "query"),
        @ApiImplicitParam(name = "trainingScope", value = "覆盖范围", paramType = "query"),
        @ApiImplicitParam(name = "trainingLocation", value = "培训地点", paramType = "query"),
        @ApiImplicitParam(name = "trainingOrdinate", value = "培训地点坐标", paramType = "query"),
        @ApiImplicitParam(name = "enterPosition", value = "报名职级", paramType = "query",allowMultiple=true),
        @ApiImplicitParam(name = "enterOrg", value = "报名单位", paramType = "query",allowMultiple=true)
    })
    @PutMapping
    public JsonObject<Object> updateTrainingClassFace(@ApiIgnore TrainingClassFace trainingClassFace){
        // Passing the class's own ID lets the name check tell this class apart from other classes
        // with the same name.
        if(trainingClassBasicService.validClassName(trainingClassFace.getClassName(), trainingClassFace.getClassID(), getTrainingClassType())){
            trainingClassBasicService.updateTrainingClassWithNull(trainingClassFace);

            // Enrolment organisations are replaced, not merged: the old rows are deleted first, so
            // the re-add cannot duplicate them, and an empty enterOrg leaves the class with none.
            trainingClassBasicService.delClassEnterOrg(trainingClassFace.getClassID(),"");

            trainingClassBasicService.addClassEnterOrg(trainingClassFace.getClassID(), trainingClassFace.getEnterOrg());

        }else {
            return new JsonErrorObject("班级名称已存在！");
        }

        return new JsonSuccessObject(trainingClassFace);
    }
    
    /**
     * Builds the detail view by turning stored ID lists (positions, organisation IDs) into arrays
     * and names the client can show.
     */
    @Override
    @ApiOperation("根据面授班级信息ID查询面授班级信息信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "面授班级信息ID", paramType = "path")
    })
    @GetMapping("/{classID}")
    public JsonObject<TrainingClass> getTrainingClass(@PathVariable("classID") String classID) {
        // The cast assumes the base service returns a TrainingClassFace for this ID.
        TrainingClassFace trainingClassFace = (TrainingClassFace)trainingClassBasicService.getTrainingClass(classID);
        // Only the position class codes are returned; no positions gives an empty array, not null.
        List<ClassEnterPosition> positionList = trainingClassBasicService.listClassEnterPosition(classID);
        List<String> enterPosition = new ArrayList<>();
        for (ClassEnterPosition position : positionList){
            enterPosition.add(position.getPositionClassCode());
        }
        trainingClassFace.setEnterPosition(enterPosition.toArray(new String[0]));
        // Host units are resolved to names only when the category is HOST_UNIT_CATEGORY_1 and the
        // host unit is non-empty; the field holds comma-separated organisation IDs, e.g. "a,b"
        // becomes {"a","b"} for handleOrg.
        if ("HOST_UNIT_CATEGORY_1".equals(trainingClassFace.getHostUnitCategory()) && trainingClassFace.getHostUnit() != null && !trainingClassFace.getHostUnit().equals("")){
            trainingClassFace.setHostUnitName(handleOrg(trainingClassFace.getHostUnit().split(",")));
        }
        // Co-organisers are always stored as an ID list, so their names are resolved whenever the
        // field is non-empty.
        if (trainingClassFace.getCoUnit() != null && !trainingClassFace.getCoUnit().equals("")) {
            trainingClassFace.setCoUnitName(handleOrg(trainingClassFace.getCoUnit().split(",")));
        }
        // When trainingOrg is "1", trainingOrgName holds comma-separated IDs: they are first moved
        // into trainingOrgID, and only then is the name field overwritten with the handleOrg
        // result. Reversing the two steps would lose the IDs.
        if ("1".equals(trainingClassFace.getTrainingOrg())){
            if (trainingClassFace.getTrainingOrgName() != null && !trainingClassFace.getTrainingOrgName().equals("")){
                trainingClassFace.setTrainingOrgID(trainingClassFace.getTrainingOrgName().split(","));
                trainingClassFace.setTrainingOrgName(handleOrg(trainingClassFace.getTrainingOrgID()));
            }
        }

        // Enrolment organisations are fetched by ID in one remote call and matched back by
        // organisation ID; the enterOrg list on the object is replaced only when the class has at
        // least one.
        List<ClassEnterOrg> enterOrgList = trainingClassBasicService.listClassEnterOrg(classID);
        if (enterOrgList.size() > 0){
            List<String> enterOrgIdList = new ArrayList<>();
            for (ClassEnterOrg enterOrg : enterOrgList){
                enterOrgIdList.add(enterOrg.getOrganizationId());
            }
            // One batched lookup for all enrolment organisation IDs instead of one call per
            // organisation.
            FeignListDate<OrgInfo> orgInfoData = msOuserFeignClient.listOrgInfo(enterOrgIdList.toArray(new String[0]),-1);
            for (ClassEnterOrg enterOrg : enterOrgList){
                // Nested match: the first OrgInfo with an equal ID supplies the name and the inner
                // loop breaks; an organisation with no match keeps the name it already had.
                for (OrgInfo org : orgInfoData.getData()){
                    if (enterOrg.getOrganizationId().equals(org.getOrganizationId())){
                        enterOrg.setOrganizationName(org.getOrganizationName());
                        break ;
                    }
                }
            }
            trainingClassFace.setEnterOrg(enterOrgList);
        }

        return new JsonSuccessObject(trainingClassFace);
    }

    /**
     * Paged list limited to the caller's scope code, this controller's type and category, and
     * month-widened end-date filters.
     */
    @Override
    @GetMapping
    @ApiOperation("分页查询面授班级信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
            @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name = "searchPublishState", value = "查询发布状态", paramType = "query")
    })
    public JsonQueryObject<TrainingClass> listTrainingClass(@ApiIgnore TrainingClassQuery <TrainingClass> query,
                                                            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required=true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
        // Widens the month-only end-date filters to the month's last day before the query runs.
        query = alterEndDate(query);
        query.setSearchScopeCode(scopeCode);
        query.setSearchTrainingClassType(getTrainingClassType());
        query.setSearchClassCategory(getClassCategory());
        // Unless the caller searches for TRAINING_TYPE_DX exactly, classes of that training type
        // are excluded. A null or any other searchTrainingType therefore still hides them, and
        // asking for that type is the only way to list them.
        if (query.getSearchTrainingType() == null || !"TRAINING_TYPE_DX".equals(query.getSearchTrainingType())){
            query.setSearchNoTrainingType("TRAINING_TYPE_DX");
        }
        // Host names are filled only for HOST_UNIT_CATEGORY_1 rows with a non-empty host unit;
        // other rows keep the stored hostUnitName.
        List<TrainingClass> list = trainingClassFaceService.listTrainingClassFace(query);
        for (TrainingClass trainingClass: list) {
            if ("HOST_UNIT_CATEGORY_1".equals(trainingClass.getHostUnitCategory()) && trainingClass.getHostUnit() != null && !trainingClass.getHostUnit().equals("")){
                trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
            }
        }
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    /**
     * Same as the paged list but with no scope code filter and no TRAINING_TYPE_DX exclusion;
     * type, category and the end-date widening still apply.
     */
    @GetMapping("/listTrainingClassNoScope")
    @ApiOperation("分页查询面授班级信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
            @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name = "searchPublishState", value = "查询发布状态", paramType = "query")
    })
    public JsonQueryObject<TrainingClass> listTrainingClassNoScope(@ApiIgnore TrainingClassQuery <TrainingClass> query){
        query = alterEndDate(query);

        query.setSearchTrainingClassType(getTrainingClassType());
        query.setSearchClassCategory(getClassCategory());
        List<TrainingClass> list = trainingClassFaceService.listTrainingClassFace(query);
        for (TrainingClass trainingClass: list) {
            if ("HOST_UNIT_CATEGORY_1".equals(trainingClass.getHostUnitCategory()) && trainingClass.getHostUnit() != null && !trainingClass.getHostUnit().equals("")){
                trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
            }
        }
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    /**
     * endDate传值时不考虑天，即：2019-09=2019-09-01，但需要包含9月
     * 因此需要调整endDate到月份的最后一天
     * @param query
     * @return
     */
    private TrainingClassQuery alterEndDate(TrainingClassQuery query){
        // One Calendar serves both dates; setTime resets it each time, so the second adjustment is
        // not affected by the first.
        Calendar cal = Calendar.getInstance();
        if(query.getSearchStartDateEnd()!=null){
            cal.setTime(query.getSearchStartDateEnd());
            // Adding one month and then subtracting one day gives the month's last day: 2019-09-01
            // becomes 2019-10-01 and then 2019-09-30, and 2020-02-01 becomes 2020-02-29. This
            // relies on the filter date being the first of the month, as the comment above
            // describes.
            cal.add(Calendar.MONTH, 1);
            cal.add(Calendar.DATE, -1);
            query.setSearchStartDateEnd(cal.getTime());
        }

        if(query.getSearchEndDateEnd()!=null){
            cal.setTime(query.getSearchEndDateEnd());
            cal.add(Calendar.MONTH, 1);
            cal.add(Calendar.DATE, -1);
            query.setSearchEndDateEnd(cal.getTime());
        }
        return query;
    }

    /**
     * Unpaged list of reported face classes, shaped for callers that expect a businessID on each
     * row.
     */
    @GetMapping("/listTrainingClassFaceNoPage")
    @ApiOperation("查询面授班级信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
            @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name = "searchPublishState", value = "查询发布状态", paramType = "query")
    })
    public JsonQueryObject<TrainingClassFace> listTrainingClassFaceNoPage(@ApiIgnore TrainingClassQuery<TrainingClassFace> query) {
        //不分页查询已上报的面授班级
        query.setPageSize(-1);
        // Keeps only classes whose report state is 1. Unlike the other lists, no type, category or
        // scope filter is set here, and the end dates are used as sent.
        query.setSearchReportState(1);
        List<TrainingClassFace> list = trainingClassFaceService.listTrainingClassFaceNoPage(query);
        for (TrainingClassFace classFace : list) {
            // businessID mirrors classID so a consumer can use the generic ID field.
            classFace.setBusinessID(classFace.getClassID());
        }
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    /**
     * Lists classes of categories 2 and 3 (not this controller's category 1) and labels each with
     * the name of the organisation whose scope code created it.
     */
    @GetMapping("/listTrainingClassSecondLevel")
    @ApiOperation("查询二级单位项目")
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
        // Same month-end widening as alterEndDate, written inline: an end filter of 2019-09-01
        // becomes 2019-09-30.
        Calendar cal = Calendar.getInstance();
        if (query.getSearchStartDateEnd() != null) {
            cal.setTime(query.getSearchStartDateEnd());
            cal.add(Calendar.MONTH, 1);
            cal.add(Calendar.DATE, -1);
            query.setSearchStartDateEnd(cal.getTime());
        }

        if (query.getSearchEndDateEnd() != null) {
            cal.setTime(query.getSearchEndDateEnd());
            cal.add(Calendar.MONTH, 1);
            cal.add(Calendar.DATE, -1);
            query.setSearchEndDateEnd(cal.getTime());
        }
        query.setSearchTrainingClassType(getTrainingClassType());
        // An array of categories replaces the single category filter that the other lists set.
        query.setSearchClassCategorys(new Integer[]{2,3});
        List<TrainingClass> list = trainingClassFaceService.listTrainingClassFace(query);
        for (TrainingClass trainingClass: list) {
            // Unlike the other lists, the host unit is resolved whenever it is non-empty, without
            // the HOST_UNIT_CATEGORY_1 check.
            if (trainingClass.getHostUnit() != null && !trainingClass.getHostUnit().equals("")){
                trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
            }
        }
        // Null scope codes are dropped before the remote call; duplicates stay, and the lookup is
        // made once for the whole page.
        String [] scopeCodes = list.stream().map(TrainingClass::getScopeCode).filter(Objects::nonNull).toArray(String []::new);
        FeignListDate<OrgInfo> feignListDate = msOuserFeignClient.listOrgInfoByScopeCodes(scopeCodes,-1);
        List<OrgInfo> data = feignListDate.getData();
        // If the lookup returns nothing, reportOrgName is left untouched on every row.
        if (data!= null && !data.isEmpty()) {
            list.stream().forEach(item -> {
                // Linear search per row: the first organisation with the same scope code wins;
                // without a match an empty OrgInfo supplies the name, so the row gets whatever
                // that new object's name holds.
                OrgInfo orElse = data.stream().filter(org -> org.getScopeCode().equals(item.getScopeCode())).findFirst().orElse(new OrgInfo());
                item.setReportOrgName(orElse.getOrganizationName());
            });
        }
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }


    /**
     * Writes every matching face class into an Excel template on the response. Unlike the paged
     * list, it applies no scope filter, no TRAINING_TYPE_DX exclusion and no month-end widening.
     */
    @GetMapping("/exportTrainingClassFace")
    @ApiOperation("导出面授班级信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
            @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name = "searchPublishState", value = "查询发布状态", paramType = "query")
    })
    public void exportTrainingClassFace(@ApiIgnore TrainingClassQuery<TrainingClass> query,
                                HttpServletResponse response) throws Exception {

        query.setSearchTrainingClassType(getTrainingClassType());
        query.setSearchClassCategory(getClassCategory());
        // Page size -1 is the convention used throughout this controller for fetching all rows, so
        // the export is not cut to one page.
        query.setPageSize(-1);

        List<TrainingClass> list = trainingClassFaceService.listTrainingClassFace(query);

        // Start and end dates are pre-formatted as yyyy-MM-dd strings for the template's string
        // columns; a row with a null start or end date would fail in format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for (TrainingClass trainingClass: list) {
            trainingClass.setStartDateStr(sdf.format(trainingClass.getStartDate()));
            trainingClass.setEndDateStr(sdf.format(trainingClass.getEndDate()));
            if ("HOST_UNIT_CATEGORY_1".equals(trainingClass.getHostUnitCategory()) && trainingClass.getHostUnit() != null && !trainingClass.getHostUnit().equals("")){
                trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
            }
        }

        //设置标题
        ExcelTempletExport.downloadExcel("/template/templateTrainingClassFace.xlsx",list,"面授班级信息",response);
    }

    /**
     * Builds the student handbook: class name, start month, student count, groups with members and
     * leaders, and roles with their holders go into one map, which WordCreate fills into the .ftl
     * template and streams.
     */
    @GetMapping("/exportWordClassUser")
    @ApiOperation("导出面授班学员信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query")
    })
    public void exportWordClassUser(@ApiIgnore String searchClassID,
                                        HttpServletResponse response) throws Exception{

        // The map keys are the names the template reads, so renaming one breaks the document.
        Map<String,Object> dataMap = new HashMap<>();
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(searchClassID);
        dataMap.put("className",trainingClass.getClassName());
        // Only year and month of the start date are shown, e.g. a class starting in September 2019
        // reads 2019年09月.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        dataMap.put("classDate",sdf.format(trainingClass.getStartDate()));
        dataMap.put("classUserNum",classUserService.getClassUserNum(searchClassID));
        ClassGroupQuery classGroupQuery = new ClassGroupQuery();
        classGroupQuery.setSearchClassID(searchClassID);
        classGroupQuery.setPageSize(-1);
        // The group list ends with an extra unnamed group holding students with no group, when any
        // exist.
        dataMap.put("classGroupList",listAllClassGroup(classGroupQuery));
        ClassRoleQuery classRoleQuery = new ClassRoleQuery();
        classRoleQuery.setSearchClassID(searchClassID);
        classRoleQuery.setPageSize(-1);
        dataMap.put("classRoleList",listClassRole(classRoleQuery));
        WordCreate.createDoc("/template/word/classUserTemplate.ftl",dataMap
                ,trainingClass.getClassName()+"学员手册",response);
    }

    /**
     * Attaches to each role of the class the users holding it, with one listClassUserRole call per
     * role.
     */
    public List<ClassRole> listClassRole(ClassRoleQuery query){
        List<ClassRole> list = classRoleService.listClassRole(query);
        // One query object is reused for every role; only the role ID changes between calls, and
        // page size -1 returns all holders.
        ClassUserRoleQuery classUserRoleQuery = new ClassUserRoleQuery();
        classUserRoleQuery.setPageSize(-1);
        for(ClassRole role : list){
            classUserRoleQuery.setSearchRoleID(role.getRoleID());
            List<ClassUserRole> userList = classRoleService.listClassUserRole(classUserRoleQuery);
            role.setUserList(userList);
        }
        return list;
    }

    /**
     * Returns every group of the class with its members' organisation details and joined leader
     * names, plus a trailing group for active students in no group.
     */
    private List<ClassGroup> listAllClassGroup(ClassGroupQuery query){
        //查询全部班级分组
        query.setPageSize(-1);
        // notClassUserIDs gathers the class-user ID of every group member so the later query can
        // exclude them; it must be filled before that query runs.
        List<ClassGroup> list = classGroupService.listClassGroup(query);
        //无分组学员id
        List<String> notClassUserIDs = new ArrayList<>();
        //查询成员
        GroupUserQuery<GroupUser> userQuery = new GroupUserQuery<>();
        for(ClassGroup grp :list){
            // userQuery is shared across groups, so the leader filter is reset to null here;
            // otherwise groups after the first would list only the leaders selected at the end of
            // the previous pass.
            userQuery.setSearchGroupID(grp.getTrainingClassGroupID());
            userQuery.setSearchIsGrpLeader(null);
            List<GroupUser> userList = classGroupService.listGroupUser(userQuery);
            for(GroupUser user : userList){
                notClassUserIDs.add(user.getClassUserID());
                // Each member needs two lookups, the class user and then the remote user record,
                // so a class with 30 grouped students makes 60 calls.
                ClassUser userInfo = classUserService.getClassUser(user.getClassUserID());
                String[] userIDs = {userInfo.getUserID()};
                FeignListDate<UserOrgInfo> userOrgInfoData = msOuserFeignClient.listUserOrg(userIDs);
                if(userOrgInfoData != null && userOrgInfoData.getData() != null){
                    // Only the first record returned for the single user ID is used; the fields
                    // are copied onto the group member so the template can print them.
                    UserOrgInfo userOrgInfo = userOrgInfoData.getData().get(0);
                    user.setName(userOrgInfo.getName());
                    user.setUserName(userOrgInfo.getUserName());
                    user.setOrganizationName(userOrgInfo.getOrganizationName());
                    user.setPosition(userOrgInfo.getPosition());
                    user.setPositionClass(userOrgInfo.getPositionClass());
                    user.setMobileNumber(userOrgInfo.getMobileNumber());
                    user.setGender(userOrgInfo.getGender());
                }
            }
            // Array sized exactly to the member list, so the template sees one entry per member.
            grp.setChildren(userList.toArray(new GroupUser[userList.size()]));
            // The second query on the same object returns only the group's leaders; they are
            // matched back to the enriched members to get names.
            userQuery.setSearchIsGrpLeader(GroupUser.GRPLEADER_YES);
            List<GroupUser> leaderList = classGroupService.listGroupUser(userQuery);
            for(GroupUser groupUser:leaderList){
                for(GroupUser user:userList){
                    // A leader matches when its non-empty class-user ID equals a member's. Names
                    // are joined with single spaces, so leaders A and B give "A B", appended after
                    // any leader name the group already had.
                    if(groupUser.getClassUserID()!=null&&!groupUser.getClassUserID().isEmpty()&&groupUser.getClassUserID().equals(user.getClassUserID())){
                        if(grp.getGrpLeaderName()!=null){
                            grp.setGrpLeaderName(grp.getGrpLeaderName()+" "+user.getName());
                        }else {
                            grp.setGrpLeaderName(user.getName());
                        }
                    }
                }
            }
        }
        //无分组的学员
        ClassUserQuery classUserQuery = new ClassUserQuery();
        // Ungrouped students are active members of this class (state 1) whose class-user IDs are
        // not in the grouped list; with no groups the exclusion array is empty.
        classUserQuery.setSearchClassID(query.getSearchClassID());
        classUserQuery.setSearchClassUserState(1);
        classUserQuery.setSearchNotClassUserIDs(notClassUserIDs.toArray(new String[0]));
        classUserQuery.setPageSize(-1);
        List<ClassUser> noGroupList = classUserService.listClassUser(classUserQuery);
        if(noGroupList.size()>0){
            String[] noGroupIds = new String[noGroupList.size()];
            for(int i=0;i<noGroupList.size();i++){
                // These are user IDs, not class-user IDs, because the organisation lookup is keyed
                // by user.
                noGroupIds[i]=noGroupList.get(i).getUserID();
            }
            // One batched lookup for all ungrouped users; each returned record becomes a member of
            // the extra group.
            List<UserOrgInfo> userList = msOuserFeignClient.listUserOrg(noGroupIds).getData();
            List<GroupUser> groupUserList = new ArrayList<>();
            for(UserOrgInfo userOrgInfo:userList){
                GroupUser user = new GroupUser();
                user.setName(userOrgInfo.getName());
                user.setUserName(userOrgInfo.getUserName());
                user.setOrganizationName(userOrgInfo.getOrganizationName());
                user.setPosition(userOrgInfo.getPosition());
                user.setPositionClass(userOrgInfo.getPositionClass());
                user.setMobileNumber(userOrgInfo.getMobileNumber());
                user.setGender(userOrgInfo.getGender());
                groupUserList.add(user);
            }
            // The extra group gets only a class ID and its members, no name or leader, and is
            // appended last so it prints after the real groups.
            ClassGroup otherGroup = new ClassGroup();
            // The array is sized by the returned user records, the same count as groupUserList.
            otherGroup.setChildren(groupUserList.toArray(new GroupUser[userList.size()]));
            otherGroup.setClassID(query.getSearchClassID());
            list.add(otherGroup);
        }
        return list;
    }

    /**
     * Creates the class-level assessment for one class; all work is done by the assessment
     * service.
     */
    @ApiOperation("初始化班级评估")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType="query")
	})
	@PostMapping("/initClassAssessment")
	public JsonObject<Object> initClassAssessment(String classID){
		classAssessmentService.initClassAssessment(classID);
		return new JsonSuccessObject();
	}
    
    /**
     * Creates one course assessment per course arranged in the class.
     */
    @ApiOperation("初始化师资课程评估")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType="query")
	})
	@PostMapping("/initClassCourseAssessment")
	public JsonObject<Object> initClassCourseAssessment(String classID){
    	// Only the class ID filter is set; each arrangement's classCourseID is passed with the
    	// class ID to the assessment service, and a class with no arrangements creates nothing.
    	CourseArrangementQuery query = new CourseArrangementQuery();
    	query.setSearchClassID(classID);
    	List<CourseArrangement> list = courseArrangementService.listCourseArrangement(query);
    	for(CourseArrangement classCourse: list) {
    		classAssessmentService.initClassCourseAssessment(classID,classCourse.getClassCourseID());
    	}
		return new JsonSuccessObject();
	}

    /**
     * Imports historical classes from an uploaded file; the category comes from the request
     * parameter, not from this controller's hook.
     */
    @PostMapping("/leadTrainingClass")
    @ApiOperation("导入班级历史数据")
    @ApiImplicitParams({
    })
    public JsonObject<Object> leadTrainingClass(@ApiParam(value = "用户导入文件", required = true) @RequestParam("file") MultipartFile file,
                                            @ApiParam(value = "类型", required = true) @RequestParam("classCategory") Integer classCategory,
                                            @ApiParam(name = "authService.USERID", value = "用户ID", required=true) @RequestHeader(name = "authService.USERID") String userID,
                                            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required=true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
                                            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required=true) @RequestHeader(name = "authService.USERNAME") String userName,
                                            @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required=true) @RequestHeader(name = "authService.ROLES") String roles ){
        ClassImportResult result = null;
        try {
            // The file type is taken from the original file name's extension, e.g. "classes.xlsx"
            // gives "xlsx", and the service uses it to choose how to read the file.
            String filename = file.getOriginalFilename();
            result = trainingClassFaceService.importTrainingClass(file, FilenameUtils.getExtension(filename), userID, userName, scopeCode, roles, classCategory);
            return new JsonSuccessObject(result);
        }catch (Exception e){
            logger.error(null,e);
            return new JsonErrorObject("班级导入信息异常,请检查导入内容！");
        }
    }
}
