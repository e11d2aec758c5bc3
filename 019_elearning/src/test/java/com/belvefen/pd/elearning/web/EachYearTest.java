/*
 * Checks the mobile per-year hours endpoint for the signed-in user. Two learning-hour rows are
 * inserted straight into the table, and the endpoint is called with that user's header. The data
 * array must list the current year first and must also hold a 2021 entry.
 */
package com.belvefen.pd.elearning.web;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Calendar;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** The signed-in user's hours of each year, on mobile. */
public class EachYearTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    public void mobileListsTheOnlineHoursOfEachYear() throws Exception {
        // A random user ID keeps rows from other runs out of this user's totals.
        String userID = "each-" + UUID.randomUUID();
        // A duration of 5400 recorded now must show as 5400 / 3600 = 1.50 hours in the current
        // year's row, which must come first in the list.
        jdbc.update("INSERT INTO ds_learning_hour (learning_hour_id, user_id, business_id, learning_duration, source_type, recording_time)"
                + " VALUES (?, ?, 'b', 5400, 2, NOW())", UUID.randomUUID().toString(), userID);
        // A duration of 7200 dated in 2021 must show as 7200 / 3600 = 2.0 hours.
        jdbc.update("INSERT INTO ds_learning_hour (learning_hour_id, user_id, business_id, learning_duration, source_type, source_category, recording_time)"
                + " VALUES (?, ?, 'b', 7200, 2, 2, '2021-05-01')", UUID.randomUUID().toString(), userID);
        JsonNode years = new ObjectMapper().readTree(mvc.perform(get("/mobile/eachyear/pcLearningHour")
                .header("authService.USERID", userID)).andReturn().getResponse().getContentAsString()).path("data");
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), years.get(0).path("year").asText());
        assertEquals("1.50", years.get(0).path("onlineHour").asText());
        // The loop returns on the first 2021 entry; reaching its end means that year is missing.
        for (JsonNode year : years) {
            if ("2021".equals(year.path("year").asText())) {
                assertEquals(2.0, year.path("onlineHour").asDouble(), 0.0001);
                return;
            }
        }
        throw new AssertionError("no 2021 row in " + years);
    }
}
