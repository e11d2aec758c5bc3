/*
 * Serves the workbench REST endpoints for banners: create, update, batch delete, fetch one, list,
 * plus a sync-add and a sync-cancel, all persisted through BannerService. Create and update first
 * search banners by the submitted name and reject the request if another banner ID already holds
 * exactly that name. Both then call handleLink, which builds the stored link from the redirect
 * type and relation content, using the training-class client and the BannerPrefix map. Fetching
 * one banner turns its relation content into display text by asking the class, course, information
 * or topics source that matches the redirect type. The sync-add path resolves a banner type code
 * instead and skips both the name check and handleLink.
 */
package com.belvefen.pd.elearning.basic.information.banner.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.information.banner.service.Banner;
import com.belvefen.pd.elearning.basic.information.banner.service.BannerPrefix;
import com.belvefen.pd.elearning.basic.information.banner.service.BannerQuery;
import com.belvefen.pd.elearning.basic.information.banner.service.BannerService;
import com.belvefen.pd.elearning.basic.information.bannertypes.service.BannerType;
import com.belvefen.pd.elearning.basic.information.bannertypes.service.BannerTypeQuery;
import com.belvefen.pd.elearning.basic.information.bannertypes.service.BannerTypeService;
import com.belvefen.pd.elearning.basic.information.basic.information.service.Information;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationService;
import com.belvefen.pd.elearning.basic.information.client.course.Course;
import com.belvefen.pd.elearning.basic.information.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.basic.information.client.course.CourseListResultModel;
import com.belvefen.pd.elearning.basic.information.feignclient.TopicsCourse;
import com.belvefen.pd.elearning.basic.information.feignclient.TopicsCourseFeignClient;
import com.belvefen.pd.elearning.basic.information.recommend.client.classes.MsTrainingClassFeignClient;
import com.belvefen.pd.elearning.basic.information.recommend.client.classes.TrainingClass;
import com.belvefen.pd.elearning.basic.information.recommend.client.classes.TrainingClassQuery;
import com.belvefen.pd.elearning.basic.resource.client.classes.ClassNameData;
import com.belvefen.pd.elearning.basic.resource.client.classes.ClassesFeifnClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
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
@RequestMapping("/workbench/banner")
@Api(tags = "宣传图管理")
public class BannerController {

    @Autowired
    private BannerService bannerService;
    @Autowired
    private BannerTypeService bannerTypeService;
    @Autowired
    private TopicsCourseFeignClient topicsCourseFeignClient;
    @Autowired
    private CourseFeignClient courseFeignClient;
    @Autowired
    private ClassesFeifnClient classesFeignClient;
    @Autowired
    private InformationService informationService;
    @Autowired
    private MsTrainingClassFeignClient msTrainingClassFeignClient;

    /**
     * Maps a key made of the redirect type, plus the training-class type for redirect type 1, to a
     * link prefix; only handleLink reads it.
     */
    @Autowired
    private BannerPrefix bannerPrefix;

