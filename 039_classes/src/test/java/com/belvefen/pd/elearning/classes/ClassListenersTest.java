/*
 * Drives each class message listener end to end. A test builds rows through the DAOs, services,
 * JdbcTemplate or a workbench call, publishes a JSON message through MessageSender on an exchange
 * with an empty routing key, and then reads the tables until the listener's effect shows. The
 * listeners run on other threads, so expected changes are polled with waitFor, while checks that
 * nothing changed use a fixed sleep before a single read. IDs built from random UUIDs keep most
 * tests' rows apart in the shared database. USER_ID, call, callAs and ok are inherited from
 * ClassTestSupport.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.kcloud.core.message.MessageSender;
import com.belvefen.pd.elearning.classes.classesbasic.dao.ClassUserDao;
import com.belvefen.pd.elearning.classes.classesbasic.dao.TrainingClassBasicDao;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassOnLine;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExam;
import com.belvefen.pd.elearning.classes.classexam.service.ClassExamService;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The class listeners, each through a real message on its queue.
 */
public class ClassListenersTest extends ClassTestSupport {

    /**
     * Publishes the messages the listeners consume; every call in these tests passes an empty
     * routing key as the second argument.
     */
    @Autowired
    private MessageSender sender;
    /**
     * Seeds rows the services don't create and reads listener results straight from the tables.
     */
    @Autowired
    private JdbcTemplate jdbc;
    /**
     * Reads the message and consumer counts of named queues, for listeners whose only visible
     * effect is draining their queue.
     */
    @Autowired
    private RabbitAdmin rabbitAdmin;
    @Autowired
    private TrainingClassBasicDao trainingClassBasicDao;
    @Autowired
    private ClassUserDao classUserDao;
    @Autowired
    private ClassExamService classExamService;
    @Autowired
    private ClassAssessmentService classAssessmentService;

    /**
     * Calls value once, then up to 50 more times at 200 ms intervals until it equals expected, so
     * a listener gets about ten seconds to act. It returns the last value even when it never
     * matched, which lets the caller's assertEquals report the actual figure rather than a
     * timeout. expected must not be null, and an exception from value propagates at once without a
     * retry. Example: a count that first reads 1 on the third call returns after two sleeps, about
     * 400 ms.
     */
    private static <T> T waitFor(T expected, Callable<T> value) throws Exception {
        T actual = value.call();
        for (int i = 0; i < 50 && !expected.equals(actual); i++) {
            Thread.sleep(200);
            actual = value.call();
        }
        return actual;
    }

    /** An online class (progress kept per user) with one admitted user who has not passed its exam yet. */
    private ClassUser onlineClassUser(String userID) {
        // The dates put today inside the class's run: start 86400000 ms (one day) ago, end one day
        // ahead; type, category and state are fixed at 1, 1 and 6.
        TrainingClassOnLine online = new TrainingClassOnLine();
        online.setClassName("online " + userID);
        online.setTrainingClassType(1);
        online.setClassCategory(1);
        online.setClassState(6);
        online.setStartDate(new Date(System.currentTimeMillis() - 86400000L));
        online.setEndDate(new Date(System.currentTimeMillis() + 86400000L));
        trainingClassBasicDao.addTrainingClass(online);
        ClassUser classUser = new ClassUser();
        // The class ID is read back after the insert, since the test never sets it; the DAO is
        // relied on to fill it in.
        classUser.setClassID(online.getClassID());
        classUser.setUserID(userID);
        classUser.setClassUserState(1);
        // isPass starts at 2 and the progress JSON at examIsPass "0", the values the exam tests
        // expect to see changed or kept.
        classUser.setIsPass(2);
        classUser.setAssessmentProgress("{\"examIsPass\":\"0\"}");
        classUserDao.addClassUser(classUser);
        return classUser;
    }

    @Test
    public void aPassedClassExamPassesTheUserOfTheClass() throws Exception {
        String userID = "examinee-" + UUID.randomUUID();
        ClassUser classUser = onlineClassUser(userID);
        ClassExam classExam = new ClassExam();
        classExam.setClassID(classUser.getClassID());
        classExam.setExamID("exam-" + UUID.randomUUID());
        classExam.setIsEnable(1);
        classExamService.addClassExam(classExam);

        // The event carries only the exam and the user; the sole link the test gives from that
        // exam to the class user is the class exam row added just before. isPass 1 is the passing
        // value here.
        sender.convertAndSend("examineeExamEventExchange", "", "{\"subject\":\"examineeExam\",\"operation\":\"isPass\",\"data\":{\"examID\":\""
                + classExam.getExamID() + "\",\"userID\":\"" + userID + "\",\"isPass\":1}}");
        String sql = "SELECT is_pass FROM k_class_user WHERE class_user_id = ?";
        assertEquals(Integer.valueOf(1), waitFor(1, () -> jdbc.queryForObject(sql, Integer.class, classUser.getClassUserID())));
        // Read once without polling: by the time is_pass reads 1, the progress JSON is expected to
        // already show examIsPass "1" as well.
        assertEquals("{\"examIsPass\":\"1\"}", jdbc.queryForObject("SELECT assessment_progress FROM k_class_user WHERE class_user_id = ?",
                String.class, classUser.getClassUserID()));
    }

