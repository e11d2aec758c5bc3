/*
 * Runs the e-commerce module end to end through the HTTP endpoints: commodities, addresses, orders
 * with price changes, manual payment confirmation, invoices and their posting, payment-way setup,
 * QR and URL signing for scan payment, provider notifications, and soft delete. Data lives in a
 * store shared by all tests. Values therefore come from `unique()`, and `scanWay` first deletes
 * every stored `scan_qr_code` way so that exactly one, with the intended key, is there.
 * `placeOrder` and `order` give each test a fresh order and its stored form.
 */
package com.belvefen.pd.elearning.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /**
     * 32 hex characters: a random UUID with its dashes removed.
     */
    private static String unique() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Reads an order through the workbench endpoint and returns only the `data` node.
     */
    private JsonNode order(String orderID) throws Exception {
        return call(get("/workbench/order/" + orderID)).path("data");
    }

    /** Places an order through the portal with one commodity line and returns it as stored. */
    private JsonNode placeOrder(String price) throws Exception {
        // The random remark is the only field that tells this order apart from the same user's
        // earlier ones.
        String remark = unique();
        call(post("/portal/order").param("orderPrice", price).param("needInvoice", "1").param("buyUserRemark", remark)
                .param("invoiceType", "1").param("invoiceTitle", "Acme").param("taxIdentificationNum", "TAX-1"));
        // Takes the first row of a one-row page of this buyer's orders. The remark assertion below
        // fails if that row is not the order just placed.
        JsonNode newest = call(get("/portal/order").param("searchBuyUserID", USER_ID).param("pageSize", "1")).path("data").get(0);
        assertEquals(remark, newest.path("buyUserRemark").asText());
        // The commodity line is added separately through the workbench, using the same price and
        // quantity 1.
        call(post("/workbench/orderCommodity").param("orderID", newest.path("orderID").asText())
                .param("commodityName", "Course A").param("commodityPrice", price).param("commodityNum", "1"));
        // Reads the order again so the returned node includes `commodityList` with the line just
        // added.
        return order(newest.path("orderID").asText());
    }

    @Test
    public void commodityIsListedThenOrderedAdjustedPaidByHandInvoicedAndSent() throws Exception {
        String code = unique();
        // The commodity ID is assigned on create and read from the response.
        String commodityID = call(post("/commodity").param("commodityName", "Course A").param("commodityCode", code)
                .param("commodityPrice", "100").param("commodityState", "1")).path("data").path("commodityID").asText();
        assertEquals(code, call(get("/commodity/" + commodityID)).path("data").path("commodityCode").asText());
        // A search by that ID must count exactly one commodity.
        assertEquals(1, call(get("/commodity").param("searchCommodityID", commodityID)).path("count").asInt());

        String addressID = call(post("/userAddress").param("userID", USER_ID).param("detailAdd", "1 Main Street")
                .param("postCode", "100000")).path("data").path("userAddID").asText();
        assertEquals("1 Main Street", call(get("/userAddress/" + addressID)).path("data").path("detailAdd").asText());

        JsonNode order = placeOrder("100");
        String orderID = order.path("orderID").asText();
        // A newly placed order is expected in state 1.
        assertEquals(1, order.path("orderState").asInt());
        assertEquals("Acme", order.path("invoiceTitle").asText());
        assertEquals("Course A", order.path("commodityList").get(0).path("commodityName").asText());

        // Lowers the price from 100 to 80. The order must then show 80, and the adjustment must
        // record the caller as `adjustmentUserID` even though none was sent.
        call(post("/workbench/orderAdjustment").param("orderID", orderID).param("adjustBeforePrice", "100")
                .param("adjustmentPrice", "80").param("adjustmentContent", "discount"));
        assertEquals(80, order(orderID).path("orderPrice").asInt());
        assertEquals(USER_ID, call(get("/workbench/orderAdjustment").param("searchOrderID", orderID))
                .path("data").get(0).path("adjustmentUserID").asText());

        // Payment confirmation and the state change are separate requests: the confirmation stores
        // the bank reference, and the PUT sets state 5 and pay way `underline`.
        call(post("/workbench/orderPayconfirm").param("orderID", orderID).param("payOrderNum", "BANK-1")
                .param("payMoney", "80").param("confirmUserID", USER_ID));
        call(put("/workbench/order").param("orderID", orderID).param("orderState", "5").param("payWay", "underline"));
        assertEquals("BANK-1", call(get("/workbench/orderPayconfirm").param("searchOrderID", orderID))
                .path("data").get(0).path("payOrderNum").asText());
        assertEquals(5, order(orderID).path("orderState").asInt());

        // The invoice is created without a user ID, yet it must come back with the caller as its
        // user.
        String invoiceID = call(post("/workbench/invoice").param("invoiceTitle", "Acme").param("invoiceType", "1"))
                .path("data").path("invoiceID").asText();
        assertEquals(USER_ID, call(get("/workbench/invoice/" + invoiceID)).path("data").path("userID").asText());
        // Ties the invoice to the order with invoice state 2, which the next read must reflect.
        call(put("/workbench/orderInvoice").param("orderID", orderID).param("invoiceID", invoiceID).param("invoiceState", "2"));
        JsonNode orderInvoice = call(get("/workbench/orderInvoice/" + orderID)).path("data");
        assertEquals(invoiceID, orderInvoice.path("invoiceID").asText());
        assertEquals(2, orderInvoice.path("invoiceState").asInt());

        // `containerID` carries the order ID, which is how the express record is found again by
        // `searchContainerID`.
        call(post("/invoiceExpress").param("expressCompany", "Post").param("expressNum", "EX-1").param("postState", "1")
                .param("userAddID", addressID).param("containerID", orderID));
        JsonNode sent = call(get("/invoiceExpress").param("searchContainerID", orderID));
        assertEquals(1, sent.path("count").asInt());
        assertEquals(addressID, sent.path("data").get(0).path("userAddID").asText());
    }
    /** Replaces every stored WeChat scan way by one that signs with the given key, enabled, and returns its id. */
    private String scanWay(String key) throws Exception {
        // Deletes each stored way with code `scan_qr_code` one at a time, so after this loop only
        // the way created below carries that code.
        for (JsonNode way : call(get("/workbench/paymentWay").param("queryPaymentWayCode", "scan_qr_code").param("pageSize", "-1")).path("data")) {
            call(delete("/workbench/paymentWay").param("ids", way.path("paymentWayID").asText()));
        }
        // `paymentImpl` names the implementation class the new way is bound to.
        String wayID = call(post("/workbench/paymentWay").param("paymentWayCode", "scan_qr_code").param("paymentWayName", "WeChat")
                .param("isMobilePay", "0").param("paymentImpl",
                        "com.belvefen.pd.elearning.ecommerce.outerinterface.service.impl.WeChatPayScanQRCode"))
                .path("data").path("paymentWayID").asText();
        // Saves two config items, `appid` and `key`. Later tests check that signatures are
        // computed with this key.
        call(post("/workbench/paymentConfigItem/saveOrUpdateInfo").contentType("application/json")
                .content("{\"paymentWayID\":\"" + wayID + "\",\"configItemList\":[{\"configItemCode\":\"appid\",\"configItemValue\":\"wx1\",\"configItemOrder\":1},"
                        + "{\"configItemCode\":\"key\",\"configItemValue\":\"" + key + "\",\"configItemOrder\":2}]}"));
        // The way is enabled last; an unenabled way is kept out of the portal list, as the next
        // test checks.
        call(get("/workbench/paymentWay/enablePaymentWay").param("ids", wayID));
        return wayID;
    }

    @Test
    public void paymentWaysAreAddedWithConfigItemsAndOnlyEnabledOnesReachThePortal() throws Exception {
        // A way with a unique code, never enabled.
        String wayID = call(post("/workbench/paymentWay").param("paymentWayCode", unique()).param("paymentWayName", "Transfer")
                .param("isMobilePay", "0")).path("data").path("paymentWayID").asText();
        call(post("/workbench/paymentWayConfig").param("paymentWayID", wayID).param("configCode", "account").param("configName", "Account"));
        JsonNode configs = call(get("/workbench/paymentWayConfig").param("pageSize", "-1")).path("data");
        assertTrue(configs.toString().contains(wayID));
        // `indexOf < 0` asserts that the portal list leaves out the way that was never enabled.
        assertTrue(call(get("/portal/paymentWay").param("pageSize", "-1")).path("data").toString().indexOf(wayID) < 0);

        String scanID = scanWay("k1");
        // Saving only `key=k2` after the two items from `scanWay` leaves a count of 1. Each save
        // replaces the way's whole item list, so `appid` is gone.
        call(post("/workbench/paymentConfigItem/saveOrUpdateInfo").contentType("application/json")
                .content("{\"paymentWayID\":\"" + scanID + "\",\"configItemList\":[{\"configItemCode\":\"key\",\"configItemValue\":\"k2\"}]}"));
        JsonNode items = call(get("/workbench/paymentConfigItem").param("queryPaymentWayID", scanID));
        assertEquals(1, items.path("count").asInt());
        assertEquals("k2", items.path("data").get(0).path("configItemValue").asText());
        // The enabled scan way can be fetched by ID through the portal and appears in its list.
        assertEquals("scan_qr_code", call(get("/portal/paymentWay/" + scanID)).path("data").path("paymentWayCode").asText());
        assertTrue(call(get("/portal/paymentWay").param("pageSize", "-1")).path("data").toString().contains(scanID));
    }

    @Test
    public void wechatScanQrCodeIsDrawnForAnOrder() throws Exception {
        scanWay("k1");
        // A decimal price, 12.5, is used for the order the QR code is drawn for.
        String orderID = placeOrder("12.5").path("orderID").asText();
        // The response body is image bytes, not JSON, so it is read raw and decoded with
        // `ImageIO`.
        byte[] jpg = mvc.perform(gateway(get("/portal/payment/getWxPayQR").param("payWay", "scan_qr_code").param("orderId", orderID)))
                .andReturn().getResponse().getContentAsByteArray();
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(jpg));
        // 300 is the same size as `QRCODE_SIZE` in `QRCodeUtil`.
        assertEquals(300, image.getWidth());
    }

    /**
     * Posts provider-style notifications without `gateway(...)` and returns the plain-text answer.
     * `params` alternate name and value, so an odd count fails on the last index.
     */
    private String notify(String path, String... params) throws Exception {
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request = post(path);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mvc.perform(request).andReturn().getResponse().getContentAsString();
    }

    @Test
    public void alipayNotificationPaysTheOrderOnlyOnceTheProviderHasItPaid() throws Exception {
        JsonNode order = placeOrder("30");
        String number = order.path("orderNumber").asText();
        // Index 3 holds the `trade_no` value and index 5 the `trade_status` value; both are
        // changed below.
        String[] params = {"out_trade_no", number, "trade_no", "ALI-1", "trade_status", "TRADE_SUCCESS", "buyer_email", "b@x"};
        // Before the payment is marked as made, the notification is answered `fail` and the order
        // stays in state 1.
        assertEquals("fail", notify("/portal/notify/alipayDirectNotify", params));
        assertEquals(1, order(order.path("orderID").asText()).path("orderState").asInt());

        // After `markPaid` for this order number the same notification succeeds. The order moves
        // to state 5 with pay way `online` and the provider's trade number.
        AliPayDirectServiceImpl.markPaid(number);
        assertEquals("success", notify("/portal/notify/alipayDirectNotify", params));
        JsonNode paid = order(order.path("orderID").asText());
        assertEquals(5, paid.path("orderState").asInt());
        assertEquals("online", paid.path("payWay").asText());
        assertEquals("ALI-1", paid.path("thirdPartyCode").asText());

        // A repeat notification with a different trade number still answers `success` but leaves
        // the first trade number in place.
        params[3] = "ALI-2";
        assertEquals("success", notify("/portal/notify/alipayDirectNotify", params));
        assertEquals("ALI-1", order(order.path("orderID").asText()).path("thirdPartyCode").asText());
        // A closed trade status is answered `fail`.
        params[5] = "TRADE_CLOSED";
        assertEquals("fail", notify("/portal/notify/alipayDirectNotify", params));
    }

    @Test
    public void orderNumbersRiseByOneAndTheScanPayUrlIsSignedWithTheWaysKey() throws Exception {
        scanWay("k3");
        JsonNode first = placeOrder("1");
        JsonNode second = placeOrder("2");
        // Order numbers are parsed as longs; two orders placed back to back must differ by exactly
        // one.
        assertEquals(Long.parseLong(first.path("orderNumber").asText()) + 1, Long.parseLong(second.path("orderNumber").asText()));

        // The pay parameters come back as a redirect, so the URL is read from `getRedirectedUrl`.
        String url = mvc.perform(gateway(get("/portal/payment/getPayParameter").param("payWay", "scan_qr_code")
                .param("orderId", second.path("orderID").asText()))).andReturn().getResponse().getRedirectedUrl();
        // `appid` is the first query pair, as the sorted-name rule puts it ahead of `product_id`
        // and the rest.
        assertTrue(url.startsWith("weixin://wxpay/bizpayurl?appid=wx1&"));
        assertTrue(url.contains("&product_id=" + second.path("orderNumber").asText() + "&"));
        assertFalse("the merchant key stays on the server", url.contains("&key="));
        // The signed text is everything between the URL prefix and `&sign=`. The key is appended
        // only for hashing, so the digest must equal MD5 of `link + "&key=k3"` in upper case.
        String link = url.substring("weixin://wxpay/bizpayurl?".length(), url.indexOf("&sign="));
        assertEquals(MD5.MD5Encode(link + "&key=k3").toUpperCase(), url.substring(url.indexOf("&sign=") + 6));
    }

    @Test
    public void wechatNotificationPaysTheOrderOnlyWithTheRightSignature() throws Exception {
        scanWay("k1");
        JsonNode order = placeOrder("30");
        // A `TreeMap` orders the fields the same way `createLinkString` does, and the XML below is
        // built in that same order.
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("return_code", "SUCCESS");
        fields.put("result_code", "SUCCESS");
        fields.put("out_trade_no", order.path("orderNumber").asText());
        fields.put("transaction_id", "WX-1");
        fields.put("openid", "open-1");
        // Signs the fields with key `k1`, the one `scanWay` stored.
        String sign = MD5.MD5Encode(WeChatUtils.createLinkString(fields, false, "utf-8") + "&key=k1").toUpperCase();
        StringBuilder xml = new StringBuilder("<xml>");
        // Elements are written as plain text without CDATA; the XML body holds the fields without
        // the signature.
        fields.forEach((k, v) -> xml.append('<').append(k).append('>').append(v).append("</").append(k).append('>'));
        // The forged message differs from the signed one only in its `sign` value.
        String forged = xml + "<sign>BAD</sign></xml>";
        String signed = xml + "<sign>" + sign + "</sign></xml>";

        // A bad signature is answered `fail` and the order stays in state 1.
        assertEquals("fail", mvc.perform(post("/portal/notify/wxScanBusNotify").content(forged)).andReturn().getResponse().getContentAsString());
        assertEquals(1, order(order.path("orderID").asText()).path("orderState").asInt());
        // The correctly signed message is accepted and stores the transaction ID as the order's
        // third-party code.
        assertEquals("sucess", mvc.perform(post("/portal/notify/wxScanBusNotify").content(signed)).andReturn().getResponse().getContentAsString());
        assertEquals("WX-1", order(order.path("orderID").asText()).path("thirdPartyCode").asText());
        // the stand-in provider creates no prepay order, so the scan answer stays empty
        assertEquals("", mvc.perform(post("/portal/notify/wxScanApplyNotify").content("<xml><product_id>"
                + order.path("orderNumber").asText() + "</product_id></xml>")).andReturn().getResponse().getContentAsString());
    }

    @Test
    public void deletedOrderLeavesTheListButKeepsWhoDeletedIt() throws Exception {
        String orderID = placeOrder("5").path("orderID").asText();
        // Deleting the order must not remove its row: it stays readable by ID with `isEnable` 2
        // and the caller as `delUserID`.
        call(delete("/workbench/order").param("ids", orderID));
        JsonNode deleted = order(orderID);
        assertEquals(2, deleted.path("isEnable").asInt());
        assertEquals(USER_ID, deleted.path("delUserID").asText());
        // A search by the deleted order's number returns a count of zero.
        assertEquals(0, call(get("/workbench/order").param("searchOrderNumber", deleted.path("orderNumber").asText())).path("count").asInt());
    }
}
