package com.belvefen.pd.elearning.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.meeting.standin.MeetingServerStandIn;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

/**
 * A meeting is set up in a room of the video meeting server, the users of a class are invited, they take part, and
 * the meeting's participants, log and the class's join rates show it.
 */
public class MeetingTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Value("${meeting.hoster}")
    private String hoster;

    /**
     * First eight characters of a random UUID. JUnit 4 makes a new instance for each test method,
     * so each test gets its own suffix for everything it creates.
     */
    private final String run = UUID.randomUUID().toString().substring(0, 8);

    /** Calls as the given user. */
    private JsonNode as(String userID, MockHttpServletRequestBuilder request) throws Exception {
        // Sends the user ID, a Base64 UTF-8 encoded user name and the shared scope code as
        // headers, then parses the body as JSON. Unlike call, the caller chooses who is acting,
        // which the host's and the student's calls below need.
        return new ObjectMapper().readTree(mvc.perform(request.header("authService.USERID", userID)
                .header("authService.USERNAME", Base64.getEncoder().encodeToString("host".getBytes(StandardCharsets.UTF_8)))
                .header("authService.SCOPECODE", SCOPE_CODE)).andReturn().getResponse().getContentAsString());
    }

    private String user(String name) throws Exception {
        String userID = call(post("/workbench/user").param("userName", name + "-" + run).param("name", name + " " + run))
                .path("data").path("userId").asText();
        jdbc.update("UPDATE el_user SET zcode_email = ?, country = 'CN' WHERE user_id = ?", name + "-" + run + "@localhost", userID);
        return userID;
    }

    @Test
    public void meetingIsHeldForTheUsersOfItsClass() throws Exception {
        String host = user("host");
        String student = user("student");
        String classID = "class-" + run;
        // Only the class-user link is written, with state and enabled both 1; the class itself
        // gets no row of its own here.
        jdbc.update("INSERT INTO k_class_user (class_user_id, class_id, user_id, class_user_state, is_enable) VALUES (?, ?, ?, 1, 1)",
                "cu-" + run, classID, student);
        String roomEmail = "room-" + run + "@localhost";
        // The room's scale is set to run, the same value the meetings below ask for as roomScale,
        // so this room is the one they compete for.
        assertEquals("2000", as(host, post("/workbench/meeting/addMeetingRoom").param("name", "room " + run).param("email", roomEmail)
                .param("scale", run).param("state", "1")).path("code").asText());

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // ten o'clock three days ahead, so that the second meeting below falls on the same day
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 3);
        // Only the hour is set, so minutes, seconds and milliseconds keep the current clock's
        // values. day is therefore 10:MM:SS on that date, and the meeting ends 3600000 ms, one
        // hour, later.
        start.set(Calendar.HOUR_OF_DAY, 10);
        long day = start.getTimeInMillis();
        JsonNode added = as(host, post("/workbench/meeting").param("title", "meeting " + run).param("roomScale", run)
                .param("hostIDs", host).param("startDate", format.format(new Date(day))).param("endDate", format.format(new Date(day + 3600000))));
        assertEquals(added.toString(), "2000", added.path("code").asText());
        String id = added.path("data").path("id").asText();
        String serverID = added.path("data").path("meetingID").asText();
        assertEquals("meeting " + run, MeetingServerStandIn.meeting(serverID).get("topic"));
        // The host's join link carries no query string; the student's link checked further down
        // carries a zak token.
        assertFalse(added.path("data").path("joinUrl").asText().contains("?"));
        assertEquals(1, call(get("/workbench/meeting").param("searchTitle", run)).path("count").asInt());
        // the room is taken that day: a second meeting of its scale finds none free
        try {
            // This start is day + 7200000 ms, two hours after the first start and one hour after
            // its end. The test still expects it to be refused, so the room counts as taken beyond
            // the first meeting's hour.
            as(host, post("/workbench/meeting").param("title", "second " + run).param("roomScale", run)
                    .param("hostIDs", host).param("startDate", format.format(new Date(day + 7200000))));
            fail("a second meeting found a room");
        } catch (NestedServletException e) {
            // The server's exception arrives wrapped in NestedServletException, so its message is
            // read from the cause.
            assertTrue(e.getCause().getMessage().contains("直播间已全部占满"));
        }

        // the users of the class are invited
        as(host, post("/workbench/meeting/addPublicClass").param("meetingId", id).param("classId", classID));
        // The test expects publishing to turn the class link added just above into an invitation
        // row for the class's one student.
        assertEquals("2000", call(put("/workbench/meeting/publishMeeting").param("meetingId", id)).path("code").asText());
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM k_meeting_public_user WHERE meeting_id = ? AND user_id = ?",
                Integer.class, id, student));
        // the invited student finds it in the app, joins with a token, and watches its live stream once opened to watching
        jdbc.update("INSERT IGNORE INTO k_dict (dict_id, dict_type_id, dict_code, dict_name) VALUES ('meeting_api_pwd', 'meeting_api', 'defaultPwd', 'secret')");
        JsonNode live = as(student, get("/mobile/open/meeting/listPublicLive"));
        assertEquals(live.toString(), 1, live.path("count").asInt());
        assertTrue(live.path("data").get(0).path("joinUrl").asText().contains("?zak=zak-"));
        assertEquals("2000", call(post("/workbench/meeting/beginWatch").param("id", id)).path("code").asText());
        assertTrue(as(student, get("/mobile/open/meeting/getWatchMeeting").param("id", id)).path("data").path("pullUrl").asText().startsWith("rtmp://"));
        as(student, post("/mobile/open/meeting/addWatchLog").param("meetingID", id));
        // A single addWatchLog call by the student gives a count of 1.
        assertEquals(1, as(student, get("/mobile/open/meeting/getWatchLogNum").param("id", id)).path("data").asInt());

        // started by its host, the student and the room's account take part, ended
        jdbc.update("INSERT INTO k_course_arrangement (face_course_id, class_id, class_course_id, type) VALUES (?, ?, ?, 'live')",
                id, classID, "none-" + run);
        // The course arrangement row inserted just before ties the meeting to the class as a live
        // course, which the join rate at the end is checked against.
        assertNotNull(as(host, get("/workbench/meeting/getStartUrl").param("id", id)).path("data").asText());
        assertEquals("2000", as(host, post("/workbench/meeting/updateState").param("meetingID", id).param("optUrl", "start")).path("code").asText());
        MeetingServerStandIn.join(serverID, "student-" + run + "@localhost", "2030-01-01T10:00:00", "2030-01-01T10:30:00");
        MeetingServerStandIn.join(serverID, roomEmail, "2030-01-01T09:55:00", "2030-01-01T11:00:00");
        assertEquals("2000", as(host, post("/workbench/meeting/updateState").param("meetingID", id).param("optUrl", "end")).path("code").asText());
        // Starting a meeting that has already ended is expected to give code 5000.
        assertEquals("5000", as(host, post("/workbench/meeting/updateState").param("meetingID", id).param("optUrl", "start")).path("code").asText());

        JsonNode users = call(get("/workbench/meeting/listMeetingUser").param("searchMeetingID", id).param("searchUserID", student));
        assertEquals(1, users.path("count").asInt());
        assertEquals("学员", users.path("data").get(0).path("roleName").asText());
        assertEquals(1800, users.path("data").get(0).path("duration").asInt());
        assertEquals(3, call(get("/workbench/meeting/listMeetingLog").param("searchMeetingID", id)).path("data").size());
        JsonNode rate = call(get("/workbench/meeting/listUserJoinMeetingRate").param("id", classID)).path("data").get(0);
        assertEquals(student, rate.path("userID").asText());
        // One arranged live meeting for the class, attended by its only student, gives a rate of
        // 1.0, compared within 0.001.
        assertEquals(1.0, rate.path("joinRate").asDouble(), 0.001);
    }

    /** The meeting page's vendor calls (meeting uuid, new account, its password) go to the configured meeting server. */
    @Test
    public void vendorCallsGoToTheConfiguredMeetingServer() throws Exception {
        String id = call(post("/standin/meeting/v2/users/room-" + run + "@localhost/meetings").contentType(MediaType.APPLICATION_JSON)
                .content("{\"topic\":\"vendor " + run + "\"}")).path("id").asText();
        assertEquals(MeetingServerStandIn.meeting(id).get("uuid"), text(get("/workbench/meeting/getMeetingUUID").param("meetingID", id)));
        String zcode = new ObjectMapper().readTree(text(get("/workbench/meeting/crtUser").param("email", "vendor-" + run + "@localhost")
                .param("username", "vendor"))).path("zcode").asText();
        // updatepassword is expected to answer with the same zcode it was given.
        assertEquals(zcode, new ObjectMapper().readTree(text(get("/workbench/meeting/updatepassword").param("zcode", zcode))).path("zcode").asText());
    }

    private String text(MockHttpServletRequestBuilder request) throws Exception {
        // Returns the raw body without JSON parsing, since getMeetingUUID answers a bare value and
        // the callers parse the other vendor answers themselves.
        return mvc.perform(gateway(request)).andReturn().getResponse().getContentAsString();
    }

    /** The open test page answers the server account that rooms naming none are held under (meeting.hoster). */
    @Test
    public void theTestPageShowsTheDefaultHost() throws Exception {
        // hoster is injected from meeting.hoster, so the expected value follows the test
        // configuration.
        assertEquals(hoster, call(get("/portal/open/meetingtest/get")).path("data").asText());
    }
}
