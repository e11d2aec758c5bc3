/*
 * Integration tests of leave applications across the state machine and the user and organisation
 * services. leaveModel builds the leaveaudit model once, and addUser creates an organisation with
 * a user in it. The tests then apply for leaves and reject, resubmit, list and count them. Each
 * test instance gets a short random code used for names and row IDs, so runs don't collide. State
 * changes from the state machine reach the application later, so stateAfterMove polls until
 * approvalState leaves its old value.
 */
package com.belvefen.pd.elearning.attendance;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Leaves through the state machine (ms-fsm) and the users and organisations of this program (ms-ouser). */
public class LeaveFlowTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * lv- plus the first eight characters of a random UUID. JUnit 4 builds a new instance per test
     * method, so each test has its own code.
     */
    private final String code = "lv-" + UUID.randomUUID().toString().substring(0, 8);

    /** Calls as the given user instead of the test user. */
    private JsonNode as(String userId, MockHttpServletRequestBuilder request) throws Exception {
        // Sends the given user ID with role admin. The user name header is code's UTF-8 bytes in
        // Base64. The reply body is parsed to a JsonNode.
        return new ObjectMapper().readTree(mvc.perform(request.header("authService.USERID", userId)
                .header("authService.USERNAME", Base64.getEncoder().encodeToString(code.getBytes(StandardCharsets.UTF_8)))
                .header("authService.ROLES", "admin")).andReturn().getResponse().getContentAsString());
    }

    /**
     * params alternate name, value; an odd count makes params[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private String add(String path, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post(path);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        // fsmState replies are read for stateID and every other path for actionID. leaveModel
        // ignores the results of the fsmModel and fsmTransferState calls.
        return call(request).path("data").path(path.endsWith("fsmState") ? "stateID" : "actionID").asText();
    }

    /** The model "leaveaudit": waiting (3) -pass-> granted (1), 3 -reject-> rejected (2) -submit-> 3. */
    private synchronized void leaveModel() throws Exception {
        // Returns early when a leaveaudit model already exists, so later tests reuse the one built
        // first in the database.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM k_fsm_model WHERE model_code = 'leaveaudit'", Integer.class) > 0) {
            return;
        }
        add("/workbench/model/fsmModel", "modelCode", "leaveaudit", "modelName", "leave audit");
        // The admin role is the one the as() header claims, and every transfer below is bound to
        // it.
        String role = call(post("/workbench/model/fsmRole").param("roleCode", "admin").param("roleName", "admin")
                .param("modelCode", "leaveaudit")).path("data").path("roleID").asText();
        // The IDs of wait and rejected are kept because transfers start from them; granted is only
        // a target and is named by its code.
        String wait = add("/workbench/model/fsmState", "stateCode", "3", "stateName", "wait", "stateType", "1", "stateOrder", "1", "modelCode", "leaveaudit");
        String rejected = add("/workbench/model/fsmState", "stateCode", "2", "stateName", "rejected", "stateType", "3", "stateOrder", "2", "modelCode", "leaveaudit");
        add("/workbench/model/fsmState", "stateCode", "1", "stateName", "granted", "stateType", "0", "stateOrder", "3", "modelCode", "leaveaudit");
        // Each move is {from state ID, action code, next state code}. One action is created per
        // move, and its transfer is bound to the admin role.
        for (String[] move : new String[][] {{wait, "pass", "1"}, {wait, "reject", "2"}, {rejected, "submit", "3"}}) {
            String action = add("/workbench/model/fsmAction", "actionCode", move[1], "actionName", move[1], "modelCode", "leaveaudit");
            add("/workbench/model/fsmTransferState", "stateID", move[0], "actionID", action, "roleID", role, "nextStateCode", move[2]);
        }
    }

    private String addUser(String orgName) throws Exception {
        String org = call(post("/workbench/organization").param("parentId", "-1").param("organizationName", orgName)
                .param("organizationCode", orgName).param("organizationType", "1")).path("data").path("organizationId").asText();
        // userName is code, so the user can later be found by it; the display name is "Name " +
        // code.
        String userId = call(post("/workbench/user").param("userName", code).param("name", "Name " + code)).path("data").path("userId").asText();
        call(post("/workbench/orguser").param("organizationId", org).param("userId", userId));
        jdbc.update("UPDATE el_user SET birthday = '1990-05-01', job_date = '2015-09-01' WHERE user_id = ?", userId);
        return userId;
    }

    private JsonNode apply(String id) throws Exception {
        return call(get("/workbench/leaveApply/" + id)).path("data");
    }

    /**
     * Checks every 200 ms, at most 50 times, while approvalState still equals from. The state read
     * afterwards is returned, and still equals from if nothing moved.
     */
    private int stateAfterMove(String id, int from) throws Exception {
        for (int i = 0; i < 50 && apply(id).path("approvalState").asInt() == from; i++) {
            Thread.sleep(200);
        }
        return apply(id).path("approvalState").asInt();
    }

    @Test
    public void aLeaveRejectedByTheStateMachineIsSubmittedAgain() throws Exception {
        leaveModel();
        // A new application starts at approvalState 3 and opens a leaveaudit instance whose
        // businessState is "3".
        String id = call(post("/workbench/leaveApply").param("leaveStartTime", "2030/03/04 08:30:00").param("leaveEndTime", "2030/03/04 11:30:00")
                .param("reason", "ill").param("applyType", "1")).path("data").path("leaveApplyID").asText();
        assertEquals(3, apply(id).path("approvalState").asInt());
        JsonNode instance = call(get("/workbench/instance/fsmInstance").param("searchModelCode", "leaveaudit").param("searchBusinessID", id)).path("data");
        assertEquals("3", instance.get(0).path("businessState").asText());

        // The reject action moves the instance from 3 to 2, and the application follows once that
        // change reaches it.
        call(put("/workbench/instance/fsmInstance/transfer").param("modelCode", "leaveaudit").param("businessID", id).param("actionCode", "reject"));
        assertEquals(2, stateAfterMove(id, 3));
        // Editing the rejected application submits it again, back to 3, with the new reason kept.
        assertEquals("2000", call(put("/workbench/leaveApply").param("leaveApplyID", id).param("reason", "still ill")).path("code").asText());
        assertEquals(3, stateAfterMove(id, 2));
        assertEquals("still ill", apply(id).path("reason").asText());
    }

    @Test
    public void grantedLeavesAreListedWithTheApplicantsOrganisation() throws Exception {
        String orgName = "Org " + code;
        String userId = addUser(orgName);
        // Applied as the new user, so the application belongs to that user and their organisation.
        String id = as(userId, post("/workbench/leaveApply/adddx").param("leaveStartTime", "2030/03/05 08:30:00")
                .param("leaveEndTime", "2030/03/05 17:00:00").param("reason", "ill").param("leaveType", "1").param("applyType", "1"))
                .path("data").path("leaveApplyID").asText();
        // Written straight into the table; the listings below then find the application.
        jdbc.update("UPDATE att_leave_apply SET approval_state = 5 WHERE leave_apply_id = ?", id);

        // The organisation name search finds exactly this application and carries the name; an
        // unknown name finds none.
        JsonNode byOrg = call(get("/workbench/leaveApply").param("searchOrgName", orgName)).path("data");
        assertEquals(1, byOrg.size());
        assertEquals(id, byOrg.get(0).path("leaveApplyID").asText());
        assertEquals(orgName, byOrg.get(0).path("organizationName").asText());
        assertEquals(0, call(get("/workbench/leaveApply").param("searchOrgName", "none " + code)).path("data").size());

        JsonNode statistic = call(get("/workbench/leaveApply/statistic").param("searchApplyUserID", userId)).path("data");
        assertEquals(1, statistic.size());
        assertEquals(orgName, statistic.get(0).path("userOrgInfo").path("organizationName").asText());
        // The expected 6.0 hours is less than the 8.5-hour clock span from 08:30 to 17:00, so the
        // count is not plain end minus start.
        assertEquals("6.0小时", statistic.get(0).path("leaveHoursStr").asText());
    }

    @Test
    public void ruleUsersAndTheirAttendanceAreFoundAndNamedThroughTheUserService() throws Exception {
        String userId = addUser("Org " + code);
        // Rule, rule users and attendance rows are written directly, with code as rule ID, object
        // ID and item ID.
        jdbc.update("INSERT INTO att_attendance_rule (attendance_rule_id, object_id, object_code, rule_type) VALUES (?, ?, 'class', 1)", code, code);
        // A real user from addUser, plus a ghost user the user service has no record of.
        for (String user : new String[] {userId, "ghost-" + code}) {
            jdbc.update("INSERT INTO att_attendance_rule_user (attendance_rule_user_id, attendance_rule_id, user_id) VALUES (?, ?, ?)", user + "r", code, user);
            jdbc.update("INSERT INTO att_user_attendance (user_attendance_id, attendance_rule_item_id, attendance_rule_user_id, user_id, attendance_state)"
                    + " VALUES (?, ?, ?, ?, 1)", user + "a", code, user + "r", user);
        }
        // Both rule users are listed, even though the ghost has no user record.
        assertEquals(2, call(get("/workbench/attendanceRuleUser/listUser").param("searchObjectID", code)).path("data").size());
        // The name filter keeps only the real user, whose userName and organizationName come from
        // the user service.
        JsonNode ruleUsers = call(get("/workbench/attendanceRuleUser/listUser").param("searchObjectID", code).param("searchName", "Name " + code)).path("data");
        assertEquals(1, ruleUsers.size());
        assertEquals(code, ruleUsers.get(0).path("userName").asText());
        assertEquals("Org " + code, ruleUsers.get(0).path("organizationName").asText());

        // The user name filter finds only the real user's attendance row, named "Name " + code.
        JsonNode attendance = call(get("/workbench/userAttendance/listUser").param("searchAttendanceRuleItemID", code).param("searchUserName", code)).path("data");
        assertEquals(1, attendance.size());
        assertEquals("Name " + code, attendance.get(0).path("name").asText());
    }
}
