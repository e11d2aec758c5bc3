/*
 * Checks which face-to-face classes each list shows. Before each test, the fixture seeds a
 * department with two users and two face classes, and marks one of them as dx by writing
 * training_type directly. The searched lists then filter on run, so only this test's classes are
 * counted. JUnit creates a new instance for each test method, so run, classID and dxClassID are
 * fresh every time and the fixture rows never collide.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.classes.classesbasic.task.ClassesTask;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The portal's face-to-face classes (the dx view shows only the dx training type, the others all but it), the open
 * list without a signed-in user, and the open figures of each department.
 */
public class ClassPortalViewsTest extends ClassTestSupport {

    /**
     * Eight UUID characters placed in every name and ID the fixture builds itself, so
     * searchClassName=run matches only these classes.
     */
    private final String run = UUID.randomUUID().toString().substring(0, 8);

    @Autowired
    private ClassesTask classesTask;

    @Autowired
    private JdbcTemplate jdbc;

    private String classID;

    private String dxClassID;

    /** A department of two users, a face class and a dx class. */
    @Before
    public void addDepartmentAndClasses() throws Exception {
        jdbc.update("INSERT INTO el_organization (organization_id, organization_name, scope_code, order_num, is_enable) VALUES (?, ?, ?, 1, 1)",
                "dept-" + run, "dept " + run, "dept-scope-" + run);
        for (String user : new String[] {"reader-" + run, "idle-" + run}) {
            jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, ?, 1)", user, user);
            jdbc.update("INSERT INTO el_organization_user (organization_user_id, organization_id, user_id, state, is_enable) VALUES (?, ?, ?, 1, 1)",
                    "ou-" + user, "dept-" + run, user);
        }
        classID = addFaceClass("portal " + run);
        dxClassID = addFaceClass("portal dx " + run);
        // The dx type is set on the row after creation, so addFaceClass makes the two classes
        // alike in every other respect.
        jdbc.update("UPDATE training_class SET training_type = 'TRAINING_TYPE_DX' WHERE class_id = ?", dxClassID);
    }

    @Test
    public void aUserSeesTheFaceClassesAndTheDxViewOnlyTheDxOnes() throws Exception {
        String reader = "reader-" + run;
        // Of the two classes matching run, the plain list returns only the non-dx one and the dx
        // view below only the dx one.
        JsonNode listed = callAs(reader, get("/portal/trainingclassface").param("searchClassName", run));
        assertEquals(1, listed.path("data").size());
        assertEquals(classID, listed.path("data").get(0).path("classID").asText());
        JsonNode dx = callAs(reader, get("/portal/trainingclassface/dx").param("searchClassName", run));
        assertEquals(1, dx.path("data").size());
        assertEquals(dxClassID, dx.path("data").get(0).path("classID").asText());

        // The class task runs before sign-up, as in the main path test, so the class's state is
        // set from its dates first.
        classesTask.updateClassState();
        ok(callAs(reader, post("/portal/classuser/signUp").param("classID", classID)));
        JsonNode shown = callAs(reader, get("/portal/trainingclassface/" + classID)).path("data");
        assertEquals(1, shown.path("classUserState").asInt());
        // reportedUserNum reflects the reader's single sign-up.
        assertEquals(1, shown.path("reportedUserNum").asInt());
        assertEquals(classID, callAs(reader, get("/portal/trainingclassface/userTrainingClass")).path("data").get(0).path("classID").asText());
    }

    @Test
    public void theOpenListShowsTheFaceClassesWithoutASignedInUser() throws Exception {
        // Goes through mvc directly instead of call or callAs, so no user is signed in, and parses
        // the response body itself.
        String body = mvc.perform(get("/portal/open/trainingclassface").param("searchClassName", run)).andReturn().getResponse().getContentAsString();
        JsonNode listed = new ObjectMapper().readTree(body);
        ok(listed);
        // Unlike the signed-in lists, the open list returns both classes, dx included.
        assertEquals(2, listed.path("data").size());
    }

    /** The workbench face-to-face list leaves out the dx classes, as the portal's does. */
    @Test
    public void theWorkbenchFaceListLeavesOutTheDxClasses() throws Exception {
        JsonNode listed = call(get("/workbench/trainingclassface").param("searchClassName", run));
        assertEquals(1, listed.path("data").size());
        assertEquals(classID, listed.path("data").get(0).path("classID").asText());
    }
}
