/*
 * Drives one member's float to another branch through the float-log endpoints and checks the
 * tables after each step. A float log is posted and confirmed, which moves its state from 1 to 2
 * and adds a membership in the target branch. While the float is confirmed, a second confirmation
 * and a second float-out are both refused. The target's listings and tree count show the member
 * once. The return then drops the target membership and sets the member's float flag back to 0.
 */
package com.belvefen.pd.dj.common;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** A member's float to another branch: confirmed, shown in the target branch, closed by his return. */
public class MemberFloatTest extends PartyTest {

    /**
     * Posts a float-out log with state 1 and a fixed plan from 1 January to 30 June, and returns
     * the parsed response so each caller can check its code. The parameter names are sent exactly
     * as written, including floadCategory.
     */
    private JsonNode floatOut(String member, String target) throws Exception {
        return call(post("/module/partymemberfloatlog").param("userId", member).param("floatOrgId", target).param("floadCategory", "流出")
                .param("outType", "1").param("floatState", "1").param("floatStartDate", "2026-01-01").param("planFloatEndDate", "2026-06-30"));
    }

    /**
     * Rows are sorted by org_id so they can be compared with a fixed list. The confirmed-float
     * check expects (branch, target), which holds only when the branch's id sorts before the
     * target's.
     */
    private java.util.List<String> memberships(String member) {
        return jdbc.queryForList("SELECT org_id FROM k_organization_user WHERE user_id = ? ORDER BY org_id", String.class, member);
    }

    @Test
    public void aConfirmedFloatJoinsTheTargetUntilTheMemberComesBack() throws Exception {
        String branch = addOrg("-1", "流动原支部", "党支部");
        String target = addOrg("-1", "流动目标支部", "党支部");
        String member = addMember(branch, "流动");
        assertEquals(0, floatOut(member, target).path("code").asInt());
        // The member is new, so this query finds exactly one float log, which queryForObject
        // requires.
        String floatLogId = jdbc.queryForObject("SELECT float_log_id FROM party_member_float_log WHERE user_id = ?", String.class, member);

        // Confirming is expected to raise floatState from the 1 that was posted to 2, and to leave
        // the member in both branches.
        assertEquals(0, call(post("/module/partymemberfloatlog/confirm").param("floatLogId", floatLogId)).path("code").asInt());
        assertEquals(2, call(get("/module/partymemberfloatlog/byFloatLogId").param("floatLogId", floatLogId)).path("data").path("floatState").asInt());
        assertEquals(Arrays.asList(branch, target), memberships(member));
        // Confirming the same log a second time must answer code -1 rather than succeed again.
        assertEquals(-1, call(post("/module/partymemberfloatlog/confirm").param("floatLogId", floatLogId)).path("code").asInt());
        String refused;
        // A second float-out is expected to throw, not to answer. The message is read from the
        // exception's cause. If a response does come back, it is turned into text that can never
        // equal the expected message, so the failed assertion shows that response.
        try {
            refused = "no failure: " + floatOut(member, target);
        } catch (Exception e) {
            refused = e.getCause().getMessage();
        }
        assertEquals("党员已在流动中", refused);
        JsonNode floating = call(get("/module/partymemberfloatlog/listPartyMemberFloatLog").param("orgId", target)
                .param("pageSize", "10").param("currentPage", "1"));
        // The listed name is the prefix given to addMember with run appended, and the whole
        // response is shown if the check fails.
        assertEquals(floating.toString(), "流动" + run, floating.path("data").get(0).path("userName").asText());
        // listed once, by the membership in his own branch, though he is a member of the target too
        assertEquals(floating.toString(), 1, floating.path("data").size());
        // Listing by user finds the single float log.
        assertEquals(1, call(get("/module/partymemberfloatlog/listPartyMemberFloatLogByUserId").param("userId", member)
                .param("pageSize", "10").param("currentPage", "1")).path("data").size());
        // Walks the children of the root's first tree node and checks only the target's node. The
        // in and out counts are added together and must total 1, so the test does not fix which
        // side the member is counted on.
        for (JsonNode node : call(get("/module/partymemberfloatlog/getOrgTree").param("orgId", "-1")).path("data").get(0).path("children")) {
            if (node.path("id").asText().equals(target)) {
                assertEquals(node.toString(), 1, node.path("inCount").asInt() + node.path("outCount").asInt());
            }
        }

        // The actual return date falls inside the planned period. Afterwards only the home branch
        // membership is left.
        assertEquals(0, call(post("/module/partymemberfloatlog/goBack").param("floatLogId", floatLogId)
                .param("actualFloatEndDate", "2026-03-01")).path("code").asInt());
        assertEquals(Collections.singletonList(branch), memberships(member));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT is_float_party_member FROM k_user WHERE user_id = ?", Integer.class, member));
    }
}
