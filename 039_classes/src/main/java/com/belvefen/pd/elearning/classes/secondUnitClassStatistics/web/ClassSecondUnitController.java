/*
 * Serves a per-training-type summary, a per-class detail list and Excel exports of both.
 * listSecondUnit builds one row per TRAINING_TYPE dictionary entry and pages those rows in memory.
 * It then loads every class matching the query under fixed audit and state filters, merges pass
 * and no-pass counts by class ID, groups classes by training type and accumulates hours,
 * participants and passes per row. listSecondUnitDetail lists classes, paged through the service
 * unless pageSize is -1, and maps each to a display row with its dictionary type name. Each export
 * endpoint calls the matching list method and hands the rows to an Excel template writer.
 */
package com.belvefen.pd.elearning.classes.secondUnitClassStatistics.web;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.classes.secondUnitClassStatistics.service.ClassSecondUnit;
import com.belvefen.pd.elearning.classes.secondUnitClassStatistics.service.ClassSecondUnitDetail;
import com.belvefen.pd.elearning.classes.secondUnitClassStatistics.service.ClassSecondUnitQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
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

/**
 * 二级单位创建项目统计
 *
 */
@RestController
@RequestMapping("/workbench/statistic/classSecondUnitStatics")
@Api(tags = "二级单位创建项目情况统计")
public class ClassSecondUnitController {

    /**
     * Used only by the export endpoints, to log the message of a failed Excel write.
     */
    Log logger = LogFactory.getLog(getClass());

    /**
     * Supplies the TRAINING_TYPE dictionary that defines the summary rows and the detail type
     * names.
     */
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;
    /**
     * Provides the class listings, per-type user totals and per-class pass counts that the summary
     * merges.
     */
    @Autowired
    private TrainingClassBasicService trainingClassBasicService;
    /**
     * Used only for online classes, to load each learner's assessment progress when summing hours.
     */
    @Autowired
    protected ClassUserService classUserService;