    @ApiOperation("新增宣传图管理")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "orderNum", value = "输入排序序号", paramType = "query"),
            @ApiImplicitParam(name = "bannerName", value = "宣传图名称", paramType = "query"),
            @ApiImplicitParam(name = "link", value = "链接", paramType = "query"),
            @ApiImplicitParam(name = "imageID", value = "图片Id", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
            @ApiImplicitParam(name = "bannerTypeID", value = "宣传栏Id", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addBanner(@ApiIgnore Banner banner, @RequestHeader(name="authService.USERID") String userID){
        // A null or empty order number is replaced by the string "9999" before anything is stored.
        if (banner.getOrderNum() == null || banner.getOrderNum().equals("")) {
            banner.setOrderNum("9999");
        }

        // The flag stays true unless a returned banner has exactly the same name and a different
        // ID; banners with a null name or null ID are ignored. A new banner usually arrives
        // without an ID, and equals(null) is false, so any exact name match rejects the add.
        boolean flag = true;
        BannerQuery query = new  BannerQuery();
        String name = banner.getBannerName();
        query.setSearchBannerName(name);
        List<Banner> list = bannerService.listBanner(query);
        for(Banner b:list){
            if(b.getBannerName() != null && b.getBannerID() != null){
                // The result of the name search is rechecked with equals, so only an identical
                // name counts as a clash, whatever matching listBanner applies.
                if(b.getBannerName().equals(banner.getBannerName()) && !b.getBannerID().equals(banner.getBannerID())){
                    flag = false;
                }
            }
        }
        
        // Example: submitting "Spring" while a stored banner "Spring" has ID "b1" makes the flag
        // false, and the error object is returned without saving anything.
        if(flag){
            banner.setCreateUser(userID);
            banner.setCreateDate(new Date());
            // The enable state is always set to IS_ENABLE_1 here, overriding any isEnable value
            // sent in the request.
            banner.setIsEnable("IS_ENABLE_1");

            // handleLink runs before addBanner so that the saved record holds the derived link
            // rather than the raw request value.
            handleLink(banner);

            bannerService.addBanner(banner);

            // The banner is searched again by name so the stored row is returned in place of the
            // request object. With zero hits the request object itself is returned, and with
            // several hits the first one whose name is exactly equal is chosen.
            BannerQuery bq = new BannerQuery();
            bq.setSearchBannerName(banner.getBannerName());
            List<Banner> bans = bannerService.listBanner(bq);
            if(bans.size() == 1){
                return new JsonSuccessObject(bans.get(0));
            }else if (bans.size() == 0){
                return new JsonSuccessObject(banner);
            }else{
                int i = 0;
                for(Banner b:bans){
                    if(b.getBannerName()!= null && b.getBannerName().equals(banner.getBannerName())){
                        break;
                    }
                    i++;
                }
                return new JsonSuccessObject(bans.get(i));
            }
            
        }else{
            return new JsonErrorObject("输入的名称不唯一");
        }
    }

    //更新宣传图管理
    @ApiOperation("更新宣传图管理")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "orderNum", value = "输入排序序号", paramType = "query"),
            @ApiImplicitParam(name = "bannerID", value = "宣传图Id", paramType = "query"),
            @ApiImplicitParam(name = "bannerName", value = "宣传图名称", paramType = "query"),
            @ApiImplicitParam(name = "link", value = "链接", paramType = "query"),
            @ApiImplicitParam(name = "imageID", value = "图片Id", paramType = "query"),
            @ApiImplicitParam(name = "invalidDate", value = "失效日期", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
            @ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
            @ApiImplicitParam(name = "modifyDate", value = "修改日期", paramType = "query"),
            @ApiImplicitParam(name = "modifyUser", value = "修改用户", paramType = "query"),
            @ApiImplicitParam(name = "bannerTypeID", value = "宣传栏Id", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateBanner(@ApiIgnore Banner banner, @RequestHeader(name="authService.USERID") String userID){

        // This is the same uniqueness check as in addBanner, but here the submitted bannerID
        // excludes the banner being edited, so keeping its current name passes.
        boolean flag = true;
        BannerQuery query = new  BannerQuery();
        String name = banner.getBannerName();
        query.setSearchBannerName(name);
        List<Banner> list = bannerService.listBanner(query);
        for(Banner b:list){
            if(b.getBannerName() != null && b.getBannerID() != null){
                if(b.getBannerName().equals(banner.getBannerName()) && !b.getBannerID().equals(banner.getBannerID())){
                    flag = false;
                }
            }
        }
        if(flag){
            // The modify date and user always come from the server clock and the request header,
            // replacing any modifyDate or modifyUser query values.
            banner.setModifyDate(new Date());
            banner.setModifyUser(userID);
            handleLink(banner);
            bannerService.updateBanner(banner);
            // A blank relation content after the update also removes the banner's stored relation
            // through delRelation.
            if (StringUtils.isBlank(banner.getRelationContent())) {
                bannerService.delRelation(banner.getBannerID());
            }
            return new JsonSuccessObject(banner);
        }else{
            return new JsonErrorObject("输入的名称不唯一");
        }
    }

    /**
     * The link changes only when redirectType is non-null and relationContent is non-blank;
     * otherwise the link from the request is kept. For redirect type 1, the class type of the
     * first class found for that ID is appended to the lookup key.
     */
    private void handleLink(Banner banner) {
        Integer redirectType = banner.getRedirectType();
        if (!Objects.isNull(redirectType)) {
            String relationContent = banner.getRelationContent();
            if (StringUtils.isNotBlank(relationContent)) {
                String type = "";
                if (redirectType == 1) {
                    TrainingClassQuery<TrainingClass> classQuery = new TrainingClassQuery<>();
                    classQuery.setSearchClassIDs(new String[] {relationContent});
                    // The class is looked up by its ID alone; when the result list is null or
                    // empty, type stays "" and the key is just the redirect type.
                    TrainingClassQuery<TrainingClass> classQueryList = msTrainingClassFeignClient.getClassInfo("/0", classQuery).getData();
                    if (classQueryList.getResultList() != null && classQueryList.getResultList().size() > 0) {
                        type = classQueryList.getResultList().get(0).getTrainingClassType().toString();
                    }
                }
                // Example: redirectType 1 with class type 2 gives key "12", so link = prefix("12")
                // + relationContent; redirectType 3 gives key "3". With no prefix for the key, the
                // link becomes the bare relation content.
                if (bannerPrefix.getPrefix().containsKey(redirectType.toString() + type)) {
                    banner.setLink(bannerPrefix.getPrefix().get(redirectType.toString() + type) + relationContent);
                } else {
                    banner.setLink(relationContent);
                }
            }
        }
    }

    //删除宣传图管理
    @ApiOperation("批量删除宣传图管理")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "ids", value = "宣传图管理ID", paramType = "query",allowMultiple = true),
    })
    @DeleteMapping
    public JsonObject<Object> deleteBanner(@RequestParam(value = "ids", required = true)String[] ids, @RequestParam("isEnable") String isEnable){
        // The banners are loaded first so their non-null object IDs can be collected. The topics
        // service is asked to cancel those references before the banners themselves are deleted,
        // and the remote call is skipped when no banner has an object ID.
        BannerQuery bq = new BannerQuery();
        bq.setSearchBannerIDs(ids);
        List<Banner> bannerList = bannerService.listBanner(bq);
        String[] objectIDs = bannerList.stream().map(Banner::getObjectID).filter(Objects::nonNull).toArray(String[]::new);
        if (objectIDs.length > 0) {
            //取消专题引用
            topicsCourseFeignClient.cancelTopics(objectIDs);
        }
        Date invaliDate =  new Date();
        // The caller's isEnable value and the current time, used as the invalid date, are passed
        // unchanged to the service.
        bannerService.deleteBanner(ids,isEnable,invaliDate);
        return JsonSuccessObject.SUCCESS;
    }

    //单个查询宣传图管理信息
    @ApiOperation("根据宣传图管理ID查询宣传图管理信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "bannerID", value = "宣传图管理ID", paramType = "path")})
    @GetMapping(value = "/{bannerID}")
    public JsonObject<Banner> getBanner(@PathVariable("bannerID")String bannerID){
        // relationContentText is filled only when a redirect type and non-blank relation content
        // exist. Type 1 gives the class name, 2 the first course's name, 3 the information title,
        // 5 the topics name, and any other type the raw content.
        Banner banner = bannerService.getBanner(bannerID);

        Integer redirectType = banner.getRedirectType();

        if (!Objects.isNull(redirectType)) {
            String relationContent = banner.getRelationContent();
            if (StringUtils.isNotBlank(relationContent)) {
                if (redirectType == 1) {
                    ClassNameData className = classesFeignClient.getClassNameByID(relationContent);
                    banner.setRelationContentText(className.getData());
                } else if (redirectType == 2) {
                    // The course service is asked for the single course ID; a null or empty data
                    // list leaves relationContentText unset.
                    CourseListResultModel courseList = courseFeignClient.courseInfos(new String[]{relationContent}, null);
                    if (null != courseList.getData()) {
                        if (courseList.getData() != null && !courseList.getData().isEmpty()) {
                            Optional<Course> first = courseList.getData().stream().findFirst();
                            if (!first.isPresent()) {
                                throw new RuntimeException("根据课程ID没有找到对应的课程实体，courseID=" + relationContent);
                            }
                            banner.setRelationContentText(first.get().getCourseName());
                        }
                    }
                } else if (redirectType == 3) {
                    Information information = informationService.getInformation(relationContent);
                    banner.setRelationContentText(information.getTitle());
                } else if (redirectType == 5) {
                    // A null topics record leaves relationContentText unset instead of failing.
                    TopicsCourse topicsCourse = topicsCourseFeignClient.getTopicsCourse(relationContent).getData();
                    if (null != topicsCourse) {
                        banner.setRelationContentText(topicsCourse.getTopicsName());
                    }
                } else {
                    banner.setRelationContentText(relationContent);
                }
            }
        }
        
        return new JsonSuccessObject<>(banner);
    }

    //分页查询宣传图管理
    @GetMapping
    @ApiOperation("分页查询宣传图管理信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchIsEnable", value = "查询是否为启用", paramType = "query"),
            @ApiImplicitParam(name = "searchBannerTypeID", value = "查询宣传栏Id", paramType = "query")
    })
    public JsonQueryObject<Banner> listBanner(@ApiIgnore BannerQuery query){
        // The same query object carries the filters in and the result list out, and it is wrapped
        // whole in the JSON response.
        List<Banner> list = bannerService.listBanner(query);
        query.setResultList(list);
        return new JsonQueryObject(query);
    }


    @ApiOperation("同步新增宣传图，远程调用")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "orderNum", value = "输入排序序号", paramType = "query"),
            @ApiImplicitParam(name = "bannerName", value = "宣传图名称", paramType = "query"),
            @ApiImplicitParam(name = "link", value = "链接", paramType = "query"),
            @ApiImplicitParam(name = "imageID", value = "图片Id", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
            @ApiImplicitParam(name = "bannerTypeCode", value = "宣传栏code", paramType = "query"),
            @ApiImplicitParam(name = "objectID", value = "对象ID", paramType = "query")
    })
    @PostMapping("synBanner")
    public JsonObject<Object> synBanner(@ApiIgnore Banner banner, 
        @RequestHeader(name="authService.USERID") String userID){
        // A non-empty banner type code is turned into the ID of the first banner type with that
        // code. If none is found, the bannerTypeID sent in the request is kept.
        if( banner.getBannerTypeCode() != null && !banner.getBannerTypeCode().equals("")){
            BannerTypeQuery btQuery = new BannerTypeQuery();
            btQuery.setSearchCode(banner.getBannerTypeCode());
            List<BannerType> btList = bannerTypeService.listBannerType(btQuery);
            if(!btList.isEmpty()){
                banner.setBannerTypeID(btList.get(0).getBannerTypeID());
            }
        }
        // Unlike addBanner, this path runs no name-uniqueness check and no handleLink, and it
        // returns the request object as it was saved.
        if (banner.getOrderNum() == null || banner.getOrderNum().equals("")) {
            banner.setOrderNum("9999"); //设置排序号
        }

        banner.setCreateUser(userID);
        banner.setCreateDate(new Date()); //设置创建时间
        banner.setIsEnable("IS_ENABLE_1");//设置启用状态为启用;
        bannerService.addBanner(banner);

        return new JsonSuccessObject(banner);

    }

    //撤回同步数据
    @ApiOperation("批量撤回同步数据")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "ids", value = "宣传图管理ID", paramType = "query",allowMultiple = true),
    })
    @DeleteMapping("cancelSyn")
    public JsonObject<Object> cancelSyn(@RequestParam(value = "ids", required = true)String[] ids){
        // Cancelling a sync always sends IS_ENABLE_2 with the current time as the invalid date,
        // whatever state the banners had.
        Date invaliDate =  new Date();
        bannerService.cancelSyn(ids,"IS_ENABLE_2",invaliDate);
        return JsonSuccessObject.SUCCESS;
    }

}
