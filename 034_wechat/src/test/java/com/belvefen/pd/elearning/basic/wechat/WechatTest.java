/*
 * Exercises the WeChat controllers end to end, with the WeChat hosts pointed at this machine,
 * where the wxServer bean answers and keeps a record of what it was sent. The menu and material
 * calls are checked through that record, and the authorization link is checked for its host and
 * app id. A follower is walked through greet, binding with a BCrypt-hashed password, lookup and
 * unbind, against el_user and k_account rows that the test writes itself.
 */
package com.belvefen.pd.elearning.basic.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.basic.wechat.standin.WxServerStandIn;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

/**
 * The WeChat official account: its menu, messages to followers, and binding a follower to an account
 * of the platform. The WeChat servers are not reachable: their hosts are set to this machine.
 */
public class WechatTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private WxServerStandIn wxServer;

    @Test
    public void authorizationLinkGoesToTheConfiguredHost() throws Exception {
        String url = call(get("/wx/open/redirect/build").param("url", "http://localhost/back")).path("data").asText();
        assertTrue(url, url.startsWith("http://localhost:"));
        assertTrue(url, url.contains("appid=wx-local-app"));
    }

    @Test
    public void menuIsCreatedReadAndDeletedOnTheWechatServer() throws Exception {
        // create answers HTTP 200, and the menu read back for the app id has the expected name on
        // its first button.
        assertEquals(200, mvc.perform(gateway(get("/wx/menu/create"))).andReturn().getResponse().getStatus());
        JsonNode menu = call(get("/wx/menu/get/wx-local-app"));
        assertEquals("今日歌曲", menu.path("menu").path("buttons").get(0).path("name").asText());
        mvc.perform(gateway(get("/wx/menu/delete/wx-local-app")));
        // WeChat answers "no menu" (46003), which the client gives as no menu at all
        assertEquals("", mvc.perform(gateway(get("/wx/menu/get/wx-local-app"))).andReturn().getResponse().getContentAsString());
    }

    @Test
    public void templateMessageIsSentToTheFollower() throws Exception {
        // A random openID makes the match unique among everything the server was sent across
        // tests.
        String openID = "open" + UUID.randomUUID();
        call(post("/wx/message/sendTemplateMessage").param("openID", openID).param("templateID", "tpl").param("url", "http://localhost/x"));
        assertTrue(wxServer.getSent().stream().anyMatch(m -> m.contains(openID) && m.contains("tpl")));
    }

    @Test
    public void newsArticleIsAddedToTheMaterials() throws Exception {
        // Only messages sent after this point are searched, so a "single news" entry from an
        // earlier test cannot make this test pass.
        int before = wxServer.getSent().size();
        mvc.perform(gateway(post("/wx/material/add")));
        assertTrue(wxServer.getSent().subList(before, wxServer.getSent().size()).stream().anyMatch(m -> m.contains("single news")));
    }

    @Test
    public void followerIsBoundWithTheAccountPasswordAndUnbound() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String user = "wxu" + run;
        String openID = "open" + run;
        jdbc.update("INSERT INTO el_user (user_id, name, email) VALUES (?, 'Wei', ?)", user, user + "@localhost");
        // The password is stored BCrypt-hashed with state 1, so that binding with "secret" can be
        // checked against it.
        jdbc.update("INSERT INTO k_account (account_id, user_id, user_name, passwd, state) VALUES (?, ?, ?, ?, 1)",
                "a" + run, user, user, new BCryptPasswordEncoder().encode("secret"));

        // The test passes the openID itself as the code; with no binding yet, greet answers 5000
        // and returns that openID in data.
        JsonNode stranger = call(get("/wx/open/redirect/greet").param("code", openID));
        assertEquals("5000", stranger.path("code").asText());
        assertEquals(openID, stranger.path("data").asText());
        // A wrong password is refused with 5000, and the follower stays unbound.
        JsonNode wrong = call(put("/wx/open/redirect/binding").param("openID", openID).param("username", user).param("password", "bad"));
        assertEquals("5000", wrong.path("code").asText());
        assertTrue(call(get("/wx/open/redirect/getUserInfo").param("openID", openID)).path("data").isNull());

        assertEquals("2000", call(put("/wx/open/redirect/binding").param("openID", openID).param("username", user)
                .param("password", "secret")).path("code").asText());
        assertEquals(user, call(get("/wx/open/redirect/getUserInfo").param("openID", openID)).path("data").path("userID").asText());
        // the follower comes back from WeChat's authorization page with a code and is recognised
        assertEquals(user, call(get("/wx/open/redirect/greet").param("code", openID)).path("data").path("userID").asText());
        // Binding the same account to a second openID is refused with 5000.
        JsonNode again = call(put("/wx/open/redirect/binding").param("openID", "x" + openID).param("username", user).param("password", "secret"));
        assertEquals("5000", again.path("code").asText());

        // After unbind, looking up the openID finds no user again.
        call(put("/wx/open/redirect/unbind").param("openID", openID));
        assertTrue(call(get("/wx/open/redirect/getUserInfo").param("openID", openID)).path("data").isNull());
    }
}
