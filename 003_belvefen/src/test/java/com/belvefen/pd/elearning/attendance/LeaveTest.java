/*
 * Drives the leave-application endpoints through the mock MVC set-up inherited from ProgramTest
 * and checks their JSON answers. Each test files a leave for the coming Monday, then moves it on
 * by audit calls, by a state message sent through MessageSender, or by a post to
 * /workbench/message/leaveApplyState. It then reads the application back with apply. The mobile
 * test inserts a training class row straight through JdbcTemplate and calls as a fresh user
 * through asUser, which sets its own identity headers.
 */
package com.belvefen.pd.elearning.attendance;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.kcloud.core.message.MessageSender;
import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.UUID;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class LeaveTest extends ProgramTest {

    /**
     * Publishes the workflow state message in theWorkflowsRejectionIsStoredOnTheApplication.
     */
    @Autowired
    MessageSender sender;

    /**
     * Used only to insert the training class that the mobile test's applicant belongs to.
     */
    @Autowired
    JdbcTemplate jdbc;

    /** The next Monday, "yyyy/MM/dd". */
    static String monday() {
        // Starts from today and steps forward at least one day, so on a Monday the result is the
        // Monday a week later and on a Sunday it is the next day; the default time zone applies.
        Calendar monday = Calendar.getInstance();
        do {
            monday.add(Calendar.DATE, 1);
        } while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
        return new SimpleDateFormat("yyyy/MM/dd").format(monday.getTime());
    }

    /** Applies for a leave of the next Monday from 8:30 to the given time and returns its ID. */
    String applyForLeave(String until) throws Exception {
        // The same Monday that the leave-list test later queries by leaveDate, so both must be
        // computed the same way.
        String day = monday();
        JsonNode apply = call(post("/workbench/leaveApply/adddx").param("leaveStartTime", day + " 08:30:00")
                .param("leaveEndTime", day + " " + until).param("reason", "ill").param("leaveType", "1").param("applyType", "1"));
        // Fails the test at once when the application is refused; "2000" is the answer code every
        // successful call in this class is checked against.
        assertEquals("2000", apply.path("code").asText());
        // The new application's ID, passed as businessID to the audit and message calls.
        return apply.path("data").path("leaveApplyID").asText();
    }

    JsonNode apply(String id) throws Exception {
        return call(get("/workbench/leaveApply/" + id)).path("data");
    }

    void audit(String id, String role, String action) throws Exception {
        // expendField1 carries the auditing role and actionCode is pass or reject; the action code
        // is also sent as the description.
        assertEquals("2000", call(put("/workbench/leaveApplyAudit").param("businessID", id).param("expendField1", role)
                .param("actionCode", action).param("description", action)).path("code").asText());
    }

    @Test
    public void aLeaveOfHalfADayIsAuditedUpToTheClassManager() throws Exception {
        // From 08:30 to 11:30 on one day, which the next line expects to count as 3.0 leave hours.
        String id = applyForLeave("11:30:00");
        assertEquals(3.0, apply(id).path("leaveHours").asDouble(), 0.001);
        assertEquals(0, apply(id).path("approvalState").asInt());

        // The state is expected to be 0 before any audit, 1 after the group leader, 2 after the
        // class inspector and 5 after the class manager.
        audit(id, "group_leader", "pass");
        assertEquals(1, apply(id).path("approvalState").asInt());
        audit(id, "CLASS_INSPECT", "pass");
        assertEquals(2, apply(id).path("approvalState").asInt());
        audit(id, "CLASS_MANAGER", "pass");
        assertEquals(5, apply(id).path("approvalState").asInt());

        // pageSize -1 asks for all audit records in one list; three passes are expected to give
        // three records, each with state 1.
        JsonNode audits = call(get("/workbench/leaveApplyAudit").param("searchLeaveApplyID", id).param("pageSize", "-1")).path("data");
        assertEquals(3, audits.size());
        for (JsonNode a : audits) {
            assertEquals(1, a.path("state").asInt());
        }
    }

    @Test
    public void aRejectedLeaveGoesBackToTheApplicant() throws Exception {
        // A full day, from 08:30 to 17:00; a single reject by the group leader is expected to set
        // the state to -1.
        String id = applyForLeave("17:00:00");
        audit(id, "group_leader", "reject");
        assertEquals(-1, apply(id).path("approvalState").asInt());
    }

    @Test
    public void theWorkflowsRejectionIsStoredOnTheApplication() throws Exception {
        String id = applyForLeave("11:30:00");
        // Publishes a leaveaudit state change from 3 to 2 for this application on fsmStateExchange
        // with an empty routing key, with no HTTP call.
        sender.convertAndSend("fsmStateExchange", "", "{\"modelCode\":\"leaveaudit\",\"businessID\":\"" + id + "\",\"fromState\":\"3\",\"toState\":\"2\"}");
        // Polls up to 50 times, 200 ms apart (about 10 seconds), and stops as soon as the state
        // reads 2; the assertion below fails if it never does.
        for (int i = 0; i < 50 && apply(id).path("approvalState").asInt() != 2; i++) {
            Thread.sleep(200);
        }
        assertEquals(2, apply(id).path("approvalState").asInt());
        assertEquals(2, apply(id).path("isRead").asInt());
    }

    @Test
    public void anApprovedLeaveIsGrantedAndListedForItsDay() throws Exception {
        String id = applyForLeave("11:30:00");
        // Posts the same kind of state change over HTTP; the move from 3 to 1 is expected to
        // create the granted leave whose ID the application then carries in leaveID.
        assertEquals("2000", call(post("/workbench/message/leaveApplyState").param("modelCode", "leaveaudit").param("businessID", id)
                .param("fromState", "3").param("toState", "1")).path("code").asText());
        String leaveID = apply(id).path("leaveID").asText();
        assertEquals(1, apply(id).path("approvalState").asInt());
        boolean listed = false;
        for (JsonNode leave : call(get("/workbench/leave/queryListLeave").param("leaveDate", monday())).path("data")) {
            // Accumulates over the whole list, so the test passes if any leave of that day has
            // both this leave ID and the signed-in USER_ID.
            listed |= leaveID.equals(leave.path("leaveID").asText()) && USER_ID.equals(leave.path("leaveUserID").asText());
        }
        assertEquals(true, listed);
    }

    @Test
    public void anAuditMarksTheApplicationUnreadUntilItIsRead() throws Exception {
        String id = applyForLeave("11:30:00");
        // Marks everything read first, so the count starts at 0 and the 1 below can only come from
        // the state change.
        call(put("/portal/open/leaveApply/alreadyRead"));
        assertEquals(0, call(get("/portal/open/leaveApply/getNoReadCount")).path("data").asInt());
        call(post("/workbench/message/leaveApplyState").param("modelCode", "leaveaudit").param("businessID", id)
                .param("fromState", "3").param("toState", "2"));
        assertEquals(1, call(get("/portal/open/leaveApply/getNoReadCount")).path("data").asInt());
    }

    /** The mobile app (/mobile/open/leaveApply) applies for the signed-in user and lists that user's own leaves with their class's name. */
    @Test
    public void theMobileAppAppliesAndListsTheApplicantsOwnLeaves() throws Exception {
        // A fresh user per run, so the listing holds exactly this one application; the same string
        // is also the class ID and the application's sourceID.
        String user = "mobile-" + UUID.randomUUID();
        jdbc.update("INSERT INTO training_class (class_id, class_name, training_class_type, scope_code) VALUES (?, ?, 2, 'another-scope')",
                user, "class of " + user);
        String day = monday();
        // Posts as the new user, so the application is his; only the ID is taken from the answer
        // and its code is not checked.
        String id = asUser(user, post("/mobile/open/leaveApply/adddx").param("sourceID", user).param("leaveStartTime", day + " 08:30:00")
                .param("leaveEndTime", day + " 11:30:00").param("reason", "ill").param("leaveType", "1").param("applyType", "1"))
                .path("data").path("leaveApplyID").asText();
        JsonNode list = asUser(user, get("/mobile/open/leaveApply/listLeaveApply"));
        assertEquals(1, list.path("count").asInt());
        assertEquals(id, list.path("data").path(0).path("leaveApplyID").asText());
        // asUser sends the name Base64-encoded in UTF-8, and the list is expected to show it
        // decoded as user + " name".
        assertEquals(user + " name", list.path("data").path(0).path("applyUserName").asText());
        // Expected to be resolved from the training_class row inserted above.
        assertEquals("class of " + user, list.path("data").path(0).path("sourceName").asText());
    }

    /** The portal's audit records (/portal/leaveApplyAudit) take an audit and answer each step by its role's name. */
    @Test
    public void thePortalAuditsALeaveAndNamesEachStepByItsRole() throws Exception {
        String id = applyForLeave("11:30:00");
        assertEquals("2000", call(put("/portal/leaveApplyAudit").param("businessID", id).param("expendField1", "group_leader")
                .param("actionCode", "pass").param("description", "agreed")).path("code").asText());
        // Two steps are expected: the group leader's step, with its role name, action name and the
        // description given above, and the next role's step, still unaudited.
        JsonNode steps = call(get("/portal/leaveApplyAudit/audit").param("searchLeaveApplyID", id).param("pageSize", "-1")).path("data");
        assertEquals(2, steps.size());
        assertEquals("组长", steps.path(0).path("executorName").asText());
        assertEquals("通过", steps.path(0).path("actionName").asText());
        assertEquals("agreed", steps.path(0).path("executeDesc").asText());
        assertEquals("纪检委员", steps.path(1).path("executorName").asText());
        assertEquals("未审核", steps.path(1).path("actionName").asText());
    }

    /** Calls as another signed-in user. */
    private JsonNode asUser(String user, MockHttpServletRequestBuilder request) throws Exception {
        // Performs the request itself rather than through call, sends the user ID, the admin role,
        // the shared SCOPE_CODE and the Base64 user name as headers, and parses the body whatever
        // its status.
        return new ObjectMapper().readTree(mvc.perform(request.header("authService.USERID", user).header("authService.ROLES", "admin").header("authService.SCOPECODE", SCOPE_CODE)
                .header("authService.USERNAME", Base64.getEncoder().encodeToString((user + " name").getBytes(StandardCharsets.UTF_8))))
                .andReturn().getResponse().getContentAsString());
    }
}
