package com.belvefen.pd.elearning.ecommerce.order.service.impl;

import com.belvefen.pd.elearning.ecommerce.order.service.IOrderService;
import com.belvefen.pd.elearning.ecommerce.order.web.model.PaymentOrderBean;
import com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.alipay.util.UtilDate;

import org.springframework.stereotype.Service;

/**
 * Named by its full class name so it can be selected among several IOrderService beans.
 */
@Service("com.belvefen.pd.elearning.ecommerce.order.service.impl.PropertyOrderServiceImpl")
public class PropertyOrderServiceImpl implements IOrderService{
    /**
     * @param orderID 订单id
     * @return PaymentOrderBean 返回支付时需要的信息
     */
    @Override
    public PaymentOrderBean getOrderInfo(String orderID) {
        // Every field is fixed except out_trade_no; the orderID argument is not read.
        PaymentOrderBean pob = new PaymentOrderBean();
        pob.setOrder_id("1");//业务平台的订单id
        pob.setTotal_fee("0.01");
        // A new trade number is generated on each call, so two calls for one order give different
        // numbers.
        pob.setOut_trade_no(UtilDate.getOrderNum());//工程自己的订单编号（非数据库id）
        pob.setSubject("商品");//商品标题 , 必填
        pob.setBody("商品详情");//商品描述
        return pob;
    }
    @Override
    public PaymentOrderBean getOrderInfoByOrderNumber(String orderNumber) {
        // Same fixed values as getOrderInfo; orderNumber is not read.
        PaymentOrderBean orderBean = new PaymentOrderBean();
        orderBean.setOrder_id("1");//业务平台的订单id
        orderBean.setTotal_fee("0.01");
        orderBean.setOut_trade_no(UtilDate.getOrderNum());//工程自己的订单编号（非数据库id）
        orderBean.setSubject("商品");//商品标题 , 必填
        orderBean.setBody("商品详情");//商品描述
        return orderBean;
    }


    /**
     * @param orderID    订单Id
     * @param pay_orderID 支付平台订单Id
     * @param payWay     支付方式
     * @param buyUser    购买用户
     * @param trade_status 交易状态
     * @return boolean
     * @method 更新业务平台订单状态
     */
    @Override
    public boolean updateBusinessOrderStatus(String orderID, String pay_orderID, String payWay, String buyUser,String trade_status) {
        // Always reports success whatever the arguments or trade status.
        return true;
    }
}
