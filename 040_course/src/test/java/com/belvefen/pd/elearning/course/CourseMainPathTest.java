/*
 * Drives the course module through its HTTP endpoints and message exchanges in the order a course
 * is lived: a file upload, a courseware on that file, a course with a chapter, publishing,
 * enrolment, a learning flow, then learning and exam events whose effects are polled for. Each
 * test tags its names with an 8-character run string cut from a random UUID, so searches by name
 * find only that run's rows in a database shared across runs. Asynchronous consumers are awaited
 * by polling every 200 ms, at most 50 times, so about ten seconds. The shared learner row is
 * seeded before each test, and addCourse, learn and waitForProgress are shared between the tests.
 */
package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import com.belvefen.kcloud.core.message.MessageSender;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

/**
 * A course from end to end: its courseware file stored by the file service, the course with a
 * chapter on that courseware, published, a learner who enrols and learns (learning flows received
 * on learningFlowEventQueue), the learner's hours and progress, the learner's course list and the
 * course statistics.
 */
public class CourseMainPathTest extends CourseProgramTest {

    /**
     * Publishes the JSON events that the learning-flow and examinee-exam consumers under test
     * receive; the payload goes as a String already serialised by a fresh ObjectMapper.
     */
    @Autowired
    private MessageSender sender;

