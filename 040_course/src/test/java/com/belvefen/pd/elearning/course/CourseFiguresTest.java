/*
 * Calls this program's course figures through the Feign client interfaces that other folders use.
 * Source data is written first, either through services (user courses and yearly learning) or
 * directly into tables through JdbcTemplate (organisations and learning flows). Each test uses a
 * random user or run suffix so that its users and scopes are its own. Assertions read the maps and
 * lists that the clients return in getData.
 */
package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.check.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The course figures that other folders read through their Feign clients into this program: a
 * learner's passed courses, learning hours and seconds learnt in a period (038), learning time by year, course and
 * class (019), the learners of a scope in the year (015).
 */
public class CourseFiguresTest extends ProgramTest {

    @Autowired
    private CourseService courseService;
    @Autowired
    private UserCourseService userCourseService;
    @Autowired
    private CourseFeignClient checkCourseClient;
    /**
     * A second CourseFeignClient from another package, named in full to avoid clashing with the
     * imported one. The scope learner query goes through it.
     */
    @Autowired
    private com.belvefen.pd.elearning.client.course.CourseFeignClient yearClient;
    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private com.belvefen.pd.elearning.client.course.CourseFeign statisticsCourseClient;
    @Autowired
    private com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailService userLearningDetailService;

    /** The yearly learning time that the statistics folder (019) reads: by year, by course and by class. */
    @Test
    public void learningTimeIsSummedByYearCourseAndClass() {
        String user = "years-" + UUID.randomUUID();
        // The records for this year and the previous year come from the calendar's current year,
        // so the test does not depend on when it runs.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        // This year holds 1800 seconds of course-a without a class and 5400 of course-b in
        // class-1. Last year holds 600 seconds of course-a.
        learnt(user, "course-a", year, 1800, null);
        learnt(user, "course-b", year, 5400, "class-1");
        learnt(user, "course-a", year - 1, 600, null);

        // With false as the second argument, this year's total comes out as 1800 and last year's
        // as 600. The 5400 seconds recorded under class-1 are not part of the yearly sum here.
        Map<Integer, Long> byYear = statisticsCourseClient.getLearningFlowsYear(user, false).getData();
        assertEquals(1800L, byYear.get(year).longValue());
        assertEquals(600L, byYear.get(year - 1).longValue());
        Map<String, Long> byCourse = statisticsCourseClient.getLearningFlowsCourse(user, year, null).getData();
        // For this year the by-course map has one entry for each of the two courses, and course-b
        // keeps its 5400 seconds.
        assertEquals(2, byCourse.size());
        assertEquals(5400L, byCourse.get("course-b").longValue());
        Map<String, Double> byClass = statisticsCourseClient.getLearningFlowsClass(user, year).getData();
        // The class figure is in hours: 5400 seconds divided by 3600 gives 1.5.
        assertEquals(1.5, byClass.get("class-1"), 0.0001);
    }

    /**
     * Records a year's learning for one user and course through UserLearningDetailService. A null
     * sourceID stands for learning outside a class.
     */
    private void learnt(String user, String courseID, int year, long seconds, String sourceID) {
        com.belvefen.pd.elearning.course.learningdetail.service.UserLearningYear learnt = new com.belvefen.pd.elearning.course.learningdetail.service.UserLearningYear();
        learnt.setUserID(user);
        learnt.setCourseID(courseID);
        learnt.setYear(year);
        learnt.setLearningDuration(seconds);
        learnt.setSourceID(sourceID);
        userLearningDetailService.addUserLearningYear(learnt);
    }

    /** The seconds each learner learnt in a period (038's online-time target) and the learners of a scope in the year (015). */
    @Test
    public void learningFlowsGiveTheSecondsAndTheLearnersOfAScope() {
        String run = UUID.randomUUID().toString().substring(0, 8);
        long now = System.currentTimeMillis();
        // Three scopes: S<run>, S<run>001 (which begins with the first), and X<run>, which shares
        // no prefix with them.
        String[] scopes = { "S" + run, "S" + run + "001", "X" + run };
        // For i = 0, 1, 2 the loop inserts an organisation and a flow for user u<i><run>. Each
        // flow has valid_duration 60, 120 or 180 seconds and timestamps set to now.
        for (int i = 0; i < 3; i++) {
            jdbc.update("INSERT INTO el_organization (organization_id, organization_name, scope_code) VALUES (?, ?, ?)", "org" + i + run, "org", scopes[i]);
            jdbc.update("INSERT INTO k_user_learning_flow (user_id, course_id, organization_id, access_timestamp, exit_timestamp, valid_duration) "
                    + "VALUES (?, 'course', ?, ?, ?, ?)", "u" + i + run, "org" + i + run, now, now, 60 * (i + 1));
        }
        // Only u0 and u1 are asked for, within one second either side of now. Their flows give 60
        // and 120 seconds; u2's 180 seconds is not requested.
        Map<String, Double> seconds = checkCourseClient.getUserLearnFlows(new String[] { "u0" + run, "u1" + run }, now - 1000, now + 1000).getData();
        assertEquals(60.0, seconds.get("u0" + run), 0.0001);
        assertEquals(120.0, seconds.get("u1" + run), 0.0001);
        String year = String.valueOf(java.time.Year.now().getValue());
        // With 1 the answer lists u0 and u1, the users of S<run> and S<run>001 in that order, and
        // not u2 of X<run>.
        assertEquals(Arrays.asList("u0" + run, "u1" + run), yearClient.lisLearningFlowstUserIds(year, 1, scopes[0]).getData());
        // With 0 only u0 is listed, the user of exactly the scope given.
        assertEquals(Arrays.asList("u0" + run), yearClient.lisLearningFlowstUserIds(year, 0, scopes[0]).getData());
    }

    @Test
    public void passedCoursesAndTheirHoursReachTheCheckTargets() {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String user = "figures-" + run;
        // Both courses have type 1 and the user is enrolled in both. Only course 0 is marked
        // passed, with today's pass date and 1.5 learning hours.
        for (int i = 0; i < 2; i++) {
            Course course = new Course();
            course.setCourseName("figures-" + i + "-" + run);
            course.setCourseType(1);
            courseService.saveCourse(course);
            UserCourse userCourse = userCourseService.addUserCourse(course.getCourseID(), user, "figures", null);
            if (i == 0) {
                userCourse.setPassState(1);
                userCourse.setPassDate(new Date());
                userCourse.setLearningHour(1.5);
                userCourseService.saveUserCourse(userCourse);
            }
        }
        // The window runs from one hour before now to one hour after, so the pass date set just
        // above falls inside it.
        long start = System.currentTimeMillis() - 3600_000L;
        long end = System.currentTimeMillis() + 3600_000L;

        // Type 1 counts the passed courses only, giving 1.0 rather than 2.
        Map<String, Double> passed = checkCourseClient.getUserCoursePassNum(new String[] { user }, 1, start, end).getData();
        assertEquals(1.0, passed.get(user), 0.0001);
        // A null type still finds the 1.5 hours of the passed course.
        Map<String, Double> hours = checkCourseClient.getUserCourseLearnHour(new String[] { user }, null, start, end).getData();
        assertEquals(1.5, hours.get(user), 0.0001);
        // A window that starts an hour after the pass date finds nothing, and the user is then
        // absent from the map, not present with zero.
        Map<String, Double> none = checkCourseClient.getUserCoursePassNum(new String[] { user }, 1, end, end + 1000).getData();
        assertEquals(null, none.get(user));
    }
}
