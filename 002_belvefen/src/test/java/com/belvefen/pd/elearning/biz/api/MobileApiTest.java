package com.belvefen.pd.elearning.biz.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.news.standin.NewsPushServerStandIn;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * The workbench notices with their push to the receivers' devices, the mobile API and the hourly push of the
 * class arrangements.
 */
public class MobileApiTest extends ProgramTest {

    private final String run = UUID.randomUUID().toString().substring(0, 8);

    private String user(String name, String newsId) throws Exception {
        String userID = call(post("/workbench/user").param("userName", name + "-" + run).param("name", name + " " + run))
                .path("data").path("userId").asText();
        if (newsId != null) {
            call(put("/workbench/user/updateNewsIds").param("userId", userID).param("newsId", newsId));
        }
        return userID;
    }

    private List<Map<String, Object>> pushedTo(String newsId) {
        return NewsPushServerStandIn.pushed().stream()
                .filter(news -> String.valueOf(news.get("newsIds")).contains(newsId)).collect(Collectors.toList());
    }

    @Test
    public void noticeIsAddedListedReadAndDeleted() throws Exception {
        String title = "notice-" + run;
        JsonNode added = call(post("/workbench/message/addMessage").param("title", title).param("content", "text")
                .param("receiverType", "2").param("state", "1"));
        String messageID = added.path("data").path("messageID").asText();
        assertEquals(USER_ID, added.path("data").path("senderID").asText());

        // the title is free for the notice itself only
        assertTrue(call(get("/workbench/message/getMessageByTitle").param("messageID", messageID).param("searchTitle", title))
                .path("data").asBoolean());
        assertFalse(call(get("/workbench/message/getMessageByTitle").param("searchTitle", title)).path("data").asBoolean());

        assertEquals(1, call(get("/workbench/message").param("searchTitle", title)).path("count").asInt());
        assertEquals("text", call(get("/workbench/message/" + messageID)).path("data").path("content").asText());
        call(put("/workbench/message/updateMessage").param("messageID", messageID).param("content", "changed"));
        assertEquals("changed", call(get("/workbench/message/" + messageID)).path("data").path("content").asText());

        call(delete("/workbench/message").param("ids", messageID));
        assertEquals(0, call(get("/workbench/message").param("searchTitle", title)).path("count").asInt());
    }

    @Test
    public void publishedNoticeIsPushedToItsReceiversDevices() throws Exception {
        String device = "device-" + run;
        String receiver = user("receiver", device);
        String messageID = call(post("/workbench/message/addMessage").param("title", "pushed-" + run)
                .param("receiverType", "2").param("state", "1")).path("data").path("messageID").asText();
        call(post("/workbench/messageuser/batch").param("messageID", messageID).param("userIDs", receiver, user("silent", null)));

        assertEquals("2000", call(put("/workbench/message/publishMessage").param("messageIds", messageID).param("state", "2"))
                .path("code").asText());
        List<Map<String, Object>> pushed = pushedTo(device);
        assertEquals(1, pushed.size());
        assertEquals(device, pushed.get(0).get("newsIds"));
        assertEquals("pushed-" + run, pushed.get(0).get("content"));
        assertEquals(messageID, ((Map<?, ?>) pushed.get(0).get("param")).get("messageId"));
        assertEquals(2, call(get("/workbench/message/" + messageID)).path("data").path("state").asInt());
    }
}
