/*
 * Drives the exam controllers end to end through MockMvc, using helpers inherited from
 * ExamTestSupport. Each test builds its own fixture, mostly a published exam. The fixture's run
 * value is appended to user names, tags and other names so that rows from other tests cannot match
 * a lookup. Requests go in with the gateway's user headers, and the checks read the data or the
 * code of the JSON reply; code "5000" is the failure the tests expect.
 */
package com.belvefen.pd.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.mock.web.MockMultipartFile;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * One short test for each exam controller beside the main path.
 */
public class ExamControllersTest extends ExamTestSupport {

    @Autowired
    private ExamineeService examineeService;

    @Test
    public void tagIsAddedBoundToAQuestionAndListsIt() throws Exception {
        // Only the run suffix of this fixture is read; the test needs no exam.
        PublishedExam exam = new PublishedExam();
        String questionID = choiceQuestion("tagged-" + exam.run, questionCategory(exam.run));
        JsonNode tag = call(post("/workbench/tag").param("tagName", "tag-" + exam.run));
        ok(tag);
        String tagID = tag.path("data").path("tagID").asText();
        ok(call(post("/workbench/tag/bound/tagquestion").param("tagIDs", tagID).param("questionID", questionID)));
        // The tag is new, so the question just bound is the only one it can list, and the first
        // entry must be that question.
        JsonNode questions = call(get("/workbench/tag/question").param("tagID", tagID).param("pageSize", "-1"));
        assertEquals(questionID, questions.path("data").get(0).path("questionID").asText());
        assertEquals("tag-" + exam.run, call(get("/workbench/tag/bound/questiontag").param("questionID", questionID))
                .path("data").get(0).path("tagName").asText());
    }

    @Test
    public void certificateOfAnExamIsAddedOncePerType() throws Exception {
        PublishedExam exam = publishedExam();
        // Certificate type 1 is added once for the exam. A second add for the same exam and type
        // must fail with "5000", even with a different name and with no score or template.
        JsonNode added = call(post("/workbench/certificate").param("examID", exam.examID).param("certificateType", "1")
                .param("certificateName", "passed").param("certificateScore", "60").param("tempID", "temp-" + exam.run));
        ok(added);
        // The add reply's data is the new certificate's ID, which the detail endpoint takes in its
        // path.
        JsonNode certificate = call(get("/workbench/certificate/" + added.path("data").asText())).path("data");
        assertEquals(exam.examID, certificate.path("examID").asText());
        assertEquals("5000", call(post("/workbench/certificate").param("examID", exam.examID).param("certificateType", "1")
                .param("certificateName", "again")).path("code").asText());
    }

