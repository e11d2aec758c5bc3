/*
 * Drives the notice workbench, the mobile API and the scheduled arrangement push through MockMvc
 * requests. The database is seeded directly with JdbcTemplate wherever an endpoint to create the
 * data is not used. Every name, title and device ID carries the run suffix, so counts and filters
 * match only the rows this test made. Pushes are checked by filtering the list that pushed()
 * returns down to one test's device ID.
 */
package com.belvefen.pd.elearning.biz.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.news.NewsPushSync;
import com.belvefen.pd.elearning.news.standin.NewsPushServerStandIn;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The workbench notices with their push to the receivers' devices, the mobile API and the hourly push of the
 * class arrangements.
 */
public class MobileApiTest extends ProgramTest {

    /**
     * Shared across tests; used only by as() to parse raw response bodies.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private NewsPushSync newsPushSync;

    /**
     * Eight characters of a random UUID. JUnit 4 makes a new instance for each test method, so
     * each test gets its own suffix.
     */
    private final String run = UUID.randomUUID().toString().substring(0, 8);

    /** A class in the given state with the given users in it. */
    private String trainingClass(int state, String... userIDs) {
        // Random ID; it also serves as the class name.
        String classID = "class-" + UUID.randomUUID().toString().substring(0, 8);
        // The class runs from yesterday to tomorrow, so it is in progress when the test runs. The
        // state is passed through as given.
        jdbc.update("INSERT INTO training_class (class_id, class_name, class_state, start_date, end_date)"
                + " VALUES (?, ?, ?, DATE_SUB(NOW(), INTERVAL 1 DAY), DATE_ADD(NOW(), INTERVAL 1 DAY))", classID, classID, state);
        for (String userID : userIDs) {
            // Each user is linked with class_user_state 1 under a fresh random row ID.
            jdbc.update("INSERT INTO k_class_user (class_user_id, class_id, user_id, class_user_state) VALUES (?, ?, ?, 1)",
                    UUID.randomUUID().toString(), classID, userID);
        }
        return classID;
    }

    private JsonNode as(String userID, MockHttpServletRequestBuilder request) throws Exception {
        // The authService.USERID header sets the user the request acts as. The raw body is parsed
        // into JSON whatever code it carries.
        return JSON.readTree(mvc.perform(request.header("authService.USERID", userID)).andReturn().getResponse().getContentAsString());
    }

