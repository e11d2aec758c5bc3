/*
 * Runs each case against the class service end to end, then reads the JSON answers with Jackson's
 * path API. Workbench calls are made by call; portal and mobile calls are made as a named user by
 * callAs. Where no endpoint sets a state or a date, the test writes the training_class row
 * directly through JdbcTemplate or runs ClassesTask. Each case creates its own face class named
 * with run, so its counts do not pick up rows another case made.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.classes.classesbasic.task.ClassesTask;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A class's assessment rules, its face-to-face assessments with the users' scores and theses, and its evaluations
 * (questionnaires) on the workbench and the portal.
 */
public class ClassAssessmentsTest extends ClassTestSupport {

    /**
     * JUnit 4 builds a new instance for each test method, so each case gets its own
     * eight-character tag for class names and user IDs.
     */
    private final String run = UUID.randomUUID().toString().substring(0, 8);

    @Autowired
    private ClassesTask classesTask;

    @Autowired
    private JdbcTemplate jdbc;

    /** A rule of a class is stored once for its field code and type: saving it again changes its value. */
    @Test
    public void aClassRuleIsStoredOnceAndChanged() throws Exception {
        String classID = addFaceClass("rules " + run);
        // Saves the same type and field code twice, 3 then 5; a second stored row would make the
        // size check below read 2.
        for (String hours : new String[] {"3", "5"}) {
            ok(call(put("/workbench/classAsses").param("classID", classID).param("data[0].assesType", "1")
                    .param("data[0].assesTypeName", "learning").param("data[0].checkItemList[0].fieldCode", "reqLearningHour")
                    .param("data[0].checkItemList[0].fieldName", "required hours").param("data[0].checkItemList[0].fieldType", "text")
                    .param("data[0].checkItemList[0].fieldValue", hours)));
        }
        // The rules come back as a flat list of check items, so one saved item gives one node.
        JsonNode rules = call(get("/workbench/classAsses/getClassAssesByID").param("classID", classID)).path("data");
        assertEquals(1, rules.size());
        assertEquals("5", rules.get(0).path("fieldValue").asText());
        assertEquals("required hours", rules.get(0).path("fieldName").asText());
    }

    /**
     * The workbench scores a user on a published face-to-face assessment; the user hands in a thesis (a second one
     * replaces the first) and sees both on the portal, where users outside the class see no assessment of it.
     */
    @Test
    public void aUserSeesTheScoresAndThesisOfThePublishedAssessment() throws Exception {
        String classID = addFaceClass("assessed " + run);
        String student = "assessed-" + run;
        // The class-state task is run once, after the class is made and before the student signs
        // up.
        classesTask.updateClassState();
        ok(callAs(student, post("/portal/classuser/signUp").param("classID", classID)));
        // Adding the assessment answers with its generated classAssesID and the generated
        // assesItemID of each item, which the score call needs.
        JsonNode added = call(post("/workbench/classassesface").param("classID", classID).param("classAssesName", "final")
                .param("classAssesFaceItemList[0].assesItemName", "attendance").param("classAssesFaceItemList[0].assesItemScore", "10"));
        String assesID = added.path("data").path("classAssesID").asText();
        String itemID = added.path("data").path("classAssesFaceItemList").get(0).path("assesItemID").asText();
        // Publishing with publishState 1 comes before the scoring and before the portal reads
        // below.
        ok(call(put("/workbench/classassesface/updatePublishState").param("ids", assesID).param("publishState", "1")));

        // Scores the student 8 on the attendance item, whose maximum was set to 10.
        ok(call(put("/workbench/classassesface/classAssesUserScore/changeScore").param("userId", student)
                .param("list[0].assesItemID", itemID).param("list[0].assesItemScore", "8")));
        JsonNode scored = call(get("/workbench/classassesface/classAssesUserScore").param("searchClassID", classID).param("classAssesID", assesID));
        // Scores come back as JSON numbers, so they are read as doubles and compared within 0.001.
        assertEquals(8.0, scored.path("data").get(0).path("list").get(0).path("userScore").asDouble(), 0.001);

        // Hands in two theses in order; the portal is then expected to show only the second.
        for (String title : new String[] {"draft", "final thesis"}) {
            ok(callAs(student, post("/portal/classassesface/classAssesUserThesis").param("classAssesID", assesID).param("thesisTitle", title)));
        }
        JsonNode shown = callAs(student, get("/portal/classassesface/getClassAssesByClasssID").param("searchClassID", classID)).path("data");
        assertEquals("final", shown.path("classAssesName").asText());
        assertEquals(8.0, shown.path("classAssesFaceItemList").get(0).path("userScore").asDouble(), 0.001);
        // theisList is spelled so in the response; a single entry proves the second thesis
        // replaced the first rather than being added beside it.
        assertEquals(1, shown.path("theisList").size());
        assertEquals("final thesis", shown.path("theisList").get(0).path("thesisTitle").asText());
        assertEquals(student, shown.path("theisList").get(0).path("userID").asText());
        // The same published assessment counts 1 for the signed-up student and 0 for a user who
        // never signed up, so visibility follows class membership.
        assertEquals(1, callAs(student, get("/mobile/classassesface").param("searchClassID", classID)).path("count").asInt());
        assertEquals(0, callAs("outsider-" + run, get("/mobile/classassesface").param("searchClassID", classID)).path("count").asInt());
    }

