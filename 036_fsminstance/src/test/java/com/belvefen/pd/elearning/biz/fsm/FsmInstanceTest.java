/*
 * Drives the state machine web endpoints end to end through mock HTTP requests. Before each test a
 * fresh model with a unique code is built through the model endpoints, and each test then starts
 * instances of it and moves them. The helpers add, transfer, start and move build requests and
 * pass them to call from ProgramTest, and instance reads an instance back by model code and
 * business ID. The model code and the state, role and action IDs kept in fields are shared by the
 * test methods and hold values only after defineModel has run.
 */
package com.belvefen.pd.elearning.biz.fsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Value;

/**
 * A state machine model defined through the model controllers (draft -submit-> review -approve-> done),
 * an instance started and moved through its transfers, with the flow detail of each move.
 */
public class FsmInstanceTest extends ProgramTest {

    /**
     * Model code and the IDs returned while defining it; JUnit builds a new test object for each
     * test method, so defineModel fills them afresh each time.
     */
    protected String model;
    protected String draftID;
    protected String reviewID;
    protected String adminRoleID;
    protected String submitID;

    /**
     * Port the application listens on, used only to point the model's example URL back at this
     * application in the agency test.
     */
    @Value("${server.port}")
    private int port;

    /**
     * Posts params as name, value pairs, so params must have an even length or params[i + 1]
     * throws ArrayIndexOutOfBoundsException. Any reply code other than 2000 fails the test with
     * the whole reply as the message, and the data node comes back as JSON text for idOf.
     */
    protected String add(String path, String... params) throws Exception {
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request = post(path);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        JsonNode reply = call(request);
        assertEquals(reply.toString(), "2000", reply.path("code").asText());
        return reply.path("data").toString();
    }

    /**
     * Parses the text from add again and reads one field as text; a missing field raises no
     * exception, so a wrong field name shows up only in later assertions.
     */
    protected String idOf(String json, String field) throws Exception {
        return new com.fasterxml.jackson.databind.ObjectMapper().readTree(json).path(field).asText();
    }

    /**
     * Adds one transfer rule: from the state with stateID, by the action with actionID, done by
     * roleID, leading to the state whose code is next, so the target is given by code and not by
     * ID.
     */
    protected void transfer(String path, String stateID, String actionID, String roleID, String next) throws Exception {
        add(path, "stateID", stateID, "actionID", actionID, "roleID", roleID, "nextStateCode", next);
    }

    /**
     * The model comes first because roles, actions and states all name it by modelCode, and the
     * two transfers come last because they need the state and action IDs returned before them; the
     * done state's ID is not kept since transfers reach it by code.
     */
    @Before
    public void defineModel() throws Exception {
        // A random suffix gives each test its own model, so counts such as the portal count of 2
        // see only this test's instances.
        model = "m-" + UUID.randomUUID();
        add("/workbench/model/fsmModel", "modelCode", model, "modelName", "leave " + model);
        adminRoleID = idOf(add("/workbench/model/fsmRole", "roleCode", "admin", "roleName", "admin", "modelCode", model), "roleID");
        submitID = idOf(add("/workbench/model/fsmAction", "actionCode", "submit", "actionName", "submit", "modelCode", model), "actionID");
        String approve = idOf(add("/workbench/model/fsmAction", "actionCode", "approve", "actionName", "approve", "modelCode", model), "actionID");
        draftID = idOf(add("/workbench/model/fsmState", "stateCode", "draft", "stateName", "Draft", "stateType", "1", "stateOrder", "1", "modelCode", model), "stateID");
        reviewID = idOf(add("/workbench/model/fsmState", "stateCode", "review", "stateName", "Review", "stateType", "3", "stateOrder", "2", "modelCode", model), "stateID");
        add("/workbench/model/fsmState", "stateCode", "done", "stateName", "Done", "stateType", "0", "stateOrder", "3", "modelCode", model);
        transfer("/workbench/model/fsmTransferState", draftID, submitID, adminRoleID, "review");
        transfer("/workbench/model/fsmTransferState", reviewID, approve, adminRoleID, "done");
    }

    /**
     * Searches instances by model code and business ID and takes the first row; with no match
     * get(0) returns null and the caller's next path call throws NullPointerException.
     */
    protected JsonNode instance(String businessID) throws Exception {
        return call(get("/workbench/instance/fsmInstance").param("searchModelCode", model).param("searchBusinessID", businessID))
                .path("data").get(0);
    }

