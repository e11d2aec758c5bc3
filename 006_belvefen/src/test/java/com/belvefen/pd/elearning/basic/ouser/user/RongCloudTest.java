/*
 * Exercises the workbench chat-group endpoints and the portal message router. The first test
 * creates a group with two members, has one member quit, and expects the member text to hold only
 * the other. Refreshing a group that was never created must fail with code 5000. The second test
 * creates a user and routes two messages from him. It then checks both message rows for today in
 * k_rongcloud_user_msg and the user's points in el_user.
 */
package com.belvefen.pd.elearning.basic.ouser.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;

import java.text.SimpleDateFormat;
import java.util.Date;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class RongCloudTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    /** Chat groups are created with members, left by one of them and queried (RongCloud stand-in). */
    @Test
    public void groupMembersAreKeptAsTheyJoinAndQuit() throws Exception {
        String group = "group-" + UUID.randomUUID();
        // Passing two values to one param gives userIDs two values in the request.
        call(post("/workbench/rongcloud/createGroup").param("groupID", group).param("groupName", "Class")
                .param("userIDs", "member-a", "member-b"));
        call(post("/workbench/rongcloud/quitGroup").param("groupID", group).param("userIDs", "member-a"));

        // The members come back as one text value, so the checks are substring tests. Neither id
        // contains the other, so contains cannot confuse them.
        String members = call(get("/workbench/rongcloud/queryGroupUser").param("groupID", group)).path("data").asText();
        assertTrue(members.contains("member-b"));
        assertFalse(members.contains("member-a"));
        // The -none suffix gives a group id that was never created.
        assertEquals("5000", call(post("/workbench/rongcloud/refreshGroupInfo").param("groupID", group + "-none")
                .param("groupName", "None")).path("code").asText());
    }

    /** RongCloud's message router (/portal/rongcloud/open/router) keeps the sender's messages of the day and gives points for them. */
    @Test
    public void routedMessagesAreKeptForTheDayAndGivePoints() throws Exception {
        String userID = call(post("/workbench/user").param("userName", "rong-" + UUID.randomUUID()).param("name", "Rong"))
                .path("data").path("userId").asText();
        // The two calls differ only in msgTimestamp, and the count below expects each of them kept
        // as its own row.
        call(post("/portal/rongcloud/open/router").param("fromUserId", userID).param("msgTimestamp", "1"));
        call(post("/portal/rongcloud/open/router").param("fromUserId", userID).param("msgTimestamp", "2"));
        // msg_date is compared with today's date, formatted yyyy-MM-dd in the JVM's default time
        // zone.
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM k_rongcloud_user_msg WHERE user_id = ? AND msg_date = ?",
                Integer.class, userID, new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // The user was just created, so the 3 points here come only from the two routed messages.
        assertEquals(Integer.valueOf(3), jdbc.queryForObject("SELECT user_points FROM el_user WHERE user_id = ?", Integer.class, userID));
    }
}
