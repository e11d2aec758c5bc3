/*
 * Feign client of the ms-fsm state machine service at the client.ms-fsm URL. One call creates an
 * instance and the other moves instances in bulk. Both pass the acting user's ID, name and roles
 * as authService headers alongside the request parameters.
 */
package com.belvefen.pd.elearning.course.client.fsm;

import com.belvefen.pd.elearning.course.client.FeignDate;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The state machine service: a course's audit instance.
 */
@FeignClient(name = "ms-fsm", url = "${client.ms-fsm}")
public interface MsFsmFeignClient {

    /**
     * POSTs modelCode, businessID and instanceName as request parameters to create an instance for
     * one business record; the answer wraps the FsmInstance.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/instance/fsmInstance")
    FeignDate<FsmInstance> fsmInstance(@RequestParam("modelCode") String modelCode,
            @RequestParam("businessID") String businessID, @RequestParam("instanceName") String instanceName,
            @RequestHeader("authService.USERID") String userID, @RequestHeader("authService.USERNAME") String userName,
            @RequestHeader("authService.ROLES") String roles);

    /**
     * PUTs one actionCode, with a description, to apply to every listed businessID of the model;
     * the answer is again a FeignDate of FsmInstance.
     */
    @RequestMapping(method = RequestMethod.PUT, value = "/workbench/instance/fsmInstance/transfer/batch")
    FeignDate<FsmInstance> transferBatch(@RequestParam("modelCode") String modelCode,
            @RequestParam("businessIDs") String[] businessIDs, @RequestParam("actionCode") String actionCode,
            @RequestParam("description") Object description, @RequestHeader("authService.USERID") String userID,
            @RequestHeader("authService.USERNAME") String userName, @RequestHeader("authService.ROLES") String roles);
}
