/*
 * Exercises two class features through the web endpoints: whether a signed-up learner may enter
 * the class exam, and how a class's learners are split among discussion groups. Each test builds
 * its own face class named with the run suffix and runs the class state task. It then signs
 * learners up through the portal, drives the workbench, and reads the portal, mobile and workbench
 * answers. Progress values, users and organizations that no called endpoint creates are written
 * straight into the database with JdbcTemplate.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.classes.classesbasic.task.ClassesTask;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** Whether a learner may take a class's exam, and the class's discussion groups on the portal and the workbench. */
public class ClassExamAndGroupTest extends ClassTestSupport {

    /**
     * Eight characters of a random UUID, appended to every name and user ID so that rows left in
     * the same database by other runs or tests do not match these queries.
     */
    private final String run = UUID.randomUUID().toString().substring(0, 8);

    @Autowired
    private ClassesTask classesTask;

    @Autowired
    private JdbcTemplate jdbc;

    /** A learner may take the exam once the required learning hours of the class's rules are reached. */
    @Test
    public void aLearnerTakesTheExamOnlyWithTheRequiredHours() throws Exception {
        String classID = addFaceClass("exam rule " + run);
        String learner = "hours-" + run;
        classesTask.updateClassState();
        ok(callAs(learner, post("/portal/classuser/signUp").param("classID", classID)));
        // The assessment rule has one check item keyed reqLearningHour with the value 3, and the
        // loop below compares stored progress against it.
        ok(call(put("/workbench/classAsses").param("classID", classID).param("data[0].assesType", "1")
                .param("data[0].checkItemList[0].fieldCode", "reqLearningHour").param("data[0].checkItemList[0].fieldType", "text")
                .param("data[0].checkItemList[0].fieldValue", "3")));
        for (String hours : new String[] {"1", "4"}) {
            // The learner's progress JSON is written directly because nothing in the test earns
            // hours. Against the required 3, "1" must give false and "4" true, and the hours
            // string doubles as the assertion message.
            jdbc.update("UPDATE k_class_user SET assessment_progress = ? WHERE class_id = ?", "{\"reqLearningHour\":\"" + hours + "\"}", classID);
            JsonNode may = callAs(learner, get("/portal/classexam/getIsJoinExam").param("classID", classID));
            assertEquals(hours, "4".equals(hours), may.path("data").asBoolean());
        }
    }

    /**
     * Two learners of a class, one in a group with its leader: the learner sees the group, the address book puts the
     * other in a group of the ungrouped, and the workbench offers only the other for a group until the first leaves it.
     */
    @Test
    public void theAddressBookSeparatesGroupedAndUngroupedLearners() throws Exception {
        String classID = addFaceClass("address book " + run);
        String grouped = "grouped-" + run;
        String ungrouped = "ungrouped-" + run;
        // One enabled organization holds both learners, each with a named el_user row; the leader
        // name asserted on the mobile view is the name written here.
        jdbc.update("INSERT INTO el_organization (organization_id, organization_name, scope_code, order_num, is_enable) VALUES (?, ?, ?, 1, 1)",
                "org-" + run, "org " + run, "scope-" + run);
        for (String user : new String[] {grouped, ungrouped}) {
            jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, ?, 1)", user, "Name " + user);
            jdbc.update("INSERT INTO el_organization_user (organization_user_id, organization_id, user_id, state, is_enable) VALUES (?, ?, ?, 1, 1)",
                    "ou-" + user, "org-" + run, user);
        }
        classesTask.updateClassState();
        ok(callAs(grouped, post("/portal/classuser/signUp").param("classID", classID)));
        ok(callAs(ungrouped, post("/portal/classuser/signUp").param("classID", classID)));
        // The group calls below take the grouped learner's class user ID, not the user ID.
        String classUserID = jdbc.queryForObject("SELECT class_user_id FROM k_class_user WHERE class_id = ? AND user_id = ?", String.class,
                classID, grouped);
        String groupID = call(post("/workbench/classgroup").param("classID", classID).param("groupName", "group " + run))
                .path("data").path("trainingClassGroupID").asText();
        // A second, empty group, so the address book holds two real groups ahead of the group of
        // the ungrouped.
        ok(call(post("/workbench/classgroup").param("classID", classID).param("groupName", "empty " + run)));
        ok(call(put("/workbench/classgroup/addGroupUser").param("trainingClassGroupID", groupID).param("classID", classID)
                .param("children[0].classUserID", classUserID)));
        // Makes the grouped learner the group's leader, which the mobile view then reports as
        // grpLeaderName.
        ok(call(put("/workbench/classgroup/user").param("classUserID", classUserID).param("isGrpLeader", "1")));

        JsonNode mine = callAs(grouped, get("/mobile/classgroup").param("searchClassID", classID)).path("data");
        assertEquals(1, mine.size());
        assertEquals("Name " + grouped, mine.get(0).path("grpLeaderName").asText());
        assertEquals(grouped, mine.get(0).path("children").get(0).path("userID").asText());

        JsonNode book = callAs(grouped, get("/portal/classgroup/listAllClassGroup").param("searchClassID", classID)).path("data");
        // Three entries: the two created groups and, last at index 2, the group of the ungrouped,
        // which holds only the other learner.
        assertEquals(3, book.size());
        assertEquals(1, book.get(2).path("children").size());
        assertEquals(ungrouped, book.get(2).path("children").get(0).path("userID").asText());
        JsonNode found = call(get("/workbench/classgroup/user/findByUserID").param("searchClassID", classID).param("searchUserID", ungrouped));
        // The ungrouped learner belongs to no group of the class, so the lookup by user yields no
        // rows.
        assertEquals(0, found.path("data").size());

        // With searchClassUserState 1, only the learner outside any group is offered. After the
        // grouped learner is removed, the list without that filter returns both learners.
        JsonNode offered = call(get("/workbench/classgroup/user").param("searchClassID", classID).param("searchClassUserState", "1"));
        assertEquals(1, offered.path("data").size());
        assertEquals(ungrouped, offered.path("data").get(0).path("userID").asText());
        ok(call(delete("/workbench/classgroup/user").param("ids", classUserID)));
        assertEquals(2, call(get("/workbench/classgroup/user").param("searchClassID", classID)).path("data").size());
    }
}
