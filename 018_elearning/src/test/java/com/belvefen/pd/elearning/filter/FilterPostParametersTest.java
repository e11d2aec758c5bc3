/*
 * Checks a path covered by FilterPostParameters. The fields of a JSON body must arrive as request
 * parameters, and a key with no matching field must not break the request. A second request mixes
 * query parameters with a JSON body and must still be handled. Listing the items by the first
 * reply's rule ID then confirms the item was stored.
 */
package com.belvefen.pd.elearning.filter;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.UUID;
import org.junit.Test;
import org.springframework.http.MediaType;

public class FilterPostParametersTest extends ProgramTest {

    @Test
    public void aJsonBodyIsReadAsParametersAndStaysReadableAsABody() throws Exception {
        String classID = "class-" + UUID.randomUUID();
        JsonNode rule = call(post("/workbench/attendanceRule").contentType(MediaType.APPLICATION_JSON)
                .content("{\"objectID\":\"" + classID + "\",\"objectCode\":\"class\",\"ruleType\":\"2\",\"ignored\":7}"));
        assertEquals(classID, rule.path("data").path("objectID").asText());
        assertEquals(2, rule.path("data").path("ruleType").asInt());

        // classID and itemID travel as query parameters while the item's fields travel in the JSON
        // body, so both sources of parameters are used in one request.
        JsonNode item = call(post("/workbench/attendanceRuleItem/addAttendanceItemFeign").param("classID", classID).param("itemID", "i1")
                .contentType(MediaType.APPLICATION_JSON).content("{\"ruleItemName\":\"lesson\",\"signinBeginTime\":\"08:00:00\",\"signinEndTime\":\"09:00:00\"}"));
        assertEquals("2000", item.path("code").asText());
        // The rule ID is read from the first reply, which ties the listed item to the rule created
        // above.
        JsonNode listed = call(get("/workbench/attendanceRuleItem").param("searchAttendanceRuleID", rule.path("data").path("attendanceRuleID").asText()));
        assertEquals("lesson", listed.path("data").path(0).path("ruleItemName").asText());
    }
}
