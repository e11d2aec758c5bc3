/*
 * Builds one answered class assessment before each test, then fetches each export through MockMvc
 * and checks its content. The workbook helper parses the response body as an xlsx file, and cells
 * turns a row into strings for index checks. Every name carries a random run suffix so repeated
 * runs in one database do not collide, and the class-summary test adds its own class, members and
 * assessment link before exporting.
 */
package com.belvefen.pd.elearning.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The exports of a questionnaire: the Word paper, the statistics workbook (one sheet a question) and the class
 * assessment workbook, whose class summary reads the class (start month, host unit) and its users from the class service.
 */
public class QuestionnaireExportTest extends ProgramTest {

    private final String run = UUID.randomUUID().toString().substring(0, 8);

    private String questionnaireID;

    @Autowired
    private JdbcTemplate jdbc;

    /** An assessment made from a template (its choices are scores) with a choice and an open question, answered by one of its two users. */
    @Before
    public void answeredQuestionnaire() throws Exception {
        // The template is inserted directly; its group and questions are created through the
        // workbench API.
        String templateID = "tpl-" + run;
        jdbc.update("INSERT INTO k_questionnaire_template (template_id, template_name, template_type, is_default, is_enable)"
                + " VALUES (?, ?, 3, 0, 1)", templateID, "Export " + run);
        // The new group's id is read from data.groupID and tied to both questions.
        String groupID = call(post("/workbench/templateQuestionGroup").param("groupName", "Teaching").param("templateID", templateID))
                .path("data").path("groupID").asText();
        // Option texts 5 and 1 are the scores; the first becomes option A.
        call(post("/workbench/questionnaireTemplateQuestion").param("templateID", templateID).param("groupID", groupID)
                .param("questionType", "1").param("questionName", "Content").param("questionOrder", "1")
                .param("templateOptionList[0].optionInfo", "5").param("templateOptionList[1].optionInfo", "1"));
        call(post("/workbench/questionnaireTemplateQuestion").param("templateID", templateID).param("groupID", groupID)
                .param("questionType", "3").param("questionName", "Remarks").param("questionOrder", "2"));
        // Two users, u1 and u2; the new questionnaire id comes back as data.
        questionnaireID = call(post("/workbench/questionnaire/addClassAssessment").param("templateID", templateID)
                .param("createUserUserID", USER_ID).param("questionnaireName", "Export " + run).param("questionnaireType", "4")
                .param("beginDate", "2026-01-01 08:00:00").param("endDate", "2099-12-31 18:00:00").param("userIds", "u1-" + run, "u2-" + run))
                .path("data").asText();

        // The assessment holds its own question rows, so their ids are looked up by type;
        // queryForObject fails unless exactly one row matches.
        String choice = jdbc.queryForObject("SELECT question_id FROM k_questionnaire_question WHERE questionnaire_id = ? AND question_type = 1",
                String.class, questionnaireID);
        String open = jdbc.queryForObject("SELECT question_id FROM k_questionnaire_question WHERE questionnaire_id = ? AND question_type = 3",
                String.class, questionnaireID);
        // u1 picks A, the score 5, and writes clear; the response is not checked, so a failed
        // submit only shows in the later assertions.
        mvc.perform(post("/mobile/questionnaire/postRequestBody/" + questionnaireID).header("authService.USERID", "u1-" + run)
                .contentType(MediaType.APPLICATION_JSON).content("{\"questionnaireID\":\"" + questionnaireID + "\",\"resultList\":["
                        + "{\"questionID\":\"" + choice + "\",\"questionType\":1,\"userOption\":\"A\"},"
                        + "{\"questionID\":\"" + open + "\",\"questionType\":3,\"userAnswer\":\"clear\"}]}"));
    }

