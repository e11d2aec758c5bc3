/*
 * Declares a Spring Cloud Feign client that fetches one user's data from the ms-ouser service with
 * an HTTP GET, taking its base URL from the client.ms-ouser property and binding the JSON response
 * to TeacherInfoData.
 */
package com.belvefen.pd.elearning.classes.facecourse.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-ouser", url = "${client.ms-ouser}")
public interface TeacherFeignClient {
    
    @RequestMapping(
        method = RequestMethod.GET,
        value = "/workbench/user/{userId}",
        consumes = "application/json")
    public TeacherInfoData getTeacherInfo(@RequestParam(name = "userId", required = false) String userId);
    
}