    @Test
    public void instanceStartsInTheBeginStateAndMovesToTheEndWithItsFlowDetail() throws Exception {
        String business = "b-" + UUID.randomUUID();
        add("/workbench/instance/fsmInstance", "modelCode", model, "businessID", business, "instanceName", "leave");
        JsonNode ins = instance(business);
        assertEquals("draft", ins.path("businessState").asText());
        assertEquals("Draft", ins.path("stateName").asText());
        // The instance state is 100 right after start and, further on, 200 once the done state is
        // reached.
        assertEquals(100, ins.path("instanceState").asInt());

        // Only this move's reply code is checked; the approve below is checked through the state
        // it leaves.
        assertEquals("2000", call(put("/workbench/instance/fsmInstance/transfer").param("modelCode", model)
                .param("businessID", business).param("actionCode", "submit").param("description", "please")).path("code").asText());
        assertEquals("review", instance(business).path("businessState").asText());
        call(put("/workbench/instance/fsmInstance/transfer").param("modelCode", model)
                .param("businessID", business).param("actionCode", "approve"));
        ins = instance(business);
        assertEquals("done", ins.path("businessState").asText());
        assertEquals(200, ins.path("instanceState").asInt());

        // Expects three flow rows in order: the start row ending in draft, the submit row from
        // draft with its description and the executor USER_NAME from ProgramTest, then the approve
        // row.
        JsonNode details = call(get("/workbench/instance/fsmFlowdetail").param("searchModelCode", model)
                .param("searchBusinessID", business)).path("data");
        assertEquals(3, details.size());
        assertEquals("start", details.get(0).path("actionCode").asText());
        assertEquals("draft", details.get(0).path("afterStateCode").asText());
        assertEquals("submit", details.get(1).path("actionName").asText());
        assertEquals("draft", details.get(1).path("startStateCode").asText());
        assertEquals("please", details.get(1).path("executeDesc").asText());
        assertEquals(USER_NAME, details.get(1).path("executorName").asText());
        // With searchApproval set, the portal is expected to list only one row, the one whose
        // after state is review.
        JsonNode approvals = call(get("/portal/instance/fsmFlowdetail").param("searchModelCode", model)
                .param("searchBusinessID", business).param("searchApproval", "true")).path("data");
        assertEquals(1, approvals.size());
        assertEquals("review", approvals.get(0).path("afterStateCode").asText());
    }

    /**
     * Starts one instance of the model under a fresh business ID and returns that ID for later
     * lookups and moves.
     */
    protected String start() throws Exception {
        String business = "b-" + UUID.randomUUID();
        add("/workbench/instance/fsmInstance", "modelCode", model, "businessID", business, "instanceName", "leave");
        return business;
    }

    /**
     * Sends one action for one or more business IDs: a single ID goes as businessID for the single
     * transfer endpoint, several go as repeated businessIDs for the batch endpoint, and with none
     * no ID parameter is sent.
     */
    protected JsonNode move(String path, String action, String... businessIDs) throws Exception {
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request = put(path)
                .param("modelCode", model).param("actionCode", action);
        for (String business : businessIDs) {
            request.param(businessIDs.length == 1 ? "businessID" : "businessIDs", business);
        }
        return call(request);
    }

    @Test
    public void optionsOfAnInstanceAreItsStateOptionsForTheCallersRolesAndTheGlobalOnes() throws Exception {
        // Two options are tied to draft, edit for the admin role and hidden for the other role,
        // and print is added as a global option; the test expects print first, then edit, and
        // hidden left out.
        String otherRole = idOf(add("/workbench/model/fsmRole", "roleCode", "other", "modelCode", model), "roleID");
        String edit = idOf(add("/workbench/model/fsmOpt", "optName", "edit", "optUrl", "/edit", "globalOpt", "0", "modelCode", model), "optID");
        String hidden = idOf(add("/workbench/model/fsmOpt", "optName", "hidden", "globalOpt", "0", "modelCode", model), "optID");
        add("/workbench/model/fsmOpt", "optName", "print", "globalOpt", "1", "modelCode", model);
        add("/workbench/model/fsmStateOpt", "stateID", draftID, "optID", edit, "roleID", adminRoleID, "orderNum", "1");
        add("/workbench/model/fsmStateOpt", "stateID", draftID, "optID", hidden, "roleID", otherRole, "orderNum", "2");
        String business = start();
        // Asks for the options of one instance and reads the optList of the first entry.
        JsonNode opts = call(get("/workbench/instance/fsmInstance/opts").param("modelCode", model).param("businessIDs", business))
                .path("data").get(0).path("optList");
        assertEquals(2, opts.size());
        assertEquals("print", opts.get(0).path("optName").asText());
        assertEquals("/edit", opts.get(1).path("optUrl").asText());
    }

