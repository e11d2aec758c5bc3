package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.classes.classesbasic.task.ClassesTask;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 002's class chat groups (group managers) and the portal and mobile class views that use questionnaires, meetings
 * and user courses.
 */
public class ClassGroupAndPortalTest extends ClassTestSupport {

    private final String run = Long.toString(System.nanoTime(), 36);

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ClassesTask classesTask;

    /**
     * The first group manager of a class creates its chat group with the class users; removing the manager takes the
     * manager out of the group.
     */
    @Test
    public void aGroupManagerCreatesAndLeavesTheClassChatGroup() throws Exception {
        String classID = addFaceClass("group " + run);
        jdbc.update("UPDATE training_class SET class_foreign_language_name = ? WHERE class_id = ?", "group " + run, classID);
        String student = "student-" + run;
        String manager = "manager-" + run;
        classesTask.updateClassState();
        ok(callAs(student, post("/portal/classuser/signUp").param("classID", classID)));
        ok(call(post("/workbench/groupmanagement/addGroupManagement").param("classId", classID).param("userId", manager)));
        String members = call(get("/workbench/rongcloud/queryGroupUser").param("groupID", classID)).path("data").asText();
        assertTrue(members, members.contains(manager) && members.contains(student));
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM k_good_friends WHERE class_id = ?", Integer.class, classID));

        JsonNode listed = call(get("/workbench/groupmanagement/listGroupManagement").param("queryClassId", classID));
        ok(listed);
        assertEquals(1, listed.path("data").path("resultList").size());
        String id = listed.path("data").path("resultList").get(0).path("groupManagementId").asText();
        ok(call(delete("/workbench/groupmanagement/deleteGroupManagement").param("ids", id).param("classId", classID)));
        members = call(get("/workbench/rongcloud/queryGroupUser").param("groupID", classID)).path("data").asText();
        assertFalse(members, members.contains(manager));
        assertEquals(0, call(get("/workbench/groupmanagement/listGroupManagement").param("queryClassId", classID)).path("data")
                .path("resultList").size());
    }
}
