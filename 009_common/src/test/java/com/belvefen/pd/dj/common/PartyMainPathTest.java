/*
 * Drives the party administration through its HTTP endpoints with call(...), then checks each
 * outcome twice: once in the JSON reply and once in the tables through jdbc. Each test builds its
 * own organisations and members with PartyTest's addOrg and addMember, so names carry the run
 * suffix and ids come from the replies. Later steps feed those ids, or row ids read back by SQL,
 * into the next request, so the steps within a test must keep their order. The collection batch
 * test runs the end task bean directly, so it does not wait for any schedule.
 */
package com.belvefen.pd.dj.common;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.dj.common.module.infocollection.batch.service.impl.InfoCollectionBatchTask;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

/**
 * The party administration's main path: an organisation tree below the root '-1', members added and
 * moved, a committee, a month's party fees, an information collection batch, an organisation meeting
 * with its issues, the nightly end of collection batches and the signed-in member's information.
 */
public class PartyMainPathTest extends PartyTest {

    /**
     * Injected so that the batch-end step can be run on demand inside the test.
     */
    @Autowired
    private InfoCollectionBatchTask infoCollectionBatchTask;

    @Test
    public void organisationTreeIsBuiltAndMembersMove() throws Exception {
        // Parent "-1" is the root, so this organisation sits directly below it; the returned id
        // becomes the parent of both branches.
        String committee = addOrg("-1", "党委", "党委");
        String branch1 = addOrg(committee, "一支部", "党支部");
        String branch2 = addOrg(committee, "二支部", "党支部");
        // data_path lists the root and then each ancestor down to the organisation itself, each
        // followed by a slash; with committee C and branch B the expected value is "-1/C/B/".
        assertEquals("-1/" + committee + "/" + branch1 + "/",
                jdbc.queryForObject("SELECT data_path FROM k_organization WHERE org_id = ?", String.class, branch1));
        JsonNode tree = call(get("/module/organization/organizationList").param("parentId", committee)
                .param("pageSize", "10").param("currentPage", "1"));
        // Both branches fit on page one because the page size is 10, so the size of data is the
        // full child count of the committee.
        assertEquals(2, tree.path("data").size());

        String member = addMember(branch1, "张三");
        JsonNode list = call(get("/module/user/listOrganizationUser").param("orgId", branch1)
                .param("pageSize", "10").param("currentPage", "1"));
        // addMember appends run to the name, so the listed name is the given name plus that
        // suffix.
        assertEquals("张三" + run, list.path("data").get(0).path("userName").asText());

        // The move is keyed by the membership row id from k_organization_user, not by the user id;
        // orgUserId reads it back by user id.
        JsonNode moved = call(post("/module/user/move").param("orgUserId", orgUserId(member)).param("orgId", branch2));
        assertEquals(0, moved.path("code").asInt());
        assertEquals(branch2, jdbc.queryForObject("SELECT org_id FROM k_organization_user WHERE user_id = ?",
                String.class, member));

        // a member moves only between organisations of the same category
        JsonNode refused = call(post("/module/user/move").param("orgUserId", orgUserId(member)).param("orgId", committee));
        // The committee has category 党委 while the branches are 党支部, so this move must fail with
        // the reply's message.
        assertEquals("不可移动达到目标的党组织", refused.path("message").asText());
        // A refused move must leave the membership row where the previous move put it.
        assertEquals(branch2, jdbc.queryForObject("SELECT org_id FROM k_organization_user WHERE user_id = ?",
                String.class, member));
    }

    @Test
    public void aNewCurrentCommitteeEndsThePreviousOne() throws Exception {
        String branch = addOrg("-1", "支部", "党支部");
        // Both committees are posted as current for the same branch, so the second post has to
        // demote the first.
        call(post("/module/partyorgcommittee").param("orgId", branch).param("currentSeq", "1")
                .param("currentTerm", "3年").param("isCurrent", "1"));
        call(post("/module/partyorgcommittee").param("orgId", branch).param("currentSeq", "2")
                .param("currentTerm", "3年").param("isCurrent", "1"));
        JsonNode list = call(get("/module/partyorgcommittee/listPartyOrgCommittee").param("orgId", branch)
                .param("pageSize", "10").param("currentPage", "1"));
        // Both committees stay listed; only the current flag changes.
        assertEquals(2, list.path("pageInfo").path("count").asInt());
        assertEquals(Integer.valueOf(1), jdbc.queryForObject(
                "SELECT COUNT(*) FROM party_org_committee WHERE org_id = ? AND is_current = 1", Integer.class, branch));
        // The one remaining current committee is the later one, with sequence 2.
        assertEquals("2", jdbc.queryForObject(
                "SELECT current_seq FROM party_org_committee WHERE org_id = ? AND is_current = 1", String.class, branch));
    }

