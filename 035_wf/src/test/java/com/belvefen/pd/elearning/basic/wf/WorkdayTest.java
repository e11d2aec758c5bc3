/*
 * Adds calendars through addWorkday, which always sends year 2027 with week rules 6 and 7, and
 * checks their listing, paging, change and delete. It then builds the dates of 2027 for a calendar
 * and counts them by state through the parameter endpoint and both JSON-body variants. send maps
 * name/value pairs to parameters, and repeating a name, as with weekRules, sends several values.
 */
package com.belvefen.pd.elearning.basic.wf;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.UUID;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The working-day calendars: a calendar with its year and weekday rules, and the days of a year built
 * from them (weekends off).
 */
public class WorkdayTest extends ProgramTest {

    private JsonNode send(MockHttpServletRequestBuilder request, String... params) throws Exception {
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request);
    }

    private String addWorkday(String code) throws Exception {
        // The same parameter name given twice reaches the server as a two-value list, which the
        // listing reads back as weekRules of size 2.
        return send(post("/workbench/workday"), "workDayTitle", "calendar " + code, "workDayCode", code,
                "years", "2027", "weekRules", "6", "weekRules", "7").path("data").path("workDayID").asText();
    }

    @Test
    public void workdayIsAddedWithItsRulesListedChangedAndDeleted() throws Exception {
        String code = "wd-" + UUID.randomUUID();
        String id = addWorkday(code);
        JsonNode listed = send(get("/workbench/workday"), "searchWorkDayCode", code).path("data").get(0);
        assertEquals(1, listed.path("isEnable").asInt());
        assertEquals("2027", listed.path("years").get(0).asText());
        assertEquals(2, listed.path("weekRules").size());
        send(put("/workbench/workday"), "workDayID", id, "workDayTitle", "renamed");
        assertEquals("renamed", call(get("/workbench/workday/" + id)).path("data").path("workDayTitle").asText());
        send(delete("/workbench/workday"), "ids", id);
        assertEquals(0, send(get("/workbench/workday"), "searchWorkDayCode", code).path("data").size());
    }

    @Test
    public void secondPageOfWorkdaysKeepsTheCountAndEachCalendarsRules() throws Exception {
        String code = "wd-" + UUID.randomUUID();
        addWorkday(code + "-a");
        addWorkday(code + "-b");
        // Two calendars share the code prefix, so with pageSize 1 the second page holds one of
        // them while count still reports 2, and that row must still carry its year and both rules.
        JsonNode page = send(get("/workbench/workday"), "searchWorkDayCode", code, "pageSize", "1", "currentPage", "2");
        assertEquals(2, page.path("count").asInt());
        assertEquals("2027", page.path("data").get(0).path("years").get(0).asText());
        assertEquals(2, page.path("data").get(0).path("weekRules").size());
    }

    @Test
    public void workDatesOfAYearAreBuiltWithTheWeekRulesAsDaysOff() throws Exception {
        String id = addWorkday("wd-" + UUID.randomUUID());
        assertEquals("2000", send(post("/workbench/workdayDate"), "workDayID", id, "weekRuleList", "6", "weekRuleList", "7",
                "years", "2027").path("code").asText());
        // The expected number of working days is derived, not fixed: 2027 starts on a Friday and
        // has 365 days, so 52 full weeks give 260 weekdays plus the extra Friday, 261 in all,
        // leaving 104 weekend days in state 2.
        int working = 0;
        for (LocalDate d = LocalDate.of(2027, 1, 1); d.getYear() == 2027; d = d.plusDays(1)) {
            working += d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY ? 0 : 1;
        }
        assertEquals(working, send(get("/workbench/workdayDate/getDayNum"), "searchWorkDayID", id, "searchState", "1")
                .path("data").size());
        String body = "{\"searchWorkDayID\":\"" + id + "\",\"searchState\":2}";
        // The hard-coded 365 holds because 2027 is not a leap year.
        assertEquals(365 - working, call(put("/workbench/workdayDate/getDayNum/feign").contentType(MediaType.APPLICATION_JSON)
                .content(body)).path("data").size());
        // The same query with pageSize 10 added to the body returns only the first 10 of the 104
        // days off.
        assertEquals(10, call(put("/workbench/workdayDate/getDayNum/feign2").contentType(MediaType.APPLICATION_JSON)
                .content(body.replace("}", ",\"pageSize\":10}"))).path("data").size());

        JsonNode first = send(get("/workbench/workdayDate"), "searchWorkDayID", id, "pageSize", "1").path("data").get(0);
        assertEquals("2027", first.path("year").asText());
        String dateID = first.path("workDateID").asText();
        send(put("/workbench/workdayDate"), "workDateID", dateID, "state", "2");
        assertEquals(2, call(get("/workbench/workdayDate/" + dateID)).path("data").path("state").asInt());
        send(delete("/workbench/workdayDate"), "ids", dateID);
        // 365 dates were built and one was deleted, so count reads 364.
        assertEquals(364, send(get("/workbench/workdayDate"), "searchWorkDayID", id, "pageSize", "1").path("count").asInt());
    }

    @Test
    public void aYearThatIsNoNumberBuildsNoDates() throws Exception {
        String id = addWorkday("wd-" + UUID.randomUUID());
        // "20x7" is not a number, so the build is refused with code 5000 and no date row is left
        // for the calendar.
        JsonNode reply = send(post("/workbench/workdayDate"), "workDayID", id, "weekRuleList", "7", "years", "20x7");
        assertEquals("5000", reply.path("code").asText());
        assertEquals(0, send(get("/workbench/workdayDate"), "searchWorkDayID", id).path("count").asInt());
    }
}
