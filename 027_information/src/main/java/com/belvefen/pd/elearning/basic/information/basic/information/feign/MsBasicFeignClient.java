/*
 * Feign client for the ms-basic service, with its base URL taken from the property
 * client.ms-basic. It reads a category tree by ID, the child category IDs of a category, a full
 * tree for a category code, and a list of categories filtered by codes.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.feign;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-basic", url = "${client.ms-basic}")
public interface MsBasicFeignClient {
    String NO_HAS_CHILD = "2";
    String HAS_CHILD =  "1";
    String INFORMATION_CODE = "informationCategory";

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/category/{categoryID}")
    OneOfTreeData treeByID(@RequestParam("categoryID") String categoryID);

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/category/getChildCategoryID")
    FeignListDate<String> getChildCategoryID(@RequestParam(value="categoryID")String categoryID);

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/category/listAllCategoryByCode")
    TreeData listTree(@RequestParam(value="categoryCode")String categoryCode);

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/category/getCateIDByCode")
    FeignListDate<Category> listCategory(@RequestParam("queryTreePathHasChild")String queryTreePathHasChild, @RequestParam("queryCategoryCode")String categoryCode,@RequestParam("queryRootCategoryCode") String queryRootCategoryCode);

}
