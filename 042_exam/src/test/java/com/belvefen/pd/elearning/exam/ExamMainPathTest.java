/*
 * Drives one exam through the workbench and portal endpoints in the order the system needs.
 * Questions go into the bank, then an exam and paper are built with scoring rules and a marker.
 * The exam is published, and an examinee enters and submits. Manual marking and score publication
 * follow, then the statistics. Each step asserts on the JSON reply, and IDs read from one reply
 * feed the next request. The exam's state machine instance moves from 1 to 2, while its own
 * examState is set to 2 for taking and to 4 before the statistics are read. A temporary queue
 * bound to the fanout exchange catches the examinee event raised on the way.
 */
package com.belvefen.pd.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.exam.service.mark.ManualMarkService;
import com.belvefen.pd.elearning.exam.service.mark.Marker;
import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.springframework.amqp.core.AnonymousQueue;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.FanoutExchange;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The exam from end to end: questions into the bank, an exam with a paper built from them, the
 * exam published, an examinee who enters, takes and submits it, automatic and manual marking, the
 * score and the statistics, and the examinee exam event on its exchange.
 */
public class ExamMainPathTest extends ExamTestSupport {

    /**
     * Used directly to assign the marker and to look up the marker's ID, which the publishScore
     * call needs and no reply here returns.
     */
    @Autowired
    private ManualMarkService manualMarkService;

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private RabbitAdmin rabbitAdmin;

