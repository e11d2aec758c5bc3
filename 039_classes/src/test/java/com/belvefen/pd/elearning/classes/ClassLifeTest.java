/*
 * Exercises class life endpoints keyed by a class ID that no class row in this test backs:
 * notices, suggestions with replies, album pictures and their approval, face assessment items,
 * fees and training plans. Each test adds rows through the workbench or portal, reads them back
 * through list and detail calls, changes one and deletes, checking counts along the way. Calls run
 * as the default ProgramTest user unless an authService.USERID header names another. Two services
 * are called directly: the notice service to read which notices the user has, and the suggestion
 * reply service to add a reply.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.classes.notice.service.ClassNoticeService;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestReply;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestReplyService;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Date;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Class life: notices, suggestions, album pictures, face assessment items, fees and training plans.
 */
public class ClassLifeTest extends ProgramTest {

    /**
     * A fresh UUID per test instance; JUnit 4 builds a new instance for each test method, so every
     * test works on its own class ID and its counts see only its own rows.
     */
    private final String classID = "class-" + UUID.randomUUID();

    @Autowired
    private ClassNoticeService classNoticeService;
    @Autowired
    private ClassSuggestReplyService classSuggestReplyService;

    @Test
    public void noticesAreSentListedAndMarkedReadByThePortal() throws Exception {
        // sendType 1 sends at once: the notice gets a send time, and the caller's name as sender.
        JsonNode now = call(post("/workbench/classNotice").param("classID", classID).param("sendType", "1").param("isTop", "0")
                .param("noticeComtent", "now")).path("data");
        assertEquals(USER_NAME, now.path("sendUser").asText());
        assertFalse(now.path("sendTime").isNull());
        // sendType 2 with a fixed future send time is only scheduled, so sendTime stays null.
        JsonNode later = call(post("/workbench/classNotice").param("classID", classID).param("sendType", "2").param("isTop", "1")
                .param("fixSendTime", "2099/01/01").param("noticeComtent", "later")).path("data");
        assertTrue(later.path("sendTime").isNull());
        String id = now.path("trainingClassNoticeID").asText();

        JsonNode list = call(get("/workbench/classNotice").param("searchClassID", classID));
        assertEquals(2, list.path("count").asInt());
        // The later notice is listed first although it was added second; it is the one with isTop
        // 1.
        assertEquals("later", list.path("data").get(0).path("noticeComtent").asText());
        call(get("/portal/classNotice").param("searchClassID", classID));
        call(get("/mobile/classNotice").param("searchClassID", classID));
        // After the portal and mobile list reads, the service's list for USER_ID contains the
        // immediately sent notice.
        assertTrue(classNoticeService.listClassNoticeUser(USER_ID).contains(id));

        call(put("/workbench/classNotice").param("trainingClassNoticeID", id).param("noticeComtent", "changed"));
        // The changed content is read back through the portal detail call.
        assertEquals("changed", call(get("/portal/classNotice/" + id)).path("data").path("noticeComtent").asText());
        call(delete("/workbench/classNotice").param("ids", id));
        // Deleting one of the two notices leaves a count of 1.
        assertEquals(1, call(get("/workbench/classNotice").param("searchClassID", classID)).path("count").asInt());
    }

