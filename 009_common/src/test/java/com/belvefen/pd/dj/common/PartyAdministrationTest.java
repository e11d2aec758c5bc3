/*
 * Exercises the party administration endpoints end to end through MockMvc. It covers committees
 * and their members, float logs, settings with export, import and per-business archiving, meeting
 * issues, information collections with their state logs, imported legal-unit and administrative
 * trees with staff and links, and dues by year, month and payback. It also covers discussions and
 * their stages, member and organisation imports, moves and reorders, and the member tree that
 * loads lazily. Each test creates its own organisations and members, with names carrying the run
 * suffix, and calls the endpoints in the order a user would. It checks the results in the
 * responses or directly in the tables through jdbc. xlsx builds workbooks in memory for the
 * uploads, and importTree performs the two-step import of a two-level tree that several tests
 * build on.
 */
package com.belvefen.pd.dj.common;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/** The other pages of the party administration: committee members, float logs, settings, meeting issues, organisation collections. */
public class PartyAdministrationTest extends PartyTest {

    @Test
    public void committeeMembersJoinACommittee() throws Exception {
        String branch = addOrg("-1", "委员支部", "党支部");
        String member = addMember(branch, "吴十");
        // Posts a committee for the branch with sequence 1, a three-year term and isCurrent 1. Its
        // id comes back in data.committeeId.
        JsonNode committee = call(post("/module/partyorgcommittee").param("orgId", branch).param("currentSeq", "1")
                .param("currentTerm", "3年").param("isCurrent", "1"));
        String committeeId = committee.path("data").path("committeeId").asText();
        // Reading the committee back by its id gives the branch as orgId.
        assertEquals(branch, call(get("/module/partyorgcommittee/byCommitteeId").param("committeeId", committeeId)).path("data").path("orgId").asText());
        // batchUpdate takes the committee id as a parameter and a JSON array of members in the
        // body, here one secretary with a start date.
        JsonNode saved = call(post("/module/partyorgcommitteemember/batchUpdate").param("committeeId", committeeId)
                .contentType(MediaType.APPLICATION_JSON)
                .content("[{\"userId\":\"" + member + "\",\"partyDuty\":\"书记\",\"jobStartDate\":\"2026-01-01\"}]"));
        assertEquals(saved.toString(), 0, saved.path("code").asInt());
        JsonNode members = call(get("/module/partyorgcommitteemember/listPartyOrgCommitteeMember").param("committeeId", committeeId));
        // The listing holds the one member and carries his run-suffixed user name.
        assertEquals(1, members.path("data").size());
        assertEquals("吴十" + run, members.path("data").get(0).path("userName").asText());
    }

    @Test
    public void aMemberFloatsOutOnce() throws Exception {
        String branch = addOrg("-1", "流出支部", "党支部");
        String target = addOrg("-1", "流入支部", "党支部");
        String member = addMember(branch, "郑一");
        // Unlike the float in MemberFloatTest, no floatState is sent here. The post only has to
        // succeed.
        JsonNode added = call(post("/module/partymemberfloatlog").param("userId", member).param("floatOrgId", target)
                .param("floadCategory", "流出").param("outType", "1").param("floatStartDate", "2026-01-01")
                .param("planFloatEndDate", "2026-06-30"));
        assertEquals(added.toString(), 0, added.path("code").asInt());
        JsonNode logs = call(get("/module/partymemberfloatlog/listPartyMemberFloatLogByUserId").param("userId", member));
        assertEquals(logs.toString(), 1, logs.path("data").size());
        // The log's orgId is the branch the member floats out of, not the floatOrgId target.
        assertEquals(branch, logs.path("data").get(0).path("orgId").asText());
    }

    @Test
    public void settingsItemsAreAddedAndChanged() throws Exception {
        // The subject and item codes carry run, so each run adds new rows instead of meeting old
        // ones.
        String subject = "S" + run;
        // parentId 2 places the subject under subject 2. Later tests list that parent to find
        // their own subjects.
        assertEquals(0, call(post("/module/config/configSubject").param("configId", subject).param("configSubjectCode", subject)
                .param("configSubjectName", "测试配置").param("parentId", "2")).path("code").asInt());
        assertEquals(0, call(post("/module/config/configItem").param("configId", subject).param("configItemCode", "I" + run)
                .param("configItemValue", "{\"state\":1}")).path("code").asInt());
        // modifyConfigItem addresses the item by subject code and item code, not by an id.
        assertEquals(0, call(put("/module/config/modifyConfigItem").param("subjectCode", subject).param("itemCode", "I" + run)
                .param("itemValue", "{\"state\":2}")).path("code").asInt());
        JsonNode item = call(get("/module/config/getOrgPartyFee").param("subjectCode", subject).param("itemCode", "I" + run));
        // The value comes back as the exact JSON text that was stored, compared as a string.
        assertEquals(item.toString(), "{\"state\":2}", item.path("data").path("configItemValue").asText());
        // getDetail takes the subject code in the menu-code parameter and returns the subject
        // together with its items.
        JsonNode detail = call(get("/module/config/getDetail").param("menu-code", subject)).path("data");
        assertEquals(detail.toString(), "{\"state\":2}", detail.path("configItems").get(0).path("configItemValue").asText());
    }

    @Test
    public void meetingIssuesOfferTheSettingsAndTheOrganisationsOwn() throws Exception {
        String branch = addOrg("-1", "议题支部", "党支部");
        // The issue is added for meeting type 2, the same type that is used when reading the list.
        assertEquals(0, call(post("/module/orgmeetingissue/add").param("orgId", branch).param("issueName", "本支部议题")
                .param("meetingType", "2")).path("code").asInt());
        JsonNode issues = call(get("/module/orgmeetingissue/getIssueList").param("orgId", branch).param("meetingType", "2"));
        // Two entries are expected. First comes 学习党章党规, which this test never posted, so it does
        // not come from the branch's own issues. Second comes the branch's own issue.
        assertEquals(issues.toString(), 2, issues.path("data").size());
        assertEquals("学习党章党规", issues.path("data").get(0).path("issueName").asText());
        assertEquals("本支部议题", issues.path("data").get(1).path("issueName").asText());
        // Only the branch's own issue, at index 1, is renamed and then deleted. After the deletion
        // the list keeps its one other entry.
        String issueId = issues.path("data").get(1).path("meetingIssueId").asText();
        call(put("/module/orgmeetingissue/update").param("meetingIssueId", issueId).param("issueName", "改名议题"));
        assertEquals("改名议题", call(get("/module/orgmeetingissue/getIssueList").param("orgId", branch).param("meetingType", "2"))
                .path("data").get(1).path("issueName").asText());
        call(delete("/module/orgmeetingissue/delete").param("ids", issueId));
        assertEquals(1, call(get("/module/orgmeetingissue/getIssueList").param("orgId", branch).param("meetingType", "2")).path("data").size());
    }

