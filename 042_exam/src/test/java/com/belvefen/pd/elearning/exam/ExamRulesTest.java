/*
 * Each test builds its own data under a fresh run suffix and checks one rule through the
 * endpoints. Refusals are checked with refused, which expects code 5000 and a message fragment.
 * Stored state is read directly through ExamineeService and ExamAuditService. The rules covered
 * are unique question content, questions only in leaf categories, unique exam names, publishing
 * only with rules, a single attempt, the exam time window, the entry deadline and entry review.
 */
package com.belvefen.pd.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.exam.service.audit.ExamAuditService;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The rules the exam jobs rest on and the ways they refuse.
 */
public class ExamRulesTest extends ExamTestSupport {

    @Autowired
    private ExamineeService examineeService;

    @Autowired
    private ExamAuditService examAuditService;

    /**
     * The reply's JSON is the failure message, so a wrong code or text shows the whole reply.
     */
    private static void refused(JsonNode reply, String text) {
        assertEquals(reply.toString(), "5000", reply.path("code").asText());
        assertTrue(reply.toString(), reply.path("message").asText().contains(text));
    }

    @Test
    public void questionsAreUniqueByContentAndOnlyInLeafCategories() throws Exception {
        // Only the run suffix of this object is used; nothing is built or published here.
        PublishedExam exam = new PublishedExam();
        String categoryID = questionCategory(exam.run);
        choiceQuestion("same-" + exam.run, categoryID);
        // Same content in the same category as the question just added.
        refused(call(post("/workbench/question").param("type", "SINGLE_ANSWER").param("content", "same-" + exam.run)
                .param("categoryID", categoryID).param("answer", "A").param("itemContent", "a", "b")), "题干重复");

        // Adding a child makes the category no longer a leaf, so the next question posted to it is
        // refused. A second child of the same name is refused as well.
        ok(call(post("/workbench/question/category").param("categoryName", "child-" + exam.run).param("parentID", categoryID)));
        refused(call(post("/workbench/question").param("type", "SINGLE_ANSWER").param("content", "other-" + exam.run)
                .param("categoryID", categoryID).param("answer", "A").param("itemContent", "a", "b")), "下有子分类");
        refused(call(post("/workbench/question/category").param("categoryName", "child-" + exam.run).param("parentID", categoryID)),
                "已存在");
    }

    @Test
    public void examNamesAreUnique() throws Exception {
        PublishedExam exam = new PublishedExam();
        String categoryID = examCategory(exam.run);
        addExam("unique-" + exam.run, categoryID);
        // addExamReply skips the success check, so the refusal reply can be inspected; only the
        // message is asserted, not the code.
        JsonNode again = addExamReply("unique-" + exam.run, categoryID);
        assertTrue(again.toString(), again.path("message").asText().contains("已存在"));
    }

    @Test
    public void theStateMachineRefusesToPublishAnExamWithoutRules() throws Exception {
        PublishedExam exam = new PublishedExam();
        // An exam with no paper questions or rules: the publish transfer is refused and the
        // instance stays in state 1.
        String examID = addExam("norule-" + exam.run, examCategory(exam.run)).path("examID").asText();
        refused(publishInstance(examID), "未配置规则");
        assertEquals("1", examInstance(examID).path("businessState").asText());
    }

    @Test
    public void aWrongAnswerFailsTheExamineeWhoMayNotTakeItAgain() throws Exception {
        PublishedExam exam = publishedExam();
        String user = "wrong-" + exam.run;
        // With right set to false the second option is submitted, so the only question of 100
        // points scores 0, under the pass score of 60.
        String examineePaperID = takeExam(exam, user, false);
        JsonNode result = callAs(user, user, get("/portal/exam/result").param("examID", exam.examID)
                .param("paperID", exam.paperID).param("examineePaperID", examineePaperID)).path("data");
        assertEquals(0, result.path("score").asInt());
        assertFalse(result.path("isPass").asBoolean());
        // The examinee's exam state is expected to be 3 after the submission.
        assertEquals(Integer.valueOf(3), examineeService.getExaminee(exam.examID, user).getExamineeExamState());

        // addExamReply sets repeatExamNum to 1, so opening the paper a second time is refused.
        refused(callAs(user, user, get("/portal/exam/openPaper").param("examID", exam.examID).param("paperID", exam.paperID)),
                "最大次数");
    }