    @Test
    public void suggestionsAreListedWithTheirAuthorsAndReplies() throws Exception {
        // The author gets an organization and a user account through the workbench, so the
        // suggestion list can report the author's name and organization name.
        String org = call(post("/workbench/organization").param("organizationName", "org " + classID).param("parentId", "-1"))
                .path("data").path("organizationId").asText();
        String userId = call(post("/workbench/user").param("userName", "u" + classID.hashCode()).param("name", "Author"))
                .path("data").path("user").path("userId").asText();
        call(post("/workbench/orguser").param("organizationId", org).param("userId", userId));
        // The header makes the portal call run as the new user, who becomes the suggestion's
        // author.
        String id = call(post("/portal/classSuggest").header("authService.USERID", userId).param("classID", classID)
                .param("suggestContent", "more breaks")).path("data").path("classSuggestID").asText();
        ClassSuggestReply reply = new ClassSuggestReply();
        reply.setClassSuggestID(id);
        reply.setUserID(userId);
        reply.setReplyContent("agreed");
        // The reply time is one second ahead, and the combined list below shows the reply after
        // the suggestion.
        reply.setRelpyTime(new Date(System.currentTimeMillis() + 1000));
        classSuggestReplyService.addClassSuggestReply(reply);

        JsonNode suggestion = call(get("/workbench/classSuggest").param("searchClassID", classID)).path("data").get(0);
        assertEquals("Author", suggestion.path("user").path("name").asText());
        assertEquals("org " + classID, suggestion.path("user").path("organizationName").asText());
        assertEquals("agreed", call(get("/workbench/classSuggest/" + id)).path("data").path("classSuggestReplies").get(0).path("replyContent").asText());

        // The suggestion and its reply come back as rows of one list, each with content and user:
        // the suggestion first, then the reply with its author's name.
        JsonNode rows = call(get("/portal/classSuggest/suggestUninReply").header("authService.USERID", userId).param("searchClassID", classID)).path("data");
        assertEquals(2, rows.size());
        assertEquals("more breaks", rows.get(0).path("content").asText());
        assertEquals("agreed", rows.get(1).path("content").asText());
        assertEquals("Author", rows.get(1).path("user").path("name").asText());

        call(put("/workbench/classSuggest").param("classSuggestID", id).param("suggestContent", "longer breaks"));
        assertEquals("longer breaks", call(get("/workbench/classSuggest/" + id)).path("data").path("suggestContent").asText());
        // Removal goes through the portal and the count through the workbench; no suggestion of
        // the class remains.
        call(delete("/portal/classSuggest").param("ids", id));
        assertEquals(0, call(get("/workbench/classSuggest").param("searchClassID", classID)).path("count").asInt());
    }

    @Test
    public void albumPicturesOfThePortalAwaitApproval() throws Exception {
        // Added on the workbench; the two portal pictures below are the ones awaiting approval,
        // the second posted as another user through the header.
        String passed = call(post("/workbench/classAlbumPicture").param("trainingClassAlbumID", classID).param("pictureName", "a"))
                .path("data").path("albumPictureID").asText();
        JsonNode mine = call(post("/portal/classAlbumPicture").param("trainingClassAlbumID", classID).param("pictureName", "b")).path("data");
        assertEquals(1, mine.path("approvalState").asInt());
        String other = call(post("/portal/classAlbumPicture").header("authService.USERID", "someone").param("trainingClassAlbumID", classID)
                .param("pictureName", "c")).path("data").path("albumPictureID").asText();

        JsonNode list = call(get("/portal/classAlbumPicture").param("searchAlbumID", classID));
        // Before approval the portal list counts two of the three pictures, and its first row
        // carries delState true.
        assertEquals(2, list.path("count").asInt());
        assertTrue(list.path("data").get(0).path("delState").asBoolean());
        // Deleting another user's picture through the portal is refused with code "5000".
        assertEquals("5000", call(delete("/portal/classAlbumPicture").param("id", other)).path("code").asText());

        call(put("/workbench/classAlbumPicture/updatePictStatePass").param("albumID", classID));
        // After the album's pictures are passed, the mobile list counts all three.
        assertEquals(3, call(get("/mobile/classAlbumPicture").param("searchAlbumID", classID)).path("count").asInt());
        call(put("/workbench/classAlbumPicture/updatePictStateCover").param("id", passed).param("albumID", classID));
        // Setting a second cover replaces the first, so the cover query returns only the last one
        // set.
        call(put("/workbench/classAlbumPicture/updatePictStateCover").param("id", other).param("albumID", classID));
        JsonNode covers = call(get("/workbench/classAlbumPicture").param("searchAlbumID", classID).param("searchIsCover", "1")).path("data");
        assertEquals(1, covers.size());
        assertEquals(other, covers.get(0).path("albumPictureID").asText());

        call(put("/workbench/classAlbumPicture/updatePictStateNoPass").param("ids", other));
        // Rejecting sets approvalState 3.
        assertEquals(3, call(get("/workbench/classAlbumPicture/" + other)).path("data").path("approvalState").asInt());
        // ids takes several values in one call; deleting all three leaves the album empty.
        call(delete("/workbench/classAlbumPicture").param("ids", passed, other, mine.path("albumPictureID").asText()));
        assertEquals(0, call(get("/workbench/classAlbumPicture").param("searchAlbumID", classID)).path("count").asInt());
    }

