/*
 * Exposes REST endpoints under /invoiceExpress that create, update, batch-delete, fetch and list
 * invoice mailing records by handing the bound request objects to InvoiceExpressService. Entities
 * and queries are bound from request parameters, not from a JSON body. That is why the bean
 * parameters are hidden from Swagger and each field is documented as a query parameter instead.
 * Every handler wraps its result in a JsonObject variant, and none checks its input.
 */
package com.belvefen.pd.elearning.ecommerce.invoiceexpress.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.ecommerce.invoiceexpress.service.InvoiceExpress;
import com.belvefen.pd.elearning.ecommerce.invoiceexpress.service.InvoiceExpressQuery;
import com.belvefen.pd.elearning.ecommerce.invoiceexpress.service.InvoiceExpressService;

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

@RestController()
@RequestMapping("/invoiceExpress")
@Api(tags = "邮寄信息")
public class InvoiceExpressController {
	
	/**
	 * Field injection by Spring; the controller has no other way to obtain the service.
	 */
	@Autowired
	private InvoiceExpressService invoiceExpressService;

	
	/**
	 * Spring binds request parameters such as expressCompany and expressNum onto the matching
	 * InvoiceExpress properties by name.
	 */
	@ApiOperation("新增邮寄信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "invoiceExpressID", value = "发票快递ID", paramType = "query"),
		@ApiImplicitParam(name = "expressCompany", value = "快递公司", paramType = "query"),
		@ApiImplicitParam(name = "expressNum", value = "快递单号", paramType = "query"),
		@ApiImplicitParam(name = "contactUser", value = "联系人", paramType = "query"),
		@ApiImplicitParam(name = "contactMobile", value = "联系方式", paramType = "query"),
		@ApiImplicitParam(name = "postState", value = "快递状态", paramType = "query"),
		@ApiImplicitParam(name = "userAddID", value = "用户地址ID", paramType = "query"),
		@ApiImplicitParam(name = "containerID", value = "容器ID", paramType = "query"),
 		})
	@PostMapping()
	public JsonObject<Object> addInvoiceExpress(@ApiIgnore InvoiceExpress invoiceExpress,
			@RequestHeader(name = "authService.USERID") String userID) {
		// After the service call the response wraps this same request object, so anything the
		// service layer wrote into it appears in the response.
		invoiceExpressService.addInvoiceExpress(invoiceExpress);
		return new JsonSuccessObject(invoiceExpress);
	}

	/**
	 * Takes the same parameters as add, bound the same way. Which row changes is decided below the
	 * service.
	 */
	@ApiOperation("更新邮寄信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "invoiceExpressID", value = "发票快递ID", paramType = "query"),
		@ApiImplicitParam(name = "expressCompany", value = "快递公司", paramType = "query"),
		@ApiImplicitParam(name = "expressNum", value = "快递单号", paramType = "query"),
		@ApiImplicitParam(name = "contactUser", value = "联系人", paramType = "query"),
		@ApiImplicitParam(name = "contactMobile", value = "联系方式", paramType = "query"),
		@ApiImplicitParam(name = "postState", value = "快递状态", paramType = "query"),
		@ApiImplicitParam(name = "userAddID", value = "用户地址ID", paramType = "query"),
		@ApiImplicitParam(name = "containerID", value = "容器ID", paramType = "query"),
		})
	@PutMapping()
	public JsonObject<Object> updateInvoiceExpress(@ApiIgnore InvoiceExpress invoiceExpress) {
		invoiceExpressService.updateInvoiceExpress(invoiceExpress);
		// Echoes the request object, not a record read back after the update.
		return new JsonSuccessObject(invoiceExpress);
	}

	/**
	 * ids binds from repeated parameters such as ids=a&ids=b, or from a comma-separated value
	 * through Spring's conversion. If none is given the array is null and is still passed on.
	 */
	@ApiOperation("批量删除邮寄信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "邮寄信息ID", paramType = "query", allowMultiple = true), })
	@DeleteMapping()
	public JsonObject<Object> deleteInvoiceExpress(String[] ids) {
		invoiceExpressService.deleteInvoiceExpress(ids);
		// The shared SUCCESS constant is returned however many rows were affected, because the
		// service reports no count.
		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * The id comes from the URL path, for example /invoiceExpress/42.
	 */
	@ApiOperation("根据邮寄信息ID查询邮寄信息信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "invoiceExpressID", value = "邮寄信息ID", paramType = "path"), })
	@GetMapping("/{invoiceExpressID}")
	public JsonObject<InvoiceExpress> getInvoiceExpress(@PathVariable("invoiceExpressID")String invoiceExpressID) {
		InvoiceExpress invoiceExpress = invoiceExpressService.getInvoiceExpress(invoiceExpressID);
		// The lookup result is wrapped without a null check.
		return new JsonSuccessObject<>(invoiceExpress);
	}
	
	/**
	 * The query object is bound from searchContactUser, searchUserAddID and searchContainerID
	 * request parameters.
	 */
	@GetMapping
	@ApiOperation("分页查询邮寄信息信息")
	@ApiImplicitParams(value = {
		@ApiImplicitParam(name = "searchContactUser", value = "查询联系人", paramType = "query"),
		@ApiImplicitParam(name = "searchUserAddID", value = "查询用户地址ID", paramType = "query"),
		@ApiImplicitParam(name = "searchContainerID", value = "查询容器ID", paramType = "query"),
	})
	public JsonQueryObject<InvoiceExpress> listInvoiceExpress(@ApiIgnore InvoiceExpressQuery query){
		List<InvoiceExpress> list = invoiceExpressService.listInvoiceExpress(query);
		// The rows are stored back onto the query, and the query itself is what JsonQueryObject
		// wraps. The response therefore carries both the filters and the results.
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}
}
