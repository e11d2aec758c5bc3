/*
 * Posts one log entry as JSON with a unique user name, then lists entries by that name: the count
 * must be 1 and the entry's operation name must come back.
 */
package com.belvefen.pd.elearning.basic.core.logger;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.http.MediaType;

public class LoggerTest extends ProgramTest {

    @Test
    public void operationLogIsStoredAndListedByUserName() throws Exception {
        // The random suffix makes the name filter match only this entry, so the count of one holds
        // across runs.
        String userName = "log-" + UUID.randomUUID();
        call(post("/workbench/logger").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":\"u1\",\"userName\":\"" + userName + "\",\"operateName\":\"login\"}"));
        JsonNode logs = call(get("/workbench/logger").param("searchUserName", userName));
        assertEquals(1, logs.path("count").asInt());
        assertEquals("login", logs.path("data").get(0).path("operateName").asText());
    }
}