    @Test
    public void examIsBuiltPublishedTakenMarkedAndCounted() throws Exception {
        // An 8-character UUID prefix, so names and contents stay unique when the test runs again
        // against the same database.
        String run = UUID.randomUUID().toString().substring(0, 8);

        // questions into a new category of the bank
        String categoryID = questionCategory(run);
        String choiceID = choiceQuestion("choice-" + run, categoryID);
        // Posted without an answer choice; itemContent carries the reference text, and the reply's
        // data is the new question's ID.
        JsonNode text = call(post("/workbench/question").param("type", "THEME_SHORT_ANSWER").param("content", "text-" + run)
                .param("difficult", "1").param("categoryID", categoryID).param("itemContent", "the answer"));
        ok(text);
        String textID = text.path("data").asText();
        // Reading the choice question back confirms the two options made from "right" and "wrong",
        // with the first one marked right, matching answer "A".
        JsonNode stored = call(get("/workbench/question/" + choiceID)).path("data");
        assertEquals(2, stored.path("optionItems").size());
        assertTrue(stored.path("optionItems").get(0).path("rightAnwser").asBoolean());

        // an exam with a fixed paper of both questions, 60 + 40 points, pass at 60
        String examCategoryID = examCategory(run);
        JsonNode added = addExam("exam-" + run, examCategoryID);
        String examID = added.path("examID").asText();
        String paperID = added.path("paperID").asText();
        // The creator recorded is the workbench user that the inherited call sends as.
        assertEquals(USER_NAME, call(get("/workbench/exam/" + examID)).path("data").path("createUserName").asText());
        // A newly added exam already has a state machine instance, and it starts in state 1.
        assertEquals("1", examInstance(examID).path("businessState").asText());
        ok(call(post("/workbench/exam/addPaperQuestion").param("paperID", paperID).param("questionIDs", choiceID, textID)));
        // One simple question of each type: 60 for the choice and 40 for the text, which sum to
        // the totalScore of 100 that addExamReply sets.
        ok(call(post("/workbench/exam/paper/rule").param("paperID", paperID)
                .param("ruleModelList[0].questType", "SINGLE_ANSWER").param("ruleModelList[0].simple", "1")
                .param("ruleModelList[0].medium", "0").param("ruleModelList[0].hard", "0").param("ruleModelList[0].eachScore", "60")
                .param("ruleModelList[1].questType", "THEME_SHORT_ANSWER").param("ruleModelList[1].simple", "1")
                .param("ruleModelList[1].medium", "0").param("ruleModelList[1].hard", "0").param("ruleModelList[1].eachScore", "40")));

        // a marker for the subjective question (the publish check asks for one), then published
        // through the exam's state machine
        manualMarkService.assignMarker(Collections.singletonList(new Marker(examID, USER_ID, USER_NAME)));
        ok(publishInstance(examID));
        // After the publish transfer, the instance is in state 2, but the exam's own examState is
        // set separately on the next line and read back on the one after.
        assertEquals("2", examInstance(examID).path("businessState").asText());
        setExamState(examID, paperID, "exam-" + run, examCategoryID, 2);
        assertEquals(2, call(get("/workbench/exam/" + examID)).path("data").path("examState").asInt());

        // the exam event of the examinee reaches a queue bound to its exchange
        AnonymousQueue events = new AnonymousQueue();
        // A fanout exchange ignores routing keys, so any queue bound here gets every event. The
        // queue is declared and bound before the examinee acts, because messages published before
        // the binding would not reach it.
        FanoutExchange exchange = new FanoutExchange("examineeExamEventExchange");
        rabbitAdmin.declareExchange(exchange);
        rabbitAdmin.declareQueue(events);
        rabbitAdmin.declareBinding(BindingBuilder.bind(events).to(exchange));

        // the examinee enters, opens the paper and submits both answers
        String examinee = "examinee-" + run;
        // The portal calls use the examinee's own ID and the name "Examinee", not the workbench
        // user.
        ok(callAs(examinee, "Examinee", post("/portal/exam/enterExam").param("examID", examID)));
        JsonNode opened = callAs(examinee, "Examinee", get("/portal/exam/openPaper").param("examID", examID).param("paperID", paperID));
        ok(opened);
        String examineePaperID = opened.path("data").path("examineePaperID").asText();
        // Options are read from the erased paper that the portal returns, under the first
        // SINGLE_ANSWER question.
        JsonNode options = opened.path("data").path("examPaperEraseObject").path("questionMap").path("SINGLE_ANSWER").get(0).path("optionItems");
        assertEquals(2, options.size());
        assertTrue("right answers are erased", !options.get(0).path("rightAnwser").asBoolean());
        // Option 0, the right one, answers the choice question; the text question gets free
        // content to be marked by hand.
        JsonNode submitted = callAs(examinee, "Examinee", post("/portal/exam/submit").param("examineePaperID", examineePaperID)
                .param("paperID", paperID)
                .param("examineeAnswerModelList[0].questionID", choiceID)
                .param("examineeAnswerModelList[0].itemID", options.get(0).path("itemID").asText())
                .param("examineeAnswerModelList[1].questionID", textID)
                .param("examineeAnswerModelList[1].answerContent", "my answer"));
        ok(submitted);
        JsonNode result = callAs(examinee, "Examinee", get("/portal/exam/result").param("examID", examID)
                .param("paperID", paperID).param("examineePaperID", examineePaperID));
        // At this point the choice is marked automatically for 60 and the text answer scores
        // nothing yet, so the score is 60 while marking is still pending.
        assertTrue("waits for manual marking", result.path("data").path("isInMinking").asBoolean());
        assertEquals(60, result.path("data").path("score").asInt());

        // the marker opens the paper with the text answer to mark
        JsonNode toMark = call(get("/workbench/mark/openMark").param("searchExamID", examID)).path("data").get(0);
        assertEquals(examineePaperID, toMark.path("examineePaperID").asText());
        assertEquals("my answer", toMark.path("markResultList").get(0).path("examineeAnswer")
                .path("examineeAnswerList").get(0).path("answerContent").asText());

        // marked by hand: 30 of 40 for the text answer gives 90 and a pass, published
        ok(call(post("/workbench/mark/submitMarkResult").param("examineePaperID", examineePaperID)
                .param("markResultList[0].questionID", textID).param("markResultList[0].examineePaperID", examineePaperID)
                .param("markResultList[0].score", "30")));
        String markerID = manualMarkService.findMarker(examID, USER_ID).getMarkerID();
        // Publishing for this marker and paper is what makes the hand-marked score of 90 visible
        // on the portal result below.
        ok(call(post("/workbench/mark/publishScore").param("examID", examID).param("markerID", markerID)
                .param("examineePaperIDs", examineePaperID)));
        result = callAs(examinee, "Examinee", get("/portal/exam/result").param("examID", examID)
                .param("paperID", paperID).param("examineePaperID", examineePaperID));
        assertEquals(90, result.path("data").path("score").asInt());
        assertTrue(result.path("data").path("isPass").asBoolean());

        // Waits up to ten seconds; receive returns null on timeout, which fails the next
        // assertion.
        Message event = rabbitTemplate.receive(events.getName(), 10_000);
        assertNotNull("examinee exam event", event);
        String body = new String(event.getBody(), StandardCharsets.UTF_8);
        // The body is checked by substring only: exam ID, examinee ID and isPass written as 1.
        assertTrue(body, body.contains(examID) && body.contains(examinee) && body.contains("\"isPass\":1"));
        // The queue is removed here, after the event has been checked.
        rabbitAdmin.deleteQueue(events.getName());

        // the finished exam in its category's statistics
        setExamState(examID, paperID, "exam-" + run, examCategoryID, 4);
        // Statistics are read only after examState is set to 4.
        JsonNode statistic = call(get("/workbench/statistic/examStatistic").param("categoryID", examCategoryID)).path("data").get(0);
        assertEquals(examID, statistic.path("exam").path("examID").asText());
        // With one examinee scoring 90 and passing, the average is 90 and the pass rate is 100.
        assertEquals(1, statistic.path("enterNum").asInt());
        assertEquals(90, statistic.path("averageScore").asInt());
        assertEquals(100, statistic.path("passRate").asInt());
    }
}
