package com.belvefen.pd.elearning.biz.fsm;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;

/**
 * A state machine model defined through the model controllers (draft -submit-> review -approve-> done),
 * an instance started and moved through its transfers, with the flow detail of each move.
 */
public class FsmInstanceTest extends ProgramTest {

    protected String model;
    protected String draftID;
    protected String reviewID;
    protected String adminRoleID;

    protected String add(String path, String... params) throws Exception {
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request = post(path);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        JsonNode reply = call(request);
        assertEquals(reply.toString(), "2000", reply.path("code").asText());
        return reply.path("data").toString();
    }

    protected String idOf(String json, String field) throws Exception {
        return new com.fasterxml.jackson.databind.ObjectMapper().readTree(json).path(field).asText();
    }

    protected void transfer(String path, String stateID, String actionID, String roleID, String next) throws Exception {
        add(path, "stateID", stateID, "actionID", actionID, "roleID", roleID, "nextStateCode", next);
    }

    @Before
    public void defineModel() throws Exception {
        model = "m-" + UUID.randomUUID();
        add("/workbench/model/fsmModel", "modelCode", model, "modelName", "leave " + model);
        adminRoleID = idOf(add("/workbench/model/fsmRole", "roleCode", "admin", "roleName", "admin", "modelCode", model), "roleID");
        String submit = idOf(add("/workbench/model/fsmAction", "actionCode", "submit", "actionName", "submit", "modelCode", model), "actionID");
        String approve = idOf(add("/workbench/model/fsmAction", "actionCode", "approve", "actionName", "approve", "modelCode", model), "actionID");
        draftID = idOf(add("/workbench/model/fsmState", "stateCode", "draft", "stateName", "Draft", "stateType", "1", "stateOrder", "1", "modelCode", model), "stateID");
        reviewID = idOf(add("/workbench/model/fsmState", "stateCode", "review", "stateName", "Review", "stateType", "3", "stateOrder", "2", "modelCode", model), "stateID");
        add("/workbench/model/fsmState", "stateCode", "done", "stateName", "Done", "stateType", "0", "stateOrder", "3", "modelCode", model);
        transfer("/workbench/model/fsmTransferState", draftID, submit, adminRoleID, "review");
        transfer("/workbench/model/fsmTransferState", reviewID, approve, adminRoleID, "done");
    }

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
        assertEquals(100, ins.path("instanceState").asInt());

        assertEquals("2000", call(put("/workbench/instance/fsmInstance/transfer").param("modelCode", model)
                .param("businessID", business).param("actionCode", "submit").param("description", "please")).path("code").asText());
        assertEquals("review", instance(business).path("businessState").asText());
        call(put("/workbench/instance/fsmInstance/transfer").param("modelCode", model)
                .param("businessID", business).param("actionCode", "approve"));
        ins = instance(business);
        assertEquals("done", ins.path("businessState").asText());
        assertEquals(200, ins.path("instanceState").asInt());

        JsonNode details = call(get("/workbench/instance/fsmFlowdetail").param("searchModelCode", model)
                .param("searchBusinessID", business)).path("data");
        assertEquals(3, details.size());
        assertEquals("start", details.get(0).path("actionCode").asText());
        assertEquals("draft", details.get(0).path("afterStateCode").asText());
        assertEquals("submit", details.get(1).path("actionName").asText());
        assertEquals("draft", details.get(1).path("startStateCode").asText());
        assertEquals("please", details.get(1).path("executeDesc").asText());
        assertEquals(USER_NAME, details.get(1).path("executorName").asText());
        JsonNode approvals = call(get("/portal/instance/fsmFlowdetail").param("searchModelCode", model)
                .param("searchBusinessID", business).param("searchApproval", "true")).path("data");
        assertEquals(1, approvals.size());
        assertEquals("review", approvals.get(0).path("afterStateCode").asText());
    }
}
