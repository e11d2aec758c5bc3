/*
 * Declares a Feign client for the ms-classes service whose base URL comes from the
 * client.ms-classes property. It reads the members of a class and the details of a single class.
 * Both getClassUserInfo overloads call the same endpoint; the second also sends pageSize.
 */
package com.belvefen.pd.elearning.classes.classquestionnaire.feign;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-classes" ,url = "${client.ms-classes}")
public interface MsTrainingClassFeignClient {

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/trainingclass/classuser")
    ClassUserListData getClassUserInfo(@RequestParam(value = "searchClassID")String searchClassID);

    /**
     * Sends pageSize along with searchClassID so callers can set how many class users one call
     * returns.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/trainingclass/classuser")
    ClassUserListData getClassUserInfo(@RequestParam(value = "searchClassID")String searchClassID, @RequestParam(value = "pageSize")Integer pageSize);

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/trainingclass/{classID}")
    public TrainingClassData getClassInfo(@PathVariable(value = "classID")String classID);

}
