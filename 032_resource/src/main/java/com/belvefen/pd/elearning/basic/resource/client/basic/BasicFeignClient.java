/*
 * Feign client for ms-basic, with its base URL taken from the client.ms-basic property, for
 * reading resource categories. Each method returns the remote reply in its JsonObject wrapper.
 */
package com.belvefen.pd.elearning.basic.resource.client.basic;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * ms-basic's categories of resources.
 */
@FeignClient(name = "ms-basic", url = "${client.ms-basic}")
public interface BasicFeignClient {

    /**
     * The ID goes in the path, and the reply's payload maps onto CategoryModel's ID, name and
     * code.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/category/{categoryID}")
    JsonObject<CategoryModel> getCategory(@PathVariable("categoryID") String categoryID);

    /**
     * The category ID is sent as a query parameter, and the payload is a list of category ID
     * strings.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/category/getChildCategoryID")
    JsonObject<List<String>> getChildCategoryID(@RequestParam("categoryID") String categoryID);
}
