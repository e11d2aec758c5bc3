/*
 * Declares a Feign client for the ms-course service at the client.ms-course address with three GET
 * calls, each returning CourseListResultModel: course info by IDs for a user, course info by IDs
 * with an exclusion list, and a hot-course list for a user with exclusions. The hot-course
 * method's parameter noSelectIDs is sent under the name queryNoSelectIDs, the same name
 * courseInfos uses.
 */
package com.belvefen.pd.elearning.basic.information.recommend.client.course;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Shares its service name and URL property with ClassFeignClient, and its listCourseInfo maps to
 * the same path and parameters.
 */
@Component
@FeignClient(name = "ms-course", url = "${client.ms-course}")
public interface CourseFeignClient {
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
    /**
     * 根据课程ID 集合查询所有课程
     * @param queryCourseIDs 课程id集合
     * @param queryNoSelectIDs 不需要查询的课程id集合
     * @return
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/course")
    public CourseListResultModel courseInfos(@RequestParam("queryCourseIDs") String[] queryCourseIDs,
                                           @RequestParam("queryNoSelectIDs") String[] queryNoSelectIDs
    );

    /**
     * 自学模块课程热推
     * @param userID
     * @param noSelectIDs 不需要查询的课程id集合
     * @return
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/usercourse/getHotCourseList")
    CourseListResultModel getHotCourseIDs(@RequestParam("userID") String userID, @RequestParam("queryNoSelectIDs") String[] noSelectIDs);
}
