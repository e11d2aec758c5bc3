/*
 * Integration test of the top-log endpoints, taking one log entry through add, change, read, list
 * and delete.
 */
package com.belvefen.pd.elearning.basic.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;

import java.util.UUID;

import org.junit.Test;

/**
 * The log of resources put on top.
 */
public class ResourceTopLogTest extends ProgramTest {

    @Test
    public void topLogIsAddedChangedListedAndDeleted() throws Exception {
        // A random resource ID, so the log entry belongs only to this test.
        String resource = "res" + UUID.randomUUID();
        // The ID of the new log entry comes back as data.resourceTopLogID and is used by every
        // later call.
        String id = call(post("/workbench/resourceTopLog").param("resourceID", resource).param("topIdx", "1"))
                .path("data").path("resourceTopLogID").asText();
        call(put("/workbench/resourceTopLog").param("resourceTopLogID", id).param("topIdx", "3"));
        assertEquals(3, call(get("/workbench/resourceTopLog/" + id)).path("data").path("topIdx").asInt());
        // Only "at least one" can be checked, since logs written by other tests may also be
        // listed.
        assertTrue(call(get("/workbench/resourceTopLog").param("pageSize", "1")).path("count").asInt() >= 1);
        call(delete("/workbench/resourceTopLog").param("ids", id));
        // Reading a deleted entry still answers, with a null data.
        assertTrue(call(get("/workbench/resourceTopLog/" + id)).path("data").isNull());
    }
}
