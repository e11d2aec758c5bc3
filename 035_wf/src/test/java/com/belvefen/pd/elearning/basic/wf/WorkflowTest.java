/*
 * Every test starts from a process built by defineAndPublish, which runs before each test, stores
 * a fresh code and processID in the fields, adds the clerk role and four tasks through task, and
 * publishes the process as version 1. The tests then drive it through the helpers: start opens an
 * instance of code at version 1, complete finishes a work item by route code, and the list and
 * detail endpoints read back the result. twoUserProcess replaces code and processID with a second
 * process whose review task goes to two users, and openItems and instanceState then follow that
 * process's review items and state.
 */
package com.belvefen.pd.elearning.basic.wf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.basic.wf.engine.core.exception.WorkItemAlreadyCompletedException;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * A process defined (start -> apply -submit-> approve -pass-> end, both tasks sent to the signed-in
 * user by a fixed role), published, started, its work items completed and routed to the next node,
 * with the opinions given, the instance logs of a suspend and resume, and the archive at the end.
 */
public class WorkflowTest extends ProgramTest {

    /**
     * Reset before every test by defineAndPublish and overwritten by twoUserProcess; start reads
     * code, so it starts whichever process was built last.
     */
    protected String code;
    protected String processID;

    /**
     * Takes name/value pairs; a repeated name adds another value, and an odd count throws on the
     * last name.
     */
    protected JsonNode send(MockHttpServletRequestBuilder request, String... params) throws Exception {
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request);
    }

    /**
     * Posts and requires code 2000, putting the whole reply in the failure message, then returns
     * only the data node so callers read IDs straight off it.
     */
    protected JsonNode add(String path, String... params) throws Exception {
        JsonNode reply = send(post(path), params);
        assertEquals(reply.toString(), "2000", reply.path("code").asText());
        return reply.path("data");
    }

    protected String task(String taskCode, int type, int order, String toTask, String routeCode) throws Exception {
        // Route type "1" is the default; only twoUserProcess passes another one.
        return task(taskCode, type, order, toTask, routeCode, "1");
    }

    /**
     * Adds the task row, then, for types 2 to 4, its human-task settings (role clerk, instruction
     * "do <code>", URL "/form/<code>"), then one route with order 1 unless toTask is null. For
     * example, task("apply", 2, 2, "approve", "submit") makes the apply task, a human task with
     * URL /form/apply, and a route submit pointing to the task code approve.
     */
    protected String task(String taskCode, int type, int order, String toTask, String routeCode, String routeType) throws Exception {
        String taskID = add("/wfMTask", "processid", processID, "taskcode", taskCode, "taskname", taskCode,
                "tasktype", String.valueOf(type), "taskorderid", String.valueOf(order)).path("taskid").asText();
        if (type >= 2 && type <= 4) {
            add("/wfMHumantask", "taskid", taskID, "worklistctrltype", "1", "rolecode", "clerk",
                    "taskinstruction", "do " + taskCode, "worklisturl", "/form/" + taskCode);
        }
        if (toTask != null) {
            // totask holds the target's task code, not its ID, so a route can name a task that is
            // added later, as start names apply before apply exists.
            add("/wfMRoute", "taskid", taskID, "routecode", routeCode, "routename", routeCode + " name",
                    "routeorder", "1", "routetype", routeType, "totask", toTask);
        }
        return taskID;
    }

    @Before
    public void defineAndPublish() throws Exception {
        code = "p-" + UUID.randomUUID();
        processID = add("/workbench/processDefinition", "processname", "leave " + code, "processcode", code,
                "processicon", "icon.png").path("processid").asText();
        // roleparse lists users as [id,name] pairs; here there is one pair, USER_ID and USER_NAME,
        // which later assertions expect as the participant of every human task.
        add("/workbench/processDefinition/role", "processid", processID, "rolename", "clerk", "rolecode", "clerk",
                "roletype", "1", "roleparse", "[" + USER_ID + "," + USER_NAME + "]", "historyrelated", "0");
        // Task orders 1 to 4 follow the chain, and the route codes begin, submit and pass are the
        // values the tests later pass as routeid or routecode.
        task("start", 1, 1, "apply", "begin");
        task("apply", 2, 2, "approve", "submit");
        task("approve", 2, 3, "end", "pass");
        task("end", 0, 4, null, null);
        // Publishing the draft gives it processver 1, the version start asks for.
        assertEquals("2000", send(put("/workbench/processDefinition/publish"), "ids", processID).path("code").asText());
    }

    protected JsonNode start(String bizID) throws Exception {
        // instance_para_bizid ties the instance to a business ID; the work-list and opinion
        // queries below find the instance by that ID alone.
        return add("/workbench/workFlowMgrRemote/createProcessInstance", "initiatorid", USER_ID, "initiatorName", USER_NAME,
                "processCode", code, "processVer", "1", "instance_para_bizid", bizID);
    }

    @Test
    public void processIsStartedItsWorkItemsCompletedAndRoutedToTheEndWithLogsAndOpinions() throws Exception {
        String biz = "biz-" + UUID.randomUUID();
        JsonNode started = start(biz);
        String instanceID = started.path("instanceid").asText();

        // Right after the start, only the apply item is open, and it already carries its URL and
        // the routes leaving its task.
        JsonNode todo = send(get("/workbench/workList"), "searchBizID", biz).path("data");
        assertEquals(1, todo.size());
        assertEquals("apply", todo.get(0).path("taskCode").asText());
        assertEquals(started.path("workitemid").asText(), todo.get(0).path("workItemID").asText());
        // wrokListUrl is the field name as the reply spells it.
        assertEquals("/form/apply", todo.get(0).path("wrokListUrl").asText());
        assertEquals("submit", todo.get(0).path("routes").get(0).path("routecode").asText());

        // A hangup and a renew of the instance each write one instance log, so the unpaged log
        // list (pageSize -1) holds exactly two entries for this instance.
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

        // routeid is given the route code submit, not a route row ID, and the three
        // instance_opinions_ parameters record the opinion together with the completion.
        assertEquals("2000", send(post("/workbench/workFlowMgrRemote/completeWorkItem"), "participantid", USER_ID,
                "participantname", USER_NAME, "instanceid", instanceID, "workItemid", started.path("workitemid").asText(),
                "routeid", "submit", "instance_opinions_context", "please approve", "instance_opinions_type", "1",
                "instance_opinions_displayname", "apply").path("code").asText());
        // While the instance runs, isOver is 2 and WorkList shows the next open item, approve,
        // with the user who finished apply as preparticipantName; after the end, isOver is 1.
        JsonNode current = send(get("/workbench/workFlowMgrRemote/listProcessopinions"), "bizid", biz).path("data");
        assertEquals(2, current.path("isOver").asInt());
        assertEquals("approve", current.path("WorkList").path("taskCode").asText());
        assertEquals(USER_NAME, current.path("WorkList").path("preparticipantName").asText());
        assertEquals("please approve", current.path("WfIProcessopinions").get(0).path("opinioncontext").asText());
        String approveItem = current.path("WorkList").path("workItemID").asText();

        // clickRouter takes the opinion in classpath as space-separated name=value pairs; here
        // these give the text agreed with type 2, which appears as the second opinion after
        // "please approve".
        send(put("/workbench/workList/clickRouter"), "routecode", "pass", "workItemid", approveItem, "instanceid", instanceID,
                "classpath", "instance_opinions_context=agreed instance_opinions_type=2");
        JsonNode done = send(get("/workbench/workFlowMgrRemote/listProcessopinions"), "bizid", biz).path("data");
        assertEquals(1, done.path("isOver").asInt());
        assertEquals(2, done.path("WfIProcessopinions").size());
        assertEquals("agreed", done.path("WfIProcessopinions").get(1).path("opinioncontext").asText());
        // Completed items (state 1) number two, apply and approve, and the first carries the route
        // it left by, named "submit name" through the routeCode + " name" pattern in task.
        JsonNode history = send(get("/workbench/processInstance/getInstanceDetail"), "searchInstanceID", instanceID,
                "searchInstanceState", "1").path("data");
        assertEquals(2, history.size());
        assertEquals("submit name", history.get(0).path("routeName").asText());
        assertTrue(send(get("/workbench/workList"), "searchBizID", biz).path("data").size() == 0);
    }

    /**
     * Like the completion in the first test, but with the opinion text "ok <route>", such as "ok
     * submit", which getCurrectOpinion is later expected to return.
     */
    protected JsonNode complete(String instanceID, String workItemID, String route) throws Exception {
        return send(post("/workbench/workFlowMgrRemote/completeWorkItem"), "participantid", USER_ID, "participantname", USER_NAME,
                "instanceid", instanceID, "workItemid", workItemID, "routeid", route,
                "instance_opinions_context", "ok " + route, "instance_opinions_type", "1");
    }

    @Test
    public void processDefinitionIsListedChangedRecalledAndDeletedWithItsRolesAndRoutes() throws Exception {
        // After defineAndPublish, the only process with this code is version 1 in processstate 1;
        // recall then sets the state to 0.
        JsonNode list = send(get("/workbench/processDefinition"), "searchProcessCode", code).path("data");
        assertEquals(1, list.size());
        assertEquals(1, list.get(0).path("processver").asInt());
        assertEquals(1, list.get(0).path("processstate").asInt());
        send(put("/workbench/processDefinition"), "processid", processID, "processcode", code, "processver", "1",
                "processname", "renamed " + code);
        assertEquals("renamed " + code, call(get("/workbench/processDefinition/" + processID)).path("data").path("processname").asText());
        // The change records who made it, and lastupdateUser reads back as USER_NAME.
        assertEquals(USER_NAME, call(get("/workbench/processDefinition/" + processID)).path("data").path("lastupdateUser").asText());
        send(put("/workbench/processDefinition/recall"), "ids", processID);
        assertEquals(0, call(get("/workbench/processDefinition/" + processID)).path("data").path("processstate").asInt());

        JsonNode roles = send(get("/workbench/processDefinition/role"), "searchProcessID", processID).path("data");
        assertEquals(1, roles.size());
        String roleID = roles.get(0).path("roleid").asText();
        send(put("/workbench/processDefinition/role"), "roleid", roleID, "processid", processID, "rolename", "officer", "rolecode", "clerk");
        assertEquals("officer", send(get("/workbench/processDefinition/role"), "searchProcessID", processID).path("data").get(0).path("rolename").asText());
        send(delete("/workbench/processDefinition/role"), "ids", roleID);
        assertEquals(0, send(get("/workbench/processDefinition/role"), "searchProcessID", processID).path("data").size());

        // Takes the first task of the unpaged list of all tasks, whatever process it belongs to;
        // the route is then found again by its unique code, so the task it hangs on does not
        // matter.
        String taskID = send(get("/wfMTask"), "pageSize", "-1").path("data").get(0).path("taskid").asText();
        String routeCode = "r-" + UUID.randomUUID();
        add("/workbench/processDefinition/router", "taskid", taskID, "routecode", routeCode, "routename", "extra", "totask", "end");
        JsonNode routes = send(get("/workbench/processDefinition/router"), "searchRouteCode", routeCode).path("data");
        assertEquals(1, routes.size());
        assertEquals("end", routes.get(0).path("totask").asText());

        send(delete("/workbench/processDefinition"), "ids", processID);
        assertEquals(0, send(get("/workbench/processDefinition"), "searchProcessCode", code).path("data").size());
    }

    @Test
    public void processCodeAndNameMustBeUnique() throws Exception {
        String draft = "d-" + UUID.randomUUID();
        // A draft is added first, so the next add reuses its code under another name and must be
        // refused with a message mentioning code.
        add("/workbench/processDefinition", "processname", "draft " + draft, "processcode", draft);
        JsonNode reply = send(post("/workbench/processDefinition"), "processname", "other " + draft, "processcode", draft);
        assertEquals("5000", reply.path("code").asText());
        assertTrue(reply.path("message").asText().contains("code"));
        // This add reuses the name of the published process, "leave " + code, with a new code; the
        // message must contain the fixed text checked below.
        reply = send(post("/workbench/processDefinition"), "processname", "leave " + code, "processcode", "x-" + UUID.randomUUID());
        assertEquals("5000", reply.path("code").asText());
        assertTrue(reply.path("message").asText().contains("名称"));
        // The role code clerk already exists in this process from defineAndPublish, so a second
        // role with that code is refused.
        reply = send(post("/workbench/processDefinition/role"), "processid", processID, "rolename", "other", "rolecode", "clerk");
        assertEquals("5000", reply.path("code").asText());
    }

    @Test
    public void publishingAnUpgradedDraftGivesTheNextVersion() throws Exception {
        // The draft is added with a code of its own and then given the published process's code
        // through the table endpoint; publishing it makes version 2, one above the published
        // version 1.
        String draftID = add("/workbench/processDefinition", "processname", "v2 " + code, "processcode", code + "-2")
                .path("processid").asText();
        send(put("/wfMProcess"), "processid", draftID, "processcode", code);
        send(put("/workbench/processDefinition/publish"), "ids", draftID);
        assertEquals(2, call(get("/workbench/processDefinition/" + draftID)).path("data").path("processver").asInt());
    }

    @Test
    public void processStartedFromItsDefinitionOpensTheFirstTask() throws Exception {
        // Starting from the definition returns the new instance's ID as the data value, and the
        // first open item is apply, assigned to USER_ID.
        JsonNode reply = send(put("/workbench/processDefinition/start"), "id", processID, "userID", USER_ID, "userName", USER_NAME,
                "orgID", "org");
        String instanceID = reply.path("data").asText();
        JsonNode items = send(get("/workbench/processInstance/getInstanceDetail"), "searchInstanceID", instanceID,
                "searchInstanceState", "2").path("data");
        assertEquals(1, items.size());
        assertEquals("apply", items.get(0).path("taskCode").asText());
        assertEquals(USER_ID, items.get(0).path("userList").get(0).path("participantid").asText());
        JsonNode instance = call(get("/wfIProcessinstance/" + instanceID)).path("data");
        // The instance records state 50 and the current participant's name in the field spelled
        // currentpaticipants.
        assertEquals(50, instance.path("instancestate").asInt());
        assertEquals(USER_NAME, instance.path("currentpaticipants").asText());
    }

    @Test
    public void workListViewsShowTheOpenWorkItem() throws Exception {
        String biz = "biz-" + UUID.randomUUID();
        JsonNode started = start(biz);
        String instanceID = started.path("instanceid").asText();
        String item = started.path("workitemid").asText();
        String body = "{\"searchBizID\":\"" + biz + "\"}";
        // The JSON-body variants take the same searchBizID as the parameter search: feign returns
        // the items as a list, and feign2 wraps them in resultList with their user lists.
        assertEquals(item, call(post("/workbench/workList/feign").contentType(MediaType.APPLICATION_JSON).content(body))
                .path("data").get(0).path("workItemID").asText());
        JsonNode feign2 = call(post("/workbench/workList/feign2").contentType(MediaType.APPLICATION_JSON).content(body))
                .path("data").path("resultList").get(0);
        assertEquals(USER_NAME, feign2.path("userList").get(0).path("participantname").asText());
        assertEquals("icon.png", send(get("/workbench/workList/getWorkList"), "userID", USER_ID, "searchBizID", biz)
                .path("data").get(0).path("processIcon").asText());
        // getWorkList filters by userID as well, so an unknown user gets an empty list for the
        // same business ID.
        assertEquals(0, send(get("/workbench/workList/getWorkList"), "userID", "nobody", "searchBizID", biz).path("data").size());
        JsonNode current = send(get("/workbench/workList/getCurrentWorkItem"), "instanceid", instanceID, "workitemid", item).path("data");
        assertEquals("do apply", current.path("taskDesc").asText());
        assertEquals("/form/apply", current.path("wrokListUrl").asText());
        assertEquals("apply", send(get("/workbench/workFlowMgrRemote/getCurrectWork"), "bizid", biz).path("data").asText());
        // For a business ID with no instance, getCurrectWork returns a fixed text instead of a
        // task code.
        assertEquals("已结束", send(get("/workbench/workFlowMgrRemote/getCurrectWork"), "bizid", "none-" + biz).path("data").asText());

        // customfield1 is set on the apply item before it is completed; after setOrgIDByWorkItem
        // on the next item, that item's customfield1 also reads org-1.
        send(put("/wfIWorkitem"), "workitemid", item, "customfield1", "org-1");
        complete(instanceID, item, "submit");
        assertEquals("ok submit", send(get("/workbench/workFlowMgrRemote/getCurrectOpinion"), "bizid", biz).path("data")
                .path("opinioncontext").asText());
        String next = send(get("/workbench/workList"), "searchBizID", biz).path("data").get(0).path("workItemID").asText();
        // The reply of this call is not read; only the stored work item is checked afterwards.
        mvc.perform(gateway(put("/workbench/workList/setOrgIDByWorkItem").param("workitemid", next)));
        assertEquals("org-1", call(get("/wfIWorkitem/" + next)).path("data").path("customfield1").asText());
    }

    @Test
    public void instanceAdministrationListsSuspendsAndActivatesWorkItems() throws Exception {
        String biz = "biz-" + UUID.randomUUID();
        JsonNode started = start(biz);
        String instanceID = started.path("instanceid").asText();
        String item = started.path("workitemid").asText();
        JsonNode listed = send(get("/workbench/processInstance"), "searchInstanceID", instanceID, "searchInstanceState", "2").path("data");
        assertEquals("icon.png", listed.get(0).path("processIcon").asText());
        assertEquals(USER_ID, send(get("/workbench/processInstance/getUserIDsByInstanceID"), "searchInstanceID", instanceID)
                .path("data").get(0).asText());
        // The lower-case processinstance path groups each instance's items under children, each
        // item with its user list.
        JsonNode children = send(get("/workbench/processinstance"), "searchInstanceIDs", instanceID).path("data").get(0).path("children");
        assertEquals(USER_ID, children.get(0).path("userList").get(0).path("participantid").asText());

        // active puts the item in state 50 and counts one view for the user; hangup moves it to
        // 120, and renew moves it back to 50.
        send(put("/workbench/processInstance/unifiedOptByWorkItem"), "type", "active", "workItemids", item, "instanceid", instanceID);
        assertEquals(50, call(get("/wfIWorkitem/" + item)).path("data").path("workitemstate").asInt());
        assertEquals(1, send(get("/workbench/processInstance/getInstanceDetail"), "searchInstanceID", instanceID,
                "searchInstanceState", "2").path("data").get(0).path("userList").get(0).path("viewnum").asInt());
        send(put("/workbench/processInstance/unifiedOptByWorkItem"), "type", "hangup", "workItemids", item, "instanceid", instanceID);
        assertEquals(120, call(get("/wfIWorkitem/" + item)).path("data").path("workitemstate").asInt());
        send(put("/workbench/processInstance/unifiedOptByWorkItem"), "type", "renew", "workItemids", item, "instanceid", instanceID);
        assertEquals(50, call(get("/wfIWorkitem/" + item)).path("data").path("workitemstate").asInt());
        // Each of the three operations writes one work-item log, counted over the unpaged log list
        // for this item.
        int logs = 0;
        for (JsonNode log : send(get("/wfIWorkitemlog"), "pageSize", "-1").path("data")) {
            logs += item.equals(log.path("workitemid").asText()) ? 1 : 0;
        }
        assertEquals(3, logs);

        complete(instanceID, item, "submit");
        // After apply completes, the detail with opinions lists two rows.
        JsonNode withOpinion = send(get("/workbench/processInstance/getInstanceDetailWithOpinion"), "searchInstanceID", instanceID)
                .path("data");
        assertEquals(2, withOpinion.size());
    }

    @Test
    public void aCompletedWorkItemCannotBeCompletedAgain() throws Exception {
        JsonNode started = start("biz-" + UUID.randomUUID());
        String instanceID = started.path("instanceid").asText();
        complete(instanceID, started.path("workitemid").asText(), "submit");
        // fail throws AssertionError, which is not an Exception, so a second completion that
        // succeeds is not swallowed by the catch; the expected failure comes out of the request
        // with WorkItemAlreadyCompletedException as its cause.
        try {
            complete(instanceID, started.path("workitemid").asText(), "submit");
            fail("completed twice");
        } catch (Exception e) {
            assertTrue(e.getCause() instanceof WorkItemAlreadyCompletedException);
        }
    }

    @Test
    public void flowChartAndExportHoldTheTasksRoutesAndRolesOfTheProcess() throws Exception {
        JsonNode chart = send(get("/workbench/processDefinition/flowChart"), "processID", processID).path("data");
        // The process has four tasks and three routes, since end has none; the second listed task
        // is expected to carry the humantask sub-node with role code clerk.
        assertEquals(4, chart.path("taskList").size());
        assertEquals(3, chart.path("routerList").size());
        assertEquals("clerk", chart.path("taskList").get(1).path("humantask").path("rolecode").asText());
        String exported = mvc.perform(gateway(get("/workbench/processDefinition/exportProcess").param("searchProcessIDs", processID)))
                .andReturn().getResponse().getContentAsString();
        // The export is a JSON array whose first entry holds the process row, the role list and
        // the chart under fileJson.
        JsonNode file = new com.fasterxml.jackson.databind.ObjectMapper().readTree(exported).get(0);
        assertEquals(code, file.path("process").path("processcode").asText());
        assertEquals("clerk", file.path("roleList").get(0).path("rolecode").asText());
        assertEquals(4, file.path("fileJson").path("taskList").size());
    }

    /**
     * A second process of two users ([u1,One],[u2,Two]): apply, then a review task of the given type; started,
     * with its apply item completed.
     */
    protected String twoUserProcess(int type, String routeType) throws Exception {
        code = "p-" + UUID.randomUUID();
        processID = add("/workbench/processDefinition", "processname", "two " + code, "processcode", code).path("processid").asText();
        add("/workbench/processDefinition/role", "processid", processID, "rolename", "clerk", "rolecode", "clerk",
                "roletype", "1", "roleparse", "[u1,One],[u2,Two]", "historyrelated", "0");
        task("start", 1, 1, "apply", "begin");
        task("apply", 2, 2, "review", "submit");
        // Type 4 gives start, apply, review, join, end, with join a type 5 task; type 3 routes
        // review straight to end. routeType reaches the review route only.
        task("review", type, 3, type == 4 ? "join" : "end", "done", routeType);
        if (type == 4) {
            task("join", 5, 3, "end", "joined");
        }
        task("end", 0, 4, null, null);
        // Unlike in defineAndPublish, this publish reply is not checked; a failure would surface
        // when start's add requires code 2000.
        send(put("/workbench/processDefinition/publish"), "ids", processID);
        JsonNode started = start("biz-" + UUID.randomUUID());
        // The apply item is completed by route submit, so on return the review task is open.
        complete(started.path("instanceid").asText(), started.path("workitemid").asText(), "submit");
        return started.path("instanceid").asText();
    }

    /** The instance's review items that are not yet completed. */
    protected java.util.List<JsonNode> openItems(String instanceID) throws Exception {
        java.util.List<JsonNode> open = new java.util.ArrayList<>();
        for (JsonNode item : send(get("/workbench/processInstance/getInstanceDetail"), "searchInstanceID", instanceID,
                "searchInstanceState", "2").path("data")) {
            // An item counts as open when its task code is review and its workItemState is below
            // 100; apply items are left out.
            if ("review".equals(item.path("taskCode").asText()) && item.path("workItemState").asInt() < 100) {
                open.add(item);
            }
        }
        return open;
    }

    protected String instanceState(String instanceID) throws Exception {
        // Reads the first instance of the search and returns instancestate under the stance node
        // as text, so callers compare it with strings such as "50".
        return send(get("/workbench/processInstance"), "searchInstanceID", instanceID).path("data").get(0).path("stance")
                .path("instancestate").asText();
    }

    @Test
    public void parallelTaskOpensOneItemPerUserAndTheJoinWaitsForAllBranches() throws Exception {
        // Type 4 with route type 1 opens one review item per user of the role, and the instance
        // records branchnum 2.
        String instanceID = twoUserProcess(4, "1");
        java.util.List<JsonNode> items = openItems(instanceID);
        assertEquals(2, items.size());
        assertEquals(2, call(get("/wfIProcessinstance/" + instanceID)).path("data").path("branchnum").asInt());
        complete(instanceID, items.get(0).path("workItemID").asText(), "done");
        // After one branch the instance stays at 50; only after the second does it reach 210, and
        // the completed list then holds apply plus both reviews, three items in all.
        assertEquals("50", instanceState(instanceID));
        complete(instanceID, items.get(1).path("workItemID").asText(), "done");
        assertEquals("210", instanceState(instanceID));
        assertEquals(3, send(get("/workbench/processInstance/getInstanceDetail"), "searchInstanceID", instanceID,
                "searchInstanceState", "1").path("data").size());
    }

    @Test
    public void serialTaskGoesToItsUsersOneAfterTheOther() throws Exception {
        // Type 3 with route type 2 opens one review item at a time, first for u1 and then for u2
        // in the order roleparse lists them, and ends in state 210.
        String instanceID = twoUserProcess(3, "2");
        java.util.List<JsonNode> items = openItems(instanceID);
        assertEquals(1, items.size());
        assertEquals(1, items.get(0).path("userList").size());
        assertEquals("u1", items.get(0).path("userList").get(0).path("participantid").asText());
        complete(instanceID, items.get(0).path("workItemID").asText(), "done");
        items = openItems(instanceID);
        assertEquals(1, items.size());
        assertEquals("u2", items.get(0).path("userList").get(0).path("participantid").asText());
        complete(instanceID, items.get(0).path("workItemID").asText(), "done");
        assertEquals("210", instanceState(instanceID));
    }
}
