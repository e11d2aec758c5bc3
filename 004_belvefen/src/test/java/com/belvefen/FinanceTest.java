package com.belvefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Calendar;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The finance main path of a party branch: a budget is applied for and approved, spent through a
 * reimbursement that is audited and booked as a payment voucher, and the year's final account
 * is kept.
 */
public class FinanceTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    private String committee;
    private String branch;

    @Before
    public void organisations() {
        committee = "fin-" + UUID.randomUUID().toString().substring(0, 8);
        branch = committee + "-b";
        jdbc.update("INSERT INTO k_organization (org_id, org_name, parent_id, data_path, zzb_code, org_category, org_state, order_num) VALUES (?, '党委', '-1', ?, ?, '党委', 1, 1)",
                committee, "/-1/" + committee + "/", committee.substring(4));
        jdbc.update("INSERT INTO k_organization (org_id, org_name, parent_id, data_path, zzb_code, org_category, org_state, order_num) VALUES (?, '支部', ?, ?, ?, '党支部', 1, 1)",
                branch, committee, "/-1/" + committee + "/" + branch + "/", "B" + committee.substring(4));
    }

    @Test
    public void budgetIsAppliedApprovedAndSpentThroughAReimbursement() throws Exception {
        assertEquals(0, call(put("/workbench/budgetapply/submit").param("partyOrgId", branch).param("budgetName", "年度预算")
                .param("budgetListStr", "[{\"budgetType\":1,\"budgetMatter\":\"学习资料\",\"budgetCost\":1000,\"residueCost\":1000}]"))
                .get("code").asInt());
        JsonNode applies = call(get("/workbench/budgetapply/oneself").param("partyOrgId", branch).param("pageSize", "10").param("currentPage", "1"));
        assertEquals(1, applies.get("pageInfo").get("count").asInt());
        String applyId = applies.get("data").get(0).get("budgetApplyId").asText();
        assertEquals(2, applies.get("data").get(0).get("approvalState").asInt());

        call(put("/workbench/budgetapply/approval").param("objectId", applyId).param("approvalResult", "1")
                .param("approvalOpinion", "同意").param("approvalOrgId", committee));
        assertEquals(3, call(get("/workbench/budgetapply/oneself").param("partyOrgId", branch)).get("data").get(0).get("approvalState").asInt());
        String detailId = jdbc.queryForObject("SELECT dues_budget_id FROM zt_dues_budget_detail WHERE budget_apply_id = ?", String.class, applyId);

        call(post("/workbench/ztreimbursementinfo/add").param("partyOrgId", branch).param("partyOrgName", "支部")
                .param("totalAmount", "300").param("upTotalAmount", "叁佰元整")
                .param("reimbursementItemListStr", "[{\"expenseItem\":\"" + detailId + "\",\"amountMoney\":300}]"));
        Map<String, Object> reimbursement = jdbc.queryForMap("SELECT reimbursement_info_id, audit_org_id, audit_state FROM zt_reimbursement_info WHERE party_org_id = ?", branch);
        assertEquals(committee, reimbursement.get("audit_org_id"));
        String reimbursementId = (String) reimbursement.get("reimbursement_info_id");

        call(put("/workbench/ztreimbursementinfo/audit").param("reimbursementInfoId", reimbursementId)
                .param("approvalResult", "1").param("approvalOpinion", "同意"));
        assertEquals(700.0, jdbc.queryForObject("SELECT budget_cost FROM zt_dues_budget_detail WHERE dues_budget_id = ?", Double.class, detailId), 0.001);

        assertEquals(reimbursementId, call(post("/workbench/ztreimbursementinfo/createIncome").param("reimbursementInfoId", reimbursementId)).get("data").asText());
        JsonNode vouchers = call(get("/workbench/incomepay").param("partyOrgId", branch).param("pageSize", "10").param("currentPage", "1"));
        assertEquals(1, vouchers.get("pageInfo").get("count").asInt());
        JsonNode voucher = vouchers.get("data").get(0);
        assertEquals(2, voucher.get("incomePayType").asInt());
        assertEquals(300.0, voucher.get("totalAmount").asDouble(), 0.001);
        String month = String.format("%1$tY%1$tm", Calendar.getInstance());
        assertEquals(month + "B" + committee.substring(4) + "00001", voucher.get("voucherNomber").asText());

        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        call(post("/module/ztfinalaccount/add").param("partyOrgId", branch).param("year", year).param("totalPayAmount", "300"));
        JsonNode accounts = call(get("/module/ztfinalaccount/list").param("partyOrgId", branch).param("pageSize", "10").param("currentPage", "1"));
        assertEquals(300.0, accounts.get("data").get(0).get("totalPayAmount").asDouble(), 0.001);
    }

    /** A reimbursement that is not approved cannot be booked as a payment. */
    @Test
    public void unapprovedReimbursementIsNotBooked() throws Exception {
        call(post("/workbench/ztreimbursementinfo/add").param("partyOrgId", branch).param("totalAmount", "50"));
        String reimbursementId = jdbc.queryForObject("SELECT reimbursement_info_id FROM zt_reimbursement_info WHERE party_org_id = ?", String.class, branch);
        assertEquals("报销没有审核通过不能转支出",
                call(post("/workbench/ztreimbursementinfo/createIncome").param("reimbursementInfoId", reimbursementId)).get("data").asText());
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM zt_income_pay_info WHERE income_pay_info_id = ?", Integer.class, reimbursementId).intValue());
    }

    /** A fixed asset is numbered by month, branch and type; scrapping more than is kept is refused, scrapping all retires it. */
    @Test
    public void fixedAssetIsKeptAndScrapped() throws Exception {
        assertEquals(0, call(post("/workbench/fixedassetskeep").param("partyOrgId", branch).param("assetsName", "电脑")
                .param("assetsType", "5").param("buyNum", "3").param("assetsPrice", "5000").param("buyTime", "2026-01-05")).get("code").asInt());
        JsonNode asset = call(get("/workbench/fixedassetskeep").param("partyOrgId", branch).param("pageSize", "10").param("currentPage", "1")).get("data").get(0);
        String month = String.format("%1$tY%1$tm", Calendar.getInstance());
        assertEquals(month + "B" + committee.substring(4) + "05001", asset.get("assetsCode").asText());
        String keepId = asset.get("keepId").asText();

        assertEquals("报废数量大于资产数量", call(post("/workbench/fixedassetscrap").param("keepId", keepId).param("scrapNum", "4")
                .param("partyOrgId", branch)).get("data").asText());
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
        call(post("/workbench/incomepay/add").param("incomePayType", "1").param("totalAmount", "0").param("partyOrgId", branch)
                .param("partyOrgName", "支部").param("accountDate", year + "-03-10")
                .param("incomePayItemListStr", "[{\"subjectCode\":\"403\",\"incomeMoney\":120},{\"subjectCode\":\"403\",\"incomeMoney\":30}]"));
        JsonNode table = call(get("/workbench/incomepay/incomeofyear").param("year", year).param("partyOrgId", committee)).get("data");
        assertEquals(year + "年党费收入情况汇总表", table.get("year").asText());
        JsonNode child = table.get("child").get(0);
        assertEquals("支部", child.get("orgName").asText());
        assertEquals(150.0, child.get("sum403").asDouble(), 0.001);

        // The actual accounts of the same period read their dates as the income pages send them.
        JsonNode actual = call(get("/workbench/incomepayactual/exportIncomeActualData").param("startDate", year + "-01")
                .param("endDate", year + "-12-31").param("partyOrgId", branch));
        assertEquals(actual.toString(), 0, actual.get("code").asInt());
        assertTrue(actual.toString(), actual.toString().contains("本年结余"));
    }
}
