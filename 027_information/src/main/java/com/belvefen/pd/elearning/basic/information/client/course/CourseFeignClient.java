/*
 * Declares an HTTP client for the ms-course service, with its base URL taken from the
 * client.ms-course property. Its one call is a GET that sends course IDs and gets back the common
 * JSON reply holding a list of courses.
 */
package com.belvefen.pd.elearning.basic.information.client.course;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * ms-course's course list, used to name the course a banner links to.
 */
@FeignClient(name = "ms-course", url = "${client.ms-course}")
public interface CourseFeignClient {

    /**
     * The exclusion IDs are optional, and a null array is left out of the request. The course IDs
     * are required.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/course")
    CourseListResultModel courseInfos(@RequestParam("queryCourseIDs") String[] queryCourseIDs,
                                      @RequestParam(value = "queryNoSelectIDs", required = false) String[] queryNoSelectIDs);
}
