/*
 * Runs one add, get, list, change and delete cycle against each table endpoint through the shared
 * crud helper. Each test supplies only the path, the ID field returned by the add, the field whose
 * value is tracked, and the extra name/value pairs that endpoint needs. send turns those pairs
 * into request parameters, and crud chains the five steps, each checking the outcome of the step
 * before.
 */
package com.belvefen.pd.elearning.basic.wf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The workflow's table controllers: a row added, got, listed with paging and count, changed and deleted.
 */
public class WfTableControllersTest extends ProgramTest {

    /**
     * Reads params as name, value, name, value; an odd count throws ArrayIndexOutOfBoundsException
     * on the last name.
     */
    private JsonNode send(MockHttpServletRequestBuilder request, String... params) throws Exception {
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request);
    }

    /** Adds a row with field = a unique value (and the other params), then gets, lists, changes and deletes it. */
    private void crud(String path, String idField, String field, String... params) throws Exception {
        String value = "v-" + UUID.randomUUID();
        // Puts the tracked field and its fresh value in front of the caller's pairs: for process
        // this sends processname=v-…, processcode=c, processver=0.
        String[] all = new String[params.length + 2];
        all[0] = field;
        all[1] = value;
        System.arraycopy(params, 0, all, 2, params.length);
        JsonNode added = send(post(path), all);
        assertEquals(added.toString(), "2000", added.path("code").asText());
        // The ID returned by the add is the handle for the get, change and delete steps that
        // follow.
        String id = added.path("data").path(idField).asText();
        assertEquals(value, call(get(path + "/" + id)).path("data").path(field).asText());
        // With pageSize 1 the first page holds exactly one row, while count covers every row in
        // the table, so it only has to be at least the one just added.
        JsonNode page = send(get(path), "pageSize", "1", "currentPage", "1");
        assertEquals(1, page.path("data").size());
        assertTrue(page.path("count").asLong() >= 1);
        // The change sends only the ID and the tracked field, and the get after it expects the new
        // value.
        send(put(path), idField, id, field, "changed");
        assertEquals("changed", call(get(path + "/" + id)).path("data").path(field).asText());
        send(delete(path), "ids", id);
        // After the delete the get still answers, but its data carries no ID field, which
        // isMissingNode detects.
        assertTrue(call(get(path + "/" + id)).path("data").path(idField).isMissingNode());
    }

    @Test
    public void process() throws Exception {
        crud("/wfMProcess", "processid", "processname", "processcode", "c", "processver", "0");
    }

    @Test
    public void processRole() throws Exception {
        crud("/wfMProcessrole", "roleid", "rolename", "rolecode", "r-" + UUID.randomUUID(), "roletype", "1");
    }

    @Test
    public void task() throws Exception {
        crud("/wfMTask", "taskid", "taskname", "taskcode", "t", "tasktype", "2");
    }

    @Test
    public void humanTask() throws Exception {
        crud("/wfMHumantask", "taskid", "taskinstruction", "rolecode", "r", "worklistctrltype", "1");
    }

    @Test
    public void route() throws Exception {
        crud("/wfMRoute", "routeid", "routename", "routecode", "go", "totask", "t");
    }

    @Test
    public void taskEscalate() throws Exception {
        crud("/wfMTaskescalate", "escalateid", "escalatedesc", "escalatetype", "1", "servicepath", "http://localhost/x");
    }

    @Test
    public void processInstance() throws Exception {
        crud("/wfIProcessinstance", "instanceid", "processname", "processcode", "c", "instancestate", "50");
    }

    @Test
    public void workItem() throws Exception {
        crud("/wfIWorkitem", "workitemid", "taskname", "taskcode", "t", "workitemstate", "20");
    }

    @Test
    public void taskUser() throws Exception {
        crud("/wfITaskuser", "taskuserid", "participantname", "participantid", "u", "workitemid", "w");
    }

    @Test
    public void serialTaskUser() throws Exception {
        // Here the work item ID serves as the row's ID field, and only one extra pair is needed.
        crud("/wfISerialtaskuser", "workitemid", "serialtaskuserstr", "currentstep", "1");
    }

    @Test
    public void preWorkItem() throws Exception {
        crud("/wfIPreworkitem", "preworkitemid", "pretaskname", "workitemid", "w", "prewid", "p");
    }

    @Test
    public void processInstanceLog() throws Exception {
        crud("/wfIProcessinstancelog", "instancelogid", "adjustcontent", "instanceid", "i", "beforestate", "50");
    }

    @Test
    public void workItemLog() throws Exception {
        crud("/wfIWorkitemlog", "workitemlogid", "adjustcontent", "workitemid", "w", "afterstate", "50");
    }

    @Test
    public void processOpinions() throws Exception {
        crud("/wfIProcessopinions", "opinionsid", "opinioncontext", "instanceid", "i", "opiniontype", "1");
    }

    @Test
    public void workNode() throws Exception {
        crud("/wfIWorknode", "worknodeid", "taskname", "instanceid", "i", "synnum", "0");
    }

    @Test
    public void synWorkItem() throws Exception {
        crud("/wfISynworkitem", "synworkitemid", "taskname", "worknodeid", "n", "workitemid", "w");
    }
}
