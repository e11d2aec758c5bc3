/*
 * Workbench CRUD endpoints under /workbench/paymentWay for create, update, bulk delete, bulk
 * enable, get by ID and list, each delegating to PaymentWayService. Delete and enable also call
 * buildCache on the outer payment-config cache service after the database change, in that order,
 * so the rebuild sees the new rows. Add and update do not rebuild the cache. Entities and queries
 * are bound from request parameters, not from a JSON body.
 */
package com.belvefen.pd.elearning.ecommerce.paymentway.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.ecommerce.outerinterface.service.IOuterPaymentConfigCacheService;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentWay;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentWayQuery;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentWayService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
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
@RequestMapping(value = "/workbench/paymentWay")
@Api(tags = "支付方式")
public class PaymentWayController {

	@Autowired
	private PaymentWayService paymentWayService;
	
	/**
	 * The qualifier names the bean by the implementation's fully qualified class name, so
	 * injection fails if that bean is registered under any other name.
	 */
	@Autowired
	@Qualifier("com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl.OuterPaymentConfigCacheServiceImpl")
	private IOuterPaymentConfigCacheService cacheService;

	@ApiOperation(value = "新增支付方式")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "paymentWayID", value = "支付方式主键", paramType = "query"),
			@ApiImplicitParam(name = "paymentWayCode", value = "支付方式编码", paramType = "query"),
			@ApiImplicitParam(name = "paymentWayName", value = "支付方式名称", paramType = "query"),
			@ApiImplicitParam(name = "isMobilePay", value = "是否为移动支付", paramType = "query"),
			@ApiImplicitParam(name = "paymentImpl", value = "支付接口实现", paramType = "query") })
	@PostMapping
	public JsonObject<Object> addPaymentWay(@ApiIgnore PaymentWay paymentWay,
			@RequestHeader(name = "authService.USERID") String userID) {
		paymentWayService.addPaymentWay(paymentWay);
		// The bound object is echoed back in the state it has after the insert call.
		return new JsonSuccessObject(paymentWay);
	}

	@ApiOperation(value = "更新支付方式")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "paymentWayID", value = "支付方式主键", paramType = "query"),
			@ApiImplicitParam(name = "paymentWayCode", value = "支付方式编码", paramType = "query"),
			@ApiImplicitParam(name = "paymentWayName", value = "支付方式名称", paramType = "query"),
			@ApiImplicitParam(name = "isMobilePay", value = "是否为移动支付", paramType = "query"),
			@ApiImplicitParam(name = "paymentImpl", value = "支付接口实现", paramType = "query") })
	@PutMapping
	public JsonObject<Object> updatePaymentWay(@ApiIgnore PaymentWay paymentWay) {
		paymentWayService.updatePaymentWay(paymentWay);
		return new JsonSuccessObject(paymentWay);
	}

	@ApiOperation(value = "批量删除支付方式")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "ids", value = "支付方式ID", paramType = "query", allowMultiple = true) })
	@DeleteMapping
	public JsonObject<Object> deletePaymentWay(String[] ids) {
		paymentWayService.deletePaymentWay(ids);
		// The rebuild runs only after the delete returns; if the delete throws, the cache is left
		// as it was.
		cacheService.buildCache();
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "批量启用支付方式")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "ids", value = "支付方式ID", paramType = "query", allowMultiple = true) })
	@GetMapping("/enablePaymentWay")
	public JsonObject<Object> enablePaymentWay(String[] ids) {
		paymentWayService.enablePaymentWay(ids);
		cacheService.buildCache();
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation(value = "根据支付方式ID查询支付方式信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "paymentWayID", value = "支付方式ID", paramType = "path") })
	@GetMapping("/{paymentWayID}")
	public JsonObject<PaymentWay> getPaymentWay(@PathVariable("paymentWayID") String paymentWayID) {
		// Returns success even when no row matches, with a null payload.
		PaymentWay paymentWay = paymentWayService.getPaymentWay(paymentWayID);
		return new JsonSuccessObject(paymentWay);
	}

	@GetMapping
	@ApiOperation(value = "分页查询支付方式信息")
	@ApiImplicitParams({})
	public JsonQueryObject<PaymentWay> listPaymentWay(@ApiIgnore PaymentWayQuery<PaymentWay> query) {
		// Unlike the portal list, no filter is forced here: queryIsEnable and queryPaymentWayCode
		// come only from the request.
		List<PaymentWay> list = paymentWayService.listPaymentWay(query);
		query.setResultList(list);
		return new JsonQueryObject<PaymentWay>(query);
	}

}
