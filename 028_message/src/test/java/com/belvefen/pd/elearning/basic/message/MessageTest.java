/*
 * Integration tests that drive the message module's HTTP endpoints with the inherited mvc, call
 * and gateway helpers. One test publishes to the message queue through MessageSender. Tests check
 * texts by reading the list that the SmsStandIn bean returns from getSent. The helpers create a
 * notify model with a notify template and an SMS template whose content is "Hello ${name}", send
 * requests as a chosen user through header values, and read a user's own notification list. The
 * tests cover model and template checks, queued and hand-made notifications, reading and hiding,
 * two-user dialogues, texting with captcha and phone codes, workbench lists, senders, and a
 * failing unknown model code.
 */
package com.belvefen.pd.elearning.basic.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.kcloud.core.message.MessageSender;
import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.basic.message.message.SystemMsgMessage;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyRecord;
import com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord.NotifyUserInfo;
import com.belvefen.pd.elearning.basic.message.sms.standin.SmsStandIn;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

/**
 * Notify models and templates, notifications sent through the message queue or by hand, and
 * dialogues between two users.
 */
public class MessageTest extends ProgramTest {

    /**
     * Publishes a SystemMsgMessage; the notification is stored later, which is why that test
     * polls.
     */
    @Autowired
    private MessageSender messageSender;

    /**
     * Tests search getSent() by phone and content, so texts left by other tests do not affect the
     * assertions.
     */
    @Autowired
    private SmsStandIn sms;

    /**
     * The first 8 characters of a random UUID, so model codes and user IDs differ between tests
     * and runs.
     */
    private static String unique() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    /** A request as the given signed-in user. */
    private JsonNode as(String user, MockHttpServletRequestBuilder request) throws Exception {
        // Sends the user ID header unchanged and the name header as the Base64 of the ID's UTF-8
        // bytes, e.g. "ann-1" becomes "YW5uLTE=". The user's name is therefore the same as the ID.
        String body = mvc.perform(request.header("authService.USERID", user).header("authService.USERNAME",
                Base64.getEncoder().encodeToString(user.getBytes(StandardCharsets.UTF_8)))).andReturn().getResponse().getContentAsString();
        // Parses the whole reply body as JSON; a reply that is not JSON throws here.
        return new ObjectMapper().readTree(body);
    }

    /** A model with a notify and an SMS template, both "Hello ${name}". Returns the template IDs. */
    private String[] modelWithTemplates(String modelCode) throws Exception {
        // No ID is passed, so a new model is saved, and its generated notifyModelId is read from
        // the reply's data.
        String model = call(post("/workbench/notifymodel/saveOrUpdateNotifyModel").param("uniqueCode", modelCode)
                .param("description", "greeting")).path("data").path("notifyModelId").asText();
        // Index 0 holds the notify template and index 1 the SMS template, following the loop's
        // sender order.
        String[] templates = new String[2];
        int i = 0;
        for (String sender : new String[] {"notify", "sms"}) {
            templates[i++] = call(post("/workbench/notifytemplate/saveOrUpdateNotifyTemplate").param("notifyModelId", model)
                    .param("notifySenderCode", sender).param("content", "Hello ${name}")).path("data").path("templateId").asText();
        }
        return templates;
    }

    private JsonNode myNotifications(String user) throws Exception {
        // Returns the data array of the signed-in user's own notification list.
        return as(user, get("/portal/notifyrecord/findNotifyRecordListSelf").param("pageSize", "-1")).path("data");
    }

    @Test
    public void modelCodesAndTemplatesPerSenderAreUniqueAndModelsWithTemplatesAreKept() throws Exception {
        String code = "m-" + unique();
        String notifyTemplate = modelWithTemplates(code)[0];
        // A code that was just saved makes checkModelCode answer true, as does checkUrl for a
        // notify template the model already has.
        assertTrue(call(get("/workbench/notifymodel/checkModelCode").param("modelCode", code)).path("data").asBoolean());
        JsonNode template = call(get("/workbench/notifytemplate/findNotifyTemplate").param("id", notifyTemplate)).path("data");
        // A newly saved template has state 1.
        assertEquals(1, template.path("state").asInt());
        String model = template.path("notifyModelId").asText();
        assertTrue(call(get("/workbench/notifytemplate/checkUrl").param("notifySenderCode", "notify").param("notifyModelId", model))
                .path("data").asBoolean());
        // checkDelete answers true for a model that still has templates.
        assertTrue(call(get("/workbench/notifymodel/checkDelete").param("ids", model)).path("data").asBoolean());
    }