    @Test
    public void paperIsExportedAsPdf() throws Exception {
        PublishedExam exam = publishedExam();
        // The export replies with raw bytes rather than JSON, so the request is sent through
        // gateway(...) and mvc instead of call(...).
        byte[] pdf = mvc.perform(gateway(get("/workbench/papershow/export").param("paperID", exam.paperID)))
                .andReturn().getResponse().getContentAsByteArray();
        // The first five bytes are read as ISO-8859-1 so that each byte maps to one char; a PDF
        // starts with "%PDF".
        assertTrue(new String(pdf, 0, 5, StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    @Test
    public void passRateOfTheExamineesIsCounted() throws Exception {
        PublishedExam exam = publishedExam();
        // One examinee takes the exam with true and one with false; their user IDs start with
        // "passes" or "fails", which the loop uses to expect 100 or 0.
        takeExam(exam, "passes-" + exam.run, true);
        takeExam(exam, "fails-" + exam.run, false);
        JsonNode rates = call(get("/workbench/examineeaudit/getPassRateByExam").param("searchExamIDs", exam.examID)).path("data");
        // One row for each examinee, so the per-user rate is either 100 or 0.
        assertEquals(2, rates.size());
        for (JsonNode rate : rates) {
            assertEquals(rate.path("userID").asText().startsWith("passes") ? 100 : 0, rate.path("passRate").asInt());
        }
    }

    @Test
    public void mobileScoreShowsTheTakenExam() throws Exception {
        PublishedExam exam = publishedExam();
        String user = "mobile-" + exam.run;
        takeExam(exam, user, true);
        // callAs takes the user ID and then the name. After one passing attempt, both the newest
        // and the highest score are 100.
        JsonNode score = callAs(user, user, get("/mobile/exam/score").param("examID", exam.examID).param("paperID", exam.paperID)).path("data");
        assertEquals(100, score.path("newScore").asInt());
        assertEquals(100, score.path("highScore").asInt());
        assertTrue(score.path("isPass").asBoolean());
    }

    @Test
    public void zhongdianPortalListsTheExamsOfTheExaminee() throws Exception {
        PublishedExam exam = publishedExam();
        String user = "zd-" + exam.run;
        // The user is fresh, so after entering this one exam the zhongdian list must hold exactly
        // that exam.
        ok(callAs(user, user, post("/portal/exam/enterExam").param("examID", exam.examID)));
        JsonNode list = callAs(user, user, get("/zd/portal/exam/examList").param("pageSize", "-1"));
        ok(list);
        assertEquals(1, list.path("data").size());
        assertEquals(exam.examID, list.path("data").get(0).path("examID").asText());
    }

    @Test
    public void replaceEntryListsTheExamsOpenForEntry() throws Exception {
        PublishedExam exam = publishedExam();
        // Rows nest the exam under "exam", matching ReplaceEnterExamModel; this exam is expected
        // first in its category.
        JsonNode list = call(get("/workbench/replaceenter/examlist").param("categoryID", exam.examCategoryID).param("pageSize", "10"));
        ok(list);
        assertEquals(exam.examID, list.path("data").get(0).path("exam").path("examID").asText());
    }

    @Test
    public void toDoShowsOnlyExamsWaitingForAudit() throws Exception {
        PublishedExam exam = publishedExam();
        JsonNode todo = call(get("/workbench/exam/todo/" + exam.examID));
        ok(todo);
        // Both forms are accepted because a null data field may be written as null or left out of
        // the JSON.
        assertTrue(todo.path("data").isNull() || todo.path("data").isMissingNode());
    }

    @Test
    public void coursePaperOfAnExamineeIsFoundByUserAndExam() throws Exception {
        PublishedExam exam = publishedExam();
        String user = "course-" + exam.run;
        // takeExam returns the examinee paper ID, and the lookup by user and exam must return that
        // ID with the full score of 100.
        String examineePaperID = takeExam(exam, user, true);
        JsonNode paper = call(get("/workbench/exam/getExamineePaperByUserIdAndExamId").param("examId", exam.examID)
                .param("userId", user)).path("data");
        assertEquals(examineePaperID, paper.path("examineePaperID").asText());
        assertEquals(100, paper.path("score").asInt());
    }

    @Test
    public void exerciseIsPractisedAndAMissGoesToTheWrongQuestionBook() throws Exception {
        // Only the run suffix is used; the exercise draws on its own category and question.
        PublishedExam exam = new PublishedExam();
        String categoryID = questionCategory(exam.run);
        String questionID = choiceQuestion("practice-" + exam.run, categoryID);
        // Indexed names such as categoryList[0].categoryID bind into the list fields of the posted
        // model. The exercise is filed under EXERCISE_DEFAULT_CATEGORY and managed under the
        // test's scope code.
        JsonNode added = call(post("/workbench/exercise/exercise").param("exerciseName", "exercise-" + exam.run)
                .param("exerciseType", "1").param("categoryID", "EXERCISE_DEFAULT_CATEGORY")
                .param("categoryList[0].categoryID", categoryID)
                .param("managementList[0].scopeCode", SCOPE_CODE).param("managementList[0].orgName", "org"));
        ok(added);
        String exerciseID = added.path("data").path("exerciseID").asText();
        assertEquals("exercise-" + exam.run, call(get("/workbench/exercise/" + exerciseID)).path("data").path("exercise").path("exerciseName").asText());

        String user = "practice-" + exam.run;
        // The option at index 1 is submitted, and the test expects it to be a wrong answer to the
        // question that choiceQuestion builds.
        String wrongItem = call(get("/workbench/question/" + questionID)).path("data").path("optionItems").get(1).path("itemID").asText();
        JsonNode submitted = callAs(user, user, post("/portal/exam/exercise/submit").param("exerciseID", exerciseID)
                .param("questionID", questionID).param("categoryID", categoryID)
                .param("examineeAnswerModelList[0].questionID", questionID).param("examineeAnswerModelList[0].itemID", wrongItem));
        ok(submitted);
        assertTrue(!submitted.path("data").path("isTrue").asBoolean());
        // The miss is the fresh user's only wrong question, so the sum is 1.
        assertEquals(1, callAs(user, user, get("/portal/exam/wrongquestion/questionsum")).path("data").asInt());
    }

    @Test
    public void examineeImportNamesTheExamThatDoesNotExist() throws Exception {
        PublishedExam exam = new PublishedExam();
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            // Data is written from row index 2, the third row, leaving the first two rows empty.
            // Cells 0 and 1 match ExamUserExcelTemplate's user name and exam name.
            Row row = sheet.createRow(2);
            row.createCell(0).setCellValue("user-" + exam.run);
            row.createCell(1).setCellValue("missing-" + exam.run);
            workbook.write(xlsx);
        }
        JsonNode reply = call(fileUpload("/workbench/examineestate/importExamUser")
                .file(new MockMultipartFile("file", "examinees.xlsx", null, xlsx.toByteArray())));
        assertEquals("5000", reply.path("code").asText());
        // The reply text is passed as the assertion message, so a failure shows the whole reply.
        assertTrue(reply.toString(), reply.path("message").asText().contains("missing-" + exam.run));
    }

    @Test
    public void questionIsStoredWithItsCreatorScopeAndExplanation() throws Exception {
        // A bare random suffix is enough because this test needs no exam.
        String run = UUID.randomUUID().toString().substring(0, 8);
        String categoryID = questionCategory(run);
        JsonNode question = call(get("/workbench/question/" + choiceQuestion("stored-" + run, categoryID))).path("data");
        assertEquals(USER_ID, question.path("createUserID").asText());
        assertEquals(USER_NAME, question.path("createUser").asText());
        assertEquals("暂无解析", question.path("resolve").asText());
        // The creator must be the calling user, the scope code must equal the question category's,
        // and scopeType need only be an integer.
        assertEquals(questionCategoryService.getQuestionCategory(categoryID).getScopeCode(), question.path("scopeCode").asText());
        assertTrue(question.toString(), question.path("scopeType").isInt());
    }

    @Test
    public void categoryTreesGrowFromTheirRoots() throws Exception {
        String code = "tree-" + UUID.randomUUID().toString().substring(0, 8);
        // A new organisation under parent -1 yields a fresh scope code for the question tree
        // request below.
        String scope = call(post("/workbench/organization").param("parentId", "-1").param("organizationName", code)
                .param("organizationCode", code).param("organizationType", "1")).path("data").path("scopeCode").asText();
        // The exam and exercise trees must start from their fixed default category IDs.
        assertEquals("EXAM_DEFAULT_CATEGORY", call(get("/workbench/exam/category/tree")).path("data").get(0).path("categoryID").asText());
        assertEquals("EXERCISE_DEFAULT_CATEGORY", call(get("/workbench/exercise/category/tree")).path("data").get(0).path("categoryID").asText());
        // Built by hand to send only a user ID and the new scope code, so the question tree is
        // read for that scope and must start at ROOT_CATEGORY.
        JsonNode questionTree = new ObjectMapper().readTree(mvc.perform(get("/workbench/question/category/tree")
                .header("authService.USERID", USER_ID).header("authService.SCOPECODE", scope)).andReturn().getResponse().getContentAsString());
        assertEquals("ROOT_CATEGORY", questionTree.path("data").get(0).path("categoryID").asText());
    }

    @Test
    public void enteredExamIsCountedInTheExamineesYearUnderTheirName() throws Exception {
        PublishedExam exam = publishedExam();
        String user = "year-" + exam.run;
        // The second callAs argument is the display name; entering the exam stores it on the
        // examinee, which is checked through ExamineeService directly.
        ok(callAs(user, "Year " + exam.run, post("/portal/exam/enterExam").param("examID", exam.examID)));
        assertEquals("Year " + exam.run, examineeService.getExaminee(exam.examID, user).getExamineeName());

        int year = Calendar.getInstance().get(Calendar.YEAR);
        JsonNode exams = callAs(user, user, get("/portal/eachyear/examDetail").param("searchYear", String.valueOf(year)));
        ok(exams);
        assertEquals(exam.examID, exams.path("data").get(0).path("examID").asText());
        // The reply maps years to counts, and the entry just made counts as 1 under the current
        // year.
        assertEquals(1, call(get("/workbench/exam/countUserHourEachYear").param("searchUserID", user)).path("data").path(String.valueOf(year)).asInt());
    }
}