    /**
     * Used here only to seed the learner row in ds_user.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /** The learner as the statistics folder (014) knows users: its learning-hour receiver reads them. */
    @Before
    public void addLearner() {
        // The count check adds the learner at most once: the row outlives each test and run, so
        // without it every test would insert USER_ID again.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM ds_user WHERE user_id = ?", Integer.class, USER_ID) == 0) {
            // A fresh UUID fills data_user_id, while user_id is the same USER_ID that the learning
            // and exam events below carry.
            jdbc.update("INSERT INTO ds_user (data_user_id, user_id, name, dept_id, position_class, is_enable) VALUES (?, ?, ?, 'dept-1', 'P1', 1)",
                    UUID.randomUUID().toString(), USER_ID, USER_NAME);
        }
    }

    @Test
    public void courseIsBuiltPublishedLearntAndCounted() throws Exception {
        // The first 8 characters of a random UUID; it ends the file, courseware, course and
        // teacher names, which keeps the statistics search on "course-" + run to this run's
        // course.
        String run = UUID.randomUUID().toString().substring(0, 8);

        // the courseware's file through the file service, then the courseware of 100 seconds
        JsonNode file = call(fileUpload("/workbench/file")
                .file(new MockMultipartFile("file", "lesson-" + run + ".mp4", "video/mp4", ("video " + run).getBytes())));
        // The file service's ID is reused as both the courseware's vodCoursewareID and its
        // sourceLocation, so the chapter, the flow and the events all name the courseware by the
        // file's ID.
        String fileID = file.path("data").path("fileID").asText();
        // The assertion pins the file ID to exactly 32 characters.
        assertEquals(32, fileID.length());
        // coursewareDuration is 100 seconds; this is the cap the later learning events run into.
        ok(call(put("/workbench/courseware").param("vodCoursewareID", fileID).param("coursewareName", "lesson-" + run)
                .param("coursewareType", "4").param("coursewareDuration", "100").param("sourceLocation", fileID)));

        // the course, a chapter on the courseware, published
        String courseID = addCourse(run, 1);
        // Chapters the courseware into the course, again with duration 100, which is what the
        // stored courseDuration is checked against.
        ok(call(post("/workbench/courseChapter/addChapterCourseware").param("courseID", courseID).param("chapterName", "chapter 1")
                .param("coursewareID", fileID).param("coursewareDuration", "100").param("coursewareType", "4")));
        // State 5 is the published state that the base class's audit model reaches from state 1 on
        // publish; without that model the state change could not be made.
        ok(call(put("/workbench/course/editpublish").param("courseIDs", courseID).param("state", "5")));
        // Read back from the workbench rather than trusted from the publish reply, so the checks
        // see what was stored.
        JsonNode stored = call(get("/workbench/course/" + courseID)).path("data");
        assertEquals(5, stored.path("state").asInt());
        assertEquals(100, stored.path("courseDuration").asLong());

        // the learner enrols and starts learning: the flow adds the courseware's learning detail
        ok(call(post("/portal/usercourse/addUserCourse").param("courseID", courseID).param("sourceID", "")));
        // Starting a flow returns the userLearningFlowID that every later learning event must
        // carry so the consumer can match it.
        JsonNode flow = call(post("/portal/userLearningFlow").param("courseID", courseID).param("coursewareID", fileID)
                .param("terminal", "1").param("sessionID", run));
        ok(flow);
        // asLong gives 0 if the field is missing, and the events would then carry 0.
        long flowID = flow.path("data").path("userLearningFlowID").asLong();

        // two flows of 30 and 90 seconds arrive on learningFlowEventQueue: 100 seconds at most count
        learn(flowID, courseID, fileID, 30);
        // Waiting for 0.3 (30 of 100 seconds) before sending the second event checks the first on
        // its own and keeps the two events from being applied out of order.
        waitForProgress(courseID, 0.3);
        learn(flowID, courseID, fileID, 90);
        // 30 + 90 = 120 seconds is capped at the courseware's 100, so progress is 100 / 100 = 1.0
        // and learningDuration is 100, not 120.
        JsonNode mine = waitForProgress(courseID, 1.0);
        assertEquals(100, mine.path("learningDuration").asLong());

        // Searched by the run's unique course name, so exactly this course is expected.
        JsonNode statistics = call(get("/workbench/statistic/courseStatics").param("searchCourseName", "course-" + run));
        // Takes the first row; an empty data array makes get(0) null and the next line fails with
        // a NullPointerException.
        JsonNode row = statistics.path("data").get(0);
        assertEquals(courseID, row.path("courseID").asText());
        assertEquals(1, row.path("userNum").asInt());
        // One pass: the course needs 1 target with durationPercent 100, and it is met once all 100
        // of 100 seconds are learnt.
        assertEquals(1, row.path("passNum").asInt());
        assertEquals(100, row.path("learningDuration").asLong());
        // The teacher name is the one addCourse put in courseTeachers[0].
        assertEquals("Teacher " + run, row.path("teacherName").asText());
    }

    @Test
    public void courseAssessmentIsStoredAndPassesOnEnoughTargets() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        // A course needing 2 targets, so one target is not enough to pass.
        String courseID = addCourse(run, 2);
        // The raw body is parsed here because the assessment sits at the top level under
        // courseAssessment, not under data.
        String assessment = mvc.perform(gateway(get("/workbench/courseAssessement/getCourseAssessement").param("courseID", courseID)))
                .andReturn().getResponse().getContentAsString();
        JsonNode stored = new ObjectMapper().readTree(assessment).path("courseAssessment");
        // Both stored values come straight from addCourse's passConditionNum (2) and
        // durationPercent (100).
        assertEquals(2, stored.path("passConditionNum").asInt());
        assertEquals(100, stored.path("durationPercent").asInt());
        // With passConditionNum 2, a passNum of 1 gives the body "false" and 2 gives "true": the
        // check passes once passNum reaches the course's condition count.
        assertEquals("false", passes(courseID, 1));
        assertEquals("true", passes(courseID, 2));
    }

    /**
     * Returns the response body as plain text, "true" or "false", with no JSON envelope.
     */
    private String passes(String courseID, int passNum) throws Exception {
        return mvc.perform(gateway(get("/workbench/courseAssessement/checkCoursePass").param("courseID", courseID)
                .param("passNum", String.valueOf(passNum)))).andReturn().getResponse().getContentAsString();
    }

    /** A course that passes on that many of its targets (learnt, exam passed). */
    private String addCourse(String run, int passConditionNum) throws Exception {
        // courseType, durationPercent 100 and examPass 0 are fixed; only passConditionNum varies
        // between the callers, which pass 1 or 2.
        JsonNode course = call(post("/workbench/course").param("courseName", "course-" + run).param("categoryID", "cat-" + run)
                .param("courseType", "1").param("courseYear", "2026").param("courseTeachers[0].teacherID", "t-" + run)
                .param("courseTeachers[0].teacherName", "Teacher " + run).param("durationPercent", "100").param("examPass", "0")
                .param("passConditionNum", String.valueOf(passConditionNum)));
        ok(course);
        // The courseID from the reply's data is what all later calls use to address the course.
        return course.path("data").path("courseID").asText();
    }

    /**
     * An examinee's passed exam, published on examineeExamEventExchange, marks the exam target of
     * the learner's course, which then passes on its one target.
     */
    @Test
    public void passedExamOfTheCoursePassesTheCourse() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String courseID = addCourse(run, 1);
        String examID = "exam-" + run;
        // Links the exam to the course, so an exam event naming examID can find the course through
        // it.
        ok(call(post("/workbench/course/addCourseExam").param("courseID", courseID).param("examID", examID)));
        // The learner must be enrolled before the event arrives, or there is no entry of the
        // learner's course for the exam to mark.
        ok(call(post("/portal/usercourse/addUserCourse").param("courseID", courseID).param("sourceID", "")));

        // The exam record the consumer reads: examID links it to the course, userID to the
        // enrolment, and isPass is 1.
        Map<String, Object> exam = new HashMap<>();
        exam.put("examID", examID);
        exam.put("userID", USER_ID);
        exam.put("examType", 4);
        exam.put("isPass", 1);
        // The envelope carries a subject and an operation, with the record under data.
        Map<String, Object> event = new HashMap<>();
        event.put("subject", "examineeExam");
        event.put("operation", "update");
        event.put("data", exam);
        // Sent with an empty routing key, as the learning events are.
        sender.convertAndSend("examineeExamEventExchange", "", new ObjectMapper().writeValueAsString(event));

        JsonNode entry = null;
        // Polls until passState is 1, at most 50 times, 200 ms apart; the body always runs at
        // least once, so entry is a node after the loop.
        for (int i = 0; i < 50 && (entry == null || entry.path("passState").asInt() != 1); i++) {
            Thread.sleep(200);
            entry = call(get("/portal/usercourse/getUserCourseInfo").param("searchUserID", USER_ID).param("searchCourseID", courseID))
                    .path("data");
        }
        // The last entry read is the failure message, which shows what the consumer had stored.
        assertEquals(String.valueOf(entry), 1, entry.path("passState").asInt());
        // Removes the course-exam link by examID; this runs only if the assertion above held.
        ok(call(delete("/workbench/course/deleteCourseExam").param("examID", examID)));
    }

    /** The play information of a courseware names its file in the file service and where the file is served. */
    @Test
    public void playInfoGivesTheCoursewaresFile() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        // Same upload as the main path: the file's ID becomes the courseware's ID.
        String fileID = call(fileUpload("/workbench/file").file(new MockMultipartFile("file", "play-" + run + ".mp4", "video/mp4",
                ("video " + run).getBytes()))).path("data").path("fileID").asText();
        ok(call(put("/workbench/courseware").param("vodCoursewareID", fileID).param("coursewareName", "play-" + run)
                .param("coursewareType", "4").param("coursewareDuration", "10").param("sourceLocation", fileID)));
        // No course is created: the courseID given matches none, and the reply is still expected
        // to name the courseware's file.
        JsonNode play = call(get("/portal/usercourse/getPlayInfo").param("coursewareID", fileID).param("courseID", "course-" + run)).path("data");
        assertEquals(fileID, play.path("fileID").asText());
        assertEquals("play-" + run, play.path("coursewareName").asText());
        // mediaPrefix must end with the reply's path followed by "/"; the message shows the prefix
        // if it does not.
        assertTrue(play.path("mediaPrefix").asText(), play.path("mediaPrefix").asText().endsWith(play.path("path").asText() + "/"));
    }

    /**
     * Builds one learning-flow event for USER_ID; playEndTime and currentLearnTime are both the
     * given seconds, and exitTimestamp is the current time.
     */
    private void learn(long flowID, String courseID, String coursewareID, long seconds) throws Exception {
        Map<String, Object> model = new HashMap<>();
        model.put("userLearningFlowID", flowID);
        model.put("courseID", courseID);
        model.put("coursewareID", coursewareID);
        model.put("userID", USER_ID);
        model.put("sourceType", 1);
        model.put("terminal", 1);
        model.put("exitTimestamp", System.currentTimeMillis());
        model.put("playEndTime", seconds);
        model.put("currentLearnTime", seconds);
        // Sent to learningFlowEventExchange with an empty routing key; the consumer reads it off
        // learningFlowEventQueue.
        sender.convertAndSend("learningFlowEventExchange", "", new ObjectMapper().writeValueAsString(model));
    }

    /** The learner's entry of the course in the learner's course list, once it shows the progress. */
    private JsonNode waitForProgress(String courseID, double progress) throws Exception {
        // Holds the last matching entry read, so the failure message shows the latest progress
        // seen.
        JsonNode entry = null;
        for (int i = 0; i < 50; i++) {
            // The list is filtered by searchCourseID, and each row's courseID is still compared,
            // so only this course's entry is taken.
            for (JsonNode c : call(get("/portal/usercourse/listMyCourse").param("searchCourseID", courseID)).path("data")) {
                if (courseID.equals(c.path("courseID").asText())) {
                    entry = c;
                }
            }
            // A tolerance of 0.001 absorbs floating-point error; a progress of 0.3 is reached when
            // 30 of 100 seconds count.
            if (entry != null && Math.abs(entry.path("learningProgress").asDouble() - progress) < 0.001) {
                return entry;
            }
            Thread.sleep(200);
        }
        // After 50 tries (about ten seconds) the test fails with the expected progress and the
        // last entry seen, null if the course never appeared.
        throw new AssertionError("progress " + progress + " not reached: " + entry);
    }
}