    @Test
    public void aFailedExamLeavesTheUserUnpassed() throws Exception {
        String userID = "examinee-" + UUID.randomUUID();
        ClassUser classUser = onlineClassUser(userID);
        ClassExam classExam = new ClassExam();
        classExam.setClassID(classUser.getClassID());
        classExam.setExamID("exam-" + UUID.randomUUID());
        // Unlike the passing test, isEnable is left unset on this class exam.
        classExamService.addClassExam(classExam);
        sender.convertAndSend("examineeExamEventExchange", "", "{\"subject\":\"examineeExam\",\"operation\":\"isPass\",\"data\":{\"examID\":\""
                + classExam.getExamID() + "\",\"userID\":\"" + userID + "\",\"isPass\":2}}");
        // There is no change to poll for, so a fixed 1.5 s wait gives the listener time to act
        // before is_pass is checked to still be 2.
        Thread.sleep(1500);
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT is_pass FROM k_class_user WHERE class_user_id = ?", Integer.class,
                classUser.getClassUserID()));
    }

    @Test
    public void aNewClassGetsItsDiscussionOnce() throws Exception {
        String classID = "class-" + UUID.randomUUID();
        // The same message is sent twice, to check that the discussion is created once per class
        // and not once per delivery.
        String message = "{\"messCode\":\"MESS_CODE_CLASS_CREATE\",\"classID\":\"" + classID + "\",\"creatUserID\":\"" + USER_ID + "\"}";
        sender.convertAndSend("classesMessageExchange", "", message);
        String sql = "SELECT COUNT(*) FROM k_class_discuss WHERE class_or_subject_id = ?";
        assertEquals(Integer.valueOf(1), waitFor(1, () -> jdbc.queryForObject(sql, Integer.class, classID)));
        sender.convertAndSend("classesMessageExchange", "", message);
        // After the second delivery the count should stay at 1, so a fixed one-second sleep
        // replaces polling before the final read.
        Thread.sleep(1000);
        assertEquals(Integer.valueOf(1), jdbc.queryForObject(sql, Integer.class, classID));
    }

    @Test
    public void aNewClassGetsTheRolesOfTheClassRoleDictionary() throws Exception {
        // INSERT IGNORE (MySQL) leaves existing rows in place, so reruns and other tests sharing
        // these fixed dictionary IDs don't fail on duplicate keys.
        jdbc.update("INSERT IGNORE INTO k_dict_type (dict_type_id, dict_type_code, dict_type_name) VALUES ('CLASS_ROLE', 'CLASS_ROLE', 'class roles')");
        jdbc.update("INSERT IGNORE INTO k_dict (dict_id, dict_type_id, dict_code, dict_name, order_num) VALUES ('CLASS_ROLE_1', 'CLASS_ROLE', 'CLASS_MANAGER', 'manager', 1)");
        jdbc.update("INSERT IGNORE INTO k_dict (dict_id, dict_type_id, dict_code, dict_name, order_num) VALUES ('CLASS_ROLE_2', 'CLASS_ROLE', 'CLASS_INSPECT', 'inspector', 2)");
        // Counted after the inserts, so any other CLASS_ROLE entries already in the table join the
        // expected role count; with only the two inserted here it is 2.
        int roles = jdbc.queryForObject("SELECT COUNT(*) FROM k_dict WHERE dict_type_id = 'CLASS_ROLE'", Integer.class);
        String classID = "class-" + UUID.randomUUID();
        sender.convertAndSend("classesMessageExchange", "", "{\"messCode\":\"MESS_CODE_CLASS_CREATE\",\"classID\":\"" + classID
                + "\",\"creatUserID\":\"" + USER_ID + "\"}");
        String sql = "SELECT COUNT(*) FROM k_class_role WHERE class_id = ? AND role_type = 1";
        // One role_type 1 role is expected per dictionary entry, with the role name copied from
        // dict_name, checked through the CLASS_MANAGER entry.
        assertEquals(Integer.valueOf(roles), waitFor(roles, () -> jdbc.queryForObject(sql, Integer.class, classID)));
        assertEquals("manager", jdbc.queryForObject("SELECT role_name FROM k_class_role WHERE class_id = ? AND role_code = 'CLASS_MANAGER'",
                String.class, classID));
    }

    @Test
    public void aNewClassUserIsAskedTheClassQuestionnaires() throws Exception {
        String classID = "class-" + UUID.randomUUID();
        String questionnaireID = "q-" + UUID.randomUUID();
        // The questionnaire is linked to a class ID that has no training class row; the user-add
        // message alone is expected to register the new user as a survey object.
        ok(call(post("/workbench/classQuestionnaire").param("classID", classID).param("questionnaireID", questionnaireID)));
        String userID = "user-" + UUID.randomUUID();
        // userID is a JSON array, so one message can name several users; here it holds one.
        sender.convertAndSend("classesMessageExchange", "", "{\"messCode\":\"MESS_CODE_CLASS_USER_ADD\",\"classID\":\"" + classID
                + "\",\"userID\":[\"" + userID + "\"]}");
        String sql = "SELECT COUNT(*) FROM k_questionnaire_survey_object WHERE questionnaire_id = ? AND survey_object_id = ? AND survey_object_type = 2";
        assertEquals(Integer.valueOf(1), waitFor(1, () -> jdbc.queryForObject(sql, Integer.class, questionnaireID, userID)));
    }

    /** A started class gets a questionnaire for each of its assessments, asked of its users. */
    @Test
    public void aStartedClassGetsTheQuestionnairesOfItsAssessments() throws Exception {
        String userID = "assessed-" + UUID.randomUUID();
        ClassUser classUser = onlineClassUser(userID);
        // create_user is written straight to training_class, since onlineClassUser never sets it.
        jdbc.update("UPDATE training_class SET create_user = ? WHERE class_id = ?", USER_ID, classUser.getClassID());
        String templateID = "tpl-" + UUID.randomUUID();
        // An enabled, non-default template of type 7 for the assessment to build its questionnaire
        // from.
        jdbc.update("INSERT INTO k_questionnaire_template (template_id, template_name, template_type, is_default, is_enable)"
                + " VALUES (?, 'Class assessment', 7, 0, 1)", templateID);
        ClassAssessment assessment = new ClassAssessment();
        assessment.setClassID(classUser.getClassID());
        assessment.setTemplateID(templateID);
        assessment.setClassAssessmentName("final");
        assessment.setAssessmentType(3);
        assessment.setState(1);
        assessment.setStartDate(new Date());
        assessment.setEndDate(new Date(System.currentTimeMillis() + 86400000L));
        classAssessmentService.addClassAssessment(assessment);
        sender.convertAndSend("classesMessageExchange", "", "{\"messCode\":\"MESS_CODE_CLASS_START\",\"classID\":\""
                + classUser.getClassID() + "\"}");
        // The join counts 1 only when the listener has stored a questionnaire ID on the assessment
        // and also added a result row for the user under that questionnaire; a missing link on
        // either side gives 0.
        String sql = "SELECT COUNT(*) FROM k_class_assessment a JOIN k_questionnaire_result r ON r.questionnaire_id = a.questionnaire_id"
                + " WHERE a.class_assessment_id = ? AND r.user_id = ?";
        assertEquals(Integer.valueOf(1), waitFor(1, () -> jdbc.queryForObject(sql, Integer.class, assessment.getClassAssessmentID(), userID)));

        // a user added to the started class is asked too, and no longer once removed
        String added = "added-" + UUID.randomUUID();
        sender.convertAndSend("classesMessageExchange", "", "{\"messCode\":\"MESS_CODE_CLASS_USER_ADD\",\"classID\":\""
                + classUser.getClassID() + "\",\"userID\":[\"" + added + "\"]}");
        // The same join serves every user, so the added user is checked without building a new
        // query.
        assertEquals(Integer.valueOf(1), waitFor(1, () -> jdbc.queryForObject(sql, Integer.class, assessment.getClassAssessmentID(), added)));
        sender.convertAndSend("classesMessageExchange", "", "{\"messCode\":\"MESS_CODE_CLASS_USER_DEL\",\"classID\":\""
                + classUser.getClassID() + "\",\"userID\":[\"" + added + "\"]}");
        // Polling for 0 waits until the join no longer finds a result for the removed user.
        assertEquals(Integer.valueOf(0), waitFor(0, () -> jdbc.queryForObject(sql, Integer.class, assessment.getClassAssessmentID(), added)));
    }

    /** An online class user who has learnt the class's one course for an hour and a half and passed it. */
    private ClassUser classCourseLearnt(String userID, String courseID) {
        ClassUser classUser = onlineClassUser(userID);
        // online_course_id reuses the course ID, making this the class's one online course.
        jdbc.update("INSERT INTO k_online_course (online_course_id, course_id, class_id, is_enable) VALUES (?, ?, ?, 1)", courseID, courseID,
                classUser.getClassID());
        jdbc.update("INSERT INTO k_course (course_id, course_name, course_type) VALUES (?, 'class course', 2)", courseID);
        jdbc.update("INSERT INTO k_course_category (course_id, category_id) VALUES (?, 'no-category')", courseID);
        jdbc.update("INSERT INTO k_course_assessment (course_id, duration_percent, exam_pass, pass_condition_num) VALUES (?, 100, 0, 1)", courseID);
        // learning_duration 5400 in seconds is 5400 / 3600 = 1.5 hours, the reqLearningHour the
        // progress tests expect; source_id carries the class ID, tying this learning to the class.
        jdbc.update("INSERT INTO k_user_course (user_course_id, course_id, user_id, pass_state, learning_duration, source_id)"
                + " VALUES (?, ?, ?, 1, 5400, ?)", "uc-" + courseID, courseID, userID, classUser.getClassID());
        return classUser;
    }

    /** A user's learning in a course of an online class updates the user's class progress and pass from the course service. */
    @Test
    public void learningInAClassCourseUpdatesTheUsersClassProgress() throws Exception {
        String userID = "learner-" + UUID.randomUUID();
        String courseID = "course-" + UUID.randomUUID();
        ClassUser classUser = classCourseLearnt(userID, courseID);
        // The event names the user, the course and the class (as sourceID); the listener is
        // expected to recompute the class user's progress from the course rows seeded above.
        sender.convertAndSend("learnDurEventExchange", "", "{\"userID\":\"" + userID + "\",\"courseID\":\"" + courseID
                + "\",\"sourceID\":\"" + classUser.getClassID() + "\"}");
        String sql = "SELECT is_pass FROM k_class_user WHERE class_user_id = ?";
        assertEquals(Integer.valueOf(1), waitFor(1, () -> jdbc.queryForObject(sql, Integer.class, classUser.getClassUserID())));
        String progress = jdbc.queryForObject("SELECT assessment_progress FROM k_class_user WHERE class_user_id = ?", String.class,
                classUser.getClassUserID());
        // Passing progress as the assertion message prints the whole JSON when either fragment is
        // missing; the values are matched as quoted strings, so "1.5" must be formatted exactly
        // so.
        assertTrue(progress, progress.contains("\"reqLearningHour\":\"1.5\"") && progress.contains("\"reqPassNum\":\"1\""));
    }

    /** The learning duration receiver works out again the class progress of every admitted user of a class. */
    @Test
    public void theLearnDurationReceiverUpdatesTheProgressOfTheClassUsers() throws Exception {
        ClassUser classUser = classCourseLearnt("relearner-" + UUID.randomUUID(), "course-" + UUID.randomUUID());
        // The GET is handled within the request, so its result is read at once without waitFor.
        ok(call(get("/workbench/learndurationreceiver/learndurationreceiver").param("classID", classUser.getClassID())));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT is_pass FROM k_class_user WHERE class_user_id = ?", Integer.class,
                classUser.getClassUserID()));
        String progress = jdbc.queryForObject("SELECT assessment_progress FROM k_class_user WHERE class_user_id = ?", String.class,
                classUser.getClassUserID());
        assertTrue(progress, progress.contains("\"reqLearningHour\":\"1.5\""));
    }

    /** A new class gets the default albums of its training type. */
    @Test
    public void aNewClassGetsItsDefaultAlbum() throws Exception {
        String classID = "class-" + UUID.randomUUID();
        // trainingType "1" selects which default albums the class receives; exactly one is
        // expected for this type, under the name asserted below.
        sender.convertAndSend("classesMessageExchange", "", "{\"messCode\":\"MESS_CODE_CLASS_CREATE\",\"classID\":\"" + classID
                + "\",\"trainingType\":\"1\",\"creatUserID\":\"" + USER_ID + "\"}");
        String sql = "SELECT COUNT(*) FROM k_class_album WHERE class_id = ?";
        assertEquals(Integer.valueOf(1), waitFor(1, () -> jdbc.queryForObject(sql, Integer.class, classID)));
        assertEquals("班级相册", jdbc.queryForObject("SELECT album_name FROM k_class_album WHERE class_id = ?", String.class, classID));
    }

    /** The listeners that take a message and do nothing with it yet still consume it from their queues. */
    @Test
    public void theClassAssessmentAndOtherUserQueuesAreConsumed() throws Exception {
        // Neither message names anything that exists (class ID "none-…", business ID "none"), so
        // the only check is that each queue gets drained.
        sender.convertAndSend("classesMessageExchange", "", "{\"messCode\":\"MESS_CODE_CLASS_START\",\"classID\":\"none-" + UUID.randomUUID() + "\"}");
        sender.convertAndSend("fsmStateExchange", "", "{\"modelCode\":\"otheruseraudit\",\"businessID\":\"none\",\"toState\":\"1\"}");
        for (String queue : new String[] {"queueMsClassUserAsses", "queueOtherUser"}) {
            // A message count back at 0 means the message was taken off the queue; the lambda may
            // capture queue because an enhanced-for variable is effectively final.
            assertEquals(queue, Integer.valueOf(0), waitFor(0, () -> (Integer) rabbitAdmin.getQueueProperties(queue).get(RabbitAdmin.QUEUE_MESSAGE_COUNT)));
            // Exactly one consumer must be attached, so a missing or doubled listener fails even
            // on an empty queue; the expected 1 is boxed to Integer and compared with the property
            // value.
            assertEquals(queue, 1, rabbitAdmin.getQueueProperties(queue).get(RabbitAdmin.QUEUE_CONSUMER_COUNT));
        }
    }

    /** A user added to a class in progress becomes an examinee of the class exams. */
    @Test
    public void aUserAddedToAClassInProgressSitsItsExams() throws Exception {
        String userID = "sitter-" + UUID.randomUUID();
        // Only this test adds an el_user row for its user, alongside the examinee it expects.
        jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, 'Sitter', 1)", userID);
        ClassUser classUser = onlineClassUser(userID);
        // class_state is overwritten from onlineClassUser's 6 to 2, the value this test treats as
        // in progress.
        jdbc.update("UPDATE training_class SET class_state = 2 WHERE class_id = ?", classUser.getClassID());
        String examID = "exam-" + UUID.randomUUID();
        jdbc.update("INSERT INTO EXAM_EXAM (EXAM_ID, EXAM_NAME, EXAM_STATE) VALUES (?, 'class exam', 1)", examID);
        ClassExam classExam = new ClassExam();
        classExam.setClassID(classUser.getClassID());
        classExam.setExamID(examID);
        classExam.setIsEnable(1);
        classExamService.addClassExam(classExam);
        // The user is already a class user from onlineClassUser; this add message is what should
        // seat them in the enabled class exam.
        sender.convertAndSend("classesMessageExchange", "", "{\"messCode\":\"MESS_CODE_CLASS_USER_ADD\",\"classID\":\""
                + classUser.getClassID() + "\",\"userID\":[\"" + userID + "\"]}");
        String sql = "SELECT COUNT(*) FROM EXAM_EXAMINEE WHERE EXAM_ID = ? AND EXAMINEE_ASSOCIATE_ID = ?";
        assertEquals(Integer.valueOf(1), waitFor(1, () -> jdbc.queryForObject(sql, Integer.class, examID, userID)));

        // removed from the class, the user loses the exam seat and the class roles
        jdbc.update("INSERT INTO k_class_user_role (class_user_role_id, user_id, class_id, role_id) VALUES (?, ?, ?, 'monitor')",
                "cur-" + userID, userID, classUser.getClassID());
        // The delete message is expected to remove both the EXAM_EXAMINEE row and every
        // k_class_user_role row of this user; the role row is inserted just before, so there is
        // one to remove.
        sender.convertAndSend("classesMessageExchange", "", "{\"messCode\":\"MESS_CODE_CLASS_USER_DEL\",\"classID\":\""
                + classUser.getClassID() + "\",\"userID\":[\"" + userID + "\"]}");
        assertEquals(Integer.valueOf(0), waitFor(0, () -> jdbc.queryForObject(sql, Integer.class, examID, userID)));
        assertEquals(Integer.valueOf(0), waitFor(0, () -> jdbc.queryForObject("SELECT COUNT(*) FROM k_class_user_role WHERE user_id = ?",
                Integer.class, userID)));
    }
}
