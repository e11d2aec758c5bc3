/*
 * Drives the discussion pages through call, which answers each page's JSON, and seeds or reads
 * rows directly through jdbc where no page writes them. Most tests open a discussion of one member
 * with discussionOfOneMember and use the array it answers: index 1 is the discussion ID and index
 * 2 is the participant's discussion_user ID, which the stage, commendation and summary pages key
 * on. Names and seeded IDs end with run, and the assertions compare against those same strings. A
 * page answering code 0 is what these tests read as success.
 */
package com.belvefen.pd.dj.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.springframework.http.MediaType;

/** The discussion pages no other test reaches: its meetings, the organisation stage, correction methods, commendations and summaries. */
public class DiscussionPagesTest extends PartyTest {

    /** Opens a discussion of one member of a new branch and answers its ID and the participant's. */
    private String[] discussionOfOneMember(String name) throws Exception {
        String branch = addOrg("-1", name + "支部", "党支部");
        String member = addMember(branch, name);
        // The discussion is opened through the notice page with no masses and exactly one user,
        // the new member. The page's answer gives the new discussion's ID under data.discussionId.
        String discussionId = call(post("/module/orgdiscussion/orgDiscussionNotice").contentType(MediaType.APPLICATION_JSON)
                .content("{\"orgId\":\"" + branch + "\",\"discussionYear\":2026,\"discussionName\":\"" + name + "\",\"discussionState\":0,"
                        + "\"mass\":[],\"user\":[{\"userId\":\"" + member + "\",\"userName\":\"" + name + run + "\"}]}"))
                .path("data").path("discussionId").asText();
        // queryForObject needs exactly one row, so this holds only while the page writes one
        // discussion_user row for the one listed user; zero or two rows make it throw.
        String participant = jdbc.queryForObject("SELECT discussion_user_id FROM discussion_user WHERE discussion_id = ?",
                String.class, discussionId);
        // Callers index this array: 0 is the branch, 1 the discussion ID, 2 the participant's
        // discussion_user ID.
        return new String[] {branch, discussionId, participant};
    }

