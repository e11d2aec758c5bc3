/*
 * Checks learning records and the figures derived from them: hour-rule conversion, questions and
 * answers, learning statistics, course details, class sums and chapter sums. Courses and
 * enrolments are made directly through CourseService and UserCourseService, and progress is set
 * with updateUserCourseProgress. Rows these services do not create, such as chapters, coursewares,
 * learning flows and learning details, are inserted with JdbcTemplate. The workbench and portal
 * endpoints are then queried through call. This class extends ProgramTest directly, so no audit
 * model is set up, and each test makes its names from random UUIDs so rows from other runs do not
 * match.
 */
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
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The learning-hour rule of a year, learners' questions and the teacher's answers (017), and the
 * learning statistics of a course (017) and a learner's course details, through their controllers.
 */
public class CourseRecordsTest extends ProgramTest {

    /**
     * Converts seconds to learning hours for a year, by the rule configured for that year.
     */
    @Autowired
    private TransitionHourRuleService transitionHourRuleService;
    @Autowired
    private CourseService courseService;
    /**
     * Creates enrolments and sets their learning duration and progress directly, without learning
     * events.
     */
    @Autowired
    private UserCourseService userCourseService;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Saves a course whose name ends in a random UUID, with courseType 1 and the given duration in
     * seconds and learning hours; the courseID read later through getCourseID is the one
     * saveCourse leaves on the object.
     */
    private Course course(String name, long duration, double hours) {
        Course course = new Course();
        course.setCourseName(name + "-" + UUID.randomUUID());
        course.setCourseType(1);
        course.setCourseDuration(duration);
        course.setCourseLearningHour(hours);
        courseService.saveCourse(course);
        return course;
    }

    /**
     * The same "2000" check as CourseProgramTest.ok, repeated here because this class does not
     * extend CourseProgramTest.
     */
    private static void ok(JsonNode reply) {
        assertTrue(reply.toString(), "2000".equals(reply.path("code").asText()));
    }

    @Test
    public void hourRuleOfAYearConvertsSecondsAndIsSetOnce() throws Exception {
        // A random year from 2200 to 9199, so the year most likely has no rule configured yet.
        String year = String.valueOf(2200 + new Random().nextInt(7000));
        // Without a rule for the year, 3600 seconds convert to 1.0 hour.
        assertEquals(1.0, transitionHourRuleService.transitionHour(3600, year), 0.0001);
        ok(call(post("/workbench/courseconfig").param("year", year).param("hourRule", "1800")));
        // With hourRule 1800, the same 3600 seconds give 3600 / 1800 = 2.0 hours, so hourRule is
        // the number of seconds per hour.
        assertEquals(2.0, transitionHourRuleService.transitionHour(3600, year), 0.0001);
        JsonNode again = call(post("/workbench/courseconfig").param("year", year).param("hourRule", "900"));
        // A second rule for the same year is refused with code "5000", and the message begins with
        // the year.
        assertEquals("5000", again.path("code").asText());
        assertEquals(year + "年，配置已存在", again.path("message").asText());
    }

    @Test
    public void questionIsAskedAndAnswered() throws Exception {
        // No course is created: the question only carries this ID.
        String courseID = "course-" + UUID.randomUUID();
        JsonNode asked = call(post("/portal/courseAnswer").param("courseId", courseID).param("problemContent", "how long?"));
        ok(asked);
        // The request names the course as courseId and the reply names the answer as answerId,
        // both spelt with a lower-case "d", unlike the other endpoints here.
        String answerID = asked.path("data").path("answerId").asText();
        ok(call(put("/workbench/courseAnswer/updateCourseAnswer").param("answerId", answerID).param("answerContent", "an hour")));
        JsonNode stored = call(get("/workbench/courseAnswer/" + answerID)).path("data");
        // Both the asker and the answerer are the signed-in user, so introducer and teacherName
        // are both USER_NAME.
        assertEquals(USER_NAME, stored.path("introducer").asText());
        assertEquals(USER_NAME, stored.path("teacherName").asText());
        assertEquals("an hour", stored.path("answerContent").asText());
        // The question's state is 1 once it has been answered.
        assertEquals(1, stored.path("state").asInt());
    }

    @Test
    public void learningStatisticsShowHoursLearnt() throws Exception {
        Course course = new Course();
        course.setCourseName("stat-" + UUID.randomUUID());
        courseService.saveCourse(course);
        // The null fourth argument is where learnersCoursesListCoursesAndClassesWithTheirSums
        // passes a class ID.
        UserCourse userCourse = userCourseService.addUserCourse(course.getCourseID(), "stat-user", "stat learner", null);
        // 5400 seconds at progress 0.5; the statistics show 5400 / 3600 = 1.5 hours.
        userCourseService.updateUserCourseProgress(userCourse.getUserCourseID(), 5400L, 0.5);

        JsonNode rows = call(get("/workbench/learnStat").param("searchCourseId", course.getCourseID())).path("data");
        assertEquals(1, rows.size());
        assertEquals("stat learner", rows.get(0).path("userName").asText());
        assertEquals(1.5, rows.get(0).path("learningDurationByHour").asDouble(), 0.0001);
        // passState stays 0, because setting progress does not mark the course passed.
        assertEquals(0, rows.get(0).path("passState").asInt());
    }

