/*
 * Shared steps for the exam tests, built on the inherited workbench call and on callAs for portal
 * users with student headers. Before each test, defineExamModel makes sure the state machine model
 * exists, creating it only when the lookup misses. The helpers check each reply for code "2000"
 * through ok, so a failing step stops the test at that step. publishedExam chains the helpers in
 * the order the system needs: categories, question, exam, paper question, rule, publish transfer
 * and examState 2. takeExam then enters, opens and submits as one portal user.
 */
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

import org.junit.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Steps the exam tests share: the workbench user builds a published exam, a portal user takes it.
 */
public abstract class ExamTestSupport extends ProgramTest {

    /**
     * Shared and used only to read reply bodies into trees.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    protected QuestionCategoryService questionCategoryService;

    @Autowired
    protected ExamCategoryService examCategoryService;

    /**
     * The publish check URL calls back into this server over HTTP at this port, not through
     * MockMvc.
     */
    @Value("${server.port}")
    private int port;

    /** The state machine model of the exams without audit (exam kind 1, as the tests add them). */
    protected static final String MODEL = "noauditexam";

    /**
     * Defines the state machine of the exams without audit through the model controllers, where the
     * database does not hold it yet: 1 (new, the begin state) -publish-> 2 (published), a move that
     * asks the exam's publish check first.
     */
    @Before
    public void defineExamModel() throws Exception {
        // A missing model leaves modelCode empty, which does not match, so the model is built.
        // Otherwise the test returns at once, and the rows are created only once per database.
        if (MODEL.equals(call(get("/workbench/model/fsmModel/" + MODEL)).path("data").path("modelCode").asText())) {
            return;
        }
        ok(call(post("/workbench/model/fsmModel").param("modelCode", MODEL).param("modelName", "exam without audit")));
        // Each row's ID is taken from its reply so that the transfer row can refer to it.
        String role = modelRow("/workbench/model/fsmRole", "roleID", "roleCode", "admin", "roleName", "admin");
        String publish = modelRow("/workbench/model/fsmAction", "actionID", "actionCode", "publish", "actionName", "publish");
        String created = modelRow("/workbench/model/fsmState", "stateID", "stateCode", "1", "stateName", "new", "stateType", "1",
                "stateOrder", "1");
        modelRow("/workbench/model/fsmState", "stateID", "stateCode", "2", "stateName", "published", "stateType", "2",
                "stateOrder", "2");
        // The move starts at the new state's ID and names its target by state code 2, not by ID.
        // The URL holds the literal $businessID$ instead of an exam ID, since one model serves
        // every exam.
        ok(call(post("/workbench/model/fsmTransferState").param("stateID", created).param("actionID", publish)
                .param("roleID", role).param("nextStateCode", "2")
                .param("transferUrl", "http://localhost:" + port + "/workbench/exam/publishcheck?examID=$businessID$")));
    }

    /**
     * params are name and value pairs. An odd count throws ArrayIndexOutOfBoundsException at the
     * last name. The requested field is returned from the reply's data.
     */
    private String modelRow(String path, String idField, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post(path).param("modelCode", MODEL);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        JsonNode reply = call(request);
        ok(reply);
        return reply.path("data").path(idField).asText();
    }

    /** The state machine instance of the exam. */
    protected JsonNode examInstance(String examID) throws Exception {
        // Takes the first matching instance; Jackson's get(0) gives null when the data holds none.
        return call(get("/workbench/instance/fsmInstance").param("searchModelCode", MODEL).param("searchBusinessID", examID))
                .path("data").get(0);
    }

    /** Moves the exam's state machine instance along the publish action (the exam's publish check decides). */
    protected JsonNode publishInstance(String examID) throws Exception {
        return call(put("/workbench/instance/fsmInstance/transfer").param("modelCode", MODEL).param("businessID", examID)
                .param("actionCode", "publish"));
    }

    /** A published exam whose fixed paper holds one single-choice question of 100 points. */
    protected static class PublishedExam {
        /**
         * An 8-character UUID prefix, used to keep names unique across runs.
         */
        String run = UUID.randomUUID().toString().substring(0, 8);
        String questionCategoryID;
        String choiceID;
        String examCategoryID;
        String examID;
        String paperID;
    }

    /** Calls as the given portal user (not the workbench user of ProgramTest). */
    protected JsonNode callAs(String userID, String name, MockHttpServletRequestBuilder request) throws Exception {
        // The user name is sent Base64-encoded from UTF-8, and the role is always student.
        request.header("authService.USERID", userID)
                .header("authService.USERNAME", Base64.getEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8)))
                .header("authService.SCOPECODE", SCOPE_CODE)
                .header("authService.ROLES", "student");
        // The body is parsed as JSON, so a non-JSON reply throws here.
        return JSON.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    protected static String date(long offsetMillis) {
        // Returns Date.toString() of now plus the offset, where 3600_000 is one hour ahead and
        // -60_000 one minute back.
        return new Date(System.currentTimeMillis() + offsetMillis).toString();
    }

    protected static void ok(JsonNode reply) {
        // "2000" is the success code, and the reply itself becomes the failure message.
        assertEquals(reply.toString(), "2000", reply.path("code").asText());
    }

    protected String questionCategory(String run) throws Exception {
        // The new category's ID is looked up through the service by parent and name, which the run
        // suffix makes unique.
        ok(call(post("/workbench/question/category").param("categoryName", "cat-" + run).param("parentID", "ROOT_CATEGORY")));
        return questionCategoryService.getCategoryByNameAndPID("ROOT_CATEGORY", "cat-" + run).getCategoryID();
    }

    protected String choiceQuestion(String content, String categoryID) throws Exception {
        // Answer "A" marks the first item, "right", as correct; both the main path and takeExam
        // rely on option 0 being right.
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

    /**
     * Returns the raw reply without the success check, for tests that expect a refusal.
     */
    protected JsonNode addExamReply(String name, String categoryID) throws Exception {
        // Windows run from an hour ago to an hour ahead, so entry and taking are open at once.
        // examKind 1 matches MODEL, total 100 with pass 60, and only one attempt is allowed.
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

    /**
     * Sets the exam's examState through an update, apart from the state machine instance.
     */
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
        // The rule is set before the transfer, since the publish check refuses an exam without
        // one.
        ok(publishInstance(exam.examID));
        setExamState(exam.examID, exam.paperID, "exam-" + exam.run, exam.examCategoryID, 2);
        return exam;
    }

    /** The portal user enters the exam, opens the paper and submits the first or second option. */
    protected String takeExam(PublishedExam exam, String userID, boolean right) throws Exception {
        ok(callAs(userID, userID, post("/portal/exam/enterExam").param("examID", exam.examID)));
        JsonNode opened = callAs(userID, userID, get("/portal/exam/openPaper").param("examID", exam.examID)
                .param("paperID", exam.paperID)).path("data");
        String examineePaperID = opened.path("examineePaperID").asText();
        // Options are picked by position from the erased paper, which carries no right flags.
        JsonNode options = opened.path("examPaperEraseObject").path("questionMap").path("SINGLE_ANSWER").get(0).path("optionItems");
        ok(callAs(userID, userID, post("/portal/exam/submit").param("examineePaperID", examineePaperID)
                .param("paperID", exam.paperID).param("examineeAnswerModelList[0].questionID", exam.choiceID)
                .param("examineeAnswerModelList[0].itemID", options.get(right ? 0 : 1).path("itemID").asText())));
        return examineePaperID;
    }
}
