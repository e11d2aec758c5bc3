/*
 * REST endpoints under /workbench/orderCommodity for creating, updating, bulk-deleting, fetching
 * and listing order-commodity records. In each handler, Spring binds request parameters onto an
 * OrderCommodity or OrderCommodityQuery through its setters, the handler passes that object to
 * OrderCommodityService, and the result is wrapped in one of the JSON envelope types. The Swagger
 * annotations only document the parameters; the @ApiIgnore markers keep the bound objects
 * themselves out of the generated docs, so the listed query parameters describe them instead.
 */
package com.belvefen.pd.elearning.ecommerce.ordercommodity.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.ecommerce.ordercommodity.service.OrderCommodity;
import com.belvefen.pd.elearning.ecommerce.ordercommodity.service.OrderCommodityQuery;
import com.belvefen.pd.elearning.ecommerce.ordercommodity.service.OrderCommodityService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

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

@RestController
@RequestMapping("/workbench/orderCommodity")
@Api(tags = "订单商品信息")
public class OrderCommodityController {
    /**
     * Every handler goes through this injected service and does no data access of its own.
     */
    @Autowired
    private OrderCommodityService orderCommodityService;

    @ApiOperation("新增订单商品信息")
    @ApiImplicitParams( {
            // Each documented name matches an OrderCommodity setter, which is how Spring's binding
            // fills the object, so renaming a field means updating these entries too.
            @ApiImplicitParam(name = "orderCommodityID", value = "订单商品ID", paramType = "query"),
            @ApiImplicitParam(name = "orderID", value = "订单Id", paramType = "query"),
            @ApiImplicitParam(name = "commodityName", value = "商品名称", paramType = "query"),
            @ApiImplicitParam(name = "commodityPrice", value = "商品金额", paramType = "query"),
            @ApiImplicitParam(name = "commodityNum", value = "商品数量", paramType = "query"),
            @ApiImplicitParam(name = "commoditySnapshot", value = "商品快照", paramType = "query"),
            @ApiImplicitParam(name = "commodityID", value = "商品ID", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addOrderCommodity(@ApiIgnore OrderCommodity orderCommodity,@RequestHeader(name = "authService.USERID") String userID){
        // The header is required by default, so Spring rejects a request without
        // authService.USERID before this line runs; its value is not passed to the service.
        orderCommodityService.addOrderCommodity(orderCommodity);
        // Returns the same object that was bound and then inserted, so the response shows whatever
        // it holds after the insert call.
        return new JsonSuccessObject(orderCommodity);
    }

    @ApiOperation("更新订单商品信息")
    @ApiImplicitParams( {
            @ApiImplicitParam(name = "orderCommodityID", value = "订单商品ID", paramType = "query"),
            @ApiImplicitParam(name = "orderID", value = "订单Id", paramType = "query"),
            @ApiImplicitParam(name = "commodityName", value = "商品名称", paramType = "query"),
            @ApiImplicitParam(name = "commodityPrice", value = "商品金额", paramType = "query"),
            @ApiImplicitParam(name = "commodityNum", value = "商品数量", paramType = "query"),
            @ApiImplicitParam(name = "commoditySnapshot", value = "商品快照", paramType = "query"),
            @ApiImplicitParam(name = "commodityID", value = "商品ID", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateOrderCommodity(@ApiIgnore OrderCommodity orderCommodity){
        orderCommodityService.updateOrderCommodity(orderCommodity);
        return new JsonSuccessObject(orderCommodity);
    }

    @ApiOperation("批量删除订单商品信息")
    @ApiImplicitParams({
        // allowMultiple matches the String[] parameter: both ids=a&ids=b and ids=a,b bind to the
        // array {a, b}.
        @ApiImplicitParam(name = "ids", value = "订单商品信息ID", paramType = "query",allowMultiple=true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteOrderCommodity(String[] ids){
        orderCommodityService.deleteOrderCommodity(ids);
        // A fixed success response is returned whatever number of rows were removed.
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation("根据订单商品信息ID查询订单商品信息信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "orderCommodityID", value = "订单商品信息ID", paramType = "path")
    })
    @GetMapping(value = "/{orderCommodityID}")
    public JsonObject<OrderCommodity> getOrderCommodity(@PathVariable("orderCommodityID") String orderCommodityID){
        // The path segment after the base path becomes the lookup key; for example, GET
        // /workbench/orderCommodity/42 looks up ID 42.
        OrderCommodity orderCommodity = orderCommodityService.getOrderCommodity(orderCommodityID);
        return new JsonSuccessObject<OrderCommodity>(orderCommodity);
    }

    @GetMapping
    @ApiOperation(value = "分页查询订单商品信息信息")
    @ApiImplicitParams({
            // These names match the OrderCommodityQuery setters, so both filters arrive already
            // bound on the query object.
            @ApiImplicitParam(name = "searchOrderID", value = "查询订单Id", paramType = "query"),
            @ApiImplicitParam(name = "searchCommodityID", value = "查询商品ID", paramType = "query")
    })
    public JsonQueryObject<OrderCommodity> listOrderCommodity(@ApiIgnore OrderCommodityQuery query){
        List<OrderCommodity> list = orderCommodityService.listOrderCommodity(query);
        // The list is stored back on the query so that JsonQueryObject can wrap the criteria and
        // the results together in one response.
        query.setResultList(list);
        return new JsonQueryObject<OrderCommodity>(query);
    }
}
