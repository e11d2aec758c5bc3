/*
 * MyBatis mapper for order invoices with the same shape as the order-commodity mapper: single
 * insert and update, bulk delete by an ID array, lookup by ID, and a list driven by a query.
 */
package com.belvefen.pd.elearning.ecommerce.orderinvoice.dao;

import com.belvefen.pd.elearning.ecommerce.orderinvoice.service.OrderInvoice;
import com.belvefen.pd.elearning.ecommerce.orderinvoice.service.OrderInvoiceQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrderInvoiceDao {

    public void addOrderInvoice(OrderInvoice orderInvoice);

    public void updateOrderInvoice(OrderInvoice orderInvoice);

    /**
     * The array is bound under the name ids, and the result is the number of rows removed.
     */
    public int deleteOrderInvoice(@Param("ids")String[] id);

    public OrderInvoice getOrderInvoice(String orderInvoiceID);

    public List<OrderInvoice> listOrderInvoice(@Param("query") OrderInvoiceQuery query);
}
