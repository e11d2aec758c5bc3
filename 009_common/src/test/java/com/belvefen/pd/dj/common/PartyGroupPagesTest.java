/*
 * Integration tests for the party-member endpoints, driven through the inherited call helper, with
 * results checked in the JSON body or read straight from k_organization_user through jdbc. One
 * test builds a branch with two groups and checks the group listing with its leader, the refusal
 * for a branch, and which members each group is offered. The other reorders members and checks the
 * stored order_num values.
 */
package com.belvefen.pd.dj.common;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The members of a branch: its groups with the leader first, the members a group may still take, and their order. */
public class PartyGroupPagesTest extends PartyTest {

    /**
     * designateLeader takes the membership row's org_user_id rather than the user id, so addGroup
     * must run first to create the row the query then finds.
     */
    private void lead(String member, String group) throws Exception {
        call(post("/module/user/addGroup").param("userId", member).param("orgId", group));
        call(post("/module/user/designateLeader").param("orgUserId", jdbc.queryForObject(
                "SELECT org_user_id FROM k_organization_user WHERE user_id = ? AND org_id = ?", String.class, member, group)));
    }

    /**
     * Reduces a JSON array of users to their userId texts so the tests can use plain contains
     * checks.
     */
    private static List<String> ids(JsonNode users) {
        List<String> ids = new ArrayList<>();
        users.forEach(user -> ids.add(user.path("userId").asText()));
        return ids;
    }

    @Test
    public void aGroupListsItsLeaderFirstAndOffersTheBranchesOtherMembers() throws Exception {
        String branch = addOrg("-1", "分组支部", "党支部");
        String first = addOrg(branch, "一组", "党小组");
        String second = addOrg(branch, "二组", "党小组");
        String member = addMember(branch, "组员");
        String leader = addMember(branch, "一组长");
        String otherLeader = addMember(branch, "二组长");
        call(post("/module/user/addGroup").param("userId", member).param("orgId", first));
        lead(leader, first);
        lead(otherLeader, second);

        JsonNode group = call(get("/module/user/listGroupUserAll").param("orgId", first)).path("data");
        // The leader joined after the plain member yet comes back first. The whole array is the
        // failure message.
        assertEquals(group.toString(), leader, group.get(0).path("userId").asText());
        assertEquals(1, group.get(0).path("isGroupLeader").asInt());
        // Two entries, the member and the leader; the second group's leader is not listed.
        assertEquals(2, group.size());
        String refused;
        // This refusal arrives as an exception from call, with the text in its cause. If nothing
        // is thrown, refused holds the response, which fails the assertion and shows it.
        try {
            refused = "no failure: " + call(get("/module/user/listGroupUserAll").param("orgId", branch));
        } catch (Exception e) {
            refused = e.getCause().getMessage();
        }
        assertEquals("非党小组", refused);

        // the leader of another group is not offered to the first one
        List<String> offered = ids(call(get("/module/user/listGroupUserAllByAdd").param("orgId", branch).param("groupId", first)).path("data"));
        assertEquals(offered.toString(), true, offered.contains(member) && offered.contains(leader));
        assertEquals(false, offered.contains(otherLeader));
        assertEquals(true, ids(call(get("/module/user/listGroupUserAllByAdd").param("orgId", branch).param("groupId", second))
                .path("data")).contains(otherLeader));
    }

    /** A member takes the number of another, who moves up with those before him; members of other organisations are refused. */
    @Test
    public void membersAreReordered() throws Exception {
        String branch = addOrg("-1", "排序员支部", "党支部");
        String first = orgUserId(addMember(branch, "甲员"));
        String second = orgUserId(addMember(branch, "乙员"));
        String third = orgUserId(addMember(branch, "丙员"));
        // With the members added as first, second, third, the asserted result is the order first,
        // third, second.
        assertEquals(0, call(put("/module/user/order").param("orgUserId1", third).param("orgUserId2", first)).path("code").asInt());
        assertEquals(order(first) + 1, order(third));
        assertEquals(order(third) + 1, order(second));
        // A member of another branch; this refusal comes back as the body's message rather than as
        // an exception.
        String stranger = orgUserId(addMember(addOrg("-1", "他支部", "党支部"), "他员"));
        assertEquals("非同一组织不可移动", call(put("/module/user/order").param("orgUserId1", stranger).param("orgUserId2", first))
                .path("message").asText());
    }

    /**
     * Reads order_num straight from the table, bypassing the endpoints.
     */
    private int order(String orgUserId) {
        return jdbc.queryForObject("SELECT order_num FROM k_organization_user WHERE org_user_id = ?", Integer.class, orgUserId);
    }
}
