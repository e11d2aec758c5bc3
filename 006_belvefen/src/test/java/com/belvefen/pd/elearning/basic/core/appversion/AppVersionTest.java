/*
 * Exercises the app version endpoints through ProgramTest's call helper. Versions are posted to
 * /workbench/appversion under a random appType, so tests do not see each other's data. The open
 * check and the mobile checks /mobile/appversion, /mobile/appversion3 and /mobile/appversion4 are
 * then queried, and their JSON replies are compared. Each test stores 1.0.0 and 1.1.0 without a
 * terminal and 9.0.0 for terminal 2.
 */
package com.belvefen.pd.elearning.basic.core.appversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Random;

import org.junit.Test;

public class AppVersionTest extends ProgramTest {

    /**
     * A missing terminal is sent as an empty parameter rather than left out. The attachment id is
     * file- plus the number, and it reappears in the expected addUrl.
     */
    private void addVersion(int appType, String number, Integer terminal) throws Exception {
        call(post("/workbench/appversion").param("appType", String.valueOf(appType)).param("versionNumber", number)
                .param("wholeFileAttachmentId", "file-" + number)
                .param("terminal", terminal == null ? "" : terminal.toString()));
    }

    /** The newest version of the type and terminal is offered; a newer number than the one before means a full update. */
    @Test
    public void lastVersionIsThatOfTheTerminalWithItsUpdateType() throws Exception {
        // nextInt(1000000) plus 1000 gives a type from 1000 to 1000999. This keeps each test's
        // versions apart, but a type repeated from an earlier run would change the count checked
        // at the end.
        int appType = 1000 + new Random().nextInt(1000000);
        addVersion(appType, "1.0.0", null);
        addVersion(appType, "1.1.0", null);
        addVersion(appType, "9.0.0", 2);

        // Without a terminal parameter, the reply offers 1.1.0, the newest version stored without
        // a terminal; 9.0.0 of terminal 2 is not offered.
        JsonNode last = call(get("/mobile/open/appversion/getLastAppVersion").param("appType", String.valueOf(appType))).path("data");
        assertEquals("1.1.0", last.path("appVersion").path("versionNumber").asText());
        // addUrl joins a fixed file-stream path, the attachment id file-1.1.0 and origin=true.
        assertEquals("api-file/mobile/open/file/stream/all/range/file-1.1.0?origin=true", last.path("appVersion").path("addUrl").asText());
        assertEquals(2, last.path("updateType").asInt());

        JsonNode pad = call(get("/mobile/open/appversion/getLastAppVersion").param("appType", String.valueOf(appType))
                .param("terminal", "2")).path("data");
        assertEquals("9.0.0", pad.path("appVersion").path("versionNumber").asText());
        // 9.0.0 is the only version of terminal 2, so it has no version before it and updateType
        // comes back null.
        assertEquals(true, pad.path("updateType").isNull());

        // The workbench list counts all three rows of the type, whatever their terminal.
        assertEquals(3, call(get("/workbench/appversion").param("searchAppType", String.valueOf(appType))).path("count").asInt());
    }

    /** A new type with 1.0.0 and 1.1.0 for phones and 9.0.0 for pads; returns the type. */
    private String threeVersions() throws Exception {
        // Uses the same random range as above, from 1000 to 1000999, so each caller gets its own
        // type.
        int appType = 1000 + new Random().nextInt(1000000);
        addVersion(appType, "1.0.0", null);
        addVersion(appType, "1.1.0", null);
        addVersion(appType, "9.0.0", 2);
        return String.valueOf(appType);
    }

    /** The first mobile check (/mobile/appversion) offers no version, whatever is stored. */
    @Test
    public void theFirstMobileCheckOffersNoVersion() throws Exception {
        // Even for client version 1.0.0 with 1.1.0 stored, the reply code is the text 2000 and
        // data has no appVersion.
        JsonNode reply = call(get("/mobile/appversion/getLastAppVersion").param("appType", threeVersions()).param("versionNumber", "1.0.0"));
        assertEquals("2000", reply.path("code").asText());
        assertTrue(reply.path("data").path("appVersion").isMissingNode());
    }

    /** The third check (/mobile/appversion3) offers the terminal's newest version to a client on another one, and nothing to one on it. */
    @Test
    public void theThirdMobileCheckOffersTheNewestVersionToAnOlderClient() throws Exception {
        String appType = threeVersions();
        // A client on 1.0.0 without a terminal is offered 1.1.0 with updateType 2.
        JsonNode offer = call(get("/mobile/appversion3/getLastAppVersion").param("appType", appType).param("versionNumber", "1.0.0")).path("data");
        assertEquals("1.1.0", offer.path("appVersion").path("versionNumber").asText());
        assertEquals(2, offer.path("updateType").asInt());
        // A client already on 1.1.0 without a terminal gets no appVersion.
        assertTrue(call(get("/mobile/appversion3/getLastAppVersion").param("appType", appType).param("versionNumber", "1.1.0"))
                .path("data").path("appVersion").isMissingNode());
        // The same 1.1.0 client on terminal 2 is offered 9.0.0, the newest version of that
        // terminal.
        assertEquals("9.0.0", call(get("/mobile/appversion3/getLastAppVersion").param("appType", appType).param("versionNumber", "1.1.0")
                .param("terminal", "2")).path("data").path("appVersion").path("versionNumber").asText());
    }

    /** The fourth check (/mobile/appversion4) always offers the terminal's newest version. */
    @Test
    public void theFourthMobileCheckOffersTheTerminalsNewestVersion() throws Exception {
        // No versionNumber is sent, yet the reply gives 9.0.0 with updateType 2, whereas the open
        // check gave null for the same terminal and version.
        JsonNode offer = call(get("/mobile/appversion4/getLastAppVersion").param("appType", threeVersions()).param("terminal", "2")).path("data");
        assertEquals("9.0.0", offer.path("appVersion").path("versionNumber").asText());
        assertEquals(2, offer.path("updateType").asInt());
    }
}
