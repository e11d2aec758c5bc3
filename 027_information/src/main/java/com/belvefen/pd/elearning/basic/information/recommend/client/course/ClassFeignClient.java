/*
 * Declares a Feign HTTP client for the ms-course service, whose base URL comes from the
 * client.ms-course property. Its one GET call sends course IDs as ids together with a userID, and
 * the response is mapped to CourseListResultModel.
 */
package com.belvefen.pd.elearning.basic.information.recommend.client.course;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Uses the same service name, URL property, path and parameters as listCourseInfo in
 * CourseFeignClient.
 */
@Component
@FeignClient(name = "ms-course", url = "${client.ms-course}")
public interface ClassFeignClient {
	 /**
     * 根据课程ID 集合查询所有课程
     * @param searchCourseIDs 课程id集合
     * @param userID 用户id
     * @return
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/usercourse/listCourseInfo")
    public CourseListResultModel listCourseInfo(@RequestParam("ids") String[] searchCourseIDs,
                                     @RequestParam("userID") String userID
    );
}