    /**
     * Builds one summary row per training-type dictionary entry, with zeros for a type that has no
     * matching class. Paging and the reported count cover categories, not classes.
     */
    @GetMapping
    @ApiOperation(value = "分页查询培训费用统计信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query")
    })
    public JsonQueryObject<ClassSecondUnit> listSecondUnit(@ApiIgnore TrainingClassQuery<TrainingClass> classQuery,
                                                           @ApiIgnore ClassSecondUnitQuery<ClassSecondUnit> unitQuery,
                                                           @ApiParam(name = "authService.SCOPECODE",value = "用户管理范围",required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode
    )
    {
        List<Dict> dictList = new ArrayList<>();
        dictList = msBasicFeignClient.listDict("TRAINING_TYPE",-1).getData();//获取全部数据
        List<ClassSecondUnit> unitList = new ArrayList<>();
        // Rows keep the dictionary order. When currentPage is not 0, the block after this loop
        // keeps only that page. For example, page 2 with pageSize 10 over 25 entries keeps indices
        // 10 to 19, and page 3 keeps 20 to 24 because the end is clamped to the list size.
        // currentPage 0 keeps all rows.
        for (Dict d : dictList) {
            ClassSecondUnit unit = new ClassSecondUnit();
            unit.setClassCategory(d.getDictName());
            unit.setClassCategoryCode(d.getDictCode());
            unitList.add(unit);
        }

        //进行列表的分页
        if(unitQuery.getCurrentPage() !=0){
            //只针对classCategoryCode进行分页
            unitList =  unitList.subList((unitQuery.getCurrentPage()-1)*unitQuery.getPageSize()
                    ,(unitQuery.getCurrentPage())*unitQuery.getPageSize()>dictList.size()?dictList.size()
                            :(unitQuery.getCurrentPage())*unitQuery.getPageSize());
        }

        // The class queries below ignore the page, because every class must be counted for the
        // rows on the page. Audit state 2 and class state 7 are applied as fixed filters on top of
        // the request's search fields.
        classQuery.setPageSize(-1);//获取全部数据
        classQuery.setSearchAuditState(2);
        classQuery.setSearchClassState(7);
        List<TrainingClass> allList = trainingClassBasicService.listTrainingClassByRole(classQuery);
        //按培训类型查询培训人次
        List<TrainingClass> allTypeList = trainingClassBasicService.listTrainingClassByType(classQuery);
        //将总培训人次放入map
        Map<String,Integer> typeMap = new HashMap<>();
        // Maps each training type code to the user total from the per-type query. This total, not
        // joinTrainingNum, is the divisor of the average hours. A later entry with the same type
        // overwrites an earlier one.
        for(TrainingClass trainingClass:allTypeList){
            typeMap.put(trainingClass.getTrainingType(),trainingClass.getUserNum());
        }
        //查询班级结业人数，未结业人数 with Map
        List<TrainingClass> allcountList = trainingClassBasicService.getCountClassUser();
        // Indexes pass counts by class ID. Collectors.toMap throws IllegalStateException if two
        // entries share a class ID.
        Map<String,TrainingClass> allcountListMap = allcountList.stream().collect(Collectors
                .toMap(TrainingClass::getClassID,Function.identity()));
        // Classes missing from the count map keep whatever pass and no-pass values they already
        // had.
        allList.forEach(item ->{
            TrainingClass optional = allcountListMap.get(item.getClassID());
            if(optional!=null ){
                item.setPassNum(optional.getPassNum());
                item.setNoPassNum(optional.getNoPassNum());
            }
        });

        //以培训类型将allList分类
        Map<String, List<TrainingClass>> allMap = allList.stream().collect(Collectors.groupingBy(TrainingClass::getTrainingType));

        // One mapper is reused to parse the assessment progress JSON of every online learner.
        ObjectMapper objectMapper = new ObjectMapper();

        // Only the rows left after paging are filled in, so rows outside the page are never
        // computed.
        for(ClassSecondUnit unit:unitList){
            List<TrainingClass> classList = allMap.get(unit.getClassCategoryCode());
            // A type with no matching class gets zero in every numeric field, so no division runs
            // for it.
            if (classList == null || classList.isEmpty()) {
                //没有培训的
                unit.setAvgLearningHour(0d);//人均学时数
                unit.setClassNum(0);//总培训班个数
                unit.setJoinTrainingNum(0);//总参与培训人数
                unit.setPassRate(0d);//制定通过率
                unit.setSumLearningHour(0d);//累计学习学时
            }else {
                //总培训数
                unit.setClassNum(classList.size());
                //统计总的培训人次
                int userNum =0;
                // Each class adds its pass plus no-pass count to joinTrainingNum. When both counts
                // are null they are set to 0 first, so a class without count data adds nothing.
                for(TrainingClass train:classList){
                    //参加班级人数，结业人数passNum，未结业人数noPassNum
                    if(train.getNoPassNum()==null && train.getPassNum()==null){
                        train.setNoPassNum(0);
                        train.setPassNum(0);
                    }
                    unit.setJoinTrainingNum((unit.getJoinTrainingNum()==null?0:unit.getJoinTrainingNum())+(train.getNoPassNum()+train.getPassNum()));

                    //累计学习学时
                    if (1 == train.getTrainingClassType()){//线上培训的累计学时
                        //查询线上班级的累计学时
                        ClassUserQuery userQuery = new ClassUserQuery();
                        // All enrolments of the class are loaded unpaged so that every learner's
                        // hours are counted.
                        userQuery.setPageSize(-1);
                        userQuery.setSearchClassID(train.getClassID());
                        List<ClassUser> classUserList = classUserService.listClassUser(userQuery);
                        for (ClassUser cu : classUserList) {
                            try {
                                // Each learner's assessmentProgress is read as a string map, and
                                // its reqLearningHour and optLearningHour values are added to the
                                // row total in one expression. If parsing fails or a value is
                                // missing, the stack trace is printed and that learner adds
                                // nothing.
                                Map<String, String> classAssesMap = objectMapper.readValue(cu.getAssessmentProgress(), new TypeReference<Map<String, String>>() {
                                });
                                unit.setSumLearningHour((unit.getSumLearningHour()==null?0d:unit.getSumLearningHour()) +Double.parseDouble(classAssesMap.get("reqLearningHour")) + Double.parseDouble(classAssesMap.get("optLearningHour")));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }else {//线下培训的累计学时
                        // Offline hours are class hours times participants. For example, 8 hours
                        // with 18 passed and 2 not passed adds 160.
                        unit.setSumLearningHour((unit.getSumLearningHour() == null?0d:unit.getSumLearningHour())+ train.getLearningHour()*(train.getNoPassNum()+train.getPassNum()));
                    }
                    //先累计结业人数，后面换算成通过率
                    unit.setPassRate((unit.getPassRate() == null?0d:unit.getPassRate())+train.getPassNum());
                    userNum+=train.getPassNum()+train.getNoPassNum();
                }
                //平均学时 Map
                Double avg = new Double(unit.getSumLearningHour()/typeMap.get(unit.getClassCategoryCode()));
                // The average divides the summed hours by the per-type user total from typeMap.
                // For example, 160 / 30 = 5.333… is rounded half up to 5.33. A NaN result, as from
                // 0 / 0, becomes 0.
                avg = (avg == null || avg.isNaN())?0d:avg;
                // BigDecimal(double) takes the exact binary value of the double, so rounding works
                // on that value rather than its decimal text.
                BigDecimal bg = new BigDecimal(avg);
                avg = bg.setScale(2, bg.ROUND_HALF_UP).doubleValue();
                unit.setAvgLearningHour(avg);
                //计算通过率
                Double passRate =0d;
                // The pass rate is accumulated passes over joinTrainingNum times 100, so 18 of 20
                // gives 90.0. When nobody took part it stays 0.
                if(unit.getJoinTrainingNum()!=0) {
                    passRate = unit.getPassRate() / unit.getJoinTrainingNum()*100;
                    passRate = (passRate == null || passRate.isNaN())?0d:passRate;
                }
                //保留两位小数
                BigDecimal bg2 = new BigDecimal(passRate);
                // Rounded half up to two decimals (66.6666… becomes 66.67) before it replaces the
                // accumulated pass count.
                passRate = bg2.setScale(2,bg2.ROUND_HALF_UP).doubleValue();
                unit.setPassRate(passRate);
            }
        }

        // The count is the total number of dictionary entries, not the page size, so clients can
        // page through every category.
        unitQuery.setCount(dictList.size());
        unitQuery.setResultList(unitList);
        return new JsonQueryObject<>(unitQuery);
    }


    /**
     * Lists one detail row per class. With a page size other than -1, it first runs the paged
     * basic listing and keeps its class IDs and paging totals, then reloads full class data
     * restricted to those IDs. With -1 it loads all matching classes in one call.
     */
    @GetMapping("/getSecondUnitDetail")
    @ApiOperation(value = "二级单位创建项目情况统计详情信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchTrainingType", value = "统计类别", paramType = "query"),
    })
    public JsonQueryObject<ClassSecondUnitDetail> listSecondUnitDetail(@ApiIgnore TrainingClassQuery<TrainingClass> classQuery,
                                                                       @ApiIgnore ClassSecondUnitQuery<ClassSecondUnitDetail> unitQuery,
                                                                       @ApiParam(name = "authService.SCOPECODE",value = "用户管理范围",required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode
    ) {

        List<TrainingClass> classList = new ArrayList<>();
        long count =0;
        int maxPage =0;

        //是否采用sql分页查询
        if(classQuery.getPageSize()!= -1) {
            classList = trainingClassBasicService.listTrainingClassBasic(classQuery);
            //获取所有的班级id
            String[] classIds = classList.stream().map(c -> c.getClassID()).toArray(String[]::new);

            // Restricting the second query to this page's IDs keeps the full listing on the same
            // page of classes.
            classQuery.setSearchClassIDs(classIds);
            // Count and maxPage are read after the basic listing and before the ID-restricted
            // query, and those are the totals the response reports.
            count = classQuery.getCount();
            maxPage= classQuery.getMaxPage();
            //对班级classId进行分页查询
            classList = trainingClassBasicService.listTrainingClass(classQuery);
        }else{
            //pageSize为-1即是进行excel导出
            classList = trainingClassBasicService.listTrainingClass(classQuery);
            // In the unpaged branch, the totals are read after the single full listing.
            count = classQuery.getCount();
            maxPage= classQuery.getMaxPage();
        }

        //dict信息
        List<Dict> dictList = msBasicFeignClient.listDict("TRAINING_TYPE",-1).getData();
        // Maps type code to dictionary name. Collectors.toMap throws on a duplicate code.
        Map<String,String> dictMap = dictList.stream().collect(Collectors.toMap(Dict::getDictCode,Dict::getDictName));

        List<ClassSecondUnitDetail> detailList = new ArrayList<>();
        for(TrainingClass train:classList){
            ClassSecondUnitDetail detail = new ClassSecondUnitDetail();
            //主办单位
            detail.setHostUnit(train.getHostUnitName());
            //培训时间
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
            // A new formatter per row keeps the non-thread-safe SimpleDateFormat local to this
            // call.
            String learningDate = sd.format(train.getStartDate())+"至"+sd.format(train.getEndDate());
            detail.setLearningDate(learningDate);
            //培训班名称
            detail.setTrainingName(train.getClassName());
            //参加人数
            detail.setTrainingNum(train.getReportedUserNum());
            //培训基地名称
            if(train instanceof  TrainingClassFace){
                // Only face-to-face classes carry a training base and a day count. Any other class
                // shows ---- in both columns.
                TrainingClassFace trainingClassFace = (TrainingClassFace) train;
                detail.setTrainingOrgName(trainingClassFace.getTrainingOrgName());
                //培训天数
                detail.setTrainingDate(trainingClassFace.getTrainingDays()+"");
            }else {
                detail.setTrainingOrgName("----");
                detail.setTrainingDate("----");
            }
            unitQuery.setResultList(detailList);
            unitQuery.setCount(detailList.size());

            //设置类型
            detail.setTrainingType(train.getTrainingType());
            // A null type code leaves the type name null, and a code absent from the dictionary
            // also yields null from the map.
            if(detail.getTrainingType()!=null){
                detail.setTrainingTypeName(dictMap.get(detail.getTrainingType()));
            }
            detailList.add(detail);
        }
        // The final result list, count and maxPage replace any values set inside the loop.
        unitQuery.setResultList(detailList);
        unitQuery.setCount(count);
        unitQuery.setMaxPage(maxPage);
        return new JsonQueryObject<>(unitQuery);
    }

    /**
     * Exports every matching class into the detail template. A failure while writing is logged
     * with its message only, and the method returns normally.
     */
    @GetMapping("/exportSecondUnitDetailStatics")
    @ApiOperation(value = "导出二级单位创建项目情况统计详情列表")
    @ApiImplicitParams({
    })
    public void exportSecondUnitDetail(@ApiIgnore TrainingClassQuery<TrainingClass> classQuery,
                                       @ApiIgnore ClassSecondUnitQuery<ClassSecondUnitDetail> unitQuery,
                                       HttpServletResponse response,
                                       @ApiParam(name = "authService.SCOPECODE",value = "用户管理范围",required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode
    ) {
        // This must be set before the call, because listSecondUnitDetail chooses its branch from
        // the page size.
        classQuery.setPageSize(-1);
        JsonQueryObject<ClassSecondUnitDetail> unitDetailJson = listSecondUnitDetail(classQuery,unitQuery,scopeCode);
        // The response data is cast to a Collection and copied into a list for the exporter.
        List<ClassSecondUnitDetail> unitDetailList = new ArrayList<>((Collection<ClassSecondUnitDetail>) unitDetailJson.getData());
        try {
            String path = "/template/secondunitdetailstatisic.xlsx";
            ExcelTempletExport.downloadExcel(path, unitDetailList, "二级单位创建项目情况详情统计信息", response);
        } catch (Exception e) {
            logger.info(e.getMessage());
        }
    }


    /**
     * Exports the summary for whatever page the request asks for, since the page settings pass
     * through unchanged. With currentPage 0, every category row is exported because listSecondUnit
     * then skips paging.
     */
    @GetMapping("/exportSecondUnitStatics")
    @ApiOperation(value = "导出二级单位创建项目情况统计列表")
    @ApiImplicitParams({
    })
    public void exportSecondUnit(@ApiIgnore TrainingClassQuery<TrainingClass> classQuery,
                                       @ApiIgnore ClassSecondUnitQuery<ClassSecondUnit> unitQuery,
                                       HttpServletResponse response,
                                       @ApiParam(name = "authService.SCOPECODE",value = "用户管理范围",required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode
    ) {
        JsonQueryObject<ClassSecondUnit> unitJson = listSecondUnit(classQuery,unitQuery,scopeCode);
        List<ClassSecondUnit> unitList= new ArrayList<> ((Collection<ClassSecondUnit>) unitJson.getData());
        try {
            String path = "/template/secondunitstatisic.xlsx";
            ExcelTempletExport.downloadExcel(path, unitList, "二级单位创建项目情况统计信息", response);
        } catch (Exception e) {
            // Only the exception message is logged, and the method still returns normally.
            logger.info(e.getMessage());
        }
    }
}
