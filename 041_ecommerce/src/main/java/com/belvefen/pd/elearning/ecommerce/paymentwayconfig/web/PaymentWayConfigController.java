/*
 * REST endpoints under /workbench/paymentWayConfig that expose payment way configuration CRUD and
 * describe it for Swagger. Spring binds request parameters onto PaymentWayConfig or
 * PaymentWayConfigQuery, and each handler makes exactly one service call. The result is wrapped in
 * a JsonSuccessObject or JsonQueryObject. POST and PUT echo the bound object instead of re-reading
 * it from storage, and the list handler writes its rows into the very query object it received
 * before wrapping it.
 */
package com.belvefen.pd.elearning.ecommerce.paymentwayconfig.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.ecommerce.paymentwayconfig.service.PaymentWayConfig;
import com.belvefen.pd.elearning.ecommerce.paymentwayconfig.service.PaymentWayConfigQuery;
import com.belvefen.pd.elearning.ecommerce.paymentwayconfig.service.PaymentWayConfigService;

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
@RequestMapping("/workbench/paymentWayConfig")
@Api(tags ="支付方式参数配置")
public class PaymentWayConfigController {

    @Autowired
    private PaymentWayConfigService paymentWayConfigService;

    @ApiOperation(value = "新增支付方式参数配置")
    @ApiImplicitParams({
            // paramType "query" means the fields arrive as request parameters that Spring binds by
            // name onto PaymentWayConfig. @ApiIgnore keeps that object out of the Swagger model,
            // so only the parameters listed here appear.
            @ApiImplicitParam(name = "paymentConfigID", value = "支付配置Id", paramType = "query"),
            @ApiImplicitParam(name = "configName", value = "配置名称", paramType = "query"),
            @ApiImplicitParam(name = "configCode", value = "配置编码", paramType = "query"),
            @ApiImplicitParam(name = "configOrder", value = "配置排序", paramType = "query"),
            @ApiImplicitParam(name = "configDesc", value = "配置描述", paramType = "query"),
            @ApiImplicitParam(name = "paymentWayID", value = "支付方式主键", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addPaymentWayConfig(
            @ApiIgnore PaymentWayConfig paymentWayConfig,
            @RequestHeader(name = "authService.USERID") String userID) {
        // @RequestHeader is required by default, so a request without the userID header fails
        // before this line runs. The value itself is not passed on, and the config is stored
        // exactly as bound.
        paymentWayConfigService.addPaymentWayConfig(paymentWayConfig);
        // Responds with the same instance handed to the service, not with a fresh read from
        // storage.
        return new JsonSuccessObject(paymentWayConfig);
    }

    @ApiOperation(value = "更新支付方式参数配置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "paymentConfigID", value = "支付配置Id", paramType = "query"),
            @ApiImplicitParam(name = "configName", value = "配置名称", paramType = "query"),
            @ApiImplicitParam(name = "configCode", value = "配置编码", paramType = "query"),
            @ApiImplicitParam(name = "configOrder", value = "配置排序", paramType = "query"),
            @ApiImplicitParam(name = "configDesc", value = "配置描述", paramType = "query"),
            @ApiImplicitParam(name = "paymentWayID", value = "支付方式主键", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updatePaymentWayConfig( @ApiIgnore PaymentWayConfig paymentWayConfig) {
        // Fields absent from the request stay null in the bound object. How the mapping treats
        // those nulls decides whether they overwrite stored values.
        paymentWayConfigService.updatePaymentWayConfig(paymentWayConfig);
        return new JsonSuccessObject(paymentWayConfig);
    }

    @ApiOperation(value = "批量删除支付方式参数配置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "支付方式参数配置ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deletePaymentWayConfig(String[] ids) {
        // The ids array is bound from repeated parameters, e.g. ?ids=a&ids=b gives ["a","b"], and
        // Spring also splits a single value such as ids=a,b. With no ids parameter the array is
        // null and is still passed down.
        paymentWayConfigService.deletePaymentWayConfig(ids);
        // Returns the shared success constant however many rows were actually deleted.
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation(value = "根据支付方式参数配置ID查询支付方式参数配置信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "paymentWayConfigID", value = "支付方式参数配置ID", paramType = "path"),
    })
    @GetMapping("/{paymentWayConfigID}")
    public JsonObject<PaymentWayConfig> getPaymentWayConfig(
            @PathVariable(value = "paymentWayConfigID") String paymentWayConfigID) {
        // No not-found check is made here. A null result from the service goes into
        // JsonSuccessObject unchanged.
        PaymentWayConfig paymentWayConfig = paymentWayConfigService.getPaymentWayConfig(paymentWayConfigID);
        return new JsonSuccessObject(paymentWayConfig);
    }

    @GetMapping
    @ApiOperation(value = "分页查询支付方式参数配置信息")
    @ApiImplicitParams({
    })
    public JsonQueryObject<PaymentWayConfig> listPaymentWayConfig(@ApiIgnore PaymentWayConfigQuery query) {
        List<PaymentWayConfig> list = paymentWayConfigService.listPaymentWayConfig(query);
        // The same query object carries the bound request parameters in and the result rows out.
        // The list is set on it before it is wrapped for the response.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

}
