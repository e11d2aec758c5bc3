/*
 * Serves a paged list of published training classes on an open portal path, where the user ID
 * header may be missing. With no user ID, only class type, class state and enrolment mode narrow
 * the query. With a user ID, the user's organisation data from the user service further narrows it
 * by scope, unit and position, and training-type defaults are applied. In both paths, classes of
 * type 1 get their course count from the online course service before the filled query object is
 * returned as the paged response. The two protected hooks supply the class type and training type
 * used in these filters.
 */
package com.belvefen.pd.elearning.classes.classesportal.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAssesService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsAttendanceClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.message.MsMessageFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesportal.service.TrainingClassPortalService;
import com.belvefen.pd.elearning.classes.facecourse.service.FaceCourseService;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/open/trainingclassface")
@Api(tags = "培训班前台免过滤接口")
public class TrainingClassFacePortalOpenController {

    @Autowired
    protected TrainingClassBasicService trainingClassBasicService;

    @Autowired
    protected TrainingClassPortalService trainingClassPortalService;

    @Autowired
    protected ClassUserService classUserService;

    @Autowired
    private CourseArrangementService courseArrangementService;

    @Autowired
    private MsOuserFeignClient msOuserFeignClient;

    @Autowired
    protected OnlineCourseService onlineCourseService;


    @Autowired
    private FaceCourseService faceCourseService;

    @Autowired
    private ClassAssesService classAssesService;

    @Autowired
    private MsFsmFeignClient msFsmFeignClient;

    @Autowired
    private MsMessageFeignClient msMessageFeignClient;

    @Autowired
    private MsAttendanceClient msAttendanceClient;




    /**
     * Class-type filter used by both query paths. Here it always returns 2, so the null check at
     * its call sites only matters if the method returns null.
     */
    protected Integer getTrainingClassType(){
        return 2;
    };

    /**
     * Default training type for user queries. A null return makes handleQueryByUserID exclude
     * TRAINING_TYPE_DX instead of filtering to a single type.
     */
    protected String getTrainingType(){
        return null;
    };


    @GetMapping
    @ApiOperation(value = "分页查询班级信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name = "searchHostUnitName", value = "查询主办单位", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "查询结班时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEnterMode", value = "查询报名方式", paramType = "query"),
            @ApiImplicitParam(name = "searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name = "searchClassUserStates", value = "学员报名状态数组，已报名1，审核中3、6，审核未通过2、7",  paramType = "query", allowMultiple = true)
    })
    public JsonQueryObject<TrainingClass> listTrainingClass(@ApiIgnore TrainingClassQuery<TrainingClass> query,
                                                            @ApiParam(name = "authService.USERID",value = "用户ID",  required = false)
                                                            @RequestHeader(name = "authService.USERID",required = false) String userID) {

        // Both a missing header and an empty string take the anonymous path, which applies no
        // organisation, scope or training-type filters.
        if(userID!=null && !"".equals(userID)){
            handleQueryByUserID(query, userID);
        }else{
            if(getTrainingClassType()!=null){
                query.setSearchTrainingClassType(getTrainingClassType());
            }
            // Only classes in states 5, 6 or 7 and with enrolment modes 2 or 1 are listed. The
            // same values are used in handleQueryByUserID.
            query.setSearchClassStates(new Integer[]{5,6,7});
            query.setSearchEnterModes(new Integer[]{2,1});
            List<TrainingClass> resultList = trainingClassPortalService.listTrainingClass(query);
            // Only classes whose training class type is 1 get a course count, fetched with one
            // service call per class. Other classes keep whatever count the portal service set.
            for (TrainingClass trainingClass: resultList){
                if(trainingClass.getTrainingClassType().intValue()==1){
                    trainingClass.setClassCourseNum(onlineCourseService.getClassCourseNum(trainingClass.getClassID()));
                }
            }
            query.setResultList(resultList);
        }
        // The same query object carries both the search criteria and the result list into the
        // response.
        return new JsonQueryObject(query);

    }




    /**
     * Fills in the user-specific filters on the query, runs it and stores the results on the
     * query. If the user service returns no organisation record for the ID, nothing is set and no
     * search runs, so the caller returns the query without a result list from this method.
     */
    public void handleQueryByUserID(TrainingClassQuery<TrainingClass> query, String userID) {
        List<UserOrgInfo> userList = msOuserFeignClient.listUserOrg(new String[]{userID}).getData();
        if(userList.size()>0){

            if(getTrainingClassType()!=null){
                query.setSearchTrainingClassType(getTrainingClassType());
            }

            // The default training type is applied only when the request did not supply one. A
            // caller's explicit training type is never overridden.
            if(query.getSearchTrainingType() == null || "".equals(query.getSearchTrainingType())){
                if(getTrainingType() != null){
                    query.setSearchTrainingType(getTrainingType());
                }else{
                    query.setSearchNoTrainingType("TRAINING_TYPE_DX");
                }

            }

            query.setSearchClassStates(new Integer[]{5,6,7});
            // Only the first organisation record is used for the scope, unit and position filters.
            // Any further records returned for the user are ignored.
            query.setSearchEnterOrgScopeCode(userList.get(0).getScopeCode());
            query.setSearchEnterModes(new Integer[]{2,1});
            query.setSearchUserID(userID);
            query.setSearchUnitScopeCode(userList.get(0).getUnitScopeCode());
            query.setSearchPositionClass(userList.get(0).getPositionClass());

            // Runs the search with both the anonymous filters and the user filters set. Type-1
            // classes then get the same per-class course count as in the anonymous path.
            List<TrainingClass> resultList = trainingClassPortalService.listTrainingClass(query);
            for (TrainingClass trainingClass: resultList){
                if(trainingClass.getTrainingClassType().intValue()==1){
                    trainingClass.setClassCourseNum(onlineCourseService.getClassCourseNum(trainingClass.getClassID()));
                }
            }
            query.setResultList(resultList);
        }
    }


}
