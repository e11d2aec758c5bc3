/*
 * Exposes order endpoints under /workbench/order. Spring binds request parameters into OrderBean,
 * Order or OrderQuery, and the create and delete handlers also stamp the caller from the
 * authService.USERID and authService.USERNAME headers. Every handler delegates to the injected
 * OrderService and keeps no other state. Most results are wrapped in JsonSuccessObject or
 * JsonQueryObject. The two payment-info lookups instead return a bare PaymentOrderBean holding the
 * trade number, fee and commodity names, and the payment-confirmation endpoint returns a plain
 * Boolean.
 */
package com.belvefen.pd.elearning.ecommerce.order.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.ecommerce.order.service.Order;
import com.belvefen.pd.elearning.ecommerce.order.service.OrderBean;
import com.belvefen.pd.elearning.ecommerce.order.service.OrderQuery;
import com.belvefen.pd.elearning.ecommerce.order.service.OrderService;
import com.belvefen.pd.elearning.ecommerce.order.web.model.PaymentOrderBean;
import com.belvefen.pd.elearning.ecommerce.ordercommodity.service.OrderCommodity;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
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
 * @ClassName: OrderController
 * @Description: 订单 controller
 */
@RestController
@RequestMapping("/workbench/order")
@Api(tags = "订单")
public class OrderController {

    /**
     * The only collaborator; every handler here reads and writes orders through this service.
     */
    @Autowired
    private OrderService orderService;

