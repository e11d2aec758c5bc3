/*
 * Serves statistics on online special classes at three levels: per training type, per class of one
 * type, and per user of one class. Each level has an Excel export that reruns the matching query
 * method and writes its data into a template. Class data comes from TrainingClassBasicService,
 * enrolment and learning hours from ClassUserService, dictionary names from MsBasicFeignClient,
 * and personal details from MsOuserFeignClient. The query objects bound from request parameters
 * are changed in place: filters are set on them between calls, and the OnlineTrainingQuery is
 * finally filled with a count and results and wrapped in a JsonQueryObject.
 */
package com.belvefen.pd.elearning.classes.onlinetrainingstatistic.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.classes.onlinetrainingstatistic.service.OnlineTraining;
import com.belvefen.pd.elearning.classes.onlinetrainingstatistic.service.OnlineTrainingDetail;
import com.belvefen.pd.elearning.classes.onlinetrainingstatistic.service.OnlineTrainingQuery;
import com.belvefen.pd.elearning.classes.onlinetrainingstatistic.service.OnlineTrainingUser;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
@RequestMapping("/workbench/statistic/onlineClassStatics")
@Api(tags="网上专题情况统计")
public class OnlineTrainingController {
    /**
     * Used only to log the message of an export failure at info level.
     */
    Log logger = LogFactory.getLog(this.getClass());
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;
    @Autowired
    private TrainingClassBasicService trainingClassBasicService;
    @Autowired
    private ClassUserService classUserService;
    /**
     * Builds one row per TRAINING_TYPE dictionary entry and pages over those rows rather than over
     * classes. Statistics are computed only for the rows on the requested page, while the count is
     * always the full dictionary size.
     */
    @GetMapping
    @ApiOperation(value = "分页查询面授培训信息")
    @ApiImplicitParams({
    })
    public JsonQueryObject<OnlineTraining> listOnlineTraining(@ApiIgnore TrainingClassQuery<TrainingClass> classQuery ,
                                                           @ApiIgnore OnlineTrainingQuery<OnlineTraining> onlineQuery,
                                                                @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                                                @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
        List<Dict> dictList = new ArrayList<>();
        dictList = msBasicFeignClient.listDict("TRAINING_TYPE",-1).getData();
        List<OnlineTraining> onlineList = new ArrayList<>();
        // Only the name and code are set here; the numbers stay null until getOnlineTrainingByType
        // fills them.
        for (Dict d : dictList){
            OnlineTraining online = new OnlineTraining();
            online.setTrainingTypeName(d.getDictName());
            online.setTrainingTypeCode(d.getDictCode());
            onlineList.add(online);
        }
        onlineQuery.setCount(dictList.size());
        // Page 0 skips slicing and keeps every type. Otherwise page p covers indexes (p-1)*size up
        // to min(p*size, total); for example, 7 types with size 5 on page 2 give subList(5,7). A
        // page that starts past the end makes subList throw IndexOutOfBoundsException.
        if(onlineQuery.getCurrentPage()!=0) {
            onlineList = onlineList.subList((onlineQuery.getCurrentPage() - 1) * onlineQuery.getPageSize(),
                    (onlineQuery.getCurrentPage()) * onlineQuery.getPageSize() > dictList.size() ? dictList.size() : (onlineQuery.getCurrentPage()) * onlineQuery.getPageSize());
        }
        List<OnlineTraining> resList = new ArrayList<>();
        // Every row reuses the same classQuery, so filters set for one type carry over to the
        // next; only the training type is overwritten each time.
        for (OnlineTraining online : onlineList){
            resList.add(getOnlineTrainingByType(classQuery,onlineQuery,online));
        }
        onlineQuery.setCount(dictList.size());
        onlineQuery.setResultList(resList);
        return new JsonQueryObject<>(onlineQuery);
    }
    /**
     * Fills one type's row by querying the type's classes within the scope, then the finished
     * ones, then their users. classQuery is shared with the caller and is left with these filters
     * set. The class state filter is reset after the finished-class query, so the next type again
     * starts from classes in all states.
     */
    private  OnlineTraining getOnlineTrainingByType(TrainingClassQuery<TrainingClass> classQuery ,
                                                 OnlineTrainingQuery<OnlineTraining> onlineQuery,
                                                 OnlineTraining online){
        if (onlineQuery.getSearchHasChild()== OnlineTraining.HAS_CHILD_SCOPE){
            classQuery.setSearchScopeCode(onlineQuery.getSearchTreePath());
        }
        else{
            classQuery.setSearchScopeCodeNotLike(onlineQuery.getSearchTreePath());
        }
        // Audit state 2 and training class type 1 are fixed filters; getOnlineTrainingDetail
        // applies the same pair, so both views count the same classes.
        classQuery.setSearchAuditState(2);
        classQuery.setSearchTrainingClassType(1);
        classQuery.setSearchTrainingType(online.getTrainingTypeCode());
        // The size of the list returned with page size -1 is then used directly as the class
        // total.
        classQuery.setPageSize(-1);
        List<TrainingClass> classList = trainingClassBasicService.listTrainingClass(classQuery);
        //计算ids
        String[] classIDs = new String[classList.size()];
        // Collects the IDs of every class of the type, used later to count all participations.
        int j = 0;
        for (TrainingClass train : classList){
            classIDs[j] = train.getClassID();
            j++;
        }
        if (classList.size() != 0) {
            //网上专题班次数
            online.setTrainingClassNum(classList.size());
            // State 7 narrows the same query to finished classes; clearing it right after matters
            // because classQuery is reused for the next type.
            classQuery.setSearchClassState(7);
            List<TrainingClass> classEndList = trainingClassBasicService.listTrainingClass(classQuery);
            classQuery.setSearchClassState(null);
            online.setTrainingClassFinishNum(classEndList.size());
            // Stays null when no class is finished, and the user lookup is then replaced by an
            // empty list, so listClassUser is never called with a null ID array.
            String[] classEndIDs = null;
            if(classEndList.size()!=0) {
                classEndIDs = new String[classEndList.size()];
                int i = 0;
                for (TrainingClass trainEndClass : classEndList) {
                    classEndIDs[i] = trainEndClass.getClassID();
                    i++;
                }
            }
            // Distinct user IDs from finished classes, used as the divisor of the average.
            Set<String> classUserIDSet = new HashSet<>();
            ClassUserQuery userQuery = new ClassUserQuery();
            userQuery.setSearchClassIDs(classEndIDs);
            //完成专题班学时
            List<ClassUser> userEndList = classEndIDs == null ? new ArrayList<>() : classUserService.listClassUser(userQuery);
            double sumLearning = 0;
            // 总学时
            for (ClassUser classUser : userEndList) {
                classUserIDSet.add(classUser.getUserID());
                // A null learning hour adds 0.
                sumLearning += classUser.getLearningHour()==null?0:classUser.getLearningHour();
            }
            //未完成专题班数
            online.setTrainingClassUnfinishNum(classList.size()-classEndList.size());
            // The same userQuery is reused with all class IDs, so joinTrainingNum counts
            // participants of finished and ongoing classes alike, while the hour sum covers
            // finished classes only.
            userQuery.setSearchClassIDs(classIDs);
            List<ClassUser> userList = classUserService.listClassUser(userQuery);
            online.setJoinTrainingNum(userList.size());
            online.setSumLearningHour(sumLearning);
            // Example: 12.5 hours over 4 distinct users gives 3.125, which rounds half-up to 3.13;
            // with no users the average is 0.
            Double avg = new Double(classUserIDSet.size()==0?0:(sumLearning / classUserIDSet.size()));
            avg = (avg!= null && !Double.isNaN(avg))? avg : 0;
            BigDecimal bg = new BigDecimal(avg);
            avg = bg.setScale(2, RoundingMode.HALF_UP).doubleValue();
            online.setAvgLearningHour(avg);
        }
        else {
            // With no matching class, every number is zeroed so the row is never returned with
            // nulls.
            online.setTrainingClassNum(0);
            online.setAvgLearningHour(0.00);
            online.setJoinTrainingNum(0);
            online.setSumLearningHour(0.00);
            online.setTrainingClassFinishNum(0);
            online.setTrainingClassUnfinishNum(0);
        }
        return online;
    }

