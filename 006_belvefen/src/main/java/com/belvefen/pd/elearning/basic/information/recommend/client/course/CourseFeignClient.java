/*
 * Declares a Spring Cloud Feign client for the service registered as ms-course, with its base URL
 * read from the client.ms-course property, so each method call here becomes an HTTP request to
 * that service. Methods bind their arguments to query parameters, a header or a request body, and
 * the JSON reply is decoded into a result model.
 */
package com.belvefen.pd.elearning.basic.information.recommend.client.course;

import com.belvefen.pd.elearning.basic.information.recommend.client.bean.CourseFeignBean;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

import springfox.documentation.annotations.ApiIgnore;

@Component
@FeignClient(name = "ms-course",url = "${client.ms-course}")
public interface CourseFeignClient {

 	@RequestMapping(method = RequestMethod.GET, value = "/workbench/usercourse/listCourseInfo")
    CourseListResultModel listCourseInfo(@RequestParam("ids") String[] ids, @RequestParam("userID") String userID);

 	@RequestMapping(method = RequestMethod.POST, value = "/workbench/usercourse/listCourseInfos")
    CourseListResultModel listCourseInfos(@ApiIgnore CourseFeignBean courseFeignBean);

    @RequestMapping(method = RequestMethod.GET ,value = "/workbench/course")
    CourseListResultModel courseInfos(@RequestParam("queryCourseIDs") String[] queryCourseIDs,
                                      @RequestParam("queryNoSelectIDs") String[] queryNoSelectIDs);


    @RequestMapping(method = RequestMethod.GET,value = "/workbench/usercourse/getHotCourseList")
    CourseListResultModel getHotCourseIDs(@RequestParam("userID") String userID,
                                           @RequestParam("queryNoSelectIDs") String[] queryNoSelectIDs);

    /**
     * Unlike the other methods, the user ID goes out as a request header named by
     * UserCourse.CURRENT_USER_ID, and the reply decodes into PcUserCourseResultModel.
     */
    @RequestMapping(method = RequestMethod.GET,value = "/portal/open/usercourse/listCourse")
    PcUserCourseResultModel listUsercourse(@RequestHeader(UserCourse.CURRENT_USER_ID) String userID ,
                                           @RequestParam("searchCourseIDs") String[] searchCourseIDs,
                                           @RequestParam("searchNoIDs") String[] searchNoIDs,
                                           @RequestParam("pageSize") Integer pageSize);

}
