/*
 * Two independent tests against the HTTP API. The first creates three questionnaires, deletes one
 * and checks which the portal list returns for a begin date; the second adds one option to a
 * template question, edits it, reads it back and deletes it.
 */
package com.belvefen.pd.elearning.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;

/**
 * The portal's open questionnaire list, and the options of a template question kept one by one.
 */
public class QuestionnairePortalAndOptionTest extends ProgramTest {

    private final String run = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Creates a questionnaire opening at begin and closing far ahead, and returns its id from
     * data.questionnaireID.
     */
    private String addQuestionnaire(String name, String begin) throws Exception {
        return call(post("/workbench/questionnaire").param("questionnaireName", name).param("questionnaireType", "1")
                .param("beginDateStr", begin).param("endDateStr", "2099-12-31 18:00")).path("data").path("questionnaireID").asText();
    }

    @Test
    public void portalListsTheEnabledQuestionnairesOfTheDateRangeWhateverEnabledFilterIsSent() throws Exception {
        String open = addQuestionnaire("Open " + run, "2098-01-01 08:00");
        String deleted = addQuestionnaire("Deleted " + run, "2098-01-01 08:00");
        String earlier = addQuestionnaire("Earlier " + run, "2020-01-01 08:00");
        // The deleted one must drop out of the portal list.
        call(delete("/workbench/questionnaire").param("ids", deleted));

        // searchIsEnable 2 is sent on purpose: the list must still return only enabled
        // questionnaires.
        JsonNode list = call(get("/portal/open/questionnaire").param("searchBeginDateStr", "2098-01-01 08:00")
                .param("searchIsEnable", "2").param("pageSize", "-1"));
        Set<String> ids = new HashSet<>();
        for (JsonNode questionnaire : list.path("data")) {
            ids.add(questionnaire.path("questionnaireID").asText());
        }
        assertTrue(ids.contains(open));
        assertFalse(ids.contains(deleted));
        // Earlier begins in 2020, before the searched begin date, so it is excluded.
        assertFalse(ids.contains(earlier));
    }

    @Test
    public void templateOptionIsAddedChangedListedAndDeleted() throws Exception {
        // No question row is created; the option is stored against this made-up id and found by
        // it.
        String question = "tq-" + run;
        call(post("/workbench/questionnaireTemplateOption").param("questionID", question).param("optionInfo", "Yes")
                .param("optionOrder", "1").param("optionScore", "5"));
        JsonNode options = call(get("/workbench/questionnaireTemplateOption").param("searchQuestionID", question).param("pageSize", "10"));
        // The fresh run id means exactly one option matches.
        assertEquals(1, options.path("count").asInt());
        String id = options.path("data").get(0).path("optionID").asText();

        // Only the id, text and score are sent; the question id must come back unchanged.
        call(put("/workbench/questionnaireTemplateOption").param("optionID", id).param("optionInfo", "No").param("optionScore", "2"));
        JsonNode option = call(get("/workbench/questionnaireTemplateOption/" + id)).path("data");
        assertEquals("No", option.path("optionInfo").asText());
        // Score 2 comes back as a number, compared with a small tolerance.
        assertEquals(2.0, option.path("optionScore").asDouble(), 0.001);
        assertEquals(question, option.path("questionID").asText());

        call(delete("/workbench/questionnaireTemplateOption").param("ids", id));
        // After the delete the count is 0, here without a pageSize.
        assertEquals(0, call(get("/workbench/questionnaireTemplateOption").param("searchQuestionID", question)).path("count").asInt());
    }
}
