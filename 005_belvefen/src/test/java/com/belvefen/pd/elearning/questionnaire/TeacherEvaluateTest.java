/*
 * Seeds one linked chain of rows, then calls the teacherEvaluate endpoint for that teacher and
 * expects exactly one evaluation, naming the seeded student. The chain runs teacher to face
 * course, face course to class course, class course to assessment questionnaire, and questionnaire
 * to one result of the student, who has a user row.
 */
package com.belvefen.pd.elearning.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A teacher's evaluation: the class service names the assessment questionnaires of the teacher's face courses, the
 * questionnaire service answers who took part, the user service names them.
 */
public class TeacherEvaluateTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    public void theTeachersAssessmentQuestionnairesListTheirParticipants() throws Exception {
        // The random eight-character suffix makes every id in this run new, so rows left by
        // earlier runs cannot raise the count checked below.
        String run = UUID.randomUUID().toString().substring(0, 8);
        String teacher = "teacher-" + run;
        String questionnaire = "q-" + run;
        // Each insert reuses a key from the one before: teacher_id leads to face_course_id, then
        // to class_course_id, then to questionnaire_id.
        jdbc.update("INSERT INTO k_face_course_teacher (course_teacher_id, teacher_id, face_course_id) VALUES (?, ?, ?)", "ct-" + run, teacher, "fc-" + run);
        jdbc.update("INSERT INTO k_course_arrangement (face_course_id, class_course_id) VALUES (?, ?)", "fc-" + run, "cc-" + run);
        jdbc.update("INSERT INTO k_class_assessment (class_assessment_id, questionnaire_id, class_course_id) VALUES (?, ?, ?)", "ca-" + run, questionnaire, "cc-" + run);
        jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, ?, 1)", "student-" + run, "Student " + run);
        // This result ties the student to the questionnaire with submit_state 2; the student's
        // el_user row, inserted above, supplies the expected name.
        jdbc.update("INSERT INTO k_questionnaire_result (result_id, questionnaire_id, user_id, submit_state) VALUES (?, ?, ?, 2)",
                "r-" + run, questionnaire, "student-" + run);

        JsonNode list = call(get("/workbench/user/teacher/teacherEvaluate").param("teacherID", teacher).param("pageSize", "10"));
        // A count of 1 holds only because this teacher id exists nowhere else.
        assertEquals(1, list.path("count").asInt());
        JsonNode evaluation = list.path("data").get(0);
        // The name comes from the user row and the userID from the questionnaire result, so both
        // joins are checked.
        assertEquals("Student " + run, evaluation.path("user").path("name").asText());
        assertEquals("student-" + run, evaluation.path("questionnaireResult").path("userID").asText());
    }
}