    @Test
    public void systemMessageIsStoredForEachReceiverAndTextedToThoseWithAPhone() throws Exception {
        String code = "m-" + unique();
        modelWithTemplates(code);
        String user = "u-" + unique();
        String phone = "139" + unique();
        NotifyRecord record = new NotifyRecord();
        // Only the ID, display name and phone are set; userName and email stay null.
        record.setUserList(Collections.singletonList(new NotifyUserInfo(user, null, "Tom", phone, null)));
        // valuesList supplies "Tom" for the templates' one placeholder.
        record.setValuesList(Arrays.asList("Tom"));
        // Publishes to the exchange "messageExchange" with an empty routing key.
        messageSender.convertAndSend("messageExchange", "", new SystemMsgMessage(code, record));

        JsonNode stored = null;
        // Polls at most 100 times with a 100 ms pause each, about 10 seconds in all, until the
        // stored notification shows up.
        for (int i = 0; i < 100 && (stored == null || stored.size() == 0); i++) {
            Thread.sleep(100);
            stored = myNotifications(user);
        }
        // Exactly one stored record is expected; the phone text is checked separately below.
        assertEquals(1, stored.size());
        assertEquals("Hello Tom", stored.get(0).path("content").asText());
        // A notification sent from the queue carries a fixed system sender name instead of a
        // user's name.
        assertEquals("系统发送", stored.get(0).path("senderName").asText());
        assertTrue(sms.getSent().stream().anyMatch(s -> s.mobile.equals(phone) && s.content.equals("Hello Tom")));
    }

    @Test
    public void notificationSentByHandIsReadAndHidden() throws Exception {
        String[] templates = modelWithTemplates("m-" + unique());
        String user = "u-" + unique();
        // Indexed parameter names such as userList[0].userId fill list elements through Spring
        // data binding. The placeholder key is sent with its ${} markers.
        call(post("/workbench/notifyrecordadd/saveOrUpdateNotifyRecord").param("templateIds", templates[0])
                .param("userList[0].userId", user).param("userList[0].displayName", "Ann")
                .param("paramList[0].key", "${name}").param("paramList[0].value", "Ann"));
        JsonNode mine = myNotifications(user);
        assertEquals(1, mine.size());
        assertEquals("Hello Ann", mine.get(0).path("content").asText());
        // The unread count includes unread notifications and not only dialogue messages, so one
        // fresh notification gives 1.
        assertEquals(1, as(user, get("/portal/messagedialogue/findUnReadMessageNum")).path("data").asInt());

        String id = mine.get(0).path("mesNotifyId").asText();
        // Marking the notification read drops the unread count from 1 to 0.
        as(user, put("/portal/notifyrecord/updateNotifyReceiverState").param("mesNotifyId", id));
        assertEquals(0, as(user, get("/portal/messagedialogue/findUnReadMessageNum")).path("data").asInt());
        // After the delete, the notification no longer appears in the user's own list.
        as(user, delete("/portal/notifyrecord/delNotifyRecord").param("mesNotifyIds", id));
        assertEquals(0, myNotifications(user).size());
    }

    @Test
    public void notificationsSavedByModelCodeKeepTheSenderNameAndOnlyUnreadOnesAreDeleted() throws Exception {
        String code = "m-" + unique();
        modelWithTemplates(code);
        String user = "u-" + unique();
        // A JSON body with one receiver and the value for ${name}; templates are chosen by the
        // model code in queryUniqueCode, not by template IDs.
        String body = "{\"userList\":[{\"userId\":\"" + user + "\",\"displayName\":\"Zed\"}],\"valuesList\":[\"Zed\"]}";
        // Saving twice gives the user two records.
        for (int i = 0; i < 2; i++) {
            call(post("/workbench/notifyrecordadd/saveNotifyRecord").param("queryUniqueCode", code).contentType(MediaType.APPLICATION_JSON).content(body));
        }
        JsonNode mine = myNotifications(user);
        assertEquals(2, mine.size());
        // On this path USER_NAME, the test's signed-in user, is kept as the sender name, unlike
        // the fixed system name of the queue path.
        assertEquals(USER_NAME, mine.get(0).path("senderName").asText());

        String read = mine.get(0).path("mesNotifyId").asText();
        as(user, put("/portal/notifyrecord/updateNotifyReceiverState").param("mesNotifyId", read));
        // Both IDs are passed but only the unread one is deleted, so the record read above
        // remains.
        call(delete("/workbench/notifyrecord/deleteUnReadeRecorde").param("ids", read, mine.get(1).path("mesNotifyId").asText()));
        mine = myNotifications(user);
        assertEquals(1, mine.size());
        assertEquals(read, mine.get(0).path("mesNotifyId").asText());
    }

