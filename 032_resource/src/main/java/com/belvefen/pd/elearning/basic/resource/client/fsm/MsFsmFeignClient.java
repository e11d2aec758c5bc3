/*
 * Feign client for the state machine service at client.ms-fsm. fsmInstance starts an instance of a
 * model for a business record, and transfer moves that instance on by an action. Both methods send
 * the acting user's ID, name and roles as authService.* request headers rather than as parameters.
 */
package com.belvefen.pd.elearning.basic.resource.client.fsm;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The state machine service: the audit flow of a resource.
 */
@FeignClient(name = "ms-fsm", url = "${client.ms-fsm}")
public interface MsFsmFeignClient {

    /**
     * An instance is identified by model code and business ID; in ResourceAuditTest these are the
     * model "resourceaudit" and a resource ID. instanceName labels the instance.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/instance/fsmInstance")
    FsmInstanceData fsmInstance(@RequestParam("modelCode") String modelCode, @RequestParam("businessID") String businessID,
                                @RequestParam("instanceName") String instanceName,
                                @RequestHeader("authService.USERID") String userID,
                                @RequestHeader("authService.USERNAME") String userName,
                                @RequestHeader("authService.ROLES") String roles);

    /**
     * actionCode picks the transition out of the instance's current state. In ResourceAuditTest's
     * model, "submit" moves draft to audit and "publish" moves audit to published, each for the
     * admin role. description goes along with the step.
     */
    @RequestMapping(method = RequestMethod.PUT, value = "/workbench/instance/fsmInstance/transfer")
    FsmInstanceData transfer(@RequestParam("modelCode") String modelCode, @RequestParam("businessID") String businessID,
                             @RequestParam("actionCode") String actionCode, @RequestParam("description") String description,
                             @RequestHeader("authService.USERID") String userID,
                             @RequestHeader("authService.USERNAME") String userName,
                             @RequestHeader("authService.ROLES") String roles);
}
