/*
 * Serves the training-fee statistics endpoints and their Excel exports. The summary endpoint and
 * the summary export each load training classes for a scope, read the TRAINING_TYPE dictionary
 * from the basic service, bucket class IDs by training type and add fee amounts per fee type
 * within each bucket. The endpoint pages over dictionary entries and rounds totals to two
 * decimals, while the export covers every type and copies four fixed fee types into an ExcelModal.
 * The detail endpoint returns the service's rows directly. The detail export fills in display
 * names, a study period and the creating organisation before streaming a template workbook.
 */
package com.belvefen.pd.elearning.classes.feeStatistic.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.classes.feeStatistic.service.ClassFeeDetail;
import com.belvefen.pd.elearning.classes.feeStatistic.service.ClassFeeStatistic;
import com.belvefen.pd.elearning.classes.feeStatistic.service.ClassFeeStatisticQuery;
import com.belvefen.pd.elearning.classes.feeStatistic.service.ClassFeeStatisticService;
import com.belvefen.pd.elearning.classes.feeStatistic.service.ExcelModal;
import com.belvefen.pd.elearning.classes.feeStatistic.service.OrgClassTypeSumFee;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/statistic/classFeeStatics")
@Api(tags = "培训费用统计")
public class ClassFeeStatisticController {

    /**
     * Only used to log the message of a failed export.
     */
    Log logger = LogFactory.getLog(getClass());

