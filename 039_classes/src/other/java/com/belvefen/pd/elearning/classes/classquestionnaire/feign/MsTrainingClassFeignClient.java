/*
 * Calls the ms-classes service at the client.ms-classes URL. One request lists a class's users,
 * passing the class ID as the searchClassID query parameter; the other fetches a class by placing
 * its ID in the URL path.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-classes", url = "${client.ms-classes}")
public interface MsTrainingClassFeignClient {
    @RequestMapping(value = "/workbench/trainingclass/classuser", method = RequestMethod.GET)
	ClassUserListData getClassUserInfo(@RequestParam("searchClassID") String searchClassID);

    @RequestMapping(value = "/workbench/trainingclass/{classID}", method = RequestMethod.GET)
	TrainingClassData getClassInfo(@PathVariable("classID") String classID);

}
