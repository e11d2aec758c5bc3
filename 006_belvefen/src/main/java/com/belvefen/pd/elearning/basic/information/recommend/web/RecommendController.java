/*
 * Exposes recommendation records, which link business items such as courses and training classes
 * to a recommend label, as REST endpoints under /workbench/recommend. Write, delete, reorder and
 * single-record handlers hand their parameters to RecommendService and wrap the result in a JSON
 * success object. The label-based list endpoints first read stored records, then load the label
 * through RecommendLabelService and let the service merge in system data for it. The class listing
 * endpoint joins records with class details fetched remotely through MsTrainingClassFeignClient.
 * Where present, the caller's ID is read from the authService.USERID header and copied into the
 * query.
 */
package com.belvefen.pd.elearning.basic.information.recommend.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.information.recommend.client.classes.MsTrainingClassFeignClient;
import com.belvefen.pd.elearning.basic.information.recommend.client.classes.TrainingClass;
import com.belvefen.pd.elearning.basic.information.recommend.client.classes.TrainingClassQuery;
import com.belvefen.pd.elearning.basic.information.recommend.client.course.Course;
import com.belvefen.pd.elearning.basic.information.recommend.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.basic.information.recommend.client.course.PcUserCourse;
import com.belvefen.pd.elearning.basic.information.recommend.service.Recommend;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendBusiness;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendBusinessCourse;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendQuery;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendService;
import com.belvefen.pd.elearning.basic.information.recommendlabel.service.RecommendLabel;
import com.belvefen.pd.elearning.basic.information.recommendlabel.service.RecommendLabelQuery;
import com.belvefen.pd.elearning.basic.information.recommendlabel.service.RecommendLabelService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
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
 * 推荐信息接口
 */

@RestController
@RequestMapping("/workbench/recommend")
@Api("推荐信息")
public class RecommendController {

    /**
     * Every handler below calls this service, for storage, ordering and the merging of
     * label-driven system data.
     */
    @Autowired
    private RecommendService recommendService;

    /**
     * Loads one label for the list endpoints, or every label tied to the class object type for the
     * all-classes endpoint.
     */
    @Autowired
    private RecommendLabelService recommendLabelService;

    /**
     * Remote source of training class details, used only by the class listing endpoint to enrich
     * and filter recommendations.
     */
    @Autowired
    private MsTrainingClassFeignClient msTrainingClassFeignClient;
    
    @Autowired
	private CourseFeignClient courseFeignClient;

    /**
     * Adds one recommendation per business ID under the given label. The user header is required
     * here, so Spring rejects a request that lacks it before the service is called.
     */
    @ApiOperation("新增推荐信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "businessIDs", value = "业务IDs", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "recommendLabelID", value = "推荐标签ID", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addRecommend(@RequestParam("businessIDs") String[] businessIDs,
                                           @RequestParam("recommendLabelID") String recommendLabelID,
                                           @RequestHeader(name = "authService.USERID") String userID) {
        recommendService.addRecommend(businessIDs, userID, recommendLabelID);
        return new JsonSuccessObject();
    }

