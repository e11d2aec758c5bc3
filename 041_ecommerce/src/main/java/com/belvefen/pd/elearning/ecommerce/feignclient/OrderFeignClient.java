/*
 * Declares a Feign client for the order endpoints of the service at the client.ms-ecommerce URL,
 * reading an order as PaymentOrderBean by ID or by order number and updating an order's status.
 */
package com.belvefen.pd.elearning.ecommerce.feignclient;

import com.belvefen.pd.elearning.ecommerce.order.web.model.PaymentOrderBean;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-ecommerce", url = "${client.ms-ecommerce}")
public interface OrderFeignClient {

    /**
     * Both lookups send their key as a required query parameter, and the response is decoded into
     * PaymentOrderBean.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/order/getOrderInfo")
    public PaymentOrderBean getOrderInfo(@RequestParam(name = "orderID", required = true) String orderID);

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/order/getOrderInfoByOrderNumber")
    public PaymentOrderBean getOrderInfoByOrderNumber(@RequestParam(name="orderNumber", required = true) String orderNumber);

    /**
     * The status change is sent as a GET with four required query parameters, and its result comes
     * back as a Boolean.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/order/updateBusinessOrderStatus")
    public Boolean updateBusinessOrderStatus(@RequestParam(name = "orderNumber", required = true) String orderNumber,
                                             @RequestParam(name="thirdPartyCode",required = true) String thirdPartyCode,
                                             @RequestParam(name="payChannel",required = true) String payChannel,
                                             @RequestParam(name="payAccount",required = true) String payAccount);

}
