/*
 * Tests the take-over of an HR person record into a user. First an organisation is added whose
 * name matches the record's unitName. The record is added, then synced. The test then checks that
 * the user exists under that organisation, that the record's isEnable has changed, and that a
 * second sync of the same record is refused.
 */
package com.belvefen.pd.elearning.basic.ouser.sync;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;

public class UserPersonSyncTest extends ProgramTest {

    /** An HR record of a new person becomes a user of its unit once; a second take-over is refused. */
    @Test
    public void personRecordIsTakenOverAsUserOfItsUnitOnce() throws Exception {
        String code = "hr-" + UUID.randomUUID().toString().substring(0, 8);
        // The name "Unit " + code is the same value passed as unitName below, and the synced user
        // must end up under it.
        call(post("/workbench/organization").param("parentId", "-1").param("organizationName", "Unit " + code)
                .param("organizationCode", code).param("organizationType", "1"));
        String id = call(post("/workbench/personresource").param("userName", code).param("name", "Person " + code)
                .param("unitName", "Unit " + code).param("optType", "1").param("gender", "1"))
                .path("data").path("userPersonResourceID").asText();

        // Each id must be taken over only once. The first sync is expected to reply with code
        // "2000".
        assertEquals("2000", call(put("/workbench/personresource/syncUser").param("ids", id)).path("code").asText());
        JsonNode users = call(get("/workbench/user/orguser").param("searchFullUserName", code)).path("data").path("resultList");
        assertEquals(1, users.size());
        assertEquals("Unit " + code, users.get(0).path("organizationName").asText());
        // After a successful take-over, the person record reads back with isEnable 2.
        assertEquals(2, call(get("/workbench/personresource/" + id)).path("data").path("isEnable").asInt());

        // Syncing the same id again must reply with code "5000".
        assertEquals("5000", call(put("/workbench/personresource/syncUser").param("ids", id)).path("code").asText());
    }
}
