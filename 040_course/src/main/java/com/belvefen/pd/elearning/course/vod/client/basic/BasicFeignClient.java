/*
 * Declares a Feign client for the ms-basic service, whose base URL comes from the client.ms-basic
 * property. Each method becomes an HTTP request to a workbench path, sends its arguments as named
 * query parameters, and decodes the response body into the declared return type. The calls cover
 * child-category lookup, category listing by code, category name lookup, category deletion and
 * dictionary queries. Only deleteCategory uses DELETE; the rest use GET.
 */
package com.belvefen.pd.elearning.course.vod.client.basic;

import com.belvefen.pd.elearning.course.vod.client.FeignListDate;

import java.util.Map;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name="ms-basic",url = "${client.ms-basic}")
public interface BasicFeignClient {
    /**
     * 根据分类id获取子分类id
     * @param categoryID 分类id
     * @return
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/category/getChildCategoryID")
    public ListStringResultModel getChildCategoryID(@RequestParam("categoryID") String categoryID);

    /**
     * @Description 根据分类编码查询分类
     * @return
     **/
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/category/listAllCategoryByCode")
    public CategoryResultModel listCategory(@RequestParam(name="categoryCode") String categoryCode);

    /**
     * @Description 删除分类
     * @param ids
     * @return
    **/
    @RequestMapping(method = RequestMethod.DELETE,value = "/workbench/category")
    public Map<String, Object> deleteCategory(@RequestParam(name = "ids") String[] ids);

    /**
     * 查询字典列表
     * @param typeCodes
     * @return
     */
    @RequestMapping(value = "/workbench/dicttype/findDictList", method = RequestMethod.GET)
    public DictResultModel listDicts(@RequestParam("typeCodes") String[] typeCodes);

    /**
     * Lists dictionary entries of one dictionary type, with pageSize sent as a query parameter.
     * Unlike listDicts, the result comes back in the shared FeignListDate wrapper typed to Dict.
     */
    @RequestMapping(value = "/workbench/dict", method = RequestMethod.GET)
    public FeignListDate<Dict> listDict(@RequestParam("queryDictTypeID") String queryDictTypeID,
                                    @RequestParam("pageSize") Integer pageSize);
    /**
     * 根据分类id获取分类名称
     * @param categoryID
     * @return
     */
    @RequestMapping(value = "/workbench/category/getCategoryNameByID", method = RequestMethod.GET)
    public CategoryNameModel getCategoryNameByID(@RequestParam("categoryID") String categoryID);


}
