/*
 * Creates orders together with their commodity lines and invoice record, passes the plain order
 * reads and writes straight to OrderDao, and marks an order paid when a payment callback arrives.
 * addOrder works in a fixed order. It derives an order number and inserts the order. It then
 * uploads each commodity's snapshot text through the file client, stores the returned file ID in
 * place of that text, and batch-inserts the commodities and the invoice under the new order's ID.
 */
package com.belvefen.pd.elearning.ecommerce.order.service.impl;

import com.belvefen.pd.elearning.ecommerce.feignclient.FileFeignClient;
import com.belvefen.pd.elearning.ecommerce.order.dao.OrderDao;
import com.belvefen.pd.elearning.ecommerce.order.service.Order;
import com.belvefen.pd.elearning.ecommerce.order.service.OrderBean;
import com.belvefen.pd.elearning.ecommerce.order.service.OrderQuery;
import com.belvefen.pd.elearning.ecommerce.order.service.OrderService;
import com.belvefen.pd.elearning.ecommerce.ordercommodity.dao.OrderCommodityDao;
import com.belvefen.pd.elearning.ecommerce.ordercommodity.service.OrderCommodity;
import com.belvefen.pd.elearning.ecommerce.orderinvoice.dao.OrderInvoiceDao;
import com.belvefen.pd.elearning.ecommerce.orderinvoice.service.OrderInvoice;
import com.belvefen.pd.elearning.ecommerce.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItem;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

@Service
public class OrderServiceImpl implements OrderService {

	@Autowired
    private OrderDao orderDao;
    @Autowired
    private OrderCommodityDao orderCommodityDao;
    @Autowired
    private OrderInvoiceDao orderInvoiceDao;
    @Autowired
    private FileFeignClient fileFeignClient;

	@Override
	public void addOrder(OrderBean orderBean) throws IOException {
        // 订单
        Order order = new Order();
        // The order number and state are set after this copy, so those setters override any values
        // copied from the bean.
        BeanUtils.copyProperties(orderBean, order);
        //==生成订单编号===
        String dateStr = DateUtils.formatDate(new Date(),"yyyyMMddhhmm");
        String orderNumber = orderDao.getOrderNumberMax();
        // The literal "null" string is also treated as having no previous number. Otherwise the
        // maximum is parsed as a long and incremented, so a maximum of "12" gives "13".
        if(orderNumber != null && !orderNumber.isEmpty() && !"null".equals(orderNumber)){
            Long number = Long.parseLong(orderNumber)+1l;
            orderNumber = number.toString();
        }else{
            // The first order gets a 12-digit timestamp followed by the six-digit counter 000001.
            orderNumber = dateStr + "000001";
        }
        order.setOrderNumber(orderNumber);
        order.setOrderState(1);//待付款
        order.setIsEnable(1);
        // The insert must run first, because the commodity and invoice rows below read
        // order.getOrderID() from this entity afterwards.
        orderDao.addOrder(order);
        // 批量新增订单下商品
        List<OrderCommodity> orderCommodityList = new ArrayList<>();
        // With no commodity JSON, no commodity rows are written, but the invoice is still
        // inserted.
        if(orderBean.getCommodityListStr() != null) {
            Gson gson = new Gson();
            // The TypeToken gives Gson the generic List<OrderCommodity> type; without it Gson
            // could not build OrderCommodity elements.
            orderCommodityList = gson.fromJson(orderBean.getCommodityListStr(), new TypeToken<List<OrderCommodity> >(){}.getType());
            // 商品快照文本
            for(OrderCommodity orderCommodity : orderCommodityList) {
                // Each snapshot's text is written to a temp file and wrapped as a multipart upload
                // so the Feign file client can send it.
                File not = File.createTempFile("temp-commoditySnapshot", "txt", null);
                BufferedWriter out = new BufferedWriter(new FileWriter(not));
                out.write(orderCommodity.getCommoditySnapshot());
                out.close();
                // The size threshold is the file length plus 10240, so the content stays below the
                // threshold that DiskFileItem uses to spill to disk.
                FileItem fileItem = new DiskFileItem("file", "text/plain", true, not.getName(), (int)not.length() + 10240, not);
                FileCopyUtils.copy(new FileInputStream(not), fileItem.getOutputStream());
                MultipartFile file = new CommonsMultipartFile(fileItem);
                String fileID = fileFeignClient.saveFile(null, null, file).getData().getFileID();
                // From here on, the commodity row stores the uploaded file's ID rather than the
                // snapshot text itself.
                orderCommodity.setCommoditySnapshot(fileID);
            }
            orderCommodityDao.addOrderCommodityList(orderCommodityList, order.getOrderID());
        }
        // 订单发票
        OrderInvoice oi = new OrderInvoice();
        oi.setInvoiceID(orderBean.getInvoiceID());
        oi.setInvoiceState(1);//待开票
        oi.setInvoiceTitle(orderBean.getInvoiceTitle());
        oi.setInvoiceType(orderBean.getInvoiceType());
        oi.setOrderID(order.getOrderID());
        oi.setTaxIdentificationNum(orderBean.getTaxIdentificationNum());
        // An invoice row is inserted on every call, carrying whatever invoice fields the bean
        // holds.
        orderInvoiceDao.addOrderInvoice(oi);
	}

	@Override
	public void updateOrder(Order order) {
		orderDao.updateOrder(order);
	}

	@Override
	public void deleteOrder(String[] ids, Order order) {
		orderDao.deleteOrder(ids,order);
	}

	@Override
	public OrderBean getOrder(String id) {
		return orderDao.getOrder(id);
	}

	@Override
	public List<OrderBean> listOrder(OrderQuery query) {
		return orderDao.listOrder(query);
	}

	@Override
	public OrderBean getOrderByNumber(String orderNumber) {
		return orderDao.getOrderByNumber(orderNumber);
	}

	/**
	 * 业务平台订购成功回调更新订单
	 * @param order
	 */
	@Override
	public void updatePublishOrderCommodity(OrderBean order) {
		//订单状态已为已付款(5)时不处理，直接返回
		OrderBean orderInfo = orderDao.getOrderByNumber(order.getOrderNumber());
		// A repeated callback for an order already in state 5 returns without touching the pay
		// time or pay way.
		if(5==orderInfo.getOrderState()){
			return;

		}
		order.setPayWay("online");
		// The ID comes from the stored order, so the update targets the row found by the order
		// number.
		order.setOrderID(orderInfo.getOrderID());
		order.setOrderState(5); //订单状态已付款
		order.setPayTime(new Date());
		// Any other fields the incoming bean holds are passed to the update along with those set
		// here.
		orderDao.updateOrder(order.toEntity());
	}

}
