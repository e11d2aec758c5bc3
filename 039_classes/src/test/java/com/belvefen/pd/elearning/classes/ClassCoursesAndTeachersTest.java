/*
 * Covers online-course ordering, the teachers bound to face courses, 038's department figures, the
 * courseware duration job and an online class added by the administrator. Most steps call
 * endpoints through ClassTestSupport's helpers, then check the effect with JdbcTemplate queries on
 * the tables behind them. Every name and ID takes the per-test run suffix, so rows from other
 * tests can't be picked up. The orderOf and onlineCourseID helpers read k_online_course by class
 * and course ID. The arrangement test calls classesTask.updateClassState() before its sign-up.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.classes.classesbasic.task.ClassesTask;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A class's online courses and their order, the teachers of its face-to-face courses, the department figures of
 * 038's check, the courseware duration update, and an online class added by the administrator.
 */
public class ClassCoursesAndTeachersTest extends ClassTestSupport {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ClassesTask classesTask;

    /**
     * The first eight hex digits of a random UUID, new for each test instance, keep this test's
     * rows apart from the rest.
     */
    private final String run = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Spring's queryForObject throws if no row or more than one row matches, so each pair of class
     * and course must be unique.
     */
    private int orderOf(String classID, String courseID) {
        return jdbc.queryForObject("SELECT order_num FROM k_online_course WHERE class_id = ? AND course_id = ?", Integer.class, classID,
                courseID);
    }

    /**
     * The order endpoint takes these row IDs, not the course IDs c1 to c3 that both classes share.
     */
    private String onlineCourseID(String classID, String courseID) {
        return jdbc.queryForObject("SELECT online_course_id FROM k_online_course WHERE class_id = ? AND course_id = ?", String.class,
                classID, courseID);
    }

    /** Moving a course up shifts the courses between down by one, in its own class only. */
    @Test
    public void aClassCourseMovesUpAndTheOthersOfTheClassMakeRoom() throws Exception {
        String classA = "class-a-" + run;
        String classB = "class-b-" + run;
        // Both classes get the same three course IDs, in order 1 to 3, so a change leaking from
        // one class to the other would show.
        for (String classID : new String[] {classA, classB}) {
            ok(call(post("/workbench/onlineCourse").param("classID", classID).param("courseIDs", "c1", "c2", "c3")
                    .param("courseNames", "one", "two", "three")));
        }
        // Moving c3 to c1's place: c3 takes order 1, and c1 and c2, which lay between, each shift
        // down by one to 2 and 3.
        ok(call(put("/workbench/onlineCourse/orderNum").param("beginCourseID", onlineCourseID(classA, "c3"))
                .param("endCourseID", onlineCourseID(classA, "c1"))));
        assertEquals(1, orderOf(classA, "c3"));
        assertEquals(2, orderOf(classA, "c1"));
        assertEquals(3, orderOf(classA, "c2"));
        // Class B, with the same course IDs, keeps 1, 2, 3.
        for (int i = 1; i <= 3; i++) {
            assertEquals(i, orderOf(classB, "c" + i));
        }
        // Moving c3, now first, to c2's place at 3: c1 goes from 2 to 1, c2 from 3 to 2, and c3
        // takes 3, back to the first order.
        ok(call(put("/workbench/onlineCourse/orderNum").param("beginCourseID", onlineCourseID(classA, "c3"))
                .param("endCourseID", onlineCourseID(classA, "c2"))));
        assertEquals(1, orderOf(classA, "c1"));
        assertEquals(2, orderOf(classA, "c2"));
        assertEquals(3, orderOf(classA, "c3"));
    }

    /**
     * A face course names its teacher; the class's arrangement of it lists the teacher as bound to an account until
     * unbound, with the one teacher of that name.
     */
    @Test
    public void theTeachersOfAClassesCoursesAreListedBoundAndUnbound() throws Exception {
        String teacher = "teacher-" + run;
        for (String user : new String[] {teacher, "other-" + run}) {
            // Only the teacher gets the display name "Teacher " plus run; the other user is named
            // by its ID, so one teacher has that name.
            jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, ?, 1)", user, user.equals(teacher) ? "Teacher " + run : user);
            jdbc.update("INSERT INTO k_teacher (user_id, state) VALUES (?, 1)", user);
        }
        JsonNode course = call(post("/workbench/faceCourse").param("courseName", "course " + run).param("teacherID", teacher));
        ok(course);
        String faceCourseID = course.path("data").path("faceCourseID").asText();
        JsonNode teachers = call(get("/workbench/faceCourse/teacher").param("searchFaceCourseID", faceCourseID)).path("data");
        assertEquals("Teacher " + run, teachers.get(0).path("teacherName").asText());
        // This course-teacher ID is not the user ID, and it is what the arrangement and the unbind
        // below take.
        String courseTeacherID = teachers.get(0).path("courseTeacherID").asText();
        assertEquals(faceCourseID, call(get("/workbench/faceCourse").param("searchCourseName", "course " + run)).path("data").get(0)
                .path("faceCourseID").asText());