    @Test
    public void learnersCourseDetailsShowTheTimeLearnt() throws Exception {
        String user = "detail-" + UUID.randomUUID();
        Course course = new Course();
        course.setCourseName("detail-" + UUID.randomUUID());
        courseService.saveCourse(course);
        UserCourse userCourse = userCourseService.addUserCourse(course.getCourseID(), user, "detail learner", null);
        // 1800 seconds is reported as learnDuration unconverted, 1800.0, not as hours.
        userCourseService.updateUserCourseProgress(userCourse.getUserCourseID(), 1800L, 0.25);

        JsonNode rows = call(get("/workbench/userCourseDetail/list").param("searchUserId", user)).path("data");
        assertEquals(1, rows.size());
        assertEquals(course.getCourseName(), rows.get(0).path("courseName").asText());
        assertEquals(1800.0, rows.get(0).path("learnDuration").asDouble(), 0.0001);
    }

    /** The learners of a course are listed with their login name and organisation from the user service. */
    @Test
    public void learnersOfACourseShowTheirOrganisation() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        // The user is made through the user service's workbench endpoint; its userName becomes the
        // loginName checked below.
        String userID = call(post("/workbench/user").param("userName", "org-learner-" + run).param("name", "Org learner " + run))
                .path("data").path("userId").asText();
        // A top-level organisation (parentId -1), whose organizationName the learner row must
        // show.
        String org = call(post("/workbench/organization").param("parentId", "-1").param("organizationName", "Org " + run)
                .param("organizationCode", "o-" + run).param("organizationType", "1")).path("data").path("organizationId").asText();
        // Links the user to the organisation; without this link the row would have no organisation
        // name to show.
        ok(call(post("/workbench/orguser").param("organizationId", org).param("userId", userID)));
        Course course = course("org", 100, 1.0);
        userCourseService.addUserCourse(course.getCourseID(), userID, "Org learner " + run, null);

