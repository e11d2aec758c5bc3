/*
 * Integration tests of the state machine's model controllers and of the automatic transfer task.
 * The helpers build a request's parameters from name/value pairs (send), add a row and assert
 * success (add), and run the full add, get, page, change and delete cycle on one endpoint (crud).
 * Each test makes its own model with a random code, so counts filtered by model only see that
 * test's rows.
 */
package com.belvefen.pd.elearning.basic.fsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.AutoInstanceTask;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The state machine model controllers (a row added, got, listed by model with paging, changed and
 * deleted), and the automatic transfer task.
 */
public class FsmModelTest extends ProgramTest {

    /**
     * The task bean is injected, so the test can run one pass of it directly instead of waiting
     * for a schedule.
     */
    @Autowired
    private AutoInstanceTask autoInstanceTask;

    /**
     * Params are read as name/value pairs, so their count must be even. An odd count makes
     * params[i + 1] throw ArrayIndexOutOfBoundsException. For example, send(get(p), "a", "1", "b",
     * "2") sets a=1 and b=2.
     */
    private JsonNode send(MockHttpServletRequestBuilder request, String... params) throws Exception {
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request);
    }

    private String add(String path, String idField, String... params) throws Exception {
        JsonNode reply = send(post(path), params);
        // The whole reply is the assertion message, so a failed add shows its body.
        assertEquals(reply.toString(), "2000", reply.path("code").asText());
        return reply.path("data").path(idField).asText();
    }

    /** Adds a row of model m with field = a unique value, then gets, lists, changes and deletes it. */
    private void crud(String path, String idField, String field, String model, String... params) throws Exception {
        // The unique value is what proves the later get returns this row.
        String value = "v-" + UUID.randomUUID();
        // Prepends field=value and modelCode=model to params. For state(), all becomes {stateName,
        // v-…, modelCode, m, stateCode, s, stateType, 2}.
        String[] all = new String[params.length + 4];
        all[0] = field;
        all[1] = value;
        all[2] = "modelCode";
        all[3] = model;
        System.arraycopy(params, 0, all, 4, params.length);
        String id = add(path, idField, all);
        assertEquals(value, call(get(path + "/" + id)).path("data").path(field).asText());
        // A second identical row is added, so that a page size of 1 can show paging. The page
        // holds one row, while the count reports 2.
        send(post(path), all);
        JsonNode page = send(get(path), "searchModelCode", model, "pageSize", "1");
        assertEquals(1, page.path("data").size());
        assertEquals(2, page.path("count").asInt());
        send(put(path), idField, id, field, "changed");
        assertEquals("changed", call(get(path + "/" + id)).path("data").path(field).asText());
        send(delete(path), "ids", id);
        // Once the row is deleted, the get's data no longer carries the id field.
        assertTrue(call(get(path + "/" + id)).path("data").path(idField).isMissingNode());
    }

    /**
     * Adds a model under a random code and returns that code. The code is also put in the name, so
     * searches by name find only this model.
     */
    private String model() throws Exception {
        String model = "m-" + UUID.randomUUID();
        add("/workbench/model/fsmModel", "modelCode", "modelCode", model, "modelName", "model " + model);
        return model;
    }

    @Test
    public void modelIsAddedEnabledListedChangedAndDeleted() throws Exception {
        String model = model();
        JsonNode got = call(get("/workbench/model/fsmModel/" + model)).path("data");
        // These are the defaults that adding a model fills in. createUser must be USER_ID from
        // ProgramTest.
        assertEquals(1, got.path("isEnable").asInt());
        assertEquals("1.0.0", got.path("currentVersion").asText());
        assertEquals(USER_ID, got.path("createUser").asText());
        assertEquals(1, send(get("/workbench/model/fsmModel"), "searchModelName", model).path("count").asInt());
        send(put("/workbench/model/fsmModel"), "modelCode", model, "modelName", "renamed " + model);
        assertEquals("renamed " + model, call(get("/workbench/model/fsmModel/" + model)).path("data").path("modelName").asText());
        send(delete("/workbench/model/fsmModel"), "ids", model);
        assertEquals(0, send(get("/workbench/model/fsmModel"), "searchModelName", model).path("count").asInt());
    }

    @Test
    public void state() throws Exception {
        crud("/workbench/model/fsmState", "stateID", "stateName", model(), "stateCode", "s", "stateType", "2");
    }

    @Test
    public void action() throws Exception {
        crud("/workbench/model/fsmAction", "actionID", "actionName", model(), "actionCode", "a");
    }

    @Test
    public void option() throws Exception {
        crud("/workbench/model/fsmOpt", "optID", "optName", model(), "optUrl", "/o", "globalOpt", "0");
    }

    @Test
    public void role() throws Exception {
        crud("/workbench/model/fsmRole", "roleID", "roleName", model(), "roleCode", "r");
    }

    @Test
    public void stateOptionAndTransferAreListedByTheModelOfTheirState() throws Exception {
        String model = model();
        String state = add("/workbench/model/fsmState", "stateID", "stateCode", "s", "modelCode", model, "stateType", "1");
        String[] stateOpt = {"roleID", "r", "optID", "o", "stateID", state};
        String id = add("/workbench/model/fsmStateOpt", "stateOptID", stateOpt);
        // Adding the same parameters twice gives two rows, so there is no uniqueness check on
        // role, option and state.
        add("/workbench/model/fsmStateOpt", "stateOptID", stateOpt);
        assertEquals(2, send(get("/workbench/model/fsmStateOpt"), "searchModelCode", model).path("count").asInt());
        send(put("/workbench/model/fsmStateOpt"), "stateOptID", id, "orderNum", "5");
        assertEquals(5, call(get("/workbench/model/fsmStateOpt/" + id)).path("data").path("orderNum").asInt());
        send(delete("/workbench/model/fsmStateOpt"), "ids", id);
        assertEquals(1, send(get("/workbench/model/fsmStateOpt"), "searchModelCode", model).path("count").asInt());

        id = add("/workbench/model/fsmTransferState", "transferStateID", "stateID", state, "actionID", "a", "roleID", "r",
                "nextStateCode", "n");
        assertEquals("n", send(get("/workbench/model/fsmTransferState"), "searchModelCode", model).path("data").get(0)
                .path("nextStateCode").asText());
        send(put("/workbench/model/fsmTransferState"), "transferStateID", id, "nextStateCode", "m");
        assertEquals("m", call(get("/workbench/model/fsmTransferState/" + id)).path("data").path("nextStateCode").asText());
        send(delete("/workbench/model/fsmTransferState"), "ids", id);
        assertEquals(0, send(get("/workbench/model/fsmTransferState"), "searchModelCode", model).path("count").asInt());
    }

    @Test
    public void autoInstanceTaskMovesInstancesAlongTheirAutomaticTransfers() throws Exception {
        // The model is built with a role, an "expire" action, an "open" state of type 1 and a
        // "closed" state of type 0. It is joined by a transfer from open to closed that is marked
        // isAuto.
        String model = model();
        String role = add("/workbench/model/fsmRole", "roleID", "roleCode", "admin", "modelCode", model);
        String action = add("/workbench/model/fsmAction", "actionID", "actionCode", "expire", "modelCode", model);
        String open = add("/workbench/model/fsmState", "stateID", "stateCode", "open", "stateType", "1", "modelCode", model);
        add("/workbench/model/fsmState", "stateID", "stateCode", "closed", "stateType", "0", "modelCode", model);
        add("/workbench/model/fsmTransferState", "transferStateID", "stateID", open, "actionID", action, "roleID", role,
                "nextStateCode", "closed", "isAuto", "true");
        String business = "b-" + UUID.randomUUID();
        // Starting the instance is what leaves it in the open state, where the automatic transfer
        // applies.
        send(post("/workbench/instance/fsmInstance"), "modelCode", model, "businessID", business);

        autoInstanceTask.autoTransfer();

        JsonNode ins = send(get("/workbench/instance/fsmInstance"), "searchModelCode", model, "searchBusinessID", business)
                .path("data").get(0);
        assertEquals("closed", ins.path("businessState").asText());
        // After the task, the instance's business state is "closed" and its instanceState reads
        // 200.
        assertEquals(200, ins.path("instanceState").asInt());
        JsonNode details = send(get("/workbench/instance/fsmFlowdetail"), "searchInstanceID", ins.path("instanceID").asText())
                .path("data");
        // The detail at index 1 is the one recorded by the task. It carries executorID "-1" and
        // the transfer's action code.
        assertEquals("-1", details.get(1).path("executorID").asText());
        assertEquals("expire", details.get(1).path("actionCode").asText());
    }
}