    /**
     * Recommend is bound field by field from query parameters, not from a JSON body, and the same
     * object is echoed back after the service has processed it.
     */
    @ApiOperation("更新推荐信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "recommendID", value = "推荐信息ID", paramType = "query"),
            @ApiImplicitParam(name = "businessID", value = "业务ID", paramType = "query"),
            @ApiImplicitParam(name = "orderNum", value = "排序Num", paramType = "query"),
            @ApiImplicitParam(name = "addTime", value = "添加时间", paramType = "query"),
            @ApiImplicitParam(name = "addUserID", value = "添加用户Id", paramType = "query"),
            @ApiImplicitParam(name = "recommendLabelID", value = "推荐标签ID", paramType = "query"),
    })
    @PutMapping
    public JsonObject<Object> updateRecommend(Recommend recommend) {

        recommendService.updateRecommend(recommend);

        return new JsonSuccessObject(recommend);
    }

    /**
     * Deletes by recommendation primary keys; the array is an optional request parameter, so it is
     * null when no ids are sent.
     */
    @ApiOperation("批量删除推荐信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "推荐信息ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteRecommend(String[] ids) {

        recommendService.deleteRecommend(ids);

        return JsonSuccessObject.SUCCESS;
    }


    /**
     * Same parameter name and description as the delete above, but the values go to
     * deleteByBusinessID, so they are matched against business IDs rather than recommendation IDs.
     */
    @ApiOperation("批量删除推荐信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "推荐信息ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping("/delByBusinessID")
    public JsonObject<Object> deleteRecommendByBusinessID(String[] ids) {

        recommendService.deleteByBusinessID(ids);

        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation("根据推荐信息ID查询推荐信息信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "recommendID", value = "推荐信息ID", paramType = "path")
    })
    @GetMapping("/{recommendID}")
    public JsonObject<Recommend> getRecommend(@PathVariable("recommendID") String id) {

        Recommend recommend = recommendService.getRecommend(id);

        return new JsonSuccessObject(recommend);
    }

    /**
     * Lists the recommendations of one label, merging stored entries with any system-generated
     * data the label calls for.
     */
    @GetMapping
    @ApiOperation("分页查询推荐信息信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchRecommendLabelID", value = "推荐标签ID", paramType = "query"),
            @ApiImplicitParam(name = "searchType", value = "推荐对象类型 ", paramType = "query"),
    })
    public JsonQueryObject<RecommendBusiness> listRecommend(@ApiIgnore RecommendQuery<RecommendBusiness> queryParam,
                                                            @RequestHeader(name = "authService.USERID", required = false) String userID
    ){
        queryParam.setSearchUserID(userID);

        // Without a label ID the request short-circuits with an empty result list and no service
        // or label lookup; the count is left as it came in.
        if(queryParam.getSearchRecommendLabelID()==null || ("").equals(queryParam.getSearchRecommendLabelID())){
            queryParam.setResultList(new ArrayList<>());
            return new JsonQueryObject<>(queryParam);
        }

        // Stored entries come first; getSystemData receives them together with the label and may
        // return a different list, which replaces this one.
        List<RecommendBusiness> resultList = recommendService.listRecommend(queryParam);
        //根据推荐标签查询对象
        RecommendLabel recommendLabel = recommendLabelService.getRecommendLabel(queryParam.getSearchRecommendLabelID());
        //根据标签获取数据方式，自定义、系统数据
        resultList = recommendService.getSystemData(recommendLabel,resultList,queryParam,userID);

        // A label-specific course name on the recommendation overrides the name on the embedded
        // course. hasText is false for null, empty and blank strings, so an item name of "Intro"
        // replaces the course name while "  " keeps the course's own.
        resultList.stream().forEach(item -> {
            Course course = item.getCourse();
            if (course != null) {
                if (StringUtils.hasText(item.getCourseName())){
                    course.setCourseName(item.getCourseName());
                }
                item.setCourse(course);
            }
        });

        // Count is the size of the returned list, not a total over all pages: eight merged items
        // give a count of 8.
        queryParam.setCount(resultList.size());
        queryParam.setResultList(resultList);

        return new JsonQueryObject<>(queryParam);
    }
    
    
    /**
     * Same flow as the label listing above, but using the course-specific service methods
     * listRecommendCourse and getSystemDataNew and the PcUserCourse model for the embedded course.
     */
    @GetMapping("/courseNew")
    @ApiOperation("分页查询推荐信息信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchRecommendLabelID", value = "推荐标签ID", paramType = "query"),
            @ApiImplicitParam(name = "searchType", value = "推荐对象类型 ", paramType = "query"),
    })
    public JsonQueryObject<RecommendBusinessCourse> courseNew(@ApiIgnore RecommendQuery<RecommendBusinessCourse> queryParam,
                                                            @RequestHeader(name = "authService.USERID", required = false) String userID
    ){
    	queryParam.setSearchUserID(userID);

        // As above, a missing or empty label ID returns an empty page at once.
        if(queryParam.getSearchRecommendLabelID()==null || ("").equals(queryParam.getSearchRecommendLabelID())){
        	queryParam.setResultList(new ArrayList<>());
            return new JsonQueryObject<>(queryParam);
        }

        List<RecommendBusinessCourse> resultList = recommendService.listRecommendCourse(queryParam);
        //根据推荐标签查询对象
        RecommendLabel recommendLabel = recommendLabelService.getRecommendLabel(queryParam.getSearchRecommendLabelID());
        //根据标签获取数据方式，自定义、系统数据
        resultList = recommendService.getSystemDataNew(recommendLabel,resultList,queryParam,userID);

        // Applies the same name override as the label listing, here onto the PcUserCourse.
        resultList.stream().forEach(item -> {
            PcUserCourse course = item.getCourse();
            if (course != null) {
                if (StringUtils.hasText(item.getCourseName())){
                    course.setCourseName(item.getCourseName());
                }
                item.setCourse(course);
            }
        });

        queryParam.setCount(resultList.size());
        queryParam.setResultList(resultList);

        return new JsonQueryObject<>(queryParam);
    }


    /**
     * Checks whether a business item is already linked to recommendations, filtered by the search
     * fields bound into the query. There is no label guard, and the paging fields are returned as
     * bound, without a recount.
     */
    @GetMapping("/relevanceItem")
    @ApiOperation("查询 课程ID 和 业务ID 是否有关联")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchBussinessID", value = "推荐对象ID ", paramType = "query"),
            @ApiImplicitParam(name = "searchType", value = "推荐对象类型 ", paramType = "query"),
    })
    public JsonQueryObject<RecommendBusiness> listRelevance(@ApiIgnore RecommendQuery<RecommendBusiness> queryParam,
                                                            @RequestHeader(name = "authService.USERID", required = false) String userID
    ){
        queryParam.setSearchUserID(userID);

        List<RecommendBusiness> resultList = recommendService.listRecommend(queryParam);

        queryParam.setResultList(resultList);

        return new JsonQueryObject<>(queryParam);
    }

    /**
     * Lists class recommendations, keeping only those for which the remote class service returns a
     * matching class, and adopts that service's paging figures.
     */
    @GetMapping("/getClassByCateID")
    @ApiOperation("分页查询推荐信息信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchRecommendLabelID", value = "推荐标签ID", paramType = "query"),
            @ApiImplicitParam(name = "searchType", value = "推荐对象类型 ", paramType = "query"),
    })
    public JsonQueryObject<RecommendBusiness> listClassRecommend(@ApiIgnore RecommendQuery<RecommendBusiness> queryParam,
                                                                 @RequestHeader(name = "authService.USERID", required = false) String userID
    ){
        // The page size is read before the service call, and this value, not one read from the
        // query afterwards, is forwarded to the class query.
        int pageSize = queryParam.getPageSize();
        queryParam.setSearchUserID(userID);

        List<RecommendBusiness> listRecommend = recommendService.listRecommend(queryParam);

        TrainingClassQuery<TrainingClass> classQuery = new TrainingClassQuery<>();

        // The recommended business IDs become the class ID filter, so the remote lookup is
        // restricted to classes that were recommended.
        List<String> businessIDs = listRecommend.stream().map(RecommendBusiness::getBusinessID).collect(Collectors.toList());
        classQuery.setCount(queryParam.getCount());
        classQuery.setCurrentPage(queryParam.getCurrentPage());
        classQuery.setFirstResult(queryParam.getFirstResult());
        classQuery.setMaxPage(queryParam.getMaxPage());
        classQuery.setMinPage(queryParam.getMinPage());
        classQuery.setPageSize(pageSize);
        classQuery.setSearchClassIDs(businessIDs.toArray(new String[businessIDs.size()]));
        classQuery.setSearchTrainingClassType(queryParam.getSearchTrainingClassType());
        classQuery.setSearchClassName(queryParam.getSearchClassName());
        // The remote reply carries both the matching classes and the paging figures that are
        // copied back into the response below.
        TrainingClassQuery<TrainingClass> classQueryList = msTrainingClassFeignClient.getClassInfo("/0",classQuery).getData();
        List<TrainingClass> classList = classQueryList.getResultList();
        // Each recommendation gets its class by matching class ID against business ID, a linear
        // search per record. When there is no match it gets a new empty TrainingClass instead.
        // Content type 1 is set on whichever object is attached.
        listRecommend.stream().forEach(recommend->{
            Optional<TrainingClass> findFirst = classList.stream().filter(classes -> classes.getClassID().equals(recommend.getBusinessID())).findFirst();
            TrainingClass orElse = findFirst.orElse(new TrainingClass());
            orElse.setContentType(1);
            recommend.setClasses(orElse);
        });
        // 去掉未查到班级信息的推荐
        for (int i=0;i<listRecommend.size();i++){
            if(listRecommend.get(i).getClasses().getClassID()==null){
                listRecommend.remove(i);
                i=i-1;
            }
        }

        // Paging metadata comes from the class service's reply, so the count reflects its total
        // rather than the size of the filtered list.
        queryParam.setCount(classQueryList.getCount());
        queryParam.setCurrentPage(classQueryList.getCurrentPage());
        queryParam.setFirstResult(classQueryList.getFirstResult());
        queryParam.setMaxPage(classQueryList.getMaxPage());
        queryParam.setMinPage(classQueryList.getMinPage());
        queryParam.setPageSize(classQueryList.getPageSize());
        queryParam.setResultList(listRecommend);
        return new JsonQueryObject<>(queryParam);
    }

    /**
     * Lists class recommendations across every label whose recommend object is the class type, not
     * across one label.
     */
    @GetMapping("/getClassAll")
    @ApiOperation("分页查询推荐信息信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchRecommendLabelID", value = "推荐标签ID", paramType = "query"),
            @ApiImplicitParam(name = "searchType", value = "推荐对象类型 ", paramType = "query"),
    })
    public JsonQueryObject<RecommendBusiness> listClassRecommendAll(@ApiIgnore RecommendQuery<RecommendBusiness> queryParam,
                                                                    @RequestHeader(name = "authService.USERID", required = false) String userID
    ){
        queryParam.setSearchUserID(userID);

        RecommendLabelQuery labelQuery = new RecommendLabelQuery();

        labelQuery.setSearchRecommendObjectID(RecommendLabel.CLASS_OBJECT_ID);
        List<RecommendLabel> labelList = recommendLabelService.listRecommendLabel(labelQuery);
        // Collects the IDs of those labels so a single query can cover all of them.
        String[] ids = new String[labelList.size()];
        for(int i =0;i<ids.length;i++){
            ids[i] = labelList.get(i).getRecommendLabelID();
        }

        // Forces the type filter to classes whatever the caller sent.
        queryParam.setSearchType("classes");
        queryParam.setSearchRecommendLabelIDs(ids);

        List<RecommendBusiness> listRecommend = recommendService.listRecommend(queryParam);

        queryParam.setResultList(listRecommend);
        return new JsonQueryObject<>(queryParam);
    }


    /**
     * Moves the record sourceID to position targetRow, optionally within the parentID group.
     * Unlike the other handlers it returns the bare string SUCCESS rather than a JSON wrapper.
     */
    @PutMapping("/orderByRow")
    @ApiOperation("修改排序到指定的行")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentID",value = "父（分组）ID，可不提供",paramType = "query"),
            @ApiImplicitParam(name = "targetRow",value = "移动到的行数",paramType = "query"),
            @ApiImplicitParam(name = "sourceID",value = "要移动的数据主键",paramType = "query")
    })
    public String orderNum(@RequestParam(name = "parentID",required = false)String parentID, int targetRow, String sourceID){
        recommendService.moveToRow(parentID,targetRow,sourceID);

        return "SUCCESS";
    }

    /**
     * Overload of the move above that takes the ID of the record whose position is the target
     * instead of a row number; Spring tells the two apart by path, and Java by parameter types.
     */
    @PutMapping("/orderByID")
    @ApiOperation("修改排序到指定的记录位置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentID",value = "父（分组）ID，可不提供",paramType = "query"),
            @ApiImplicitParam(name = "targetID",value = "移动到行的记录ID",paramType = "query"),
            @ApiImplicitParam(name = "sourceID",value = "要移动的数据主键",paramType = "query")
    })
    public String orderNum(@RequestParam(name = "parentID",required = false)String parentID, String targetID, String sourceID){
        recommendService.moveToRow(parentID,targetID,sourceID);

        return "SUCCESS";
    }

    /**
     * Returns the business IDs already recommended under one label. The single label ID is wrapped
     * in a one-element array because the service accepts several labels.
     */
    @GetMapping("/getBusinessIDs")
    @ApiOperation("获取已推荐IDs")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "recommendLabelID",value = "推荐标签ID",paramType = "query")
    })
    public JsonObject<Object> getBusinessIDs(@RequestParam("recommendLabelID")String recommendLabelID){
        List<String> businessIDs = recommendService.getBusinessIDs(new String[]{recommendLabelID});

        return new JsonSuccessObject(businessIDs);
    }

}
