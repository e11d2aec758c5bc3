package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import org.junit.Before;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Steps the class tests share: the state machine models a class and its users move through, dates
 * as the forms send them, and calls as a portal user.
 */
public abstract class ClassTestSupport extends ProgramTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Defines, where the database does not hold them yet, the models a new class starts
     * (trainingClassState, moved by "pass"; trainingClassIsAuditUser) and the one of a user's sign-up
     * audit (trainingClassUserAudit): 1 (new) to 2 (done).
     */
    @Before
    public void defineClassModels() throws Exception {
        model("trainingClassState", "pass");
        model("trainingClassIsAuditUser", "pass");
        model("trainingClassUserAudit", "applyHostUnit", "applyEnterUnit");
    }

    protected void model(String code, String... actions) throws Exception {
        if (code.equals(call(get("/workbench/model/fsmModel/" + code)).path("data").path("modelCode").asText())) {
            return;
        }
        ok(call(post("/workbench/model/fsmModel").param("modelCode", code).param("modelName", code)));
        String role = row(code, "/workbench/model/fsmRole", "roleID", "roleCode", "admin", "roleName", "admin");
        String created = row(code, "/workbench/model/fsmState", "stateID", "stateCode", "1", "stateName", "new", "stateType", "1",
                "stateOrder", "1");
        row(code, "/workbench/model/fsmState", "stateID", "stateCode", "2", "stateName", "done", "stateType", "2", "stateOrder", "2");
        for (String action : actions) {
            String actionID = row(code, "/workbench/model/fsmAction", "actionID", "actionCode", action, "actionName", action);
            ok(call(post("/workbench/model/fsmTransferState").param("modelCode", code).param("stateID", created)
                    .param("actionID", actionID).param("roleID", role).param("nextStateCode", "2")));
        }
    }

    protected String row(String code, String path, String idField, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post(path).param("modelCode", code);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        JsonNode reply = call(request);
        ok(reply);
        return reply.path("data").path(idField).asText();
    }

    /** Adds a face-to-face class running from yesterday for a week, open to sign-up without audit; returns its ID. */
    protected String addFaceClass(String name) throws Exception {
        JsonNode added = call(post("/workbench/trainingclassface").param("className", name).param("startDate", day(-1))
                .param("endDate", day(5)).param("enterStartDate", day(-2)).param("enterEndDate", day(5)).param("enterMode", "1").param("trainingType", "1")
                .param("isEnterApproval", "2").param("learningHour", "12").param("trainingDays", "3").param("classPlanNum", "10"));
        ok(added);
        return added.path("data").path("classID").asText();
    }

    /** The day the given number of days from now, as the class forms send dates. */
    protected static String day(int offsetDays) {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() + offsetDays * 86400000L));
    }

    /** Calls as the given portal user (not the workbench user of ProgramTest). */
    protected JsonNode callAs(String userID, MockHttpServletRequestBuilder request) throws Exception {
        request.header("authService.USERID", userID)
                .header("authService.USERNAME", Base64.getEncoder().encodeToString(userID.getBytes(StandardCharsets.UTF_8)))
                .header("authService.SCOPECODE", SCOPE_CODE)
                .header("authService.ROLES", "student");
        return JSON.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    protected static void ok(JsonNode reply) {
        assertEquals(reply.toString(), "2000", reply.path("code").asText());
    }
}
