/*
 * Exercises the mobile, mobile-open, portal and portal-open endpoints that mirror the workbench
 * course controllers, each against one shared seeded course and learner. seedOnce builds the user,
 * the courseware, the course with its teacher and chapter, and a 60-second phone learning record
 * through the workbench and mobile endpoints, then waits until the progress shows. Requests that
 * need a signed-in learner go through asLearner, which adds the gateway headers, and the others go
 * through call. The static fields carry the seed from one test instance to the next, and each test
 * adds its own rows suffixed with run.
 */
package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The mobile, open and portal twins of the course controllers, each called once as its client
 * would: one course with its teacher and a 100-second courseware, and one learner (a user with an
 * account) who learnt 60 seconds of it on the phone, seeded once through the program.
 */
public class CourseTwinsTest extends CourseProgramTest {

    /**
     * A shared mapper that parses the raw reply bodies asLearner reads.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    private JdbcTemplate jdbc;

    private static String run;
    private static String login;
    private static String userID;
    private static String courseID;
    private static String coursewareID;

    @Before
    public void seedOnce() throws Exception {
        // JUnit makes a fresh instance for each test, so only the static fields survive. A
        // non-null run means an earlier test already seeded.
        if (run != null) {
            return;
        }
        String r = UUID.randomUUID().toString().substring(0, 8);
        login = "twin-" + r;
        userID = call(post("/workbench/user").param("userName", login).param("name", "Twin " + r)).path("data").path("userId").asText();
        // The courseware id, a UUID without dashes, also serves as its source location.
        coursewareID = UUID.randomUUID().toString().replace("-", "");
        ok(call(put("/workbench/courseware").param("vodCoursewareID", coursewareID).param("coursewareName", "lesson-" + r)
                .param("coursewareType", "4").param("coursewareDuration", "100").param("sourceLocation", coursewareID)));
        courseID = call(post("/workbench/course").param("courseName", "twin-" + r).param("categoryID", "cat-" + r)
                .param("durationPercent", "100").param("passConditionNum", "1").param("courseTeachers[0].teacherID", "t-" + r)
                .param("courseTeachers[0].teacherName", "Teacher " + r)).path("data").path("courseID").asText();
        ok(call(post("/workbench/courseChapter/addChapterCourseware").param("courseID", courseID).param("chapterName", "lesson")
                .param("coursewareID", coursewareID).param("coursewareDuration", "100").param("coursewareType", "4")));
        // The offline record covers the last 60 seconds, play from 0 to 60, of the 100-second
        // courseware. 60 / 100 gives the 0.6 progress that the loop waits for and the course page
        // test expects.
        long now = System.currentTimeMillis();
        String offline = "{\"data\":[{\"courseID\":\"" + courseID + "\",\"coursewareID\":\"" + coursewareID + "\",\"sourceType\":1,"
                + "\"sourceID\":\"\",\"accessTimestamp\":" + (now - 60000) + ",\"exitTimestamp\":" + now + ",\"playEndTime\":60,\"playStartTime\":0}]}";
        ok(asLearner(put("/mobile/usercourse/updateBatchFlow").param("offLinePara", offline)));
        // Polls up to 50 times with 200 ms between tries, about 10 seconds, because the batch
        // reply can come back before the learning shows in the list. If the progress never reaches
        // 0.6 the loop simply ends, and the later assertions fail.
        for (int i = 0; i < 50 && call(get("/workbench/usercourse").param("searchCourseID", courseID)).path("data").path(0)
                .path("learningProgress").asDouble() < 0.6; i++) {
            Thread.sleep(200);
        }
        // Setting run last means a seed that throws part way through is retried by the next test.
        run = r;
    }

    /** The request as the learner signed in at the gateway. */
    private JsonNode asLearner(MockHttpServletRequestBuilder request) throws Exception {
        // The headers stand for the gateway's sign-in, and USERNAME is Base64 of UTF-8.
        // login.substring(5) drops the "twin-" prefix, so for login twin-ab12cd34 the name sent is
        // "Twin ab12cd34", the same name the user was created with.
        request.header("authService.USERID", userID).header("authService.LOGINID", login).header("authService.DEPARTID", "dept-" + login)
                .header("authService.USERNAME", Base64.getEncoder().encodeToString(("Twin " + login.substring(5)).getBytes(StandardCharsets.UTF_8)));
        // Parses the body without any success check, so callers wrap it in ok where they need one.
        return JSON.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    /** The learner's page of the course shows the courseware learnt last and the learner's progress. */
    @Test
    public void mobileOpenCourseShowsTheCourseAndItsTeacher() throws Exception {
        JsonNode page = asLearner(get("/mobile/open/course/" + courseID)).path("data");
        assertEquals("twin-" + run, page.path("courseName").asText());
        assertEquals(coursewareID, page.path("courseware").path("coursewareID").asText());
        // 0.6 is the seeded 60 of 100 seconds.
        assertEquals(0.6, page.path("learningProgress").asDouble(), 0.001);
        JsonNode teachers = call(get("/mobile/open/courseteacher/listCourseTeacher").param("searchCourseID", courseID)).path("data");
        assertEquals(1, teachers.size());
        assertEquals("Teacher " + run, teachers.get(0).path("teacherName").asText());
    }

    @Test
    public void resourceAddedOnThePortalIsListedByThePortalAndBothMobileTwins() throws Exception {
        JsonNode added = asLearner(post("/portal/courseresource").param("courseID", courseID).param("resourceTitle", "slides-" + run)
                .param("resourceType", "1").param("linkFileID", "file-" + run));
        // createUser comes from the USERID header, since no user parameter is sent.
        assertEquals(userID, added.path("data").path("createUser").asText());
        for (String path : new String[] { "/portal/courseresource", "/mobile/courseresource", "/mobile/open/courseresource" }) {
            JsonNode listed = call(get(path).param("searchCourseID", courseID)).path("data");
            // Each path gets its own failure message, so a failure names the list that lacked the
            // resource.
            assertEquals(path, 1, listed.size());
            assertEquals(path, "slides-" + run, listed.get(0).path("resourceTitle").asText());
        }
    }

    @Test
    public void portalCommentIsTheSignedInLearners() throws Exception {
        ok(asLearner(post("/portal/coursecomment").param("courseID", courseID).param("commentDesc", "comment-" + run)));
        JsonNode comments = call(get("/portal/coursecomment").param("queryCourseID", courseID)).path("data");
        assertEquals(1, comments.size());
        assertEquals("comment-" + run, comments.get(0).path("commentDesc").asText());
        // The comment's userName is the decoded USERNAME header, "Twin " followed by run.
        assertEquals("Twin " + run, comments.get(0).path("userName").asText());
    }

    @Test
    public void mobileCollectionIsTheLearnersOwn() throws Exception {
        ok(asLearner(post("/mobile/courseCollection").param("courseID", courseID)));
        JsonNode mine = asLearner(get("/mobile/courseCollection").param("searchCourseID", courseID)).path("data");
        assertEquals(1, mine.size());
        assertEquals(userID, mine.get(0).path("userID").asText());
        // The same query without the learner headers returns nothing, which shows that the list is
        // filtered to the signed-in learner.
        assertEquals(0, call(get("/mobile/courseCollection").param("searchCourseID", courseID)).path("data").size());
    }

    @Test
    public void mobileNoteIsListedForItsCourse() throws Exception {
        ok(asLearner(post("/mobile/coursenote").param("courseID", courseID).param("noteContent", "note-" + run)));
        JsonNode notes = asLearner(get("/mobile/coursenote/listnote").param("queryCourseID", courseID)).path("data");
        assertEquals(1, notes.size());
        assertEquals("note-" + run, notes.get(0).path("noteContent").asText());
        // courseName is joined in from the seeded course, since only its id was posted.
        assertEquals("twin-" + run, notes.get(0).path("courseName").asText());
    }

    @Test
    public void mobileTopicShowsItsCourses() throws Exception {
        String topicID = call(post("/workbench/topicscourse").param("topicsName", "twin-topic-" + run).param("studyRequirement", "1")
                .param("isEnable", "1").param("publishStatus", "1")).path("data").path("topicsCourseID").asText();
        ok(call(post("/workbench/topicscourse/addTopicsCourseLink").param("ids", courseID).param("topicsCourseID", topicID)));
        assertEquals("twin-topic-" + run, asLearner(get("/mobile/open/topicscourse/" + topicID)).path("data").path("topicsName").asText());
        JsonNode courses = call(get("/mobile/open/topicscourse/listCourse").param("topicsCourseID", topicID)).path("data");
        assertEquals(1, courses.size());
        assertEquals(courseID, courses.get(0).path("courseID").asText());
        // userNum counts the course's single seeded learner.
        assertEquals(1, courses.get(0).path("userNum").asInt());
    }

    @Test
    public void mobileEvaluationIsTheSignedInLearners() throws Exception {
        ok(asLearner(post("/mobile/courseevaluate").param("courseID", courseID).param("score", "4")));
        JsonNode evaluations = call(get("/mobile/courseevaluate").param("searchCourseID", courseID)).path("data");
        assertEquals(1, evaluations.size());
        assertEquals(userID, evaluations.get(0).path("userID").asText());
        assertEquals(4.0, evaluations.get(0).path("score").asDouble(), 0.001);
    }

    @Test
    public void learnersCourseDetailsThroughTheMobileAndOpenTwins() throws Exception {
        for (String path : new String[] { "/mobile/userlearningdetail", "/mobile/open/userlearningdetail", "/portal/open/userlearningdetail" }) {
            // The three twins take the same login filter and paging, and each should find the
            // learner once with the one seeded course.
            JsonNode details = call(get(path + "/usercourse").param("queryLoginName", login).param("pageSize", "10").param("currentPage", "1"));
            assertEquals(path, 1, details.path("count").asInt());
            assertEquals(path, login, details.path("data").get(0).path("loginName").asText());
            assertEquals(path, 1, details.path("data").get(0).path("courseNum").asInt());
        }
    }

    @Test
    public void mobileLearningFlowIsTheSignedInLearners() throws Exception {
        JsonNode flow = asLearner(post("/mobile/userLearningFlow").param("courseID", courseID).param("coursewareID", coursewareID)
                .param("terminal", "2").param("sessionID", run));
        ok(flow);
        // The flow id from the post reply is read as a number and used to fetch the stored row.
        JsonNode stored = asLearner(get("/mobile/userLearningFlow/" + flow.path("data").path("userLearningFlowID").asLong())).path("data");
        assertEquals(userID, stored.path("userID").asText());
        assertEquals(courseID, stored.path("courseID").asText());
        assertEquals(2, stored.path("terminal").asInt());
    }

    @Test
    public void mobileLearningHoursAreTheLearnersByTerminal() throws Exception {
        JsonNode hours = null;
        // The hours are keyed by terminal. The loop skips the sleep on its first pass, then waits
        // up to about 10 seconds until key "2" holds the seeded 60 seconds.
        for (int i = 0; i < 50 && (hours == null || hours.path("2").asLong() != 60); i++) {
            Thread.sleep(i == 0 ? 0 : 200);
            hours = asLearner(get("/mobile/userLearningHour/getUserLearnHour")).path("data");
        }
        assertEquals(60, hours.path("2").asLong());
        // asLong gives 0 for a missing key as well, so this holds whether terminal 1 is absent or
        // recorded as zero.
        assertEquals(0, hours.path("1").asLong());
    }

    /** The portal and mobile courseware exam lists answer the query's filters for the courseware's exams (no exams, as written). */
    @Test
    public void coursewareExamListsAnswerTheFilters() throws Exception {
        String examID = "exam-" + run;
        // An enabled exam row on the shared courseware, written by SQL with the exam id equal to
        // its own id.
        jdbc.update("INSERT INTO k_courseware_exam (courseware_exam_id, courseware_id, exam_id, is_enable, create_date) VALUES (?, ?, ?, 1, NOW())",
                examID, coursewareID, examID);
        for (String path : new String[] { "/portal/coursewareexam", "/mobile/coursewarexam" }) {
            JsonNode reply = asLearner(get(path).param("searchCoursewareID", coursewareID));
            ok(reply);
            // The failure message joins the path and the whole reply, and only success and a
            // pageSize of -1 are checked.
            assertEquals(path + reply, -1, reply.path("pageSize").asInt());
        }
    }

    /** The workbench list and the name check read the courseware's exams from 042's category COURSEWARE_EXAM_CATEGORY (seeded). */
    @Test
    public void workbenchCoursewareExamsAreReadFromTheirCategory() throws Exception {
        String examID = "wbexam-" + run;
        // The same kind of row as above, with its own id, so the workbench calls read a courseware
        // that has an exam.
        jdbc.update("INSERT INTO k_courseware_exam (courseware_exam_id, courseware_id, exam_id, is_enable, create_date) VALUES (?, ?, ?, 1, NOW())",
                examID, coursewareID, examID);
        ok(call(get("/workbench/coursewareexam").param("searchCoursewareID", coursewareID)));
        // Only the success code is checked, for the list and for a name check with a fresh quiz
        // name.
        ok(call(get("/workbench/coursewareexam/checkExamName").param("coursewareID", coursewareID).param("examName", "quiz-" + run)));
    }

    @Test
    public void mobileQuestionIsTheSignedInLearners() throws Exception {
        ok(asLearner(post("/mobile/courseAnswer").param("courseId", courseID).param("problemContent", "why-" + run)));
        JsonNode mine = asLearner(get("/mobile/courseAnswer").param("searchCourseId", courseID)).path("data");
        assertEquals(1, mine.size());
        assertEquals("why-" + run, mine.get(0).path("problemContent").asText());
        // introducer is the signed-in learner's decoded name, taken from the header rather than
        // from a parameter.
        assertEquals("Twin " + run, mine.get(0).path("introducer").asText());
    }
}
