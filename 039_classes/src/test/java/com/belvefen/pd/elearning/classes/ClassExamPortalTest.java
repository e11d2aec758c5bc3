/*
 * Checks that an exam in the class exam category, linked to a class and published, reaches that
 * class's learner on the portal, mobile and workbench lists. Before each test, an exam state model
 * without audit is created through the workbench model endpoints, unless a GET by its code already
 * returns it, so later runs reuse the stored one. The test then creates a class that has not yet
 * started, signs a learner up, and creates, links and publishes the exam. Finally it moves the
 * class start into the past, reruns the class state task, and waits for the learner's examinee row
 * before reading the lists.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.classes.classesbasic.task.ClassesTask;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Date;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;

/** A class's exams on the learner's portal, listed by the exam service through its portal call. */
public class ClassExamPortalTest extends ClassTestSupport {

    private final String run = UUID.randomUUID().toString().substring(0, 8);

    @Autowired
    private ClassesTask classesTask;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * The port the application listens on, used to build the transfer call that the publish action
     * makes back into this server.
     */
    @Value("${server.port}")
    private int port;

    /** The state machine of the exams without audit, where the database does not hold it yet, as ExamTestSupport defines it. */
    @Before
    public void defineExamModel() throws Exception {
        String model = "noauditexam";
        // A model already stored under this code is left untouched, so the role, action, states
        // and transfer below are added only once per database.
        if (model.equals(call(get("/workbench/model/fsmModel/" + model)).path("data").path("modelCode").asText())) {
            return;
        }
        ok(call(post("/workbench/model/fsmModel").param("modelCode", model).param("modelName", "exam without audit")));
        String role = row(model, "/workbench/model/fsmRole", "roleID", "roleCode", "admin", "roleName", "admin");
        String publish = row(model, "/workbench/model/fsmAction", "actionID", "actionCode", "publish", "actionName", "publish");
        // Two states, new with code 1 and published with code 2; the publish action by the admin
        // role moves an exam from the first to the second.
        String created = row(model, "/workbench/model/fsmState", "stateID", "stateCode", "1", "stateName", "new", "stateType", "1",
                "stateOrder", "1");
        row(model, "/workbench/model/fsmState", "stateID", "stateCode", "2", "stateName", "published", "stateType", "2", "stateOrder", "2");
        // The transfer URL carries the $businessID$ placeholder where the exam ID goes.
        ok(call(post("/workbench/model/fsmTransferState").param("stateID", created).param("actionID", publish).param("roleID", role)
                .param("nextStateCode", "2").param("transferUrl", "http://localhost:" + port + "/workbench/exam/publishcheck?examID=$businessID$")));
    }

    /**
     * An exam of the class exam category with its paper, linked to a class and published: a learner who signed up becomes its
     * examinee when the class starts and finds it in the class's exam list, with its paper and the link to the class.
     */
    @Test
    public void aLearnerOfTheClassSeesItsPublishedExam() throws Exception {
        String classID = addFaceClass("exam list " + run);
        // The start is set a day ahead (86400000 ms), so the class has not begun when the learner
        // signs up and the exam is linked.
        jdbc.update("UPDATE training_class SET start_date = ? WHERE class_id = ?", new Date(System.currentTimeMillis() + 86400000L), classID);
        classesTask.updateClassState();
        String learner = "learner-" + run;
        jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, ?, 1)", learner, "Learner " + run);
        ok(callAs(learner, post("/portal/classuser/signUp").param("classID", classID)));
        String examName = "class exam " + run;
        // examState 1 matches the model's new state code. The response data holds both the exam ID
        // and the ID of its paper, and the repeatExamNum of 2 posted here is checked again in the
        // listing.
        JsonNode exam = call(post("/workbench/exam").param("examName", examName).param("examineeQuota", "0")
                .param("examType", "1").param("enterType", "3").param("examState", "1")
                .param("examStartDate", new Date(System.currentTimeMillis() - 3600_000).toString())
                .param("examEndDate", new Date(System.currentTimeMillis() + 3600_000).toString())
                .param("review", "false").param("categoryID", "CLASS_EXAM_CATEGORY").param("examKind", "1").param("assignOrgination", "2")
                .param("examDuration", "60").param("totalScore", "100").param("passScore", "60").param("questionOrderType", "1")
                .param("showAnswer", "2").param("repeatExamNum", "2").param("canRepeatExam", "false").param("showMode", "3")
                .param("leavePaperQuota", "0").param("enablePreventCheat", "false").param("isDifficultChoose", "1")
                .param("timeLimitType", "1").param("paperType", "1").param("canOriginalExam", "0")).path("data");
        String examID = exam.path("examID").asText();
        String paperID = exam.path("paperID").asText();
        ok(call(post("/workbench/trainingclass/classexam").param("classID", classID).param("examID", examID)));
        // Publishing sets examState 2, the model's published state code; the paper ID from the
        // creation response is sent back with it.
        ok(call(put("/workbench/exam").param("examID", examID).param("paperID", paperID).param("examName", examName)
                .param("categoryID", "CLASS_EXAM_CATEGORY").param("assignOrgination", "2").param("examState", "2")));

        // the class starts: its users become examinees of its exams
        jdbc.update("UPDATE training_class SET start_date = ? WHERE class_id = ?", new Date(System.currentTimeMillis() - 3600_000L), classID);
        classesTask.updateClassState();
        String examinees = "SELECT COUNT(*) FROM EXAM_EXAMINEE WHERE EXAM_ID = ? AND EXAMINEE_ASSOCIATE_ID = ?";
        // Polls for the examinee row, up to 50 rounds of 200 ms (about ten seconds), stopping as
        // soon as a row for the learner exists; if none appears, the list assertions below fail.
        for (int i = 0; i < 50 && jdbc.queryForObject(examinees, Integer.class, examID, learner) == 0; i++) {
            Thread.sleep(200);
        }

        JsonNode listed = callAs(learner, get("/portal/classexam").param("searchClassID", classID)).path("data");
        // The whole list is the failure message, so an unexpected count shows what was returned.
        assertEquals(listed.toString(), 1, listed.size());
        // The link row created by the class exam post; its ID is what each list is expected to
        // report as classExamID.
        String classExamID = jdbc.queryForObject("SELECT class_exam_id FROM k_class_exam WHERE exam_id = ?", String.class, examID);
        assertEquals(classExamID, listed.get(0).path("classExamID").asText());
        assertEquals(examName, listed.get(0).path("examName").asText());
        assertEquals(2, listed.get(0).path("examState").asInt());
        assertEquals(paperID, listed.get(0).path("paperID").asText());
        assertEquals(2, listed.get(0).path("repeatExamNum").asInt());
        // examNum 0 because the learner has not sat the exam, while repeatExamNum echoes the 2
        // posted at creation.
        assertEquals(0, listed.get(0).path("examNum").asInt());
        // the mobile twin answers the same list
        JsonNode mobile = callAs(learner, get("/mobile/classexam").param("searchClassID", classID)).path("data");
        assertEquals(mobile.toString(), classExamID, mobile.get(0).path("classExamID").asText());

        // the workbench list reads the class exams from 042's fixed class exam category
        JsonNode workbench = call(get("/workbench/trainingclass/classexam").param("searchClassID", classID)).path("data");
        // The workbench list is filtered by the same class and must return the same link row
        // first.
        assertEquals(workbench.toString(), classExamID, workbench.get(0).path("classExamID").asText());
    }
}
