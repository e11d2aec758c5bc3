package com.belvefen.pd.elearning.basic.resource.client.classes;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * ms-classes: the name of a training class that a resource or banner refers to.
 */
@FeignClient(name = "ms-classes", url = "${client.ms-classes}")
public interface ClassesFeifnClient {

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/trainingclass/getClassNameByID")
    ClassNameData getClassNameByID(@RequestParam("classID") String classID);
}