        String classID = addFaceClass("teachers " + run);
        // The face course is arranged today, 09:00 to 11:00, under the course-teacher ID and name.
        ok(call(post("/workbench/trainingclassface/coursearrangement").param("classID", classID).param("faceCourseID", faceCourseID)
                .param("faceCourseName", "course " + run).param("teacherID", courseTeacherID).param("teacherName", "Teacher " + run)
                .param("trainingDate", day(0)).param("startTime", "09:00").param("endTime", "11:00").param("timeSlot", "AM")));
        JsonNode rows = call(get("/workbench/classCourseTeacher").param("searchClassID", classID)).path("data");
        assertEquals(1, rows.size());
        assertEquals("Teacher " + run, rows.get(0).path("teacherName").asText());
        // State 2 is read as bound, and the row is linked to the teacher's user ID.
        assertEquals(2, rows.get(0).path("teacherState").asInt());
        assertEquals(1, rows.get(0).path("teacherNum").asInt());
        assertEquals(teacher, rows.get(0).path("userID").asText());

        // After the unbind the same row reads teacherState 1.
        ok(call(put("/workbench/classCourseTeacher/unbind").param("teacherID", courseTeacherID)));
        assertEquals(1, call(get("/workbench/classCourseTeacher").param("searchClassID", classID)).path("data").get(0)
                .path("teacherState").asInt());
    }

    /** 038's department figures: the totals of a department's class users divided by its head count. */
    @Test
    public void aDepartmentsClassHoursAreDividedByItsHeadCount() throws Exception {
        String dept = "dept-" + run;
        // Inserted directly with its own scope code, so the department is new and its two members
        // are its whole head count.
        jdbc.update("INSERT INTO el_organization (organization_id, organization_name, scope_code, order_num, is_enable) VALUES (?, ?, ?, 1, 1)",
                dept, dept, "D" + run);
        String face = "face-" + run;
        String online = "online-" + run;
        // Type 2 is the face class and type 1 the online one; the 12 hours below are counted as
        // out-of-job hours and the 4 as in-job.
        jdbc.update("INSERT INTO training_class (class_id, class_name, training_class_type) VALUES (?, ?, 2)", face, face);
        jdbc.update("INSERT INTO training_class (class_id, class_name, training_class_type) VALUES (?, ?, 1)", online, online);
        for (int i = 1; i <= 2; i++) {
            String user = "member" + i + "-" + run;
            jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, ?, 1)", user, user);
            jdbc.update("INSERT INTO el_organization_user (organization_user_id, organization_id, user_id, is_enable) VALUES (?, ?, ?, 1)",
                    user, dept, user);
        }
        // Only member1 learns: 12 face hours and 4 online, 16 in all, while member2 has no
        // class-user rows.
        String learner = "member1-" + run;
        jdbc.update("INSERT INTO k_class_user (class_user_id, class_id, user_id, class_user_state, learning_hour) VALUES (?, ?, ?, 1, 12)",
                "cu-f-" + run, face, learner);
        jdbc.update("INSERT INTO k_class_user (class_user_id, class_id, user_id, class_user_state, learning_hour) VALUES (?, ?, ?, 1, 4)",
                "cu-o-" + run, online, learner);
        // The open endpoint is called through the gateway wrapper with an empty JSON query, and
        // the reply is a bare array of department rows.
        String body = mvc.perform(gateway(post("/portal/open/classuser/listTotalDeptTraining")).contentType(MediaType.APPLICATION_JSON)
                .content("{}")).andReturn().getResponse().getContentAsString();
        JsonNode row = null;
        // Every department shows up; the loop keeps the row whose deptID is this run's.
        for (JsonNode r : new ObjectMapper().readTree(body)) {
            row = dept.equals(r.path("deptID").asText()) ? r : row;
        }
        assertEquals(2, row.path("classNum").asInt());
        // Averages divide by the head count of 2: 16/2 = 8 in all, 12/2 = 6 out, 4/2 = 2 in. One
        // learner of two gives both rates 0.5.
        assertEquals(8.0, row.path("avgLearningHours").asDouble(), 0.001);
        assertEquals(6.0, row.path("avgOutLearningHours").asDouble(), 0.001);
        assertEquals(2.0, row.path("avgInLearningHours").asDouble(), 0.001);
        assertEquals(0.5, row.path("trainingRate").asDouble(), 0.001);
        assertEquals(0.5, row.path("outTrainingRate").asDouble(), 0.001);
    }

    /** The courseware duration update reads every courseware; one whose file the file service lacks is left as it is. */
    @Test
    public void aCoursewareWithoutItsFileKeepsItsDuration() throws Exception {
        String courseware = "cw-" + run;
        // The courseware starts at duration 5 with a source location that names no stored file.
        jdbc.update("INSERT INTO k_courseware (vod_courseware_id, courseware_name, courseware_duration, source_location) VALUES (?, ?, 5, ?)",
                courseware, courseware, "missing-" + run);
        ok(call(get("/workbench/temp/datamigration/coursefile")));
        assertEquals(Long.valueOf(5), jdbc.queryForObject("SELECT courseware_duration FROM k_courseware WHERE vod_courseware_id = ?",
                Long.class, courseware));
    }

    /** An online class added by the signed-in "admin" (Base64 YWRtaW4=) is passed on its state machine at once. */
    @Test
    public void anOnlineClassOfTheAdministratorIsPassedAtOnce() throws Exception {
        // Headers are set here instead of callAs so the request is signed in with user ID and role
        // admin and the Base64 user name.
        String body = mvc.perform(post("/workbench/trainingclassonline").param("className", "online " + run).param("startDate", day(-1))
                .param("endDate", day(5)).header("authService.USERID", "admin").header("authService.USERNAME", "YWRtaW4=")
                .header("authService.SCOPECODE", SCOPE_CODE).header("authService.ROLES", "admin")).andReturn().getResponse()
                .getContentAsString();
        JsonNode added = new ObjectMapper().readTree(body);
        ok(added);
        // The class's state-machine instance stores its business state as the string "2".
        assertEquals("2", jdbc.queryForObject("SELECT business_state FROM k_fsm_instance WHERE model_code = 'trainingClassState' AND business_id = ?",
                String.class, added.path("data").path("classID").asText()));
    }

    /**
     * An arrangement's type gives the class its business object (through the per-type plug-ins): a homework, removed
     * with its arrangement, an assessment with its questionnaire; the pre-training tasks are listed as the mobile ready
     * tasks with their homework and questionnaire.
     */
    @Test
    public void anArrangementOfEachTypeGivesTheClassItsHomeworkOrAssessment() throws Exception {
        String classID = addFaceClass("arranged " + run);
        String student = "arranged-" + run;
        classesTask.updateClassState();
        ok(callAs(student, post("/portal/classuser/signUp").param("classID", classID)));
        // A work-type arrangement creates a homework, listed to the student with its requirement.
        ok(call(post("/workbench/trainingclassface/coursearrangement").param("classID", classID).param("type", "work")
                .param("faceCourseName", "essay").param("homeworkRequirement", "500 words").param("trainingDate", day(1))));
        JsonNode homework = callAs(student, get("/portal/classHomework").param("searchClassID", classID)).path("data");
        assertEquals("500 words", homework.get(0).path("homeworkRequirement").asText());
        // The arrangement keeps the homework's ID in face_course_id, which is how its
        // class_course_id is found for the delete.
        String arrangementID = jdbc.queryForObject("SELECT class_course_id FROM k_course_arrangement WHERE face_course_id = ?", String.class,
                homework.get(0).path("classHomeworkID").asText());
        ok(call(delete("/workbench/trainingclassface/coursearrangement").param("ids", arrangementID)));
        // Deleting the arrangement also removes its homework, so the student's homework count
        // falls to 0.
        assertEquals(0, callAs(student, get("/portal/classHomework").param("searchClassID", classID)).path("count").asInt());

        // The questionnaire template is inserted directly with template type 3, state 1 and
        // enabled.
        jdbc.update("INSERT INTO k_questionnaire_template (template_id, template_name, template_type, state, is_enable) VALUES (?, 'opinion', 3, 1, 1)",
                "tpl-" + run);
        ok(call(post("/workbench/trainingclassface/coursearrangement").param("classID", classID).param("type", "assessment")
                .param("faceCourseID", "tpl-" + run).param("faceCourseName", "opinion").param("trainingDate", day(1))));
        // An assessment arrangement stores the assessment's ID in face_course_id, and the join
        // uses it to get the questionnaire made from the template.
        String questionnaireID = jdbc.queryForObject("SELECT a.questionnaire_id FROM k_class_assessment a JOIN k_course_arrangement c"
                + " ON c.face_course_id = a.class_assessment_id WHERE c.class_id = ? AND a.template_id = ?", String.class, classID, "tpl-" + run);

        // A pre-training work task adds a homework named reading, kept apart from the essay
        // homework deleted above.
        ok(call(post("/workbench/trainingclassface/coursearrangement/training").param("classID", classID).param("type", "work")
                .param("faceCourseName", "reading")));
        ok(call(post("/workbench/trainingclassface/coursearrangement/training/questionnaire").param("classID", classID)
                .param("type", "questionnaire").param("questionnaireID", questionnaireID)));
        // The ready tasks are the reading homework and the questionnaire; the deleted essay
        // homework does not return.
        JsonNode tasks = callAs(student, get("/mobile/api/readyTask").param("classID", classID)).path("data");
        assertEquals(2, tasks.size());
        for (JsonNode task : tasks) {
            // A work task must carry the reading homework's ID, and any other task the
            // assessment's questionnaire ID; on failure the assert message prints the task JSON.
            String expected = task.path("type").asText().equals("work")
                    ? jdbc.queryForObject("SELECT class_homework_id FROM k_class_homework WHERE class_id = ? AND homework_name = 'reading'",
                            String.class, classID) : questionnaireID;
            assertEquals(task.toString(), expected, task.path("businessId").asText());
        }
    }
}
