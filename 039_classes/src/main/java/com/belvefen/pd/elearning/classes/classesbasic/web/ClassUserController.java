/*
 * Exposes REST endpoints under /workbench/trainingclass/classuser that enrol users into a training
 * class, edit and delete class-user records, list them, and export them as Excel files built from
 * templates. Most handlers bind request parameters into a ClassUser or ClassUserQuery, pass it to
 * ClassUserService, and wrap the result in a JsonSuccessObject or JsonQueryObject. The listing and
 * export handlers also pull code-to-name dictionaries from MsBasicFeignClient and replace coded
 * fields with display names before returning. The export handlers load the TrainingClass to pick a
 * template, and the department export also joins invoices from InvoiceService by organization ID.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassEnterPosition;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.Invoice;
import com.belvefen.pd.elearning.classes.classesbasic.service.InvoiceQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.InvoiceService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.UserClassLearningQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.UserClassLearningTotal;
import com.belvefen.pd.elearning.classes.classesbasic.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.classes.classesbasic.web.model.ClassUserImportResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 班级学员维护
 *
 */
@RestController
@RequestMapping("/workbench/trainingclass/classuser")
@Api(tags = "班级学员")
public class ClassUserController {
    /**
     * Used only by importClassUser; the other handlers report failures through printStackTrace or
     * not at all.
     */
    Log logger = LogFactory.getLog(this.getClass());
    /**
     * Main service: every add, update, delete, list, seating-chart and import handler delegates to
     * it.
     */
    @Autowired
    protected ClassUserService classUserService;
    //培训班
    @Autowired
    protected TrainingClassBasicService trainingClassBasicService;
    /**
     * Remote dictionary source; listDict is called with a dictionary code and -1, and its data is
     * turned into code-to-name maps.
     */
    @Autowired
    protected MsBasicFeignClient msBasicFeignClient;
    /**
     * Remote organization-user search, used only by batchAll to find the users to enrol.
     */
    @Autowired
    protected MsOuserFeignClient msOuserFeignClient;
    /**
     * Used only by exportClassUserDeptList to look up invoices for the exported departments.
     */
    @Autowired
    private InvoiceService invoiceService;

