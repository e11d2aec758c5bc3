package com.belvefen.pd.dj.common;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

/** The organisation trees beside the plain one (whole tree with counts, committees only), the first committee and the order of siblings. */
public class OrganisationTreePagesTest extends PartyTest {

    private int order(String orgId) {
        return jdbc.queryForObject("SELECT order_num FROM k_organization WHERE org_id = ?", Integer.class, orgId);
    }

    @Test
    public void treesCountTheirOrganisationsAndShowTheCommittees() throws Exception {
        String committee = addOrg("-1", "全树党委", "党委");
        String inner = addOrg(committee, "内党委", "党委");
        String branch = addOrg(inner, "全树支部", "党支部");
        JsonNode all = call(get("/module/organization/getOrgTreeAll").param("orgId", committee)).path("data").get(0);
        assertEquals(all.toString(), committee, all.path("id").asText());
        assertEquals(2, all.path("orgCount").asInt());
        assertEquals(branch, all.path("children").get(0).path("children").get(0).path("id").asText());
        JsonNode committees = call(get("/module/organization/getOrgTreeDW").param("orgId", committee)).path("data").get(0);
        assertEquals(committees.toString(), inner, committees.path("children").get(0).path("id").asText());
        assertEquals(0, committees.path("children").get(0).path("children").size());

        // the first committee from the top is the one with no committee above it
        assertEquals(true, call(get("/module/organization/firstDW").param("orgId", committee)).path("data").path("first").asBoolean());
        assertEquals(false, call(get("/module/organization/firstDW").param("orgId", inner)).path("data").path("first").asBoolean());
        assertEquals(false, call(get("/module/organization/firstDW").param("orgId", branch)).path("data").path("first").asBoolean());
    }

    /** An organisation takes the number of a sibling, which moves up with those before it; cousins are not ordered together. */
    @Test
    public void siblingsAreReordered() throws Exception {
        String committee = addOrg("-1", "排序党委", "党委");
        String first = addOrg(committee, "一支部", "党支部");
        String second = addOrg(committee, "二支部", "党支部");
        String third = addOrg(committee, "三支部", "党支部");
        assertEquals(0, call(put("/module/organization/order").param("orgId1", third).param("orgId2", first)).path("code").asInt());
        assertEquals(order(first) + 1, order(third));
        assertEquals(order(third) + 1, order(second));
        String cousin = addOrg(first, "小组", "党小组");
        assertEquals("非同级数据！不可移动。", call(put("/module/organization/order").param("orgId1", cousin).param("orgId2", second))
                .path("message").asText());
    }
}
