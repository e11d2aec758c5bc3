/*
 * Integration tests of attendance through the HTTP endpoints, the class event exchange and the
 * scheduled job. Each test builds its own class with a random ID through classWithRuleItem, so
 * tests don't share rows. They then sign users in and check rules, conditions, rates and
 * statistics. Requests go through ProgramTest's call, which gives the reply as a JsonNode whose
 * code "2000" means success. Changes made by consumed messages arrive later, so those tests poll
 * at most 50 times, 200 ms apart.
 */
package com.belvefen.pd.elearning.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.kcloud.core.message.MessageSender;
import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.attendance.task.AttendanceJob;
import com.fasterxml.jackson.databind.JsonNode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class AttendanceTest extends ProgramTest {

    /**
     * Date pattern the rule item and calculation endpoints take, e.g. 2030/03/05.
     */
    static final String DAY = "yyyy/MM/dd";

    /**
     * Publishes raw JSON to exchanges so the test can act as the classes service.
     */
    @Autowired
    MessageSender sender;

    /**
     * The job is called directly, so the test doesn't wait for its schedule.
     */
    @Autowired
    AttendanceJob attendanceJob;

    /**
     * Inserts a sign-in stamped with yesterday's time, which the sign-in endpoint takes no
     * parameter for.
     */
    @Autowired
    JdbcTemplate jdbc;

    /** A class with a sign-in rule, the signed-in user and one other user on it, and today's rule item; returns {classID, ruleID, itemID}. */
    String[] classWithRuleItem(String otherUser) throws Exception {
        return classWithRuleItem(otherUser, new Date());
    }

    /**
     * The item is open from 00:00:00 to 23:59:59, so a sign-in at any time of that day falls
     * inside it.
     */
    String[] classWithRuleItem(String otherUser, Date day) throws Exception {
        String classID = "class-" + UUID.randomUUID();
        // A ruleType 1 rule with objectCode class is the class's sign-in rule. Creating it also
        // writes a QR code, checked by its .png file name.
        JsonNode rule = call(post("/workbench/attendanceRule").param("objectID", classID).param("objectCode", "class").param("ruleType", "1"));
        assertEquals("2000", rule.path("code").asText());
        String ruleID = rule.path("data").path("attendanceRuleID").asText();
        assertTrue(rule.path("data").path("qrCode").asText().endsWith(".png"));

        // Both the session user USER_ID and otherUser become rule users, so every later count
        // starts from two users.
        assertEquals("2000", call(post("/workbench/attendanceRuleUser/batchAddSigninRuleUser").param("searchObjectID", classID)
                .param("searchUserIDs", USER_ID, otherUser)).path("code").asText());
        JsonNode item = call(post("/workbench/attendanceRuleItem").param("attendanceRuleID", ruleID).param("ruleItemName", "morning")
                .param("ruleDate", new SimpleDateFormat(DAY).format(day))
                .param("signinBeginTime", "00:00:00").param("signinEndTime", "23:59:59"));
        // Callers index this order: c[0] class, c[1] rule, c[2] item.
        return new String[] {classID, ruleID, item.path("data").path("attendanceRuleItemID").asText()};
    }

    @Test
    public void usersSignInAndTheirAttendanceRateComesBack() throws Exception {
        // This user never signs in, so its rate must come out 0.
        String other = "other-" + UUID.randomUUID();
        String[] c = classWithRuleItem(other);

        // No userContent is sent, since the rule has no conditions to match.
        JsonNode signed = call(post("/workbench/userSigninFlow").param("attendanceRuleID", c[1]).param("attendanceRuleItemID", c[2]));
        assertEquals("2000", signed.path("code").asText());
        // findUserSign reports the session user's state for the rule; "已签到" is its signed-in
        // message.
        JsonNode again = call(get("/workbench/userSigninFlow/findUserSign").param("attendanceRuleID", c[1]));
        assertEquals("已签到", again.path("data").path("mess").asText());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Passes tomorrow's date to the calculation; the rate check below relies on today's item
        // having been settled by it.
        call(get("/workbench/userAttendance/automaticCalculationByTimie").param("searchObjectID", c[0])
                .param("time", new SimpleDateFormat(DAY).format(tomorrow.getTime())));

        JsonNode rates = call(get("/workbench/userAttendance/getAttendanceRateByClass").param("searchObectID", c[0])).path("data");
        // One rate per rule user, so two.
        assertEquals(2, rates.size());
        for (JsonNode rate : rates) {
            // With one item, the signed-in user gets 1/1 = 100% and the other 0/1 = 0%. The 0.001
            // delta absorbs floating point.
            assertEquals(USER_ID.equals(rate.path("userID").asText()) ? 100.0 : 0.0, rate.path("attendanceRate").asDouble(), 0.001);
        }
    }

    @Test
    public void signInIsRefusedOutsideTheRuleAndWithoutASession() throws Exception {
        String[] c = classWithRuleItem("other-" + UUID.randomUUID());
        // The header swaps the session user for "x", who is not on the rule, so the endpoint
        // refuses with the out-of-rule message.
        JsonNode noRuleUser = call(post("/workbench/userSigninFlow").param("attendanceRuleID", c[1]).param("attendanceRuleItemID", c[2])
                .header("authService.USERID", "x"));
        assertEquals("学员不在当前签到规则范围内", noRuleUser.path("message").asText());

        // A second class, where the session user is a rule user, isolates the unknown item ID
        // "none", which gets the no-sign-in message.
        String[] empty = classWithRuleItem("other-" + UUID.randomUUID());
        JsonNode wrongItem = call(post("/workbench/userSigninFlow").param("attendanceRuleID", empty[1]).param("attendanceRuleItemID", "none"));
        assertEquals("暂无签到", wrongItem.path("message").asText());

        // Nobody has signed in to class c (the only attempt was refused), so syncAttendance
        // answers with its nobody-today message.
        assertEquals("今天还没有人签到", call(get("/workbench/attendanceRuleUser/syncAttendance").param("classID", c[0])).path("message").asText());
    }

    @Test
    public void classEventsSetTheClassRuleAndItsUsers() throws Exception {
        String classID = "class-" + UUID.randomUUID();
        // A class-add event whose sign-in way and type should become the class's rule and its
        // scanQr condition.
        sender.convertAndSend("interactionStarExchange", "", "{\"modelCode\":\"class-add\",\"trainingClass\":[{\"classID\":\"" + classID
                + "\",\"signInWay\":1,\"signInType\":\"scanQr\",\"signInTypeContent\":\"23:00\"}]}");
        JsonNode rule = null;
        // The event is consumed later, so this keeps polling while the reply's attendanceRuleID is
        // JSON null, up to about 10 s.
        for (int i = 0; i < 50 && (rule == null || rule.path("attendanceRuleID").isNull()); i++) {
            Thread.sleep(200);
            rule = call(get("/workbench/attendanceRule/getAttendanceRuleByObjectID/" + classID)).path("data");
        }
        String ruleID = rule.path("attendanceRuleID").asText();
        JsonNode full = call(get("/workbench/attendanceRule/" + ruleID)).path("data");
        assertEquals(1, full.path("ruleType").asInt());
        // The event's signInType comes back as the code of the rule's first condition.
        assertEquals("scanQr", full.path("conditions").path(0).path("code").asText());

        // Two users are added, then u2 removed, so the end state holds only u1.
        sender.convertAndSend("interactionStarExchange", "", "{\"modelCode\":\"classuser-add\",\"classUser\":[{\"classID\":\"" + classID
                + "\",\"userID\":\"u1\"},{\"classID\":\"" + classID + "\",\"userID\":\"u2\"}]}");
        sender.convertAndSend("interactionStarExchange", "", "{\"modelCode\":\"classuser-delete\",\"classUser\":[{\"classID\":\"" + classID
                + "\",\"userID\":\"u2\"}]}");
        JsonNode users = null;
        // Polls until exactly one rule user remains; after 50 tries the assertions fail on the
        // last reply.
        for (int i = 0; i < 50 && (users == null || users.size() != 1); i++) {
            Thread.sleep(200);
            users = call(get("/workbench/attendanceRuleUser").param("searchAttendanceRuleID", ruleID)).path("data");
        }
        assertEquals(1, users.size());
        assertEquals("u1", users.path(0).path("userID").asText());
    }

    @Test
    public void theNightlyJobSettlesYesterdaysSessions() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String other = "other-" + UUID.randomUUID();
        // The item is dated yesterday, the day this job settles.
        String[] c = classWithRuleItem(other, yesterday.getTime());
        assertEquals("2000", call(get("/mobile/attendanceRule/getByObject").param("searchObjectID", c[0])).path("code").asText());
        // 10:00 yesterday lies inside the item's all-day window.
        yesterday.set(Calendar.HOUR_OF_DAY, 10);
        // Builds the sign-in flow from the session user's rule-user row, so it carries the right
        // rule-user ID.
        jdbc.update("INSERT INTO att_user_signin_flow (user_signin_flow_id, attendance_rule_user_id, user_id, signin_flow_time, attendance_rule_id, attendance_rule_item_id)"
                + " SELECT ?, attendance_rule_user_id, user_id, ?, attendance_rule_id, ? FROM att_attendance_rule_user WHERE attendance_rule_id = ? AND user_id = ?",
                UUID.randomUUID().toString(), yesterday.getTime(), c[2], c[1], USER_ID);

        attendanceJob.automaticCalculation();

        // First statistic row of the class: 2 rule users, of whom 1 signed in and 1 is absent.
        JsonNode stat = call(get("/workbench/attendanceRuleItem/listStatistics").param("searchObjectID", c[0])).path("data").path(0);
        assertEquals(2, stat.path("userNum").asInt());
        assertEquals(1, stat.path("signinNum").asInt());
        assertEquals(1, stat.path("absenceNum").asInt());
        JsonNode absent = call(get("/workbench/userAttendance").param("searchAttendanceRuleItemID", c[2]).param("searchUserID", other)).path("data");
        // The user who never signed in must be stored with attendanceState 5.
        assertEquals(5, absent.path(0).path("attendanceState").asInt());
    }

    @Test
    public void aWifiConditionLetsOnlyItsNetworksSignIn() throws Exception {
        String[] c = classWithRuleItem("other-" + UUID.randomUUID());
        // Sets one wifi condition whose content lists the allowed networks, separated by commas.
        call(put("/workbench/attendanceRule").param("attendanceRuleID", c[1]).param("objectID", c[0])
                .param("conditions[0].code", "wifi").param("conditions[0].content", "Office-5G,Lab"));
        // "home" is not in the list, so this sign-in is refused with the condition mismatch
        // message.
        JsonNode refused = call(post("/workbench/userSigninFlow").param("attendanceRuleID", c[1]).param("attendanceRuleItemID", c[2])
                .param("userContent", "wifi=home"));
        assertEquals("签到条件不匹配，请检查您是否在指定wifi或指定区域内。", refused.path("message").asText());
        // "office-5g" is accepted against "Office-5G", so the network match ignores case.
        assertEquals("2000", call(post("/workbench/userSigninFlow").param("attendanceRuleID", c[1]).param("attendanceRuleItemID", c[2])
                .param("userContent", "wifi=office-5g")).path("code").asText());

        // An update sent without conditions removes the stored ones, leaving zero.
        call(put("/workbench/attendanceRule").param("attendanceRuleID", c[1]).param("objectID", c[0]));
        assertEquals(0, call(get("/workbench/attendanceRule/" + c[1])).path("data").path("conditions").size());
    }
}
