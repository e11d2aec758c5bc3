/*
 * Service contract that separates the controller from the order-commodity mapper; its delete
 * returns nothing, while the mapper's delete returns a row count.
 */
package com.belvefen.pd.elearning.ecommerce.ordercommodity.service;

import java.util.List;

public interface OrderCommodityService {

    public void addOrderCommodity(OrderCommodity orderCommodity);

    public void updateOrderCommodity(OrderCommodity orderCommodity);

    public void deleteOrderCommodity(String[] ids);

    public OrderCommodity getOrderCommodity(String orderCommodityID);

    public List<OrderCommodity> listOrderCommodity(OrderCommodityQuery query);
}
