/*
 * Exercises the /syncentity endpoints end to end against the database shared with ProgramTest. The
 * helpers add, branch and partyMember seed the source tables through DefaultService, and sync
 * sends a GET whose reply must carry code 0. Each test then reads party_member_entity or
 * party_org_entity by key to check what init, initcompletecallback, increment or incrementempty
 * wrote. Source and entity rows are changed directly through JdbcTemplate where a test needs a
 * state that the service calls would not produce.
 */
package com.belvefen.pd.dj.syncentity.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.elearning.ProgramTest;

import java.util.Date;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.util.NestedServletException;

public class SyncEntityTest extends ProgramTest {

    /**
     * Seeds source rows and reads entity rows by primary key.
     */
    @Autowired
    private DefaultService defaultService;

    /**
     * Runs raw SQL that bypasses DefaultService, such as emptying entity tables, editing source
     * rows with a chosen modify_time and planting values in entity rows.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Reads attrs as name/value pairs, so attrs must have an even length; an odd length makes
     * attrs[i + 1] throw ArrayIndexOutOfBoundsException. For example, ("k_user", "userId", id,
     * "userName", "member") becomes a row with two values plus modifyTime.
     */
    private void add(String table, Object... attrs) {
        ValueMap row = new ValueMap();
        for (int i = 0; i < attrs.length; i += 2) {
            row.setValue((String) attrs[i], attrs[i + 1]);
        }
        // Set after the loop, so any modifyTime passed in attrs is overwritten with the current
        // time.
        row.setValue("modifyTime", new Date());
        defaultService.add(table, row);
    }

    /** A new party branch in the source tables; returns its id. */
    private String branch() {
        // Random ids keep rows from different tests and runs from clashing on keys in the shared
        // tables.
        String orgId = UUID.randomUUID().toString();
        add("k_organization", "orgId", orgId, "orgName", "branch", "orgState", 1, "orgCategory", "党支部", "orderNum", 1);
        return orgId;
    }

    /** A party member of the branch, in the source tables; returns its user id. */
    private String partyMember(String orgId) {
        // The same userId keys the k_user, k_party_member and k_organization_user rows, linking
        // the member to the branch orgId.
        String userId = UUID.randomUUID().toString();
        add("k_user", "userId", userId, "userName", "member", "userState", "1");
        add("k_party_member", "userId", userId, "partyArchiveState", "1");
        add("k_organization_user", "orgId", orgId, "userId", userId, "userType", 1);
        return userId;
    }

    /**
     * Params are name/value pairs like add's attrs. For example, sync("increment", "days", "1")
     * sends GET /syncentity/increment?days=1.
     */
    private void sync(String path, String... params) throws Exception {
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request = get("/syncentity/" + path);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        // Fails the test when the reply's code field is anything but 0.
        assertEquals(0, call(request).path("code").asInt());
    }

    /**
     * Covers a full init of both entities, then three increments: incrementempty, increment over
     * one day, and increment with no days parameter.
     */
    @Test
    public void entitiesAreInitialisedAndIncremented() throws Exception {
        String orgId = branch();
        String userId = partyMember(orgId);
        // The entity tables are emptied first because a second init over the same rows fails with
        // a duplicate key, as initRefusesRowsAlreadyInTheEntityTable shows.
        jdbcTemplate.update("DELETE FROM party_member_entity");
        jdbcTemplate.update("DELETE FROM party_org_entity");

        sync("init", "entity", "partyMember", "partitions", "2", "partition", "0");
        sync("init", "entity", "partyOrg", "partitions", "1", "partition", "0");
        ValueMap member = defaultService.get("party_member_entity", userId);
        assertEquals("member", member.getValueAsString("userName"));
        assertEquals(orgId, member.getValueAsString("orgId"));
        assertEquals("1", member.getValueAsString("isEnabled"));
        // Only checks that encodeMd5 is filled, not its value.
        assertNotNull(member.getValueAsString("encodeMd5"));
        assertEquals("branch", defaultService.get("party_org_entity", orgId).getValueAsString("orgName"));

        // Renames the source user and moves its modify_time to now, so the change falls inside a
        // one-day increment window.
        jdbcTemplate.update("UPDATE k_user SET user_name = ?, modify_time = ? WHERE user_id = ?", "renamed", new Date(), userId);
        // incrementempty must leave the existing entity row unchanged, so the old name is still
        // expected.
        sync("incrementempty", "days", "1");
        assertEquals("member", defaultService.get("party_member_entity", userId).getValueAsString("userName"));
        // A plain increment over one day must copy the rename into the entity row.
        sync("increment", "days", "1");
        member = defaultService.get("party_member_entity", userId);
        assertEquals("renamed", member.getValueAsString("userName"));

        String newUser = partyMember(orgId);
        // Called with no days parameter, yet the member added after the last increment must still
        // appear.
        sync("increment");
        assertEquals("member", defaultService.get("party_member_entity", newUser).getValueAsString("userName"));
    }

    /**
     * Plants "kept" in the entity row and then touches only the source modify_time. The next
     * increment is expected to keep "kept", because the source values themselves did not change.
     */
    @Test
    public void unchangedSourceRowsAreNotRewritten() throws Exception {
        String userId = partyMember(branch());
        // Creates the entity row through an increment rather than an init, so no table needs
        // emptying first.
        sync("increment", "days", "1");
        jdbcTemplate.update("UPDATE party_member_entity SET user_name = 'kept' WHERE user_id = ?", userId);
        jdbcTemplate.update("UPDATE k_user SET modify_time = ? WHERE user_id = ?", new Date(), userId);
        sync("increment", "days", "1");
        assertEquals("kept", defaultService.get("party_member_entity", userId).getValueAsString("userName"));
    }

    @Test
    public void initWithCallbackFillsTheMembers() throws Exception {
        String userId = partyMember(branch());
        jdbcTemplate.update("DELETE FROM party_member_entity");
        // No entity parameter is sent; the member entity row is still expected to be filled.
        sync("initcompletecallback", "partitions", "1", "partition", "0");
        assertEquals("member", defaultService.get("party_member_entity", userId).getValueAsString("userName"));
    }

    /**
     * After one successful init, the same init over rows already present must fail.
     */
    @Test
    public void initRefusesRowsAlreadyInTheEntityTable() throws Exception {
        partyMember(branch());
        jdbcTemplate.update("DELETE FROM party_member_entity");
        sync("init", "entity", "partyMember", "partitions", "1", "partition", "0");
        try {
            // Uses call directly instead of sync, because this call is expected to throw rather
            // than return a code.
            call(get("/syncentity/init").param("entity", "partyMember").param("partitions", "1").param("partition", "0"));
            // Reached only when no exception was thrown. AssertionError is not a
            // NestedServletException, so it escapes the catch and fails the test.
            throw new AssertionError("rows added twice");
        } catch (NestedServletException e) {
            // MockMvc wraps an exception thrown by the handler in NestedServletException, so the
            // service's own exception is checked as the cause.
            assertTrue(e.getCause() instanceof DuplicateKeyException);
            // Checks that the duplicate-key message starts with the service's fixed prefix.
            assertTrue(e.getCause().getMessage().startsWith("出现主键冲突，请检查源数据是否有问题"));
        }
    }

    @Test
    public void unknownEntityIsRefused() throws Exception {
        try {
            call(get("/syncentity/init").param("entity", "nothing").param("partitions", "1").param("partition", "0"));
            throw new AssertionError("unknown entity accepted");
        } catch (NestedServletException e) {
            // An entity name the service does not know must be rejected with
            // IllegalArgumentException.
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }
}
