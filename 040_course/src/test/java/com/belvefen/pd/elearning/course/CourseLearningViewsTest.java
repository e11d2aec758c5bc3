/*
 * Every test starts from the same learning, set up fresh by learnOffline before each one. The
 * setup creates a new user, a 100-second courseware and a course holding it, then sends a
 * 60-second offline flow as that learner. It then waits until the user course shows progress 0.6,
 * which is 60 of 100 seconds. The tests then read the figures derived from that flow, rebuild them
 * through the assistant endpoints, or push a flow through the message exchange and check that it
 * is kept and then replayed.
 */
package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.kcloud.core.message.MessageSender;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * A learner of its own (a user with an account) learns a course of one 100-second courseware
 * offline on the phone (/mobile/usercourse/updateBatchFlow); the views of that learning: the
 * learner's hours by terminal, the flow count, the learning details and the learn case look; the
 * assistant that rebuilds durations and progress; the replay of a flow that failed.
 */
public class CourseLearningViewsTest extends CourseProgramTest {

    /**
     * Shared for parsing replies in asLearner and for writing the flow message in
     * failedFlowIsKeptAndReplayed.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private MessageSender sender;

    /**
     * These IDs are set anew by learnOffline before each test, and the tests and helpers read
     * them.
     */
    private String run;
    private String login;
    private String userID;
    private String courseID;
    private String coursewareID;

    @Before
    public void learnOffline() throws Exception {
        run = UUID.randomUUID().toString().substring(0, 8);
        login = "learner-" + run;
        // The new user's ID is read from data.userId, spelled with a lower-case d in this reply.
        userID = call(post("/workbench/user").param("userName", login).param("name", "Learner " + run)).path("data").path("userId").asText();
        // the learner as the statistics folder (014) knows users: it sums the learnt seconds into the year's hours
        jdbc.update("INSERT INTO ds_user (data_user_id, user_id, name, dept_id, position_class, is_enable) VALUES (?, ?, ?, 'dept-1', 'P1', 1)",
                UUID.randomUUID().toString(), userID, "Learner " + run);
        // The courseware ID is a UUID without hyphens and is also used as its source location.
        coursewareID = UUID.randomUUID().toString().replace("-", "");
        // A type 4 courseware lasting 100 seconds. Every progress figure in this class is measured
        // against these 100 seconds.
        ok(call(put("/workbench/courseware").param("vodCoursewareID", coursewareID).param("coursewareName", "lesson-" + run)
                .param("coursewareType", "4").param("coursewareDuration", "100").param("sourceLocation", coursewareID)));
        // The course requires 100 percent of its duration and one pass condition, and has one
        // teacher.
        JsonNode course = call(post("/workbench/course").param("courseName", "views-" + run).param("categoryID", "cat-" + run)
                .param("durationPercent", "100").param("passConditionNum", "1").param("courseTeachers[0].teacherID", "t-" + run)
                .param("courseTeachers[0].teacherName", "Teacher " + run));
        courseID = course.path("data").path("courseID").asText();
        // The courseware becomes a chapter of the course, giving the course its 100 seconds.
        ok(call(post("/workbench/courseChapter/addChapterCourseware").param("courseID", courseID).param("chapterName", "lesson")
                .param("coursewareID", coursewareID).param("coursewareDuration", "100").param("coursewareType", "4")));

        long now = System.currentTimeMillis();
        // One offline record: access 60 seconds before now, exit now, played from 0 to 60. Source
        // type 1 and an empty source ID are sent with it.
        String offline = "{\"data\":[{\"courseID\":\"" + courseID + "\",\"coursewareID\":\"" + coursewareID + "\",\"sourceType\":1,"
                + "\"sourceID\":\"\",\"accessTimestamp\":" + (now - 60000) + ",\"exitTimestamp\":" + now + ",\"playEndTime\":60,\"playStartTime\":0}]}";
        // Sent with the learner's gateway headers, so the flow is recorded for this user.
        ok(asLearner(put("/mobile/usercourse/updateBatchFlow").param("offLinePara", offline)));
        // 60 of 100 seconds makes the expected progress 0.6.
        waitForProgress(0.6);
    }

