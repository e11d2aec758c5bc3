/*
 * End-to-end tests of the party finance endpoints. Each test sends requests through the call
 * helper inherited from ProgramTest, reads the JSON result, and checks stored rows directly with
 * JdbcTemplate. Before every test, organisations() inserts a new committee with a branch below it
 * under random ids, so queries by the branch id see only that test's rows. The main test chains
 * budget, reimbursement, voucher and final account, and each step uses ids read from the step
 * before. Each of the other tests checks one rule, or one set of create, list, change, read and
 * delete calls.
 */
package com.belvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The finance main path of a party branch: a budget is applied for and approved, spent through a
 * reimbursement that is audited and booked as a payment voucher, and the year's final account
 * is kept.
 */
public class FinanceTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Set anew by organisations() before each test; the branch's id is the committee's with "-b"
     * appended.
     */
    private String committee;
    private String branch;

    @Before
    public void organisations() {
        // The eight hex characters after "fin-" keep ids apart between runs and double as the
        // committee's zzb_code. The branch's code is "B" plus the same eight characters, so for a
        // committee fin-1a2b3c4d it is B1a2b3c4d.
        committee = "fin-" + UUID.randomUUID().toString().substring(0, 8);
        branch = committee + "-b";
        // data_path lists the ids from the root "-1" down to the row itself between slashes. The
        // branch's parent_id is the committee, and the tests below expect the committee to be the
        // branch's auditing organisation.
        jdbc.update("INSERT INTO k_organization (org_id, org_name, parent_id, data_path, zzb_code, org_category, org_state, order_num) VALUES (?, '党委', '-1', ?, ?, '党委', 1, 1)",
                committee, "/-1/" + committee + "/", committee.substring(4));
        jdbc.update("INSERT INTO k_organization (org_id, org_name, parent_id, data_path, zzb_code, org_category, org_state, order_num) VALUES (?, '支部', ?, ?, ?, '党支部', 1, 1)",
                branch, committee, "/-1/" + committee + "/" + branch + "/", "B" + committee.substring(4));
    }

    @Test
    public void budgetIsAppliedApprovedAndSpentThroughAReimbursement() throws Exception {
        // Code 0 is the success answer; the single budget item of 1000 under matter 504 starts
        // with its residue equal to its cost.
        assertEquals(0, call(put("/workbench/budgetapply/submit").param("partyOrgId", branch).param("budgetName", "年度预算")
                .param("budgetListStr", "[{\"budgetType\":1,\"budgetMatter\":\"504\",\"budgetCost\":1000,\"residueCost\":1000}]"))
                .get("code").asInt());
        JsonNode applies = call(get("/workbench/budgetapply/oneself").param("partyOrgId", branch).param("pageSize", "10").param("currentPage", "1"));
        // There is exactly one apply, because the branch is new for this test.
        assertEquals(1, applies.get("pageInfo").get("count").asInt());
        String applyId = applies.get("data").get(0).get("budgetApplyId").asText();
        // Right after submission the state is 2; approval with result 1 moves it to 3 below.
        assertEquals(2, applies.get("data").get(0).get("approvalState").asInt());

        call(put("/workbench/budgetapply/approval").param("objectId", applyId).param("approvalResult", "1")
                .param("approvalOpinion", "同意").param("approvalOrgId", committee));
        assertEquals(3, call(get("/workbench/budgetapply/oneself").param("partyOrgId", branch)).get("data").get(0).get("approvalState").asInt());
        // The budget item's id is taken from the database, because the reimbursement names it as
        // its expense item.
        String detailId = jdbc.queryForObject("SELECT dues_budget_id FROM zt_dues_budget_detail WHERE budget_apply_id = ?", String.class, applyId);

        // "叁佰元整" is what UpperMoneyUtils.toChineseChar gives for 300.
        call(post("/workbench/ztreimbursementinfo/add").param("partyOrgId", branch).param("partyOrgName", "支部")
                .param("totalAmount", "300").param("upTotalAmount", "叁佰元整")
                .param("reimbursementItemListStr", "[{\"expenseItem\":\"" + detailId + "\",\"amountMoney\":300}]"));
        Map<String, Object> reimbursement = jdbc.queryForMap("SELECT reimbursement_info_id, audit_org_id, audit_state FROM zt_reimbursement_info WHERE party_org_id = ?", branch);
        // The reimbursement is routed to the branch's parent for audit.
        assertEquals(committee, reimbursement.get("audit_org_id"));
        String reimbursementId = (String) reimbursement.get("reimbursement_info_id");

        call(put("/workbench/ztreimbursementinfo/audit").param("reimbursementInfoId", reimbursementId)
                .param("approvalResult", "1").param("approvalOpinion", "同意"));
        // Approving the audit spends the reimbursement from the budget item: 1000 minus 300 leaves
        // 700.
        assertEquals(700.0, jdbc.queryForObject("SELECT budget_cost FROM zt_dues_budget_detail WHERE dues_budget_id = ?", Double.class, detailId), 0.001);

        // On success createIncome answers with the reimbursement's own id; the unapproved case
        // below answers with a message instead.
        assertEquals(reimbursementId, call(post("/workbench/ztreimbursementinfo/createIncome").param("reimbursementInfoId", reimbursementId)).get("data").asText());
        JsonNode vouchers = call(get("/workbench/incomepay").param("partyOrgId", branch).param("pageSize", "10").param("currentPage", "1"));
        assertEquals(1, vouchers.get("pageInfo").get("count").asInt());
        JsonNode voucher = vouchers.get("data").get(0);
        // A voucher made from a reimbursement carries type 2; the hand-entered voucher of the
        // income test uses type 1.
        assertEquals(2, voucher.get("incomePayType").asInt());
        assertEquals(300.0, voucher.get("totalAmount").asDouble(), 0.001);
        // %1$tY%1$tm reads the same Calendar twice, giving a four-digit year followed by a
        // two-digit month.
        String month = String.format("%1$tY%1$tm", Calendar.getInstance());
        // The number is the year and month digits, then the branch's zzb_code, then a five-digit
        // sequence, so the branch's first voucher ends in B plus the committee's eight characters
        // and 00001.
        assertEquals(month + "B" + committee.substring(4) + "00001", voucher.get("voucherNomber").asText());

        // The expense table below is asked at the committee, yet it counts the branch's booked
        // voucher, so totals roll up from child organisations.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // the booked reimbursement counts under the budget item's subject in the year's expense table
        assertEquals(300.0, call(get("/workbench/incomepay/expendofyear").param("year", year).param("partyOrgId", committee))
                .get("data").get("sum").get("sum504").asDouble(), 0.001);
        // The final account is kept for the branch and the current year, then read back through
        // the paged list.
        call(post("/module/ztfinalaccount/add").param("partyOrgId", branch).param("year", year).param("totalPayAmount", "300"));
        JsonNode accounts = call(get("/module/ztfinalaccount/list").param("partyOrgId", branch).param("pageSize", "10").param("currentPage", "1"));
        assertEquals(300.0, accounts.get("data").get(0).get("totalPayAmount").asDouble(), 0.001);
    }

    /** A reimbursement that is not approved cannot be booked as a payment. */
    @Test
    public void unapprovedReimbursementIsNotBooked() throws Exception {
        // This reimbursement is added but not audited in this test.
        call(post("/workbench/ztreimbursementinfo/add").param("partyOrgId", branch).param("totalAmount", "50"));
        String reimbursementId = jdbc.queryForObject("SELECT reimbursement_info_id FROM zt_reimbursement_info WHERE party_org_id = ?", String.class, branch);
        // The refusal is read from the data field as message text.
        assertEquals("报销没有审核通过不能转支出",
                call(post("/workbench/ztreimbursementinfo/createIncome").param("reimbursementInfoId", reimbursementId)).get("data").asText());
        // No voucher row keyed by the reimbursement's id was written.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM zt_income_pay_info WHERE income_pay_info_id = ?", Integer.class, reimbursementId).intValue());
    }

    /** A fixed asset is numbered by month, branch and type; scrapping more than is kept is refused, scrapping all retires it. */
    @Test
    public void fixedAssetIsKeptAndScrapped() throws Exception {
        // Three computers of type 5 at 5000 each; code 0 means the record was kept.
        assertEquals(0, call(post("/workbench/fixedassetskeep").param("partyOrgId", branch).param("assetsName", "电脑")
                .param("assetsType", "5").param("buyNum", "3").param("assetsPrice", "5000").param("buyTime", "2026-01-05")).get("code").asInt());
        JsonNode asset = call(get("/workbench/fixedassetskeep").param("partyOrgId", branch).param("pageSize", "10").param("currentPage", "1")).get("data").get(0);
        String month = String.format("%1$tY%1$tm", Calendar.getInstance());
        // The asset code is the year and month digits, the branch's zzb_code, the type as two
        // digits (05) and a three-digit sequence starting at 001.
        assertEquals(month + "B" + committee.substring(4) + "05001", asset.get("assetsCode").asText());
        String keepId = asset.get("keepId").asText();

        // Scrapping 4 when only 3 are kept is refused with this message.
        assertEquals("报废数量大于资产数量", call(post("/workbench/fixedassetscrap").param("keepId", keepId).param("scrapNum", "4")
                .param("partyOrgId", branch)).get("data").asText());
        // Scrapping all three brings the kept count to 0 and sets scrapState 2, with one scrap
        // record listed.
        call(post("/workbench/fixedassetscrap").param("keepId", keepId).param("scrapNum", "3").param("partyOrgId", branch).param("scrapReason", "损坏"));
        JsonNode kept = call(get("/workbench/fixedassetskeep/" + keepId)).get("data");
        assertEquals(0, kept.get("buyNum").asInt());
        assertEquals(2, kept.get("scrapState").asInt());
        assertEquals(1, call(get("/workbench/fixedassetscrap").param("partyOrgId", branch)).get("pageInfo").get("count").asInt());
    }

    /** The year's income table sums each child organisation's income items by subject. */
    @Test
    public void incomeOfTheYearIsSummedBySubjectForEachChildOrganisation() throws Exception {
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // totalAmount is sent as 0; the table below sums the two items of subject 403, 120 + 30 =
        // 150.
        call(post("/workbench/incomepay/add").param("incomePayType", "1").param("totalAmount", "0").param("partyOrgId", branch)
                .param("partyOrgName", "支部").param("accountDate", year + "-03-10")
                .param("incomePayItemListStr", "[{\"subjectCode\":\"403\",\"incomeMoney\":120},{\"subjectCode\":\"403\",\"incomeMoney\":30}]"));
        // Asked at the committee, the table lists its child organisations, here only the branch.
        JsonNode table = call(get("/workbench/incomepay/incomeofyear").param("year", year).param("partyOrgId", committee)).get("data");
        assertEquals(year + "年党费收入情况汇总表", table.get("year").asText());
        JsonNode child = table.get("child").get(0);
        assertEquals("支部", child.get("orgName").asText());
        assertEquals(150.0, child.get("sum403").asDouble(), 0.001);

        // The actual accounts of the same period read their dates as the income pages send them.
        JsonNode actual = call(get("/workbench/incomepayactual/exportIncomeActualData").param("startDate", year + "-01")
                .param("endDate", year + "-12-31").param("partyOrgId", branch));
        // The response body is the assertion message, so a failure shows what came back.
        assertEquals(actual.toString(), 0, actual.get("code").asInt());
        assertTrue(actual.toString(), actual.toString().contains("本年结余"));

        // the vouchers of the organisations below one are found; a changed voucher's items keep their amounts
        JsonNode found = call(get("/workbench/incomepay/incomeresult").param("queryOrgId", committee)).get("data");
        // One voucher, the branch's, is found below the committee.
        assertEquals(1, found.size());
        // The voucher is updated with a single item of subject 406 at 200, again with totalAmount
        // 0.
        call(put("/workbench/incomepay/update").param("incomePayInfoId", found.get(0).get("incomePayInfoId").asText())
                .param("incomePayType", "1").param("totalAmount", "0").param("partyOrgId", branch).param("accountDate", year + "-03-10")
                .param("incomePayItemListStr", "[{\"subjectCode\":\"406\",\"incomeMoney\":200}]"));
        JsonNode balance = call(get("/workbench/incomepayactual/exportIncomeInfoData").param("startDate", year + "-01")
                .param("endDate", year + "-12-31").param("partyOrgId", committee)).get("data");
        // The first child row's col7 shows the 200 of the changed item.
        assertEquals("200.0", balance.get("children").get(0).get("col7").asText());
    }

    /** The year's budget is named once however often it is renamed, and exported with its figures. */
    @Test
    public void budgetOfTheYearIsRenamedAndExported() throws Exception {
        // The budget is renamed twice. queryForObject would throw if there were more than one
        // apply row, so the next assert also proves there is a single budget for the year.
        call(put("/workbench/budgetapply/alterBudgerName").param("partyOrgId", branch).param("budgetName", "年度预算"));
        call(put("/workbench/budgetapply/alterBudgerName").param("partyOrgId", branch).param("budgetName", "年度预算二"));
        assertEquals("年度预算二", jdbc.queryForObject("SELECT budget_name FROM zt_dues_budget_apply WHERE party_org_id = ?", String.class, branch));

        // An item with a time plan is added to the branch's budget of the year and read back from
        // the export.
        call(post("/workbench/budgetdetail").param("partyOrgId", branch).param("budgetCategory", "1")
                .param("budgetType", "2").param("budgetMatter", "504").param("budgetCost", "800").param("timePlan", "三月"));
        // The export is a binary .xls workbook, so it is read as raw bytes through mvc instead of
        // call; the year goes as a date string starting with the year.
        byte[] export = mvc.perform(gateway(get("/workbench/budgetapply/exportBudgetApply").param("partyOrgId", branch)
                .param("year", Calendar.getInstance().get(Calendar.YEAR) + "/01/01"))).andReturn().getResponse().getContentAsByteArray();
        // Row index 3 is the first item row the test expects; cells 3 and 5 hold the time plan and
        // the cost as text.
        Row row = new HSSFWorkbook(new ByteArrayInputStream(export)).getSheetAt(0).getRow(3);
        assertEquals("三月", row.getCell(3).getStringCellValue());
        assertEquals("800", row.getCell(5).getStringCellValue());
    }

    /** Budget items of a branch join its budget of the year; an item is changed, read and deleted. */
    @Test
    public void budgetItemsJoinTheBudgetOfTheYear() throws Exception {
        // The first item creates the year's budget apply and answers with its id; the second
        // answers with the same id.
        String applyId = call(post("/workbench/budgetdetail").param("partyOrgId", branch).param("budgetCategory", "1")
                .param("budgetType", "1").param("budgetMatter", "学习资料").param("budgetCost", "500")).get("data").asText();
        assertEquals(applyId, call(post("/workbench/budgetdetail").param("partyOrgId", branch).param("budgetCategory", "1")
                .param("budgetType", "2").param("budgetMatter", "会议").param("budgetCost", "200")).get("data").asText());
        JsonNode items = call(get("/workbench/budgetdetail").param("budgetApplyId", applyId)).get("data");
        assertEquals(2, items.size());
        // The list order is not relied on.
        JsonNode item = "学习资料".equals(items.get(0).get("budgetMatter").asText()) ? items.get(0) : items.get(1);
        String itemId = item.get("duesBudgetId").asText();
        // A new item's residue starts equal to its cost.
        assertEquals(500.0, item.get("residueCost").asDouble(), 0.001);

        // The change is sent as a JSON body holding only the item id and the new cost, and it
        // answers with the apply id.
        assertEquals(applyId, call(put("/workbench/budgetdetail").contentType(MediaType.APPLICATION_JSON)
                .content("{\"duesBudgetId\":\"" + itemId + "\",\"budgetCost\":600}")).get("data").asText());
        assertEquals(600.0, call(get("/workbench/budgetdetail/detail/" + itemId)).get("data").get("budgetCost").asDouble(), 0.001);
        call(delete("/workbench/budgetdetail").param("ids", itemId));
        // One item remains after the delete.
        assertEquals(1, call(get("/workbench/budgetdetail").param("budgetApplyId", applyId)).get("data").size());
    }

    /** An approval record is listed for its object with the name of the approving organisation. */
    @Test
    public void approvalRecordNamesTheApprovingOrganisation() throws Exception {
        // A random object id keeps this test's approval records apart.
        String objectId = UUID.randomUUID().toString();
        call(post("/workbench/approval").param("objectId", objectId).param("approvalOrgId", committee)
                .param("approvalResult", "1").param("approvalOpinion", "同意"));
        JsonNode records = call(get("/workbench/approval").param("objectId", objectId)).get("data");
        assertEquals(1, records.size());
        // The name comes from the committee row inserted before the test.
        assertEquals("党委", records.get(0).get("organizationName").asText());
    }

    /** The items of a final account are added, listed, changed, read and deleted. */
    @Test
    public void finalAccountItemsAreKept() throws Exception {
        // No final account row is inserted for this id; the items are listed by it.
        String accountId = UUID.randomUUID().toString();
        call(post("/module/ztfinalaccountitem/add").param("finalAccountId", accountId).param("subjectName", "党费收入").param("finalAccount", "120"));
        JsonNode items = call(get("/module/ztfinalaccountitem/list").param("finalAccountId", accountId).param("pageSize", "10").param("currentPage", "1"));
        assertEquals(1, items.get("pageInfo").get("count").asInt());
        String itemId = items.get("data").get(0).get("finalAccountItemId").asText();
        call(put("/module/ztfinalaccountitem/update").param("finalAccountItemId", itemId).param("finalAccount", "150"));
        assertEquals(150.0, call(get("/module/ztfinalaccountitem/get").param("finalAccountItemId", itemId)).get("data").get("finalAccount").asDouble(), 0.001);
        call(delete("/module/ztfinalaccountitem/delete").param("ids", itemId));
        assertEquals(0, call(get("/module/ztfinalaccountitem/list").param("finalAccountId", accountId)).get("data").size());
    }

    /** The items of a voucher are added, listed, changed, read and deleted. */
    @Test
    public void voucherItemsAreKept() throws Exception {
        String voucherId = UUID.randomUUID().toString();
        // The item is sent as a JSON body, unlike the parameter-style item endpoints of the other
        // tests.
        call(post("/workbench/incomepayitem/add").contentType(MediaType.APPLICATION_JSON)
                .content("{\"incomePayInfoId\":\"" + voucherId + "\",\"subjectCode\":\"403\",\"incomeMoney\":80}"));
        JsonNode items = call(get("/workbench/incomepayitem").param("incomePayInfoId", voucherId).param("pageSize", "10").param("currentPage", "1"));
        assertEquals(1, items.get("pageInfo").get("count").asInt());
        String itemId = items.get("data").get(0).get("incomePayItemId").asText();
        call(put("/workbench/incomepayitem/update").contentType(MediaType.APPLICATION_JSON)
                .content("{\"incomePayItemId\":\"" + itemId + "\",\"incomeMoney\":90}"));
        assertEquals(90.0, call(get("/workbench/incomepayitem/" + itemId)).get("data").get("incomeMoney").asDouble(), 0.001);
        // Deleting takes the ids under incomePayItemIds rather than ids.
        call(delete("/workbench/incomepayitem").param("incomePayItemIds", itemId));
        assertEquals(0, call(get("/workbench/incomepayitem").param("incomePayInfoId", voucherId)).get("data").size());
    }

    /** The items of a reimbursement are added, listed, changed, read and deleted. */
    @Test
    public void reimbursementItemsAreKept() throws Exception {
        // The expense item is plain text here, not a budget item id as in the main test.
        String reimbursementId = UUID.randomUUID().toString();
        call(post("/workbench/ztreimbursementitem/add").param("reimbursementInfoId", reimbursementId).param("expenseItem", "学习资料").param("amountMoney", "60"));
        JsonNode items = call(get("/workbench/ztreimbursementitem/list").param("reimbursementInfoId", reimbursementId).param("pageSize", "10").param("currentPage", "1"));
        assertEquals(1, items.get("pageInfo").get("count").asInt());
        String itemId = items.get("data").get(0).get("reimbursementItemId").asText();
        call(put("/workbench/ztreimbursementitem/update").param("reimbursementItemId", itemId).param("amountMoney", "70"));
        assertEquals(70.0, call(get("/workbench/ztreimbursementitem/get").param("reimbursementItemId", itemId)).get("data").get("amountMoney").asDouble(), 0.001);
        call(delete("/workbench/ztreimbursementitem/delete").param("ids", itemId));
        assertEquals(0, call(get("/workbench/ztreimbursementitem/list").param("reimbursementInfoId", reimbursementId)).get("data").size());
    }
}
