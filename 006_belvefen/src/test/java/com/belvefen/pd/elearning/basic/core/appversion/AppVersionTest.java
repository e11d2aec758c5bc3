package com.belvefen.pd.elearning.basic.core.appversion;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Random;

import org.junit.Test;

public class AppVersionTest extends ProgramTest {

    private void addVersion(int appType, String number, Integer terminal) throws Exception {
        call(post("/workbench/appversion").param("appType", String.valueOf(appType)).param("versionNumber", number)
                .param("wholeFileAttachmentId", "file-" + number)
                .param("terminal", terminal == null ? "" : terminal.toString()));
    }

    /** The newest version of the type and terminal is offered; a newer number than the one before means a full update. */
    @Test
    public void lastVersionIsThatOfTheTerminalWithItsUpdateType() throws Exception {
        int appType = 1000 + new Random().nextInt(1000000);
        addVersion(appType, "1.0.0", null);
        addVersion(appType, "1.1.0", null);
        addVersion(appType, "9.0.0", 2);

        JsonNode last = call(get("/mobile/open/appversion/getLastAppVersion").param("appType", String.valueOf(appType))).path("data");
        assertEquals("1.1.0", last.path("appVersion").path("versionNumber").asText());
        assertEquals("api-file/mobile/open/file/stream/all/range/file-1.1.0?origin=true", last.path("appVersion").path("addUrl").asText());
        assertEquals(2, last.path("updateType").asInt());

        JsonNode pad = call(get("/mobile/open/appversion/getLastAppVersion").param("appType", String.valueOf(appType))
                .param("terminal", "2")).path("data");
        assertEquals("9.0.0", pad.path("appVersion").path("versionNumber").asText());
        assertEquals(true, pad.path("updateType").isNull());

        assertEquals(3, call(get("/workbench/appversion").param("searchAppType", String.valueOf(appType))).path("count").asInt());
    }
}
