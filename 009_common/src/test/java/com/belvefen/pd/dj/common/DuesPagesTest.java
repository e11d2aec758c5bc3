/*
 * Checks the monthly party fee pages of one branch after initData has created its year. A month is
 * handled, cancelled, handled again and confirmed; then the year's months are listed, and another
 * month is offered the confirmed one as its model. Month IDs are read from month_org_party_fee by
 * branch and month number. The fee written in between is the 25.0 that the model must total.
 */
package com.belvefen.pd.dj.common;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;

import org.junit.Test;
import org.springframework.http.MediaType;

/** The month pages of the party fees beside paying: cancelling a handling, the months of a year, and the months to copy from. */
public class DuesPagesTest extends PartyTest {

    /** A handled month goes back to unhandled until it is confirmed; then it is offered as the model of the other months. */
    @Test
    public void aHandlingIsCancelledUntilTheMonthIsConfirmed() throws Exception {
        String branch = addOrg("-1", "撤销支部", "党支部");
        addMember(branch, "撤销");
        call(get("/module/yearorgpartyfee/initData"));
        // The month handled is today's month, so the year key read from ListDate below is today's
        // year too.
        int thisMonth = LocalDate.now().getMonthValue();
        String month = jdbc.queryForObject("SELECT month_org_party_fee_id FROM month_org_party_fee WHERE org_id = ? AND fee_month = ?",
                String.class, branch, thisMonth);
        String other = jdbc.queryForObject("SELECT month_org_party_fee_id FROM month_org_party_fee WHERE org_id = ? AND fee_month = ?",
                String.class, branch, thisMonth == 1 ? 2 : 1);
        String userFee = call(get("/module/monthuserpartyfee/listMonthUserPartyFeeByMonth").param("monthOrgPartyFeeId", month))
                .path("data").get(0).path("monthUserPartyFeeId").asText();
        // The branch's only member pays 25.0 with an actual fee of 25.0, so the month's
        // countActualFee must come to 25.0.
        call(post("/module/monthuserpartyfee/updateMonthUserPartyFee").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"monthUserPartyFeeId\":\"" + userFee + "\",\"isPoorUser\":0,\"payStandard\":\"5000\",\"payFee\":25.0,\"actualFee\":25.0}]"));

        call(get("/module/monthorgpartyfee/handle").param("monthOrgPartyFeeId", month));
        // Cancelling a handled but unconfirmed month answers code 0 and sets handleState back to
        // 0.
        assertEquals(0, call(get("/module/monthorgpartyfee/handleCancel").param("monthOrgPartyFeeId", month)).path("code").asInt());
        assertEquals(0, call(get("/module/monthorgpartyfee/getOrgPartyFee").param("monthOrgPartyFeeId", month))
                .path("data").path("handleState").asInt());
        call(get("/module/monthorgpartyfee/handle").param("monthOrgPartyFeeId", month));
        call(get("/module/monthorgpartyfee/confirm").param("monthOrgPartyFeeId", month));
        // Once the month is confirmed, the same cancel is refused with code -1.
        assertEquals(-1, call(get("/module/monthorgpartyfee/handleCancel").param("monthOrgPartyFeeId", month)).path("code").asInt());

        String yearFee = jdbc.queryForObject("SELECT year_org_party_fee_id FROM year_org_party_fee WHERE org_id = ?", String.class, branch);
        JsonNode months = call(get("/module/monthorgpartyfee/listOrgPartyFeeByYear").param("yearOrgPartyFeeId", yearFee));
        // The branch's single year row, which queryForObject requires, lists all twelve months.
        assertEquals(months.toString(), 12, months.path("data").size());
        // ListDate groups the months to copy from under the year as a string key. Only the
        // confirmed month is offered, with a total of 25.0 within 0.001.
        JsonNode models = call(get("/module/monthuserpartyfee/ListDate").param("monthOrgPartyFeeId", other))
                .path("data").path(String.valueOf(LocalDate.now().getYear()));
        assertEquals(models.toString(), 1, models.size());
        assertEquals(month, models.get(0).path("monthOrgPartyFeeId").asText());
        assertEquals(25.0, models.get(0).path("countActualFee").asDouble(), 0.001);
    }
}