    /**
     * Reuses listOnlineTraining with the same parameters, so the sheet holds the same page of
     * types (all types when currentPage is 0). Any exception during export is caught and logged,
     * and the method returns normally.
     */
    @GetMapping(value = "/exportOnlineTrainingStatics")
    @ApiOperation(value = "导出网上培训班统计")
    @ApiImplicitParams({
    })
    public void exportOnlineTraining(@ApiIgnore TrainingClassQuery<TrainingClass> classQuery ,
                                  @ApiIgnore OnlineTrainingQuery<OnlineTraining> onlineQuery, HttpServletResponse response,
                                           @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                               @RequestHeader(name = "authService.SCOPECODE") String scopeCode){
        JsonQueryObject<OnlineTraining> unitJson = this.listOnlineTraining(classQuery,onlineQuery,scopeCode);
        // The returned data is copied through a raw Collection cast into the list handed to the
        // template writer.
        List<OnlineTraining> unitList = new ArrayList<>((Collection) unitJson.getData());
        try {
            String path = "/template/onlineClassStatisc.xlsx";
            ExcelTempletExport.downloadExcel(path, unitList, "网上培训班统计信息", response);
        }
        catch (Exception e){
            logger.info(e.getMessage());
        }
    }

    /**
     * Lists the classes of the type named by classQuery.searchTrainingType, with paging as bound
     * on classQuery. For each class it computes certificate and hour figures with three user
     * queries.
     */
    @GetMapping(value = "/getOnlineClassDetail")
    @ApiOperation(value = "网上培训班统计详情 班级")
    @ApiImplicitParams({
    })
    public JsonQueryObject<OnlineTrainingDetail> getOnlineTrainingDetail(@ApiIgnore TrainingClassQuery<TrainingClass> classQuery ,
                                     @ApiIgnore OnlineTrainingQuery<OnlineTrainingDetail> onlineQuery){
        List<Dict> dictList = new ArrayList<>();
        dictList = msBasicFeignClient.listDict("TRAINING_TYPE",-1).getData();
        String typeName = "";
        // The last entry whose code equals the requested type wins; with no match, typeName keeps
        // its initial value.
        for (Dict d : dictList){
            if(d.getDictCode().equals(classQuery.getSearchTrainingType())){
                typeName = d.getDictName();
            }
        }
        classQuery.setSearchTrainingClassType(1);
        classQuery.setSearchAuditState(2);
        List<TrainingClass> trainingList = trainingClassBasicService.listTrainingClass(classQuery);
        //班级名称，类别，开始时间，结束时间，发证人数，未发证人数，参与总学时，人均学时
        List<OnlineTrainingDetail> detailList = new ArrayList<>();
        for (TrainingClass train : trainingList){
            OnlineTrainingDetail detail = new OnlineTrainingDetail();
            //班级名称
            detail.setClassID(train.getClassID());
            detail.setTrainingClassName(train.getClassName());
            //培训类别
            detail.setTrainingTypeName(typeName);
            //开始时间
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
            detail.setClassStartTime(sd.format(train.getStartDate()));
            //结束时间
            detail.setClassEndTime(sd.format(train.getEndDate()));
            //未发证
            ClassUserQuery userQuery = new ClassUserQuery();
            userQuery.setSearchClassID(train.getClassID());
            // Award state 1 gives the not-awarded list; the filter is cleared before the next
            // query so the two certificate filters never combine.
            userQuery.setSearchStateCertAward(1);
            List<ClassUser> userNList = classUserService.listClassUser(userQuery);
            userQuery.setSearchStateCertAward(null);
            //不完全发证一样统计为发证
            userQuery.setSearchNotFullStateCertAward(1);
            List<ClassUser> userHList = classUserService.listClassUser(userQuery);
            //发证
            detail.setGetCardNum(userHList.size());
            detail.setNotGetCardNum(userNList.size());
            // With both certificate filters cleared, the third query returns every user of the
            // class for the hour totals.
            userQuery.setSearchNotFullStateCertAward(null);
            List<ClassUser> userList = classUserService.listClassUser(userQuery);
            double sumLearningHour = 0;
            for (ClassUser user : userList){
                sumLearningHour+=(user.getLearningHour()==null?0:user.getLearningHour());
            }
            detail.setSumLearningHour(sumLearningHour);
            // Averages over all class users, for example 7 hours across 2 users gives 3.5; zero
            // users gives 0.
            Double avg = new Double(userList.size()==0?0:(sumLearningHour / userList.size()));
            avg = (avg!= null && !Double.isNaN(avg))? avg : 0;
            BigDecimal bg = new BigDecimal(avg);
            avg = bg.setScale(2, RoundingMode.HALF_UP).doubleValue();
            detail.setAvgLearningHour(avg);
            detailList.add(detail);
        }
        onlineQuery.setResultList(detailList);
        // The total is read from classQuery after listing, not from detailList's size.
        onlineQuery.setCount(classQuery.getCount());
        return new JsonQueryObject<>(onlineQuery);
    }