    private Workbook workbook(MockHttpServletRequestBuilder request) throws Exception {
        // A body that is not an xlsx workbook makes XSSFWorkbook throw, failing the test here.
        byte[] body = mvc.perform(gateway(request)).andReturn().getResponse().getContentAsByteArray();
        return new XSSFWorkbook(new ByteArrayInputStream(body));
    }

    private static List<String> cells(Row row) {
        List<String> values = new ArrayList<>();
        // A POI row iterates only the cells that exist, so a blank cell missing from the file
        // shifts later indexes.
        for (Cell cell : row) {
            values.add(cell.toString());
        }
        return values;
    }

    @Test
    public void statisticsWorkbookHasASheetAQuestionWithARowAnAnswer() throws Exception {
        Workbook book = workbook(get("/workbench/questionnairestatistics/exportQuestionnaireStatistics").param("questionnaireID", questionnaireID));
        // One sheet per question: the choice and the open question.
        assertEquals(2, book.getNumberOfSheets());
        Sheet choice = book.getSheetAt(0);
        // getLastRowNum is zero-based, so 2 means three rows, with the answer on index 2 under the
        // header rows.
        assertEquals(2, choice.getLastRowNum());
        // Column 3 holds the chosen option's text, 5 for A.
        assertEquals("5", choice.getRow(2).getCell(3).getStringCellValue());
        assertEquals("clear", book.getSheetAt(1).getRow(2).getCell(3).getStringCellValue());
    }

    @Test
    public void wordExportListsTheQuestionsWithTheirOptions() throws Exception {
        String document = mvc.perform(gateway(get("/workbench/questionnaire/exportQuestionnaire/" + questionnaireID)))
                .andReturn().getResponse().getContentAsString();
        assertTrue(document.contains("Export " + run));
        // Questions are numbered in Chinese numerals, 一 then 二, and options lettered A, B.
        assertTrue(document.contains("一、Content"));
        assertTrue(document.contains("A. 5"));
        assertTrue(document.contains("二、Remarks"));
    }

    @Test
    public void classAssessmentWorkbookSumsUpTheClassFromTheClassService() throws Exception {
        String classID = "cls-" + run;
        // The class row supplies the start month and host unit the summary reads.
        jdbc.update("INSERT INTO training_class (class_id, class_name, start_date, host_unit_name, scope_code) VALUES (?, ?, '2026-03-02 08:00:00', ?, ?)",
                classID, "Class " + run, "Unit " + run, SCOPE_CODE);
        for (String user : new String[] {"u1-" + run, "u2-" + run}) {
            jdbc.update("INSERT INTO k_class_user (class_user_id, class_id, user_id, class_user_state) VALUES (?, ?, ?, 1)", "cu-" + user, classID, user);
        }
        // Links the questionnaire to the class so the export can find it by classID.
        jdbc.update("INSERT INTO k_class_assessment (class_assessment_id, template_id, questionnaire_id, assessment_type, class_id) VALUES (?, ?, ?, 3, ?)",
                "ca-" + run, "tpl-" + run, questionnaireID, classID);

        Workbook book = workbook(get("/workbench/questionnaireQuestion/exportAssessStatics").param("classID", classID).param("className", "Class " + run));
        Sheet summary = book.getSheet("培训班汇总表");
        assertNotNull(summary);
        List<String> row = null;
        // The last row naming the class is kept; the row's text is the message of the first
        // assertion.
        for (Row r : summary) {
            if (cells(r).contains("Class " + run)) {
                row = cells(r);
            }
        }
        assertNotNull(row);
        assertEquals(row.toString(), "2026年03月", row.get(1));
        assertEquals("Unit " + run, row.get(2));
        // Expected figures follow from one score of 5: 5 over the 2 users is 2.50, 1 reply of 2
        // users is 50%, and 5 over the 1 reply is 5.00.
        assertEquals("2.50", row.get(4));
        assertEquals("1", row.get(5));
        assertEquals("2", row.get(6));
        assertEquals("50%", row.get(7));
        assertEquals("5.00", row.get(8));
    }
}