    /** The request as the learner signed in at the gateway. */
    private JsonNode asLearner(MockHttpServletRequestBuilder request) throws Exception {
        // The name travels Base64-encoded from UTF-8 bytes, and the department is derived from the
        // run suffix.
        request.header("authService.USERID", userID).header("authService.LOGINID", login).header("authService.DEPARTID", "dept-" + run)
                .header("authService.USERNAME", Base64.getEncoder().encodeToString(("Learner " + run).getBytes(StandardCharsets.UTF_8)));
        return JSON.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    /**
     * Polls the first user course of this course and user up to 50 times, 200 ms apart (about 10
     * seconds in all). It returns the entry once progress is within 0.001 of the target, so 0.6005
     * passes for 0.6 and 0.602 does not. Otherwise it fails with the last entry read. An empty
     * list reads as progress 0.
     */
    private JsonNode waitForProgress(double progress) throws Exception {
        JsonNode entry = null;
        for (int i = 0; i < 50; i++) {
            entry = call(get("/workbench/usercourse").param("searchCourseID", courseID).param("searchUserID", userID)).path("data").path(0);
            if (Math.abs(entry.path("learningProgress").asDouble() - progress) < 0.001) {
                return entry;
            }
            Thread.sleep(200);
        }
        throw new AssertionError("progress " + progress + " not reached: " + entry);
    }

    @Test
    public void offlineLearningShowsInHoursFlowsDetailsAndLearnCase() throws Exception {
        // the course is not passed yet (60 of 100 seconds), and still its seconds reach the year's learning hours
        String learnt60 = "SELECT COUNT(*) FROM ds_learning_hour WHERE user_id = ? AND business_id = ? AND learning_duration = 60";
        // Polls the same way, up to 50 times at 200 ms, for a 60-second learning hour row of this
        // user and course.
        for (int i = 0; i < 50 && jdbc.queryForObject(learnt60, Integer.class, userID, courseID) == 0; i++) {
            Thread.sleep(200);
        }
        // Exactly one such row must exist once polling ends.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject(learnt60, Integer.class, userID, courseID));

        // The learner's hours are keyed by terminal: the 60 seconds sent from the phone show under
        // "2", and "1" stays 0.
        JsonNode hours = asLearner(get("/portal/userLearningHour/getUserLearnHour")).path("data");
        assertEquals(0, hours.path("1").asLong());
        assertEquals(60, hours.path("2").asLong());

        long now = System.currentTimeMillis();
        // Within the last hour, the flows for this login number exactly one, carrying both the
        // user ID and the login ID.
        JsonNode flows = call(get("/portal/open/userLearningFlow").param("loginIDs", login)
                .param("startTimeStamp", String.valueOf(now - 3600000)).param("endTimeStamp", String.valueOf(now))).path("data");
        assertEquals(1, flows.size());
        assertEquals(userID, flows.get(0).path("userID").asText());
        assertEquals(login, flows.get(0).path("loginID").asText());

        // The first page of learning details, searched by login name, counts one learner with one
        // course.
        JsonNode details = call(get("/portal/userlearningdetail/usercourse").param("queryLoginName", login)
                .param("pageSize", "10").param("currentPage", "1"));
        assertEquals(1, details.path("count").asInt());
        assertEquals(login, details.path("data").get(0).path("loginName").asText());
        assertEquals(1, details.path("data").get(0).path("courseNum").asInt());

        // The learner's courses of the year list this course, with progress 0.6 under
        // pcUserCourse.
        JsonNode year = asLearner(get("/workbench/usercourse/listCourseByYearAndUserID").param("searchUserID", userID)).path("data");
        assertEquals(1, year.size());
        assertEquals("views-" + run, year.get(0).path("course").path("courseName").asText());
        assertEquals(0.6, year.get(0).path("pcUserCourse").path("learningProgress").asDouble(), 0.001);

        // The learn case view, searched by login, shows one learner with one course.
        JsonNode look = call(get("/workbench/learnCaseLook/byUser").param("searchUserNameLike", login)).path("data");
        assertEquals(1, look.size());
        assertEquals(1, look.get(0).path("courseNum").asInt());
    }

    @Test
    public void assistantRebuildsCourseDurationAndProgressFromFlows() throws Exception {
        // The stored course duration and the learners' progress are first set to wrong values (7
        // and 0), so the rebuild has something to repair.
        jdbc.update("UPDATE k_course SET course_duration = 7 WHERE course_id = ?", courseID);
        jdbc.update("UPDATE k_user_course SET learning_progress = 0 WHERE course_id = ?", courseID);
        // Rebuilding takes the course duration back to 100, the length of its single courseware.
        ok(call(get("/workbench/assistant/fixCourseLearningDuration").param("courseIDs", courseID)));
        assertEquals(100, call(get("/workbench/course/" + courseID)).path("data").path("courseDuration").asLong());
        // Rebuilding this user's progress must bring it back to the 0.6 that the 60 learnt seconds
        // give.
        ok(call(get("/workbench/assistant/fixUserLearningProcess").param("userID", userID).param("courseIDs", courseID)));
        waitForProgress(0.6);
    }

    /** A flow whose user course is not found is kept aside by the receiver, and replayed once it is. */
    @Test
    public void failedFlowIsKeptAndReplayed() throws Exception {
        // The highest flow ID of this user is the flow recorded during setup.
        Long flowID = jdbc.queryForObject("SELECT MAX(user_learning_flow_id) FROM k_user_learning_flow WHERE user_id = ?", Long.class, userID);
        Map<String, Object> flow = new HashMap<>();
        flow.put("userLearningFlowID", flowID);
        flow.put("courseID", courseID);
        flow.put("coursewareID", coursewareID);
        flow.put("userID", userID);
        flow.put("sourceType", 2);
        // Source type 2 with a class ID made only for this run, so that no user course matches it.
        flow.put("sourceID", "no-class-" + run);
        flow.put("terminal", 2);
        flow.put("currentLearnTime", 20);
        // The message goes to learningFlowEventExchange with an empty routing key, as the JSON of
        // the map above.
        sender.convertAndSend("learningFlowEventExchange", "", JSON.writeValueAsString(flow));
        // Polls up to 50 times at 200 ms until this user's flow appears in the temp table, then
        // expects exactly one row.
        String kept = "SELECT COUNT(*) FROM k_user_learning_flow_temp WHERE user_id = ?";
        for (int i = 0; i < 50 && jdbc.queryForObject(kept, Integer.class, userID) == 0; i++) {
            Thread.sleep(200);
        }
        assertEquals(Integer.valueOf(1), jdbc.queryForObject(kept, Integer.class, userID));

        // replayed (by the user -1 only) from the stored flow: its 20 seconds count
        JsonNode replayed = JSON.readTree(mvc.perform(get("/workbench/course/handlelearningflow").param("searchUserID", userID)
                .header("authService.USERID", "-1")).andReturn().getResponse().getContentAsString());
        ok(replayed);
        // After the replay the temp table holds no flow for this user.
        assertEquals(Integer.valueOf(0), jdbc.queryForObject(kept, Integer.class, userID));
        // The setup's 60 seconds plus the replayed 20 make 80 of 100, hence progress 0.8 and
        // learningDuration 80.
        assertEquals(80, waitForProgress(0.8).path("learningDuration").asLong());
    }
}