    /** An update with one kept and one new item keeps both (the dropped ones are disabled and no longer listed). */
    @Test
    public void anUpdateKeepsTheKeptItemsBesideTheNewOne() throws Exception {
        String classID = addFaceClass("items " + run);
        JsonNode added = call(post("/workbench/classassesface").param("classID", classID).param("classAssesName", "final")
                .param("classAssesFaceItemList[0].assesItemName", "attendance").param("classAssesFaceItemList[0].assesItemScore", "10")
                .param("classAssesFaceItemList[1].assesItemName", "speech").param("classAssesFaceItemList[1].assesItemScore", "10"));
        String assesID = added.path("data").path("classAssesID").asText();
        String kept = added.path("data").path("classAssesFaceItemList").get(0).path("assesItemID").asText();
        // The update lists attendance by its kept ID with score 15 and essay with no ID. Speech is
        // left out, so it is dropped, and essay is added as new.
        ok(call(put("/workbench/classassesface").param("classAssesID", assesID).param("classID", classID).param("classAssesName", "final")
                .param("classAssesFaceItemList[0].assesItemID", kept).param("classAssesFaceItemList[0].assesItemName", "attendance")
                .param("classAssesFaceItemList[0].assesItemScore", "15").param("classAssesFaceItemList[1].assesItemName", "essay")
                .param("classAssesFaceItemList[1].assesItemScore", "20")));
        JsonNode items = call(get("/workbench/classassesface/classAssesFaceItem").param("searchClassAssesID", assesID)).path("data");
        // Two items remain: the kept attendance at 15, listed first, then essay; a third would
        // mean speech was still listed.
        assertEquals(2, items.size());
        assertEquals(kept, items.get(0).path("assesItemID").asText());
        assertEquals(15.0, items.get(0).path("assesItemScore").asDouble(), 0.001);
        assertEquals("essay", items.get(1).path("assesItemName").asText());
    }

    /** An evaluation changes only while its class has not opened, and never to start before the class. */
    @Test
    public void anEvaluationChangesOnlyBeforeTheClassOpens() throws Exception {
        String classID = addFaceClass("evaluated " + run);
        // Moves the class start to day(1), so an evaluation starting on day(1) is allowed and one
        // moved to day(0) starts before the class.
        jdbc.update("UPDATE training_class SET start_date = ? WHERE class_id = ?", day(1), classID);
        String id = call(post("/workbench/classassessment").param("classID", classID).param("questionnaireID", "q-" + run)
                .param("assessmentType", "3").param("state", "1").param("startDate", day(1)).param("endDate", day(4)))
                .path("data").path("classAssessmentID").asText();
        // Moving the start before the class start is refused with this message rather than saved.
        assertEquals("评估开始时间不能小于开班时间！", call(put("/workbench/classassessment").param("classAssessmentID", id).param("startDate", day(0))).path("message").asText());
        ok(call(put("/workbench/classassessment").param("classAssessmentID", id).param("endDate", day(3))));
        // day gives dates with slashes while the answer's endDate starts with a dashed date, so
        // the slashes are swapped and only the first ten characters are compared.
        assertEquals(day(3).replace('/', '-'), call(get("/workbench/classassessment/" + id)).path("data").path("endDate").asText().substring(0, 10));

        // Sets the class state in the database to the value the service treats as opened, as the
        // refusal message below shows.
        jdbc.update("UPDATE training_class SET class_state = 6 WHERE class_id = ?", classID);
        JsonNode refused = call(put("/workbench/classassessment").param("classAssessmentID", id).param("endDate", day(2)));
        assertEquals("已开班的班级不能更改班级评估！", refused.path("message").asText());
    }

    /** The portal lists a class's open evaluations with their state by date, and filters by that state. */
    @Test
    public void thePortalListsEvaluationsByTheirState() throws Exception {
        String classID = addFaceClass("evaluations " + run);
        // The three start and end pairs differ so that each falls into a different assessment
        // state.
        String[][] periods = {{day(1), day(3)}, {day(-1), day(3)}, {day(-1), day(-1)}};
        for (String[] period : periods) {
            ok(call(post("/workbench/classassessment").param("classID", classID).param("questionnaireID", "q-" + run)
                    .param("assessmentType", "3").param("state", "1").param("startDate", period[0]).param("endDate", period[1])));
        }
        // A fourth evaluation, with state 0 and no questionnaire or dates, is not expected in the
        // portal list, which counts only the three.
        ok(call(post("/workbench/classassessment").param("classID", classID).param("assessmentType", "3").param("state", "0")));
        JsonNode listed = callAs("evaluator-" + run, get("/portal/classassessment").param("searchClassID", classID));
        assertEquals(3, listed.path("count").asInt());
        // Counts rows per assessmentState, indexed 0 to 3; a state above 3 would throw
        // ArrayIndexOutOfBoundsException.
        int[] states = new int[4];
        for (JsonNode row : listed.path("data")) {
            states[row.path("assessmentState").asInt()]++;
        }
        // No row is in state 0 and exactly one is in each of states 1, 2 and 3, so each period got
        // its own state.
        assertEquals("[0, 1, 1, 1]", Arrays.toString(states));
        JsonNode coming = callAs("evaluator-" + run, get("/portal/classassessment").param("searchClassID", classID).param("searchAssessmentState", "1"));
        assertEquals(1, coming.path("count").asInt());
        assertEquals(1, coming.path("data").get(0).path("assessmentState").asInt());
        // the mobile twin filters the same way
        JsonNode mobile = callAs("evaluator-" + run, get("/mobile/classassessment").param("searchClassID", classID).param("searchAssessmentState", "3"));
        // State 3 likewise matches exactly one of the three periods.
        assertEquals(1, mobile.path("count").asInt());
        assertEquals(3, mobile.path("data").get(0).path("assessmentState").asInt());
    }
}
