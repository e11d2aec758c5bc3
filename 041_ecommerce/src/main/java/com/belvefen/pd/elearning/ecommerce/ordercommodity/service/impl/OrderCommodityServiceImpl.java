/*
 * Spring service that forwards each order-commodity operation straight to the MyBatis mapper, with
 * no checks or changes of its own.
 */
package com.belvefen.pd.elearning.ecommerce.ordercommodity.service.impl;

import com.belvefen.pd.elearning.ecommerce.ordercommodity.dao.OrderCommodityDao;
import com.belvefen.pd.elearning.ecommerce.ordercommodity.service.OrderCommodity;
import com.belvefen.pd.elearning.ecommerce.ordercommodity.service.OrderCommodityQuery;
import com.belvefen.pd.elearning.ecommerce.ordercommodity.service.OrderCommodityService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderCommodityServiceImpl implements OrderCommodityService {
    /**
     * The mapper proxy is field-injected, so this class only works once Spring has set this field.
     */
    @Autowired
    private OrderCommodityDao orderCommodityDao;

    @Override
    public void addOrderCommodity(OrderCommodity orderCommodity) {
        orderCommodityDao.addOrderCommodity(orderCommodity);

    }

    @Override
    public void updateOrderCommodity(OrderCommodity orderCommodity) {
        orderCommodityDao.updateOrderCommodity(orderCommodity);

    }

    @Override
    public void deleteOrderCommodity(String[] ids){
        // The mapper's affected-row count is dropped here, so deleting IDs that match nothing
        // returns the same way as a real delete.
        orderCommodityDao.deleteOrderCommodity(ids);

    }

    @Override
    public OrderCommodity getOrderCommodity(String orderCommodityID){
        return orderCommodityDao.getOrderCommodity(orderCommodityID);
    }

    @Override
    public List<OrderCommodity> listOrderCommodity(OrderCommodityQuery query){
        // Returns the mapper's list directly; the controller then stores it on the same query
        // object.
        return orderCommodityDao.listOrderCommodity(query);
    }
}