    @Test
    public void faceAssessmentItemsNeedANameAndAScore() throws Exception {
        String id = call(post("/workbench/classassesface/classAssesFaceItem").param("classAssesID", classID).param("assesItemName", "punctual")
                .param("assesItemScore", "10")).path("data").path("assesItemID").asText();
        // An item without a score is not stored, so the list still counts one.
        call(post("/workbench/classassesface/classAssesFaceItem").param("classAssesID", classID).param("assesItemName", "no score"));
        assertEquals(1, call(get("/workbench/classassesface/classAssesFaceItem").param("searchClassAssesID", classID)).path("count").asInt());

        call(put("/workbench/classassesface/classAssesFaceItem").param("assesItemID", id).param("assesItemName", "on time").param("assesItemScore", "5"));
        JsonNode item = call(get("/workbench/classassesface/classAssesFaceItem/" + id)).path("data");
        assertEquals("on time", item.path("assesItemName").asText());
        // The update keeps the item enabled.
        assertEquals(1, item.path("isEnable").asInt());
        call(delete("/workbench/classassesface/classAssesFaceItem").param("ids", id));
        assertEquals(0, call(get("/workbench/classassesface/classAssesFaceItem").param("searchClassAssesID", classID)).path("count").asInt());
    }

    @Test
    public void classFeesAreReplacedAsAWhole() throws Exception {
        // Fees are sent as a whole list for the class; the second put, with room and books,
        // replaces the single food fee.
        call(put("/workbench/classFee").param("classID", classID).param("classFeeList[0].classID", classID)
                .param("classFeeList[0].feeType", "food").param("classFeeList[0].feeNum", "10"));
        call(put("/workbench/classFee").param("classID", classID)
                .param("classFeeList[0].classID", classID).param("classFeeList[0].feeType", "room").param("classFeeList[0].feeNum", "20")
                .param("classFeeList[1].classID", classID).param("classFeeList[1].feeType", "books").param("classFeeList[1].feeNum", "5"));
        JsonNode fees = call(get("/workbench/classFee").param("searchClassID", classID)).path("data");
        assertEquals(2, fees.size());
        // books is listed first and room second; the room fee's detail has feeLimit 1.
        assertEquals("books", fees.get(0).path("feeType").asText());
        String id = fees.get(1).path("trainingClassFeeID").asText();
        assertEquals(1, call(get("/workbench/classFee/" + id)).path("data").path("feeLimit").asInt());
        call(delete("/workbench/classFee").param("ids", id));
        // Deleting the room fee leaves one fee.
        assertEquals(1, call(get("/workbench/classFee").param("searchClassID", classID)).path("count").asInt());
    }

    @Test
    public void trainingPlansAreAddedAsUnsubmittedAndKeepTheirStateWhenRenamed() throws Exception {
        JsonNode plan = call(post("/workbench/classTrainingPlan").param("trainingPlanCode", classID).param("trainingPlanName", "plan " + classID)
                .param("planStartDate", "2026/03/01")).path("data");
        // A new plan comes back with state 0.
        assertEquals(0, plan.path("state").asInt());
        String id = plan.path("trainingPlanID").asText();
        call(put("/workbench/classTrainingPlan").param("trainingPlanID", id).param("state", "1"));
        // The rename sends no state, yet the plan keeps state 1, which the list filtered by state
        // 1 confirms.
        call(put("/workbench/classTrainingPlan").param("trainingPlanID", id).param("trainingPlanName", "renamed " + classID));
        JsonNode list = call(get("/workbench/classTrainingPlan").param("searchTrainingPlanCode", classID).param("searchState", "1")).path("data");
        assertEquals(id, list.get(0).path("trainingPlanID").asText());
        // The plan stays enabled on its detail.
        assertEquals(1, call(get("/workbench/classTrainingPlan/" + id)).path("data").path("isEnable").asInt());
        call(delete("/workbench/classTrainingPlan").param("ids", id));
        // After deletion no plan remains under the class-based plan code.
        assertEquals(0, call(get("/workbench/classTrainingPlan").param("searchTrainingPlanCode", classID)).path("count").asInt());
    }
}
