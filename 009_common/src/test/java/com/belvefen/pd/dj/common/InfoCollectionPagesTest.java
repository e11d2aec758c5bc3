/*
 * Exercises the information collection pages for organisations and members inside batches opened
 * by openBatch. States are read directly from user_info_collection and org_info_collection, or
 * summed from a page's state list by count. Refusals are compared as the message of the failure a
 * call raises, taken by failure. As these tests observe them, the confirm_state values are 1
 * before any confirmation, 2 confirmed, 3 audit failed, 4 confirmed again after a failed audit, 5
 * confirmed again after a passed audit, 6 forced and 7 audited.
 */
package com.belvefen.pd.dj.common;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/** The information collection pages: batches, the members' and the organisations' confirmations and audits, one by one and in bulk, and their exports. */
public class InfoCollectionPagesTest extends PartyTest {

    /**
     * The batch starts yesterday and ends thirty days on, so it is running today. Its ID is found
     * by the name with run, which queryForObject needs to match exactly one batch.
     */
    private String openBatch(String orgId, String name) throws Exception {
        assertEquals(0, call(post("/module/infocollectionbatch").param("orgId", orgId).param("batchName", name + run)
                .param("startDate", LocalDate.now().minusDays(1).toString())
                .param("endDate", LocalDate.now().plusDays(30).toString())).path("code").asInt());
        return jdbc.queryForObject("SELECT batch_id FROM info_collection_batch WHERE batch_name = ?", String.class, name + run);
    }

    /** The message of the exception a page ends with. */
    private String failure(MockHttpServletRequestBuilder request) {
        try {
            return "no failure: " + call(request);
        } catch (Exception e) {
            return e.getCause().getMessage();
        }
    }

    /**
     * One collection row is expected per member and batch; queryForObject throws on none or
     * several.
     */
    private int userState(String userId, String batchId) {
        return jdbc.queryForObject("SELECT confirm_state FROM user_info_collection WHERE user_id = ? AND batch_id = ?",
                Integer.class, userId, batchId);
    }

    private int orgState(String orgId, String batchId) {
        return jdbc.queryForObject("SELECT confirm_state FROM org_info_collection WHERE org_id = ? AND batch_id = ?",
                Integer.class, orgId, batchId);
    }

    /** The count of one state in a page's state counts. */
    private static int count(JsonNode states, int state) {
        // Sums the count of every entry whose confirmState matches, so a state with no entry
        // counts 0. For entries {7, count 1} and {1, count 0}, count(states, 7) is 1 and
        // count(states, 1) is 0.
        int count = 0;
        for (JsonNode entry : states.path("data")) {
            count += entry.path("confirmState").asInt() == state ? entry.path("count").asInt() : 0;
        }
        return count;
    }

    /**
     * A batch is listed for its organisation, renamed, ended by moving its end before today, and
     * deleted.
     */
    @Test
    public void aBatchIsFoundChangedEndedAndDeleted() throws Exception {
        String committee = addOrg("-1", "批次党委", "党委");
        String branch = addOrg(committee, "批次支部", "党支部");
        String batchId = openBatch(committee, "批次");
        // a batch is running: no other may start
        assertEquals(-1, call(get("/module/infocollectionbatch/check")).path("code").asInt());
        JsonNode list = call(get("/module/infocollectionbatch/listInfoCollectionBatchByOrgId").param("orgId", committee)
                .param("pageSize", "10").param("currentPage", "1"));
        assertEquals(list.toString(), batchId, list.path("data").get(0).path("batchId").asText());
        assertEquals(0, call(get("/module/infocollectionbatch/getTime")).path("code").asInt());

        // an end moved before today ends the batch at once: the branch gets its collection
        assertEquals(0, call(put("/module/infocollectionbatch").param("batchId", batchId).param("batchName", "改名" + run)
                .param("startDate", LocalDate.now().minusDays(1).toString()).param("endDate", LocalDate.now().minusDays(1).toString())).path("code").asInt());
        assertEquals("改名" + run, call(get("/module/infocollectionbatch/byBatchId").param("batchId", batchId))
                .path("data").path("batchName").asText());
        // Ending the batch gives the branch under the committee an organisation collection row in
        // state 1.
        assertEquals(1, orgState(branch, batchId));
        // The end page still answers code 0 after the batch has already ended.
        assertEquals(0, call(get("/module/infocollectionbatch/infoCollectionBatchEnd")).path("code").asInt());

        assertEquals(0, call(delete("/module/infocollectionbatch").param("ids", batchId)).path("code").asInt());
        // Deleting sets is_deleted to "1" rather than removing the row, so the row can still be
        // read here.
        assertEquals("1", jdbc.queryForObject("SELECT is_deleted FROM info_collection_batch WHERE batch_id = ?", String.class, batchId));
    }

