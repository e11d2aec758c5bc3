/*
 * Drives the class meal ordering and discussion endpoints. The meal test posts two batch orders
 * for one class on a randomly chosen past Wednesday and the day after, then reads the workbench
 * list and the per-day figures. The discussion tests open discussions by writing k_class_discuss
 * rows directly and add users. They then post and reply as different users through the portal and
 * check the new-reply count, the portal, mobile and workbench lists, and the plain message model
 * endpoints. Each test instance uses its own run suffix so its IDs do not collide with other rows.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.util.Random;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The meals a class user orders and their figures, and the new-reply messages of a class discussion.
 */
public class ClassFoodFeesAndDiscussionTest extends ClassTestSupport {

    @Autowired
    private JdbcTemplate jdbc;

    private final String run = UUID.randomUUID().toString().substring(0, 8);

    /**
     * A portal user orders breakfast one day and lunch the next (each a row of every fee type); a new order replaces
     * the old one. The workbench lists the week's orders (past ones of type 2) and counts them by day, meal and fee type.
     */
    @Test
    public void orderedMealsAreListedAndCountedByDay() throws Exception {
        // A Wednesday of the past, a different one each run: the figures count every class's orders of a day.
        LocalDate wednesday = LocalDate.of(2020, 1, 8).minusWeeks(new Random().nextInt(1500));
        String classID = "class-" + run;
        // The first order, meal type 3 on the Wednesday only. The next batch replaces it, so none
        // of its rows are expected below.
        ok(call(post("/portal/classFoodFee/addFoodFeeBatch").param("classID", classID).param("foodTypes", "3")
                .param("times", wednesday.toString())));
        // foodTypes and times pair by position: type 1 on the Wednesday and type 2 on the
        // Thursday.
        ok(call(post("/portal/classFoodFee/addFoodFeeBatch").param("classID", classID).param("foodTypes", "1,2")
                .param("times", wednesday + "," + wednesday.plusDays(1))));
        JsonNode fees = call(get("/workbench/classFoodFee").param("searchClassId", classID).param("searchTime", wednesday.toString()))
                .path("data");
        // Six rows: the two remaining meals, each with one row per fee type. The list starts with
        // a type 1 meal row of fee type 2 and ends with a type 2 meal row.
        assertEquals(6, fees.size());
        assertEquals(1, fees.get(0).path("foodType").asInt());
        assertEquals(2, fees.get(0).path("type").asInt());
        assertEquals(2, fees.get(5).path("foodType").asInt());

        JsonNode days = call(get("/workbench/classFoodFee/analyseFoodFee").param("searchBeginDate", wednesday.toString())
                .param("searchEndDate", wednesday.plusDays(1).toString())).path("data");
        // One entry per day of the range, Wednesday then Thursday. Keys join a meal prefix to a
        // fee type: the Wednesday meal counts under mor_1 and mor_3 and nothing under aft_ or
        // nig_, and the Thursday meal counts under aft_2 with no mor_ count.
        assertEquals(2, days.size());
        assertEquals(1, days.get(0).path("mor_1").asInt());
        assertEquals(1, days.get(0).path("mor_3").asInt());
        assertEquals(0, days.get(0).path("aft_1").asInt());
        assertEquals(0, days.get(0).path("nig_1").asInt());
        assertEquals(1, days.get(1).path("aft_2").asInt());
        assertEquals(0, days.get(1).path("mor_2").asInt());
    }

