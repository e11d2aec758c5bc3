/*
 * Mutable holder for one line of an order: the commodity's ID, name, price, quantity and snapshot
 * string, plus the IDs that link the line to its order. Spring fills it through the setters from
 * request parameters, and MyBatis reads and writes it through the same accessors, so renaming a
 * property affects both sides.
 */
package com.belvefen.pd.elearning.ecommerce.ordercommodity.service;

/**
 * 订单商品信息类
 */
public class OrderCommodity {
    /**订单商品ID*/
    private String orderCommodityID;
    /**订单ID*/
    private String orderID;
    /**商品名字*/
    private String commodityName;
    /**商品金额*/
    private Double commodityPrice;
    /**商品数量*/
    private Integer commodityNum;
    /**商品快照*/
    private String commoditySnapshot;
    /**商品ID*/
    private String commodityID;

    public void setOrderCommodityID(String orderCommodityID){
        this.orderCommodityID = orderCommodityID;
    }

    public String getOrderCommodityID(){
        return this.orderCommodityID;
    }

    public void setOrderID(String orderID){
        this.orderID = orderID;
    }

    public String getOrderID(){
        return this.orderID;
    }

    public void setCommodityName(String commodityName){
        this.commodityName = commodityName;
    }

    public String getCommodityName(){
        return this.commodityName;
    }

    /**
     * Price is a boxed Double, so a request without commodityPrice leaves it null rather than 0.0.
     */
    public void setCommodityPrice(Double commodityPrice){
        this.commodityPrice = commodityPrice;
    }

    public Double getCommodityPrice(){
        return this.commodityPrice;
    }

    /**
     * Quantity is likewise a boxed Integer that stays null until it is set.
     */
    public void setCommodityNum(Integer commodityNum){
        this.commodityNum = commodityNum;
    }

    public Integer getCommodityNum(){
        return this.commodityNum;
    }

    public void setCommoditySnapshot(String commoditySnapshot){
        this.commoditySnapshot = commoditySnapshot;
    }

    public String getCommoditySnapshot(){
        return this.commoditySnapshot;
    }

    public void setCommodityID(String commodityID){
        this.commodityID = commodityID;
    }

    public String getCommodityID(){
        return this.commodityID;
    }
}