    @Test
    public void instancesAreMovedInBatchGotByIdAndListedOnThePortal() throws Exception {
        // Both instances are moved by one batch request, then the second is read by search and the
        // first through its instanceID path.
        String first = start();
        String second = start();
        assertEquals("2000", move("/workbench/instance/fsmInstance/transfer/batch", "submit", first, second).path("code").asText());
        assertEquals("review", instance(second).path("businessState").asText());
        String id = instance(first).path("instanceID").asText();
        assertEquals("review", call(get("/workbench/instance/fsmInstance/" + id)).path("data").path("businessState").asText());
        // The count of 2 relies on the model code being unique to this test.
        assertEquals(2, call(get("/portal/instance/fsmInstance").param("searchModelCode", model)).path("count").asInt());
    }

    @Test
    public void automaticTransferEndpointMovesAlongAutomaticTransfers() throws Exception {
        // Adds a transfer from draft by the expire action to done marked isAuto; calling the
        // autotransfer endpoint with no parameters is expected to move the new instance to state
        // 200.
        String expire = idOf(add("/workbench/model/fsmAction", "actionCode", "expire", "modelCode", model), "actionID");
        add("/workbench/model/fsmTransferState", "stateID", draftID, "actionID", expire, "roleID", adminRoleID,
                "nextStateCode", "done", "isAuto", "true");
        String business = start();
        assertEquals("2000", call(get("/workbench/instance/fsmInstance/autotransfer")).path("code").asText());
        assertEquals(200, instance(business).path("instanceState").asInt());
    }

    @Test
    public void agencyListKeepsTheInstancesWhoseBusinessDataIsFound() throws Exception {
        // Points the model's exampleURL at this application's own model endpoint; one instance
        // uses the model code as its business ID and the other a random one, and the test expects
        // only the first to be kept, with the model record as its data.
        call(put("/workbench/model/fsmModel").param("modelCode", model)
                .param("exampleURL", "http://localhost:" + port + "/workbench/model/fsmModel/"));
        add("/workbench/instance/fsmInstance", "modelCode", model, "businessID", model);
        start();
        JsonNode agency = call(get("/workbench/instance/fsmInstance/listFsmInstanceAgency").param("searchModelCodes", model)).path("data");
        assertEquals(1, agency.size());
        assertEquals(model, agency.get(0).path("data").path("modelCode").asText());
    }

    @Test
    public void transfersAreRefusedWithoutARoleForThemAndAfterTheEnd() throws Exception {
        // The reject transfer is open only to the other role, so rejecting is expected to fail
        // with code 5000 and the fixed role message, leaving the instance in draft.
        String otherRole = idOf(add("/workbench/model/fsmRole", "roleCode", "other", "modelCode", model), "roleID");
        String reject = idOf(add("/workbench/model/fsmAction", "actionCode", "reject", "modelCode", model), "actionID");
        transfer("/workbench/model/fsmTransferState", draftID, reject, otherRole, "done");
        String business = start();
        JsonNode reply = move("/workbench/instance/fsmInstance/transfer", "reject", business);
        assertEquals("5000", reply.path("code").asText());
        assertEquals("当前用户没有可执行的角色", reply.path("message").asText());
        assertEquals("draft", instance(business).path("businessState").asText());

        // Submit and approve reach done; a further approve is expected to fail with code 5000 and
        // a message containing the end text.
        move("/workbench/instance/fsmInstance/transfer", "submit", business);
        move("/workbench/instance/fsmInstance/transfer", "approve", business);
        reply = move("/workbench/instance/fsmInstance/transfer", "approve", business);
        assertEquals("5000", reply.path("code").asText());
        assertTrue(reply.path("message").asText().contains("已结束"));
    }

    @Test
    public void aBusinessObjectHasOneInstanceOfAModel() throws Exception {
        // Starting the same business ID again for the same model must throw with an
        // IllegalArgumentException cause; fail throws AssertionError, which the catch of Exception
        // does not take, so a second start that succeeds still fails the test, as does one whose
        // reply code is not 2000.
        String business = start();
        try {
            add("/workbench/instance/fsmInstance", "modelCode", model, "businessID", business);
            fail("second instance started");
        } catch (Exception e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }
}
