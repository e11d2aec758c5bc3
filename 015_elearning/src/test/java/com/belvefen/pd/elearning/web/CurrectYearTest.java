/*
 * Tests the current year's hours of the signed-in user. Each test inserts its own learning rows
 * for a random user, calls the portal or mobile endpoint as that user, and compares the categories
 * as text, so the number format matters: "2.0", not "2". A source_type 2 row counts as class hours
 * and a source_type 1 row as course hours.
 */
package com.belvefen.pd.elearning.web;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** The signed-in user's hours of the current year, on the portal and on mobile. */
public class CurrectYearTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    private JsonNode callAs(String userID, String path) throws Exception {
        // Sends only the user-ID header, not gateway's fixed test user, so the random user is the
        // one signed in.
        return new ObjectMapper().readTree(mvc.perform(get(path).header("authService.USERID", userID))
                .andReturn().getResponse().getContentAsString()).path("data");
    }

    private void learnt(String userID, int sourceType, long seconds) {
        // recording_time NOW() places each row in the current year.
        jdbc.update("INSERT INTO ds_learning_hour (learning_hour_id, user_id, business_id, learning_duration, source_type, recording_time)"
                + " VALUES (?, ?, 'b', ?, ?, NOW())", UUID.randomUUID().toString(), userID, seconds, sourceType);
    }

    @Test
    public void portalSumsTheYearsClassCourseAndOtherUnitHours() throws Exception {
        String userID = "pc-" + UUID.randomUUID();
        learnt(userID, 2, 5400);
        learnt(userID, 1, 1800);
        jdbc.update("INSERT INTO other_units_class_user (class_user_id, user_id, class_hour) VALUES (?, ?, 2)", UUID.randomUUID().toString(), userID);
        JsonNode hours = callAs(userID, "/portal/currectyear/pcLearningHour");
        // 5400 s / 3600 = 1.5 class hours.
        assertEquals("1.5", hours.path("classLearningHour").asText());
        assertEquals("0.5", hours.path("courseLearningHour").asText());
        assertEquals("2.0", hours.path("otherUnitsClassHour").asText());
        // 1.5 + 0.5 + 2.0 = 4.0 online hours; faceHour stays 0.0 because no face-to-face hours
        // were inserted.
        assertEquals("4.0", hours.path("onLineHour").asText());
        assertEquals("0.0", hours.path("faceHour").asText());
    }

    @Test
    public void mobileCountsTheYearsCourseLearningTime() throws Exception {
        String userID = "app-" + UUID.randomUUID();
        learnt(userID, 2, 1800);
        // The access timestamp is in milliseconds and is set to now so that it falls in the
        // current year.
        jdbc.update("INSERT INTO k_user_learning_flow (user_id, course_id, valid_duration, access_timestamp) VALUES (?, 'c', 5400, ?)",
                userID, System.currentTimeMillis());
        JsonNode hours = callAs(userID, "/mobile/currectyear/personLearningHour");
        assertEquals("0.5", hours.path("classLearningHour").asText());
        // On mobile, course hours come from the learning flow: 5400 s gives 1.5, and 1.5 + 0.5
        // gives the 2.0 online hours.
        assertEquals("1.5", hours.path("courseLearningHour").asText());
        assertEquals("2.0", hours.path("onLineHour").asText());
    }
}
