/*
 * Feign client for ms-ouser, whose address comes from the client.ms-ouser property.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The user service: users with their organisations.
 */
@FeignClient(name = "ms-ouser", url = "${client.ms-ouser}")
public interface MsOuserFeignClient {

    /**
     * Sends all user IDs as searchUserIds in one GET and returns each user's organisation details
     * in a list.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/user/listUserOrg")
    UserOrgInfoData listUserOrg(@RequestParam("searchUserIds") String[] userIDs);
}