    @Test
    public void aMonthsPartyFeesAreSetPaidAndConfirmed() throws Exception {
        String branch = addOrg("-1", "缴费支部", "党支部");
        String member = addMember(branch, "李四");
        // initData must create the month's fee rows; the next query expects one for this branch
        // and the current month, where getMonthValue gives 1 to 12.
        assertEquals(0, call(get("/module/yearorgpartyfee/initData")).path("code").asInt());
        String monthOrgFeeId = jdbc.queryForObject("SELECT month_org_party_fee_id FROM month_org_party_fee"
                + " WHERE org_id = ? AND fee_month = ?", String.class, branch, LocalDate.now().getMonthValue());
        JsonNode members = call(get("/module/monthuserpartyfee/listMonthUserPartyFeeByMonth")
                .param("monthOrgPartyFeeId", monthOrgFeeId));
        // The branch has only this one member, so the first entry of the list is that member.
        assertEquals(member, members.path("data").get(0).path("userId").asText());
        String monthUserFeeId = members.path("data").get(0).path("monthUserPartyFeeId").asText();

        // The body is a JSON array of member fee rows, here one row with payFee and actualFee both
        // 25.0.
        JsonNode paid = call(post("/module/monthuserpartyfee/updateMonthUserPartyFee").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"monthUserPartyFeeId\":\"" + monthUserFeeId + "\",\"isPoorUser\":0,\"payStandard\":\"5000\","
                        + "\"payFee\":25.0,\"actualFee\":25.0}]"));
        assertEquals(0, paid.path("code").asInt());
        // The month is handled before it is confirmed, and both replies must carry code 0.
        assertEquals(0, call(get("/module/monthorgpartyfee/handle").param("monthOrgPartyFeeId", monthOrgFeeId)).path("code").asInt());
        assertEquals(0, call(get("/module/monthorgpartyfee/confirm").param("monthOrgPartyFeeId", monthOrgFeeId)).path("code").asInt());
        Map<String, Object> month = jdbc.queryForMap("SELECT handle_state, confirm_state, count_pay_fee, count_actual_fee"
                + " FROM month_org_party_fee WHERE month_org_party_fee_id = ?", monthOrgFeeId);
        assertEquals(1, ((Number) month.get("handle_state")).intValue());
        assertEquals(1, ((Number) month.get("confirm_state")).intValue());
        // count_actual_fee sums the members' actual fees; with the single 25.0 payment it is 25.0,
        // compared within 0.001.
        assertEquals(25.0, ((Number) month.get("count_actual_fee")).doubleValue(), 0.001);
    }

    @Test
    public void aCollectionBatchIsOpenedFilledAndClosedAtNight() throws Exception {
        String committee = addOrg("-1", "采集党委", "党委");
        String branch = addOrg(committee, "采集支部", "党支部");
        String filled = addMember(branch, "王五");
        String silent = addMember(branch, "赵六");
        // The batch runs from ten days ago to yesterday, so its period is already over when the
        // end task runs below. It is opened on the committee, which makes the branch's members
        // part of it.
        JsonNode added = call(post("/module/infocollectionbatch").param("orgId", committee).param("batchName", "采集" + run)
                .param("startDate", LocalDate.now().minusDays(10).toString())
                .param("endDate", LocalDate.now().minusDays(1).toString()));
        assertEquals(0, added.path("code").asInt());
        String batchId = jdbc.queryForObject("SELECT batch_id FROM info_collection_batch WHERE batch_name = ?",
                String.class, "采集" + run);

        // Confirming also writes the submitted phone onto the member's k_user row, as the next
        // assertion checks.
        JsonNode confirmed = call(post("/module/userinfocollection/updateAndconfirmState").param("userId", filled)
                .param("batchId", batchId).param("phone", "13900000000"));
        assertEquals(0, confirmed.path("code").asInt());
        assertEquals("13900000000", jdbc.queryForObject("SELECT phone FROM k_user WHERE user_id = ?", String.class, filled));
        // Captured before the end task so that the later assertion can show the task leaves an
        // existing confirmation unchanged.
        int filledState = jdbc.queryForObject("SELECT confirm_state FROM user_info_collection WHERE user_id = ? AND batch_id = ?",
                Integer.class, filled, batchId);

        infoCollectionBatchTask.infoCollectionBatchEnd();

        // the batch's period is over: everyone without a collection gets an unconfirmed one
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM user_info_collection"
                + " WHERE user_id = ? AND batch_id = ?", Integer.class, silent, batchId));
        assertEquals(Integer.valueOf(filledState), jdbc.queryForObject("SELECT confirm_state FROM user_info_collection"
                + " WHERE user_id = ? AND batch_id = ?", Integer.class, filled, batchId));
        // The committee and its single branch give two organisation collection rows for the batch.
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM org_info_collection WHERE batch_id = ?",
                Integer.class, batchId));
        assertEquals("0", jdbc.queryForObject("SELECT user_force_confirm FROM info_collection_batch WHERE batch_id = ?",
                String.class, batchId));
    }

    @Test
    public void anOrganisationMeetingIsHeldWithItsIssues() throws Exception {
        String branch = addOrg("-1", "会议支部", "党支部");
        String member = addMember(branch, "钱七");
        // meetingType 2 with one attendee group and one issue, both naming the same member;
        // saveOrUpdate takes JSON through PUT.
        JsonNode saved = call(put("/module/orgmeeting/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("{\"meetingType\":2,\"orgId\":\"" + branch + "\",\"meetingName\":\"支委会" + run + "\","
                        + "\"meetingPlace\":\"活动室\",\"meetingStartTime\":\"2026-12-01 09:00:00\",\"meetingEndTime\":\"2026-12-01 11:00:00\","
                        + "\"userGroup\":[{\"groupName\":\"应参加人员\",\"groupCode\":\"yingcanjiarenyuan\",\"isNotice\":1,"
                        + "\"meetingUser\":[{\"userId\":\"" + member + "\",\"userName\":\"钱七\"}]}],"
                        + "\"issue\":[{\"issueName\":\"学习党章\",\"issueType\":1,\"issueUser\":[{\"userId\":\"" + member + "\",\"name\":\"钱七\"}]}]}"));
        // The reply is the assertion message, so a failure shows what the server answered.
        assertEquals(saved.toString(), 0, saved.path("code").asInt());
        String meetingId = saved.path("data").path("orgMeetingId").asText();

        JsonNode meeting = call(get("/module/orgmeeting/get").param("orgMeetingId", meetingId));
        assertEquals(meeting.toString(), 0, meeting.path("code").asInt());
        assertEquals("学习党章", meeting.path("data").path("issue").get(0).path("issueName").asText());
        assertEquals(member, meeting.path("data").path("issue").get(0).path("issueUser").get(0).path("userId").asText());
        assertEquals(member, meeting.path("data").path("userGroup").get(0).path("meetingUser").get(0).path("userId").asText());
        // The plain meetingPlace string comes back as the addr of the first entry in
        // meetingPlaceList.
        assertEquals("活动室", meeting.path("data").path("meetingPlaceList").get(0).path("addr").asText());
    }

    @Test
    public void theMeetingNoticeIsMailedToTheAttendees() throws Exception {
        String branch = addOrg("-1", "通知支部", "党支部");
        String member = addMember(branch, "冯二");
        // The address carries run, so the mail filter below only matches mail sent in this test.
        String email = "member" + run + "@example.org";
        // addMember sets no email, so the address is written straight into k_user before the
        // notice is sent.
        jdbc.update("UPDATE k_user SET email = ? WHERE user_id = ?", email, member);
        JsonNode saved = call(put("/module/orgmeeting/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("{\"meetingType\":2,\"orgId\":\"" + branch + "\",\"meetingName\":\"通知会\",\"meetingPlace\":\"活动室\","
                        + "\"meetingStartTime\":\"2026-12-01 09:00:00\",\"meetingEndTime\":\"2026-12-01 11:00:00\","
                        + "\"userGroup\":[{\"groupName\":\"应参加人员\",\"groupCode\":\"yingcanjiarenyuan\",\"isNotice\":1,"
                        + "\"meetingUser\":[{\"userId\":\"" + member + "\",\"userName\":\"冯二\",\"isNotice\":1}]}]}"));
        // The meeting returned by saveOrUpdate is reused as the sendMessage body, with a
        // sendMessage array added holding one entry of sendType 1 and its text.
        com.fasterxml.jackson.databind.node.ObjectNode meeting = (com.fasterxml.jackson.databind.node.ObjectNode) saved.path("data");
        meeting.putArray("sendMessage").addObject().put("sendType", 1).put("sendValue", "请参加会议");
        JsonNode sent = call(put("/module/orgmeeting/sendMessage").contentType(MediaType.APPLICATION_JSON).content(meeting.toString()));
        assertEquals(sent.toString(), 0, sent.path("code").asInt());
        // Exactly one send record with that message code and send_status 1 must exist for the
        // member.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM k_msg_send_record WHERE msg_code = 'ZZSHshyk006_1'"
                + " AND receiver_id = ? AND send_status = 1", Integer.class, member));
        // Exactly one of the mails in MailStandIn.sent() must go to the member's address and
        // mention the meeting name.
        assertEquals(1, com.belvefen.pd.elearning.basic.email.standin.MailStandIn.sent().stream()
                .filter(mail -> mail.to.contains(email) && mail.text.contains("通知会")).count());
    }

    @Test
    public void theSignedInMemberGetsTheirOrganisation() throws Exception {
        String branch = addOrg("-1", "本人支部", "党支部");
        String member = addMember(branch, "孙八");
        // The request carries the member's id in the authService.USERID header; the raw body is
        // read as a string and then parsed into a tree.
        String body = mvc.perform(get("/module/getInfo").header("authService.USERID", member))
                .andReturn().getResponse().getContentAsString();
        JsonNode info = new com.fasterxml.jackson.databind.ObjectMapper().readTree(body);
        // getInfo must report the organisation that addMember put the member in.
        assertEquals(branch, info.path("data").path("orgId").asText());
        assertEquals("孙八" + run, info.path("data").path("userName").asText());
    }
}