    @Test
    public void anOrganisationConfirmsItsCollection() throws Exception {
        String branch = addOrg("-1", "确认支部", "党支部");
        // The batch window runs from today to thirty days ahead, so today falls inside it when the
        // organisation confirms.
        call(post("/module/infocollectionbatch").param("orgId", branch).param("batchName", "组织采集" + run)
                .param("startDate", LocalDate.now().toString()).param("endDate", LocalDate.now().plusDays(30).toString()));
        // The batch id is looked up by the batch's run-suffixed name, because the insert's
        // response is not used.
        String batchId = jdbc.queryForObject("SELECT batch_id FROM info_collection_batch WHERE batch_name = ?",
                String.class, "组织采集" + run);
        JsonNode confirmed = call(post("/module/orginfocollection/confirmState").param("orgId", branch).param("batchId", batchId));
        assertEquals(confirmed.toString(), 0, confirmed.path("code").asInt());
        JsonNode state = call(get("/module/orginfocollection/byOrgIdBatchId").param("orgId", branch).param("batchId", batchId));
        assertEquals(state.toString(), 0, state.path("code").asInt());
        // Confirming leaves exactly one collection row for this branch and batch.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM org_info_collection WHERE org_id = ? AND batch_id = ?",
                Integer.class, branch, batchId));
    }

    /**
     * Imports a two-row organisation tree (a group and its company) through the page's two upload steps, with the
     * tree read from the imported table (setting sourceItem state 2), whatever an earlier run left in the setting.
     */
    private JsonNode importTree(String page, String treePath, String sourceItem) throws Exception {
        // The setting is changed before the upload, so both import steps and the tree read run
        // with it in force.
        assertEquals(0, call(put("/module/config/modifyConfigItem").param("subjectCode", "2").param("itemCode", sourceItem)
                .param("itemValue", "{\"state\":2}")).path("code").asInt());
        // A header row and two data rows. The group has an empty parent, and the company names the
        // group's full name as its parent, which gives the two levels of the tree.
        String[][] rows = {{"机构全称", "上级机构全称", "机构简称", "排序"}, {"集团" + run, "", "集团", "1"},
                {"分公司" + run, "集团" + run, "分公司", "1"}};
        // One session is shared by both steps. The token from the check step is sent to the second
        // step, and the check reports count 2, the data rows without the header.
        MockHttpSession session = new MockHttpSession();
        JsonNode checked = call(fileUpload(page + "/upload")
                .file(new MockMultipartFile("file", "tree.xlsx", "application/octet-stream", xlsx("data", rows))).session(session));
        assertEquals(checked.toString(), 0, checked.path("code").asInt());
        assertEquals(2, checked.path("data").path("count").asInt());
        JsonNode imported = call(post(page + "/uploadSecond").session(session)
                .param("token", checked.path("data").path("token").asText()));
        assertEquals(0, imported.path("code").asInt());
        // The tree's first root is expected to be this run's group. Callers read the company as
        // its first child.
        JsonNode tree = call(get(page + treePath));
        assertEquals(tree.toString(), "集团" + run, tree.path("data").get(0).path("title").asText());
        return tree;
    }

    @Test
    public void theLegalUnitTreeIsImported() throws Exception {
        // The legal-unit page uses setting item YWGZ003 and its own tree endpoint.
        JsonNode tree = importTree("/module/partyunit", "/getUnitOrgTree", "YWGZ003");
        assertEquals("分公司" + run, tree.path("data").get(0).path("children").get(0).path("title").asText());
        // This tree gives a node's id under id, and getUnitOrgNode answers with the node's title
        // as plain text in data.
        assertEquals("分公司" + run, call(get("/module/partyunit/getUnitOrgNode")
                .param("orgId", tree.path("data").get(0).path("children").get(0).path("id").asText())).path("data").asText());
    }

    @Test
    public void theAdministrativeOrganisationTreeIsImported() throws Exception {
        // The administrative page uses setting item YWGZ002.
        JsonNode tree = importTree("/module/partyhr", "/getHrOrgTree", "YWGZ002");
        // This tree gives a node's id under orgId, not id, and getHrOrgNode answers with an object
        // that has a title.
        JsonNode company = tree.path("data").get(0).path("children").get(0);
        assertEquals("分公司" + run, company.path("title").asText());
        assertEquals("分公司" + run, call(get("/module/partyhr/getHrOrgNode").param("orgId", company.path("orgId").asText()))
                .path("data").path("title").asText());

        // a party organisation is linked to the imported administrative organisation
        String branch = addOrg("-1", "关联支部", "党支部");
        // The link body is an array of objects with hrOrgId, so one call can link several
        // administrative organisations.
        JsonNode linked = call(put("/module/partyorghrlink/addOrgHrLink").param("orgId", branch).contentType(MediaType.APPLICATION_JSON)
                .content("[{\"hrOrgId\":\"" + company.path("orgId").asText() + "\"}]"));
        assertEquals(linked.toString(), 0, linked.path("code").asInt());
        JsonNode links = call(get("/module/partyorghrlink/listPartyOrgHrLink").param("orgId", branch));
        assertEquals(links.toString(), company.path("orgId").asText(), links.path("data").get(0).path("hrOrgId").asText());
    }

    @Test
    public void anUnderpaidMonthNeedsAPayback() throws Exception {
        String branch = addOrg("-1", "补交支部", "党支部");
        String member = addMember(branch, "欠费");
        // After initData the branch has a fee row for the current month, which the test finds by
        // fee_month.
        call(get("/module/yearorgpartyfee/initData"));
        String month = jdbc.queryForObject("SELECT month_org_party_fee_id FROM month_org_party_fee WHERE org_id = ? AND fee_month = ?",
                String.class, branch, LocalDate.now().getMonthValue());
        // The month's first user fee is the member's, since he is the branch's only member.
        String userFee = call(get("/module/monthuserpartyfee/listMonthUserPartyFeeByMonth").param("monthOrgPartyFeeId", month))
                .path("data").get(0).path("monthUserPartyFeeId").asText();
        // The member is set to owe 25.0 and to have paid 10.0, a shortfall of 15.0.
        call(post("/module/monthuserpartyfee/updateMonthUserPartyFee").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"monthUserPartyFeeId\":\"" + userFee + "\",\"isPoorUser\":0,\"payStandard\":\"5000\","
                        + "\"payFee\":25.0,\"actualFee\":10.0}]"));
        // The month is handled and then confirmed before the payback list is read.
        call(get("/module/monthorgpartyfee/handle").param("monthOrgPartyFeeId", month));
        call(get("/module/monthorgpartyfee/confirm").param("monthOrgPartyFeeId", month));

        // One member is due, owing 25.0 − 10.0 = 15.0.
        JsonNode due = call(get("/module/monthuserpaybackfee/listNeedPaybackUser").param("monthOrgPartyFeeId", month));
        assertEquals(due.toString(), 1, due.path("data").size());
        assertEquals(member, due.path("data").get(0).path("userId").asText());
        assertEquals(15.0, due.path("data").get(0).path("needPaybackFee").asDouble(), 0.001);

        // Adding a payback for that fee row removes the member from the due list.
        assertEquals(0, call(post("/module/monthuserpaybackfee/addMonthUserPaybackFee").param("monthUserPartyFeeId", userFee)
                .param("monthOrgPartyFeeId", month)).path("code").asInt());
        assertEquals(0, call(get("/module/monthuserpaybackfee/listNeedPaybackUser").param("monthOrgPartyFeeId", month))
                .path("data").size());

        // the payback is paid once, never above what is owed, and its deletion takes it back
        String yearFee = jdbc.queryForObject("SELECT year_org_party_fee_id FROM year_org_party_fee WHERE org_id = ?", String.class, branch);
        // The payback is listed through the year fee row and still owes 15.0.
        JsonNode paybacks = call(get("/module/monthuserpaybackfee/listMonthUserPaybackFee").param("yearOrgPartyFeeId", yearFee));
        assertEquals(paybacks.toString(), 15.0, paybacks.path("data").get(0).path("needPaybackFee").asDouble(), 0.001);
        String payback = paybacks.path("data").get(0).path("monthUserPaybackFeeId").asText();
        // A body that pays 20.0 against 15.0 owed. Per-row errors come back in data[0].message,
        // not in the top-level message.
        String tooMuch = "[{\"monthUserPaybackFeeId\":\"" + payback + "\",\"needPaybackFee\":15.0,\"actualPaybackFee\":20.0}]";
        JsonNode refused = call(post("/module/monthuserpaybackfee/updatePaybackFee").param("yearOrgPartyFeeId", yearFee)
                .contentType(MediaType.APPLICATION_JSON).content(tooMuch));
        assertEquals("补交金额不能大于应补交金额", refused.path("data").get(0).path("message").get(0).asText());
        // Replacing 20.0 with 15.0 pays exactly what is owed. Only the paid amount changes,
        // because 20.0 appears once in the body.
        String paid = tooMuch.replace("20.0", "15.0");
        assertEquals(0, call(post("/module/monthuserpaybackfee/updatePaybackFee").param("yearOrgPartyFeeId", yearFee)
                .contentType(MediaType.APPLICATION_JSON).content(paid)).path("code").asInt());
        // Paying in full sets fulled to 1 on the member's month fee row.
        assertEquals(1, jdbc.queryForObject("SELECT fulled FROM month_user_party_fee WHERE month_user_party_fee_id = ?", Integer.class, userFee)
                .intValue());
        // Sending the same full payment again is refused for that row.
        assertEquals("补交数据不可修改", call(post("/module/monthuserpaybackfee/updatePaybackFee").param("yearOrgPartyFeeId", yearFee)
                .contentType(MediaType.APPLICATION_JSON).content(paid)).path("data").get(0).path("message").get(0).asText());
        // After the deletion, payback_fee on the month fee row reads 0.
        assertEquals(0, call(post("/module/monthuserpaybackfee/deleteMonthUserPaybackFee").param("monthUserPaybackFeeId", payback))
                .path("code").asInt());
        assertEquals(0.0, jdbc.queryForObject("SELECT payback_fee FROM month_user_party_fee WHERE month_user_party_fee_id = ?",
                Double.class, userFee), 0.001);
    }

    @Test
    public void aDiscussionIsAddedListedAndDeleted() throws Exception {
        String branch = addOrg("-1", "评议支部", "党支部");
        // The discussion is posted as JSON with year 2026 and state 0, and its id comes back in
        // data.discussionId.
        JsonNode saved = call(post("/module/orgdiscussion/saveOrUpdateOrgDiscussion").contentType(MediaType.APPLICATION_JSON)
                .content("{\"orgId\":\"" + branch + "\",\"discussionYear\":2026,\"discussionName\":\"年度评议\",\"discussionState\":0}"));
        String discussionId = saved.path("data").path("discussionId").asText();
        // list gives the total in pageInfo.count and the rows in data. listOrgdiscussion is a
        // second listing that must also return this discussion.
        JsonNode list = call(get("/module/orgdiscussion/list").param("orgId", branch).param("pageSize", "10").param("currentPage", "1"));
        assertEquals(list.toString(), 1, list.path("pageInfo").path("count").asInt());
        assertEquals("年度评议", list.path("data").get(0).path("discussionName").asText());
        assertEquals("年度评议", call(get("/module/orgdiscussion/get").param("discussionId", discussionId)).path("data").path("discussionName").asText());
        assertEquals(discussionId, call(get("/module/orgdiscussion/listOrgdiscussion").param("orgId", branch).param("pageSize", "10")
                .param("currentPage", "1")).path("data").get(0).path("discussionId").asText());
        // preAdd returns the branch as organization, with its run-suffixed name, and state 0 for a
        // new discussion.
        JsonNode prepared = call(get("/module/orgdiscussion/preAdd").param("orgId", branch)).path("data");
        assertEquals("评议支部" + run, prepared.path("organization").path("orgName").asText());
        assertEquals(0, prepared.path("discussionState").asInt());
        // After the deletion the branch's list count drops to 0.
        assertEquals(0, call(delete("/module/orgdiscussion/delete").param("ids", discussionId)).path("code").asInt());
        assertEquals(0, call(get("/module/orgdiscussion/list").param("orgId", branch).param("pageSize", "10")
                .param("currentPage", "1")).path("pageInfo").path("count").asInt());
    }

    @Test
    public void aConfirmationIsLoggedWithItsArchive() throws Exception {
        String branch = addOrg("-1", "记录支部", "党支部");
        call(post("/module/infocollectionbatch").param("orgId", branch).param("batchName", "记录采集" + run)
                .param("startDate", LocalDate.now().toString()).param("endDate", LocalDate.now().plusDays(30).toString()));
        String batchId = jdbc.queryForObject("SELECT batch_id FROM info_collection_batch WHERE batch_name = ?",
                String.class, "记录采集" + run);
        call(post("/module/orginfocollection/confirmState").param("orgId", branch).param("batchId", batchId));
        // Confirming produces exactly one collection row, which queryForObject requires, and the
        // state logs are read by its id.
        String collectionId = jdbc.queryForObject("SELECT org_info_collection_id FROM org_info_collection WHERE org_id = ? AND batch_id = ?",
                String.class, branch, batchId);
        JsonNode logs = call(get("/module/infocollectionstatelog/listInfoCollectionStateLog").param("collectionId", collectionId));
        assertEquals(logs.toString(), 1, logs.path("data").size());
        // The confirmation leaves a single state log with transferState 2.
        assertEquals(2, logs.path("data").get(0).path("transferState").asInt());
        // The archive is fetched by that log's id, and its archiveData text is expected to contain
        // the branch's name.
        JsonNode archive = call(get("/module/collectionstatelogarchive/byStateLogId")
                .param("stateLogId", logs.path("data").get(0).path("stateLogId").asText()));
        assertEquals(archive.toString(), true, archive.path("data").path("archiveData").asText().contains("记录支部" + run));
    }

    @Test
    public void anOrganisationIsLinkedToItsUnit() throws Exception {
        String branch = addOrg("-1", "单位支部", "党支部");
        // orgUnitType 3 is passed as it stands. The unit is given by name only, with no id.
        JsonNode linked = call(post("/module/partyorgunitlink/addOrgUnitLink").param("orgId", branch).param("orgUnitType", "3")
                .contentType(MediaType.APPLICATION_JSON).content("[{\"orgName\":\"联合单位\"}]"));
        assertEquals(linked.toString(), 0, linked.path("code").asInt());
        JsonNode links = call(get("/module/partyorgunitlink/listPartyOrgUnitLink").param("orgId", branch));
        assertEquals(links.toString(), "联合单位", links.path("data").get(0).path("orgName").asText());
    }

    @Test
    public void aMemberIsChangedAndDeleted() throws Exception {
        String branch = addOrg("-1", "改员支部", "党支部");
        String member = addMember(branch, "周五");
        // The change names the membership by orgUserId and the organisation, as well as the user
        // id.
        JsonNode changed = call(put("/module/user").param("userId", member).param("userName", "周六" + run)
                .param("orgUserId", orgUserId(member)).param("orgId", branch));
        assertEquals(changed.toString(), 0, changed.path("code").asInt());
        assertEquals("周六" + run, call(get("/module/user/byUserId").param("userId", member)).path("data").path("userName").asText());
        assertEquals("周六" + run, call(get("/module/user/byUserIdOrgId").param("userId", member).param("orgId", branch))
                .path("data").path("userName").asText());
        // Reading the member for a collection gives his branch as orgId.
        assertEquals(branch, call(get("/module/user/getUseInfoByCollection").param("userId", member)).path("data").path("orgId").asText());
        // After the deletion the member appears in neither the paged listing nor the full listing
        // of the branch.
        assertEquals(0, call(delete("/module/user").param("ids", member)).path("code").asInt());
        assertEquals(0, call(get("/module/user/listOrganizationUser").param("orgId", branch).param("pageSize", "10")
                .param("currentPage", "1")).path("data").size());
        assertEquals(0, call(get("/module/user/listOrganizationUserAll").param("orgId", branch)).path("data").size());
    }

    @Test
    public void anOrganisationIsRenamedAndShownInItsTree() throws Exception {
        String committee = addOrg("-1", "树党委", "党委");
        String branch = addOrg(committee, "树支部", "党支部");
        // The rename is a PUT with orgId and the new name. The committee's tree then shows the new
        // name on its first child.
        assertEquals(0, call(put("/module/organization").param("orgId", branch).param("orgName", "新支部" + run)).path("code").asInt());
        JsonNode tree = call(get("/module/organization/getOrgTree").param("orgId", committee));
        assertEquals(tree.toString(), "新支部" + run, tree.path("data").get(0).path("children").get(0).path("title").asText());
        // The deletion leaves the row in place with org_state 0, so the test reads the state
        // rather than expecting the row to be gone.
        assertEquals(0, call(delete("/module/organization").param("ids", branch)).path("code").asInt());
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT org_state FROM k_organization WHERE org_id = ?",
                Integer.class, branch));
    }

    /**
     * Builds a workbook in memory with one sheet, writing each string at its row and column index.
     * Rows may differ in length. Every cell is text, so values such as the order 1 or a date
     * arrive as strings.
     */
    private static byte[] xlsx(String sheetName, String[][] rows) throws Exception {
        XSSFWorkbook workbook = new XSSFWorkbook();
        Sheet sheet = workbook.createSheet(sheetName);
        for (int r = 0; r < rows.length; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                row.createCell(c).setCellValue(rows[r][c]);
            }
        }
        // The workbook is written to a byte array, which the tests pass as the multipart upload's
        // content.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        return out.toByteArray();
    }

    @Test
    public void partyOrganisationsAreImportedFromExcel() throws Exception {
        String committee = addOrg("-1", "导入党委", "党委");
        // The first column carries the parent's id rather than its name, and the sheet is named
        // 数据表.
        String[][] rows = {{"上级党组织ID", "党组织名称", "组织类别", "党组织书记", "党组织联系人", "联系电话"},
                {committee, "导入支部" + run, "党支部", "书记", "联系人", "13800000001"}};
        // The check step returns a token that the import step takes. No session is shared here,
        // unlike the tree imports.
        JsonNode checked = call(fileUpload("/module/organization/uploadOrgExcel")
                .file(new MockMultipartFile("file", "orgs.xlsx", "application/octet-stream", xlsx("数据表", rows))));
        assertEquals(checked.toString(), 0, checked.path("code").asInt());
        JsonNode imported = call(post("/module/organization/importOrgInfoList").param("token", checked.path("data").path("token").asText()));
        assertEquals(imported.toString(), 0, imported.path("code").asInt());
        // The new branch is found by its run-suffixed name and must hang under the committee.
        assertEquals(committee, jdbc.queryForObject("SELECT parent_id FROM k_organization WHERE org_name = ?",
                String.class, "导入支部" + run));
    }

    @Test
    public void administrativeStaffAreImportedAndListed() throws Exception {
        // The company from a freshly imported administrative tree is the staff member's
        // organisation.
        JsonNode company = importTree("/module/partyhr", "/getHrOrgTree", "YWGZ002").path("data").get(0).path("children").get(0);
        // The staff row names its organisation by full name, which must match the company just
        // imported.
        String[][] rows = {{"序号", "姓名", "性别", "手机号", "所在机构全称"}, {"1", "员工" + run, "女", "13900000000", "分公司" + run}};
        // The two upload steps share this session and the token, as the tree import does.
        MockHttpSession session = new MockHttpSession();
        JsonNode checked = call(fileUpload("/module/hrorguser/upload")
                .file(new MockMultipartFile("file", "staff.xlsx", "application/octet-stream", xlsx("data", rows))).session(session));
        assertEquals(checked.toString(), 0, checked.path("code").asInt());
        assertEquals(0, call(post("/module/hrorguser/uploadSecond").session(session)
                .param("token", checked.path("data").path("token").asText())).path("code").asInt());
        JsonNode staff = call(get("/module/hrorguser/list").param("orgId", company.path("orgId").asText()));
        assertEquals(staff.toString(), "员工" + run, staff.path("data").get(0).path("userName").asText());
        JsonNode one = call(get("/module/hrorguser/get").param("orgUserId", staff.path("data").get(0).path("orgUserId").asText()));
        // The row's gender 女 is expected to be stored as 1.
        assertEquals(1, one.path("data").path("gender").asInt());
    }

    @Test
    public void yearAndMonthDuesAreExported() throws Exception {
        String committee = addOrg("-1", "导出党委", "党委");
        String branch = addOrg(committee, "导出支部", "党支部");
        addMember(branch, "交费");
        call(get("/module/yearorgpartyfee/initData"));
        // The year export for the committee puts a title in cell (0, 2): the committee's name
        // followed by 党费年度统计表.
        byte[] year = mvc.perform(gateway(get("/module/yearorgpartyfee/export").param("orgId", committee)
                .param("year", String.valueOf(LocalDate.now().getYear())))).andReturn().getResponse().getContentAsByteArray();
        assertEquals("导出党委" + run + "党费年度统计表",
                new XSSFWorkbook(new ByteArrayInputStream(year)).getSheetAt(0).getRow(0).getCell(2).getStringCellValue());
        String yearFee = jdbc.queryForObject("SELECT year_org_party_fee_id FROM year_org_party_fee WHERE org_id = ?", String.class, branch);
        // The month export for the branch's year row is only required to hold rows beyond row 0.
        byte[] month = mvc.perform(gateway(get("/module/monthorgpartyfee/export").param("yearOrgPartyFeeId", yearFee)))
                .andReturn().getResponse().getContentAsByteArray();
        assertEquals(true, new XSSFWorkbook(new ByteArrayInputStream(month)).getSheetAt(0).getLastRowNum() > 0);
    }

    /** A subject's settings are exported to Excel and the file brings them back after a change. */
    @Test
    public void settingsAreExportedAndImportedBack() throws Exception {
        String subject = "E" + run;
        call(post("/module/config/configSubject").param("configId", subject).param("configSubjectCode", subject)
                .param("configSubjectName", "导出配置").param("parentId", "2"));
        call(post("/module/config/configItem").param("configId", subject).param("configItemCode", "K" + run)
                .param("configItemValue", "{\"state\":1}"));
        // The export is taken while the item still holds state 1.
        byte[] exported = mvc.perform(gateway(get("/module/config/exportExcle").param("rootCode", subject)))
                .andReturn().getResponse().getContentAsByteArray();
        // The item is changed to state 2 after the export, so the import must bring back state 1.
        call(put("/module/config/modifyConfigItem").param("subjectCode", subject).param("itemCode", "K" + run)
                .param("itemValue", "{\"state\":2}"));
        // The earlier file is uploaded under the same rootCode. Afterwards the item reads state 1
        // again and the subject keeps its name.
        JsonNode imported = call(fileUpload("/module/config/upload")
                .file(new MockMultipartFile("file", "settings.xlsx", "application/octet-stream", exported)).param("rootCode", subject));
        assertEquals(imported.toString(), 0, imported.path("code").asInt());
        assertEquals("{\"state\":1}", jdbc.queryForObject("SELECT config_item_value FROM config_item WHERE config_item_code = ?",
                String.class, "K" + run));
        assertEquals("导出配置", jdbc.queryForObject("SELECT config_subject_name FROM config_subject WHERE config_id = ?", String.class, subject));
        // findValuesAsText collects every configSubjectCode in the children of parent 2, and the
        // new subject must be among them.
        JsonNode children = call(get("/module/config/listConfigSubject").param("parentId", "2"));
        assertEquals(children.toString(), true, children.path("data").findValuesAsText("configSubjectCode").contains(subject));
    }

    @Test
    public void aBusinessKeepsTheSettingItFirstRead() throws Exception {
        String subject = "A" + run;
        call(post("/module/config/configSubject").param("configId", subject).param("configSubjectCode", subject)
                .param("configSubjectName", "归档配置").param("parentId", "2"));
        call(post("/module/config/configItem").param("configId", subject).param("configItemCode", "J" + run)
                .param("configItemValue", "{\"state\":1}"));
        // The first read for business run returns the item's current state, 1.
        assertEquals(1, call(get("/module/config/getConfigByBusinessId").param("menuCode", "J" + run).param("businessId", run))
                .path("data").path("state").asInt());
        call(put("/module/config/modifyConfigItem").param("subjectCode", subject).param("itemCode", "J" + run)
                .param("itemValue", "{\"state\":2}"));
        // After the item changes to state 2, the same business still reads 1. data_archive holds
        // exactly one row for it, so the second read added no row.
        assertEquals(1, call(get("/module/config/getConfigByBusinessId").param("menuCode", "J" + run).param("businessId", run))
                .path("data").path("state").asInt());
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM data_archive WHERE business_id = ?", Integer.class, run));
    }

    @Test
    public void partyMembersAreImportedFromExcel() throws Exception {
        String branch = addOrg("-1", "导员支部", "党支部");
        // Thirteen columns, with the branch id first. The person category 1 and the dates are sent
        // as text.
        String[][] rows = {{"所属党支部ID", "姓名", "所在党支部", "身份证号", "性别", "出生日期", "民族", "手机号码", "人员类别",
                "工作岗位", "加入党组织日期", "转为正式党员日期", "党籍状态"},
                {branch, "导入党员" + run, "导员支部", "11010519491231002X", "女", "1949-12-31", "汉族", "13800000002", "1",
                        "职员", "2000-07-01", "2001-07-01", "正常"}};
        JsonNode checked = call(fileUpload("/module/user/uploadUserExcel")
                .file(new MockMultipartFile("file", "members.xlsx", "application/octet-stream", xlsx("数据表", rows))));
        // In this import the check's code is under data.code, as the text 0, not in the top-level
        // code as in the other imports.
        assertEquals(checked.toString(), "0", checked.path("data").path("code").asText());
        // The token from the check step brings the checked rows into the import.
        JsonNode imported = call(post("/module/user/importUserInfoList").param("token", checked.path("data").path("token").asText()));
        assertEquals(imported.toString(), 0, imported.path("code").asInt());
        JsonNode list = call(get("/module/user/listOrganizationUser").param("orgId", branch).param("pageSize", "10").param("currentPage", "1"));
        assertEquals(list.toString(), "导入党员" + run, list.path("data").get(0).path("userName").asText());
    }

    @Test
    public void eachMembersPayingPeriodIsListed() throws Exception {
        String branch = addOrg("-1", "周期支部", "党支部");
        String member = addMember(branch, "周期");
        call(get("/module/yearorgpartyfee/initData"));
        String yearFee = jdbc.queryForObject("SELECT year_org_party_fee_id FROM year_org_party_fee WHERE org_id = ?", String.class, branch);
        // initData creates one paying-period row per member of the branch's year. There is one
        // here, for the only member.
        JsonNode periods = call(get("/module/yearorguserperiod/listYearOrgUserPeriod").param("yearOrgPartyFeeId", yearFee));
        assertEquals(periods.toString(), 1, periods.path("data").size());
        assertEquals(member, periods.path("data").get(0).path("userId").asText());
    }

    @Test
    public void aBranchMovesToAnotherCommittee() throws Exception {
        String first = addOrg("-1", "原党委", "党委");
        String second = addOrg("-1", "新党委", "党委");
        String branch = addOrg(first, "迁移支部", "党支部");
        // orgIds lists the organisations to move, and orgId names the new parent.
        JsonNode moved = call(put("/module/organization/updateParentOrg").param("orgIds", branch).param("orgId", second));
        assertEquals(moved.toString(), 0, moved.path("code").asInt());
        // data_path is rebuilt as the root -1, the new committee and the branch, each followed by
        // a slash.
        assertEquals("-1/" + second + "/" + branch + "/",
                jdbc.queryForObject("SELECT data_path FROM k_organization WHERE org_id = ?", String.class, branch));
    }

    @Test
    public void theMassesOfADiscussionAreAddedAndListed() throws Exception {
        // The discussion id is made up, and the test never creates the discussion itself. The
        // masses are stored and listed against it all the same.
        String discussion = "D" + run;
        assertEquals(0, call(post("/module/discussionmass/add").param("discussionId", discussion).param("userId", "u" + run)
                .param("userName", "群众").param("orderNum", "1")).path("code").asInt());
        JsonNode list = call(get("/module/discussionmass/list").param("discussionId", discussion).param("pageSize", "10")
                .param("currentPage", "1"));
        assertEquals(list.toString(), 1, list.path("data").size());
        String massId = list.path("data").get(0).path("discussionMassId").asText();
        // The update sends only the new name, and reading the row back by its id shows it.
        call(put("/module/discussionmass/update").param("discussionMassId", massId).param("userName", "群众代表"));
        assertEquals("群众代表", call(get("/module/discussionmass/get").param("discussionMassId", massId)).path("data").path("userName").asText());
        call(delete("/module/discussionmass/delete").param("ids", massId));
        assertEquals(0, call(get("/module/discussionmass/list").param("discussionId", discussion).param("pageSize", "10")
                .param("currentPage", "1")).path("data").size());
    }

    @Test
    public void aMemberJoinsAGroupAndLeadsIt() throws Exception {
        String branch = addOrg("-1", "小组支部", "党支部");
        String group = addOrg(branch, "第一小组", "党小组");
        String member = addMember(branch, "组长");
        // addGroup gives the member a second membership row, this one in the group.
        JsonNode added = call(post("/module/user/addGroup").param("userId", member).param("orgId", group));
        assertEquals(added.toString(), 0, added.path("code").asInt());
        String groupMembership = jdbc.queryForObject("SELECT org_user_id FROM k_organization_user WHERE user_id = ? AND org_id = ?",
                String.class, member, group);
        // designateLeader takes that membership's id and is expected to store the member's user id
        // in the group's group_leader_id.
        assertEquals(0, call(post("/module/user/designateLeader").param("orgUserId", groupMembership)).path("code").asInt());
        assertEquals(member, jdbc.queryForObject("SELECT group_leader_id FROM k_organization WHERE org_id = ?", String.class, group));
        // Adding the same member to the same group a second time is refused with code -1.
        JsonNode again = call(post("/module/user/addGroup").param("userId", member).param("orgId", group));
        assertEquals(again.toString(), -1, again.path("code").asInt());
    }

    @Test
    public void aMeetingCountsAsADiscussionsLearning() throws Exception {
        String branch = addOrg("-1", "学习支部", "党支部");
        // The meeting is saved without groups. Its id is linked below to a made-up discussion id.
        String meetingId = call(put("/module/orgmeeting/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("{\"meetingType\":2,\"orgId\":\"" + branch + "\",\"meetingName\":\"学习会" + run + "\","
                        + "\"meetingStartTime\":\"2026-12-01 09:00:00\",\"meetingEndTime\":\"2026-12-01 11:00:00\"}"))
                .path("data").path("orgMeetingId").asText();
        String discussion = "L" + run;
        assertEquals(0, call(post("/module/discussionlearning/add").param("orgMeetingId", meetingId).param("discussionId", discussion))
                .path("code").asInt());
        JsonNode list = call(get("/module/discussionlearning/list").param("discussionId", discussion).param("pageSize", "10")
                .param("currentPage", "1"));
        // The learning row is listed with the linked meeting's name.
        assertEquals(list.toString(), "学习会" + run, list.path("data").get(0).path("meetingName").asText());
        call(delete("/module/discussionlearning/delete").param("ids", list.path("data").get(0).path("discussionLearningId").asText()));
        assertEquals(0, call(get("/module/discussionlearning/list").param("discussionId", discussion).param("pageSize", "10")
                .param("currentPage", "1")).path("data").size());
    }

    @Test
    public void aParticipantRecordsTheSelfStage() throws Exception {
        String branch = addOrg("-1", "自评支部", "党支部");
        String member = addMember(branch, "自评");
        // orgDiscussionNotice creates the discussion together with its participants. With one user
        // and no masses, discussion_user holds exactly one row for it, which queryForObject
        // requires.
        String discussionId = call(post("/module/orgdiscussion/orgDiscussionNotice").contentType(MediaType.APPLICATION_JSON)
                .content("{\"orgId\":\"" + branch + "\",\"discussionYear\":2026,\"discussionName\":\"自评\",\"discussionState\":0,\"mass\":[],"
                        + "\"user\":[{\"userId\":\"" + member + "\",\"userName\":\"自评" + run + "\"}]}"))
                .path("data").path("discussionId").asText();
        String participant = jdbc.queryForObject("SELECT discussion_user_id FROM discussion_user WHERE discussion_id = ?",
                String.class, discussionId);
        // The self stage body is an array of participant results, here one participant rated 合格.
        assertEquals(0, call(post("/module/discussionselfstage/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"discussionUserId\":\"" + participant + "\",\"discussionResultDesc\":\"合格\"}]")).path("code").asInt());
        JsonNode stages = call(get("/module/discussionselfstage/list").param("discussionId", discussionId));
        assertEquals(stages.toString(), "自评" + run, stages.path("data").get(0).path("userName").asText());
        assertEquals("合格", stages.path("data").get(0).path("discussionResultDesc").asText());
    }

    /** A user permitted in a committee opens it in the member tree: its committee, its branch, then its unlinked members. */
    @Test
    public void theMemberTreeOpensACommitteeLazily() throws Exception {
        String committee = addOrg("-1", "懒党委", "党委");
        String branch = addOrg(committee, "懒支部", "党支部");
        String user = "lazy" + run;
        // Grants the user authority in the committee. The menu group id and rule 1 are passed as
        // they stand.
        assertEquals(0, call(post("/authority/addAuthorityForUsers").param("orgId", committee).param("userId", user)
                .contentType(MediaType.APPLICATION_JSON).content("[{\"menuGroupId\":\"mg-lazy\",\"authorityRule\":1}]"))
                .path("code").asInt());
        // callAs sends the request as the newly permitted user. Of the three entries, only the
        // branch in the middle is checked against an organisation id.
        JsonNode children = callAs(user, get("/module/partymemberorganizationtreelazyloading/checksecondlist").param("selectedId", committee));
        assertEquals(children.toString(), 3, children.path("data").size());
        assertEquals("委员会", children.path("data").get(0).path("title").asText());
        assertEquals("懒支部" + run, children.path("data").get(1).path("title").asText());
        assertEquals(branch, children.path("data").get(1).path("id").asText());
        assertEquals("未对应", children.path("data").get(2).path("title").asText());
        // With an empty selectedId, the root list starts at the committee the user is permitted
        // in, and it already holds the same three children.
        JsonNode root = callAs(user, get("/module/partymemberorganizationtreelazyloading/initsecondlist").param("selectedId", ""));
        assertEquals(root.toString(), committee, root.path("data").get(0).path("id").asText());
        assertEquals(3, root.path("data").get(0).path("children").size());
    }

    /** Calls as another signed-in user than the tests' own. */
    private JsonNode callAs(String user, org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request) throws Exception {
        // Sends the identity in authService headers, with the base class's scope code and role
        // admin. The body is parsed as JSON without checking the status.
        return new com.fasterxml.jackson.databind.ObjectMapper().readTree(mvc.perform(request.header("authService.USERID", user)
                .header("authService.USERNAME", "bGF6eQ==").header("authService.SCOPECODE", SCOPE_CODE)
                .header("authService.ROLES", "admin").header("authService.DEPARTID", "test-depart"))
                .andReturn().getResponse().getContentAsString());
    }

    /** A participant's mutual evaluation is saved with its detail and listed with his name. */
    @Test
    public void aParticipantRecordsTheMutualStage() throws Exception {
        String branch = addOrg("-1", "互评支部", "党支部");
        String member = addMember(branch, "互评");
        String discussionId = call(post("/module/orgdiscussion/orgDiscussionNotice").contentType(MediaType.APPLICATION_JSON)
                .content("{\"orgId\":\"" + branch + "\",\"discussionYear\":2026,\"discussionName\":\"互评\",\"discussionState\":0,\"mass\":[],"
                        + "\"user\":[{\"userId\":\"" + member + "\",\"userName\":\"互评" + run + "\"}]}"))
                .path("data").path("discussionId").asText();
        String participant = jdbc.queryForObject("SELECT discussion_user_id FROM discussion_user WHERE discussion_id = ?",
                String.class, discussionId);
        // The mutual stage is posted as one object, not an array, together with a detail list. The
        // listing row carries the detail's code 1 and count 3.
        JsonNode saved = call(post("/module/discussioneachstage/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("{\"discussionUserId\":\"" + participant + "\",\"discussionResultDesc\":\"优秀\","
                        + "\"detail\":[{\"discussionResultCode\":\"1\",\"discussionResultDesc\":\"优秀\",\"num\":3}]}"));
        assertEquals(saved.toString(), 0, saved.path("code").asInt());
        JsonNode stages = call(get("/module/discussioneachstage/list").param("discussionId", discussionId));
        assertEquals(stages.toString(), "互评" + run, stages.path("data").get(0).path("userName").asText());
        assertEquals("1", stages.path("data").get(0).path("discussionResultCode").asText());
        assertEquals(3, stages.path("data").get(0).path("num").asInt());
    }

    /** The masses' evaluation of a participant is saved with its detail and listed with his name. */
    @Test
    public void theMassesRecordTheirStage() throws Exception {
        String branch = addOrg("-1", "群评支部", "党支部");
        String member = addMember(branch, "群评");
        String discussionId = call(post("/module/orgdiscussion/orgDiscussionNotice").contentType(MediaType.APPLICATION_JSON)
                .content("{\"orgId\":\"" + branch + "\",\"discussionYear\":2026,\"discussionName\":\"群评\",\"discussionState\":0,\"mass\":[],"
                        + "\"user\":[{\"userId\":\"" + member + "\",\"userName\":\"群评" + run + "\"}]}"))
                .path("data").path("discussionId").asText();
        String participant = jdbc.queryForObject("SELECT discussion_user_id FROM discussion_user WHERE discussion_id = ?",
                String.class, discussionId);
        // The masses' stage has the same shape as the mutual stage, and its row carries the result
        // description 合格.
        JsonNode saved = call(post("/module/discussionmassstage/saveOrUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("{\"discussionUserId\":\"" + participant + "\",\"discussionResultDesc\":\"合格\","
                        + "\"detail\":[{\"discussionResultCode\":\"2\",\"discussionResultDesc\":\"合格\",\"num\":5}]}"));
        assertEquals(saved.toString(), 0, saved.path("code").asInt());
        JsonNode stages = call(get("/module/discussionmassstage/list").param("discussionId", discussionId));
        assertEquals(stages.toString(), "群评" + run, stages.path("data").get(0).path("userName").asText());
        assertEquals("合格", stages.path("data").get(0).path("discussionResultDesc").asText());
    }

    /** Committee members are reordered as the members of a branch are: the dragged one takes the target's number, each number once. */
    @Test
    public void committeeMembersAreReordered() throws Exception {
        String branch = addOrg("-1", "排序委员支部", "党支部");
        String committeeId = call(post("/module/partyorgcommittee").param("orgId", branch).param("currentSeq", "1")
                .param("currentTerm", "3年").param("isCurrent", "1")).path("data").path("committeeId").asText();
        // Three members are added in order and made committee members in one batch, without start
        // dates.
        String[] users = {addMember(branch, "委甲"), addMember(branch, "委乙"), addMember(branch, "委丙")};
        call(post("/module/partyorgcommitteemember/batchUpdate").param("committeeId", committeeId).contentType(MediaType.APPLICATION_JSON)
                .content("[{\"userId\":\"" + users[0] + "\",\"partyDuty\":\"委员\"},{\"userId\":\"" + users[1]
                        + "\",\"partyDuty\":\"委员\"},{\"userId\":\"" + users[2] + "\",\"partyDuty\":\"委员\"}]"));
        String[] members = new String[3];
        for (int i = 0; i < 3; i++) {
            // Each committee member id is looked up by committee and user.
            members[i] = jdbc.queryForObject("SELECT committee_member_id FROM party_org_committee_member WHERE committee_id = ? AND user_id = ?",
                    String.class, committeeId, users[i]);
        }
        // The third member is dragged onto the first. Afterwards the order reads first, third,
        // second, on consecutive numbers.
        assertEquals(0, call(put("/module/partyorgcommitteemember/order").param("committeeMemberId1", members[2])
                .param("committeeMemberId2", members[0])).path("code").asInt());
        assertEquals(memberOrder(members[0]) + 1, memberOrder(members[2]));
        assertEquals(memberOrder(members[2]) + 1, memberOrder(members[1]));
    }

    private int memberOrder(String committeeMemberId) {
        // queryForObject requires exactly one row for the given id.
        return jdbc.queryForObject("SELECT order_num FROM party_org_committee_member WHERE committee_member_id = ?", Integer.class, committeeMemberId);
    }

    /** Members' paying months are changed: a paid month is never dropped, which refuses the whole batch; else the period is stored and the unpaid fee of a month left out is removed. */
    @Test
    public void membersPayingPeriodsAreChanged() throws Exception {
        String branch = addOrg("-1", "改周期支部", "党支部");
        String payer = addMember(branch, "已交");
        String member = addMember(branch, "改周期");
        call(get("/module/yearorgpartyfee/initData"));
        // The current month is the one the payer pays in full, which makes it a month that cannot
        // be dropped.
        int thisMonth = LocalDate.now().getMonthValue();
        String month = jdbc.queryForObject("SELECT month_org_party_fee_id FROM month_org_party_fee WHERE org_id = ? AND fee_month = ?",
                String.class, branch, thisMonth);
        call(get("/module/monthuserpartyfee/listMonthUserPartyFeeByMonth").param("monthOrgPartyFeeId", month));
        String paid = jdbc.queryForObject("SELECT month_user_party_fee_id FROM month_user_party_fee WHERE month_org_party_fee_id = ? AND user_id = ?",
                String.class, month, payer);
        // The payer pays his full 25.0 for this month.
        call(post("/module/monthuserpartyfee/updateMonthUserPartyFee").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"monthUserPartyFeeId\":\"" + paid + "\",\"isPoorUser\":0,\"payStandard\":\"5000\",\"payFee\":25.0,\"actualFee\":25.0}]"));
        String yearFee = jdbc.queryForObject("SELECT year_org_party_fee_id FROM year_org_party_fee WHERE org_id = ?", String.class, branch);
        String payerPeriod = jdbc.queryForObject("SELECT year_org_user_period_id FROM year_org_user_period WHERE year_org_party_fee_id = ? AND user_id = ?",
                String.class, yearFee, payer);
        String period = jdbc.queryForObject("SELECT year_org_user_period_id FROM year_org_user_period WHERE year_org_party_fee_id = ? AND user_id = ?",
                String.class, yearFee, member);
        // The member's stored months are kept so the test can check that the refused batch left
        // them untouched.
        String stored = jdbc.queryForObject("SELECT period_month FROM year_org_user_period WHERE year_org_user_period_id = ?", String.class, period);
        // other is a month other than the current one: 2 in January and 1 in every other month. So
        // the change always drops the current month.
        String other = String.valueOf(thisMonth == 1 ? 2 : 1);
        // Each change sets a period to that single month with state 1.
        String change = "{\"yearOrgUserPeriodId\":\"" + period + "\",\"periodMonth\":\"" + other + "\",\"periodState\":1}";

        // The first entry applies the change to the payer's period, dropping his paid month. The
        // whole batch is refused, and the member's period in the second entry keeps its stored
        // value.
        JsonNode refused = call(post("/module/yearorguserperiod/updateYearOrgUserPeriod").param("yearOrgPartyFeeId", yearFee)
                .contentType(MediaType.APPLICATION_JSON).content("[" + change.replace(period, payerPeriod) + "," + change + "]"));
        assertEquals(refused.toString(), "存在不可操作月份", refused.path("message").asText());
        // existsMonth lists the paid month that blocked the change, here the current month.
        assertEquals(thisMonth, refused.path("data").get(0).path("existsMonth").get(0).asInt());
        assertEquals(stored, jdbc.queryForObject("SELECT period_month FROM year_org_user_period WHERE year_org_user_period_id = ?", String.class, period));

        // The member alone: his period becomes other, and his unpaid fee row for the current month
        // is removed.
        JsonNode updated = call(post("/module/yearorguserperiod/updateYearOrgUserPeriod").param("yearOrgPartyFeeId", yearFee)
                .contentType(MediaType.APPLICATION_JSON).content("[" + change + "]"));
        assertEquals(updated.toString(), 0, updated.path("code").asInt());
        assertEquals(other, jdbc.queryForObject("SELECT period_month FROM year_org_user_period WHERE year_org_user_period_id = ?", String.class, period));
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM month_user_party_fee WHERE month_org_party_fee_id = ? AND user_id = ?",
                Integer.class, month, member));
    }

    /** A party organisation's administrative links are replaced, then removed one by one and all at once; its named links follow. */
    @Test
    public void administrativeLinksAreReplacedAndRemoved() throws Exception {
        JsonNode group = importTree("/module/partyhr", "/getHrOrgTree", "YWGZ002").path("data").get(0);
        // The group is linked first. addUpdateOrgHrLink then replaces the links with the company
        // alone.
        String company = group.path("children").get(0).path("orgId").asText();
        String branch = addOrg("-1", "换关联支部", "党支部");
        call(put("/module/partyorghrlink/addOrgHrLink").param("orgId", branch).contentType(MediaType.APPLICATION_JSON)
                .content("[{\"hrOrgId\":\"" + group.path("orgId").asText() + "\"}]"));
        JsonNode replaced = call(put("/module/partyorghrlink/addUpdateOrgHrLink").param("orgId", branch).contentType(MediaType.APPLICATION_JSON)
                .content("[{\"hrOrgId\":\"" + company + "\"}]"));
        assertEquals(replaced.toString(), 0, replaced.path("code").asInt());
        JsonNode links = call(get("/module/partyorghrlink/listPartyOrgHrLink").param("orgId", branch)).path("data");
        assertEquals(links.toString(), 1, links.size());
        assertEquals("分公司" + run, links.get(0).path("hrOrgName").asText());
        // org_hr holds the linked organisation's path of names, the group and then the company,
        // joined by a slash.
        assertEquals("集团" + run + "/分公司" + run, jdbc.queryForObject("SELECT org_hr FROM k_organization WHERE org_id = ?", String.class, branch));

        // deleteOrgHrLink removes one link by its id and leaves org_hr empty.
        call(delete("/module/partyorghrlink/deleteOrgHrLink").param("hrLinkId", links.get(0).path("hrLinkId").asText()));
        assertEquals(0, call(get("/module/partyorghrlink/listPartyOrgHrLink").param("orgId", branch)).path("data").size());
        assertEquals("", jdbc.queryForObject("SELECT org_hr FROM k_organization WHERE org_id = ?", String.class, branch));

        // A link is added back so that the deletion by organisation has something to remove.
        call(put("/module/partyorghrlink/addOrgHrLink").param("orgId", branch).contentType(MediaType.APPLICATION_JSON)
                .content("[{\"hrOrgId\":\"" + company + "\"}]"));
        // deleteOrgHrLinkByOrgId removes all of the branch's links at once, and the table then
        // holds none for it.
        assertEquals(0, call(delete("/module/partyorghrlink/deleteOrgHrLinkByOrgId").param("orgId", branch)).path("code").asInt());
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM party_org_hr_link WHERE org_id = ?", Integer.class, branch));
    }
}
