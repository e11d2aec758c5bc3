/*
 * Exposes commodity records over REST under /commodity, turning each HTTP verb into one
 * CommodityService call and wrapping the result for the client. Spring binds request parameters by
 * property name into a Commodity or CommodityQuery instead of reading a JSON body, and @ApiIgnore
 * hides those objects from Swagger so only the listed implicit parameters appear.
 */
package com.belvefen.pd.elearning.ecommerce.commodity.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.ecommerce.commodity.service.Commodity;
import com.belvefen.pd.elearning.ecommerce.commodity.service.CommodityQuery;
import com.belvefen.pd.elearning.ecommerce.commodity.service.CommodityService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * @ClassName CommodityController
 * @Description: 商品信息Controller类
 **/
@RestController
@RequestMapping("/commodity")
@Api(tags="商品信息")
public class CommodityController{

    /**
     * Field-injected by Spring; every endpoint delegates to this one service, and the controller
     * keeps no other state.
     */
    @Autowired
    private CommodityService commodityService;

    /**
     *
     * 方法名称:addCommodity
     * 方法描述: 新增单个商品信息对象
     *
     * @return JsonObject 新增的成功返回
     */
    @ApiOperation(value = "新增商品信息")
        @ApiImplicitParams({
            // Each name here must equal a Commodity property for Spring to bind it, e.g.
            // commodityPrice reaches setCommodityPrice; a price or state that cannot convert to
            // Double or Integer makes the binding fail.
            @ApiImplicitParam(name = "commodityID", value = "商品ID", paramType = "query"),
            @ApiImplicitParam(name = "commodityName", value = "商品名称", paramType = "query"),
            @ApiImplicitParam(name = "commodityCode", value = "商品编码", paramType = "query"),
            @ApiImplicitParam(name = "commodityPrice", value = "商品价格", paramType = "query"),
            @ApiImplicitParam(name = "commodityState", value = "商品状态", paramType = "query")
        
        })
    @PostMapping
    public JsonObject<Object> addCommodity(@ApiIgnore Commodity commodity, @RequestHeader(name = "authService.USERID") String userID){

        // The authService.USERID header is required by default, so a request without it is
        // rejected before this call; the reply echoes the bound object.
        commodityService.addCommodity(commodity);

        return new JsonSuccessObject(commodity);
    }

    /**
     *
     * 方法名称:updateCommodity
     * 方法描述: 更新单个商品信息对象
     *
     * @return JsonObject 更新的成功返回
     */
    @ApiOperation(value = "更新商品信息")
    @ApiImplicitParams({
            // Same parameter set as the add endpoint, but no header is required here.
            @ApiImplicitParam(name = "commodityID", value = "商品ID", paramType = "query"),
            @ApiImplicitParam(name = "commodityName", value = "商品名称", paramType = "query"),
            @ApiImplicitParam(name = "commodityCode", value = "商品编码", paramType = "query"),
            @ApiImplicitParam(name = "commodityPrice", value = "商品价格", paramType = "query"),
            @ApiImplicitParam(name = "commodityState", value = "商品状态", paramType = "query")

    })
    @PutMapping
    public JsonObject<Object> updateCommodity(@ApiIgnore Commodity commodity){
        // The reply echoes the bound object rather than reading the row back from storage.
        commodityService.updateCommodity(commodity);
        return new JsonSuccessObject(commodity);
    }

    /**
     *
     * 方法名称:deleteCommodity
     * 方法描述: 删除单个或批量商品信息对象
     *
     * @return JsonObject 删除的成功返回
     */
    @ApiOperation("批量删除商品信息")
    @ApiImplicitParams(@ApiImplicitParam(name = "ids",value = "商品信息ID",paramType = "query",allowMultiple = true))
    @DeleteMapping
    public JsonObject<Object> deleteCommodity(String[] ids){
        // Spring fills ids from repeated or comma-separated values, e.g. ids=a&ids=b and ids=a,b
        // both give [a, b]; the DAO's deleted-row count does not reach this method because the
        // service method is void.
        commodityService.deleteCommodity(ids);

        // The fixed SUCCESS constant is returned whatever number of rows the delete affected.
        return JsonSuccessObject.SUCCESS;
    }

    /**
     *
     * 方法名称:getCommodity
     * 方法描述: 根据商品信息ID查询商品信息信息
     *
     * @return JsonObject 查询的结果Json返回
     */
    @ApiOperation("根据商品信息ID查询商品信息信息")
    @ApiImplicitParams(@ApiImplicitParam(name = "commodityID",value = "商品信息ID",paramType = "path"))
    @GetMapping("/{commodityID}")
    public JsonObject<Commodity> getCommodity(@PathVariable("commodityID") String commodityID){
        // The path segment is passed unchanged as the key; whatever the service returns, including
        // null, is wrapped as the response data.
        Commodity commodity = commodityService.getCommodity(commodityID);
        return new JsonSuccessObject(commodity);
    }

    /**
     *
     * 方法名称:listCommodity
     * 方法描述: 分页查询商品信息列表查询
     *
     * @return JsonObject 查询的结果Json返回
     */
    @GetMapping
    @ApiOperation(value = "分页查询商品信息信息")
    @ApiImplicitParams({
        // These parameters bind into CommodityQuery's search fields; leaving both out still runs
        // the listing.
        @ApiImplicitParam(name = "searchCommodityID", value = "查询商品ID", paramType = "query"),
        @ApiImplicitParam(name = "searchCommodityState", value = "查询商品状态", paramType = "query")
    })
    public JsonQueryObject<Commodity> listCommodity(@ApiIgnore CommodityQuery query){
        // The query object carries the filters in and the page of results out: the list is
        // attached to it before the JsonQueryObject wrapper is built from it.
        List<Commodity> list = commodityService.listCommodity(query);
        query.setResultList(list);
        return new JsonQueryObject(query);
    }
    /**
     *
     * 方法名称:getCommodityListBySource
     * 方法描述: 根据业务来源查询商品信息
     *
     * @return JsonObject 查询的结果Json返回
     */
    @GetMapping("/getCommodityListBySource")
    @ApiOperation(value = "根据业务来源查询商品信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "commodityId", value = "查询商品ID", paramType = "query"),
            @ApiImplicitParam(name = "commodityType", value = "查询商品状态", paramType = "query")
    })
    public JsonObject<Commodity> getCommodityListBySource(@ApiIgnore CommodityQuery query){
        List<Commodity> list = new ArrayList<>();
        return new JsonSuccessObject(list);
    }

}