    @Test
    public void dialogueCarriesMessagesThatTheReceiverReads() throws Exception {
        String ann = "ann-" + unique();
        String bob = "bob-" + unique();
        // findMessageDialogue gives the dialogue between the signed-in user and queryReceiverId.
        // The next assertion checks that asking from either side gives the same ID.
        String dialogue = as(ann, get("/portal/messagedialogue/findMessageDialogue").param("queryReceiverId", bob))
                .path("data").path("dialogueId").asText();
        assertEquals(dialogue, as(bob, get("/portal/messagedialogue/findMessageDialogue").param("queryReceiverId", ann))
                .path("data").path("dialogueId").asText());

        // Ann sends "hi" to Bob, which makes it the dialogue's last message and leaves it unread
        // for Bob.
        as(ann, post("/portal/messagedialogue/sendMessageRecord").param("dialogueId", dialogue).param("receiverId", bob).param("content", "hi"));
        assertEquals(1, as(bob, get("/portal/messagedialogue/findUnReadMessageNum")).path("data").asInt());
        JsonNode dialogues = as(bob, get("/portal/messagedialogue/findMessageDialogueList")).path("data");
        assertEquals("hi", dialogues.get(0).path("lastMessageContent").asText());
        assertEquals(1, dialogues.get(0).path("unReadNum").asInt());

        // Listing the dialogue's messages as the receiver marks them read, so Bob's unread count
        // drops to 0 without a separate read call.
        JsonNode messages = as(bob, get("/portal/messagedialogue/findMessageRecordList").param("queryDialogueId", dialogue)).path("data");
        assertEquals("hi", messages.get(0).path("content").asText());
        assertEquals(0, as(bob, get("/portal/messagedialogue/findUnReadMessageNum")).path("data").asInt());

        // Deleting hides the dialogue only for the user who deleted it: Bob's list is empty while
        // Ann's still holds it.
        as(bob, delete("/portal/messagedialogue/delMessageDialogue").param("dialogueIds", dialogue));
        assertEquals(0, as(bob, get("/portal/messagedialogue/findMessageDialogueList")).path("data").size());
        assertEquals(1, as(ann, get("/portal/messagedialogue/findMessageDialogueList")).path("data").size());
    }

    @Test
    public void workbenchMessageJoinsTheDialogueAndIsReadByTheReceiver() throws Exception {
        String ann = "ann-" + unique();
        String bob = "bob-" + unique();
        String dialogue = as(ann, get("/portal/messagedialogue/findMessageDialogue").param("queryReceiverId", bob))
                .path("data").path("dialogueId").asText();
        // A message saved through the workbench as Ann joins the existing dialogue and counts as
        // unread for Bob.
        as(ann, post("/workbench/messagerecord/saveOrUpdateMessageRecord").param("dialogueId", dialogue).param("receiverId", bob)
                .param("content", "from the office"));
        assertEquals(1, as(bob, get("/portal/messagedialogue/findUnReadMessageNum")).path("data").asInt());

        // The workbench listing also marks the message read for Bob, as the unread count of 0
        // after it shows.
        JsonNode messages = as(bob, get("/workbench/messagerecord/findMessageRecordList").param("queryDialogueId", dialogue)).path("data");
        assertEquals(1, messages.size());
        assertEquals(0, as(bob, get("/portal/messagedialogue/findUnReadMessageNum")).path("data").asInt());
        JsonNode stored = call(get("/workbench/messagerecord/findMessageRecord").param("id", messages.get(0).path("messageId").asText()))
                .path("data");
        assertEquals("from the office", stored.path("content").asText());
        // The sender name equals Ann's ID because the helper's name header is that ID in Base64.
        assertEquals(ann, stored.path("senderName").asText());
        assertEquals(1, stored.path("senderType").asInt());
    }

    @Test
    public void mobileListsTheUsersNotifications() throws Exception {
        String[] templates = modelWithTemplates("m-" + unique());
        String user = "u-" + unique();
        call(post("/workbench/notifyrecordadd/saveOrUpdateNotifyRecord").param("templateIds", templates[0])
                .param("userList[0].userId", user).param("paramList[0].key", "${name}").param("paramList[0].value", "Max"));
        // The mobile endpoint returns the same notification as the portal list, with its
        // placeholder filled in.
        JsonNode mine = as(user, get("/mobile/notifyrecord/findNotifyRecordListSelf").param("pageSize", "-1")).path("data");
        assertEquals(1, mine.size());
        assertEquals("Hello Max", mine.get(0).path("content").asText());
    }

    @Test
    public void mobileTextsAMessageToAPhone() throws Exception {
        // "137" plus the first 8 digits of nanoTime gives an 11-digit number that differs between
        // runs.
        String phone = "137" + String.valueOf(System.nanoTime()).substring(0, 8);
        // In these replies "2000" marks success and "5000" failure.
        assertEquals("2000", call(get("/mobile/sms/open/sendPhoneMessage").param("phone", phone).param("message", "see you")).path("code").asText());
        assertTrue(sms.getSent().stream().anyMatch(m -> m.mobile.equals(phone) && m.content.equals("see you")));
    }

