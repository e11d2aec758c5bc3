/*
 * Handles workbench management of recommendation records grouped under recommendation labels.
 * Create, update, delete, reorder and lookup endpoints pass straight to RecommendService. Listing
 * endpoints first put the caller's user ID on the bound query, load records, then enrich them.
 * listRecommend tops up a label's records with automatically picked courses through addSystemData,
 * listClassRecommend joins records to training classes and adopts the class service's paging, and
 * listClassRecommendAll searches across every class label at once. Subclasses reuse all handlers
 * under their own base paths.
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
import com.belvefen.pd.elearning.basic.information.recommend.service.Recommend;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendBusiness;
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

@RestController
@RequestMapping("/workbench/recommend")
@Api(value = "推荐信息")
public class RecommendController {

    @Autowired
    private RecommendService recommendService;

    @Autowired
    private RecommendLabelService recommendLabelService;

    /**
     * The class client serves only listClassRecommend and the course client only addSystemData.
     */
    @Autowired
    private MsTrainingClassFeignClient msTrainingClassFeignClient;

    @Autowired
    private CourseFeignClient courseFeignClient;

    /**
     * The user header is required here, so Spring rejects a request without it before the service
     * is called.
     */
    @ApiOperation(value = "新增推荐信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "businessIDs", value = "业务IDs", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "recommendLabelID", value = "推荐标签ID", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addRecommend(@RequestParam(value = "businessIDs") String[] businessIDs, @RequestParam(value = "recommendLabelID") String recommendLabelID,
                                           @RequestHeader(name = "authService.USERID") String userID) {
        // Every business ID is recommended under the same single label, recorded as added by the
        // caller.
        recommendService.addRecommend(businessIDs, userID, recommendLabelID);
        return new JsonSuccessObject();
    }

    /**
     * Form fields bind into a Recommend, and that same object is echoed back after the update.
     */
    @ApiOperation(value = "更新推荐信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "recommendID", value = "推荐信息ID", paramType = "query"),
            @ApiImplicitParam(name = "businessID", value = "业务ID", paramType = "query"),
            @ApiImplicitParam(name = "orderNum", value = "排序Num", paramType = "query"),
            @ApiImplicitParam(name = "addTime", value = "添加时间", paramType = "query"),
            @ApiImplicitParam(name = "addUserID", value = "添加用户Id", paramType = "query"),
            @ApiImplicitParam(name = "recommendLabelID", value = "推荐标签ID", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateRecommend(Recommend recommend) {
        recommendService.updateRecommend(recommend);
        return new JsonSuccessObject(recommend);
    }

    @ApiOperation(value = "批量删除推荐信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "推荐信息ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteRecommend(String[] ids) {
        recommendService.deleteRecommend(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation(value = "批量删除推荐信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "推荐信息ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping("/delByBusinessID")
    public JsonObject<Object> deleteRecommendByBusinessID(String[] ids) {
        // Unlike the endpoint above, ids here are handed to deleteByBusinessID, so they are
        // matched as business object IDs rather than recommendation IDs.
        recommendService.deleteByBusinessID(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation(value = "根据推荐信息ID查询推荐信息信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "recommendID", value = "推荐信息ID", paramType = "path")
    })
    @GetMapping("/{recommendID}")
    public JsonObject<Recommend> getRecommend(@PathVariable("recommendID") String id) {
        Recommend recommend = recommendService.getRecommend(id);
        return new JsonSuccessObject(recommend);
    }

    /**
     * Returns records of one label, topped up or trimmed by the label's rules; without a label ID
     * it returns an empty list and never calls the service.
     */
    @GetMapping
    @ApiOperation(value = "分页查询推荐信息信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchRecommendLabelID", value = "推荐标签ID", paramType = "query"),
            @ApiImplicitParam(name = "searchType", value = "推荐对象类型 ", paramType = "query")
    })
    public JsonQueryObject<RecommendBusiness> listRecommend(@ApiIgnore RecommendQuery<RecommendBusiness> query,
                                                            @RequestHeader(name = "authService.USERID", required = false) String userID) {


        query.setSearchUserID(userID);
        if (query.getSearchRecommendLabelID() != null && !"".equals(query.getSearchRecommendLabelID())) {
            List<RecommendBusiness> list = recommendService.listRecommend(query);
            RecommendLabel label = recommendLabelService.getRecommendLabel(query.getSearchRecommendLabelID());
            // addSystemData may add courses and cut the list to the label's limit, so count is set
            // afterwards to the final list size; the count is this result's length, not a stored
            // total.
            list = addSystemData(label, list, query, userID);
            query.setCount(list.size());
            query.setResultList(list);
        } else {
            // Count and paging fields stay as bound from the request on this path.
            query.setResultList(new ArrayList<>());
        }
        return new JsonQueryObject(query);
    }

    /**
     * Plain lookup by business ID and type as bound into the query, with no label top-up or class
     * join.
     */
    @GetMapping("/relevanceItem")
    @ApiOperation(value = "查询 课程ID 和 业务ID 是否有关联")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchBussinessID", value = "推荐对象ID ", paramType = "query"),
            @ApiImplicitParam(name = "searchType", value = "推荐对象类型 ", paramType = "query")
    })
    public JsonQueryObject<RecommendBusiness> listRelevance(@ApiIgnore RecommendQuery<RecommendBusiness> query,
                                                            @RequestHeader(name = "authService.USERID", required = false) String userID) {

        query.setSearchUserID(userID);

        List<RecommendBusiness> list = recommendService.listRecommend(query);
        query.setResultList(list);
        return new JsonQueryObject(query);

    }

    /**
     * Acts only on labels with content type 2; other labels get the list back untouched. When the
     * list is shorter than recommendContentNum, it fetches extra courses, excluding those already
     * present, then trims to the limit. Example: with a limit of 5 and 2 course records on a NEW
     * label, it asks courseInfos for courses not among those 2, keeps at most 3 and marks them as
     * type 2.
     */
    private List<RecommendBusiness> addSystemData(RecommendLabel label, List<RecommendBusiness> list, RecommendQuery
            query, String userID) {

        // content type 2: fill up with automatically chosen courses
        if (label.getRecommendContentType().intValue() == 2) {
            if (list.size() < label.getRecommendContentNum().intValue()) {
                List<String> notSelectID = new ArrayList<>();
                for (RecommendBusiness business : list) {
                    // Each record's course ID goes into the exclusion list, so the course service
                    // is asked to leave those courses out.
                    notSelectID.add(business.getCourse().getCourseID());
                }
                String[] noSelects = notSelectID.toArray(new String[0]);
                // Label code is matched by substring, NEW before HOT, so a code containing both
                // takes the NEW branch.
                if (label.getRecommendLabelCode().contains("NEW")) {
                    // Net effect of both tests: fill only when searchType is exactly course.
                    if (!"classes".equals(query.getSearchType()) && "course".equals(query.getSearchType())) {
                        List<Course> courseList = courseFeignClient.courseInfos(null, noSelects).getData();
                        // Keeps min(fetched, needed) courses; with 3 needed, 10 fetched keeps 3
                        // and 2 fetched keeps both.
                        courseList = courseList.subList(0, courseList.size() > label.getRecommendContentNum().intValue() - list.size() ? label.getRecommendContentNum().intValue() - list.size() : courseList.size());
                        for (Course course : courseList) {
                            // Auto-filled courses are tagged with content type 2 before being
                            // wrapped in new records that have only the course set.
                            course.setContentType(2);
                            RecommendBusiness business = new RecommendBusiness();
                            business.setCourse(course);
                            list.add(business);
                        }
                    }
                } else if (label.getRecommendLabelCode().contains("HOT")) {
                    if (!"classes".equals(query.getSearchType())) {
                        if ("course".equals(query.getSearchType())) {
                            // Hot courses are fetched for the caller, whose ID may be null since
                            // the header is optional.
                            List<Course> courseList = courseFeignClient.getHotCourseIDs(userID, noSelects).getData();
                            courseList = courseList.subList(0, courseList.size() > label.getRecommendContentNum().intValue() - list.size() ? label.getRecommendContentNum().intValue() - list.size() : courseList.size());
                            for (Course course : courseList) {
                                course.setContentType(2);
                                RecommendBusiness business = new RecommendBusiness();
                                business.setCourse(course);
                                list.add(business);
                            }
                        }
                    }
                }

            }
            // The trim runs even without a top-up, so 7 stored records under a limit of 5 come
            // back as the first 5; subList returns a view backed by the list it cuts.
            list = list.subList(0, list.size() > label.getRecommendContentNum().intValue() ? label.getRecommendContentNum().intValue() : list.size());
        }
        return list;
    }


    /**
     * Joins recommendation records to training classes like the portal handler, but without an
     * organization scope and with content type 1 set on each attached class.
     */
    @GetMapping("/getClassByCateID")
    @ApiOperation(value = "分页查询推荐信息信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchRecommendLabelID", value = "推荐标签ID", paramType = "query"),
            @ApiImplicitParam(name = "searchType", value = "推荐对象类型 ", paramType = "query")
    })
    public JsonQueryObject<RecommendBusiness> listClassRecommend(@ApiIgnore RecommendQuery<RecommendBusiness> query,
                                                                 @RequestHeader(name = "authService.USERID", required = false) String userID) {

        // Captured before listRecommend runs so the class query uses the caller's page size.
        int pageSize = query.getPageSize();
        query.setSearchUserID(userID);
        List<RecommendBusiness> listRecommend = recommendService.listRecommend(query);


        TrainingClassQuery<TrainingClass> classQuery = new TrainingClassQuery<>();
        // 将对象ID和businessID进行转换
        List<String> businessIDs = listRecommend.stream().map(RecommendBusiness::getBusinessID).collect(Collectors.toList());
        classQuery.setCount(query.getCount());
        classQuery.setCurrentPage(query.getCurrentPage());
        classQuery.setFirstResult(query.getFirstResult());
        classQuery.setMaxPage(query.getMaxPage());
        classQuery.setMinPage(query.getMinPage());
        classQuery.setPageSize(pageSize);
        // The class search is limited to the business IDs of the loaded records.
        classQuery.setSearchClassIDs(businessIDs.toArray(new String[businessIDs.size()]));
        classQuery.setSearchTrainingClassType(query.getSearchTrainingClassType());
        classQuery.setSearchClassName(query.getSearchClassName());

        // Paging of the final result comes from this response, not from the recommendation query.
        TrainingClassQuery<TrainingClass> classQueryList = msTrainingClassFeignClient.getClassInfo("/0", classQuery).getData();
        List<TrainingClass> classList = classQueryList.getResultList();


        // Each record gets the first class whose classID equals its businessID, else an empty
        // TrainingClass with a null classID.
        listRecommend.stream().forEach(recommend -> {
            Optional<TrainingClass> findFirst = classList.stream().filter(classes -> classes.getClassID().equals(recommend.getBusinessID())).findFirst();
            TrainingClass orElse = findFirst.orElse(new TrainingClass());
            // Type 1 is also set on the empty placeholder, which the loop below then removes since
            // its classID is null.
            orElse.setContentType(1);
            recommend.setClasses(orElse);
        });
        // Decrementing i after each removal makes the loop recheck the record that shifted into
        // the freed slot.
        for (int i = 0; i < listRecommend.size(); i++) {
            if (listRecommend.get(i).getClasses().getClassID() == null) {
                listRecommend.remove(i);
                i--;
            }
        }
        // Count and paging now describe the class service's result, so totals count matching
        // classes rather than stored recommendation records.
        query.setCount(classQueryList.getCount());
        query.setCurrentPage(classQueryList.getCurrentPage());
        query.setFirstResult(classQueryList.getFirstResult());
        query.setMaxPage(classQueryList.getMaxPage());
        query.setMinPage(classQueryList.getMinPage());
        query.setPageSize(classQueryList.getPageSize());
        query.setResultList(listRecommend);
        return new JsonQueryObject(query);
    }

    /**
     * Lists recommendations from every label attached to the class object, with no class join and
     * with count and paging not touched here.
     */
    @GetMapping("/getClassAll")
    @ApiOperation(value = "分页查询推荐信息信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchRecommendLabelID", value = "推荐标签ID", paramType = "query"),
            @ApiImplicitParam(name = "searchType", value = "推荐对象类型 ", paramType = "query")
    })
    public JsonQueryObject<RecommendBusiness> listClassRecommendAll(@ApiIgnore RecommendQuery<RecommendBusiness> query,
                                                                    @RequestHeader(name = "authService.USERID", required = false) String userID) {
        query.setSearchUserID(userID);


        // All label IDs for the class object are gathered so one listRecommend call covers them.
        RecommendLabelQuery labelQuery = new RecommendLabelQuery();
        labelQuery.setSearchRecommendObjectID(RecommendLabel.CLASS_OBJECT_ID);
        List<RecommendLabel> labelList = recommendLabelService.listRecommendLabel(labelQuery);
        String[] ids = new String[labelList.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = labelList.get(i).getRecommendLabelID();
        }
        // searchType is forced to classes, overriding any value the caller bound.
        query.setSearchType("classes");
        query.setSearchRecommendLabelIDs(ids);
        List<RecommendBusiness> listRecommend = recommendService.listRecommend(query);
        query.setResultList(listRecommend);
        return new JsonQueryObject(query);
    }

    /**
     * Hands parentID, which may be null, targetRow and sourceID to moveToRow; targetRow is a
     * primitive int, so the request has to supply it. Returns a bare string rather than a JSON
     * wrapper.
     */
    @PutMapping("/orderByRow")
    @ApiOperation(value = "修改排序到指定的行")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentID", value = "父（分组）ID，可不提供", paramType = "query"),
            @ApiImplicitParam(name = "targetRow", value = "移动到的行数", paramType = "query"),
            @ApiImplicitParam(name = "sourceID", value = "要移动的数据主键", paramType = "query")
    })
    public String orderNum(@RequestParam(value = "parentID", required = false) String parentID,
                           int targetRow, String sourceID) {

        recommendService.moveToRow(parentID, targetRow, sourceID);
        return "SUCCESS";
    }

    /**
     * Overload of orderNum told apart by the String targetID, which goes to the moveToRow overload
     * taking a record ID instead of a row number.
     */
    @PutMapping("/orderByID")
    @ApiOperation(value = "修改排序到指定的记录位置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentID", value = "父（分组）ID，可不提供", paramType = "query"),
            @ApiImplicitParam(name = "targetID", value = "移动到行的记录ID", paramType = "query"),
            @ApiImplicitParam(name = "sourceID", value = "要移动的数据主键", paramType = "query")
    })
    public String orderNum(@RequestParam(value = "parentID", required = false) String parentID,
                           String targetID, String sourceID) {

        recommendService.moveToRow(parentID, targetID, sourceID);
        return "SUCCESS";
    }

    @GetMapping("/getBusinessIDs")
    @ApiOperation(value = "获取已推荐IDs")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "recommendLabelID", value = "推荐标签ID", paramType = "query")
    })
    public JsonObject<Object> getBusinessIDs(@RequestParam(value = "recommendLabelID") String recommendLabelID) {
        // The single label ID is wrapped in an array to fit getBusinessIDs, which takes an array.
        List<String> businessIDs = recommendService.getBusinessIDs(new String[]{recommendLabelID});
        return new JsonSuccessObject(businessIDs);
    }
}
