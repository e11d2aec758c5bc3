/*
 * Makes sure the state machine holds a "resourceaudit" model, then adds one resource and uploads
 * another, and reads back each one's audit state. auditModel runs before each test but builds the
 * model only when k_fsm_model lacks it: an admin role, submit and publish actions, draft, audit
 * and published states, and transfers from draft to audit by submit and from audit to published by
 * publish. The state and id helpers create a state and pull an ID out of a reply's data node.
 * auditState reads the businessState of the first instance found for a resource.
 */
package com.belvefen.pd.elearning.basic.resource;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

/**
 * Resources added and uploaded (a file stored by the file service first) start their audit
 * instance of the state machine's "resourceaudit" model through Feign; an administrator's publishes it.
 */
public class ResourceAuditTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Before
    public void auditModel() throws Exception {
        // Returns early when the model already exists, so repeated runs don't create a second
        // model with the same code.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM k_fsm_model WHERE model_code = 'resourceaudit'", Integer.class) > 0) {
            return;
        }
        // The model comes first because roles, actions and states are attached to it by modelCode.
        call(post("/workbench/model/fsmModel").param("modelCode", "resourceaudit").param("modelName", "resource audit"));
        String role = id(call(post("/workbench/model/fsmRole").param("roleCode", "admin").param("modelCode", "resourceaudit")), "roleID");
        String submit = id(call(post("/workbench/model/fsmAction").param("actionCode", "submit").param("modelCode", "resourceaudit")), "actionID");
        String publish = id(call(post("/workbench/model/fsmAction").param("actionCode", "publish").param("modelCode", "resourceaudit")), "actionID");
        // Arguments are code, type and order, so draft has order 1, audit 2 and published 3.
        String draft = state("draft", "1", "1");
        String audit = state("audit", "3", "2");
        state("published", "0", "3");
        // A transfer names its source state by ID and its target state by code, and both transfers
        // belong to the admin role.
        call(post("/workbench/model/fsmTransferState").param("stateID", draft).param("actionID", submit).param("roleID", role).param("nextStateCode", "audit"));
        call(post("/workbench/model/fsmTransferState").param("stateID", audit).param("actionID", publish).param("roleID", role).param("nextStateCode", "published"));
    }

    /**
     * Creates a state of the model and returns its stateID from the reply.
     */
    private String state(String code, String type, String order) throws Exception {
        return id(call(post("/workbench/model/fsmState").param("stateCode", code).param("stateName", code)
                .param("stateType", type).param("stateOrder", order).param("modelCode", "resourceaudit")), "stateID");
    }

    /**
     * Reads one field of the reply's data node as text; a missing field gives an empty string.
     */
    private static String id(JsonNode reply, String field) {
        return reply.path("data").path(field).asText();
    }

    private String auditState(String resourceID) throws Exception {
        // Takes element 0, so at least one instance must exist for the resource. If the data array
        // is empty, get(0) returns null and the following path call throws a NullPointerException.
        return call(get("/workbench/instance/fsmInstance").param("searchModelCode", "resourceaudit")
                .param("searchBusinessID", resourceID)).path("data").get(0).path("businessState").asText();
    }

    @Test
    public void addedAndUploadedResourcesStartTheirAudit() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        JsonNode added = call(post("/workbench/resource").param("resourceTitle", "added " + run).param("resourceType", "5")
                .param("resourceCategoryID", "c" + run).param("linkFileID", "f" + run).param("userType", "1"));
        assertEquals(added.toString(), "2000", added.path("code").asText());
        // With userType "1", the added resource stops in audit, one transfer past draft.
        assertEquals("audit", auditState(added.path("data").path("resourceID").asText()));

        // Stores the file with the file service first; the returned fileID becomes the path for
        // uploadResource.
        String fileID = call(fileUpload("/file").file(new MockMultipartFile("file", "notes" + run + ".txt", "text/plain", "notes".getBytes())))
                .path("data").path("fileID").asText();
        JsonNode uploaded = call(post("/workbench/resource/uploadResource").param("path", fileID)
                .param("fileName", "notes" + run + ".txt").param("categoryID", "c" + run).param("classID", "k" + run).param("useScope", "1").param("userType", "2"));
        assertEquals(uploaded.toString(), "2000", uploaded.path("code").asText());
        String resourceID = uploaded.path("data").path("resourceID").asText();
        // With userType "2", the uploaded resource goes through both transfers to published.
        assertEquals("published", auditState(resourceID));
        // Reads the table directly to confirm that the resource's link_file_id is the uploaded
        // file's ID, the value sent as path.
        assertEquals(fileID, jdbc.queryForObject("SELECT link_file_id FROM k_resource WHERE resource_id = ?", String.class, resourceID));
    }
}
