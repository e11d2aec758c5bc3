/*
 * Tests the staff synchronisation from the school data platform. The platform's views are filled
 * through SchoolDataPlatformStandIn, and the sync is started either by the open endpoint or by
 * calling SyncTask.listUser directly. Because the sync runs in the background, waitForUser polls
 * the user listing until the synced account appears.
 */
package com.belvefen.pd.elearning.basic.sync;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.basic.sync.standin.SchoolDataPlatformStandIn;
import com.belvefen.pd.elearning.basic.sync.task.SyncTask;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class SyncOrgUserTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private SyncTask syncTask;

    /**
     * Builds a map from alternating keys and values; an odd number of arguments runs past the
     * array end and throws.
     */
    private static Map<String, Object> record(String... keysAndValues) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            record.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return record;
    }

    /** Staff of the platform become users (account = staff number) of the unit of their code, with their post. */
    @Test
    public void staffOfThePlatformBecomeUsersOfTheirUnit() throws Exception {
        // Makes sure a user row for USER_ID exists; INSERT IGNORE leaves an existing row in place.
        jdbc.update("INSERT IGNORE INTO el_user (user_id, name, is_enable) VALUES (?, 'Tester', 1)", USER_ID);
        String gh = "gh-" + UUID.randomUUID().toString().substring(0, 8);
        call(post("/workbench/organization").param("parentId", "-1").param("organizationName", "Unit " + gh)
                .param("organizationCode", gh).param("organizationType", "1"));
        // This view's XZZW value, keyed by the same GH, is what the assertions expect as the
        // user's position.
        SchoolDataPlatformStandIn.put("view_alpha_foxtrot", Collections.singletonList(record("GH", gh, "XZZW", "Dean")));
        SchoolDataPlatformStandIn.put("view_bravo_romeo", Collections.singletonList(record("DM", "01", "MC", "Professor")));
        // Staff row: GH and DDW must match the unit code created above, and the expected name and
        // unit name are its XM and DWMC values.
        SchoolDataPlatformStandIn.put("view_alpha", Collections.singletonList(
                record("GH", gh, "XM", "Synced " + gh, "XZC", "01", "DDW", gh, "DWMC", "Unit " + gh)));

        // Only the start of the sync is checked here; the users are awaited below.
        assertEquals("2000", call(get("/portal/open/sync/orguser")).path("code").asText());
        JsonNode users = waitForUser(gh);
        assertEquals("Synced " + gh, users.get(0).path("name").asText());
        assertEquals("Dean", users.get(0).path("position").asText());
        assertEquals("Unit " + gh, users.get(0).path("organizationName").asText());
    }

    /** The nightly task takes over the staff off the payroll (view_charlie) as the system user. */
    @Test
    public void nightlyTaskTakesOverTheOtherStaff() throws Exception {
        String gh = "task-" + UUID.randomUUID().toString().substring(0, 8);
        SchoolDataPlatformStandIn.put("view_charlie", Collections.singletonList(record("GH", gh, "XM", "Contract " + gh)));
        // Calls the task method directly rather than waiting for its schedule.
        syncTask.listUser();
        assertEquals("Contract " + gh, waitForUser(gh).get(0).path("name").asText());
    }

    /** The synchronisation runs in the background: waits until the user with this account shows. */
    private JsonNode waitForUser(String userName) throws Exception {
        JsonNode users = null;
        // Makes up to 50 tries 200 ms apart, about 10 seconds in all, and stops as soon as a row
        // appears.
        for (int i = 0; i < 50 && (users == null || users.size() == 0); i++) {
            Thread.sleep(200);
            users = call(get("/workbench/user/orguser").param("searchFullUserName", userName)).path("data").path("resultList");
        }
        // Exactly one match is required, so the random account name must not collide with other
        // users.
        assertEquals(1, users.size());
        return users;
    }
}