    /** The time of day the given number of minutes from now, as arrangements keep it. */
    private static String time(int minutes) {
        // The long literal makes the multiplication long. HH:mm drops the seconds: time(5) at
        // 10:57:30 gives "11:02".
        return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    private String user(String name, String newsId) throws Exception {
        // The user is created over the workbench, with the run suffix in both the login name and
        // the display name.
        String userID = call(post("/workbench/user").param("userName", name + "-" + run).param("name", name + " " + run))
                .path("data").path("userId").asText();
        if (newsId != null) {
            // The newsId is stored as the user's device ID. With null the user has no device, so
            // no push can name them.
            call(put("/workbench/user/updateNewsIds").param("userId", userID).param("newsId", newsId));
        }
        return userID;
    }

    private List<Map<String, Object>> pushedTo(String newsId) {
        // Uses contains rather than equality, so a push that lists several devices joined by
        // commas still matches. String.valueOf turns a missing key into "null" instead of failing.
        return NewsPushServerStandIn.pushed().stream()
                .filter(news -> String.valueOf(news.get("newsIds")).contains(newsId)).collect(Collectors.toList());
    }

    @Test
    public void noticeIsAddedListedReadAndDeleted() throws Exception {
        String title = "notice-" + run;
        // receiverType 2 with state 1: a draft whose receivers are chosen by hand.
        JsonNode added = call(post("/workbench/message/addMessage").param("title", title).param("content", "text")
                .param("receiverType", "2").param("state", "1"));
        String messageID = added.path("data").path("messageID").asText();
        // The sender is the user the call runs as, not a request parameter.
        assertEquals(USER_ID, added.path("data").path("senderID").asText());

        // the title is free for the notice itself only
        assertTrue(call(get("/workbench/message/getMessageByTitle").param("messageID", messageID).param("searchTitle", title))
                .path("data").asBoolean());
        // Without a messageID, a title already used by any notice counts as taken.
        assertFalse(call(get("/workbench/message/getMessageByTitle").param("searchTitle", title)).path("data").asBoolean());

        // The run suffix in the title keeps the count at exactly this notice.
        assertEquals(1, call(get("/workbench/message").param("searchTitle", title)).path("count").asInt());
        assertEquals("text", call(get("/workbench/message/" + messageID)).path("data").path("content").asText());
        call(put("/workbench/message/updateMessage").param("messageID", messageID).param("content", "changed"));
        assertEquals("changed", call(get("/workbench/message/" + messageID)).path("data").path("content").asText());

        // Counting readers of a notice with no receivers still answers 2000.
        assertEquals("2000", call(put("/workbench/message/getUserRecNum").param("messageID", messageID).param("receiveState", "1"))
                .path("code").asText());
        call(delete("/workbench/message").param("ids", messageID));
        // After the delete, the same title search finds nothing.
        assertEquals(0, call(get("/workbench/message").param("searchTitle", title)).path("count").asInt());
    }

    @Test
    public void publishedNoticeIsPushedToItsReceiversDevices() throws Exception {
        String device = "device-" + run;
        // The only user in this test with a device.
        String receiver = user("receiver", device);
        String messageID = call(post("/workbench/message/addMessage").param("title", "pushed-" + run)
                .param("receiverType", "2").param("state", "1")).path("data").path("messageID").asText();
        // Two receivers are chosen; the second is made with no device.
        call(post("/workbench/messageuser/batch").param("messageID", messageID).param("userIDs", receiver, user("silent", null)));

        assertEquals("2000", call(put("/workbench/message/publishMessage").param("messageIds", messageID).param("state", "2"))
                .path("code").asText());
        List<Map<String, Object>> pushed = pushedTo(device);
        // Exactly one push names this device, so publishing pushed once.
        assertEquals(1, pushed.size());
        // The newsIds are the device alone: the receiver without a device adds no entry.
        assertEquals(device, pushed.get(0).get("newsIds"));
        // The push content is the notice title.
        assertEquals("pushed-" + run, pushed.get(0).get("content"));
        assertEquals(messageID, ((Map<?, ?>) pushed.get(0).get("param")).get("messageId"));
        assertEquals(2, call(get("/workbench/message/" + messageID)).path("data").path("state").asInt());
        // Both receivers are counted, including the one no push reached.
        assertEquals(2, call(put("/workbench/message/getUserNum").param("messageID", messageID)).path("data").path("userNum").asInt());
        // Both receivers are still in receive state 2 right after the push.
        assertEquals(2, call(put("/workbench/message/getUserRecNum").param("messageID", messageID).param("receiveState", "2"))
                .path("data").path("userNum").asInt());
    }

    /** A notice to everyone reaches the users of the publisher's scope (its organisation and those below), no others. */
    @Test
    public void noticeToEveryoneReachesTheUsersOfThePublishersScope() throws Exception {
        // Three organisations, one user each. The first has the publisher's scope code, the second
        // extends it with "-1", and the third has an unrelated code. Each row holds the user ID
        // and a scope code, which also serves as the organisation name.
        String[][] members = {{"in-" + run, "scope-" + run}, {"below-" + run, "scope-" + run + "-1"}, {"out-" + run, "other-" + run}};
        for (String[] member : members) {
            jdbc.update("INSERT INTO el_organization (organization_id, organization_name, scope_code, order_num, is_enable) VALUES (?, ?, ?, 1, 1)",
                    "org-" + member[0], member[1], member[1]);
            jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, ?, 1)", member[0], member[0]);
            jdbc.update("INSERT INTO el_organization_user (organization_user_id, organization_id, user_id, state, is_enable) VALUES (?, ?, ?, 1, 1)",
                    "ou-" + member[0], "org-" + member[0], member[0]);
        }
        String messageID = call(post("/workbench/message/addMessage").param("title", "all-" + run)
                .param("receiverType", "1").param("state", "1")).path("data").path("messageID").asText();
        // Sent through mvc directly so the SCOPECODE header can be set. The response is not
        // checked; the count below shows the effect.
        mvc.perform(put("/workbench/message/publishMessage").param("messageIds", messageID).param("state", "2")
                .header("authService.USERID", USER_ID).header("authService.SCOPECODE", "scope-" + run));
        // Two receivers: the users under "scope-" + run and "scope-" + run + "-1". The user under
        // "other-" + run is left out.
        assertEquals(2, call(put("/workbench/message/getUserNum").param("messageID", messageID)).path("data").path("userNum").asInt());
    }