    /** Members confirm their information; an audit that fails asks them again; an audited or forced one is archived. */
    @Test
    public void membersConfirmAndAreAudited() throws Exception {
        String committee = addOrg("-1", "采集党委", "党委");
        String branch = addOrg(committee, "党员采集支部", "党支部");
        String member = addMember(branch, "党员采集");
        String batchId = openBatch(committee, "党员采集");

        JsonNode list = call(get("/module/userinfocollection/listUserInfoCollection").param("orgId", committee).param("batchId", batchId)
                .param("deepness", "0").param("pageSize", "10").param("currentPage", "1"));
        // With deepness 0, the committee's list still shows the member of its branch, at state 1.
        assertEquals(list.toString(), "党员采集" + run, list.path("data").get(0).path("userName").asText());
        assertEquals(1, list.path("data").get(0).path("confirmState").asInt());
        // Leaving out deepness fails with this message, trailing space included.
        assertEquals("deepness can not be empty ", failure(get("/module/userinfocollection/listUserInfoCollection")
                .param("orgId", committee).param("batchId", batchId)));

        call(post("/module/userinfocollection/confirmState").param("userId", member).param("batchId", batchId));
        JsonNode mine = call(get("/module/userinfocollection/byUserIdBatchId").param("userId", member).param("batchId", batchId));
        // Confirming moves the member from 1 to 2.
        assertEquals(2, mine.path("data").path("confirmState").asInt());
        assertEquals("党员采集" + run, mine.path("data").path("userName").asText());
        String collectionId = mine.path("data").path("userInfoCollectionId").asText();

        // A failed audit with a remark moves him to 3.
        call(post("/module/userinfocollection/confirmStateAuditFailed").param("userInfoCollectionId", collectionId).param("remark", "电话有误"));
        assertEquals(3, userState(member, batchId));
        // From 3, an audit pass is refused, so the member must confirm again first.
        assertEquals("状态不可由 [3] 修改为 [7]", failure(post("/module/userinfocollection/confirmStateAuditSuccess")
                .param("userInfoCollectionId", collectionId)));
        call(post("/module/userinfocollection/confirmState").param("userId", member).param("batchId", batchId));
        // Confirming after a failed audit gives 4, not 2.
        assertEquals(4, userState(member, batchId));
        // The bulk audit answers how many members it passed: the one member, who is now at 7.
        assertEquals(1, call(post("/module/userinfocollection/confirmStateAuditSuccessAll").param("orgId", committee)
                .param("batchId", batchId).param("deepness", "0")).path("data").asInt());
        assertEquals(7, userState(member, batchId));
        // The archive is read by the collection ID, not by member and batch.
        assertEquals("党员采集" + run, call(get("/module/userinfocollection/byUserIdBatchIdArchive")
                .param("userInfoCollectionId", collectionId)).path("data").path("userName").asText());
        // An archived member cannot be forced. The RuntimeException prefix is stripped so that
        // only the bare message is compared.
        assertEquals("状态不可由 [7] 修改为 [6]", failure(post("/module/userinfocollection/confirmStateAuditForce")
                .param("userId", member).param("batchId", batchId)).replace("java.lang.RuntimeException: ", ""));

        JsonNode states = call(get("/module/userinfocollection/getStateByOrgIdBatchId").param("orgId", committee)
                .param("batchId", batchId).param("deepness", "0"));
        // The state counts show the member once at 7 and no one left at 1.
        assertEquals(states.toString(), 1, count(states, 7));
        assertEquals(0, count(states, 1));
        // byUserId answers the member's collection with the branch he belongs to.
        assertEquals(branch, call(get("/module/userinfocollection/byUserId").param("userId", member)).path("data").path("orgId").asText());
    }

