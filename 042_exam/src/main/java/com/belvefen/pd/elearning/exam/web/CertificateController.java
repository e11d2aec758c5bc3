/*
 * Serves the workbench HTTP endpoints for an exam's certificate settings: create, update, delete,
 * fetch and list, plus issuing certificates to examinees and previewing a certificate template.
 * The examinee listing and its Excel export share one pipeline. They load every examinee of the
 * exam, narrow them to users matching the name, username and organization filters through the
 * org-user client, then run a paged query restricted to those user IDs. Each examinee is paired
 * with its user record. The preview loads the exam, the organization of its scope code and a
 * template from the certificate client, then fills template parameters by name.
 */
package com.belvefen.pd.elearning.exam.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.exam.feignclient.certificate.CertificateFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.certificate.CertificateTemoModel;
import com.belvefen.pd.elearning.exam.feignclient.certificate.CertificateTempModel;
import com.belvefen.pd.elearning.exam.feignclient.certificate.TempParameters;
import com.belvefen.pd.elearning.exam.feignclient.dict.Dict;
import com.belvefen.pd.elearning.exam.feignclient.dict.MsBasicFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.orguser.AdminModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrginationModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.UserQuery;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificate;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificateQuery;
import com.belvefen.pd.elearning.exam.service.certificate.ExamCertificateService;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeQuery;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.utils.excelexport.ExcelTempletExport;
import com.belvefen.pd.elearning.exam.web.model.AuditExamineeModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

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
 * 考试证书管理
 */
@RestController
@RequestMapping("/workbench/certificate")
@Api(tags = "workbench考试证书管理")
public class CertificateController {

    /**
     * Holds the certificate records of an exam; every add, update, delete, lookup and issue call
     * is forwarded to it.
     */
    @Autowired
    private ExamCertificateService examCertificateService;
    /**
     * Supplies an exam's examinees, both the full list and the filtered list used for certificate
     * issuing.
     */
    @Autowired
    private ExamineeService examineeService;
    @Autowired
    private ExamService examService;
    /**
     * Used in two ways: filtering users by ID, name and organization, and resolving an
     * organization from an exam's scope code.
     */
    @Autowired
    private OrgUserFeignClient orgUserFeignClient;
    /**
     * Fetches certificate templates and their parameter lists for the preview.
     */
    @Autowired
    private CertificateFeignClient certificateFeignClient;
    /**
     * Supplies the dictionary entries used to turn position codes into names in the export.
     */
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;

    @GetMapping("/customTempParameters")
    @ApiOperation("获取考试的自定义变量")
    @ApiImplicitParams({})
    public JsonObject<Object> customTempParameters() {
        // Maps each display label to the parameter key that previewCertificate fills from the
        // exam; the keys "exam_name" and "org_name" must match its case labels.
        Map<String,String> parMap=new HashMap<>();
        parMap.put("考试名称","exam_name");
        parMap.put("发证单位","org_name");
        return new JsonSuccessObject(parMap);
    }

