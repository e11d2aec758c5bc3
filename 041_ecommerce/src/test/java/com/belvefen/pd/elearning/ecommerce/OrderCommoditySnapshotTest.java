/*
 * Places an order with one commodity through the portal, then finds it by user and remark. It
 * reads the order's commodity lines from the workbench and fetches the stored snapshot through the
 * gateway, checking it matches the text sent.
 */
package com.belvefen.pd.elearning.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;

/**
 * An order placed with its commodity list: each commodity's snapshot text is stored through the
 * file service (ms-file, Feign) and the commodity row keeps the file's ID.
 */
public class OrderCommoditySnapshotTest extends ProgramTest {

    @Test
    public void orderedCommoditiesKeepTheirSnapshotInTheFileService() throws Exception {
        // A random remark makes the order and its snapshot text unique to this run, so a lookup
        // cannot match an older order.
        String remark = UUID.randomUUID().toString();
        String commodities = "[{\"commodityName\":\"Course B\",\"commodityPrice\":30.5,\"commodityNum\":2,"
                + "\"commoditySnapshot\":\"snapshot " + remark + "\"}]";
        JsonNode placed = call(post("/portal/order").param("orderPrice", "61").param("buyUserRemark", remark)
                .param("commodityListStr", commodities));
        // The whole reply is the failure message, so a rejected order shows its own reason.
        assertEquals(placed.toString(), "2000", placed.path("code").asText());
        // Only the first order listed for USER_ID is read; the remark check below confirms it is
        // the one just placed.
        JsonNode order = call(get("/portal/order").param("searchBuyUserID", USER_ID).param("pageSize", "1")).path("data").get(0);
        assertEquals(remark, order.path("buyUserRemark").asText());

        JsonNode lines = call(get("/workbench/orderCommodity").param("searchOrderID", order.path("orderID").asText())).path("data");
        assertEquals(1, lines.size());
        assertEquals(2, lines.get(0).path("commodityNum").asInt());
        // The commoditySnapshot field holds a file ID, not the text; the text is read back from
        // /file/stream through the gateway.
        String fileID = lines.get(0).path("commoditySnapshot").asText();
        String stored = mvc.perform(gateway(get("/file/stream/" + fileID))).andReturn().getResponse().getContentAsString();
        assertEquals("snapshot " + remark, stored);
    }
}
