/*
 * REST endpoints under /workbench/paymentConfigItem for payment config items. Each endpoint hands
 * the bound request data to the config item service and wraps the result in a JSON success object.
 * Single-item add and update bind request parameters into a PaymentConfigItem. The batch save
 * reads a JSON body, delete binds an ids array, and the list endpoint stores its results on the
 * query object before returning it. No endpoint catches exceptions, so a failing service call
 * reaches the framework instead of yielding a success response.
 */
package com.belvefen.pd.elearning.ecommerce.paymentconfigitem.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service.PaymentConfigItem;
import com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service.PaymentConfigItemQuery;
import com.belvefen.pd.elearning.ecommerce.paymentconfigitem.service.PaymentConfigItemService;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentMainBean;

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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/paymentConfigItem")
@Api(tags = "系统支付参数配置项")
public class PaymentConfigItemController {

	@Autowired
	private PaymentConfigItemService paymentConfigItemService;

	@ApiOperation(value="新增系统支付参数配置项")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "configItemID", value = "配置项Id", paramType = "query"),
		@ApiImplicitParam(name = "configItemName", value = "配置项名称", paramType = "query"),
		@ApiImplicitParam(name = "configItemCode", value = "配置项编码", paramType = "query"),
		@ApiImplicitParam(name = "configItemDesc", value = "配置项描述", paramType = "query"),
		@ApiImplicitParam(name = "configItemValue", value = "配置项值", paramType = "query"),
		@ApiImplicitParam(name = "configItemOrder", value = "配置项排序", paramType = "query"),
		@ApiImplicitParam(name = "paymentWayID", value = "支付方式主键", paramType = "query")
	})
	@PostMapping
	public JsonObject<Object> addPaymentConfigItem(@ApiIgnore PaymentConfigItem paymentConfigItem,@RequestHeader(name = "authService.USERID") String userID) {
		paymentConfigItemService.addPaymentConfigItem(paymentConfigItem);
		// Responds with the bound item as it stands after the service call, not with a row read
		// back from storage.
		return new JsonSuccessObject(paymentConfigItem);
	}

	@ApiOperation(value="更新系统支付参数配置项")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "configItemID", value = "配置项Id", paramType = "query"),
		@ApiImplicitParam(name = "configItemName", value = "配置项名称", paramType = "query"),
		@ApiImplicitParam(name = "configItemCode", value = "配置项编码", paramType = "query"),
		@ApiImplicitParam(name = "configItemDesc", value = "配置项描述", paramType = "query"),
		@ApiImplicitParam(name = "configItemValue", value = "配置项值", paramType = "query"),
		@ApiImplicitParam(name = "configItemOrder", value = "配置项排序", paramType = "query"),
		@ApiImplicitParam(name = "paymentWayID", value = "支付方式主键", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updatePaymentConfigItem(@ApiIgnore PaymentConfigItem paymentConfigItem) {
		paymentConfigItemService.updatePaymentConfigItem(paymentConfigItem);
		// As with add, the response echoes the submitted item rather than the stored row, so
		// fields left unbound show up as null here.
		return new JsonSuccessObject(paymentConfigItem);
	}

	/**
	 * Unlike the other writes, this one reads a JSON body with a payment way ID and its full item
	 * list and replaces that way's items. An empty list changes nothing but still returns success
	 * with the echoed body.
	 */
	@ApiOperation(value="批量新增支付参数配置项")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "paymentMain", value = "配置项", dataType = "PaymentMainBean"),
	})
	@PostMapping("/saveOrUpdateInfo")
	public JsonObject<Object> saveOrUpdateInfo(@RequestBody PaymentMainBean paymentMain){
		paymentConfigItemService.addOrUpdateInfo(paymentMain);
		return new JsonSuccessObject(paymentMain);
	}


	@ApiOperation(value="批量删除系统支付参数配置项")
	@ApiImplicitParams({
		// allowMultiple lets clients repeat ids or send them comma-separated; Spring binds either
		// form into the String[] parameter.
		@ApiImplicitParam(name = "ids", value = "系统支付参数配置项ID", paramType = "query",allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deletePaymentConfigItem(String[] ids) {
		paymentConfigItemService.deletePaymentConfigItem(ids);
		// Returns the shared success constant whatever the row count, since the service discards
		// the count the mapper returns.
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "根据系统支付参数配置项ID查询系统支付参数配置项信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "paymentConfigItemID", value = "系统支付参数配置项ID", paramType = "path")
	})
	@GetMapping("/{paymentConfigItemID}")
	public JsonObject<PaymentConfigItem> getPaymentConfigItem(@PathVariable("paymentConfigItemID")String paymentConfigItemID) {

		// When no row matches the ID, the item is null and is still wrapped as success.
		PaymentConfigItem paymentConfigItem = paymentConfigItemService.getPaymentConfigItem(paymentConfigItemID);

		return new JsonSuccessObject(paymentConfigItem);
	}

	/**
	 * The query object is bound from request parameters, including queryPaymentWayID and the
	 * fields inherited from Query.
	 */
	@GetMapping
	@ApiOperation(value = "分页查询系统支付参数配置项信息")
	@ApiImplicitParams({})
	public JsonQueryObject<PaymentConfigItem> listPaymentConfigItem(@ApiIgnore PaymentConfigItemQuery query) {
		List<PaymentConfigItem> configItemList = paymentConfigItemService.listPaymentConfigItem(query);
		// Results are stored back on the query so the response carries both the criteria and the
		// matching rows.
		query.setResultList(configItemList);
		return new JsonQueryObject<>(query);
	}
}