    /** The members of an organisation are confirmed and forced at once; a batch is forced once, and then lists its archive. */
    @Test
    public void membersAreConfirmedAndForcedInBulk() throws Exception {
        String branch = addOrg("-1", "批量支部", "党支部");
        String first = addMember(branch, "甲");
        String second = addMember(branch, "乙");
        String batchId = openBatch(branch, "批量");
        // The first member confirms and is audited, reaching 7; the second stays at 1.
        call(post("/module/userinfocollection/confirmState").param("userId", first).param("batchId", batchId));
        call(post("/module/userinfocollection/confirmStateAuditSuccess").param("userInfoCollectionId", jdbc.queryForObject(
                "SELECT user_info_collection_id FROM user_info_collection WHERE user_id = ?", String.class, first)));
        // the first member is audited already: confirming everyone confirms him once more
        assertEquals(2, call(post("/module/userinfocollection/confirmStateAll").param("orgId", branch).param("batchId", batchId)
                .param("deepness", "0")).path("data").asInt());
        // Within the bulk confirm, the first member goes from 7 to 5 and the second from 1 to 2,
        // which is why the page answered 2.
        assertEquals(5, userState(first, batchId));
        assertEquals(2, userState(second, batchId));

        // A third member, added after the batch opened, is forced as well, so the force answers 3
        // and the third reaches 6.
        String third = addMember(branch, "丙");
        assertEquals(3, call(post("/module/userinfocollection/confirmStateAuditForceAll").param("orgId", branch).param("batchId", batchId)
                .param("deepness", "0")).path("data").asInt());
        assertEquals(6, userState(first, batchId));
        assertEquals(6, userState(third, batchId));
        // A second bulk force of the same batch is refused with this message.
        assertEquals("不可重复批量强制归档!", failure(post("/module/userinfocollection/confirmStateAuditForceAll").param("orgId", branch)
                .param("batchId", batchId).param("deepness", "0")));

        // The export is read as raw bytes through mvc, since its answer is a workbook and not
        // JSON.
        byte[] export = mvc.perform(gateway(get("/module/userinfocollection/export").param("orgId", branch).param("batchId", batchId)
                .param("deepness", "0"))).andReturn().getResponse().getContentAsByteArray();
        XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(export));
        // getLastRowNum is zero-based: 3 means rows 0 to 3, a first row plus one row for each of
        // the three members.
        assertEquals(3, book.getSheetAt(0).getLastRowNum());
        // The second row's third cell holds the batch name.
        assertEquals("批量" + run, book.getSheetAt(0).getRow(1).getCell(2).getStringCellValue());
    }

    /** An organisation changes and confirms its information, is audited, listed, counted and exported; the bulk steps reach those below. */
    @Test
    public void organisationsConfirmAndAreAudited() throws Exception {
        String committee = addOrg("-1", "组织采集党委", "党委");
        String branch = addOrg(committee, "组织采集支部", "党支部");
        String other = addOrg(committee, "组织批量支部", "党支部");
        String batchId = openBatch(committee, "组织采集");

        // Changing and confirming in one call stores the contact and moves the branch to 2.
        assertEquals(0, call(post("/module/orginfocollection/updateAndconfirmState").param("orgId", branch).param("batchId", batchId)
                .param("contactUser", "联系人" + run)).path("code").asInt());
        assertEquals("联系人" + run, call(get("/module/orginfocollection/byOrgId").param("orgId", branch)).path("data").path("contactUser").asText());
        assertEquals(2, orgState(branch, batchId));
        String collectionId = jdbc.queryForObject("SELECT org_info_collection_id FROM org_info_collection WHERE org_id = ?", String.class, branch);
        call(post("/module/orginfocollection/confirmStateAuditFailed").param("orgInfoCollectionId", collectionId).param("remark", "补充"));
        assertEquals(3, orgState(branch, batchId));
        // Confirming again from 3 and then passing the audit brings the branch to 7.
        call(post("/module/orginfocollection/confirmState").param("orgId", branch).param("batchId", batchId));
        call(post("/module/orginfocollection/confirmStateAuditSuccess").param("orgInfoCollectionId", collectionId));
        assertEquals(7, orgState(branch, batchId));
        assertEquals("联系人" + run, call(get("/module/orginfocollection/byOrgIdBatchIdArchive").param("orgInfoCollectionId", collectionId))
                .path("data").path("contactUser").asText());
        // Here the expected text keeps the RuntimeException prefix, unlike the member test.
        assertEquals("java.lang.RuntimeException: 状态不可由 [7] 修改为 [6]", failure(post("/module/orginfocollection/confirmStateAuditForce")
                .param("orgId", branch).param("batchId", batchId)));

        JsonNode list = call(get("/module/orginfocollection/listOrgInfoCollection").param("orgId", committee).param("batchId", batchId)
                .param("deepness", "1").param("pageSize", "10").param("currentPage", "1"));
        // With deepness 1, the committee's list counts its two branches.
        assertEquals(list.toString(), 2, list.path("pageInfo").path("count").asInt());
        JsonNode states = call(get("/module/orginfocollection/getStateByOrgIdBatchId").param("orgId", committee).param("batchId", batchId)
                .param("deepness", "1"));
        assertEquals(states.toString(), 1, count(states, 7));
        // One branch is audited at 7, and the other is still at 1.
        assertEquals(1, count(states, 1));

        // the audited branch is confirmed once more with the other, then both pass the audit
        assertEquals(2, call(post("/module/orginfocollection/confirmStateAll").param("orgId", committee).param("batchId", batchId)
                .param("deepness", "1")).path("data").asInt());
        // The audited branch goes from 7 to 5 and the other from 1 to 2, two in all.
        assertEquals(5, orgState(branch, batchId));
        assertEquals(2, orgState(other, batchId));
        assertEquals(2, call(post("/module/orginfocollection/confirmStateAuditSuccessAll").param("orgId", committee).param("batchId", batchId)
                .param("deepness", "1")).path("data").asInt());
        // The bulk audit passes both branches, taking the other one to 7.
        assertEquals(7, orgState(other, batchId));
        // A second batch opens while the first is still running, and its bulk force reaches both
        // branches, taking them to 6.
        String forced = openBatch(committee, "组织强制");
        assertEquals(2, call(post("/module/orginfocollection/confirmStateAuditForceAll").param("orgId", committee).param("batchId", forced)
                .param("deepness", "1")).path("data").asInt());
        assertEquals(6, orgState(other, forced));

        byte[] export = mvc.perform(gateway(get("/module/orginfocollection/export").param("orgId", committee).param("batchId", batchId)
                .param("deepness", "1"))).andReturn().getResponse().getContentAsByteArray();
        // The zero-based last row is 2: a first row and the two branches.
        assertEquals(2, new XSSFWorkbook(new ByteArrayInputStream(export)).getSheetAt(0).getLastRowNum());
    }

    /** What an audit takes back, in the shape the collection pages read, is stored on the organisation and on the member. */
    @Test
    public void auditedInformationIsStoredOnTheOrganisationAndTheMember() throws Exception {
        String branch = addOrg("-1", "采集回写支部", "党支部");
        String member = addMember(branch, "采集回写");
        // The collection page's answer is changed in one field and sent back whole as request
        // parameters.
        ObjectNode org = (ObjectNode) call(get("/module/orginfocollection/byOrgId").param("orgId", branch)).path("data");
        org.put("shortName", "回写简称" + run);
        // The flattened fields go by PUT, and the changed short name must read back through the
        // collection page.
        assertEquals(0, call(put("/module/organization/updateOrgInfoByCollection").params(params(org))).path("code").asInt());
        assertEquals("回写简称" + run, call(get("/module/orginfocollection/byOrgId").param("orgId", branch)).path("data").path("shortName").asText());
        // The member's collection view makes the same round trip, by POST, with nation changed.
        ObjectNode user = (ObjectNode) call(get("/module/user/getUseInfoByCollection").param("userId", member)).path("data");
        user.put("nation", "回族");
        assertEquals(0, call(post("/module/user/updateUseInfoByCollection").params(params(user))).path("code").asInt());
        assertEquals("回族", call(get("/module/user/getUseInfoByCollection").param("userId", member)).path("data").path("nation").asText());
    }

    /** The plain values of a page's answer as request parameters. */
    private static MultiValueMap<String, String> params(JsonNode data) {
        // Only non-null value nodes are kept, as their text; objects, arrays and nulls are
        // dropped. For {"a":"x","b":null,"c":[1]}, only a=x is sent, and LinkedMultiValueMap keeps
        // the fields in order.
        MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
        data.fields().forEachRemaining(field -> {
            if (field.getValue().isValueNode() && !field.getValue().isNull()) {
                params.add(field.getKey(), field.getValue().asText());
            }
        });
        return params;
    }
}
