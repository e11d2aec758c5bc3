/*
 * Feign client for ms-information, addressed through the client.ms-information property. It reads
 * evaluations of topic sources through workbench and open portal paths, and it syncs or cancels
 * banners.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The information service's evaluations and banners.
 */
@FeignClient(name = "ms-information", url = "${client.ms-information}")
public interface EvaluateFeignClient {

    /**
     * Looks up evaluations for many source IDs under one item and returns them as a flat list.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/eval/evaluate/listEvaluateForTopicsFeign")
    EvaluateInfoData listEvaluate(@RequestParam("searchSourceIDList") String[] sourceIDs,
            @RequestParam("searchItemID") String itemID);

    /**
     * Returns a query object holding evaluation rows, not a bare list, for one source and item.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/eval/evaluate/queryListForTopicsFeign")
    ListEvaluateResultModel queryListEvaluate(@RequestParam("searchSourceID") Object sourceID,
            @RequestParam("searchItemID") String itemID);

    /**
     * Does the same lookup through the open portal path, narrowed to the evaluations of one user.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/portal/open/eval/evaluate/queryListForTopicsFeign")
    ListEvaluateResultModel queryListEvaluateByPortal(@RequestParam("searchSourceID") String sourceID,
            @RequestParam("searchItemID") String itemID, @RequestParam("searchUserId") String userID);

    /**
     * Posts a banner built from its name, link, image, type code and object ID. The user ID
     * travels in the authService.USERID header rather than as a request parameter.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/banner/synBanner")
    void synBanner(@RequestParam("bannerName") String bannerName, @RequestParam("link") String link,
            @RequestParam("imageID") String imageID, @RequestParam("bannerTypeCode") String bannerTypeCode,
            @RequestHeader("authService.USERID") String userID, @RequestParam("objectID") String objectID);

    /**
     * Removes synced banners by their IDs with an HTTP DELETE.
     */
    @RequestMapping(method = RequestMethod.DELETE, value = "/workbench/banner/cancelSyn")
    void cancelSyn(@RequestParam("ids") String[] ids);
}
