/*
 * REST endpoints under /workbench/orderAdjustment for creating, updating, deleting, fetching and
 * listing order adjustment records. Each handler binds request parameters into an OrderAdjustment
 * or OrderAdjustmentQuery and calls the service. It then wraps the result in a JSON success
 * object. Only creation stamps server-side values and, through the service, changes the order's
 * price.
 */
package com.belvefen.pd.elearning.ecommerce.orderadjustment.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.ecommerce.orderadjustment.service.OrderAdjustment;
import com.belvefen.pd.elearning.ecommerce.orderadjustment.service.OrderAdjustmentQuery;
import com.belvefen.pd.elearning.ecommerce.orderadjustment.service.OrderAdjustmentService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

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
 * 管理员调整记录
 * 
 */
@RestController
@RequestMapping("/workbench/orderAdjustment")
@Api(tags = "管理员调整记录")
public class OrderAdjustmentController {

	/**
	 * Injected service; every handler delegates to it.
	 */
	@Autowired
	private OrderAdjustmentService orderAdjustmentService;

	@ApiOperation(value = "新增管理员调整记录")
	@ApiImplicitParams({ @ApiImplicitParam(name = "adjustmentID", value = "调整记录ID", paramType = "query"),
			@ApiImplicitParam(name = "orderID", value = "订单ID", paramType = "query"),
			@ApiImplicitParam(name = "adjustmentContent", value = "调整内容", paramType = "query"),
			@ApiImplicitParam(name = "adjustBeforePrice", value = "调整前金额", paramType = "query"),
			@ApiImplicitParam(name = "adjustmentPrice", value = "调整金额", paramType = "query"),
			@ApiImplicitParam(name = "adjustmentTime", value = "调整时间", paramType = "query"),
			@ApiImplicitParam(name = "adjustmentUserID", value = "调整人编码", paramType = "query"),
			@ApiImplicitParam(name = "adjustmentUserName", value = "调整人名称", paramType = "query"),
			@ApiImplicitParam(name = "adjustmentDirection", value = "调整方向", paramType = "query")})
	@PostMapping
	public JsonObject<Object> addOrderAdjustment(@ApiIgnore OrderAdjustment orderAdjustment, 
			@RequestHeader(name = "authService.USERID")String userID,
			@RequestHeader(name = "authService.USERNAME")String userName) {
		
		// The user ID, name, time and direction sent by the client are replaced here, so whatever
		// values the request carries for them are discarded.
		orderAdjustment.setAdjustmentUserID(userID);
		orderAdjustment.setAdjustmentUserName(userName);
		orderAdjustment.setAdjustmentTime(new Date());
		// Every record created through this endpoint gets direction 1.
		orderAdjustment.setAdjustmentDirection(1);
		orderAdjustmentService.addOrderAdjustment(orderAdjustment);
		// The returned object is the same one sent to the service, so it includes the stamped
		// fields and anything the insert sets on it.
		return new JsonSuccessObject(orderAdjustment);
		
	}

	@ApiOperation(value = "更新管理员调整记录")
	@ApiImplicitParams({ @ApiImplicitParam(name = "adjustmentID", value = "调整记录ID", paramType = "query"),
			@ApiImplicitParam(name = "orderID", value = "订单ID", paramType = "query"),
			@ApiImplicitParam(name = "adjustmentContent", value = "调整内容", paramType = "query"),
			@ApiImplicitParam(name = "adjustBeforePrice", value = "调整前金额", paramType = "query"),
			@ApiImplicitParam(name = "adjustmentPrice", value = "调整金额", paramType = "query"),
			@ApiImplicitParam(name = "adjustmentTime", value = "调整时间", paramType = "query"),
			@ApiImplicitParam(name = "adjustmentUserID", value = "调整人编码", paramType = "query"),
			@ApiImplicitParam(name = "adjustmentUserName", value = "调整人名称", paramType = "query"),
			@ApiImplicitParam(name = "adjustmentDirection", value = "调整方向", paramType = "query")})
	@PutMapping
	public JsonObject<Object> updateOrderAdjustment(@ApiIgnore OrderAdjustment orderAdjustment) {
		
		// Unlike add, nothing is stamped here, so user, time and direction are passed as the
		// client sent them. The order's price is not recalculated.
		orderAdjustmentService.updateOrderAdjustment(orderAdjustment);
		return new JsonSuccessObject(orderAdjustment);
		
	}

	@ApiOperation(value = "批量删除管理员调整记录")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "管理员调整记录ID", paramType = "query", allowMultiple = true),})
	@DeleteMapping
	public JsonObject<Object> deleteOrderAdjustment(String[] ids) {
		
		orderAdjustmentService.deleteOrderAdjustment(ids);
		// Success is returned whatever the number of rows removed, including none.
		return JsonSuccessObject.SUCCESS;
		
	}

	@ApiOperation(value = "根据管理员调整记录ID查询管理员调整记录信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "orderAdjustmentID", value = "管理员调整记录ID", paramType = "path")})
	@GetMapping("/{orderAdjustmentID}")
	public JsonObject<OrderAdjustment> getOrderAdjustment(@PathVariable("orderAdjustmentID") String orderAdjustmentID) {
		
		// When no record matches, MyBatis returns null, which is still wrapped as a success.
		OrderAdjustment orderAdjustment = orderAdjustmentService.getOrderAdjustment(orderAdjustmentID);
		return new JsonSuccessObject<OrderAdjustment>(orderAdjustment);
		
	}

	@GetMapping
	@ApiOperation("分页查询管理员调整记录信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchOrderID", value = "查询订单ID", paramType = "query")})

	public JsonQueryObject<OrderAdjustment> listOrderAdjustment(
			@ApiIgnore OrderAdjustmentQuery query) {
		
		List<OrderAdjustment> list = orderAdjustmentService.listOrderAdjustment(query);
		// The query object carries both the filter and the results, so the response echoes the
		// criteria next to the list.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
		
	}
	

}
