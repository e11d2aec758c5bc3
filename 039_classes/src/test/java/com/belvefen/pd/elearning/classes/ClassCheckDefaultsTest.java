/*
 * Checks the default assessment groups through the workbench list endpoint and, for an online
 * class, through the assessment_progress JSON stored on the class user row. The second case seeds
 * course rows with JdbcTemplate, publishes a learn-duration message with MessageSender, and polls
 * the row until the asynchronous update lands. Each instance tags its class names and users with
 * run.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.kcloud.core.message.MessageSender;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The default assessment groups of a class (class.classes-check.data): listed and merged with a class's saved values,
 * and the codes an online class user's progress starts with.
 */
public class ClassCheckDefaultsTest extends ClassTestSupport {

    private final String run = UUID.randomUUID().toString().substring(0, 8);

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private MessageSender sender;

    /** The value of a field code in a group of GET /workbench/classAsses/{classID}. */
    private String value(String classID, String assesType, String fieldCode) throws Exception {
        for (JsonNode group : call(get("/workbench/classAsses/" + classID)).path("data")) {
            for (JsonNode item : group.path("checkItemList")) {
                if (assesType.equals(group.path("assesType").asText()) && fieldCode.equals(item.path("fieldCode").asText())) {
                    return item.path("fieldValue").asText();
                }
            }
        }
        return null;
    }

    /** A new class lists the defaults; a saved value is merged into its class's list and no other class's. */
    @Test
    public void aClassListsTheDefaultsWithItsSavedValues() throws Exception {
        String classID = addFaceClass("defaults " + run);
        // A class with nothing saved shows the default value 0, here for reqLearningHour in group
        // 1 and for code 2 in group 3.
        assertEquals("0", value(classID, "1", "reqLearningHour"));
        assertEquals("0", value(classID, "3", "2"));
        ok(call(put("/workbench/classAsses").param("classID", classID).param("data[0].assesType", "1")
                .param("data[0].assesTypeName", "学时学分考核").param("data[0].checkItemList[0].fieldCode", "reqLearningHour")
                .param("data[0].checkItemList[0].fieldName", "reqLearningHour").param("data[0].checkItemList[0].fieldType", "number")
                .param("data[0].checkItemList[0].fieldValue", "6")));
        assertEquals("6", value(classID, "1", "reqLearningHour"));
        // The sibling optLearningHour, not sent in the save, still reads its default 0, so a
        // partial save does not drop the other defaults.
        assertEquals("0", value(classID, "1", "optLearningHour"));
        // A fresh class still reads 0, so the saved 6 stays with its own class.
        assertEquals("0", value(addFaceClass("other " + run), "1", "reqLearningHour"));
    }

    /** An online class user starts at "0" for each default code, and learning in a class course moves the required hours. */
    @Test
    public void learningMovesTheProgressOfAConfiguredCode() throws Exception {
        JsonNode added = call(post("/workbench/trainingclassonline").param("className", "online defaults " + run).param("startDate", day(-1))
                .param("endDate", day(5)).param("enterStartDate", day(-2)).param("enterEndDate", day(5)).param("enterMode", "1")
                .param("trainingType", "1").param("isEnterApproval", "2").param("learningHour", "12").param("classPlanNum", "10"));
        String classID = added.path("data").path("classID").asText();
        String userID = "progress-" + run;
        // Adding the user to the class writes the assessment_progress JSON checked below.
        ok(call(post("/workbench/trainingclass/classuser").param("classID", classID).param("userID", userID).param("classUserState", "1")));
        String sql = "SELECT assessment_progress FROM k_class_user WHERE class_id = ? AND user_id = ?";
        JsonNode progress = new ObjectMapper().readTree(jdbc.queryForObject(sql, String.class, classID, userID));
        assertEquals("0", progress.path("reqLearningHour").asText());
        assertEquals("0", progress.path("examIsPass").asText());

        String courseID = "course-" + run;
        // Binds a course to the class and gives it a course row, a category, an assessment rule,
        // and the user's course row with 5400 of learning_duration and the class as source_id.
        jdbc.update("INSERT INTO k_online_course (online_course_id, course_id, class_id, is_enable) VALUES (?, ?, ?, 1)", courseID, courseID, classID);
        jdbc.update("INSERT INTO k_course (course_id, course_name, course_type) VALUES (?, 'class course', 2)", courseID);
        jdbc.update("INSERT INTO k_course_category (course_id, category_id) VALUES (?, 'no-category')", courseID);
        jdbc.update("INSERT INTO k_course_assessment (course_id, duration_percent, exam_pass, pass_condition_num) VALUES (?, 100, 0, 1)", courseID);
        jdbc.update("INSERT INTO k_user_course (user_course_id, course_id, user_id, pass_state, learning_duration, source_id)"
                + " VALUES (?, ?, ?, 1, 5400, ?)", "uc-" + courseID, courseID, userID, classID);
        // Publishes to learnDurEventExchange with an empty routing key; the body names the user,
        // the course, and the class as sourceID.
        sender.convertAndSend("learnDurEventExchange", "", "{\"userID\":\"" + userID + "\",\"courseID\":\"" + courseID
                + "\",\"sourceID\":\"" + classID + "\"}");
        String hours = null;
        // The update arrives asynchronously, so the row is re-read every 200 ms up to 50 times,
        // about 10 seconds, stopping as soon as it reads 1.5.
        for (int i = 0; i < 50 && !"1.5".equals(hours); i++) {
            Thread.sleep(200);
            hours = new ObjectMapper().readTree(jdbc.queryForObject(sql, String.class, classID, userID)).path("reqLearningHour").asText();
        }
        // The expected 1.5 is 5400 / 3600, so the learning_duration of 5400 is counted as seconds
        // and reqLearningHour in hours.
        assertEquals("1.5", hours);
    }
}