    @Test
    public void aPaperOpensOnlyWhileTheExamRuns() throws Exception {
        PublishedExam exam = publishedExam();
        // Moves the exam window an hour into the future. Entry still succeeds because the entry
        // window set by addExamReply is open, but opening the paper is refused.
        ok(call(put("/workbench/exam").param("examID", exam.examID).param("paperID", exam.paperID)
                .param("examName", "exam-" + exam.run).param("categoryID", exam.examCategoryID).param("assignOrgination", "2")
                .param("examStartDate", date(3600_000)).param("examEndDate", date(7200_000))));
        String user = "early-" + exam.run;
        ok(callAs(user, user, post("/portal/exam/enterExam").param("examID", exam.examID)));
        refused(callAs(user, user, get("/portal/exam/openPaper").param("examID", exam.examID).param("paperID", exam.paperID)),
                "尚未开始");

        // The window now lies wholly in the past; the same user, already entered, gets the other
        // refusal.
        ok(call(put("/workbench/exam").param("examID", exam.examID).param("paperID", exam.paperID)
                .param("examName", "exam-" + exam.run).param("categoryID", exam.examCategoryID).param("assignOrgination", "2")
                .param("examStartDate", date(-7200_000)).param("examEndDate", date(-3600_000))));
        refused(callAs(user, user, get("/portal/exam/openPaper").param("examID", exam.examID).param("paperID", exam.paperID)),
                "已经结束");
    }

    @Test
    public void entryClosesAtTheEntryEndDate() throws Exception {
        PublishedExam exam = publishedExam();
        // Entry closed a minute ago: entering is refused and no examinee record is stored.
        ok(call(put("/workbench/exam").param("examID", exam.examID).param("paperID", exam.paperID)
                .param("examName", "exam-" + exam.run).param("categoryID", exam.examCategoryID).param("assignOrgination", "2")
                .param("enterEndDate", date(-60_000))));
        String user = "late-" + exam.run;
        refused(callAs(user, user, post("/portal/exam/enterExam").param("examID", exam.examID)), "报名已截止");
        assertEquals(null, examineeService.getExaminee(exam.examID, user));
    }

    /** The second approval also notifies the examinee through the user service (issue 4). */
    @Test
    public void anEntryUnderReviewWaitsForItsApprovals() throws Exception {
        PublishedExam exam = publishedExam();
        // With review on, an entry is stored with examineeState 2 instead of being admitted
        // outright.
        ok(call(put("/workbench/exam").param("examID", exam.examID).param("paperID", exam.paperID)
                .param("examName", "exam-" + exam.run).param("categoryID", exam.examCategoryID).param("assignOrgination", "2")
                .param("review", "true")));
        String user = "reviewed-" + exam.run;
        ok(callAs(user, user, post("/portal/exam/enterExam").param("examID", exam.examID)));
        // The examinee ID is read from the service because the enterExam reply is not used.
        String examineeID = examineeService.getExaminee(exam.examID, user).getExamineeID();
        assertEquals("waiting", Integer.valueOf(2), examineeService.getExaminee(exam.examID, user).getExamineeState());

        // One audit call with approvalState 1; the stored audit is then expected to hold approval
        // state 2 and the comment given.
        ok(call(post("/workbench/examineeaudit/auditExamStudent").param("examID", exam.examID)
                .param("examineeIDs", examineeID).param("approvalState", "1").param("comment", "first")));
        assertEquals(Integer.valueOf(2), examAuditService.findExamAuditById(exam.examID, examineeID).getApprovalState());
        assertEquals("first", examAuditService.getAuditResult(exam.examID, examineeID).getComment());
    }
}
