/*
 * Feign client for the ms-basic service's category endpoints, returning Tree data either for one
 * category ID or for all categories under a code.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-basic", url = "${client.ms-basic}")
public interface MsRoleauthFeignClient {

    @RequestMapping(method = RequestMethod.GET,value = "/workbench/category/{categoryID}")
    public FeignDate<Tree> treeByID(@RequestParam("categoryID") String categoryID);

    /**
     * Sends the scope code as an HTTP header named authService.SCOPECODE rather than as a query
     * parameter. The overload below calls the path without /scope and sends no header.
     */
    @RequestMapping(method = RequestMethod.GET,value = "/workbench/category/scope/listAllCategoryByCode")
    public FeignListDate<Tree> listTree(@RequestParam(value = "categoryCode")String categoryCode,
                                  @RequestHeader("authService.SCOPECODE") String scopeCode);

    @RequestMapping(method = RequestMethod.GET,value = "/workbench/category/listAllCategoryByCode")
    public FeignListDate<Tree> listTree(@RequestParam(value = "categoryCode")String categoryCode);


}
