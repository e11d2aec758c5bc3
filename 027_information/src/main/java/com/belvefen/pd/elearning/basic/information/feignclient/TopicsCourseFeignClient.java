/*
 * Declares an HTTP client for the ms-course service's topic endpoints, with its base URL taken
 * from the client.ms-course property. It reads one topic by ID, cancels topics by their object
 * IDs, and lists topics by ID on behalf of a user. Each reply arrives in the common JSON wrapper,
 * so callers read the topic data from it.
 */
package com.belvefen.pd.elearning.basic.information.feignclient;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * ms-course's topics, which banners link to.
 */
@FeignClient(name = "ms-course", url = "${client.ms-course}")
public interface TopicsCourseFeignClient {

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/topicscourse/{topicsCourseID}")
    JsonObject<TopicsCourse> getTopicsCourse(@PathVariable("topicsCourseID") String topicsCourseID);

    /**
     * This is an HTTP DELETE that takes the object IDs as a request parameter, not as a path
     * segment.
     */
    @RequestMapping(method = RequestMethod.DELETE, value = "/workbench/topicscourse/cancelTopics")
    JsonObject<Object> cancelTopics(@RequestParam("objectIDs") String[] objectIDs);

    /**
     * The user ID is sent in the authService.USERID header, not as a parameter.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/portal/open/topicscourse")
    JsonObject<List<TopicsCourse>> listTopicsCourse(@RequestParam("searchTopicsCourseIDs") String[] searchTopicsCourseIDs,
                                                    @RequestHeader("authService.USERID") String userID);
}
