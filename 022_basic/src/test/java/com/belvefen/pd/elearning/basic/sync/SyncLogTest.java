/*
 * Checks that the sync type listing returns the latest run of each requested type in request
 * order, with an empty entry for a type that never ran.
 */
package com.belvefen.pd.elearning.basic.sync;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class SyncLogTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    /** The last run of each synchronisation type is listed; a type that never ran is listed empty. */
    @Test
    public void lastRunOfEachTypeIsListed() throws Exception {
        String type = "t-" + UUID.randomUUID().toString().substring(0, 8);
        // Two runs of one type: the 2021 run with seven additions is the newer one, so its count
        // must be listed.
        jdbc.update("INSERT INTO k_sync_log (sync_log_id, type, state, add_num, start_date) VALUES (?, ?, 2, 1, '2020-01-01')",
                UUID.randomUUID().toString(), type);
        jdbc.update("INSERT INTO k_sync_log (sync_log_id, type, state, add_num, start_date) VALUES (?, ?, 2, 7, '2021-01-01')",
                UUID.randomUUID().toString(), type);

        // Types are passed as one comma-separated string, and the second type was never written.
        JsonNode runs = call(get("/portal/open/sync/listSyncType").param("syncType", type + "," + type + "-never")).path("data");
        assertEquals(2, runs.size());
        assertEquals(7, runs.get(0).path("addNum").asInt());
        assertEquals(type + "-never", runs.get(1).path("type").asText());
        // The never-run entry still names its type but has a null count.
        assertEquals(true, runs.get(1).path("addNum").isNull());
    }
}
