package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.check.client.course.CourseFeignClient;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The course figures that the check folder (038) reads through its Feign client into this
 * program: a learner's passed courses and learning hours in a period.
 */
public class CourseFiguresTest extends ProgramTest {

    @Autowired
    private CourseService courseService;
    @Autowired
    private UserCourseService userCourseService;
    @Autowired
    private CourseFeignClient checkCourseClient;

    @Test
    public void passedCoursesAndTheirHoursReachTheCheckTargets() {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String user = "figures-" + run;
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
        long start = System.currentTimeMillis() - 3600_000L;
        long end = System.currentTimeMillis() + 3600_000L;

        Map<String, Double> passed = checkCourseClient.getUserCoursePassNum(new String[] { user }, 1, start, end).getData();
        assertEquals(1.0, passed.get(user), 0.0001);
        Map<String, Double> hours = checkCourseClient.getUserCourseLearnHour(new String[] { user }, null, start, end).getData();
        assertEquals(1.5, hours.get(user), 0.0001);
        Map<String, Double> none = checkCourseClient.getUserCoursePassNum(new String[] { user }, 1, end, end + 1000).getData();
        assertEquals(null, none.get(user));
    }
}