    /**   
    * @Title: addOrder  
    * @Description: 新增
    * @param order  
    * @return: JsonObject<Object>  
     */
    @ApiOperation(value = "新增订单")
    @ApiImplicitParams({
        // Because the OrderBean parameter is hidden with @ApiIgnore, these entries are what
        // Swagger shows; the binding itself is Spring's default parameter-to-property binding by
        // matching names.
        @ApiImplicitParam(name = "orderID", value = "订单Id", paramType = "query"),
        @ApiImplicitParam(name = "orderNumber", value = "订单号", paramType = "query"),
        @ApiImplicitParam(name = "orderState", value = "订单状态", paramType = "query"),
        @ApiImplicitParam(name = "orderPrice", value = "订单金额", paramType = "query"),
        @ApiImplicitParam(name = "payWay", value = "支付方式", paramType = "query"),
        @ApiImplicitParam(name = "payAccount", value = "支付账号", paramType = "query"),
        @ApiImplicitParam(name = "payChannel", value = "支付渠道", paramType = "query"),
        @ApiImplicitParam(name = "payTime", value = "支付时间", paramType = "query"),
        @ApiImplicitParam(name = "buyUserRemark", value = "买家备注", paramType = "query"),
        @ApiImplicitParam(name = "needInvoice", value = "是否需要开发票", paramType = "query"),
        @ApiImplicitParam(name = "thirdPartyCode", value = "第三方订单编码", paramType = "query"),
        @ApiImplicitParam(name = "buyUserID", value = "买家ID", paramType = "query"),
        @ApiImplicitParam(name = "buyUserName", value = "买家名称", paramType = "query"),
        @ApiImplicitParam(name = "payUserID", value = "付款方Id", paramType = "query"),
        @ApiImplicitParam(name = "payUserName", value = "付款方名称", paramType = "query"),
        @ApiImplicitParam(name = "adminRemark", value = "管理员备注", paramType = "query"),
        @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
        @ApiImplicitParam(name = "createUserName", value = "创建用户名称", paramType = "query"),
        @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
        @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
        @ApiImplicitParam(name = "delUserID", value = "删除方Id", paramType = "query"),
        @ApiImplicitParam(name = "delUserName", value = "删除方名称", paramType = "query"),
        @ApiImplicitParam(name = "delTime", value = "删除方时间", paramType = "query"),
        @ApiImplicitParam(name = "invoiceID", value = "发票ID", paramType = "query"),
        @ApiImplicitParam(name = "invoiceType", value = "发票类型", paramType = "query"),
        @ApiImplicitParam(name = "invoiceTitle", value = "发票标题", paramType = "query"),
        @ApiImplicitParam(name = "taxIdentificationNum", value = "纳税人识别号", paramType = "query"),
        @ApiImplicitParam(name = "commodityName", value = "商品名称", paramType = "query"),
        @ApiImplicitParam(name = "commodityPrice", value = "商品价格", paramType = "query"),
        @ApiImplicitParam(name = "commodityNum", value = "商品数量", paramType = "query"),
        @ApiImplicitParam(name = "commodityID", value = "商品ID", paramType = "query"),
        @ApiImplicitParam(name = "commodityListStr", value = "商品信息", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addOrder(@ApiIgnore OrderBean order, @RequestHeader(name = "authService.USERID") String userID,
                                        @RequestHeader(name = "authService.USERNAME") String userName) throws IOException {
        // The creator and buyer fields are overwritten after binding, so values sent as
        // createUser, createDate, buyUserID or buyUserName are discarded. For example, a caller
        // with header USERID "u1" becomes both creator and buyer.
        order.setCreateDate(new Date());
        order.setCreateUser(userID);
        order.setCreateUserName(userName);
        order.setBuyUserID(userID);
        order.setBuyUserName(userName);


        // The bean passed to the service is the one returned, so whatever the service sets on it
        // is echoed to the client.
        orderService.addOrder(order);

        return new JsonSuccessObject(order);
    }

    /**
     * @Title: addReplaceOrder
     * @Description: 代替提交订单
     * @param order
     * @return: JsonObject<Object>
     */
    @ApiOperation(value = "代替提交订单")
    @ApiImplicitParams({
        // This list omits the per-commodity fields documented for addOrder and keeps only
        // commodityListStr.
        @ApiImplicitParam(name = "orderID", value = "订单Id", paramType = "query"),
        @ApiImplicitParam(name = "orderNumber", value = "订单号", paramType = "query"),
        @ApiImplicitParam(name = "orderState", value = "订单状态", paramType = "query"),
        @ApiImplicitParam(name = "orderPrice", value = "订单金额", paramType = "query"),
        @ApiImplicitParam(name = "payWay", value = "支付方式", paramType = "query"),
        @ApiImplicitParam(name = "payAccount", value = "支付账号", paramType = "query"),
        @ApiImplicitParam(name = "payChannel", value = "支付渠道", paramType = "query"),
        @ApiImplicitParam(name = "payTime", value = "支付时间", paramType = "query"),
        @ApiImplicitParam(name = "buyUserRemark", value = "买家备注", paramType = "query"),
        @ApiImplicitParam(name = "needInvoice", value = "是否需要开发票", paramType = "query"),
        @ApiImplicitParam(name = "thirdPartyCode", value = "第三方订单编码", paramType = "query"),
        @ApiImplicitParam(name = "buyUserID", value = "买家ID", paramType = "query"),
        @ApiImplicitParam(name = "buyUserName", value = "买家名称", paramType = "query"),
        @ApiImplicitParam(name = "payUserID", value = "付款方Id", paramType = "query"),
        @ApiImplicitParam(name = "payUserName", value = "付款方名称", paramType = "query"),
        @ApiImplicitParam(name = "adminRemark", value = "管理员备注", paramType = "query"),
        @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
        @ApiImplicitParam(name = "createUserName", value = "创建用户名称", paramType = "query"),
        @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
        @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
        @ApiImplicitParam(name = "delUserID", value = "删除方Id", paramType = "query"),
        @ApiImplicitParam(name = "delUserName", value = "删除方名称", paramType = "query"),
        @ApiImplicitParam(name = "delTime", value = "删除方时间", paramType = "query"),
        @ApiImplicitParam(name = "invoiceID", value = "发票ID", paramType = "query"),
        @ApiImplicitParam(name = "invoiceType", value = "发票类型", paramType = "query"),
        @ApiImplicitParam(name = "invoiceTitle", value = "发票标题", paramType = "query"),
        @ApiImplicitParam(name = "taxIdentificationNum", value = "纳税人识别号", paramType = "query"),
        @ApiImplicitParam(name = "commodityListStr", value = "商品信息", paramType = "query")
    })
    @PostMapping(value = "/addReplaceOrder")
    public JsonObject<Object> addReplaceOrder(@ApiIgnore OrderBean order, @RequestHeader(name = "authService.USERID") String userID,
                                       @RequestHeader(name = "authService.USERNAME") String userName) throws IOException {
        // Unlike addOrder, only the creator is stamped from the headers. The buyer fields come
        // from the request, so the caller records an order whose buyer is someone else.
        order.setCreateDate(new Date());
        order.setCreateUser(userID);
        order.setCreateUserName(userName);
        orderService.addOrder(order);

        return new JsonSuccessObject(order);
    }

    /**   
    * @Title: updateOrder  
    * @Description: 更新
    * @param order  
    * @return: JsonObject<Object>  
     */
    @ApiOperation(value = "更新订单")
    @ApiImplicitParams({
            // Unlike create, update stamps nothing from headers; every field, including createUser
            // and delUserID, is taken from the request as sent.
            @ApiImplicitParam(name = "orderID", value = "订单Id", paramType = "query"),
            @ApiImplicitParam(name = "orderNumber", value = "订单号", paramType = "query"),
            @ApiImplicitParam(name = "orderState", value = "订单状态", paramType = "query"),
            @ApiImplicitParam(name = "orderPrice", value = "订单金额", paramType = "query"),
            @ApiImplicitParam(name = "payWay", value = "支付方式", paramType = "query"),
            @ApiImplicitParam(name = "payAccount", value = "支付账号", paramType = "query"),
            @ApiImplicitParam(name = "payChannel", value = "支付渠道", paramType = "query"),
            @ApiImplicitParam(name = "payTime", value = "支付时间", paramType = "query"),
            @ApiImplicitParam(name = "buyUserRemark", value = "买家备注", paramType = "query"),
            @ApiImplicitParam(name = "needInvoice", value = "是否需要开发票", paramType = "query"),
            @ApiImplicitParam(name = "thirdPartyCode", value = "第三方订单编码", paramType = "query"),
            @ApiImplicitParam(name = "buyUserID", value = "买家ID", paramType = "query"),
            @ApiImplicitParam(name = "buyUserName", value = "买家名称", paramType = "query"),
            @ApiImplicitParam(name = "payUserID", value = "付款方Id", paramType = "query"),
            @ApiImplicitParam(name = "payUserName", value = "付款方名称", paramType = "query"),
            @ApiImplicitParam(name = "adminRemark", value = "管理员备注", paramType = "query"),
            @ApiImplicitParam(name = "createUser", value = "创建用户", paramType = "query"),
            @ApiImplicitParam(name = "createUserName", value = "创建用户名称", paramType = "query"),
            @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query"),
            @ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query"),
            @ApiImplicitParam(name = "delUserID", value = "删除方Id", paramType = "query"),
            @ApiImplicitParam(name = "delUserName", value = "删除方名称", paramType = "query"),
            @ApiImplicitParam(name = "delTime", value = "删除方时间", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateOrder(@ApiIgnore Order order){
    	// The same bound object is returned, so the response reflects the request plus any changes
    	// the service makes to it.
    	orderService.updateOrder(order);
        return new JsonSuccessObject(order);
    }

    /**   
    * @Title: deleteOrder  
    * @Description: 删除
    * @param ids  
    * @return: JsonObject<Object>  
     */
    @ApiOperation(value = "批量删除订单")
    @ApiImplicitParams({
            // allowMultiple lets ids arrive as repeated parameters or as one comma-separated
            // value; Spring converts either form to the String array.
            @ApiImplicitParam(name = "ids",value = "订单ID",paramType = "query",allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteOrder(String[] ids, @RequestHeader(name = "authService.USERID") String userID,
                                          @RequestHeader(name = "authService.USERNAME") String userName){
        // A fresh Order carries only the deletion metadata. The one timestamp and user pair is
        // passed alongside the whole ids array, so every listed order gets the same stamp.
        Order order = new Order();
        order.setDelTime(new Date());
        order.setDelUserID(userID);
        order.setDelUserName(userName);
        orderService.deleteOrder(ids,order);

        // The shared SUCCESS constant is returned whatever the array held, including an empty or
        // absent ids parameter.
        return JsonSuccessObject.SUCCESS;
    }

    /**   
    * @Title: getOrder  
    * @Description: 获取详情
    * @param orderID  
    * @return: JsonObject<OrderBean>  
     */
    @ApiOperation(value = "根据订单ID查询订单信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orderID",value = "订单ID", paramType = "path"),
    })
    @GetMapping(value = "/{orderID}")
    public JsonObject<OrderBean> getOrder(@PathVariable("orderID") String orderID){
        // The service result is wrapped as-is; this handler does no existence check.
        OrderBean order = orderService.getOrder(orderID);

        return new JsonSuccessObject(order);
    }

    /**
    * @Title: listOrder
    * @Description: 列表
    * @param query 
    * @return: JsonQueryObject<OrderBean>  
     */
    @GetMapping
    @ApiOperation(value = "分页查询订单信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchOrderNumber",value = "查询订单号", paramType = "query"),
            @ApiImplicitParam(name = "searchOrderState",value = "查询订单状态", paramType = "query"),
            @ApiImplicitParam(name = "searchPayWay",value = "查询支付方式", paramType = "query"),
            @ApiImplicitParam(name = "searchPayAccount",value = "查询支付账号", paramType = "query"),
            @ApiImplicitParam(name = "searchPayChannel",value = "查询支付渠道", paramType = "query"),
            @ApiImplicitParam(name = "searchNeedInvoice",value = "查询是否需要开发票", paramType = "query"),
            @ApiImplicitParam(name = "searchBuyUserID",value = "查询买家ID", paramType = "query"),
            @ApiImplicitParam(name = "searchPayUserID",value = "查询付款方Id", paramType = "query"),
            @ApiImplicitParam(name = "searchCreateUser",value = "查询创建用户", paramType = "query"),
            @ApiImplicitParam(name = "searchIsEnable",value = "查询是否为启用", paramType = "query"),
            @ApiImplicitParam(name = "searchDelUserID",value = "查询删除方Id", paramType = "query")
    })
    public JsonQueryObject<OrderBean> listOrder(@ApiIgnore OrderQuery query){
        // This overrides any searchIsEnable the client sent, so the listing is always filtered
        // with the value 1.
        query.setSearchIsEnable(1);
    	List<OrderBean> list = orderService.listOrder(query);
    	// The results are stored back on the query object so JsonQueryObject can build one
    	// response from both the search criteria and the rows.
    	query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    /**
     * This returns PaymentOrderBean directly instead of a JsonObject wrapper, so its fields form
     * the top level of the response body.
     */
    @GetMapping("/getOrderInfo")
    @ApiOperation(value = "根据订单ID查询订单信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orderID",value = "查询订单ID", paramType = "query"),
    })
    public PaymentOrderBean getOrderInfo(String orderID) {
        // The order must exist; a null result fails at the getOrderNumber call below.
        OrderBean orderInfo = orderService.getOrder(orderID);
        PaymentOrderBean pob = new PaymentOrderBean();
        pob.setOut_trade_no(orderInfo.getOrderNumber());
        // ROUND_UP rounds away from zero at two decimals, for example 12.341 becomes "12.35" and
        // 12 becomes "12.00".
        pob.setTotal_fee(orderInfo.getOrderPrice().setScale(2, BigDecimal.ROUND_UP).toString());
		String commodityName = "";
        // Each name is followed by a comma, so names A and B build "A,B,".
        for (OrderCommodity bean : orderInfo.getCommodityList()) {
            commodityName += bean.getCommodityName() + ",";
        }
        // Dropping the last character removes the trailing comma ("A,B," gives "A,B"). This needs
        // at least one commodity; with an empty list the string is "" and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        commodityName = commodityName.substring(0, commodityName.length() - 1);
		// Subject and body receive the identical comma-joined name string.
		pob.setSubject(commodityName);
		pob.setBody(commodityName);
        return pob;

    }

    /**
     * This is identical to getOrderInfo except that the lookup is by order number, and it has the
     * same non-null order and at least one commodity preconditions.
     */
    @GetMapping("/getOrderInfoByOrderNumber")
    @ApiOperation(value = "根据订单号查询订单信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orderNumber",value = "查询订单号", paramType = "query"),
    })
    public PaymentOrderBean getOrderInfoByOrderNumber(String orderNumber) {
    	// A missing order number gives a null here, which fails at the getOrderNumber call below.
    	OrderBean orderInfo = orderService.getOrderByNumber(orderNumber);
    	PaymentOrderBean pob = new PaymentOrderBean();
		pob.setOut_trade_no(orderInfo.getOrderNumber());
		// This uses the same two-decimal ROUND_UP formatting as getOrderInfo.
		pob.setTotal_fee(orderInfo.getOrderPrice().setScale(2, BigDecimal.ROUND_UP).toString());
		String commodityName = "";
		for (OrderCommodity bean : orderInfo.getCommodityList()) {
			commodityName += bean.getCommodityName() + ",";
		}
		// This strips the trailing comma as in getOrderInfo and likewise throws if the commodity
		// list is empty.
		commodityName = commodityName.substring(0, commodityName.length() - 1);
		pob.setSubject(commodityName);
		pob.setBody(commodityName);
		return pob;
    }

	/**
	 * Although it is mapped to GET, this endpoint hands the payment details to the service, so a
	 * plain query string carries the order number, third-party code, channel, account and payer.
	 */
	@GetMapping("/updateBusinessOrderStatus")
    @ApiOperation(value = "线上确认支付")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orderNumber",value = "查询订单号", paramType = "query"),
            @ApiImplicitParam(name = "thirdPartyCode",value = "第三方订单", paramType = "query"),
            @ApiImplicitParam(name = "payChannel",value = "支付来源", paramType = "query"),
            @ApiImplicitParam(name = "payAccount",value = "支付账户", paramType = "query"),
            @ApiImplicitParam(name = "payUserID",value = "付款人", paramType = "query"),
            @ApiImplicitParam(name = "payUserName",value = "付款人名称", paramType = "query"),
    })
    public Boolean updateBusinessOrderStatus(@ApiIgnore OrderBean order) {
        // All bound fields go to the service in one bean. True is returned unconditionally, so
        // failure shows only as an exception propagating from the service.
        orderService.updatePublishOrderCommodity(order);
        return true;
    }
        

}