    @PostMapping
    @ApiOperation("新增考试证书")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "relevanceID", value = "关联ID", paramType = "query"),
            @ApiImplicitParam(name = "issueType", value = "颁发类型", paramType = "query"),
            @ApiImplicitParam(name = "certificateName", value = "证书名称", paramType = "query"),
            @ApiImplicitParam(name = "certificateType", value = "证书类型", paramType = "query"),
            @ApiImplicitParam(name = "certificateScore", value = "获证得分", paramType = "query"),
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
            @ApiImplicitParam(name = "tempID", value = "证书模板ID", paramType = "query"),
    })
    public JsonObject addexamCertificate(@ApiIgnore ExamCertificate examCertificate,
                                                 @RequestHeader(name = "authService.USERID") String userID) {
        // Looks up every certificate already defined for the same exam and certificate type, with
        // page size -1 as used for each full-list lookup in this controller.
        ExamCertificateQuery query = new ExamCertificateQuery();
        query.setPageSize(-1);
        query.setSearchExamID(examCertificate.getExamID());
        query.setSearchCertificateType(examCertificate.getCertificateType());
        List<ExamCertificate> listexamCertificate = examCertificateService.listexamCertificate(query);
        // Only one certificate per certificate type is allowed within an exam. For example, a
        // second certificate of type A on an exam that already has one is rejected, and nothing is
        // saved.
        if (listexamCertificate != null && listexamCertificate.size() > 0) {
            return new JsonErrorObject("证书类型重复，请重新维护");
        }
        examCertificateService.addexamCertificate(examCertificate);
        // Returns the relevance ID read from the entity after the service call, not the whole
        // record.
        return new JsonSuccessObject(examCertificate.getRelevanceID());
    }

    @PutMapping
    @ApiOperation("更新考试证书")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "relevanceID", value = "关联ID", paramType = "query"),
            @ApiImplicitParam(name = "issueType", value = "颁发类型", paramType = "query"),
            @ApiImplicitParam(name = "certificateName", value = "证书名称", paramType = "query"),
            @ApiImplicitParam(name = "certificateType", value = "证书类型", paramType = "query"),
            @ApiImplicitParam(name = "certificateScore", value = "获证得分", paramType = "query"),
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
            @ApiImplicitParam(name = "tempID", value = "证书模板ID", paramType = "query"),
    })
    public JsonObject updateexamCertificate(@ApiIgnore ExamCertificate examCertificate) {
        // Unlike the add endpoint, no check for a repeated certificate type is made before the
        // update.
        examCertificateService.updateexamCertificate(examCertificate);
        return new JsonSuccessObject(examCertificate.getRelevanceID());
    }

    @DeleteMapping
    @ApiOperation("批量删除考试证书")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "考试证书ID", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> deleteexamCertificate(String[] ids) {
        // All IDs are handed to the service in one call; the response does not report how many
        // records were removed.
        examCertificateService.deleteexamCertificate(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @GetMapping("/{examCertificateID}")
    @ApiOperation("根据考试证书ID查询考试证书信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examCertificateID", value = "考试证书ID", paramType = "path")
    })
    public JsonObject<ExamCertificate> getexamCertificate(@PathVariable("examCertificateID") String examCertificateID) {
        ExamCertificate examCertificate = examCertificateService.getexamCertificate(examCertificateID);
        return new JsonSuccessObject(examCertificate);
    }

    @GetMapping
    @ApiOperation("分页查询考试证书信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchIssueType", value = "查询颁发类型", paramType = "query"),
            @ApiImplicitParam(name = "searchCertificateName", value = "查询证书名称", paramType = "query"),
            @ApiImplicitParam(name = "searchCertificateType", value = "查询证书类型", paramType = "query"),
            @ApiImplicitParam(name = "searchCertificateScore", value = "查询获证得分", paramType = "query"),
            @ApiImplicitParam(name = "searchExamID", value = "查询考试ID", paramType = "query"),
    })
    public JsonQueryObject<ExamCertificate> listexamCertificate(@ApiIgnore ExamCertificateQuery query) {
        // The result list is stored on the same query object, so the response returns it together
        // with the search and paging fields the caller sent.
        List<ExamCertificate> list = examCertificateService.listexamCertificate(query);
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    @GetMapping("/examExaminee")
    @ApiOperation("考生证书列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "考生名称查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名称", paramType = "query"),
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
    })
    public JsonQueryObject<Object> examExaminee(@ApiIgnore UserQuery query,
                                                @RequestParam("examID") String examID) {
        // The first step reads every examinee of the exam. No user filters are applied yet, so the
        // later user lookup sees the full candidate set.
        ExamineeQuery<Examinee> query2 = new ExamineeQuery<>();
        query2.setPageSize(-1);
        List<Examinee> listExaminee = examineeService.listExaminee(examID,query2);
        // An exam with no examinees returns the caller's query as is, without calling the user
        // service.
        if (listExaminee == null || listExaminee.size() == 0) {
            return new JsonQueryObject(query);
        }
        // Examinee associate IDs are the keys matched against user IDs, both in the user search
        // and in the lookup map below.
        List<String> userIDs = listExaminee.stream().map(examinee -> (examinee.getExamineeAssociateID())).collect(Collectors.toList());

        // A separate query is built so the user search can carry the caller's name, username and
        // organization filters. It is limited to this exam's examinees and is not paged.
        UserQuery userquery = new UserQuery();
        userquery.setSearchName(query.getSearchName());
        userquery.setSearchUserName(query.getSearchUserName());
        userquery.setSearchOrgName(query.getSearchOrgName());
        userquery.setSearchUserIds(userIDs.toArray(new String[0]));
        userquery.setPageSize(-1);
        OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(userquery);
        List<AdminModel> list = listOrgUser.getData();

        // When no user matches the filters, the response is empty, even though the exam has
        // examinees.
        if (list == null || list.size() == 0) {
            return new JsonQueryObject(query);
        }

        // Indexes user records by user ID so each examinee row can be joined to its user without
        // another remote call.
        Map<String, AdminModel> map = new HashMap();
        list.stream().forEach(adminModel ->
                map.put(adminModel.getUserId(), adminModel)
        );
        // These IDs are only the users that passed the filters, so the next query returns only
        // examinees that match them.
        List<String> ids = list.stream().map(adminModel -> (adminModel.getUserId())).collect(Collectors.toList());

        ExamineeQuery issquery = new ExamineeQuery();
        // Paging and the maximum score filter are applied only at this last query. The page size
        // and current page come from the caller, so the page counts refer to filtered examinees,
        // not to all users.
        issquery.setPageSize(query.getPageSize());
        issquery.setCurrentPage(query.getCurrentPage());
        issquery.setSearchMaxScore(query.getSearchMaxScore());
        issquery.setUserIDs(ids.toArray(new String[0]));
        List<Examinee> listExamineeCerIssue = examineeService.listExamineeCerIssue(examID, issquery);

        List<AuditExamineeModel> models = new ArrayList<AuditExamineeModel>();
        AuditExamineeModel auditExamineeModel = new AuditExamineeModel();
        for (Examinee examinee : listExamineeCerIssue) {
            auditExamineeModel = new AuditExamineeModel();
            auditExamineeModel.setExaminee(examinee);
            // The join uses the examinee's associate ID as the key into the user map built above.
            auditExamineeModel.setAdminModel(map.get(examinee.getExamineeAssociateID()));
            models.add(auditExamineeModel);
        }
        // The total count is read from the examinee query, where the service records it. The
        // response therefore reports how many examinees matched, not how many users.
        query.setCount(issquery.getCount());
        query.setResultList(models);
        return new JsonQueryObject(query);
    }

    @GetMapping("/exportExamExaminee")
    @ApiOperation("导出考生证书列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "考生名称查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchUserName", value = "用户名", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgName", value = "机构名称", paramType = "query"),
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
    })
    public void exportExamExaminee(@ApiIgnore UserQuery query,
                                                @RequestParam("examID") String examID,
                                                HttpServletResponse response) throws Exception {
        // The caller's page size is set to -1 first, because it is later copied into the examinee
        // query. That makes the export cover every matching examinee rather than a single page.
        query.setPageSize(-1);
        List<AuditExamineeModel> models = new ArrayList<AuditExamineeModel>();
        ExamineeQuery<Examinee> query2 = new ExamineeQuery<>();
        query2.setPageSize(-1);
        List<Examinee> listExaminee = examineeService.listExaminee(examID, query2);
        // The same filter-then-join pipeline as examExaminee runs here. If no examinee or no user
        // matches, the empty model list flows on and the workbook is still written.
        if (listExaminee != null && listExaminee.size() > 0) {
            List<String> userIDs = listExaminee.stream().map(examinee -> (examinee.getExamineeAssociateID())).collect(Collectors.toList());
            UserQuery userquery = new UserQuery();
            userquery.setSearchName(query.getSearchName());
            userquery.setSearchUserName(query.getSearchUserName());
            userquery.setSearchOrgName(query.getSearchOrgName());
            userquery.setSearchUserIds(userIDs.toArray(new String[0]));
            userquery.setPageSize(-1);
            OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(userquery);
            List<AdminModel> list = listOrgUser.getData();

            if (list != null && list.size() > 0) {
                Map<String, AdminModel> map = new HashMap();
                list.stream().forEach(adminModel ->
                        map.put(adminModel.getUserId(), adminModel)
                );
                List<String> ids = list.stream().map(adminModel -> (adminModel.getUserId())).collect(Collectors.toList());
                ExamineeQuery issquery = new ExamineeQuery();
                // No current page is set on this query; only the -1 page size copied from the
                // caller's query is passed.
                issquery.setPageSize(query.getPageSize());
                issquery.setSearchMaxScore(query.getSearchMaxScore());
                issquery.setUserIDs(ids.toArray(new String[0]));
                List<Examinee> listExamineeCerIssue = examineeService.listExamineeCerIssue(examID, issquery);

                AuditExamineeModel auditExamineeModel = new AuditExamineeModel();
                for (Examinee examinee : listExamineeCerIssue) {
                    auditExamineeModel = new AuditExamineeModel();
                    auditExamineeModel.setExaminee(examinee);
                    auditExamineeModel.setAdminModel(map.get(examinee.getExamineeAssociateID()));
                    models.add(auditExamineeModel);
                }
            }
        }
        //职务名称处理
        List<Dict> listDict = msBasicFeignClient.listDict("1",-1).getData();
        // Builds a lookup from dictionary code to dictionary name, using the entries returned for
        // dictionary type "1".
        Map<String,String> dictMap=new HashMap();
        listDict.stream().forEach(dict->{
            dictMap.put(dict.getDictCode(),dict.getDictName());
        });

        for (AuditExamineeModel em: models) {
            // Only position values found among the dictionary codes are replaced by their names.
            // Any other value, including one not in the dictionary, is exported unchanged.
            if(dictMap.containsKey(em.getPositionClass())){
                em.setPositionClass(dictMap.get(em.getPositionClass()));
            }
        }
        // Fills the workbook template on the classpath with the rows and writes it straight to the
        // servlet response under the given title. This is why the method returns nothing.
        ExcelTempletExport.downloadExcel("/template/templateExamExaminee.xlsx", models,"考生证书信息", response);
    }

    @PutMapping("/issueCertificate")
    @ApiOperation("颁发指定考生证书")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examineeIDs", value = "考生ID数组", paramType = "query"),
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
            @ApiImplicitParam(name = "issueDate", value = "颁发日期", paramType = "query"),
    })
    public JsonObject<Object> issueCertificate(
            @RequestParam("examineeIDs") String examineeIDs[],
            @RequestParam("examID") String examID,
            @RequestParam("issueDate") Date issueDate) {

        // Each examinee is issued separately, with the constant 2 and the given date passed to the
        // service. If one call throws, the examinees before it have already been issued.
        for (String examineeID: examineeIDs) {
            examCertificateService.issueCretificate(examID,examineeID,2,issueDate);
        }

        return new JsonSuccessObject();
    }

    @PutMapping("/issueAllCertificate")
    @ApiOperation("颁发全部考生证书")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
            @ApiImplicitParam(name = "issueDate", value = "颁发日期", paramType = "query"),
    })
    public JsonObject<Object> issueAllCertificate(
            @RequestParam("examID") String examID,
            @RequestParam("issueDate") Date issueDate) {

        // Every examinee of the exam is loaded with page size -1, and no filters are applied.
        ExamineeQuery<Examinee> query = new ExamineeQuery<>();
        query.setPageSize(-1);
        List<Examinee> listExaminee = examineeService.listExaminee(examID, query);
        // Issuing uses each examinee's own ID, not the associate user ID that the listing
        // endpoints join on.
        List<String> examineeIDs = listExaminee.stream().map(examinee -> (examinee.getExamineeID())).collect(Collectors.toList());

        // Issues each certificate through the same service call, constant and date that
        // issueCertificate uses for its selected examinees.
        for (String examineeID: examineeIDs) {
            examCertificateService.issueCretificate(examID,examineeID,2,issueDate);
        }

        return new JsonSuccessObject();
    }

    @GetMapping("/previewCertificate")
    @ApiOperation("预览考试证书")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query"),
            @ApiImplicitParam(name = "tempID", value = "证书模板ID", paramType = "query"),
            @ApiImplicitParam(name = "certificateName", value = "证书名称", paramType = "query"),
    })
    public JsonObject<Object> previewCertificate(
            @RequestParam("examID") String examID,
            @RequestParam("tempID") String tempID,
            @RequestParam("certificateName") String certificateName){
        Exam exam = examService.getExam(examID);
        // The organization is resolved from the exam's scope code, and the first organization
        // returned supplies the issuing body name.
        OrgModel listOrgByScopeCodes = orgUserFeignClient.listOrgByScopeCodes(new String[]{exam.getScopeCode()});
        String organizationName = ((OrginationModel) listOrgByScopeCodes.getData().get(0)).getOrganizationName();

        // The template's parameter list is changed in place, so the returned model carries the
        // filled default values.
        CertificateTemoModel certificateTemp = certificateFeignClient.getCertificateTemp(tempID);
        CertificateTempModel model = certificateTemp.getData();
        List<TempParameters> list = model.getList();
        // A year-only formatter is created per request and shared by the Year and
        // CertificateNumber cases.
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy");
        for (TempParameters tempParameters : list) {

            // Each template parameter is matched by its exact name, and names are case-sensitive.
            // For example, "org_name" and "exam_name" take values from the exam, "Date" and "Year"
            // take today's date, and "title" takes the certificate name. Parameters with any other
            // name keep the default from the template.
            switch (tempParameters.getParameterName()){
                case "org_name":tempParameters.setParameterDefaultValue(organizationName);
                    break;
                case "exam_name":tempParameters.setParameterDefaultValue(exam.getExamName());
                    break;
                // The full date uses the yyyy-MM-dd pattern, for example "2024-03-15".
                case "Date":
                    SimpleDateFormat sdf1= new SimpleDateFormat("yyyy-MM-dd");
                    String format1 = sdf1.format(new Date());
                    tempParameters.setParameterDefaultValue(format1);
                    break;
                case "Year":
                    String format = sdf.format(new Date());
                    tempParameters.setParameterDefaultValue(format);
                    break;
                // The sample certificate number is "KS", then the current four-digit year, then
                // the fixed sequence "0001". It is a preview value, not a number taken from any
                // issued certificate.
                case "CertificateNumber":
                    String formatyear= sdf.format(new Date());
                    tempParameters.setParameterDefaultValue("KS"+formatyear+"0001");
                    break;
                // The examinee name is filled with a fixed sample name, because a preview has no
                // real examinee.
                case "Name":
                    tempParameters.setParameterDefaultValue("张三");
                    break;
                // The title comes from the certificateName request parameter, not from a saved
                // certificate record.
                case "title":
                    tempParameters.setParameterDefaultValue(certificateName);
                    break;
            }
        }
        return new JsonSuccessObject(model);
    }
}
