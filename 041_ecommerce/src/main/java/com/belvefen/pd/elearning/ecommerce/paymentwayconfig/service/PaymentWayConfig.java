/*
 * Mutable bean that carries one payment way configuration record between the controller, the
 * service and the mapper. Every field is a String, the order value included, and each field has a
 * plain getter and setter.
 */
package com.belvefen.pd.elearning.ecommerce.paymentwayconfig.service;

public class PaymentWayConfig {

    /**
     * 付款方式参数配置Id
     */
    private String paymentConfigID;

    /**
     * 配置名称
     */
    private String configName;

    /**
     * 配置编码
     */
    private String configCode;

    /**
     * 配置排序
     */
    private String configOrder;

    /**
     * 配置描述
     */
    private String configDesc;

    /**
     * 支付方式主键
     */
    private String paymentWayID;


    /**
     * No setter checks its argument, so null and empty strings are stored as given. Any validation
     * has to happen before these values reach the mapper.
     */
    public void setPaymentConfigID(String paymentConfigID) {
        this.paymentConfigID = paymentConfigID;
    }

    public String getPaymentConfigID() {
        return paymentConfigID;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public String getConfigCode() {
        return configCode;
    }

    /**
     * The order value is held as text and never parsed here. If it is compared as text anywhere,
     * "10" sorts before "9".
     */
    public void setConfigOrder(String configOrder) {
        this.configOrder = configOrder;
    }

    public String getConfigOrder() {
        return configOrder;
    }

    public void setConfigDesc(String configDesc) {
        this.configDesc = configDesc;
    }

    public String getConfigDesc() {
        return configDesc;
    }

    public void setPaymentWayID(String paymentWayID) {
        this.paymentWayID = paymentWayID;
    }

    public String getPaymentWayID() {
        return paymentWayID;
    }

}
