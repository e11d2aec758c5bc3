/*
 * Declares a Feign client for the ms-basic service, with its base URL taken from the
 * client.ms-basic property; its one GET sends a category ID as a query parameter and maps the JSON
 * reply onto CategoryResultModel.
 */
package com.belvefen.pd.elearning.course.client.basic;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name = "ms-basic", url = "${client.ms-basic}")
public interface BasicFeignClient {

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/category/getChildCategoryID")
    CategoryResultModel getChildCategoryID(@RequestParam(value = "categoryID") String categoryID);
}