    @Test
    public void phoneCodeIsTextedAfterTheCaptchaAndValidatedOnce() throws Exception {
        String phone = "138" + String.valueOf(System.nanoTime()).substring(0, 8);
        // The captcha endpoint's body is the code itself, read as plain text, so the raw mvc call
        // is used instead of call, which parses JSON.
        String captcha = mvc.perform(gateway(get("/portal/sms/open/generateCaptchaNum"))).andReturn().getResponse().getContentAsString();
        // Appending "x" makes the captcha wrong. Both attempts send a referer header.
        JsonNode wrongCaptcha = call(get("/portal/sms/open/generatePhoneCode").param("phone", phone).param("pcode", captcha + "x")
                .header("referer", "http://localhost/page"));
        assertEquals("5000", wrongCaptcha.path("code").asText());

        // A new captcha is fetched before the correct attempt.
        captcha = mvc.perform(gateway(get("/portal/sms/open/generateCaptchaNum"))).andReturn().getResponse().getContentAsString();
        assertEquals("2000", call(get("/portal/sms/open/generatePhoneCode").param("phone", phone).param("pcode", captcha)
                .header("referer", "http://localhost/page")).path("code").asText());
        SmsStandIn.Sms sent = sms.getSent().stream().filter(m -> m.mobile.equals(phone)).findFirst().get();
        // The recorded text's nationalCode field holds JSON whose "code" field is the phone code
        // to validate.
        String code = new ObjectMapper().readTree(sent.nationalCode).path("code").asText();

        // A wrong code fails, the right code passes once, and then the same code fails, so a
        // successful validation uses the code up.
        assertEquals("5000", call(get("/portal/sms/open/validPhoneCode").param("phone", phone).param("pvcode", "x" + code)).path("code").asText());
        assertEquals("2000", call(get("/portal/sms/open/validPhoneCode").param("phone", phone).param("pvcode", code)).path("code").asText());
        assertEquals("5000", call(get("/portal/sms/open/validPhoneCode").param("phone", phone).param("pvcode", code)).path("code").asText());
    }

    @Test
    public void workbenchListsModelsTemplatesAndRecordsWithTheirFilters() throws Exception {
        String code = "m-" + unique();
        String[] templates = modelWithTemplates(code);
        JsonNode models = call(get("/workbench/notifymodel/findNotifyModelList").param("queryUniqueCode", code));
        // The model code is unique, so filtering by it finds exactly one model.
        assertEquals(1, models.path("count").asInt());
        String model = models.path("data").get(0).path("notifyModelId").asText();
        JsonNode smsTemplates = call(get("/workbench/notifytemplate/findNotifyTemplateList").param("queryNotifyModelId", model)
                .param("queryNotifySenderCode", "sms"));
        // templates[1] is the SMS template, so filtering by sender "sms" finds it.
        assertEquals(templates[1], smsTemplates.path("data").get(0).path("templateId").asText());

        String user = "u-" + unique();
        // modelId is passed so the stored record takes the model's description, "greeting".
        call(post("/workbench/notifyrecordadd/saveOrUpdateNotifyRecord").param("templateIds", templates[0]).param("modelId", model)
                .param("userList[0].userId", user).param("paramList[0].key", "${name}").param("paramList[0].value", "Eve"));
        JsonNode records = call(get("/workbench/notifyrecord/findNotifyRecordList").param("queryReceiverId", user));
        assertEquals("greeting", records.path("data").get(0).path("modelDesc").asText());
        assertEquals(USER_NAME, records.path("data").get(0).path("senderName").asText());
    }

    @Test
    public void notifySendersAreKept() throws Exception {
        String code = "s-" + unique();
        // No ID is passed, so a new sender is saved, and its senderId is then found by its unique
        // code.
        String id = call(post("/workbench/notifysender/saveOrUpdateNotifySender").param("uniqueCode", code).param("senderName", "mail"))
                .path("data").path("senderId").asText();
        JsonNode list = call(get("/workbench/notifysender/findNotifySenderList").param("queryUniqueCode", code));
        assertEquals(id, list.path("data").get(0).path("senderId").asText());
    }

    @Test
    public void sendingForAnUnknownModelCodeFails() throws Exception {
        try {
            // mvc is called directly so the controller's exception reaches the test; MockMvc wraps
            // it in NestedServletException.
            mvc.perform(gateway(post("/workbench/notifySender/send").param("modelCode", "none-" + unique()).param("bizId", "1")));
            fail("an unknown model code was accepted");
        } catch (NestedServletException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }
}
