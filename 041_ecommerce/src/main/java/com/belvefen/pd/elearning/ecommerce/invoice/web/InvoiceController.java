/*
 * REST endpoints under /workbench/invoice that bind request parameters into Invoice or
 * InvoiceQuery objects, pass them to the injected InvoiceService and wrap the result in JSON
 * success objects. POST sets the owner from a request header and the date from the server clock
 * before saving. PUT passes the bound object on unchanged. DELETE takes a batch of IDs. GET with a
 * path ID fetches one record, and GET without one lists records by filters. No handler checks the
 * service result, and service exceptions propagate to Spring.
 */
package com.belvefen.pd.elearning.ecommerce.invoice.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.ecommerce.invoice.service.Invoice;
import com.belvefen.pd.elearning.ecommerce.invoice.service.InvoiceQuery;
import com.belvefen.pd.elearning.ecommerce.invoice.service.InvoiceService;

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

@RestController
@RequestMapping("/workbench/invoice")
@Api(tags = "发票")
public class InvoiceController {
	@Autowired
	private InvoiceService invoiceService;
	
	@ApiOperation("新增发票")
	@ApiImplicitParams({
	    @ApiImplicitParam(name = "invoiceID", value = "发票ID", paramType = "query"),   
	    @ApiImplicitParam(name = "invoiceTitle", value = "发票标题", paramType = "query"),   
	    @ApiImplicitParam(name = "invoiceType", value = "发票类型", paramType = "query"),   
	    @ApiImplicitParam(name = "taxIdentificationNum", value = "纳税人识别号", paramType = "query"),   
	    @ApiImplicitParam(name = "invoiceDesc", value = "发票描述", paramType = "query"),   
	    @ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"),   
	    @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query")})
	@PostMapping
	public JsonObject<Object> addInvoice(@ApiIgnore Invoice invoice,
			@RequestHeader(name = "authService.USERID") String userID) {
		// The owner comes from the required header "authService.USERID" and replaces any userID
		// parameter. Spring rejects a request without the header before this method runs.
		invoice.setUserID(userID);
		// The server clock sets the creation date, overriding any createDate parameter.
		invoice.setCreateDate(new Date());
		invoiceService.addInvoice(invoice);
		// Returns the same object after the service call, so any value the insert writes back into
		// it appears in the response.
		return new JsonSuccessObject(invoice);
	}
	
	@ApiOperation("更新发票")
	@ApiImplicitParams({
	    @ApiImplicitParam(name = "invoiceID", value = "发票ID", paramType = "query"),   
	    @ApiImplicitParam(name = "invoiceTitle", value = "发票标题", paramType = "query"),   
	    @ApiImplicitParam(name = "invoiceType", value = "发票类型", paramType = "query"),   
	    @ApiImplicitParam(name = "taxIdentificationNum", value = "纳税人识别号", paramType = "query"),   
	    @ApiImplicitParam(name = "invoiceDesc", value = "发票描述", paramType = "query"),   
	    @ApiImplicitParam(name = "userID", value = "用户Id", paramType = "query"),   
	    @ApiImplicitParam(name = "createDate", value = "创建日期", paramType = "query")})
	@PutMapping
	public JsonObject<Object> updateInvoice(@ApiIgnore Invoice invoice) {
		// Update has no header check. userID and createDate are taken as bound from the
		// parameters, so omitted ones reach the service as null.
		invoiceService.updateInvoice(invoice);
		return new JsonSuccessObject(invoice);
	}
	
	@ApiOperation("批量删除发票")
	@ApiImplicitParams({
	    @ApiImplicitParam(name = "ids", value = "发票ID", paramType = "query",allowMultiple = true)})
	@DeleteMapping
	public JsonObject<Object> deleteInvoice(String[] ids) {
		invoiceService.deleteInvoice(ids);
		// The constant success result is returned whatever number of rows were deleted, because
		// the service passes no count back.
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据发票ID查询发票信息")
	@ApiImplicitParams({
	    @ApiImplicitParam(name = "invoiceID", value = "发票ID", paramType = "path")})
	@GetMapping("/{invoiceID}")
	public JsonObject<Invoice> getInvoice(@PathVariable("invoiceID") String invoiceID) {
		// The result is wrapped without a null check, so an unknown ID still gives a success
		// response around whatever the service returns.
		Invoice invoice = invoiceService.getInvoice(invoiceID);
		return new JsonSuccessObject(invoice);
	}

	@GetMapping
	@ApiOperation("分页查询发票信息")
	@ApiImplicitParams({
    	@ApiImplicitParam(name = "searchInvoiceType", value = "查询发票类型",paramType = "query"),
       	@ApiImplicitParam(name = "searchUserID", value = "查询用户Id",paramType = "query")
	})
	public JsonQueryObject<Invoice> listInvoice(@ApiIgnore InvoiceQuery query) {
		// searchInvoiceType, searchUserID and any fields of the base query are bound from
		// parameters before this call.
		List<Invoice> list = invoiceService.listInvoice(query);
		// The list is written back into the query, so the response carries the filters and the
		// results together.
		query.setResultList(list);
		return new JsonQueryObject(query);
	}

}