    @Autowired private MsOuserFeignClient msOuserFeignClient;
    @Autowired private ClassFeeStatisticService classFeeStatisticService;
    @Autowired private MsBasicFeignClient msBasicFeignClient;
    @Autowired protected ClassUserService classUserService;
    @Autowired
    protected TrainingClassBasicService trainingClassBasicService;
    /**
     * Returns one page of per-training-type fee totals. The page and the count refer to
     * training-type dictionary entries, not classes. Without a searchScopeCode the result is an
     * empty list with count 0.
     */
    @GetMapping
    @ApiOperation(value = "分页查询培训费用统计信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query")
    })
    public JsonQueryObject<OrgClassTypeSumFee> listClassFee(
            @ApiIgnore TrainingClassQuery<TrainingClass> classQuery,
            @ApiIgnore ClassFeeStatisticQuery<OrgClassTypeSumFee> statQuery,
            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode
    ) {
        List<Dict> classTypeList =new ArrayList<>();
        List<OrgClassTypeSumFee> sumList =new ArrayList<>();
        int count = 0;
        if(classQuery.getSearchScopeCode() !=null){
            // Only the page size is set on this query, so no class, date or scope filter from the
            // request reaches listClassFeeByIDs. Its rows supply the class IDs for the class
            // search and are also the fee rows summed below.
            ClassFeeStatisticQuery<ClassFeeStatistic> classFeeQuery = new ClassFeeStatisticQuery<>();
            classFeeQuery.setPageSize(-1);
            List<ClassFeeStatistic> feeList = classFeeStatisticService.listClassFeeByIDs(classFeeQuery);
            List<String> searchClassIDs = new ArrayList<>();
            for (ClassFeeStatistic fee :feeList) {
                searchClassIDs.add(fee.getClassID());
            }
            // When child scopes are excluded, the scope code moves from the ordinary scope filter
            // to the not-like filter before the class search.
            if(statQuery.getSearchHasChild() == ClassFeeStatistic.NOT_HAS_CHILD){
                classQuery.setSearchScopeCodeNotLike(classQuery.getSearchScopeCode());
                classQuery.setSearchScopeCode(null);
            }
            classQuery.setPageSize(-1);
            // The class-ID filter is the classes that have fee rows; a class with several fee rows
            // appears several times in this array.
            classQuery.setSearchClassIDs(searchClassIDs.toArray(new String[0]));
            List<TrainingClass> classList = trainingClassBasicService.listTrainingClass(classQuery);
            classTypeList = msBasicFeignClient.listDict("TRAINING_TYPE",-1).getData();
            // count is the total number of training types and becomes the paging total returned to
            // the caller.
            count = classTypeList.size();
            // Slices the dictionary to the requested page, capping the end at count. For example,
            // with pageSize 10 and 25 types, page 2 gives entries 10 to 20 and page 3 gives 20 to
            // 25.
            classTypeList = classTypeList.subList((statQuery.getCurrentPage()-1)*statQuery.getPageSize(),statQuery.getPageSize()*statQuery.getCurrentPage()>count?count:statQuery.getPageSize()*statQuery.getCurrentPage());
            for (Dict d :classTypeList) {
                OrgClassTypeSumFee sumFee = new OrgClassTypeSumFee();
                sumFee.setClassCategroyCode(d.getDictCode());
                sumFee.setClassCategroyName(d.getDictName());
                sumList.add(sumFee);
            }
            // Each class joins the bucket whose dictionary code equals its trainingType. Classes
            // whose type is not on the current page are left out of every total.
            for (OrgClassTypeSumFee sum :sumList) {
                List<String> classIDsList = new ArrayList<>();
                for (TrainingClass cla :classList) {
                    if(cla.getTrainingType().equals(sum.getClassCategroyCode())){
                        classIDsList.add(cla.getClassID());
                    }
                }
                sum.setClassIDs(classIDsList.toArray(new String[classIDsList.size()]));
            }
            //统计班级和所有费用
            Map<String ,List<ClassFeeStatistic>> feeMap = new HashMap<>();
            for (ClassFeeStatistic fee :feeList) {
                if(!feeMap.containsKey(fee.getClassID())){
                    feeMap.put(fee.getClassID(), new ArrayList<>());
                }
                feeMap.get(fee.getClassID()).add(fee);
            }
            for (OrgClassTypeSumFee sum :sumList) {
                String[] classIDs = sum.getClassIDs();
                if(classIDs ==null || classIDs.length == 0 ){continue;}
                for (String id :classIDs) {
                    if(feeMap.containsKey(id)){
                        List<ClassFeeStatistic> classFeeList = feeMap.get(id);
                        for (ClassFeeStatistic fee :classFeeList) {
                            // The per-type map is created on the first fee row a bucket meets, so
                            // a bucket whose classes have no fee rows keeps a null feeSum.
                            Map<String, Double> feeSumList = sum.getFeeSum() == null?new HashMap<>():sum.getFeeSum();
                            if(feeSumList.get(fee.getFeeType()) == null){
                                // Rounds to two decimals by scaling: 3.14159 becomes 314.159,
                                // rounds to 314, and gives 3.14.
                                feeSumList.put(fee.getFeeType(),Math.round(fee.getFeeNum()*100.0)/100.0);
                            }else{
                                Double afterSum = feeSumList.get(fee.getFeeType());
                                // The running total is rounded again after each addition. For
                                // example, 1.25 plus 2.504 is 3.754, which is stored as 3.75.
                                feeSumList.put(fee.getFeeType(),Math.round((afterSum + fee.getFeeNum())*100.0)/100.0);
                            }
                            sum.setFeeSum(feeSumList);
                        }
                    }
                }
            }
        }
        // With no scope code these stay at 0 and an empty list.
        statQuery.setCount(count);
        statQuery.setResultList(sumList);
        return new JsonQueryObject<OrgClassTypeSumFee>(statQuery);
    }

    /**
     * Passes the bound query straight to the service and sets the returned rows as the result
     * list.
     */
    @GetMapping("/getClassFeeDetail")
    @ApiOperation(value = "分页查询培训费用统计信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query")
    })
    public JsonQueryObject<ClassFeeDetail> listClassFeeDetail(
            @ApiIgnore ClassFeeStatisticQuery<ClassFeeDetail> statQuery,
            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode
    ) {
        List<ClassFeeDetail> classFeeDetailList = classFeeStatisticService.listClassFeeDetail(statQuery);
        statQuery.setResultList(classFeeDetailList);
        return new JsonQueryObject<ClassFeeDetail>(statQuery);
    }
    @GetMapping("/exportFeeStatics")
    @ApiOperation(value = "导出培训费用列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCourseName", value = "查询条件-课程名称", paramType = "query")
    })
    public void exportFee(
            @ApiIgnore TrainingClassQuery<TrainingClass> classQuery,
            @ApiIgnore ClassFeeStatisticQuery<ClassFeeDetail> statQuery,
            HttpServletResponse response
    ) {
        List<Dict> classTypeList =new ArrayList<>();
        List<OrgClassTypeSumFee> sumList =new ArrayList<>();
        if(classQuery.getSearchScopeCode() !=null){
            if(statQuery.getSearchHasChild() == ClassFeeStatistic.NOT_HAS_CHILD){
                classQuery.setSearchScopeCodeNotLike(classQuery.getSearchScopeCode());
                classQuery.setSearchScopeCode(null);
            }
            classQuery.setPageSize(-1);
            // Unlike listClassFee, no class-ID filter is applied here, so classes without fee rows
            // are fetched too and simply add nothing.
            List<TrainingClass> classList = trainingClassBasicService.listTrainingClass(classQuery);
            classTypeList = msBasicFeignClient.listDict("TRAINING_TYPE",-1).getData();
            for (Dict d :classTypeList) {
                OrgClassTypeSumFee sumFee = new OrgClassTypeSumFee();
                sumFee.setClassCategroyCode(d.getDictCode());
                sumFee.setClassCategroyName(d.getDictName());
                sumList.add(sumFee);
            }
            for (OrgClassTypeSumFee sum :sumList) {
                List<String> classIDsList = new ArrayList<>();
                for (TrainingClass cla :classList) {
                    if(cla.getTrainingType().equals(sum.getClassCategroyCode())){
                        classIDsList.add(cla.getClassID());
                    }
                }
                sum.setClassIDs(classIDsList.toArray(new String[classIDsList.size()]));
            }
            //统计班级和所有费用
            for (OrgClassTypeSumFee sum :sumList) {
                String[] classIDs = sum.getClassIDs();
                if(classIDs ==null || classIDs.length == 0 ){continue;}
                // One query object is reused for the whole bucket, with only searchClassID changed
                // before each call. The fee lookup therefore runs once per class.
                ClassFeeStatisticQuery<ClassFeeStatistic> classFeeQuery = new ClassFeeStatisticQuery<>();
                for (String id :classIDs) {
                    classFeeQuery.setSearchClassID(id);
                    List<ClassFeeStatistic> feeList = classFeeStatisticService.listClassFee(classFeeQuery);
                    for (ClassFeeStatistic fee :feeList) {
                        Map<String, Double> feeSumList = sum.getFeeSum() == null?new HashMap<>():sum.getFeeSum();
                        if(feeSumList.get(fee.getFeeType()) == null){
                            // Amounts are added unrounded here, unlike in the paged summary.
                            feeSumList.put(fee.getFeeType(),fee.getFeeNum());
                        }else{
                            Double afterSum = feeSumList.get(fee.getFeeType());
                            feeSumList.put(fee.getFeeType(),afterSum + fee.getFeeNum());
                        }
                        sum.setFeeSum(feeSumList);
                    }
                }
                // Only the FEE_TYPE_1 to FEE_TYPE_4 totals are copied into the row model, so
                // totals under other fee-type codes are not exported. Buckets with no fees get no
                // ExcelModal.
                ExcelModal excel = new ExcelModal();
                if(sum.getFeeSum() !=null){
                    excel.setFeeType1( sum.getFeeSum().get("FEE_TYPE_1"));
                    excel.setFeeType2( sum.getFeeSum().get("FEE_TYPE_2"));
                    excel.setFeeType3( sum.getFeeSum().get("FEE_TYPE_3"));
                    excel.setFeeType4( sum.getFeeSum().get("FEE_TYPE_4"));
                    sum.setExcel(excel);
                }
            }
        }
        // Any exception from building or writing the workbook is caught and only its message is
        // logged at info level; nothing is rethrown to the caller.
        try {
            String path = "/template/classfeestatisclist.xlsx";
            ExcelTempletExport.downloadExcel(path, sumList, "面授培训费用统计信息", response);
        } catch (Exception e) {
            this.logger.info(e.getMessage());
        }
    }

    @GetMapping("/exportFeeDetailStatics")
    @ApiOperation(value = "导出培训费用详情列表")
    @ApiImplicitParams({

    })
    public void exportFeeDetail(
            @ApiIgnore ClassFeeStatisticQuery<ClassFeeDetail> statQuery,
            HttpServletResponse response
    ) {
        List<Dict> classTypeList = msBasicFeignClient.listDict("TRAINING_TYPE", -1).getData();
        // Groups dictionary entries by code so a training-type code maps to its display name. If a
        // code repeats, the first entry's name is used.
        Map<String, List<Dict>> dictMap = classTypeList.stream().collect(Collectors.groupingBy(dic -> dic.getDictCode()));
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
        List<ClassFeeDetail> classFeeDetailList = classFeeStatisticService.listClassFeeDetail(statQuery);
        Map<String, String> classIdScopeCodeMap = new HashMap<>();
        for (ClassFeeDetail classFeeDetail : classFeeDetailList) {
            Date startDate = (Date) classFeeDetail.getFaceDetail().get("startDate");
            Date endDate = (Date) classFeeDetail.getFaceDetail().get("endDate");
            if (startDate != null && endDate != null) {
                // The period is each date as a two-digit year, month and day, joined by 至. It is
                // left unset unless both dates are present.
                classFeeDetail.setExcelLearnTime(sdf.format(startDate) + "至" + sdf.format(endDate));
            }
            String trainingType = (String) classFeeDetail.getFaceDetail().get("trainingType");
            // Unknown or missing training-type codes become an empty string.
            classFeeDetail.setTrainingType(dictMap.get(trainingType) == null ? "" : dictMap.get(trainingType).get(0).getDictName());
            String trainingOrg = (String) classFeeDetail.getFaceDetail().get("trainingOrg");
            if (trainingOrg != null) {
                // The name comes from the static OrgNameMapStr on ClassFeeDetail, and an unmapped
                // code gives an empty string. A null trainingOrg leaves the field unset.
                classFeeDetail.setTrainingOrgName(ClassFeeDetail.OrgNameMapStr.get(trainingOrg) == null ? "" : ClassFeeDetail.OrgNameMapStr.get(trainingOrg));
            }
            String scopeCode = (String) classFeeDetail.getFaceDetail().get("scopeCode");
            // Keyed by class ID, so a class appearing in several rows contributes one scope code,
            // the last one seen. Different classes can still share a scope code, so the array sent
            // below may contain repeats.
            classIdScopeCodeMap.put(classFeeDetail.getClassID(), scopeCode);
        }
        List<OrgInfo> orgInfoList = msOuserFeignClient.listOrgInfoByScopeCodes(classIdScopeCodeMap.values().toArray(new String[]{}), -1).getData();
        // Groups organisations by scope code, and the first match supplies each row's name. Rows
        // whose scope code has no match keep createOrgName unset.
        Map<String, List<OrgInfo>> orgInfoMap = orgInfoList.stream().collect(Collectors.groupingBy(org -> org.getScopeCode()));
        for (ClassFeeDetail classFeeDetail : classFeeDetailList) {
            String scopeCode = (String) classFeeDetail.getFaceDetail().get("scopeCode");
            List<OrgInfo> orgInfos = orgInfoMap.get(scopeCode);
            if (orgInfos != null && !orgInfos.isEmpty()) {
                classFeeDetail.setCreateOrgName(orgInfos.get(0).getOrganizationName());
            }
        }
        // As in exportFee, a failure here is only logged.
        try {
            String path = "/template/classfeedetailstatisclist.xlsx";
            ExcelTempletExport.downloadExcel(path, classFeeDetailList, "面授培训费用详情统计信息", response);
        } catch (Exception e) {
            this.logger.info(e.getMessage());
        }
    }
}
