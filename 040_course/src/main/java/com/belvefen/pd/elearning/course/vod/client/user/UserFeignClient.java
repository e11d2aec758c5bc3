/*
 * Declares a Spring Cloud Feign HTTP client for the ms-ouser service, whose base URL comes from
 * the client.ms-ouser property; listTeacher issues a GET with the IDs sent as the teacherIDs query
 * parameter.
 */
package com.belvefen.pd.elearning.course.vod.client.user;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name = "ms-ouser",url = "${client.ms-ouser}")
public interface UserFeignClient {
    @RequestMapping(method = RequestMethod.GET,value = "/workbench/user/teacher/listTeacher")
    TeacherResultModel listTeacher(@RequestParam(value = "teacherIDs") String[] teacherIDs);
}
