/*
 * Feign client for the ms-fsm state-machine service at client.ms-fsm. fsmInstance creates an
 * instance for a model code and business ID, and transfer applies an action code to one. Both
 * calls send the caller's user ID, name and roles as authService.* request headers.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.feign;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "ms-fsm", url = "${client.ms-fsm}")
public interface MsFsmFeignClient {

    /**
     * InfoMessageReceiver acts only on state messages whose model code is
     * Information.FSM_INFORMATION_RECOMMEND, so an instance meant to drive an information item's
     * state needs that model code and the item's ID as businessID.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/instance/fsmInstance")
    FsmInstanceData fsmInstance(@RequestParam("modelCode") String modelCode,
                                @RequestParam("businessID") String businessID,
                                @RequestParam("instanceName") String instanceName,
                                @RequestHeader("authService.USERID") String userid,
                                @RequestHeader("authService.USERNAME") String userName,
                                @RequestHeader("authService.ROLES") String roles);

    /**
     * This is a PUT that names the instance by the same modelCode and businessID pair and adds an
     * actionCode and a free-text description.
     */
    @RequestMapping(method = RequestMethod.PUT, value = "/workbench/instance/fsmInstance/transfer")
    FsmInstanceData transfer(@RequestParam("modelCode") String modelCode,
                             @RequestParam("businessID") String businessID,
                             @RequestParam("actionCode") String actionCode,
                             @RequestParam("description") String description,
                             @RequestHeader("authService.USERID") String userid,
                             @RequestHeader("authService.USERNAME") String userName,
                             @RequestHeader("authService.ROLES") String roles);
}
