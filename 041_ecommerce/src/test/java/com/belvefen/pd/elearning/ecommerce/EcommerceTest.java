package com.belvefen.pd.elearning.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.wechat.common.MD5;
import com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.wechat.common.WeChatUtils;
import com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl.AliPayDirectServiceImpl;
import com.fasterxml.jackson.databind.JsonNode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.Test;

public class EcommerceTest extends ProgramTest {

    private static String unique() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private JsonNode order(String orderID) throws Exception {
        return call(get("/workbench/order/" + orderID)).path("data");
    }

    /** Places an order through the portal with one commodity line and returns it as stored. */
    private JsonNode placeOrder(String price) throws Exception {
        String remark = unique();
        call(post("/portal/order").param("orderPrice", price).param("needInvoice", "1").param("buyUserRemark", remark)
                .param("invoiceType", "1").param("invoiceTitle", "Acme").param("taxIdentificationNum", "TAX-1"));
        JsonNode newest = call(get("/portal/order").param("searchBuyUserID", USER_ID).param("pageSize", "1")).path("data").get(0);
        assertEquals(remark, newest.path("buyUserRemark").asText());
        call(post("/workbench/orderCommodity").param("orderID", newest.path("orderID").asText())
                .param("commodityName", "Course A").param("commodityPrice", price).param("commodityNum", "1"));
        return order(newest.path("orderID").asText());
    }

    @Test
    public void commodityIsListedThenOrderedAdjustedPaidByHandInvoicedAndSent() throws Exception {
        String code = unique();
        String commodityID = call(post("/commodity").param("commodityName", "Course A").param("commodityCode", code)
                .param("commodityPrice", "100").param("commodityState", "1")).path("data").path("commodityID").asText();
        assertEquals(code, call(get("/commodity/" + commodityID)).path("data").path("commodityCode").asText());
        assertEquals(1, call(get("/commodity").param("searchCommodityID", commodityID)).path("count").asInt());

        String addressID = call(post("/userAddress").param("userID", USER_ID).param("detailAdd", "1 Main Street")
                .param("postCode", "100000")).path("data").path("userAddID").asText();
        assertEquals("1 Main Street", call(get("/userAddress/" + addressID)).path("data").path("detailAdd").asText());

        JsonNode order = placeOrder("100");
        String orderID = order.path("orderID").asText();
        assertEquals(1, order.path("orderState").asInt());
        assertEquals("Acme", order.path("invoiceTitle").asText());
        assertEquals("Course A", order.path("commodityList").get(0).path("commodityName").asText());

        call(post("/workbench/orderAdjustment").param("orderID", orderID).param("adjustBeforePrice", "100")
                .param("adjustmentPrice", "80").param("adjustmentContent", "discount"));
        assertEquals(80, order(orderID).path("orderPrice").asInt());
        assertEquals(USER_ID, call(get("/workbench/orderAdjustment").param("searchOrderID", orderID))
                .path("data").get(0).path("adjustmentUserID").asText());

        call(post("/workbench/orderPayconfirm").param("orderID", orderID).param("payOrderNum", "BANK-1")
                .param("payMoney", "80").param("confirmUserID", USER_ID));
        call(put("/workbench/order").param("orderID", orderID).param("orderState", "5").param("payWay", "underline"));
        assertEquals("BANK-1", call(get("/workbench/orderPayconfirm").param("searchOrderID", orderID))
                .path("data").get(0).path("payOrderNum").asText());
        assertEquals(5, order(orderID).path("orderState").asInt());

        String invoiceID = call(post("/workbench/invoice").param("invoiceTitle", "Acme").param("invoiceType", "1"))
                .path("data").path("invoiceID").asText();
        assertEquals(USER_ID, call(get("/workbench/invoice/" + invoiceID)).path("data").path("userID").asText());
        call(put("/workbench/orderInvoice").param("orderID", orderID).param("invoiceID", invoiceID).param("invoiceState", "2"));
        JsonNode orderInvoice = call(get("/workbench/orderInvoice/" + orderID)).path("data");
        assertEquals(invoiceID, orderInvoice.path("invoiceID").asText());
        assertEquals(2, orderInvoice.path("invoiceState").asInt());

        call(post("/invoiceExpress").param("expressCompany", "Post").param("expressNum", "EX-1").param("postState", "1")
                .param("userAddID", addressID).param("containerID", orderID));
        JsonNode sent = call(get("/invoiceExpress").param("searchContainerID", orderID));
        assertEquals(1, sent.path("count").asInt());
        assertEquals(addressID, sent.path("data").get(0).path("userAddID").asText());
    }
}
