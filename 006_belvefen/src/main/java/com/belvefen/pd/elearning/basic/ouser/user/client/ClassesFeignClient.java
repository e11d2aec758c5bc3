/*
 * Declares a Spring Cloud Feign client named ms-classes, whose base URL comes from the
 * client.ms-classes property. Each method issues one independent HTTP request and decodes the
 * response into its return type. The POST methods return nothing. No state is kept between calls.
 */
package com.belvefen.pd.elearning.basic.ouser.user.client;

import com.belvefen.pd.elearning.basic.ouser.user.client.bean.addClassUserBean;

import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

import springfox.documentation.annotations.ApiIgnore;

@Component
@FeignClient(name = "ms-classes", url = "${client.ms-classes}")
public interface ClassesFeignClient {

    /**
     * Both class-user lookups send the class id under the same searchClassID parameter and decode
     * into ClassUserData; only the path differs.
     */
    @RequestMapping(value = "/workbench/trainingclass/classuser/listClassUserID", method = RequestMethod.GET)
    ClassUserData listClassUserID(@RequestParam("searchClassID") String searchClassID);

    @RequestMapping(value = "/workbench/trainingclass/classuser/listClassEnterPosition", method = RequestMethod.GET)
   ClassUserData listClassEnterPosition(@RequestParam("searchClassID") String searchClassID);

    @RequestMapping(value = "/workbench/classassessment/getAllQuestionnaireID", method = RequestMethod.GET)
    ClassQuestionnaireModel getAllQuestionnaireID(@RequestParam("teacherID") String teacherID);

    /**
     * The array is sent as a multi-valued teacherIDs request parameter, one value per element, and
     * the reply is decoded into a FeignDate holding a map from String keys to Integer values.
     */
    @RequestMapping(value = "/workbench/faceCourse/ms/teacherFaceCourseNum", method = RequestMethod.GET)
    FeignDate<Map<String,Integer>> teacherFaceCourseNum(@RequestParam("teacherIDs") String[] teacherIDs);

    @RequestMapping(value = "/workbench/meeting/getJwt", method = RequestMethod.GET)
    FeignDate<String> getJwt();

    /**
     * Sends the class, users and organization as request parameters of a POST with no body;
     * batchAddClassUserByBean below carries the same three values in an addClassUserBean instead.
     */
    @RequestMapping(value = "/workbench/trainingclass/classuser/batch",method = RequestMethod.POST)
    void batchAddClassUser(@RequestParam("classID") String classID,@RequestParam("userIDs") String[] userIDs,@RequestParam("organizationID") String organizationID);

    @RequestMapping(value = "/workbench/trainingclass/classuser/batchAddClassUserByBean",method = RequestMethod.POST)
    void batchAddClassUserByBean(@ApiIgnore addClassUserBean bean);

    @RequestMapping(value = "/workbench/userpoints",method = RequestMethod.POST)
    void addUserPoints(@RequestParam("userId") String userId,@RequestParam("pointsType") Integer pointsType,
                        @RequestParam("points") Integer points,@RequestParam("business") String business,
                        @RequestParam("businessName") String businessName);
}
