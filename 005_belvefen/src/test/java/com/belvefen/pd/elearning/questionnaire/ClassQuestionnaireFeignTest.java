/*
 * Drives the questionnaire endpoints through the class service's Feign client end to end,
 * inserting and updating rows with JdbcTemplate where no call does it. The steps depend on order:
 * the template must exist before the assessment, and the user changes come before the counts.
 */
package com.belvefen.pd.elearning.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsQuestionnaireFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Questionnaire;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.QuestionnaireTemplate;

import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The class service's questionnaires through its own Feign client: the default template of a class assessment type,
 * a class assessment made from it for the class's users, users added and removed, the reply counts, the delete.
 */
public class ClassQuestionnaireFeignTest extends ProgramTest {

    @Autowired
    private MsQuestionnaireFeignClient client;

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    public void classAssessmentsAreMadeFromTheDefaultTemplateOfTheirType() {
        // A random id keeps reruns from colliding.
        String templateID = "tpl-" + UUID.randomUUID();
        jdbc.update("INSERT INTO k_questionnaire_template (template_id, template_name, template_type, is_default, is_enable)"
                + " VALUES (?, 'Class assessment', 7, 1, 1)", templateID);
        List<QuestionnaireTemplate> templates = client.listQuestionnaireTemplate(7, 1).getData();
        // Other default templates of type 7 may exist, hence anyMatch rather than an exact list.
        assertTrue(templates.stream().anyMatch(t -> templateID.equals(t.getTemplateID())));

        String id = client.addClassAssessment(templateID, USER_ID, "Class 1 assessment", 3, "2026-01-01 08:00:00", "2026-12-31 18:00:00",
                new String[] {"student-1", "student-2"}).getData();
        // After adding student-3 and removing student-1 the assessment has student-2 and
        // student-3.
        client.questionnaireAddUser(new String[] {"student-3"}, id);
        client.questionnaireDelUser(new String[] {"student-1"}, id);
        jdbc.update("UPDATE k_questionnaire_result SET submit_state = 2 WHERE questionnaire_id = ? AND user_id = 'student-2'", id);

        // The test expects 2 planned users and 1 reply, the row of student-2 set to submit_state
        // 2, and 2 result rows listed.
        Questionnaire counted = client.listQuestionnaireResultNum(new String[] {id}, -1).getData().get(0);
        assertEquals(2, counted.getPlanSurveyUserNum().intValue());
        assertEquals(1, counted.getReplyPerson().intValue());
        assertEquals(2, client.listQuestionnaireResult(null, new String[] {id}).getData().size());

        client.delQuestionnaire(new String[] {id});
        // Deleting keeps the row and the test expects its is_enable to be 2.
        assertEquals(2, jdbc.queryForObject("SELECT is_enable FROM k_questionnaire WHERE questionnaire_id = ?", Integer.class, id).intValue());
    }
}
