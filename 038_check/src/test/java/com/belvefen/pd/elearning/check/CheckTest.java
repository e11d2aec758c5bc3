/*
 * Integration tests of the check endpoints. Each test builds MockMvc requests, passes them to the
 * inherited call helper and reads the parsed JSON reply with path. Every test first creates a
 * check through addCheck that runs from January 1 to December 31 of the current year. It then adds
 * targets, ranges or check objects to that check and asserts what the listing endpoints return.
 * Two tests seed target results and then run UserCheckJob.automaticUserCheck directly, and one
 * seeds class tables through JdbcTemplate before calling the progress sync. Random ids and names
 * stop rows from different tests and runs from clashing.
 */
package com.belvefen.pd.elearning.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.check.usercheck.job.UserCheckJob;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

public class CheckTest extends ProgramTest {

    /**
     * The current calendar year as text, computed once when the class loads; it is used for the
     * check's dates and for the year lookups.
     */
    private static final String YEAR = String.valueOf(LocalDate.now().getYear());

    @Autowired
    private UserCheckJob userCheckJob;
    @Autowired
    private JdbcTemplate jdbc;

    private static String unique() {
        // A 32-character hex string, a random UUID with its four dashes removed, used as an id or
        // as a name suffix.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Adds a user check running through this year and returns its id. */
    private String addCheck(String extCode, String... professions) throws Exception {
        // The check type is always UserRange, and hasCer is sent as 2. extCode sets the range kind
        // the test needs, such as user, org or profession.
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request = post("/workbench/checkBasic")
                .param("checkName", "check " + unique()).param("checkObjType", "UserRange").param("checkObjExtCode", extCode)
                .param("startDateStr", YEAR + "-01-01").param("endDateStr", YEAR + "-12-31").param("hasCer", "2");
        // Each profession becomes another value of the repeated professions parameter; with no
        // professions the parameter is left out.
        for (String profession : professions) {
            request.param("professions", profession);
        }
        // If data.checkID is missing, asText gives an empty string rather than throwing, so a
        // failed create shows up later as a lookup that finds nothing.
        return call(request).path("data").path("checkID").asText();
    }

    private JsonNode targets(String checkID) throws Exception {
        return call(get("/workbench/checkTarget").param("searchCheckID", checkID).param("pageSize", "-1")).path("data");
    }

    private String addTarget(String checkID, String code, String value, String link, String order) throws Exception {
        // The code doubles as the target name. The link (AND or OR) and the order decide how the
        // job groups this target with the check's other targets.
        return call(post("/workbench/checkTarget").param("checkID", checkID).param("targetCode", code).param("targetName", code)
                .param("targetValue", value).param("targetLink", link).param("targetOrder", order)).path("data").path("targetID").asText();
    }

    private JsonNode checkObj(String checkID, String objID) throws Exception {
        // Only the first match is read; each test adds one object per check and user, so the first
        // match is the only one.
        return call(get("/workbench/checkObj").param("searchCheckID", checkID).param("searchObjID", objID)).path("data").get(0);
    }

    @Test
    public void checkIsAddedWithTheDefaultTargetsAndItsProfessionRange() throws Exception {
        String checkID = addCheck("profession", "P1", "P2");
        JsonNode check = call(get("/workbench/checkBasic/" + checkID)).path("data");
        // A new check starts in state 1. Publishing moves it to 2, as the publish tests show.
        assertEquals(1, check.path("state").asInt());
        assertEquals(YEAR + "-12-31", check.path("endDateStr").asText());
        assertEquals("[\"P1\",\"P2\"]", check.path("professions").toString());
        // searchEqCheckName matches the unique name exactly, so only this check is counted.
        assertEquals(1, call(get("/workbench/checkBasic").param("searchEqCheckName", check.path("checkName").asText())).path("count").asInt());

        JsonNode targets = targets(checkID);
        assertEquals(8, targets.size());
        assertEquals("requireCourse", targets.get(0).path("targetCode").asText());
        assertEquals("TARGET_UNIT_3", targets.get(0).path("targetUnitCode").asText());
        assertEquals("onlineTotalTime", targets.get(7).path("targetCode").asText());
        // For UserRange, findTragetExtends lists eight entries, the same count as the default
        // targets asserted above.
        assertTrue(call(get("/workbench/checkBasic/findTragetExtends").param("objCode", "UserRange")).path("data").size() == 8);
        assertEquals("profession", call(get("/workbench/checkBasic/findCheckObjRange")).path("data").path("UserRange").get(0).path("rangeCode").asText());
    }

    @Test
    public void targetsAreUpdatedFromJsonAndSavedBySlot() throws Exception {
        String checkID = addCheck("user");
        JsonNode required = targets(checkID).get(0);
        // updateTarget takes a JSON array of partial targets. Only the first target's targetValue
        // is given here, and it becomes 2.
        call(put("/workbench/checkTarget/updateTarget").param("targets", "[{\"targetID\":\"" + required.path("targetID").asText()
                + "\",\"targetValue\":2,\"checkID\":\"" + checkID + "\"}]"));
        assertEquals(2.0, call(get("/workbench/checkTarget/" + required.path("targetID").asText())).path("data").path("targetValue").asDouble(), 0);

        // saveTarget takes a JSON body keyed by slot; the reqCourse slot is selected with value 3
        // in unit TARGET_UNIT_1.
        call(post("/workbench/checkTarget/saveTarget").contentType("application/json").content("{\"checkID\":\"" + checkID
                + "\",\"reqCourse\":{\"targetSelect\":true,\"targetValue\":3,\"targetUnitCode\":\"TARGET_UNIT_1\"}}"));
        JsonNode info = call(get("/workbench/checkTarget/getCheckTargetInfo").param("checkID", checkID)).path("data");
        assertEquals(3.0, info.path("reqCourse").path("targetValue").asDouble(), 0);
        assertEquals("学时", info.path("reqCourse").path("targetUnit").asText());
        // The check had eight targets before and has one after saveTarget, so the save leaves only
        // the selected slot.
        assertEquals(1, targets(checkID).size());
    }

    @Test
    public void rangesKeepOnlyTheLastChosenOrgsAndProfessionsHangOnARange() throws Exception {
        String checkID = addCheck("org");
        // The second post of org ranges replaces the first: O1 is dropped and O2 stays once, so
        // only O2 and O3 remain.
        call(post("/workbench/checkObjRange").param("checkID", checkID).param("entityCode", "org").param("entityIDs", "O1", "O2"));
        call(post("/workbench/checkObjRange").param("checkID", checkID).param("entityCode", "org").param("entityIDs", "O2", "O3"));
        JsonNode ids = call(get("/workbench/checkObjRange/getCheckObjectIDs").param("searchCheckID", checkID).param("searchEntityCode", "org")).path("data");
        assertEquals("[\"O2\",\"O3\"]", ids.toString());

        call(post("/workbench/checkObjRange").param("checkID", checkID).param("entityCode", "user").param("entityIDs", "U1", "U2"));
        // Deleting U1 from the two user ranges leaves only U2.
        call(delete("/workbench/checkObjRange/deleteUser").param("ids", "U1").param("checkID", checkID));
        assertEquals(1, call(get("/workbench/checkObjRange").param("searchCheckID", checkID).param("searchEntityCode", "user")).path("count").asInt());

        // O2's range row gives the checkObjRangeID that professions are attached to.
        String rangeID = call(get("/workbench/checkObjRange").param("searchCheckID", checkID).param("searchEntityID", "O2"))
                .path("data").get(0).path("checkObjRangeID").asText();
        call(post("/workbench/orgProfession").param("checkObjRangeID", rangeID).param("professionCode", "P9"));
        assertEquals("[\"P9\"]", call(get("/workbench/orgProfession/getSelectedProfessions").param("searchCheckObjRangeID", rangeID)).path("data").toString());
    }

    @Test
    public void checkObjectsAreAddedListedAndFoundByTheYearTheirCheckEnds() throws Exception {
        String checkID = addCheck("user");
        String objID = unique();
        String checkObjID = call(post("/workbench/checkObj").param("checkID", checkID).param("objID", objID).param("objName", "Ann")
                .param("checkProgress", "0").param("hasFull", "0")).path("data").path("checkObjID").asText();
        assertEquals("Ann", call(get("/workbench/checkObj/" + checkObjID)).path("data").path("objName").asText());
        assertEquals(1, call(get("/workbench/checkObj").param("searchCheckID", checkID)).path("count").asInt());
        // listCheckObjEnd finds objects by the year their check ends. This check ends on December
        // 31 of YEAR, so the object is listed for YEAR and not for 1999.
        assertTrue(call(get("/workbench/checkObj/listCheckObjEnd").param("year", YEAR)).path("data").toString().contains(objID));
        assertEquals(0, call(get("/workbench/checkObj/listCheckObjEnd").param("year", "1999")).path("data").size());
    }

    @Test
    public void userCheckJobScoresStoredTargetsAndKeepsFullOnesFrozen() throws Exception {
        String checkID = addCheck("user");
        // The check is moved to state 2, the state that publishing gives a check, before the job
        // runs.
        call(put("/workbench/checkBasic/publishCheck").param("checkID", checkID).param("state", "2"));
        String done = addTarget(checkID, "manualA", "4", "AND", "1");
        String open = addTarget(checkID, "manualB", "2", "OR", "2");
        String userID = unique();
        call(post("/workbench/checkObj").param("checkID", checkID).param("objID", userID).param("objName", "Bob")
                .param("checkProgress", "0").param("hasFull", "0"));
        // A stored result with progress 1 and hasFull 1 marks manualA as already met for this
        // user; the job has to keep it as it is.
        call(post("/workbench/checkTargetObj").param("checkID", checkID).param("targetID", done).param("objID", userID)
                .param("targetScore", "4").param("targetProgress", "1").param("hasFull", "1"));

        userCheckJob.automaticUserCheck();

        JsonNode stored = call(get("/workbench/checkTargetObj").param("searchCheckID", checkID).param("searchObjID", userID)).path("data");
        assertEquals(2, stored.size());
        // After the job, manualA keeps progress 1 and manualB is stored at 0, so the object ends
        // at progress 0.5 and is not full, since the AND target is met but the OR group is open.
        assertEquals(1.0, stored.get(0).path("targetProgress").asDouble(), 0);
        assertEquals(open, stored.get(1).path("targetID").asText());
        assertEquals(0.0, stored.get(1).path("targetProgress").asDouble(), 0);
        JsonNode obj = checkObj(checkID, userID);
        assertEquals(0.5, obj.path("checkProgress").asDouble(), 0);
        assertEquals(0, obj.path("hasFull").asInt());

        // The portal query takes JSON lists of user ids and years and returns each matching check
        // with the user's progress.
        JsonNode results = call(post("/portal/usercheck/listAllUserCheck").contentType("application/json")
                .content("{\"userIds\":[\"" + userID + "\"],\"years\":[\"" + YEAR + "\"]}")).path("data");
        assertEquals(1, results.size());
        assertEquals(checkID, results.get(0).path("checkID").asText());
        assertEquals(0.5, results.get(0).path("checkProgress").asDouble(), 0);
    }
    /**
     * The progress sync reads the targets' values from the class service: a user's off-job face-to-face hours and the
     * online classes passed, of the classes that start within the check.
     */
    @Test
    public void theProgressSyncReadsTheUsersClassHoursAndPassedOnlineClasses() throws Exception {
        String checkID = addCheck("user");
        String userID = unique();
        // Both classes start now, so they fall inside this year's check; the type and off-job
        // columns tell the face-to-face class from the online one.
        jdbc.update("INSERT INTO training_class (class_id, class_name, training_class_type, off_job_state, start_date) VALUES (?, 'face', 2, 1, NOW()), "
                + "(?, 'online', 1, NULL, NOW())", "face" + userID, "online" + userID);
        for (String classID : new String[] {"face" + userID, "online" + userID}) {
            // The user is enrolled in both classes with state 1, passed, and 6 learning hours
            // each.
            jdbc.update("INSERT INTO k_class_user (class_user_id, class_id, user_id, class_user_state, is_pass, learning_hour) VALUES (?, ?, ?, 1, 1, 6)",
                    unique(), classID, userID);
        }
        call(post("/workbench/checkObj").param("checkID", checkID).param("objID", userID).param("objName", "Di")
                .param("checkProgress", "0").param("hasFull", "0"));

        // Code 2000 is the success code of these replies.
        assertEquals("2000", call(get("/workbench/checkObj/syncCheckObjProgress").param("checkID", checkID)).path("code").asText());

        // Stored results carry only target ids, so ids are first mapped to target codes to look up
        // scores by code.
        Map<String, String> codes = new HashMap<>();
        for (JsonNode target : targets(checkID)) {
            codes.put(target.path("targetID").asText(), target.path("targetCode").asText());
        }
        Map<String, Double> scores = new HashMap<>();
        for (JsonNode stored : call(get("/workbench/checkTargetObj").param("searchCheckID", checkID).param("searchObjID", userID)).path("data")) {
            scores.put(codes.get(stored.path("targetID").asText()), stored.path("targetScore").asDouble());
        }
        // Worked result: the face-to-face class gives its 6 hours to offLineFullTime, nothing
        // counts for offLineOnGuard, and the one passed online class counts as 1 for onlineClass.
        assertEquals(6.0, scores.get("offLineFullTime"), 0);
        assertEquals(0.0, scores.get("offLineOnGuard"), 0);
        assertEquals(1.0, scores.get("onlineClass"), 0);
    }

    /** Performs a request that the check code rejects and returns the message it fails with. */
    private String rejected(MockHttpServletRequestBuilder request) throws Exception {
        // When a controller throws, MockMvc wraps the exception in NestedServletException, and its
        // cause carries the check code's message. If nothing is thrown, fail throws
        // AssertionError, so the return null after it is never reached.
        try {
            call(request);
        } catch (NestedServletException e) {
            return e.getCause().getMessage();
        }
        fail("request was accepted");
        return null;
    }

    @Test
    public void aFullOrGroupPassesTheUserThoughALaterGroupFails() throws Exception {
        String checkID = addCheck("user");
        call(put("/workbench/checkBasic/publishCheck").param("checkID", checkID).param("state", "2"));
        // manualA is the first target, is OR-linked and is already full; manualB comes after it,
        // is AND-linked and stays unmet.
        String done = addTarget(checkID, "manualA", "1", "OR", "1");
        addTarget(checkID, "manualB", "1", "AND", "2");
        String userID = unique();
        call(post("/workbench/checkObj").param("checkID", checkID).param("objID", userID).param("objName", "Cy")
                .param("checkProgress", "0").param("hasFull", "0"));
        call(post("/workbench/checkTargetObj").param("checkID", checkID).param("targetID", done).param("objID", userID)
                .param("targetScore", "1").param("targetProgress", "1").param("hasFull", "1"));

        userCheckJob.automaticUserCheck();

        JsonNode obj = checkObj(checkID, userID);
        // The user is marked full with progress 1 and gets a pass time, even though the later AND
        // target fails.
        assertEquals(1, obj.path("hasFull").asInt());
        assertEquals(1.0, obj.path("checkProgress").asDouble(), 0);
        assertTrue(obj.path("passTime").isTextual());
    }

    @Test
    public void checkSetUpRejectsATypeChangeMissingRangeCodesAndSyncingWithoutObjects() throws Exception {
        String checkID = addCheck("org");
        call(post("/workbench/checkObjRange").param("checkID", checkID).param("entityCode", "org").param("entityIDs", "O1"));
        // Changing the range code from org to allUser within the same UserRange type deletes the
        // check's existing ranges.
        call(put("/workbench/checkBasic").param("checkID", checkID).param("checkObjType", "UserRange").param("checkObjExtCode", "allUser"));
        assertEquals(0, call(get("/workbench/checkObjRange").param("searchCheckID", checkID)).path("count").asInt());
        assertEquals("allUser", call(get("/workbench/checkBasic/" + checkID)).path("data").path("checkObjExtCode").asText());

        // Changing checkObjType itself is refused.
        assertTrue(rejected(put("/workbench/checkBasic").param("checkID", checkID).param("checkObjType", "OrgRange")).contains("考核对象类型不能修改"));
        // A range post without entityCode is refused.
        assertTrue(rejected(post("/workbench/checkObjRange").param("checkID", checkID).param("entityIDs", "O1")).contains("参数缺失"));
        // Syncing is refused because clearing the ranges left the check with no check objects.
        assertTrue(rejected(get("/workbench/checkObj/syncCheckObjProgress").param("checkID", checkID)).contains("考核未指定考核对象"));
    }
}
