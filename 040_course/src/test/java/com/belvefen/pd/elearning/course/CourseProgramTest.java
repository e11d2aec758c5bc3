/*
 * Before each test, checks whether the courseaudit state-machine model exists and, if not, builds
 * it through the model endpoints: the model, an admin role, a publish action, states 1 and 5, and
 * the transfer from 1 to 5 on publish by that role. modelRow posts each row tagged with the model
 * code and returns the row's ID from the reply, and these IDs wire the transfer together. ok is
 * the reply check the course tests share.
 */
package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Base of the course tests that add courses through /workbench/course: a new course starts an
 * instance of the course audit state machine, so that model is defined first where the database
 * does not hold it yet: 1 (new, the begin state) -publish-> 5 (published).
 */
public abstract class CourseProgramTest extends ProgramTest {

    @Before
    public void defineCourseAuditModel() throws Exception {
        // An early return once the model exists, so only the first test against an empty database
        // creates it and later tests and runs reuse it.
        if ("courseaudit".equals(call(get("/workbench/model/fsmModel/courseaudit")).path("data").path("modelCode").asText())) {
            return;
        }
        ok(call(post("/workbench/model/fsmModel").param("modelCode", "courseaudit").param("modelName", "course audit")));
        // The role, action and state IDs returned here are what the transfer row refers to.
        String role = modelRow("/workbench/model/fsmRole", "roleID", "roleCode", "admin", "roleName", "admin");
        String publish = modelRow("/workbench/model/fsmAction", "actionID", "actionCode", "publish", "actionName", "publish");
        // State 1 is the begin state (stateType 1) that a new course starts in.
        String created = modelRow("/workbench/model/fsmState", "stateID", "stateCode", "1", "stateName", "new", "stateType", "1",
                "stateOrder", "1");
        modelRow("/workbench/model/fsmState", "stateID", "stateCode", "5", "stateName", "published", "stateType", "2",
                "stateOrder", "2");
        // The transfer names its source state, action and role by ID, but its target state by code
        // "5".
        ok(call(post("/workbench/model/fsmTransferState").param("stateID", created).param("actionID", publish)
                .param("roleID", role).param("nextStateCode", "5")));
    }

    /**
     * params are read as alternating name and value pairs; an odd count makes params[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private String modelRow(String path, String idField, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post(path).param("modelCode", "courseaudit");
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        JsonNode reply = call(request);
        ok(reply);
        return reply.path("data").path(idField).asText();
    }

    /**
     * A reply passes only when its code field is the string "2000"; the whole reply becomes the
     * failure message.
     */
    protected static void ok(JsonNode reply) {
        assertTrue(reply.toString(), "2000".equals(reply.path("code").asText()));
    }
}