    @Test
    public void currentInfoGivesTheUsersOngoingClassesAndWhetherTheProfileIsDue() throws Exception {
        String userID = user("mobile", null);
        // The only class that is both in state 6 and has the user.
        String ongoing = trainingClass(6, userID);
        // This class is in state 6 but has no users, so it must not appear.
        trainingClass(6);
        // This class has the user but is in state 3, so it is left out too.
        trainingClass(3, userID);
        // A forced profile update with no modification time yet makes the profile due.
        jdbc.update("UPDATE el_user SET is_force = 1, user_modify_time = NULL WHERE user_id = ?", userID);

        JsonNode info = as(userID, get("/mobile/api/currentinfo")).path("data");
        assertEquals(ongoing, info.path("currentClasses").asText());
        assertEquals(1, info.path("isForceUpdate").asInt());

        // once the user has changed the profile it is no longer due
        jdbc.update("UPDATE el_user SET user_modify_time = NOW() WHERE user_id = ?", userID);
        // Once the modification time is set, isForceUpdate turns from 1 to 2.
        assertEquals(2, as(userID, get("/mobile/api/currentinfo")).path("data").path("isForceUpdate").asInt());
        // Both email endpoints answer with code 0, bind even with no parameters.
        assertEquals(0, call(get("/mobile/api/email/sendCode").param("email", "user@example.org")).path("code").asInt());
        assertEquals(0, call(post("/mobile/api/email/bind")).path("code").asInt());
    }

    @Test
    public void unreadClassNoticesCountTheSentOnesNotYetRead() throws Exception {
        String userID = user("reader", null);
        String classID = trainingClass(6, userID);
        String[] notices = {"n1-" + run, "n2-" + run, "n3-" + run};
        // The first two notices are sent now.
        jdbc.update("INSERT INTO k_training_class_notice (training_class_notice_id, class_id, send_time) VALUES (?, ?, NOW())", notices[0], classID);
        jdbc.update("INSERT INTO k_training_class_notice (training_class_notice_id, class_id, send_time) VALUES (?, ?, NOW())", notices[1], classID);
        // The third has only a fixed send time tomorrow, so it has not been sent.
        jdbc.update("INSERT INTO k_training_class_notice (training_class_notice_id, class_id, fix_send_time) VALUES (?, ?, DATE_ADD(NOW(), INTERVAL 1 DAY))",
                notices[2], classID);
        // The user has read only the first notice.
        jdbc.update("INSERT INTO k_training_class_notice_user (training_class_notice_id, user_id) VALUES (?, ?)", notices[0], userID);

        // Two sent notices minus the one read leaves one unread; the unsent third does not count.
        assertEquals(1, as(userID, get("/mobile/api/classNoticeUnread").param("classID", classID)).path("data").path("unreadNum").asInt());
    }

