/*
 * Walks one face-to-face class through the workbench and portal endpoints in order, each step
 * relying on the ones before it. The creation call returns the class ID that every later call
 * uses. The class task is invoked directly instead of on its schedule, first to open the class and
 * later to close it, and the final statistics read depends on the earlier sign-up. run, the first
 * eight characters of a UUID, keeps the class name and student ID unique, so repeated runs don't
 * trip the duplicate-name check.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.classes.classesbasic.task.ClassesTask;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkService;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Date;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A face-to-face class from its creation to the statistics: course arrangement, sign-up, homework,
 * the class task opening and closing it, and the user's hours in the class statistics.
 */
public class ClassMainPathTest extends ClassTestSupport {

    @Autowired
    private ClassesTask classesTask;
    @Autowired
    private KClassHomeworkService kClassHomeworkService;
    @Autowired
    private JdbcTemplate jdbc;

    @Test
    public void aFaceClassRunsFromItsArrangementToTheUsersHours() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String student = "student-" + run;
        JsonNode added = call(post("/workbench/trainingclassface").param("className", "face " + run)
                .param("startDate", day(-1)).param("endDate", day(5)).param("enterStartDate", day(-2)).param("enterEndDate", day(5))
                .param("isEnterApproval", "2").param("learningHour", "12").param("trainingDays", "3").param("classPlanNum", "10"));
        ok(added);
        String classID = added.path("data").path("classID").asText();
        // Sending the same name again is refused; the test checks the message text in the JSON
        // body, not an HTTP status.
        assertEquals("班级名称已存在！", call(post("/workbench/trainingclassface").param("className", "face " + run)
                .param("startDate", day(-1)).param("endDate", day(5))).path("message").asText());

        // Called directly so the state change happens now; with the start a day back and sign-up
        // open since two days back, the class reads back with classState 6 and enterState 2.
        classesTask.updateClassState();
        JsonNode opened = call(get("/workbench/trainingclassface/" + classID)).path("data");
        assertEquals(6, opened.path("classState").asInt());
        assertEquals(2, opened.path("enterState").asInt());

        ok(call(post("/workbench/trainingclassface/coursearrangement").param("classID", classID).param("faceCourseName", "opening")
                .param("trainingDate", day(0)).param("startTime", "09:00").param("endTime", "11:00").param("timeSlot", "AM")));
        JsonNode arrangements = call(get("/workbench/trainingclassface/coursearrangement").param("searchClassID", classID));
        assertEquals("opening", arrangements.path("data").get(0).path("faceCourseName").asText());

        ok(callAs(student, post("/portal/classuser/signUp").param("classID", classID)));
        // A second sign-up by the same student is refused with a message instead of adding a
        // second class user row, as the count of 1 below confirms.
        assertEquals("已报名！", callAs(student, post("/portal/classuser/signUp").param("classID", classID)).path("message").asText());
        JsonNode users = call(get("/workbench/trainingclass/classuser").param("searchClassID", classID));
        assertEquals(1, users.path("data").size());
        assertEquals(1, users.path("data").get(0).path("classUserState").asInt());

        KClassHomework homework = new KClassHomework();
        homework.setClassID(classID);
        homework.setHomeworkName("essay");
        homework.setStartDate(new Date(System.currentTimeMillis() - 86400000L));
        homework.setEndDate(new Date(System.currentTimeMillis() + 86400000L));
        // Added through the service, which fills in the classHomeworkID that the student's
        // submission then uses.
        kClassHomeworkService.addKClassHomework(homework);
        ok(callAs(student, post("/portal/classHomework").param("classHomeworkID", homework.getClassHomeworkID())
                .param("homeworkContent", "my essay")));
        JsonNode submitted = call(get("/workbench/classUserHomework").param("searchClassID", classID)
                .param("searchClassHomeworkID", homework.getClassHomeworkID()));
        assertEquals("1", submitted.path("data").get(0).path("userHomeworkState").asText());
        assertEquals("my essay", submitted.path("data").get(0).path("homeworkContent").asText());

        // Moving end_date an hour into the past (3600000 ms) lets the second task run treat the
        // class as finished, which is what puts the student's hours into the statistics.
        jdbc.update("UPDATE training_class SET end_date = ? WHERE class_id = ?", new Date(System.currentTimeMillis() - 3600000L), classID);
        classesTask.updateClassState();
        JsonNode details = call(get("/workbench/trainingclassstatistics/learningHour/user/details").param("searchUserID", student));
        assertEquals(1, details.path("data").size());
        assertEquals(classID, details.path("data").get(0).path("classID").asText());
        // The 12.0 hours equal the learningHour of 12 given at creation; the 0.001 delta allows
        // for floating-point output.
        assertEquals(12.0, details.path("data").get(0).path("userLearningHour").asDouble(), 0.001);
        assertEquals(1, details.path("data").get(0).path("isPass").asInt());
    }
}
