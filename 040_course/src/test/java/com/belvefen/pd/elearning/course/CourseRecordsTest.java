package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.course.transitionHourRule.service.TransitionHourRuleService;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Random;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The learning-hour rule of a year, learners' questions and the teacher's answers (017), and the
 * learning statistics of a course (017) and a learner's course details, through their controllers.
 */
public class CourseRecordsTest extends ProgramTest {

    @Autowired
    private TransitionHourRuleService transitionHourRuleService;
    @Autowired
    private CourseService courseService;
    @Autowired
    private UserCourseService userCourseService;

    private static void ok(JsonNode reply) {
        assertTrue(reply.toString(), "2000".equals(reply.path("code").asText()));
    }

    @Test
    public void hourRuleOfAYearConvertsSecondsAndIsSetOnce() throws Exception {
        String year = String.valueOf(2200 + new Random().nextInt(7000));
        assertEquals(1.0, transitionHourRuleService.transitionHour(3600, year), 0.0001);
        ok(call(post("/workbench/courseconfig").param("year", year).param("hourRule", "1800")));
        assertEquals(2.0, transitionHourRuleService.transitionHour(3600, year), 0.0001);
        JsonNode again = call(post("/workbench/courseconfig").param("year", year).param("hourRule", "900"));
        assertEquals("5000", again.path("code").asText());
        assertEquals(year + "年，配置已存在", again.path("message").asText());
    }

    @Test
    public void questionIsAskedAndAnswered() throws Exception {
        String courseID = "course-" + UUID.randomUUID();
        JsonNode asked = call(post("/portal/courseAnswer").param("courseId", courseID).param("problemContent", "how long?"));
        ok(asked);
        String answerID = asked.path("data").path("answerId").asText();
        ok(call(put("/workbench/courseAnswer/updateCourseAnswer").param("answerId", answerID).param("answerContent", "an hour")));
        JsonNode stored = call(get("/workbench/courseAnswer/" + answerID)).path("data");
        assertEquals(USER_NAME, stored.path("introducer").asText());
        assertEquals(USER_NAME, stored.path("teacherName").asText());
        assertEquals("an hour", stored.path("answerContent").asText());
        assertEquals(1, stored.path("state").asInt());
    }

    @Test
    public void learningStatisticsShowHoursLearnt() throws Exception {
        Course course = new Course();
        course.setCourseName("stat-" + UUID.randomUUID());
        courseService.saveCourse(course);
        UserCourse userCourse = userCourseService.addUserCourse(course.getCourseID(), "stat-user", "stat learner", null);
        userCourseService.updateUserCourseProgress(userCourse.getUserCourseID(), 5400L, 0.5);

        JsonNode rows = call(get("/workbench/learnStat").param("searchCourseId", course.getCourseID())).path("data");
        assertEquals(1, rows.size());
        assertEquals("stat learner", rows.get(0).path("userName").asText());
        assertEquals(1.5, rows.get(0).path("learningDurationByHour").asDouble(), 0.0001);
        assertEquals(0, rows.get(0).path("passState").asInt());
    }

    @Test
    public void learnersCourseDetailsShowTheTimeLearnt() throws Exception {
        String user = "detail-" + UUID.randomUUID();
        Course course = new Course();
        course.setCourseName("detail-" + UUID.randomUUID());
        courseService.saveCourse(course);
        UserCourse userCourse = userCourseService.addUserCourse(course.getCourseID(), user, "detail learner", null);
        userCourseService.updateUserCourseProgress(userCourse.getUserCourseID(), 1800L, 0.25);

        JsonNode rows = call(get("/workbench/userCourseDetail/list").param("searchUserId", user)).path("data");
        assertEquals(1, rows.size());
        assertEquals(course.getCourseName(), rows.get(0).path("courseName").asText());
        assertEquals(1800.0, rows.get(0).path("learnDuration").asDouble(), 0.0001);
    }
}
