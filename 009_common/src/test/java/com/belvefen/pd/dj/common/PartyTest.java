/*
 * Base for party administration tests: it supplies jdbc for direct table checks, a per-instance
 * run suffix, and helpers that create organisations and members through the program's own
 * endpoints and hand back their ids. Each helper fails the test at once when the reply code is not
 * 0.
 */
package com.belvefen.pd.dj.common;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** Tests of the party administration: organisations and members added through its own pages. */
public abstract class PartyTest extends ProgramTest {

    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own nanoTime
     * suffix, and names it adds do not collide with those left by earlier runs.
     */
    protected final String run = String.valueOf(System.nanoTime());

    protected String addOrg(String parentId, String name, String category) throws Exception {
        // The returned orgId is what later calls use as a parent or as a member's organisation.
        JsonNode reply = call(post("/module/organization").param("parentId", parentId).param("orgName", name + run)
                .param("orgCategory", category));
        assertEquals(reply.toString(), 0, reply.path("code").asInt());
        return reply.path("data").path("orgId").asText();
    }

    protected String addMember(String orgId, String name) throws Exception {
        JsonNode reply = call(post("/module/user").param("orgId", orgId).param("userName", name + run)
                .param("userCategory", "1").param("userType", "1").param("phone", "13800000000"));
        assertEquals(reply.toString(), 0, reply.path("code").asInt());
        return reply.path("data").path("userId").asText();
    }

    protected String orgUserId(String userId) {
        // queryForObject throws unless exactly one row matches, so the user must have exactly one
        // membership.
        return jdbc.queryForObject("SELECT org_user_id FROM k_organization_user WHERE user_id = ?", String.class, userId);
    }

}
