package com.belvefen.pd.elearning.basic.core.category.feignclient.course;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "ms-course", url = "${client.ms-course}")
public interface MsCourseFeignClient {

    /** Category id to the number of portal courses in it and the categories below it. */
    @RequestMapping(value = "/portal/open/usercourse/listCourseNumBatch", method = RequestMethod.POST)
    JsonObject<Map<String, Integer>> listCourseNum(@RequestBody Map<String, List<String>> categoryMap);
}