    @Test
    public void readyTasksArePagedWithTheirStates() throws Exception {
        String userID = user("ready", null);
        String classID = trainingClass(6, userID);
        // The day offset is the fourth parameter; training_date is written as a plain date string.
        String insert = "INSERT INTO k_training_arrangement (face_course_id, class_id, type, face_course_name, training_date, start_time, end_time)"
                + " VALUES (?, ?, 'course', ?, DATE_FORMAT(DATE_ADD(NOW(), INTERVAL ? DAY), '%Y-%m-%d'), ?, ?)";
        // Today from 00:00 to 23:58, so it is under way while the test runs, except in the last
        // minutes of the day.
        jdbc.update(insert, "now-" + run, classID, "running", 0, "00:00", "23:58");
        jdbc.update(insert, "later-" + run, classID, "tomorrow", 1, "09:00", "10:00");
        jdbc.update(insert, "past-" + run, classID, "yesterday", -1, "09:00", "10:00");

        JsonNode page = as(userID, get("/mobile/api/readyTask").param("classID", classID).param("pageSize", "2"));
        // The count covers all three arrangements, while the page holds only two.
        assertEquals(3, page.path("pageInfo").path("count").asInt());
        assertEquals(2, page.path("data").size());
        JsonNode all = as(userID, get("/mobile/api/readyTask").param("classID", classID).param("pageSize", "10")).path("data");
        for (JsonNode task : all) {
            // The expected states are: under way "2", tomorrow "1", yesterday "3".
            String expected = task.path("faceCourseName").asText().equals("running") ? "2"
                    : task.path("faceCourseName").asText().equals("tomorrow") ? "1" : "3";
            // The task's JSON is the assertion message, so a failure shows which one had the wrong
            // state.
            assertEquals(task.toString(), expected, task.path("state").asText());
        }
    }

    @Test
    public void arrangementStartingWithinTwoHoursIsPushedOnceToTheClassUsersDevices() throws Exception {
        // INSERT IGNORE keeps one row per dict_id across runs. These rows give the push its title
        // and its content, with {time} filled in.
        jdbc.update("INSERT IGNORE INTO k_dict (dict_id, dict_type_id, dict_code, dict_name) VALUES ('MSG_NOTICE_title', 'MSG_NOTICE', 'notice_title', 'Class reminder')");
        jdbc.update("INSERT IGNORE INTO k_dict (dict_id, dict_type_id, dict_code, dict_name) VALUES ('MSG_NOTICE_course', 'MSG_NOTICE', 'notice_course', 'A course starts in {time} minutes')");
        String device = "device-" + run;
        // One class user has a device and one does not.
        String classID = trainingClass(6, user("pushed", device), user("nodevice", null));
        // more class users with devices than a page of users holds: each is reached
        for (int i = 0; i < 10; i++) {
            // Ten more users get a device ID equal to their own user ID. With the first user's
            // device, that makes eleven devices in the class.
            jdbc.update("INSERT INTO el_user (user_id, name, is_enable, news_ids) VALUES (?, ?, 1, ?)", "more" + i + "-" + run, "more", "more" + i + "-" + run);
            jdbc.update("INSERT INTO k_class_user (class_user_id, class_id, user_id, class_user_state) VALUES (?, ?, ?, 1)",
                    UUID.randomUUID().toString(), classID, "more" + i + "-" + run);
        }
        String insert = "INSERT INTO k_course_arrangement (class_course_id, class_id, type, training_date, start_time, end_time)"
                + " VALUES (?, ?, 'course', CURDATE(), ?, '23:59')";
        // Starts in five minutes, inside the two-hour window.
        jdbc.update(insert, "soon-" + run, classID, time(5));
        // Starts in 150 minutes, outside the window, so it is not pushed on this run.
        jdbc.update(insert, "later-" + run, classID, time(150));

        newsPushSync.autoSendNews();
        List<Map<String, Object>> pushed = pushedTo(device);
        // One push names the device: the arrangement starting soon.
        assertEquals(1, pushed.size());
        assertEquals("Class reminder", pushed.get(0).get("title"));
        // the start time is written to the minute: 4 or 5 minutes are left, by the second it runs at
        assertTrue(String.valueOf(pushed.get(0).get("content")).matches("A course starts in [45] minutes"));
        // The push parameters carry the class, not the arrangement.
        assertEquals(classID, ((Map<?, ?>) pushed.get(0).get("param")).get("classId"));
        // All eleven devices go in one push; the user without a device adds none.
        assertEquals(11, String.valueOf(pushed.get(0).get("newsIds")).split(",").length);
        // msg_tag is set to 1 on the arrangement that was pushed.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT msg_tag FROM k_course_arrangement WHERE class_course_id = ?",
                Integer.class, "soon-" + run));

        // an arrangement is pushed once
        newsPushSync.autoSendNews();
        // A second scheduled run adds no push for the same arrangement.
        assertEquals(1, pushedTo(device).size());
    }
}
