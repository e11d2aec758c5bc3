/*
 * Each test starts from a fresh template built in the @Before method: one group with a two-option
 * choice question and an open question. The tests copy it into questionnaires through the
 * workbench API, then drive publishing, answering, statistics, listing, reordering and class
 * points, using JdbcTemplate both to set up rows no endpoint creates and to check the tables
 * directly. Ids come back from responses or from queries by questionnaire and question type.
 */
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

    /**
     * JUnit builds a new instance per test, so each test inserts its own template with a fresh id.
     */
    private final String templateID = "tpl-" + UUID.randomUUID();

    @Autowired
    private JdbcTemplate jdbc;

    @Before
    public void template() throws Exception {
        // Inserted as type 1 with is_default 1, which the template listing test searches for.
        jdbc.update("INSERT INTO k_questionnaire_template (template_id, template_name, template_type, is_default, is_enable)"
                + " VALUES (?, 'Satisfaction', 1, 1, 1)", templateID);
        String groupID = call(post("/workbench/templateQuestionGroup").param("groupName", "General").param("templateID", templateID))
                .path("data").path("groupID").asText();
        // Options are sent as indexed list parameters; yes becomes the first option, no the
        // second.
        call(post("/workbench/questionnaireTemplateQuestion").param("templateID", templateID).param("groupID", groupID)
                .param("questionType", "1").param("questionName", "Satisfied?").param("questionOrder", "1")
                .param("templateOptionList[0].optionInfo", "yes").param("templateOptionList[1].optionInfo", "no"));
        call(post("/workbench/questionnaireTemplateQuestion").param("templateID", templateID).param("groupID", groupID)
                .param("questionType", "3").param("questionName", "Remarks").param("questionOrder", "2"));
    }

    /**
     * The whole flow runs in one test because each step needs the rows of the one before.
     */
    @Test
    public void templateBecomesAPublishedQuestionnaireWhoseAnswersAreCounted() throws Exception {
        // The endpoint returns the new questionnaire id itself as data.
        String id = call(post("/workbench/questionnaire/addQuestionnaireByTemplate").param("templateID", templateID)).path("data").asText();
        JsonNode groups = call(get("/workbench/questionnaireQuestion").param("searchQuestionnaireID", id).param("pageSize", "-1"));
        // Both template questions are copied, under one copied group.
        assertEquals(2, groups.path("count").asInt());
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM k_question_group WHERE questionnaire_id = ?", Integer.class, id).intValue());

        // Two survey objects of type 2; publishing gives each a result row.
        call(post("/workbench/questionnaireSurveyObject").param("questionnaireID", id).param("surveyObjectType", "2")
                .param("surveyObjectIds", "answerer-1", "answerer-2"));
        // A second publish of the same questionnaire must return a different code and add no rows.
        assertEquals("2000", call(put("/workbench/questionnaire/publishQuestionnaire").param("ids", id)).path("code").asText());
        assertEquals("5000", call(put("/workbench/questionnaire/publishQuestionnaire").param("ids", id)).path("code").asText());
        // One row with submit_state 1 per survey object.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM k_questionnaire_result WHERE questionnaire_id = ? AND submit_state = 1",
                Integer.class, id).intValue());

        String choice = jdbc.queryForObject("SELECT question_id FROM k_questionnaire_question WHERE questionnaire_id = ? AND question_type = 1",
                String.class, id);
        String open = jdbc.queryForObject("SELECT question_id FROM k_questionnaire_question WHERE questionnaire_id = ? AND question_type = 3",
                String.class, id);
        // answerer-1 picks B, the no option, and writes fine; answerer-2 never answers.
        mvc.perform(post("/mobile/questionnaire/postRequestBody/" + id).header("authService.USERID", "answerer-1")
                .contentType(MediaType.APPLICATION_JSON).content("{\"questionnaireID\":\"" + id + "\",\"resultList\":["
                        + "{\"questionID\":\"" + choice + "\",\"questionType\":1,\"userOption\":\"B\"},"
                        + "{\"questionID\":\"" + open + "\",\"questionType\":3,\"userAnswer\":\"fine\"}]}"));

        JsonNode objective = call(get("/workbench/questionnairestatistics/objectiveQuestions/" + id)).path("data").get(0);
        // One answer in total; option A has 0 persons, option B 1, and B's rate is 1 of 1, that is
        // 100.
        assertEquals(1, objective.path("questionTotalNum").asInt());
        assertEquals(0, objective.path("optionList").get(0).path("optionPerson").asInt());
        assertEquals(1, objective.path("optionList").get(1).path("optionPerson").asInt());
        assertEquals(100.0, objective.path("optionList").get(1).path("optionRate").asDouble(), 0.001);
        // Details by option id name only answerer-1 for B and nobody for A.
        JsonNode chosenB = call(get("/workbench/questionnairestatistics/objectiveQuestionsDetails")
                .param("searchOptionID", objective.path("optionList").get(1).path("optionId").asText())).path("data");
        assertEquals(1, chosenB.size());
        assertEquals("answerer-1", chosenB.get(0).path("userID").asText());
        assertEquals(0, call(get("/workbench/questionnairestatistics/objectiveQuestionsDetails")
                .param("searchOptionID", objective.path("optionList").get(0).path("optionId").asText())).path("data").size());
        // Subjective statistics count the one open answer.
        JsonNode subjective = call(get("/workbench/questionnairestatistics/subjectiveQuestions/" + id)).path("data").get(0);
        assertEquals(1, subjective.path("questionTotalNum").asInt());
        // Open answers are listed per question id.
        JsonNode answers = call(get("/workbench/questionnairestatistics/subjectiveQuestionsDetails").param("searchQuestionID", open)).path("data");
        assertEquals(1, answers.size());
        assertEquals("fine", answers.get(0).path("userAnswer").asText());
        JsonNode counted = null;
        // The full list is scanned for this questionnaire; if it is missing, counted stays null
        // and the next line throws.
        for (JsonNode listed : call(get("/workbench/questionnairestatistics").param("pageSize", "-1")).path("data")) {
            counted = id.equals(listed.path("questionnaireID").asText()) ? listed : counted;
        }
        // 2 planned users, the two survey objects, and 1 submitter.
        assertEquals(2, counted.path("planSurveyUserNum").asInt());
        assertEquals(1, counted.path("submitUserNum").asInt());
        // The questionnaire id is passed as searchQuestionIDs; of the two users asked about, only
        // answerer-1 has answered.
        JsonNode answered = call(get("/workbench/questionnaireBaseic/getQuestionInfo").param("searchQuestionIDs", id)
                .param("searchUserIDs", "answerer-1", "answerer-2")).path("data");
        assertEquals(1, answered.size());
        assertEquals("answerer-1", answered.get(0).path("userID").asText());
    }

    @Test
    public void classServiceListsTheDefaultTemplatesOfAType() throws Exception {
        // The @Before template is type 1 and default, so it must be among the results.
        JsonNode list = call(get("/workbench/questionnaireTemplate").param("searchTemplateType", "1").param("searchIsDefault", "1")
                .param("pageSize", "-1"));
        boolean found = false;
        for (JsonNode template : list.path("data")) {
            found |= templateID.equals(template.path("templateID").asText());
        }
        assertEquals(true, found);
        // Assumes no template of type 9 exists in the test database.
        assertEquals(0, call(get("/workbench/questionnaireTemplate").param("searchTemplateType", "9")).path("count").asInt());
    }

    @Test
    public void theListFindsAQuestionnaireByName() throws Exception {
        // Two copies of the same template; only the first is renamed.
        String id = call(post("/workbench/questionnaire/addQuestionnaireByTemplate").param("templateID", templateID)).path("data").asText();
        call(post("/workbench/questionnaire/addQuestionnaireByTemplate").param("templateID", templateID));
        jdbc.update("UPDATE k_questionnaire SET questionnaire_name = ? WHERE questionnaire_id = ?", "Named " + templateID, id);
        // The name search must match the renamed copy only, 1 of the 2.
        JsonNode list = call(get("/workbench/questionnaire").param("searchQuestionnaireName", templateID));
        assertEquals(1, list.path("count").asInt());
        assertEquals(id, list.path("data").get(0).path("questionnaireID").asText());
    }

    @Test
    public void publishingAgainAsksTheUsersTheOrganisationHasNow() throws Exception {
        String id = call(post("/workbench/questionnaire/addQuestionnaireByTemplate").param("templateID", templateID)).path("data").asText();
        // The questionnaire id is reused as organization id, name and scope code, and id + i
        // appends a digit, so the users are the id followed by 0 and 1, keeping rows unique to
        // this run.
        jdbc.update("INSERT INTO el_organization (organization_id, organization_name, scope_code, is_enable) VALUES (?, ?, ?, 1)", id, id, id);
        for (int i = 0; i < 2; i++) {
            jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, ?, 1)", id + i, id);
        }
        // Only the first user belongs to the organization at the first publish.
        jdbc.update("INSERT INTO el_organization_user (organization_user_id, organization_id, user_id, is_enable) VALUES (?, ?, ?, 1)", id + 0, id, id + 0);
        // Survey object type 1 with the organization id.
        call(post("/workbench/questionnaireSurveyObject").param("questionnaireID", id).param("surveyObjectType", "1").param("surveyObjectIds", id));
        call(put("/workbench/questionnaire/publishQuestionnaire").param("ids", id));
        call(put("/workbench/questionnaire/noPublishQuestionnaire").param("ids", id));
        // The second user joins after noPublishQuestionnaire.
        jdbc.update("INSERT INTO el_organization_user (organization_user_id, organization_id, user_id, is_enable) VALUES (?, ?, ?, 1)", id + 1, id, id + 1);
        // Publishing again must reach the member added since, giving 2 rows with submit_state 1:
        // one per current member, none duplicated for the first user.
        assertEquals("2000", call(put("/workbench/questionnaire/piblishAgain").param("ids", id)).path("code").asText());
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM k_questionnaire_result WHERE questionnaire_id = ? AND submit_state = 1",
                Integer.class, id).intValue());
    }

    @Test
    public void movingAQuestionRenumbersOnlyItsQuestionnaire() throws Exception {
        String id = call(post("/workbench/questionnaire/addQuestionnaireByTemplate").param("templateID", templateID)).path("data").asText();
        String other = call(post("/workbench/questionnaire/addQuestionnaireByTemplate").param("templateID", templateID)).path("data").asText();
        // GROUP_CONCAT joins the orders in sorted order, so 1,2 means the other questionnaire kept
        // its two questions untouched.
        String order = "SELECT GROUP_CONCAT(question_order ORDER BY question_order) FROM k_questionnaire_question WHERE questionnaire_id = ?";
        String[] questions = jdbc.queryForList("SELECT question_id FROM k_questionnaire_question WHERE questionnaire_id = ? ORDER BY question_order",
                String.class, id).toArray(new String[0]);
        // Moves the second question to the first one's place, within questionnaire id only.
        call(put("/workbench/questionnaireQuestion/alterOrderNum").param("questionnaireID", id)
                .param("questionID", questions[1]).param("endQuestionID", questions[0]));
        assertEquals("1,2", jdbc.queryForObject(order, String.class, other));
        // The moved question now sorts first.
        assertEquals(questions[1], jdbc.queryForObject("SELECT question_id FROM k_questionnaire_question WHERE questionnaire_id = ? ORDER BY question_order LIMIT 1",
                String.class, id));
    }

    @Test
    public void aClassAssessmentAnswerCreditsPointsToItsOwnClass() throws Exception {
        // run + i appends the digit to the UUID string, giving ids ending in 0 and 1 for two
        // classes, questionnaires and assessments.
        String run = UUID.randomUUID().toString();
        for (int i = 0; i < 2; i++) {
            jdbc.update("INSERT INTO training_class (class_id, class_name) VALUES (?, ?)", run + i, "Class " + i + run);
            jdbc.update("INSERT INTO k_questionnaire (questionnaire_id, questionnaire_name, questionnaire_type, state, is_enable) VALUES (?, ?, 3, 1, 1)", run + i, run);
            jdbc.update("INSERT INTO k_class_assessment (class_assessment_id, class_id, questionnaire_id, assessment_type, state) VALUES (?, ?, ?, 3, 1)",
                    run + i, run + i, run + i);
        }
        // The user's result row exists only for the second questionnaire.
        jdbc.update("INSERT INTO k_questionnaire_result (result_id, questionnaire_id, user_id, submit_state) VALUES (?, ?, ?, 1)", run, run + 1, run);
        // Submits an empty answer list to the second questionnaire, run + 1 again being string
        // concatenation.
        mvc.perform(post("/mobile/questionnaire/postRequestBody/" + run + 1).header("authService.USERID", run)
                .contentType(MediaType.APPLICATION_JSON).content("{\"questionnaireID\":\"" + run + 1 + "\",\"resultList\":[]}"));
        // Points must name the second class, not the first; queryForObject also requires exactly
        // one points row for the user.
        assertEquals("Class 1" + run, jdbc.queryForObject("SELECT business_name FROM k_user_points WHERE user_id = ?", String.class, run));
    }
}
