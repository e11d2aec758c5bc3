/*
 * Serves every OrderController handler again under /portal/order by inheritance; the orderService
 * field declared here is separate and private, and the inherited handlers use the parent's field
 * instead.
 */
package com.belvefen.pd.elearning.ecommerce.order.web;

import com.belvefen.pd.elearning.ecommerce.order.service.OrderService;

import io.swagger.annotations.Api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName: PCOrderController
 * @Description: 订单
 */
@RestController
@RequestMapping("/portal/order")
@Api(tags = "订单")
public class PCOrderController extends OrderController {

    @Autowired
    private OrderService orderService;



}
