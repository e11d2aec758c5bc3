package com.belvefen.pd.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.exam.service.category.ExamCategoryService;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategoryService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Steps the exam tests share: the workbench user builds a published exam, a portal user takes it.
 */
public abstract class ExamTestSupport extends ProgramTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    protected QuestionCategoryService questionCategoryService;

    @Autowired
    protected ExamCategoryService examCategoryService;

    /** A published exam whose fixed paper holds one single-choice question of 100 points. */
    protected static class PublishedExam {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String questionCategoryID;
        String choiceID;
        String examCategoryID;
        String examID;
        String paperID;
    }

    /** Calls as the given portal user (not the workbench user of ProgramTest). */
    protected JsonNode callAs(String userID, String name, MockHttpServletRequestBuilder request) throws Exception {
        request.header("authService.USERID", userID)
                .header("authService.USERNAME", Base64.getEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8)))
                .header("authService.SCOPECODE", SCOPE_CODE)
                .header("authService.ROLES", "student");
        return JSON.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    protected static String date(long offsetMillis) {
        return new Date(System.currentTimeMillis() + offsetMillis).toString();
    }

    protected static void ok(JsonNode reply) {
        assertEquals(reply.toString(), "2000", reply.path("code").asText());
    }

    protected String questionCategory(String run) throws Exception {
        ok(call(post("/workbench/question/category").param("categoryName", "cat-" + run).param("parentID", "ROOT_CATEGORY")));
        return questionCategoryService.getCategoryByNameAndPID("ROOT_CATEGORY", "cat-" + run).getCategoryID();
    }

    protected String choiceQuestion(String content, String categoryID) throws Exception {
        JsonNode choice = call(post("/workbench/question").param("type", "SINGLE_ANSWER").param("content", content)
                .param("difficult", "1").param("categoryID", categoryID).param("answer", "A").param("imageID", "")
                .param("itemContent", "right", "wrong"));
        ok(choice);
        return choice.path("data").asText();
    }

    protected String examCategory(String run) throws Exception {
        ok(call(post("/workbench/exam/category").param("categoryName", "exams-" + run).param("parentID", "EXAM_DEFAULT_CATEGORY")));
        return examCategoryService.getCategoryByNameAndPID("EXAM_DEFAULT_CATEGORY", "exams-" + run).getCategoryID();
    }

    /** Adds an exam (new, with its paper) of the given category; returns its reply data. */
    protected JsonNode addExam(String name, String categoryID) throws Exception {
        JsonNode added = addExamReply(name, categoryID);
        ok(added);
        return added.path("data");
    }

    protected JsonNode addExamReply(String name, String categoryID) throws Exception {
        return call(post("/workbench/exam").param("examName", name).param("examineeQuota", "0")
                .param("examType", "1").param("enterType", "1").param("examState", "1")
                .param("examStartDate", date(-3600_000)).param("examEndDate", date(3600_000))
                .param("enterStartDate", date(-3600_000)).param("enterEndDate", date(3600_000))
                .param("review", "false").param("categoryID", categoryID).param("examKind", "1").param("assignOrgination", "2")
                .param("examDuration", "60").param("totalScore", "100").param("passScore", "60")
                .param("questionOrderType", "1").param("showAnswer", "2").param("repeatExamNum", "1")
                .param("canRepeatExam", "false").param("showMode", "3").param("leavePaperQuota", "0")
                .param("enablePreventCheat", "false").param("isDifficultChoose", "1").param("timeLimitType", "1")
                .param("paperType", "1").param("canOriginalExam", "0"));
    }

    protected void setExamState(String examID, String paperID, String name, String categoryID, int state) throws Exception {
        ok(call(put("/workbench/exam").param("examID", examID).param("paperID", paperID).param("examName", name)
                .param("categoryID", categoryID).param("assignOrgination", "2").param("examState", String.valueOf(state))));
    }

    protected PublishedExam publishedExam() throws Exception {
        PublishedExam exam = new PublishedExam();
        exam.questionCategoryID = questionCategory(exam.run);
        exam.choiceID = choiceQuestion("choice-" + exam.run, exam.questionCategoryID);
        exam.examCategoryID = examCategory(exam.run);
        JsonNode added = addExam("exam-" + exam.run, exam.examCategoryID);
        exam.examID = added.path("examID").asText();
        exam.paperID = added.path("paperID").asText();
        ok(call(post("/workbench/exam/addPaperQuestion").param("paperID", exam.paperID).param("questionIDs", exam.choiceID)));
        ok(call(post("/workbench/exam/paper/rule").param("paperID", exam.paperID)
                .param("ruleModelList[0].questType", "SINGLE_ANSWER").param("ruleModelList[0].simple", "1")
                .param("ruleModelList[0].medium", "0").param("ruleModelList[0].hard", "0")
                .param("ruleModelList[0].eachScore", "100")));
        setExamState(exam.examID, exam.paperID, "exam-" + exam.run, exam.examCategoryID, 2);
        return exam;
    }

    /** The portal user enters the exam, opens the paper and submits the first or second option. */
    protected String takeExam(PublishedExam exam, String userID, boolean right) throws Exception {
        ok(callAs(userID, userID, post("/portal/exam/enterExam").param("examID", exam.examID)));
        JsonNode opened = callAs(userID, userID, get("/portal/exam/openPaper").param("examID", exam.examID)
                .param("paperID", exam.paperID)).path("data");
        String examineePaperID = opened.path("examineePaperID").asText();
        JsonNode options = opened.path("examPaperEraseObject").path("questionMap").path("SINGLE_ANSWER").get(0).path("optionItems");
        ok(callAs(userID, userID, post("/portal/exam/submit").param("examineePaperID", examineePaperID)
                .param("paperID", exam.paperID).param("examineeAnswerModelList[0].questionID", exam.choiceID)
                .param("examineeAnswerModelList[0].itemID", options.get(right ? 0 : 1).path("itemID").asText())));
        return examineePaperID;
    }
}
