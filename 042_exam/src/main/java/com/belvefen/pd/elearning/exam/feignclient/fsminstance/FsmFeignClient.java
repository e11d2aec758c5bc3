/*
 * Declares two workflow calls, both returning FsmInstanceData. fsmInstance starts a process
 * instance for a model code and business ID under a given instance name. transfer moves the
 * business's instance along by an action code, with a description. In both, those values go as
 * query parameters, and the caller's user ID, user name and roles travel as request headers. The
 * caller supplies the header values explicitly, and nothing in this interface reads them from the
 * current request.
 */
package com.belvefen.pd.elearning.exam.feignclient.fsminstance;

import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

public interface FsmFeignClient {

    /**
     * 创建流程实例
     */
    public FsmInstanceData fsmInstance(@RequestParam("modelCode") String modelCode,
                                       @RequestParam("businessID") String businessID,
                                       @RequestParam("instanceName") String instanceName,
                                       @RequestHeader("authService.USERID") String userID,
                                       @RequestHeader("authService.USERNAME") String userName,
                                       @RequestHeader("authService.ROLES") String roles);


    /**
     * 流程节点转化
     */
    public FsmInstanceData transfer(@RequestParam("modelCode") String modelCode,
                                    @RequestParam("businessID") String businessID,
                                    @RequestParam("actionCode") String actionCode,
                                    @RequestParam("description") String description,
                                    @RequestHeader("authService.USERID") String userID,
                                    @RequestHeader("authService.USERNAME") String userName,
                                    @RequestHeader("authService.ROLES") String roles) ;

}
