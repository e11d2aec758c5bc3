package com.belvefen.pd.elearning.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Questionnaires: a template with grouped questions becomes a questionnaire, it is published to its survey objects,
 * users answer and the statistics count the answers.
 */
public class QuestionnaireTest extends ProgramTest {

    private final String templateID = "tpl-" + UUID.randomUUID();

    @Autowired
    private JdbcTemplate jdbc;

    @Before
    public void template() throws Exception {
        jdbc.update("INSERT INTO k_questionnaire_template (template_id, template_name, template_type, is_default, is_enable)"
                + " VALUES (?, 'Satisfaction', 1, 1, 1)", templateID);
        String groupID = call(post("/workbench/templateQuestionGroup").param("groupName", "General").param("templateID", templateID))
                .path("data").path("groupID").asText();
        call(post("/workbench/questionnaireTemplateQuestion").param("templateID", templateID).param("groupID", groupID)
                .param("questionType", "1").param("questionName", "Satisfied?").param("questionOrder", "1")
                .param("templateOptionList[0].optionInfo", "yes").param("templateOptionList[1].optionInfo", "no"));
        call(post("/workbench/questionnaireTemplateQuestion").param("templateID", templateID).param("groupID", groupID)
                .param("questionType", "3").param("questionName", "Remarks").param("questionOrder", "2"));
    }

    @Test
    public void templateBecomesAPublishedQuestionnaireWhoseAnswersAreCounted() throws Exception {
        String id = call(post("/workbench/questionnaire/addQuestionnaireByTemplate").param("templateID", templateID)).path("data").asText();
        JsonNode groups = call(get("/workbench/questionnaireQuestion").param("searchQuestionnaireID", id).param("pageSize", "-1"));
        assertEquals(2, groups.path("count").asInt());
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM k_question_group WHERE questionnaire_id = ?", Integer.class, id).intValue());

        call(post("/workbench/questionnaireSurveyObject").param("questionnaireID", id).param("surveyObjectType", "2")
                .param("surveyObjectIds", "answerer-1", "answerer-2"));
        assertEquals("2000", call(put("/workbench/questionnaire/publishQuestionnaire").param("ids", id)).path("code").asText());
        assertEquals("5000", call(put("/workbench/questionnaire/publishQuestionnaire").param("ids", id)).path("code").asText());
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM k_questionnaire_result WHERE questionnaire_id = ? AND submit_state = 1",
                Integer.class, id).intValue());

        String choice = jdbc.queryForObject("SELECT question_id FROM k_questionnaire_question WHERE questionnaire_id = ? AND question_type = 1",
                String.class, id);
        String open = jdbc.queryForObject("SELECT question_id FROM k_questionnaire_question WHERE questionnaire_id = ? AND question_type = 3",
                String.class, id);
        mvc.perform(post("/mobile/questionnaire/postRequestBody/" + id).header("authService.USERID", "answerer-1")
                .contentType(MediaType.APPLICATION_JSON).content("{\"questionnaireID\":\"" + id + "\",\"resultList\":["
                        + "{\"questionID\":\"" + choice + "\",\"questionType\":1,\"userOption\":\"B\"},"
                        + "{\"questionID\":\"" + open + "\",\"questionType\":3,\"userAnswer\":\"fine\"}]}"));

        JsonNode objective = call(get("/workbench/questionnairestatistics/objectiveQuestions/" + id)).path("data").get(0);
        assertEquals(1, objective.path("questionTotalNum").asInt());
        assertEquals(0, objective.path("optionList").get(0).path("optionPerson").asInt());
        assertEquals(1, objective.path("optionList").get(1).path("optionPerson").asInt());
        assertEquals(100.0, objective.path("optionList").get(1).path("optionRate").asDouble(), 0.001);
        JsonNode chosenB = call(get("/workbench/questionnairestatistics/objectiveQuestionsDetails")
                .param("searchOptionID", objective.path("optionList").get(1).path("optionId").asText())).path("data");
        assertEquals(1, chosenB.size());
        assertEquals("answerer-1", chosenB.get(0).path("userID").asText());
        assertEquals(0, call(get("/workbench/questionnairestatistics/objectiveQuestionsDetails")
                .param("searchOptionID", objective.path("optionList").get(0).path("optionId").asText())).path("data").size());
        JsonNode subjective = call(get("/workbench/questionnairestatistics/subjectiveQuestions/" + id)).path("data").get(0);
        assertEquals(1, subjective.path("questionTotalNum").asInt());
        JsonNode answers = call(get("/workbench/questionnairestatistics/subjectiveQuestionsDetails").param("searchQuestionID", open)).path("data");
        assertEquals(1, answers.size());
        assertEquals("fine", answers.get(0).path("userAnswer").asText());
        JsonNode counted = null;
        for (JsonNode listed : call(get("/workbench/questionnairestatistics").param("pageSize", "-1")).path("data")) {
            counted = id.equals(listed.path("questionnaireID").asText()) ? listed : counted;
        }
        assertEquals(2, counted.path("planSurveyUserNum").asInt());
        assertEquals(1, counted.path("submitUserNum").asInt());
        JsonNode answered = call(get("/workbench/questionnaireBaseic/getQuestionInfo").param("searchQuestionIDs", id)
                .param("searchUserIDs", "answerer-1", "answerer-2")).path("data");
        assertEquals(1, answered.size());
        assertEquals("answerer-1", answered.get(0).path("userID").asText());
    }

    @Test
    public void classServiceListsTheDefaultTemplatesOfAType() throws Exception {
        JsonNode list = call(get("/workbench/questionnaireTemplate").param("searchTemplateType", "1").param("searchIsDefault", "1")
                .param("pageSize", "-1"));
        boolean found = false;
        for (JsonNode template : list.path("data")) {
            found |= templateID.equals(template.path("templateID").asText());
        }
        assertEquals(true, found);
        assertEquals(0, call(get("/workbench/questionnaireTemplate").param("searchTemplateType", "9")).path("count").asInt());
    }
}
