package com.belvefen.pd.elearning.zlb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.news.standin.NewsPushServerStandIn;
import com.belvefen.pd.elearning.zlb.message.service.Message;
import com.belvefen.pd.elearning.zlb.message.service.MessageService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Evaluation targets with their options, and the points given to users (also for their chat messages).
 */
public class ZlbTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private MessageService messageService;

    /**
     * Eight characters of a random UUID, fresh for each test instance. It is used in every name
     * and as the targets' group.
     */
    private final String run = UUID.randomUUID().toString().substring(0, 8);

    private MockHttpServletRequestBuilder target(MockHttpServletRequestBuilder request, String name, String number) {
        // Fixes the type to CLASS and the group to run; callers add the options and, for updates,
        // the targetID.
        return request.param("targetName", name).param("targetType", "CLASS").param("targetGroup", run).param("targetNumber", number);
    }

    @Test
    public void targetKeepsItsOptionsAndItsNameWhileEnabled() throws Exception {
        // Options are bound as indexed form fields such as optionList[0].optionOrder. The test
        // expects the first option returned to be good, the one with order 1.
        JsonNode added = call(target(post("/workbench/zlbTarget"), "target-" + run, "N1")
                .param("optionList[0].optionOrder", "1").param("optionList[0].optionInfo", "good").param("optionList[0].optionScore", "5")
                .param("optionList[1].optionOrder", "2").param("optionList[1].optionInfo", "poor").param("optionList[1].optionScore", "1"));
        String targetID = added.path("data").path("targetID").asText();
        JsonNode target = call(get("/workbench/zlbTarget/" + targetID)).path("data");
        assertEquals(2, target.path("optionList").size());
        assertEquals("good", target.path("optionList").get(0).path("optionInfo").asText());
        assertEquals(2, call(get("/workbench/zlbTargetOption").param("searchTargetID", targetID)).path("count").asInt());

        // the same name or number in the group is refused, the options are replaced on update
        assertEquals("5000", call(target(post("/workbench/zlbTarget"), "target-" + run, "N2")).path("code").asText());
        // N1 is already used by the first target, so a new name with the same number is refused as
        // well.
        assertEquals("5000", call(target(post("/workbench/zlbTarget"), "other-" + run, "N1")).path("code").asText());
        // The update sends a single option with no score. The stored list then shrinks from two to
        // one, so options are replaced, not merged.
        assertEquals("2000", call(target(put("/workbench/zlbTarget"), "target-" + run, "N1").param("targetID", targetID)
                .param("optionList[0].optionOrder", "1").param("optionList[0].optionInfo", "only")).path("code").asText());
        assertEquals(1, call(get("/workbench/zlbTarget/" + targetID)).path("data").path("optionList").size());

        // a disabled target no longer holds its name
        call(put("/workbench/zlbTarget/disableTarget").param("targetID", targetID));
        assertEquals(2, call(get("/workbench/zlbTarget/" + targetID)).path("data").path("targetState").asInt());
        // After disabling, which sets targetState to 2, the name and the number N1 are both
        // accepted again.
        assertEquals("2000", call(target(post("/workbench/zlbTarget"), "target-" + run, "N1")).path("code").asText());
        // The search on run matches both target-<run> rows, the disabled one and the new one,
        // giving 2; other-<run> was refused, so it is not counted.
        assertEquals(2, call(get("/workbench/zlbTarget").param("searchTargetName", run)).path("count").asInt());
    }

    @Test
    public void pointsAddUpToTheUsersTotal() throws Exception {
        String userID = call(post("/workbench/user").param("userName", "points-" + run).param("name", "Points " + run))
                .path("data").path("userId").asText();
        // pointsType 21 with business name Java is expected to produce the remark checked below.
        call(post("/workbench/userpoints").param("userId", userID).param("pointsType", "21").param("points", "10")
                .param("business", "course-" + run).param("businessName", "Java"));
        JsonNode list = call(get("/workbench/userpoints").param("searchUserID", userID));
        assertEquals("看完“Java”课程，获得10分", list.path("data").get(0).path("remarks").asText());

        // 006's RongCloud job gives a point a chat message, five a day at most, through the points service
        for (int i = 0; i < 7; i++) {
            // Seven messages on the same day, each with its own timestamp, two more than the
            // five-a-day cap.
            jdbc.update("INSERT INTO k_rongcloud_user_msg (user_id, msg_date, msg_timestamp) VALUES (?, '2001-01-01', ?)", userID, "t" + i);
        }
        assertEquals("2000", call(get("/workbench/rongcloud/syncUserPoints").param("date", "2001-01-01")).path("code").asText());
        assertEquals(2, call(get("/workbench/userpoints").param("searchUserID", userID)).path("count").asInt());
        // The total is the 10 from the first grant plus 5 for the capped chat messages, 15. The
        // two entries counted above are that grant and one entry for the chat messages.
        assertEquals(Integer.valueOf(15), jdbc.queryForObject("SELECT user_points FROM el_user WHERE user_id = ?", Integer.class, userID));
    }

    /** Calls as a portal user. */
    private JsonNode as(MockHttpServletRequestBuilder request, String userID) throws Exception {
        // Sends only the user ID header, unlike MeetingTest's helper, and takes the request as the
        // first argument.
        return new ObjectMapper().readTree(mvc.perform(request.header("authService.USERID", userID)).andReturn().getResponse().getContentAsString());
    }

    @Test
    public void noticeIsReadByItsReceivers() throws Exception {
        Message message = new Message();
        message.setTitle("notice-" + run);
        message.setReceiverType(2);
        // The test relies on addMessage setting the message ID on the object, since every later
        // call reads it.
        messageService.addMessage(message);
        String reader = "reader-" + run;
        // Both receiver IDs go in one batch. They are plain strings, not users created through the
        // API.
        call(post("/workbench/messageuser/batch").param("messageID", message.getMessageID()).param("userIDs", reader, "other-" + run));
        assertEquals(2, call(get("/workbench/messageuser").param("searchMessageId", message.getMessageID())).path("count").asInt());

        // a draft is not shown; once published it is unread until opened, and opening counts
        JsonNode unread = as(get("/portal/message/userMessageNum"), reader);
        assertEquals(0, unread.path("data").asInt());
        // State 2 publishes the draft, and the reader's unread count goes from 0 to 1.
        messageService.updateState(new String[] {message.getMessageID()}, 2);
        assertEquals(1, as(get("/portal/message/userMessageNum"), reader).path("data").asInt());
        as(get("/mobile/message/" + message.getMessageID()), reader);
        // The mobile read and the portal read each count as an opening, which is why receive_num
        // ends at 2.
        as(get("/portal/message/" + message.getMessageID()), reader);
        assertEquals(0, as(get("/portal/message/userMessageNum"), reader).path("data").asInt());
        JsonNode received = as(get("/portal/message"), reader).path("data").get(0);
        assertEquals(1, received.path("receiveState").asInt());
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT receive_num FROM k_zlb_message_user WHERE message_id = ? AND user_id = ?",
                Integer.class, message.getMessageID(), reader));

        // withdrawing removes the receivers
        messageService.updateState(new String[] {message.getMessageID()}, 3);
        // After state 3 the receiver rows are expected to be gone, not just marked.
        assertEquals(0, call(get("/workbench/messageuser").param("searchMessageId", message.getMessageID())).path("count").asInt());
    }

    @Test
    public void publishedNoticeIsPushedToTheReceiversDevices() throws Exception {
        String userID = call(post("/workbench/user").param("userName", "news-" + run).param("name", "News " + run))
                .path("data").path("userId").asText();
        // Gives the user the device ID that the pushed messages are filtered by below.
        call(put("/workbench/user/updateNewsIds").param("userId", userID).param("newsId", "device-" + run));
        JsonNode added = call(post("/workbench/message/addMessage").param("title", "pushed-" + run).param("receiverType", "2"));
        String messageID = added.path("data").path("messageID").asText();
        // The test expects false when only the title is searched, and true when the message's own
        // ID is sent with it.
        assertEquals(false, call(get("/workbench/message/getMessageByTitle").param("searchTitle", "pushed-" + run)).path("data").asBoolean());
        assertEquals(true, call(get("/workbench/message/getMessageByTitle").param("searchTitle", "pushed-" + run)
                .param("messageID", messageID)).path("data").asBoolean());
        call(post("/workbench/messageuser/batch").param("messageID", messageID).param("userIDs", userID));

        // Publishing through the controller with state 2 is what triggers the push checked next.
        assertEquals("2000", call(put("/workbench/message/publishMessage").param("messageIds", messageID).param("state", "2")).path("code").asText());
        assertEquals(2, call(get("/workbench/message/" + messageID)).path("data").path("state").asInt());
        Map<String, Object> news = NewsPushServerStandIn.pushed().stream()
                .filter(n -> ("device-" + run).equals(n.get("newsIds"))).findFirst().orElse(null);
        assertEquals("pushed-" + run, news.get("content"));
        assertTrue(news.get("param").toString().contains(messageID));
        assertEquals(1, as(get("/portal/message/userMessageNum"), userID).path("data").asInt());
    }
}
