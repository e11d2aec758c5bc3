/*
 * MyBatis mapper for order-commodity records; MyBatis supplies the implementation at runtime, and
 * the service layer forwards each call here unchanged.
 */
package com.belvefen.pd.elearning.ecommerce.ordercommodity.dao;

import com.belvefen.pd.elearning.ecommerce.ordercommodity.service.OrderCommodity;
import com.belvefen.pd.elearning.ecommerce.ordercommodity.service.OrderCommodityQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrderCommodityDao {

    public void addOrderCommodity(OrderCommodity orderCommodity);

    public void updateOrderCommodity(OrderCommodity orderCommodity);

    /**
     * The array is visible to the statement under the name ids, and the int result is the number
     * of rows the delete affected.
     */
    public int deleteOrderCommodity(@Param("ids")String[] id);

    public OrderCommodity getOrderCommodity(String orderCommodityID);

    public List<OrderCommodity> listOrderCommodity(@Param("query") OrderCommodityQuery query);

    /**
     * The two named parameters let one statement read the whole list together with the order ID it
     * belongs to.
     */
    public void addOrderCommodityList(@Param("commodityList") List<OrderCommodity> commodityList,@Param("orderId") String orderId);
}
