/*
 * Declares Feign calls to the ms-classes service at the URL in the client.ms-classes property;
 * Spring builds the implementation, so each method sends one HTTP request. Arguments become query
 * parameters, a header or a JSON body, and replies come wrapped in JsonObject.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The class service's class users, class list and class assessments, read by the questionnaire
 * exports.
 */
@FeignClient(value = "ms-classes", url = "${client.ms-classes}")
public interface MsClassesFeignClient {

    /**
     * Sends the class ID, a user name and a page size as query parameters.
     */
    @RequestMapping(value = "/workbench/trainingclass/classuser", method = RequestMethod.GET)
    JsonObject<List<ClassUser>> listClassUser(@RequestParam("searchClassID") String classID,
            @RequestParam("searchUserName") String userName, @RequestParam("pageSize") int pageSize);

    /**
     * The scope code goes in the authService.SCOPECODE header and the query as the JSON body; the
     * reply uses the same query type.
     */
    @RequestMapping(value = "/workbench/trainingclass/getFeignClass", method = RequestMethod.POST)
    JsonObject<TrainingClassQuery<TrainingClass>> getClassInfo(@RequestHeader("authService.SCOPECODE") String scopeCode,
            @RequestBody TrainingClassQuery<TrainingClass> query);

    /**
     * Returns a single Questionfeign for the class.
     */
    @RequestMapping(value = "/workbench/classassessment/listClassQuestion", method = RequestMethod.GET)
    JsonObject<Questionfeign> listQuestionByClassID(@RequestParam("searchClassID") String classID);

    /**
     * Returns a list of Questionnaire for the same class ID parameter.
     */
    @RequestMapping(value = "/workbench/classassessment/listCourseQuestion", method = RequestMethod.GET)
    JsonObject<List<Questionnaire>> listQuestionNaireByClassID(@RequestParam("searchClassID") String classID);
}
