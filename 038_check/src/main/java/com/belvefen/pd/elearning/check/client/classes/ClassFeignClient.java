/*
 * Declares a Spring Cloud Feign client whose methods become HTTP calls to the class-training
 * service, at the address held in the client.ms-classes property. The two POST methods send a
 * query object in the request body and get back lists of per-user or per-department training
 * figures. The one GET method sends user IDs and a start and end bound as query parameters and
 * gets back a FeignDate-wrapped map of doubles.
 */
package com.belvefen.pd.elearning.check.client.classes;

import com.belvefen.pd.elearning.check.client.DeptTrainingQuery;
import com.belvefen.pd.elearning.check.client.FeignDate;
import com.belvefen.pd.elearning.check.client.UserLearningQuery;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The url placeholder must resolve from configuration when Spring builds the proxy, and callers
 * inject this interface rather than implement it.
 */
@FeignClient(name = "ms-classes", url = "${client.ms-classes}")
public interface ClassFeignClient {

    /**
     * 获取当前用户当前时间范围的培训学时
     *
     * @param query
     * @return
     */
    @RequestMapping(
            value = "/workbench/trainingclass/classuser/getUserClassLearningTotal",
            method = RequestMethod.POST
    )
    List<UserClassLearningResult> listTotalUserLearning(
            @RequestBody(required = false) UserLearningQuery query);


    /**
     * This path sits under /portal/open, unlike the workbench paths of the other two calls. The
     * body is marked not required, so a null query is allowed.
     */
    @RequestMapping(
            value = "/portal/open/classuser/listTotalDeptTraining",
            method = RequestMethod.POST
    )
    List<DeptClassTrainingResult> listTotalDeptTraining(
            @RequestBody(required = false) DeptTrainingQuery query);


    /**
     * Sent as GET, so userIDs, startDate and endDate travel as query parameters, and all three are
     * declared required.
     */
    @RequestMapping(
            value = "/workbench/trainingclass/classuser/feign/getUserOnlineClassPassNum",
            method = RequestMethod.GET
    )
    FeignDate<Map<String, Double>> getUserOnlineClassPassNum(
            @RequestParam("userIDs") String[] userIDs,
            @RequestParam("startDate") Long startDate,
            @RequestParam("endDate") Long endDate
    );
}