    /**
     * Enrols several users in one call: classID, userIDs and organizationID are bound from query
     * or form parameters into a ClassUser and handed to batchSignUp. Any Exception from the
     * service is printed and turned into an error response with the message "添加失败", so the caller
     * gets a JSON error rather than an HTTP failure.
     */
    @ApiOperation(value = "批量新增班级学员")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "userIDs", value = "学员IDs", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "organizationID", value = "组织机构ID", paramType = "query"),
    })
    @PostMapping({"/batch"})
    public JsonObject<Object> batchAddClassUser(@ApiIgnore ClassUser classUser) throws Exception {
        try {
            classUserService.batchSignUp(classUser);

        } catch (Exception e) {
            e.printStackTrace();
            return new JsonErrorObject<Object>("添加失败");
        }
        return new JsonSuccessObject();
    }

    /**
     * Same operation as batchAddClassUser, but the ClassUser is read from a JSON request body; it
     * delegates so both endpoints share the same error handling.
     */
    @PostMapping({"/batchAddClassUserByBean"})
    public JsonObject<Object> batchAddClassUserByBean(@RequestBody ClassUser classUser) throws Exception {
        return batchAddClassUser(classUser);
    }

    /**
     * Enrols every user returned by an organization-user search. The search filters come from the
     * bound UserQuery, and the class the users are added to is taken from searchNoClassID rather
     * than from a classID field.
     */
    @ApiOperation(value = "全部添加")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "searchNoClassID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "userIDs", value = "学员IDs", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "organizationID", value = "组织机构ID", paramType = "query"),
    })
    @PostMapping({"/batchAll"})
    public JsonObject<Object> batchAll(@ApiIgnore UserQuery<User> query) throws Exception {
        try {

            // Elapsed times are measured in milliseconds and only printed to standard output; they
            // do not affect the response.
            long startTime = new Date().getTime(); //获取当前时间 毫秒是单位

            // The bound query is replaced by the data of the remote response, so the
            // searchNoClassID read further down comes from the object the remote service returns,
            // not from the request. The trailing -1 is passed through unchanged.
            query = msOuserFeignClient.listOrgUser(query.getSearchOrgId(), query.getSearchName(), query.getSearchUserName(), query.getSearchIdentityCode(), query.getSearchNoIdentity(), query.getSearchHasChild(),query.getSearchNoClassID(), -1).getData();
            List<User> userList = query.getResultList();
            // Copies the user IDs in result order; an empty search result gives an empty array
            // that is still passed to batchSignUp.
            String[] userIDs=new String[userList.size()];
            for (int i = 0; i <userList.size(); i++) {
                userIDs[i]=userList.get(i).getUserId();
            }

            long endTime = new Date().getTime(); //获取当前时间 毫秒是单位
            System.out.println("开始1-----------------------------"+(endTime-startTime));
            //批量添加
            long startTime1 = new Date().getTime(); //获取当前时间 毫秒是单位
            // The new ClassUser carries only the class ID and the user IDs; organizationID is not
            // set on this path.
            ClassUser classUser=new ClassUser();
            classUser.setClassID(query.getSearchNoClassID());
            classUser.setUserIDs(userIDs);
            classUserService.batchSignUp(classUser);
            long endTime1 = new Date().getTime(); //获取当前时间 毫秒是单位
            System.out.println("开始2-----------------------------"+(endTime1-startTime1));
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonErrorObject<Object>("添加失败");
        }
        return new JsonSuccessObject();
    }

    /**
     * No try/catch here, so service exceptions reach Spring's error handling. The bound object is
     * returned after the service call, so any state the service leaves on it is echoed back to the
     * caller.
     */
    @ApiOperation(value = "新增班级学员")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query"),
            @ApiImplicitParam(name = "enterDate", value = "报名时间", paramType = "query"),
            @ApiImplicitParam(name = "classUserState", value = "班级学员状态", paramType = "query"),
            @ApiImplicitParam(name = "isPass", value = "是否通过", paramType = "query"),
            @ApiImplicitParam(name = "learningHour", value = "学时", paramType = "query"),
            @ApiImplicitParam(name = "organizationID", value = "组织机构ID", paramType = "query"),
    })
    @PostMapping
    public JsonObject<Object> addClassUser(@ApiIgnore ClassUser classUser) {
        classUserService.addClassUser(classUser);
        return new JsonSuccessObject(classUser);
    }

    /**
     * Like addClassUser: the bound ClassUser goes straight to updateClassUser and is echoed back,
     * and exceptions are not caught.
     */
    @ApiOperation(value = "更新班级学员")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query"),
            @ApiImplicitParam(name = "enterDate", value = "报名时间", paramType = "query"),
            @ApiImplicitParam(name = "classUserState", value = "班级学员状态", paramType = "query"),
            @ApiImplicitParam(name = "isPass", value = "是否通过", paramType = "query"),
            @ApiImplicitParam(name = "learningHour", value = "学时", paramType = "query"),
            @ApiImplicitParam(name = "organizationID", value = "组织机构ID", paramType = "query"),
    })
    @PutMapping
    public JsonObject<Object> updateClassUser(@ApiIgnore ClassUser classUser) {
        classUserService.updateClassUser(classUser);
        return new JsonSuccessObject(classUser);
    }

    @ApiOperation("班级学员默认分配学时")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query"),
    })
    @PutMapping({"/defLearningHour"})
    public JsonObject<Object> updateClassUsersLearnHour(String[] userIDs, String classID) {
        //查询班级学时
        Double defLearning = trainingClassBasicService.getTrainingClass(classID).getLearningHour();
        // One ClassUser instance is reused for every ID; each pass overwrites classUserID and
        // learningHour before calling updateClassUser, and no other field is set on it.
        ClassUser classUser=new ClassUser();
        for (String id : userIDs) {
            classUser.setClassUserID(id);
            classUser.setLearningHour(defLearning);
            classUserService.updateClassUser(classUser);
        }
        return new JsonSuccessObject();
    }

    @DeleteMapping
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classUserIDs", value = "班级学员ID", paramType = "query", allowMultiple = true),
    })
    @ApiOperation("批量删除班级学员")
    public JsonObject<Object> deleteClassUser(String[] classUserIDs) {
        classUserService.deleteClassUser(classUserIDs);
        return JsonSuccessObject.SUCCESS;
    }

    @GetMapping({"/{classUserID}"})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classUserID", value = "班级学员ID", paramType = "path"),
    })
    @ApiOperation("根据班级学员ID查询班级学员信息")
    public JsonObject<ClassUser> getClassUser(@PathVariable("classUserID") String classUserID) {
        ClassUser classUser = classUserService.getClassUser(classUserID);
        return new JsonSuccessObject(classUser);
    }

    @GetMapping
    @ApiOperation("分页查询班级学员信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "searchName", value = "用户姓名", paramType = "query" ,required = false),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query" ,required = false),
            @ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名", paramType = "query" ,required = false),
    })
    public JsonQueryObject<ClassUser> listClassUser(@ApiIgnore ClassUserQuery query) {
        List<ClassUser> list = classUserService.listClassUser(query);
        //获取特殊需求
        FeignListDate<Dict> dictData = msBasicFeignClient.listDict("SPECIAL_REQUIREMENT", -1);
        FeignListDate<Dict> nationalityData = msBasicFeignClient.listDict("4", -1);//民族
        FeignListDate<Dict> educationData = msBasicFeignClient.listDict("3", -1);//学历
        // Each map is code to name; if a dictionary repeats a code, HashMap.put keeps the last
        // name seen.
        Map<String, String> dictMap = new HashMap<>();
        Map<String, String> nationalityDictMap = new HashMap<>();
        Map<String, String> educationDictMap = new HashMap<>();
        for (Dict dict : dictData.getData()) {
            dictMap.put(dict.getDictCode(), dict.getDictName());
        }
        for (Dict dict : nationalityData.getData()) {
            nationalityDictMap.put(dict.getDictCode(), dict.getDictName());
        }
        for (Dict dict : educationData.getData()) {
            educationDictMap.put(dict.getDictCode(), dict.getDictName());
        }
        //班级
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());
        for (ClassUser classUser : list) {
            //特殊需求
            if (classUser.getSpecialRequirement() != null && !classUser.getSpecialRequirement().equals("")) {
                String specialRequirementName = "";
                for (String sr : classUser.getSpecialRequirement().split(",")) {
                    specialRequirementName += dictMap.get(sr) + ",";
                }
                classUser.setSpecialRequirementName(specialRequirementName.substring(0, specialRequirementName.length() - 1));
            }
            //民族
            if(classUser.getUserOrgInfo()!=null
                    && classUser.getUserOrgInfo().getNationality()!=null
                    && !classUser.getUserOrgInfo().getNationality().equals("")){
                // The code is overwritten in place with its name; a code missing from the
                // dictionary leaves the field null.
                classUser.getUserOrgInfo().setNationality(nationalityDictMap.get(classUser.getUserOrgInfo().getNationality()));
            }
            //学历
            if(classUser.getUserOrgInfo()!=null
                    && classUser.getUserOrgInfo().getEducation()!=null
                    && !classUser.getUserOrgInfo().getEducation().equals("")){
                classUser.getUserOrgInfo().setEducation(educationDictMap.get(classUser.getUserOrgInfo().getEducation()));
            }
            //班级特殊需求
            if(trainingClass!=null){
                classUser.setClassSpecialRequirement(trainingClass.getSpecialRequirement());
            }
        }
        // The enriched list replaces the result list on the same query, so the JSON response keeps
        // the request's paging and search fields.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    @GetMapping({"/listAuditClassUser"})
    @ApiOperation("分页查询班级审核学员信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "searchName", value = "用户姓名", paramType = "query" ,required = false),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query" ,required = false),
            @ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名", paramType = "query" ,required = false),
    })
    public JsonQueryObject<ClassUser> listAuditClassUser(@ApiIgnore ClassUserQuery query) {
        //默认审核状态2,3,5
        if(query.getSearchClassUserState()==null){
            query.setSearchClassUserStates(new Integer[]{2,3,5});
        }
        List<ClassUser> list = classUserService.listClassUser(query);
        //特殊需求
        FeignListDate<Dict> dictData = msBasicFeignClient.listDict("SPECIAL_REQUIREMENT", -1);
        FeignListDate<Dict> nationalityData = msBasicFeignClient.listDict("4", -1);//民族
        FeignListDate<Dict> educationData = msBasicFeignClient.listDict("3", -1);//学历
        Map<String, String> dictMap = new HashMap<>();
        Map<String, String> nationalityDictMap = new HashMap<>();
        Map<String, String> educationDictMap = new HashMap<>();
        for (Dict dict : dictData.getData()) {
            dictMap.put(dict.getDictCode(), dict.getDictName());
        }
        for (Dict dict : nationalityData.getData()) {
            nationalityDictMap.put(dict.getDictCode(), dict.getDictName());
        }
        for (Dict dict : educationData.getData()) {
            educationDictMap.put(dict.getDictCode(), dict.getDictName());
        }
        for (ClassUser classUser : list) {
            if (classUser.getSpecialRequirement() != null && !classUser.getSpecialRequirement().equals("")) {
                String specialRequirementName = "";
                for (String sr : classUser.getSpecialRequirement().split(",")) {
                    specialRequirementName += dictMap.get(sr) + ",";
                }
                classUser.setSpecialRequirementName(specialRequirementName.substring(0, specialRequirementName.length() - 1));
            }
            //民族
            if(classUser.getUserOrgInfo()!=null
                    && classUser.getUserOrgInfo().getNationality()!=null
                    && !classUser.getUserOrgInfo().getNationality().equals("")){
                classUser.getUserOrgInfo().setNationality(nationalityDictMap.get(classUser.getUserOrgInfo().getNationality()));
            }
            //学历
            if(classUser.getUserOrgInfo()!=null
                    && classUser.getUserOrgInfo().getEducation()!=null
                    && !classUser.getUserOrgInfo().getEducation().equals("")){
                classUser.getUserOrgInfo().setEducation(educationDictMap.get(classUser.getUserOrgInfo().getEducation()));
            }
        }
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    @DeleteMapping("/listAuditClassUser")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classUserIDs", value = "班级学员ID", paramType = "query", allowMultiple = true),
    })
    @ApiOperation("批量删除班级学员")
    public JsonObject<Object> deleteAuditClassUser(String[] classUserIDs) {
        classUserService.deleteClassUser(classUserIDs);
        return JsonSuccessObject.SUCCESS;
    }

    @GetMapping({"/listClassUserDept"})
    @ApiOperation("按部门查询面授班学员信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchOrgName", value = "机构名", paramType = "query" ,required = false),
    })
    public JsonQueryObject<ClassUser> listClassUserDept(@ApiIgnore ClassUserQuery query) {
        List<ClassUser> list = classUserService.listClassUserDept(query);
        query.setResultList(list);
        return new JsonQueryObject(query);
    }
    @GetMapping({"/exportClassUserDeptList"})
    @ApiOperation("导出面授班学员信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query"),
            @ApiImplicitParam(name = "searchClassUserState", value = "学员审核状态", paramType = "query"),
    })
    public void exportClassUserDeptList(@ApiIgnore ClassUserQuery query,HttpServletResponse response) throws Exception {
        query.setPageSize(-1);
        //查询个人信息学员
        List<ClassUser> userList = classUserService.listClassUser(query);
        List<ClassUser> deptList = classUserService.listClassUserDept(query);
        String templatePath = "/template/templateClassUserDeptOnLine.xlsx";
        // 获取部门IDs
        String[] organizationIds = deptList.stream().map(item -> item.getOrganizationID()).toArray(String[]::new);
        InvoiceQuery<Invoice> invoiceInvoiceQuery = new InvoiceQuery<>();
        invoiceInvoiceQuery.setPageSize(-1);
        invoiceInvoiceQuery.setSearchOrganizationIds(organizationIds);
        invoiceInvoiceQuery.setSearchClassId(query.getSearchClassID());
        List<Invoice> invoiceList = invoiceService.invoiceList(invoiceInvoiceQuery);
        // 按部门分组
        Map<String,List<Invoice>> organizationcollect =invoiceList.stream().collect(Collectors.groupingBy(Invoice::getOrganizationId));

        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());
        //班级类型为2时 使用特殊需求模板
        if(trainingClass.getTrainingClassType()==2){
            templatePath = "/template/templateClassUserDept.xlsx";
            //获取特殊需求
            FeignListDate<Dict> dictData = msBasicFeignClient.listDict("SPECIAL_REQUIREMENT", -1);
            Map<String, String> dictMap = new HashMap<>();
            for (Dict dict : dictData.getData()) {
                dictMap.put(dict.getDictCode(), dict.getDictName());
            }
            for (ClassUser classUser : userList) {
                if (classUser.getSpecialRequirement() != null && !classUser.getSpecialRequirement().equals("")) {
                    String specialRequirementName = "";
                    for (String sr : classUser.getSpecialRequirement().split(",")) {
                        specialRequirementName += dictMap.get(sr) + ",";
                    }
                    classUser.setSpecialRequirementName(specialRequirementName.substring(0, specialRequirementName.length() - 1));
                }
            }
        }


        //按部门
        for (ClassUser classUser : deptList){
            List<Invoice> invoices = organizationcollect.get(classUser.getOrganizationID());
            if(invoices != null && !invoices.isEmpty()){
                classUser.setInvoiceInfo(invoices.get(0).getInvoiceInfo());
            }
        }
        for (ClassUser classUser : userList){
            List<Invoice> invoices = organizationcollect.get(classUser.getOrganizationID());
            if(invoices != null && !invoices.isEmpty()){
                classUser.setInvoiceInfo(invoices.get(0).getInvoiceInfo());
            }
        }

        // These map keys are the names under which the template receives the two lists; renaming a
        // key changes what the template can reference.
        Map<String,Object> beanParams = new HashMap<>();
        beanParams.put("userList",userList);
        beanParams.put("deptList",deptList);
        ExcelTempletExport.downloadExcel(templatePath,beanParams,"班级学员信息",response);
    }
    @GetMapping({"/exportClassUserList"})
    @ApiOperation("导出面授班学员信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "查询班级ID", paramType = "query"),
            @ApiImplicitParam(name = "searchClassUserState", value = "学员审核状态", paramType = "query"),
    })
    public void exportClassUserList(@ApiIgnore ClassUserQuery query, HttpServletResponse response) throws Exception {
        query.setPageSize(-1);
        //查询个人信息学员
        List<ClassUser> userList = classUserService.listClassUser(query);
        String templatePath = "/template/templateClassUserOnLine.xlsx";
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());
        //班级类型为2时 使用特殊需求模板
        if(trainingClass.getTrainingClassType()==2){
            templatePath = "/template/templateClassUser.xlsx";
            //获取特殊需求
            FeignListDate<Dict> dictData = msBasicFeignClient.listDict("SPECIAL_REQUIREMENT", -1);
            Map<String, String> dictMap = new HashMap<>();
            for (Dict dict : dictData.getData()) {
                dictMap.put(dict.getDictCode(), dict.getDictName());
            }
            for (ClassUser classUser : userList) {
                if (classUser.getSpecialRequirement() != null && !classUser.getSpecialRequirement().equals("")) {
                    String specialRequirementName = "";
                    for (String sr : classUser.getSpecialRequirement().split(",")) {
                        specialRequirementName += dictMap.get(sr) + ",";
                    }
                    classUser.setSpecialRequirementName(specialRequirementName.substring(0, specialRequirementName.length() - 1));
                }
            }
        }

        Map<String,Object> beanParams = new HashMap<>();
        beanParams.put("userList",userList);
        ExcelTempletExport.downloadExcel(templatePath,beanParams,"班级学员信息",response);
    }
    @GetMapping("/listClassUserID")
    @ApiOperation("查询面授班学员信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query")
    })
    public JsonSuccessObject<List<String>> listClassUserID(@ApiIgnore ClassUserQuery query) {
        // Returns the service's ID list directly, without the dictionary enrichment used by the
        // list handlers.
        List<String> userIdList = classUserService.listClassUserID(query);
        return new JsonSuccessObject(userIdList);
    }

    @GetMapping({"/listClassEnterPosition"})
    @ApiOperation("查询班级报名职级")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query")
    })
    public JsonSuccessObject<List<String>> listTrainingClassUser(@RequestParam("searchClassID") String searchClassID) {
        List<ClassEnterPosition> positionList = trainingClassBasicService.listClassEnterPosition(searchClassID);
        List<String> enterPosition = new ArrayList<>();
        for (ClassEnterPosition position : positionList) {
            enterPosition.add(position.getPositionClassCode());
        }
        return new JsonSuccessObject(enterPosition);
    }

    @GetMapping({"/classUserSeatingChart"})
    @ApiOperation("查询座次表排序")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query", required = true)
    })
    public JsonQueryObject<ClassUser> classUserSeatingChart(@ApiIgnore ClassUserQuery query) {
        List<ClassUser> resultList = classUserService.classUserSeatingChart(query);
        query.setResultList(resultList);
        return new JsonQueryObject(query);
    }

    @GetMapping({"/exportClassUserSeatingChart"})
    @ApiOperation("导出座次表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "班级ID", paramType = "query", required = true)
    })
    public JsonQueryObject<ClassUser> exportClassUserSeatingChart(@ApiIgnore ClassUserQuery query,String seatingChart, HttpServletResponse response) throws
            Exception{
        List<ClassUser> classUserList = classUserService.classUserSeatingChart(query);
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());
        // 只取模板文件名，防止路径穿越
        String templatePath = "/template/" + FilenameUtils.getName(seatingChart)+".xlsx";
        // The template receives the ordered rows as classUserList and the class name as className.
        Map<String,Object> beanParams = new HashMap<>();
        beanParams.put("classUserList",classUserList);
        beanParams.put("className",trainingClass.getClassName());
        ExcelTempletExport.downloadExcel(templatePath,beanParams,
                trainingClass.getClassName() + "-座次表",response,true,1);
        return new JsonQueryObject(query);
    }

    @PutMapping({"/updateSeatingChart"})
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classUserID", value = "班级学员ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "targetOrderNum", value = "排序", paramType = "query", required = true),
    })
    @ApiOperation("更新座次表排序")
    public JsonObject<ClassUser> updateSeatingChart(String classUserID, Integer targetOrderNum) {
        classUserService.updateSeatingChart(classUserID, targetOrderNum);
        return new JsonSuccessObject();
    }

    @PostMapping({"/getUserClassLearningTotal"})
    @ApiOperation("查询用户班级学习汇总信息")
    public List<UserClassLearningTotal> getUserClassLearningTotal(@RequestBody UserClassLearningQuery query){
        return classUserService.getUserClassLearningTotal(query);
    }

    @GetMapping({"/feign/getUserOnlineClassPassNum"})
    @ApiOperation("获取学员的网上专题班通过数（038的考核指标）")
    public JsonObject<Map<String, Double>> getUserOnlineClassPassNum(@RequestParam("userIDs") String[] userIDs,
            @RequestParam("startDate") Long startDate, @RequestParam("endDate") Long endDate) {
        return new JsonSuccessObject<>(classUserService.getUserOnlineClassPassNum(userIDs, new Date(startDate), new Date(endDate)));
    }

    @GetMapping({"/getClassUserByIDs"})
    @ApiOperation("根据userID，classID查询ClassUser")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query", required = true),
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query", required = true)
    })
    public JsonObject<Object> getClassUserByIDs(@RequestParam("userID") String userID, @RequestParam("classID") String classID){
        ClassUser classUser = classUserService.getClassUser(classID, userID);
        return new JsonSuccessObject(classUser);
    }

    /**
     * 导入班级学员
     */
    @PostMapping(value = "/importClassUser")
    @ApiOperation(value = "导入班级用户")
    @ApiImplicitParams({
    })
    public JsonObject<Object> importClassUser(
            @ApiParam(value = "用户导入文件", required = true) @RequestParam("file") MultipartFile file,
            @RequestParam("classID") String classID) {
        // Declared outside the try so the catch can return it; if importClassUser itself throws,
        // the assignment never completes and the error response carries null.
        ClassUserImportResult result = null;
        try {
            String filename = file.getOriginalFilename();
            result = classUserService.importClassUser(file,FilenameUtils.getExtension(filename),classID);
            return new JsonSuccessObject(result);
        }catch (Exception e){
            // Only the exception message is logged, at info level; the stack trace is not kept.
            logger.info(e.getMessage());
            return new JsonErrorObject<Object>(result);
        }
    }


}
