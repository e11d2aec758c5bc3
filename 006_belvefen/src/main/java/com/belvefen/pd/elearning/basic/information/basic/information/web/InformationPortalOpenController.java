/*
 * Returns the hot-information list on the PC open path by passing the bound InformationQuery
 * straight to InformationDao.hotInformationList. When no category ID is supplied, it first
 * resolves the category code tzgg through MsBasicFeignClient and sets that category's ID. It then
 * fetches the child category IDs, so the query can carry the parent ID and, when children exist,
 * the child ID array as well.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.basic.information.basic.information.dao.InformationDao;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.Category;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.FeignListDate;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.MsBasicFeignClient;
import com.belvefen.pd.elearning.basic.information.basic.information.service.Information;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/open/information")
@Api(tags="资讯PC端接口")
public class InformationPortalOpenController extends InformationBasicController{
    /**
     * Queried directly for the hot list, without a service layer.
     */
    @Autowired
    private InformationDao informationDao;
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;

    /**
     * 获取最热动态
     */
    @GetMapping("/getHotInformation")
    @ApiOperation("获取最热动态")
    public JsonQueryObject<Information> listInformation(@ApiIgnore InformationQuery query){
        // A category ID from the caller skips the whole default lookup; a whitespace-only value
        // counts as blank and triggers it.
        if (StringUtils.isBlank(query.getSearchCategoryID())){
            // 未指定分类时，按分类编码 tzgg 及其子分类查询
            List<Category> categoryList = msBasicFeignClient.listCategory(query.getSearchHasChild() != null ? query.getSearchHasChild().toString() : "2","tzgg", "informationCategory").getData();
            // Only the first returned category is taken, so the lookup must find at least one.
            String cateID = categoryList.get(0).getCategoryID();
            query.setSearchCategoryID(cateID);
            FeignListDate<String> childCategoryID = msBasicFeignClient.getChildCategoryID(cateID);
            List<String> data = childCategoryID.getData();
            // The ID array is set only when children exist; a null or empty answer leaves
            // searchCategoryIDs as bound from the request.
            if (data != null && !data.isEmpty()){
                query.setSearchCategoryIDs(data.toArray(new String[0]));
            }
        }
        // Rows come straight from the DAO with no creator enrichment and are returned on the query
        // along with its paging fields.
        List<Information> res = informationDao.hotInformationList(query);
        query.setResultList(res);
        return new JsonQueryObject(query);
    }
}
