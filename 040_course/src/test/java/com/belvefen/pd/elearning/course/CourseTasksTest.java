/*
 * Seeds rows through the services, calls each scheduled job's method directly, then reads the
 * results back through the services, the DAO and the cache. Each test adds eight random UUID
 * characters to its names, so repeated runs against the same database do not collide.
 * publishedCourse and answer are the seeding helpers. The rankings test needs both ranking jobs to
 * have run before it reads the DAO and the cache.
 */
package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.course.answer.service.CourseAnswer;
import com.belvefen.pd.elearning.course.answer.service.CourseAnswerService;
import com.belvefen.pd.elearning.course.answer.task.InitCourseAnswer;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailService;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningYear;
import com.belvefen.pd.elearning.course.learningdetail.web.model.UserLearningRankingModel;
import com.belvefen.pd.elearning.course.task.RankingJob;
import com.belvefen.pd.elearning.course.usercourse.dao.UserCourseDao;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.belvefen.pd.elearning.course.vod.task.CourseOfflineTaskJob;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The course tasks, run through their run methods: expired courses go offline, the course and
 * learner rankings are rebuilt, and course questions older than 90 days are disabled.
 */
public class CourseTasksTest extends ProgramTest {

    @Autowired
    private CourseService courseService;
    @Autowired
    private CourseOfflineTaskJob courseOfflineTaskJob;
    @Autowired
    private RankingJob rankingJob;
    @Autowired
    private UserCourseService userCourseService;
    @Autowired
    private UserCourseDao userCourseDao;
    @Autowired
    private UserLearningDetailService userLearningDetailService;
    @Autowired
    private InitCourseAnswer initCourseAnswer;
    @Autowired
    private CourseAnswerService courseAnswerService;

    /**
     * Saves the course first so that getCourseID returns the new id, then sets publish state 5 on
     * it. The offline test reads that 5 back as the unchanged state of the course the job leaves
     * alone.
     */
    private String publishedCourse(String name, Date expireDate) {
        Course course = new Course();
        course.setCourseName(name);
        course.setExpireDate(expireDate);
        courseService.saveCourse(course);
        courseService.editPublishState(new String[] { course.getCourseID() }, 5);
        return course.getCourseID();
    }

    /**
     * Shifts the current time by whole days, and negative values give past dates: daysFromNow(-1)
     * is about 24 hours ago, daysFromNow(30) a month ahead.
     */
    private static Date daysFromNow(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal.getTime();
    }

    @Test
    public void expiredCoursesGoOffline() {
        String run = UUID.randomUUID().toString().substring(0, 8);
        // One course expired yesterday and one expires in 30 days, so the two assertions check
        // that the job tells them apart by expiry date rather than changing every published
        // course.
        String expired = publishedCourse("expired-" + run, daysFromNow(-1));
        String current = publishedCourse("current-" + run, daysFromNow(30));

        courseOfflineTaskJob.courseOffline();

        assertEquals(0, courseService.getCourse(expired).getState().intValue());
        assertEquals(5, courseService.getCourse(current).getState().intValue());
    }

    @Test
    public void rankingsAreRebuilt() {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String courseID = publishedCourse("ranked-" + run, null);
        userCourseService.addUserCourse(courseID, "ranked-user-" + run, "ranked", null);
        UserLearningYear year = new UserLearningYear();
        year.setUserID("ranked-user-" + run);
        year.setCourseID(courseID);
        year.setYear(Calendar.getInstance().get(Calendar.YEAR));
        // The current epoch milliseconds, used as the duration, make this learner's total far
        // larger than any real one, which is what lets the assertion below expect this user first
        // in the cached ranking.
        year.setLearningDuration(System.currentTimeMillis());
        userLearningDetailService.addUserLearningYear(year);

        // Both jobs run before any read: the DAO comparison needs the course ranking stored, and
        // the cache read needs the learner ranking put under USER_STDUY_TIME.
        rankingJob.automaticCourseRanking();
        rankingJob.automaticUserRanking();

        List<String> live = userCourseDao.listSelectCourseRanking().stream().map(PcUserCourse::getCourseID).collect(Collectors.toList());
        List<String> stored = userCourseDao.listSelectCourseRankingNew().stream().map(PcUserCourse::getCourseID).collect(Collectors.toList());
        // Compared as sets, so only membership counts: the freshly computed ranking and the stored
        // one must hold the same course ids, in any order.
        assertEquals(new java.util.HashSet<>(live), new java.util.HashSet<>(stored));
        @SuppressWarnings("unchecked")
        List<UserLearningRankingModel> learners = (List<UserLearningRankingModel>) CacheHolder.get(RankingJob.USER_STDUY_TIME);
        assertEquals("ranked-user-" + run, learners.get(0).getUserID());
    }

    @Test
    public void questionsOlderThanNinetyDaysAreDisabled() {
        // At 91 and 10 days old, the two questions sit on either side of the 90-day limit: the old
        // one should end with isEnable 0 and the recent one should keep 1.
        CourseAnswer old = answer(daysFromNow(-91));
        CourseAnswer recent = answer(daysFromNow(-10));

        initCourseAnswer.InitCourseAnswer();

        assertEquals(0, courseAnswerService.getCourseAnswer(old.getAnswerId()).getIsEnable().intValue());
        assertEquals(1, courseAnswerService.getCourseAnswer(recent.getAnswerId()).getIsEnable().intValue());
    }

    /**
     * Saves an enabled question with the given creation date on a random course id. It then checks
     * that the service filled in the answer id, which the test needs to read the question back.
     */
    private CourseAnswer answer(Date createDate) {
        CourseAnswer answer = new CourseAnswer();
        answer.setCourseId("course-" + UUID.randomUUID());
        answer.setProblemContent("why?");
        answer.setIsEnable(1);
        answer.setCreateDate(createDate);
        courseAnswerService.addCourseAnswer(answer);
        assertTrue(answer.getAnswerId() != null);
        return answer;
    }
}