        // Filtered by this test's course only, so exactly one learner row is expected.
        JsonNode rows = call(get("/portal/userlearningdetail/usercourse").param("queryCourseIDs", course.getCourseID()).param("pageSize", "10")
                .param("currentPage", "1")).path("data");
        assertEquals(1, rows.size());
        assertEquals("org-learner-" + run, rows.get(0).path("loginName").asText());
        assertEquals("Org " + run, rows.get(0).path("organizationName").asText());
    }

    @Test
    public void learnersCoursesListCoursesAndClassesWithTheirSums() throws Exception {
        String classID = "class-" + UUID.randomUUID();
        // Three courses: own is enrolled alone, while first and second are enrolled under the same
        // classID.
        Course own = course("own", 600, 1.0);
        Course first = course("class-first", 1200, 2.0);
        Course second = course("class-second", 1800, 0.5);
        // The three-argument overload enrols without a class, so this course is listed as its own
        // row.
        userCourseService.addUserCourse(own.getCourseID(), USER_ID, USER_NAME);
        userCourseService.addUserCourse(first.getCourseID(), USER_ID, USER_NAME, classID);
        userCourseService.addUserCourse(second.getCourseID(), USER_ID, USER_NAME, classID);

        // pageSize -1 is sent so that the rows of this test can be searched among all of USER_ID's
        // enrolments.
        JsonNode rows = call(get("/portal/usercourse/listCourseClass").param("pageSize", "-1")).path("data");
        JsonNode ownRow = null;
        JsonNode classRow = null;
        // Each row is matched by id, a course ID for single courses and the class ID for classes;
        // the last match is kept.
        for (JsonNode row : rows) {
            ownRow = own.getCourseID().equals(row.path("id").asText()) ? row : ownRow;
            classRow = classID.equals(row.path("id").asText()) ? row : classRow;
        }
        assertEquals(600.0, ownRow.path("duration").asDouble(), 0.0001);
        assertEquals(1, ownRow.path("courseNum").asInt());
        // The class row has courseType 3 and counts its two courses.
        assertEquals(3, classRow.path("courseType").asInt());
        assertEquals(2, classRow.path("courseNum").asInt());
        // The class row sums its courses: 1200 + 1800 = 3000 seconds and 2.0 + 0.5 = 2.5 hours.
        assertEquals(3000.0, classRow.path("duration").asDouble(), 0.0001);
        assertEquals(2.5, classRow.path("learningHour").asDouble(), 0.0001);
    }

    @Test
    public void chaptersOfALearnersCourseSumTheirCoursewaresAndTheTimeLearnt() throws Exception {
        String user = "chapter-" + UUID.randomUUID();
        // A course with zero duration and hours, so only the inserted coursewares and flows make
        // up the chapter sums.
        Course course = course("chapter", 0, 0);
        String chapter = UUID.randomUUID().toString();
        String[] wares = { UUID.randomUUID().toString(), UUID.randomUUID().toString() };
        // The first chapter's tree_path is its own ID, and it is given order_num 1.
        jdbc.update("INSERT INTO k_course_chapter (chapter_id, course_id, chapter_name, tree_path, order_num) VALUES (?, ?, 'one', ?, 1)",
                chapter, course.getCourseID(), chapter);
        // A second chapter, order_num 2, with no coursewares; it must still appear, with an empty
        // list.
        jdbc.update("INSERT INTO k_course_chapter (chapter_id, course_id, chapter_name, tree_path, order_num) VALUES (?, ?, 'empty', 'z', 2)",
                UUID.randomUUID().toString(), course.getCourseID());
        // Coursewares of 100 and 200 seconds, both linked to the first chapter, each with one flow
        // of 40 valid seconds for the user.
        for (int i = 0; i < wares.length; i++) {
            jdbc.update("INSERT INTO k_courseware (vod_courseware_id, courseware_name, courseware_duration) VALUES (?, 'ware', ?)", wares[i], 100 * (i + 1));
            jdbc.update("INSERT INTO k_chapter_courseware (chapter_id, courseware_id) VALUES (?, ?)", chapter, wares[i]);
            jdbc.update("INSERT INTO k_user_learning_flow (user_id, course_id, courseware_id, valid_duration) VALUES (?, ?, ?, 40)",
                    user, course.getCourseID(), wares[i]);
        }

        JsonNode rows = call(get("/workbench/userCourseDetail/courseChapter").param("searchUserId", user)
                .param("searchCourseId", course.getCourseID())).path("data");
        // Both chapters are listed, with the one having order_num 1 expected first.
        assertEquals(2, rows.size());
        assertEquals(2, rows.get(0).path("coursewareIds").size());
        // The chapter sums its coursewares, 100 + 200 = 300 seconds, and the user's valid time, 40
        // + 40 = 80 seconds.
        assertEquals(300, rows.get(0).path("sumWareHour").asLong());
        assertEquals(80, rows.get(0).path("sumLearnWareHour").asLong());
        assertEquals("无", rows.get(0).path("res").asText());
        // The empty chapter has no courseware IDs.
        assertEquals(0, rows.get(1).path("coursewareIds").size());
    }

    @Test
    public void learnersCourseDetailAndLastCoursewareLearnt() throws Exception {
        String ware = "ware-" + UUID.randomUUID();
        Course course = course("last", 900, 1.5);
        UserCourse userCourse = userCourseService.addUserCourse(course.getCourseID(), USER_ID, USER_NAME);
        // 450 seconds at progress 0.5 of the 900-second course.
        userCourseService.updateUserCourseProgress(userCourse.getUserCourseID(), 450L, 0.5);
        // An old learning detail that must not be reported as the last courseware learnt.
        jdbc.update("INSERT INTO k_user_learning_detail (user_learning_detail_id, user_course_id, courseware_id, last_learning_date) VALUES (?, ?, 'ware-old', '2020-01-01')",
                UUID.randomUUID().toString(), userCourse.getUserCourseID());
        // A detail dated a hundred years from now, so it is newer than any detail written by other
        // tests for the shared USER_ID; the test relies on the latest last_learning_date being
        // chosen.
        jdbc.update("INSERT INTO k_user_learning_detail (user_learning_detail_id, user_course_id, courseware_id, last_learning_date) VALUES (?, ?, ?, NOW() + INTERVAL 100 YEAR)",
                UUID.randomUUID().toString(), userCourse.getUserCourseID(), ware);

        // The course name ends in a UUID, so exactly one detail row is expected.
        JsonNode details = call(get("/workbench/userlearningdetail/usercoursedetail").param("queryUserID", USER_ID)
                .param("queryCourseName", course.getCourseName())).path("data");
        assertEquals(1, details.size());
        assertEquals(course.getCourseID(), details.get(0).path("courseID").asText());
        assertEquals(0.5, details.get(0).path("learningProgress").asDouble(), 0.0001);
        // Asked without parameters, for the signed-in learner, it must return the courseware and
        // course of the newest detail.
        JsonNode last = call(get("/portal/open/usercourse/getLastLearnInfo")).path("data");
        assertEquals(ware, last.path("coursewareID").asText());
        assertEquals(course.getCourseID(), last.path("courseID").asText());
    }
}