    /**
     * Follows the same pattern as the type export, over getOnlineTrainingDetail and its detail
     * template, with errors only logged.
     */
    @GetMapping(value = "/exportOnlineTrainingDetailStatics")
    @ApiOperation(value = "导出网上培训班统计详情")
    @ApiImplicitParams({
    })
    public void exportOnlineTrainingDetail(@ApiIgnore TrainingClassQuery<TrainingClass> classQuery ,
                                  @ApiIgnore OnlineTrainingQuery<OnlineTrainingDetail> onlineQuery, HttpServletResponse response){
        JsonQueryObject<OnlineTrainingDetail> unitJson = this.getOnlineTrainingDetail(classQuery,onlineQuery);
        List<OnlineTrainingDetail> unitList = new ArrayList<>((Collection) unitJson.getData());
        try {
            String path = "/template/onlineClassDetailStatisc.xlsx";
            ExcelTempletExport.downloadExcel(path, unitList, "网上培训班统计信息详情", response);
        }
        catch (Exception e){
            logger.info(e.getMessage());
        }
    }

    /**
     * Lists the people of one class with their personal details and learning hours. All class
     * users are fetched, and their IDs are sent with the name, organisation, position-class and
     * position filters to the user service. Each returned person is matched back to a class user
     * by ID to get the hours. If the class has no users, neither the result list nor the count is
     * set on onlineQuery.
     */
    @GetMapping(value = "/getOnlineClassUserDetail")
    @ApiOperation(value = "网上培训班人员详情")
    @ApiImplicitParams({
    })
    public JsonQueryObject<OnlineTrainingUser> getUserCardDetail(@ApiIgnore ClassUserQuery userQuery,
                                                         @ApiIgnore OnlineTrainingQuery<OnlineTrainingUser> onlineQuery){

        List<Dict> dictList = new ArrayList<>();
        dictList = msBasicFeignClient.listDict("1",-1).getData();
        // Keyed by code so a person's position class can be shown by name below; duplicate codes
        // make toMap throw IllegalStateException.
        Map<String,Dict> dictMap = dictList.stream().collect(Collectors.toMap(Dict::getDictCode,dict->dict));
        userQuery.setSearchClassID(userQuery.getSearchClassID());
        userQuery.setPageSize(-1);
        //查出班级人员id
        List<ClassUser> userList  = classUserService.listClassUser(userQuery);
        // Keyed by user ID to join hours onto the service's results; a user ID appearing twice
        // makes toMap throw IllegalStateException.
        Map<String,ClassUser> userMap = userList.stream().collect(Collectors.toMap(ClassUser::getUserID,user1->user1));
        List<OnlineTrainingUser> trainUserList = new ArrayList<>();
        if (userList.size()!=0){
            String[] ids = new String[userList.size()];
            int i = 0;
            for (ClassUser user : userList){
                ids[i] = user.getUserID();
                i++;
            }
            //调查询用户信息服务
            List<UserOrgInfo> orgInfoList = msOuserFeignClient.listUserOrg(onlineQuery.getSearchName(),onlineQuery.getSearchOrgName(),
                    new String[]{onlineQuery.getSearchPositionClass()},onlineQuery.getSearchPosition(),ids).getData();
            // Only people returned by the user service after its filters become rows, so the count
            // is the filtered number, not the class size.
            for (UserOrgInfo orgInfo : orgInfoList){
                OnlineTrainingUser online = new OnlineTrainingUser();
                online.setName(orgInfo.getName());
                online.setAge(orgInfo.getAge());
                // Gender 1 is shown as 男 and any other non-null value as 女; null leaves sex unset.
                if(orgInfo.getGender()!=null) {
                    online.setSex(orgInfo.getGender() == 1 ? "男" : "女");
                }
                online.setDuty(orgInfo.getPosition());
                if (orgInfo.getPositionClass()!=null) {
                    online.setPositionClass(dictMap.get(orgInfo.getPositionClass()).getDictName());
                }
                online.setDepartment(orgInfo.getOrganizationName());
                // A null learning hour is shown as 0.
                online.setLearningHour(userMap.get(orgInfo.getUserId()).getLearningHour()==null?0:userMap.get(orgInfo.getUserId()).getLearningHour());
                trainUserList.add(online);
            }
            onlineQuery.setResultList(trainUserList);
            onlineQuery.setCount(orgInfoList.size());
        }
        return new JsonQueryObject<>(onlineQuery);
    }

    /**
     * Follows the same export pattern over getUserCardDetail and the user template, with errors
     * only logged.
     */
    @GetMapping(value = "/exportOnlineUserStatics")
    @ApiOperation(value = "导出线上用户统计详情")
    @ApiImplicitParams({
    })
    public void exportOnlineUser(@ApiIgnore ClassUserQuery userQuery,
                                              @ApiIgnore OnlineTrainingQuery<OnlineTrainingUser> onlineQuery, HttpServletResponse response){
        JsonQueryObject<OnlineTrainingUser> unitJson = this.getUserCardDetail(userQuery,onlineQuery);
        List<OnlineTrainingUser> unitList = new ArrayList<>((Collection) unitJson.getData());
        try {
            String path = "/template/onlineUserStatisc.xlsx";
            ExcelTempletExport.downloadExcel(path, unitList, "网上培训班用户详情", response);
        }
        catch (Exception e){
            logger.info(e.getMessage());
        }
    }
}
