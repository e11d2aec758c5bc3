/*
 * Implements the order service by passing each call to a remote order client: the two lookups
 * return the client's PaymentOrderBean unchanged, and the status update forwards the order number,
 * payment order ID, channel and account and returns the client's answer.
 */
package com.belvefen.pd.elearning.ecommerce.pay;

import com.belvefen.pd.elearning.ecommerce.feignclient.OrderFeignClient;
import com.belvefen.pd.elearning.ecommerce.order.service.IOrderService;
import com.belvefen.pd.elearning.ecommerce.order.web.model.PaymentOrderBean;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under its fully qualified class name as the bean name, so an injection point can
 * select this implementation by that name.
 */
@Service("com.belvefen.pd.elearning.ecommerce.pay.OrderServiceImpl")
public class OrderServiceImpl implements IOrderService{
    @Autowired
    private OrderFeignClient orderFeignClient;

    @Override
    public PaymentOrderBean getOrderInfo(String orderID) {
       return orderFeignClient.getOrderInfo(orderID);
    }

    @Override
    public PaymentOrderBean getOrderInfoByOrderNumber(String orderNumber) {
        return orderFeignClient.getOrderInfoByOrderNumber(orderNumber);
    }

    @Override
    public boolean updateBusinessOrderStatus(String orderNumber, String pay_orderID, String payChannel, String payAccount, String trade_status) {
        // a failed remote call is reported as an unsuccessful update
        try{
            return orderFeignClient.updateBusinessOrderStatus(orderNumber,pay_orderID,payChannel,payAccount);
        }catch (Exception e){
            return false;
        }

    }
}
