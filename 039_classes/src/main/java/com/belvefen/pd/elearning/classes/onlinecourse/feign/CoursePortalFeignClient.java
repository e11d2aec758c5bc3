/*
 * Calls the course service over HTTP through Feign, with the base address read from the
 * client.ms-course property.
 */
package com.belvefen.pd.elearning.classes.onlinecourse.feign;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.onlinecourse.service.OnlineCourseQuery;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * The course service's portal: a user's courses of a class, paged (/portal/usercourse/listClassCourse).
 */
@FeignClient(name = "ms-course", url = "${client.ms-course}")
public interface CoursePortalFeignClient {

    /**
     * The query goes out as the JSON body and comes back inside the reply as a new
     * OnlineCourseQuery. Callers therefore read the page from the reply's data, not from the
     * object they sent.
     */
    @PostMapping("/portal/usercourse/listClassCourse")
    FeignDate<OnlineCourseQuery<PcUserCourse>> listClassCourse(@RequestBody OnlineCourseQuery<PcUserCourse> query);
}
