/*
 * Portal-facing read endpoints under /portal/paymentWay, both going through PaymentWayService and
 * returning kcloud JSON wrappers. The list handler forces the enable filter, so every portal list
 * query carries IS_ENABLE_YES. The by-ID handler passes only the ID.
 */
package com.belvefen.pd.elearning.ecommerce.paymentway.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentWay;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentWayQuery;
import com.belvefen.pd.elearning.ecommerce.paymentway.service.PaymentWayService;
import com.belvefen.pd.elearning.ecommerce.utils.PaymentConfigConstants;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping(value = "/portal/paymentWay")
@Api(tags = "支付方式")
public class PCPaymentWayController {

	@Autowired
	private PaymentWayService paymentWayService;
	
	@GetMapping
	@ApiOperation(value = "分页查询支付方式信息")
	@ApiImplicitParams({})
	public JsonQueryObject<PaymentWay> listPaymentWay(@ApiIgnore PaymentWayQuery<PaymentWay> query) {
		// Overwrites any queryIsEnable the client sent, since Spring binds PaymentWayQuery from
		// request parameters before this line runs. The code filter still comes from the request.
		query.setQueryIsEnable(PaymentConfigConstants.IS_ENABLE_YES);
		List<PaymentWay> list = paymentWayService.listPaymentWay(query);
		// The results go back into the same query object, so JsonQueryObject is built from one
		// object holding both the criteria and the list.
		query.setResultList(list);
		return new JsonQueryObject<PaymentWay>(query);
	}
	
	@ApiOperation(value = "根据支付方式ID查询支付方式信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "paymentWayID", value = "支付方式ID", paramType = "path") })
	@GetMapping("/{paymentWayID}")
	public JsonObject<PaymentWay> getPaymentWay(@PathVariable("paymentWayID") String paymentWayID) {
		// No enable filter applies here. For an unknown ID MyBatis returns null, and that null is
		// wrapped as a success response.
		PaymentWay paymentWay = paymentWayService.getPaymentWay(paymentWayID);
		return new JsonSuccessObject(paymentWay);
	}

}
