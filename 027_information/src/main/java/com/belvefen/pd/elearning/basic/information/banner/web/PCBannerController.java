/*
 * Lists banners for the open portal and adds learning-hour figures from the topics-course service
 * for the user named in the request header. The handler gathers the object IDs of the listed
 * banners and fetches the matching topics courses in a single remote call. It then copies the hour
 * values onto each banner whose object ID matches a topics course ID.
 */
package com.belvefen.pd.elearning.basic.information.banner.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.basic.information.banner.service.Banner;
import com.belvefen.pd.elearning.basic.information.banner.service.BannerQuery;
import com.belvefen.pd.elearning.basic.information.banner.service.BannerService;
import com.belvefen.pd.elearning.basic.information.feignclient.TopicsCourse;
import com.belvefen.pd.elearning.basic.information.feignclient.TopicsCourseFeignClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/open/banner")
@Api(tags = "宣传图管理")
public class PCBannerController {

    @Autowired
    private BannerService bannerService;
    @Autowired
    private TopicsCourseFeignClient topicsCourseFeignClient;

    //分页查询宣传图管理
    @GetMapping
    @ApiOperation("分页查询宣传图管理信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchIsEnable", value = "查询是否为启用", paramType = "query"),
            @ApiImplicitParam(name = "searchBannerTypeID", value = "查询宣传栏Id", paramType = "query"),
            @ApiImplicitParam(name = "searchBannerTypeCode", value = "查询宣传栏Code", paramType = "query")
    })
    public JsonQueryObject<Banner> listBanner(@ApiIgnore BannerQuery query, @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name="authService.USERID") String userID){
        List<Banner> list = bannerService.listBanner(query);
        // Banners with a null or empty object ID are left out of the lookup, and their hour fields
        // are never set.
        List<String> searchTopicsCourseIDs = new ArrayList<>();
        for(Banner banner:list){
            if (banner.getObjectID() != null && !banner.getObjectID().equals("")) {
                searchTopicsCourseIDs.add(banner.getObjectID());
            }
        }
        // When no banner has an object ID, the remote call is skipped entirely.
        if ( searchTopicsCourseIDs.size() > 0) {
            // The user ID from the header is passed along with the IDs, so the hours returned come
            // from the call made for that user.
            List<TopicsCourse> topicsCourseList =topicsCourseFeignClient.listTopicsCourse(searchTopicsCourseIDs.toArray(new String[0]),userID).getData();
            if( topicsCourseList != null && topicsCourseList.size() > 0){
                for(Banner banner:list){
                    // Each banner scans the topics list and takes its hours from the first course
                    // whose ID equals its object ID. A banner with no match keeps its hour fields
                    // as loaded.
                    for(TopicsCourse topicsCourse:topicsCourseList){
                        if(topicsCourse.getTopicsCourseID().equals(banner.getObjectID())){
                            banner.setLearningHourNum(topicsCourse.getLearningHourNum());
                            banner.setStudyLearningHourNum(topicsCourse.getStudyLearningHourNum());
                            break;
                        }
                    }
                }
            }
        }
        // The enriched list is placed back into the query so that the filters and results return
        // together.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }
}
