/*
 * REST controller under /workbench/orderPayconfirm that exposes offline payment confirmations over
 * HTTP. POST adds one, PUT updates one, DELETE removes a batch, GET with a path ID fetches one,
 * and GET without an ID lists by filters. Each handler lets Spring bind request parameters into an
 * OrderPayconfirm or OrderPayconfirmQuery, calls OrderPayconfirmService once, and wraps the
 * outcome in the shared JsonSuccessObject or JsonQueryObject envelope. The Swagger annotations
 * only document the parameters. @ApiIgnore keeps the bound bean itself out of the generated docs,
 * and binding still happens.
 */
package com.belvefen.pd.elearning.ecommerce.orderpayconfirm.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.ecommerce.orderpayconfirm.service.OrderPayconfirm;
import com.belvefen.pd.elearning.ecommerce.orderpayconfirm.service.OrderPayconfirmQuery;
import com.belvefen.pd.elearning.ecommerce.orderpayconfirm.service.OrderPayconfirmService;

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
@RequestMapping("/workbench/orderPayconfirm")
@Api(tags = "线下付款确认单")
public class OrderPayconfirmController{
	@Autowired
	private OrderPayconfirmService orderPayconfirmService;
	
	/**
	 * Fields arrive as query or form parameters matched by name to OrderPayconfirm properties.
	 * orderPayconfirmID is accepted from the request like any other field, and the handler sets
	 * nothing itself.
	 */
	@ApiOperation(value = "新增线下付款确认单")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "orderPayconfirmID", value = "线下付款确认单ID", paramType = "query"),
		@ApiImplicitParam(name = "orderID", value = "订单ID", paramType = "query"),
		@ApiImplicitParam(name = "payOrderNum", value = "支付单号", paramType = "query"),
		@ApiImplicitParam(name = "payAccount", value = "付款账号", paramType = "query"),
		@ApiImplicitParam(name = "payMoney", value = "付款金额", paramType = "query"),
		@ApiImplicitParam(name = "payTime", value = "付款时间", paramType = "query"),
		@ApiImplicitParam(name = "payUserID", value = "付款人Id", paramType = "query"),
		@ApiImplicitParam(name = "payUserName", value = "付款人名称", paramType = "query"),
		@ApiImplicitParam(name = "confirmUserName", value = "线下支付确认用户名", paramType = "query"),
		@ApiImplicitParam(name = "confirmUserID", value = "线下支付确认用户ID", paramType = "query"),
		@ApiImplicitParam(name = "payRemark", value = "备注", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addOrderPayconfirm(@ApiIgnore OrderPayconfirm orderPayconfirm,@RequestHeader(name = "authService.USERID") String userID){
		
		// A request without the authService.USERID header is rejected before this runs, because
		// @RequestHeader is required by default. The response echoes the same bean instance handed
		// to the service, so any change the DAO makes to it is what the caller sees.
		orderPayconfirmService.addOrderPayconfirm(orderPayconfirm);
		return new JsonSuccessObject(orderPayconfirm);
	}
	
	@ApiOperation(value = "更新线下付款确认单")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "orderPayconfirmID", value = "线下付款确认单ID", paramType = "query"),
		@ApiImplicitParam(name = "orderID", value = "订单ID", paramType = "query"),
		@ApiImplicitParam(name = "payOrderNum", value = "支付单号", paramType = "query"),
		@ApiImplicitParam(name = "payAccount", value = "付款账号", paramType = "query"),
		@ApiImplicitParam(name = "payMoney", value = "付款金额", paramType = "query"),
		@ApiImplicitParam(name = "payTime", value = "付款时间", paramType = "query"),
		@ApiImplicitParam(name = "payUserID", value = "付款人Id", paramType = "query"),
		@ApiImplicitParam(name = "payUserName", value = "付款人名称", paramType = "query"),
		@ApiImplicitParam(name = "confirmUserName", value = "线下支付确认用户名", paramType = "query"),
		@ApiImplicitParam(name = "confirmUserID", value = "线下支付确认用户ID", paramType = "query"),
		@ApiImplicitParam(name = "payRemark", value = "备注", paramType = "query"),
	})
	@PutMapping
	public JsonObject<Object> updateOrderPayconfirm(@ApiIgnore OrderPayconfirm orderPayconfirm){
		
		// Binds the same parameter set as add. Which record changes depends on how the DAO uses
		// orderPayconfirmID, and the bound bean is returned as sent.
		orderPayconfirmService.updateOrderPayconfirm(orderPayconfirm);
		return new JsonSuccessObject(orderPayconfirm);
	}
	
	@ApiOperation(value = "批量删除线下付款确认单")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "线下付款确认单ID", paramType = "query", allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteOrderPayconfirm(String[] ids){

		// Repeated ids parameters (ids=a&ids=b) bind to the array. The fixed SUCCESS constant is
		// returned whatever the DAO removed, and a request with no ids parameter reaches the
		// service as null.
		orderPayconfirmService.deleteOrderPayconfirm(ids);
		return JsonSuccessObject.SUCCESS;
	}
	
	@ApiOperation(value = "根据线下付款确认单ID查询线下付款确认单信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "orderPayconfirmID", value = "线下付款确认单ID", paramType = "path")
	})
	@GetMapping("/{orderPayconfirmID}")
	public JsonObject<OrderPayconfirm> getOrderPayconfirm(@PathVariable("orderPayconfirmID")String orderPayconfirmID){
		
		// The envelope is a success one whether or not the service found a record, so callers must
		// check the payload itself.
		OrderPayconfirm orderPayconfirm = orderPayconfirmService.getOrderPayconfirm(orderPayconfirmID);
		return new JsonSuccessObject(orderPayconfirm);
		
	}
	
	@GetMapping
	@ApiOperation(value = "分页查询线下付款确认单信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchOrderID", value = "查询订单ID", paramType = "query"),
		@ApiImplicitParam(name = "searchPayOrderNum", value = "查询支付单号", paramType = "query"),
		@ApiImplicitParam(name = "searchPayUserID", value = "查询付款人Id", paramType = "query"),
	})
	public JsonQueryObject<OrderPayconfirm> listOrderPayconfirm(@ApiIgnore OrderPayconfirmQuery query){
		// The query bean serves both as request filter and as response carrier. Its search fields
		// (searchOrderID, searchPayOrderNum, searchPayUserID) go to the DAO, then the result list
		// is stored back on it so JsonQueryObject is built from one object holding both.
		List<OrderPayconfirm> list = orderPayconfirmService.listOrderPayconfirm(query);
		query.setResultList(list);
		return new JsonQueryObject<OrderPayconfirm>(query);
		
	}
}
