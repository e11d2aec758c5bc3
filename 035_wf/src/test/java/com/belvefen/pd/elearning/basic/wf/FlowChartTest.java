/*
 * Creates a draft process with a unique code, posts its flow chart as one JSON body, then reads
 * the chart back three times: from the draft, from the version-1 copy made by upgradeProcess, and
 * from a version-0 process created by importing the exported text under a new code. The helper
 * chart fetches a chart's data node by process ID, and processOf turns a code and version into a
 * process ID, so each stage checks the right copy.
 */
package com.belvefen.pd.elearning.basic.wf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

/**
 * A process's flow chart: its drawing stored in the file service (POST /file through Feign) and read
 * back from it (GET /file/stream/{fileID}) with its tasks and routes, carried over to an upgraded
 * version and to a process imported from an export.
 */
public class FlowChartTest extends ProgramTest {

    private JsonNode chart(String processID) throws Exception {
        return call(get("/workbench/processDefinition/flowChart").param("processID", processID)).path("data");
    }

    /**
     * Returns the ID of the first listed process with the wanted processver; if none matches, it
     * fails with the whole list in the message, as in "fc-… v1 not in [...]".
     */
    private String processOf(String code, int version) throws Exception {
        JsonNode list = call(get("/workbench/processDefinition").param("searchProcessCode", code)).path("data");
        for (JsonNode process : list) {
            if (process.path("processver").asInt() == version) {
                return process.path("processid").asText();
            }
        }
        throw new AssertionError(code + " v" + version + " not in " + list);
    }

    @Test
    public void flowChartIsStoredReadUpgradedAndImported() throws Exception {
        // A dashless UUID gives 32 hex characters shared by the code, the task IDs a… and b… and
        // the route ID r…, so nothing collides with rows left by earlier runs.
        String run = UUID.randomUUID().toString().replace("-", "");
        String code = "fc-" + run;
        String processID = call(post("/workbench/processDefinition").param("processname", "chart " + run).param("processcode", code))
                .path("data").path("processid").asText();
        String begin = "a" + run;
        String drawing = "{\"nodes\":[\"" + begin + "\"],\"edges\":[\"r" + run + "\"]}";
        // routerinfo must be a JSON string, so the drawing is serialized once more:
        // {"nodes":[...]} becomes the quoted, escaped literal "{\"nodes\":[...]}", and the
        // read-back value is compared with the unquoted drawing.
        String body = "{\"processID\":\"" + processID + "\",\"routerinfo\":" + new com.fasterxml.jackson.databind.ObjectMapper().writeValueAsString(drawing)
                + ",\"taskList\":[{\"taskid\":\"" + begin + "\",\"taskcode\":\"start\",\"taskname\":\"start\",\"tasktype\":1,\"taskorderid\":1},"
                + "{\"taskid\":\"b" + run + "\",\"taskcode\":\"end\",\"taskname\":\"end\",\"tasktype\":0,\"taskorderid\":2}],"
                + "\"routerList\":[{\"routeid\":\"r" + run + "\",\"taskid\":\"" + begin + "\",\"routecode\":\"go\",\"routename\":\"go\","
                + "\"routeorder\":1,\"routetype\":1,\"totask\":\"end\"}]}";
        JsonNode added = call(post("/workbench/processDefinition/flowChart").contentType(MediaType.APPLICATION_JSON).content(body));
        assertEquals(added.toString(), "2000", added.path("code").asText());
        JsonNode stored = chart(processID);
        assertEquals(drawing, stored.path("routerinfo").asText());
        assertEquals(2, stored.path("taskList").size());
        assertEquals(1, stored.path("routerList").size());

        assertEquals("2000", call(put("/workbench/processDefinition/upgradeProcess").param("processIDs", processID)).path("code").asText());
        JsonNode upgraded = chart(processOf(code, 1));
        assertEquals(2, upgraded.path("taskList").size());
        // The upgraded copy's route names its begin task; finding that ID inside the copy's
        // drawing shows that the copy's drawing and its task rows agree.
        String newBegin = upgraded.path("routerList").get(0).path("taskid").asText();
        assertTrue(upgraded.path("routerinfo").asText().contains(newBegin));

        String exported = mvc.perform(gateway(get("/workbench/processDefinition/exportProcess").param("searchProcessIDs", processID)))
                .andReturn().getResponse().getContentAsString();
        // Rewriting the code inside the exported text lets the import create a second process
        // instead of clashing with the original code; that process is then found at version 0.
        String imported = exported.replace(code, "im-" + run);
        call(fileUpload("/workbench/processDefinition/leadProcess").file(new MockMultipartFile("file", "process.txt", "text/plain", imported.getBytes("UTF-8"))));
        JsonNode copy = chart(processOf("im-" + run, 0));
        assertEquals(1, copy.path("routerList").size());
        assertTrue(copy.path("routerinfo").asText().contains(copy.path("routerList").get(0).path("taskid").asText()));
    }
}
