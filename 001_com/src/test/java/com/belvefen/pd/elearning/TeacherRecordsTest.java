package com.belvefen.pd.elearning;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;

/**
 * 001's records of teachers and questionnaires: focus-on teachers, punishments and questionnaire select rules.
 */
public class TeacherRecordsTest extends ProgramTest {

    private final String name = "t-" + UUID.randomUUID();

    @Test
    public void focusOnTeachersAreAddedListedByNameAndDeleted() throws Exception {
        String id = call(post("/workbench/teacherFocusOn").param("focusonUserName", name).param("category", "C1")
                .param("isEnable", "1")).path("data").path("focusonID").asText();
        call(put("/workbench/teacherFocusOn").param("focusonID", id).param("level", "high"));
        JsonNode list = call(get("/workbench/teacherFocusOn").param("searchFocusonUserName", name));
        assertEquals(1, list.path("count").asInt());
        assertEquals("high", list.path("data").get(0).path("level").asText());
        call(delete("/workbench/teacherFocusOn").param("ids", id));
        assertEquals(0, call(get("/workbench/teacherFocusOn").param("searchFocusonUserName", name)).path("count").asInt());
    }

    @Test
    public void punishmentsAreAddedAndFoundByType() throws Exception {
        String id = call(post("/workbench/teacherPunishment").param("punishmentUserName", name).param("punishmentType", name)
                .param("isEnable", "1")).path("data").path("punishmentID").asText();
        assertEquals(name, call(get("/workbench/teacherPunishment/" + id)).path("data").path("punishmentUserName").asText());
        assertEquals(1, call(get("/workbench/teacherPunishment").param("searchPunishmentType", name)).path("count").asInt());
    }

    @Test
    public void questionnaireSelectRulesAreKept() throws Exception {
        String id = call(post("/workbench/questionnaireselectrule").param("title", name).param("rule", "{\"grade\":30}"))
                .path("data").path("id").asText();
        call(put("/workbench/questionnaireselectrule").param("id", id).param("describe", "by grade"));
        JsonNode rule = call(get("/workbench/questionnaireselectrule/list").param("searchId", id)).path("data").get(0);
        assertEquals(name, rule.path("title").asText());
        assertEquals("by grade", rule.path("describe").asText());
    }
}