    /**
     * A reply to a post gives its author a new-reply message; listing the replies of the class marks it read.
     */
    @Test
    public void aReplyIsANewMessageToTheAuthorUntilTheRepliesAreRead() throws Exception {
        String classID = "class-" + run;
        // An audited, enabled discussion row for the class; the portal posts below attach to it
        // through classOrSubjectID.
        jdbc.update("INSERT INTO k_class_discuss (class_discuss_id, is_audit, discuss_type, is_enable, class_or_subject_id) VALUES (?, 1, 1, 1, ?)",
                "discuss-" + run, classID);
        String author = "author-" + run;
        String replier = "replier-" + run;
        for (String user : new String[] {author, replier}) {
            // Each user's name is the user ID itself, so the lists can be matched by either.
            jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, ?, 1)", user, user);
        }
        // A post without parentDiscussID is top level, and its classDiscussDetailID becomes the
        // parent of the reply.
        JsonNode post = callAs(author, post("/portal/classdiscuss").param("classOrSubjectID", classID).param("discussContent", "hello"));
        ok(post);
        String postID = post.path("data").path("classDiscussDetailID").asText();
        ok(callAs(replier, post("/portal/classdiscuss").param("classOrSubjectID", classID).param("discussContent", "hi")
                .param("parentDiscussID", postID)));
        // After the reply the author has one new message. Listing the replies as the author clears
        // it, so the second count is 0.
        assertEquals(1, callAs(author, get("/portal/classdiscuss/classDiscussMessageNum").param("classOrSubjectID", classID)).path("data")
                .asInt());
        ok(callAs(author, get("/portal/classdiscuss/listClassDiscussReply").param("searchClaOrSubjectID", classID)));
        assertEquals(0, callAs(author, get("/portal/classdiscuss/classDiscussMessageNum").param("classOrSubjectID", classID)).path("data")
                .asInt());
    }

    /** The portal, mobile and workbench lists give the posts of the class asked for, each with its replies, to any user. */
    @Test
    public void theDiscussionListsGiveTheClassesPostsWithTheirReplies() throws Exception {
        String classID = "listed-" + run;
        // Two discussion rows, for the listed class and another one, so that a post on the other
        // can show that every list filters by class.
        for (String id : new String[] {classID, "other-" + run}) {
            jdbc.update("INSERT INTO k_class_discuss (class_discuss_id, is_audit, discuss_type, is_enable, class_or_subject_id) VALUES (?, 1, 1, 1, ?)",
                    "discuss-" + id, id);
        }
        String author = "writer-" + run;
        String replier = "answerer-" + run;
        for (String user : new String[] {author, replier}) {
            jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, ?, 1)", user, user);
        }
        String postID = callAs(author, post("/portal/classdiscuss").param("classOrSubjectID", classID).param("discussContent", "hello"))
                .path("data").path("classDiscussDetailID").asText();
        ok(callAs(replier, post("/portal/classdiscuss").param("classOrSubjectID", classID).param("discussContent", "hi")
                .param("parentDiscussID", postID)));
        // A post on the other discussion, which none of the lists below may return.
        ok(callAs(author, post("/portal/classdiscuss").param("classOrSubjectID", "other-" + run).param("discussContent", "elsewhere")));

        // The lists are read as the replier, as the author and from the workbench; each must give
        // the single post of the class with the reply nested under replyList.
        JsonNode portal = callAs(replier, get("/portal/classdiscuss").param("searchClaOrSubjectID", classID)).path("data");
        assertEquals(1, portal.size());
        assertEquals(postID, portal.get(0).path("classDiscussDetailID").asText());
        assertEquals("hi", portal.get(0).path("replyList").get(0).path("discussContent").asText());
        JsonNode mobile = callAs(author, get("/mobile/classdiscuss").param("searchClaOrSubjectID", classID)).path("data");
        assertEquals(1, mobile.size());
        assertEquals(replier, mobile.get(0).path("replyList").get(0).path("userID").asText());
        // searchIsClass true selects class posts; the result must be one post carrying one reply.
        JsonNode workbench = call(get("/workbench/classDiscussDetail").param("searchClaOrSubjectID", classID).param("searchIsClass", "true"));
        assertEquals(1, workbench.path("data").size());
        assertEquals(1, workbench.path("data").get(0).path("replyList").size());
    }

    /**
     * Message model round trip: add with state 2, change to 1, read back, delete. The count query
     * then confirms the row is gone from k_class_discuss_message. The detail and receiver IDs are
     * built from the run suffix alone and match no other rows written by this test.
     */
    @Test
    public void discussionMessagesAreKeptChangedAndRemoved() throws Exception {
        JsonNode added = call(post("/model/classDiscussMessage").param("classDiscussDetailID", "detail-" + run)
                .param("receiverID", "receiver-" + run).param("messageState", "2"));
        ok(added);
        String messageID = added.path("data").path("messageID").asText();
        ok(call(put("/model/classDiscussMessage").param("messageID", messageID).param("messageState", "1")));
        JsonNode message = call(get("/model/classDiscussMessage/" + messageID)).path("data");
        assertEquals("receiver-" + run, message.path("receiverID").asText());
        assertEquals(1, message.path("messageState").asInt());
        ok(call(delete("/model/classDiscussMessage").param("ids", messageID)));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM k_class_discuss_message WHERE message_id = ?", Integer.class,
                messageID));
    }
}
