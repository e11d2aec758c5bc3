/*
 * Drives workflow instances in the workflow service through three Feign calls that share one key,
 * the pair of modelCode and businessID. fsmInstance creates the instance, transfer moves it on by
 * an actionCode, and listFsmFlowdetail reads back its executed steps. Both calls that change state
 * pass the acting user's ID, name and roles as authService request headers, so the caller must
 * supply all three on each of them.
 */
package com.belvefen.pd.elearning.attendance.feignclient.fsm;

import com.belvefen.pd.elearning.attendance.feignclient.zkem.FeignListDate;
import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Workflow instances of the workflow service: start one for a business object, move it on, list
 * its executed steps. Its state changes come back as messages on queueLeave.
 */
@FeignClient(name = "ms-fsm", url = "${client.ms-fsm}")
public interface MsFsmFeignClient {

    /**
     * The reply is typed as Object, so its body has no fields here; a caller that needs them must
     * cast or convert it.
     */
    @RequestMapping(value = "/workbench/instance/fsmInstance", method = RequestMethod.POST)
    Object fsmInstance(@RequestParam("modelCode") String modelCode, @RequestParam("businessID") String businessID,
                       @RequestParam("instanceName") String instanceName, @RequestHeader("authService.USERID") String userID,
                       @RequestHeader("authService.USERNAME") String userName, @RequestHeader("authService.ROLES") String roles);

    @RequestMapping(value = "/workbench/instance/fsmInstance/transfer", method = RequestMethod.PUT)
    Object transfer(@RequestParam("modelCode") String modelCode, @RequestParam("businessID") String businessID,
                    @RequestParam("actionCode") String actionCode, @RequestParam("description") String description,
                    @RequestHeader("authService.USERID") String userID, @RequestHeader("authService.USERNAME") String userName,
                    @RequestHeader("authService.ROLES") String roles);

    /**
     * The same modelCode and businessID are sent under the query names searchModelCode and
     * searchBusinessID here, unlike in the two write calls.
     */
    @RequestMapping(value = "/workbench/instance/fsmFlowdetail", method = RequestMethod.GET)
    FeignListDate<FsmFlowdetail> listFsmFlowdetail(@RequestParam("searchModelCode") String modelCode, @RequestParam("searchBusinessID") String businessID);
}
