package com.belvefen.pd.elearning.basic.ouser.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;

import java.util.UUID;

import org.junit.Test;

public class RongCloudTest extends ProgramTest {

    /** Chat groups are created with members, left by one of them and queried (RongCloud stand-in). */
    @Test
    public void groupMembersAreKeptAsTheyJoinAndQuit() throws Exception {
        String group = "group-" + UUID.randomUUID();
        call(post("/workbench/rongcloud/createGroup").param("groupID", group).param("groupName", "Class")
                .param("userIDs", "member-a", "member-b"));
        call(post("/workbench/rongcloud/quitGroup").param("groupID", group).param("userIDs", "member-a"));

        String members = call(get("/workbench/rongcloud/queryGroupUser").param("groupID", group)).path("data").asText();
        assertTrue(members.contains("member-b"));
        assertFalse(members.contains("member-a"));
        assertEquals("5000", call(post("/workbench/rongcloud/refreshGroupInfo").param("groupID", group + "-none")
                .param("groupName", "None")).path("code").asText());
    }
}
