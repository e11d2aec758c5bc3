/*
 * Declares a Feign client for the ms-classes service, with its base URL from the client.ms-classes
 * property.
 */
package com.belvefen.pd.elearning.course.client.classes;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
    @FeignClient(name = "ms-classes", url = "${client.ms-classes}")
public interface ClassFeignClient {


    /**
     * The reply body comes back as a raw String with no parsing, so callers must interpret it
     * themselves.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/onlineCourse/getNumByCourseID")
    String getNumByCourseID(@RequestParam(value = "courseID") String courseID);
}
