package com.belvefen.pd.elearning.basic.wf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * A process defined (start -> apply -submit-> approve -pass-> end, both tasks sent to the signed-in
 * user by a fixed role), published, started, its work items completed and routed to the next node,
 * with the opinions given, the instance logs of a suspend and resume, and the archive at the end.
 */
public class WorkflowTest extends ProgramTest {

    protected String code;
    protected String processID;

    protected JsonNode send(MockHttpServletRequestBuilder request, String... params) throws Exception {
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request);
    }

    protected JsonNode add(String path, String... params) throws Exception {
        JsonNode reply = send(post(path), params);
        assertEquals(reply.toString(), "2000", reply.path("code").asText());
        return reply.path("data");
    }

    protected String task(String taskCode, int type, int order, String toTask, String routeCode) throws Exception {
        String taskID = add("/wfMTask", "processid", processID, "taskcode", taskCode, "taskname", taskCode,
                "tasktype", String.valueOf(type), "taskorderid", String.valueOf(order)).path("taskid").asText();
        if (type == 2) {
            add("/wfMHumantask", "taskid", taskID, "worklistctrltype", "1", "rolecode", "clerk",
                    "taskinstruction", "do " + taskCode, "worklisturl", "/form/" + taskCode);
        }
        if (toTask != null) {
            add("/wfMRoute", "taskid", taskID, "routecode", routeCode, "routename", routeCode + " name",
                    "routeorder", "1", "routetype", "1", "totask", toTask);
        }
        return taskID;
    }

    @Before
    public void defineAndPublish() throws Exception {
        code = "p-" + UUID.randomUUID();
        processID = add("/workbench/processDefinition", "processname", "leave " + code, "processcode", code,
                "processicon", "icon.png").path("processid").asText();
        add("/workbench/processDefinition/role", "processid", processID, "rolename", "clerk", "rolecode", "clerk",
                "roletype", "1", "roleparse", "[" + USER_ID + "," + USER_NAME + "]", "historyrelated", "0");
        task("start", 1, 1, "apply", "begin");
        task("apply", 2, 2, "approve", "submit");
        task("approve", 2, 3, "end", "pass");
        task("end", 0, 4, null, null);
        assertEquals("2000", send(put("/workbench/processDefinition/publish"), "ids", processID).path("code").asText());
    }

    protected JsonNode start(String bizID) throws Exception {
        return add("/workbench/workFlowMgrRemote/createProcessInstance", "initiatorid", USER_ID, "initiatorName", USER_NAME,
                "processCode", code, "processVer", "1", "instance_para_bizid", bizID);
    }

    @Test
    public void processIsStartedItsWorkItemsCompletedAndRoutedToTheEndWithLogsAndOpinions() throws Exception {
        String biz = "biz-" + UUID.randomUUID();
        JsonNode started = start(biz);
        String instanceID = started.path("instanceid").asText();

        JsonNode todo = send(get("/workbench/workList"), "searchBizID", biz).path("data");
        assertEquals(1, todo.size());
        assertEquals("apply", todo.get(0).path("taskCode").asText());
        assertEquals(started.path("workitemid").asText(), todo.get(0).path("workItemID").asText());
        assertEquals("/form/apply", todo.get(0).path("wrokListUrl").asText());
        assertEquals("submit", todo.get(0).path("routes").get(0).path("routecode").asText());

        send(put("/workbench/processInstance/unifiedOpt"), "type", "hangup", "instanceids", instanceID);
        send(put("/workbench/processInstance/unifiedOpt"), "type", "renew", "instanceids", instanceID);
        JsonNode logs = send(get("/wfIProcessinstancelog"), "pageSize", "-1").path("data");
        int found = 0;
        for (JsonNode log : logs) {
            if (instanceID.equals(log.path("instanceid").asText())) {
                found++;
            }
        }
        assertEquals(2, found);

        assertEquals("2000", send(post("/workbench/workFlowMgrRemote/completeWorkItem"), "participantid", USER_ID,
                "participantname", USER_NAME, "instanceid", instanceID, "workItemid", started.path("workitemid").asText(),
                "routeid", "submit", "instance_opinions_context", "please approve", "instance_opinions_type", "1",
                "instance_opinions_displayname", "apply").path("code").asText());
        JsonNode current = send(get("/workbench/workFlowMgrRemote/listProcessopinions"), "bizid", biz).path("data");
        assertEquals(2, current.path("isOver").asInt());
        assertEquals("approve", current.path("WorkList").path("taskCode").asText());
        assertEquals(USER_NAME, current.path("WorkList").path("preparticipantName").asText());
        assertEquals("please approve", current.path("WfIProcessopinions").get(0).path("opinioncontext").asText());
        String approveItem = current.path("WorkList").path("workItemID").asText();

        send(put("/workbench/workList/clickRouter"), "routecode", "pass", "workItemid", approveItem, "instanceid", instanceID,
                "classpath", "instance_opinions_context=agreed instance_opinions_type=2");
        JsonNode done = send(get("/workbench/workFlowMgrRemote/listProcessopinions"), "bizid", biz).path("data");
        assertEquals(1, done.path("isOver").asInt());
        assertEquals(2, done.path("WfIProcessopinions").size());
        assertEquals("agreed", done.path("WfIProcessopinions").get(1).path("opinioncontext").asText());
        JsonNode history = send(get("/workbench/processInstance/getInstanceDetail"), "searchInstanceID", instanceID,
                "searchInstanceState", "1").path("data");
        assertEquals(2, history.size());
        assertEquals("submit name", history.get(0).path("routeName").asText());
        assertTrue(send(get("/workbench/workList"), "searchBizID", biz).path("data").size() == 0);
    }
}
