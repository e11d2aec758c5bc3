/*
 * Exposes order invoice create, read, update, delete and list as REST endpoints under
 * /workbench/orderInvoice. Each endpoint makes a single call to OrderInvoiceService and wraps the
 * outcome in a JSON success envelope. Create, update and list take their input as request
 * parameters bound onto OrderInvoice or OrderInvoiceQuery rather than as a JSON body. Swagger
 * ignores those objects and documents the individual parameters instead. Nothing here catches
 * exceptions, so a failure in the service propagates to Spring's own handling.
 */
package com.belvefen.pd.elearning.ecommerce.orderinvoice.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.ecommerce.orderinvoice.service.OrderInvoice;
import com.belvefen.pd.elearning.ecommerce.orderinvoice.service.OrderInvoiceQuery;
import com.belvefen.pd.elearning.ecommerce.orderinvoice.service.OrderInvoiceService;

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

/**
 * OrderInvoice Controller
 *
 */
@RestController
@RequestMapping("/workbench/orderInvoice")
@Api(tags = "订单发票")
public class OrderInvoiceController {
	
	@Autowired
	private OrderInvoiceService orderInvoiceService;

	/**
	 * The unannotated OrderInvoice argument is bound from query or form parameters matching its
	 * setter names, and any parameter left out leaves its field null. The authService.USERID
	 * header is required by default, so a request without it is rejected before the service is
	 * called. The response echoes the same object after the service call.
	 */
	@ApiOperation(value = "新增订单发票")
	@ApiImplicitParams(value = { 
			@ApiImplicitParam(name = "orderID", value = "订单ID", paramType = "query"),
			@ApiImplicitParam(name = "invoiceID", value = "发票ID", paramType = "query"),
			@ApiImplicitParam(name = "invoiceType", value = "发票类型", paramType = "query"),
			@ApiImplicitParam(name = "invoiceTitle", value = "发票标题", paramType = "query"),
			@ApiImplicitParam(name = "invoiceState", value = "发票状态", paramType = "query"),
			@ApiImplicitParam(name = "taxIdentificationNum", value = "纳税人识别号", paramType = "query")})
	@PostMapping
	public JsonObject<Object> addOrderInvoice(@ApiIgnore OrderInvoice orderInvoice, @RequestHeader(name = "authService.USERID") String userID){
		
			orderInvoiceService.addOrderInvoice(orderInvoice);
		
			return new JsonSuccessObject(orderInvoice);
		}
	
	/**
	 * Binds parameters the same way as add but needs no header. The bound object, including any
	 * fields left null, goes to the service as is and is returned unchanged.
	 */
	@ApiOperation(value = "更新订单发票")
	@ApiImplicitParams(value = { 
			@ApiImplicitParam(name = "orderID", value = "订单ID", paramType = "query"),
			@ApiImplicitParam(name = "invoiceID", value = "发票ID", paramType = "query"),
			@ApiImplicitParam(name = "invoiceType", value = "发票类型", paramType = "query"),
			@ApiImplicitParam(name = "invoiceTitle", value = "发票标题", paramType = "query"),
			@ApiImplicitParam(name = "invoiceState", value = "发票状态", paramType = "query"),
			@ApiImplicitParam(name = "taxIdentificationNum", value = "纳税人识别号", paramType = "query")})
	@PutMapping
	public JsonObject<Object> updateOrderInvoice(@ApiIgnore OrderInvoice orderInvoice){
		
			orderInvoiceService.updateOrderInvoice(orderInvoice);
		
			return new JsonSuccessObject(orderInvoice);
		}
	
	/**
	 * Spring converts ids from repeated ids parameters or from one comma-separated value into a
	 * String array, so ids=a,b gives two elements. A request with no ids passes null to the
	 * service. The response is the shared SUCCESS constant, not the deleted records.
	 */
	@ApiOperation(value = "批量删除订单发票")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "ids", value = "订单发票ID", paramType = "query", allowMultiple = true)})
	@DeleteMapping
	public JsonObject<Object> deleteOrderInvoice(String[] ids){
		
			orderInvoiceService.deleteOrderInvoice(ids);
		
			return JsonSuccessObject.SUCCESS;
		}
	
	/**
	 * The path segment is passed straight through as the ID, and the service's result is wrapped
	 * without any not-found check.
	 */
	@ApiOperation(value = "根据订单发票ID查询订单发票信息")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "orderInvoiceID", value = "订单发票ID", paramType = "path") })
	@GetMapping("/{orderInvoiceID}")
	public JsonObject<OrderInvoice> getOrderInvoice(@PathVariable("orderInvoiceID") String orderInvoiceID){
		
			OrderInvoice orderInvoice = orderInvoiceService.getOrderInvoice(orderInvoiceID);
		
			return new JsonSuccessObject<>(orderInvoice);
		}

	@GetMapping
	@ApiOperation(value = "分页查询订单发票信息")
	@ApiImplicitParams(value = {
			@ApiImplicitParam(name = "searchOrderID", value = "查询订单ID", paramType = "query"),
			@ApiImplicitParam(name = "searchInvoiceID", value = "查询发票ID", paramType = "query"),
			@ApiImplicitParam(name = "searchInvoiceType", value = "查询发票类型", paramType = "query"),
			@ApiImplicitParam(name = "searchInvoiceState", value = "查询发票状态", paramType = "query"),
	})
	public JsonQueryObject<OrderInvoice> listOrderInvoice(@ApiIgnore OrderInvoiceQuery query){
		
			// The result list is stored back on the query and the whole query is returned, so the
			// response carries the search fields alongside the list.
			List<OrderInvoice> list = orderInvoiceService.listOrderInvoice(query);
			
			query.setResultList(list);
			
			return new JsonQueryObject<>(query);
		}
	
}