    /** A discussion saved with its participant gives him back in its results, with his verdict and punishment. */
    @Test
    public void aSavedDiscussionsResultsListItsParticipants() throws Exception {
        String branch = addOrg("-1", "评议结果支部", "党支部");
        String member = addMember(branch, "结果");
        // Here the discussion is written through saveOrUpdate instead of the notice page, with the
        // same body shape.
        String discussionId = call(post("/module/orgdiscussion/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("{\"orgId\":\"" + branch + "\",\"discussionYear\":2026,\"discussionName\":\"结果" + run + "\",\"discussionState\":0,"
                        + "\"mass\":[],\"user\":[{\"userId\":\"" + member + "\",\"userName\":\"结果" + run + "\"}]}"))
                .path("data").path("discussionId").asText();
        String participant = jdbc.queryForObject("SELECT discussion_user_id FROM discussion_user WHERE discussion_id = ?", String.class, discussionId);
        // The organisation verdict and the punishment are inserted directly against the
        // participant's ID, so getResult must join both onto him.
        jdbc.update("INSERT INTO discussion_organization_stage (organization_stage_id, discussion_result_code, discussion_user_id) VALUES (?, '1', ?)",
                "R" + run, participant);
        jdbc.update("INSERT INTO discussion_self_punishment (self_punishment_id, punishment_result, discussion_user_id) VALUES (?, '警告', ?)",
                "P" + run, participant);
        JsonNode result = call(get("/module/orgdiscussion/getResult").param("discussionId", discussionId)).path("data");
        assertEquals("结果" + run, result.path("discussionName").asText());
        JsonNode user = result.path("user").get(0);
        // The whole result is the failure message, so a missing user shows what getResult did
        // answer.
        assertEquals(result.toString(), member, user.path("userId").asText());
        // '1' is the discussion_result_code inserted above, read back through the user's nested
        // result object.
        assertEquals("1", user.path("result").path("discussionResultCode").asText());
        assertEquals("警告", user.path("punishment").path("punishmentResult").asText());
    }

    /**
     * A meeting saved through the meeting page is linked to the string "M" plus run, which is
     * never created as a discussion, and the link still answers code 0. The link list then carries
     * the meeting's name and place.
     */
    @Test
    public void meetingsAreLinkedToADiscussionAndUnlinked() throws Exception {
        String branch = addOrg("-1", "评议会议支部", "党支部");
        String meetingId = call(put("/module/orgmeeting/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("{\"meetingType\":3,\"orgId\":\"" + branch + "\",\"meetingName\":\"评议大会" + run + "\",\"meetingPlace\":\"礼堂\","
                        + "\"meetingStartTime\":\"2026-11-01 09:00:00\",\"meetingEndTime\":\"2026-11-01 11:00:00\"}"))
                .path("data").path("orgMeetingId").asText();
        String discussion = "M" + run;
        assertEquals(0, call(post("/module/discussionmeeting/add").param("orgMeetingId", meetingId).param("discussionId", discussion))
                .path("code").asInt());
        JsonNode list = call(get("/module/discussionmeeting/list").param("discussionId", discussion).param("pageSize", "10")
                .param("currentPage", "1"));
        // The list is asked for page 1 of size 10, and pageInfo.count must be 1 for the single
        // link.
        assertEquals(list.toString(), 1, list.path("pageInfo").path("count").asInt());
        assertEquals("评议大会" + run, list.path("data").get(0).path("meetingName").asText());
        assertEquals("礼堂", list.path("data").get(0).path("meetingPlace").asText());
        // Deleting takes the link's discussionMeetingId from the list, not orgMeetingId;
        // afterwards the same list has no data entries.
        call(delete("/module/discussionmeeting/delete").param("ids", list.path("data").get(0).path("discussionMeetingId").asText()));
        assertEquals(0, call(get("/module/discussionmeeting/list").param("discussionId", discussion).param("pageSize", "10")
                .param("currentPage", "1")).path("data").size());
    }

    /**
     * Saves the masses' stage for one participant with a single detail line: result code "2",
     * described 合格, with the count num.
     */
    private void massStage(String participant, int num) throws Exception {
        call(post("/module/discussionmassstage/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("{\"discussionUserId\":\"" + participant + "\",\"discussionResultDesc\":\"合格\","
                        + "\"detail\":[{\"discussionResultCode\":\"2\",\"discussionResultDesc\":\"合格\",\"num\":" + num + "}]}"));
    }

    /** Each participant is listed with his own verdict and the counts of his discussion's masses' and mutual evaluations. */
    @Test
    public void theOrganisationStageShowsEachParticipantWithTheCounts() throws Exception {
        // A second discussion's participant gets a mass count of 3, so reading 5 rather than 3
        // below shows that the list takes the counts of its own discussion's participant only.
        massStage(discussionOfOneMember("他评")[2], 3);
        String[] discussion = discussionOfOneMember("组评");
        // The self stage's verdict "1" is what the list later returns as
        // ziZhudiscussionResultCode.
        call(post("/module/discussionselfstage/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"discussionUserId\":\"" + discussion[2] + "\",\"discussionResultCode\":\"1\",\"discussionResultDesc\":\"优秀\"}]"));
        massStage(discussion[2], 5);
        // the first commit's saving of the organisation stage only answers
        assertEquals(0, call(post("/module/discussionorganizationstage/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"discussionUserId\":\"" + discussion[2] + "\",\"discussionResultCode\":\"1\"}]")).path("code").asInt());

        // Listing by discussion[1] must give one row, the 组评 participant, and not the 他评
        // participant of the other discussion.
        JsonNode list = call(get("/module/discussionorganizationstage/list").param("discussionId", discussion[1]));
        assertEquals(list.toString(), 1, list.path("data").size());
        JsonNode participant = list.path("data").get(0);
        assertEquals("组评" + run, participant.path("userName").asText());
        assertEquals("1", participant.path("ziZhudiscussionResultCode").asText());
        // massDetail carries the detail saved by massStage for this participant: code "2" and num
        // 5.
        assertEquals("2", participant.path("massDetail").get(0).path("discussionResultCode").asText());
        assertEquals(5, participant.path("massDetail").get(0).path("num").asInt());
        // No mutual evaluation was saved, yet eachDetail still has a first entry. isNull passes
        // only for an explicit JSON null code, because an absent field reads as a missing node,
        // which is not null.
        assertTrue(participant.path("eachDetail").get(0).path("discussionResultCode").isNull());
    }

    /**
     * With no stored method, the page answers a new one that carries the asked discussion ID and a
     * group ID of 36 characters. Once a row is stored for that discussion, the lookup answers that
     * row.
     */
    @Test
    public void aDiscussionsCorrectionMethodIsFoundOrGetsANewAttachmentGroup() throws Exception {
        String discussion = "C" + run;
        JsonNode none = call(get("/module/orgcorrectionmethod/getOrgCorrectionMethodByDiscussionId").param("discussionId", discussion));
        assertEquals(discussion, none.path("data").path("discussionId").asText());
        // Only the group ID's length is checked here, not its value.
        assertEquals(36, none.path("data").path("groupId").asText().length());
        // saving answers the method sent, as the first commit has it; the stored one is found
        assertEquals("整改", call(post("/module/orgcorrectionmethod/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("{\"discussionId\":\"" + discussion + "\",\"method\":\"整改\"}")).path("data").path("method").asText());
        // The method is inserted directly, with the discussion ID reused as its primary key and
        // the group g plus run, so the found group can be told apart from a generated one.
        jdbc.update("INSERT INTO org_correction_method (org_correction_method_id, method, group_id, discussion_id) VALUES (?, ?, ?, ?)",
                discussion, "加强学习", "g" + run, discussion);
        JsonNode found = call(get("/module/orgcorrectionmethod/getOrgCorrectionMethodByDiscussionId").param("discussionId", discussion));
        assertEquals("加强学习", found.path("data").path("method").asText());
        assertEquals("g" + run, found.path("data").path("groupId").asText());
    }

    /** The first commit's commendation and summary pages answer what they are sent; their lists give the participants' rows. */
    @Test
    public void commendationsAndSummariesAnswerTheirRequest() throws Exception {
        // Only a discussionId parameter is sent, with no body, and the answer's data must echo it.
        JsonNode commend = call(post("/module/discussionselfcommend/saveOrUpdate").param("discussionId", "S" + run));
        assertEquals(commend.toString(), "S" + run, commend.path("data").path("discussionId").asText());
        // The summary page takes a JSON array and answers an array whose first element keeps the
        // sent method.
        JsonNode summary = call(post("/module/discussionselfsummary/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"method\":\"改进\",\"discussionUserId\":\"S" + run + "\"}]"));
        assertEquals(summary.toString(), "改进", summary.path("data").get(0).path("method").asText());
        String[] discussion = discussionOfOneMember("表彰");
        // Commendation, punishment and summary rows are inserted directly for the participant,
        // with IDs C, Q and M plus run; the two lists must join them to him.
        jdbc.update("INSERT INTO discussion_self_commend (self_commend_id, commend_reason, discussion_user_id) VALUES (?, '先进', ?)", "C" + run, discussion[2]);
        jdbc.update("INSERT INTO discussion_self_punishment (self_punishment_id, punishment_result, discussion_user_id) VALUES (?, '警告', ?)", "Q" + run, discussion[2]);
        jdbc.update("INSERT INTO discussion_self_summary (self_summary_id, method, discussion_user_id) VALUES (?, '改进', ?)", "M" + run, discussion[2]);
        // The commendation list answers one object holding two arrays, commend and punishment. The
        // commend entries carry the member's name.
        JsonNode listed = call(get("/module/discussionselfcommend/list").param("discussionId", discussion[1])).path("data");
        assertEquals(listed.toString(), "先进", listed.path("commend").get(0).path("commendReason").asText());
        assertEquals("表彰" + run, listed.path("commend").get(0).path("userName").asText());
        assertEquals("警告", listed.path("punishment").get(0).path("punishmentResult").asText());
        // Exactly one summary row is expected for the discussion, named after the member through
        // his participant row.
        JsonNode summaries = call(get("/module/discussionselfsummary/list").param("discussionId", discussion[1]));
        assertEquals(summaries.toString(), 1, summaries.path("data").size());
        assertEquals("表彰" + run, summaries.path("data").get(0).path("userName").asText());
    }
}
