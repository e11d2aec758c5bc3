/*
 * Search criteria for listing order commodities, narrowed by order ID and by commodity ID; the
 * inherited Query part also carries the result list back to the client.
 */
package com.belvefen.pd.elearning.ecommerce.ordercommodity.service;

import com.belvefen.kcloud.core.service.Query;

public class OrderCommodityQuery extends Query<OrderCommodity> {
    //查询对应订单
    private String searchOrderID;
    //查询对应商品
    private String searchCommodityID;

    public void setSearchOrderID(String searchOrderID){
        this.searchOrderID = searchOrderID;
    }

    public String getSearchOrderID(){
        return this.searchOrderID;
    }

    public void setSearchCommodityID(String searchCommodityID){
        this.searchCommodityID = searchCommodityID;
    }

    public String getSearchCommodityID(){
        return this.searchCommodityID;
    }
}
