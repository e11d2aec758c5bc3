/*
 * Drives the workbench and portal topic endpoints through call, after seeding courses and learner
 * rows through the services. Plain SQL via JdbcTemplate fills the columns that the seeding here
 * does not set through a service. The first test walks a topic through its life: it is created,
 * given a course, listed, published, refused a withdrawal of that course and deleted. The second
 * checks the sums the portal reports for a topic of two courses, of which the user has learnt part
 * of one. ok is the shared success check on each JSON reply.
 */
package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Course topics: a topic with a course, listed with its course count and published; a course in a
 * topic cannot be withdrawn.
 */
public class CourseTopicsTest extends ProgramTest {

    @Autowired
    private CourseService courseService;
    @Autowired
    private UserCourseService userCourseService;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Passes only when the reply's code field reads "2000". The whole reply becomes the failure
     * message, so a wrong code shows what came back.
     */
    private static void ok(JsonNode reply) {
        assertTrue(reply.toString(), "2000".equals(reply.path("code").asText()));
    }

    @Test
    public void topicHoldsItsCoursesWhichCannotBeWithdrawn() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        Course course = new Course();
        course.setCourseName("topic-course-" + run);
        courseService.saveCourse(course);
        // The course is published before it is linked, so the later withdrawal attempt starts from
        // state 5 and the final check can show that it stayed there.
        courseService.editPublishState(new String[] { course.getCourseID() }, 5);

        JsonNode topic = call(post("/workbench/topicscourse").param("topicsName", "topic-" + run).param("studyRequirement", "1")
                .param("isEnable", "1").param("publishStatus", "2"));
        ok(topic);
        // Every later topic call needs this id, taken from the create reply.
        String topicID = topic.path("data").path("topicsCourseID").asText();
        ok(call(post("/workbench/topicscourse/addTopicsCourseLink").param("ids", course.getCourseID()).param("topicsCourseID", topicID)));
        JsonNode ids = call(get("/workbench/topicscourse/getCourseIDs").param("topicsCourseID", topicID)).path("data");
        assertEquals(course.getCourseID(), ids.get(0).asText());

        JsonNode listed = call(get("/workbench/topicscourse").param("searchTopicsName", "topic-" + run)).path("data");
        assertEquals(1, listed.size());
        // courseNum is compared as text, "1", for the single linked course.
        assertEquals("1", listed.get(0).path("courseNum").asText());
        ok(call(get("/workbench/topicscourse/updatePublishStatus").param("ids", topicID).param("publishStatus", "1")));
        assertEquals(1, call(get("/workbench/topicscourse/" + topicID)).path("data").path("publishStatus").asInt());

        // Asking for state 3 on a course linked to a topic is refused: the reply carries the exact
        // message expected below, and the stored state stays 5.
        JsonNode withdraw = call(put("/workbench/course/editpublish").param("courseIDs", course.getCourseID()).param("state", "3"));
        assertEquals("已配置为专题课程，不能撤销发布", withdraw.path("message").asText());
        assertEquals(5, courseService.getCourse(course.getCourseID()).getState().intValue());
        ok(call(delete("/workbench/topicscourse").param("ids", topicID)));
    }

    @Test
    public void learnersHoursInATopicSumItsCourses() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String[] ids = new String[2];
        for (int i = 0; i < 2; i++) {
            Course course = new Course();
            course.setCourseName("topic-hours-" + i + "-" + run);
            // Durations of 1000 and 2000 with 1.5 learning hours each give the totals checked
            // below, 3000 and 3.0.
            course.setCourseDuration(1000L * (i + 1));
            course.setCourseLearningHour(1.5);
            courseService.saveCourse(course);
            ids[i] = course.getCourseID();
            // a course of the portal's topic lists has its category (a course without one fails there, as written)
            jdbc.update("INSERT INTO k_course_category (course_id, category_id) VALUES (?, ?)", ids[i], "cat-" + run);
        }
        // Only the first course is learnt, by USER_ID, with 500 of study time and a progress of
        // 0.5.
        UserCourse learnt = userCourseService.addUserCourse(ids[0], USER_ID, USER_NAME);
        userCourseService.updateUserCourseProgress(learnt.getUserCourseID(), 500L, 0.5);
        // The learnt hours are written straight into the table as 0.75, so the topic's
        // studyLearningHourNum can be checked against a known value.
        jdbc.update("UPDATE k_user_course SET learning_hour = 0.75 WHERE user_course_id = ?", learnt.getUserCourseID());
        JsonNode topic = call(post("/workbench/topicscourse").param("topicsName", "topic-hours-" + run).param("studyRequirement", "1")
                .param("isEnable", "1").param("publishStatus", "1"));
        String topicID = topic.path("data").path("topicsCourseID").asText();
        ok(call(post("/workbench/topicscourse/addTopicsCourseLink").param("ids", ids[0] + "," + ids[1]).param("topicsCourseID", topicID)));

        // Traced: courseDurationNum is 1000 + 2000 = 3000, studyTimeNum is the 500 of the one
        // learnt course, learningHourNum is 1.5 + 1.5 = 3.0, and studyLearningHourNum is the 0.75
        // set above.
        JsonNode hours = call(get("/portal/open/topicscourse/getTopicsUserHours").param("topicsCourseID", topicID)).path("data");
        assertEquals(3000, hours.path("courseDurationNum").asLong());
        assertEquals(500, hours.path("studyTimeNum").asLong());
        assertEquals(3.0, hours.path("learningHourNum").asDouble(), 0.0001);
        assertEquals(0.75, hours.path("studyLearningHourNum").asDouble(), 0.0001);

        // the portal's (and the phone's) list of published topics shows the same sums; the topic lists its courses
        ok(call(get("/workbench/topicscourse/updatePublishStatus").param("ids", topicID).param("publishStatus", "1")));
        JsonNode listed = call(get("/portal/open/topicscourse").param("searchTopicsName", "topic-hours-" + run)).path("data");
        assertEquals(1, listed.size());
        // The published list must repeat the user's sums from the hours call, 500 and 0.75, for
        // the single matching topic.
        assertEquals(500, listed.get(0).path("studyTimeNum").asLong());
        assertEquals(0.75, listed.get(0).path("studyLearningHourNum").asDouble(), 0.0001);
        JsonNode courses = call(get("/portal/open/topicscourse/listCourse").param("topicsCourseID", topicID)).path("data");
        assertEquals(2, courses.size());
        for (JsonNode listedCourse : courses) {
            boolean learning = ids[0].equals(listedCourse.path("courseID").asText());
            // The unlearnt course must carry learningProgress as JSON null: asText gives "null"
            // for a null node, while a missing field would give an empty string and fail.
            assertEquals(learning ? "0.5" : "null", listedCourse.path("learningProgress").asText());
            assertEquals(1.5, listedCourse.path("learningHour").asDouble(), 0.0001);
        }
    }
}
