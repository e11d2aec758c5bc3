/*
 * Puts an HR tree and person records into HrPlatformStandIn under a fresh provider, runs
 * taskGetToken(), then asks /module/temp/getSecondUnitPartyNum for the unit's party members. The
 * tree is unit 100, then department 200, then post 300 with four people; persons 1 to 3 have
 * records and person 4 has none, and the test expects person 4 in error_log under the provider.
 */
package com.belvefen.pd.dj.common;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.belvefen.crccre.standin.HrPlatformStandIn;
import com.belvefen.crccre.task.TaskGetToken;
import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** The party members among the people of a second-level unit, read from the group's HR platform (/module/temp). */
public class SecondUnitPartyMembersTest extends ProgramTest {

    @Autowired
    private TaskGetToken taskGetToken;
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Pairs are read as key, value in order into a LinkedHashMap; a non-String key throws
     * ClassCastException and an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> node(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Members and probationers count, the masses don't; a person whose record cannot be read is logged and skipped. */
    @Test
    public void theUnitsPartyMembersAreListedWithTheirDepartment() throws Exception {
        // System.nanoTime makes the provider new on each run, so the error_log query below matches
        // only this run's row.
        String provider = "t" + System.nanoTime();
        Map<String, Object> post = node("id", 300, "name", "干事", "type", 3, "virtual", false, "users", Arrays.asList(
                node("id", 1, "name", "党员"), node("id", 2, "name", "预备"), node("id", 3, "name", "群众"), node("id", 4, "name", "失联")));
        // The request names the unit as provider + "_100".
        HrPlatformStandIn.putTree(provider, "100", node("id", 100, "name", "一公司", "type", 1, "virtual", false,
                "children", Collections.singletonList(node("id", 200, "name", "工程部", "type", 2, "virtual", false,
                        "children", Collections.singletonList(post)))));
        // Only person 1 has a contact with a mobile number.
        HrPlatformStandIn.putPerson(provider, "1", node("id", 1, "name", "党员", "gender", "男", "politicalStatus", "中共党员",
                "educations", Collections.emptyList(), "contact", node("mobile", "13800000001")));
        HrPlatformStandIn.putPerson(provider, "2", node("id", 2, "name", "预备", "gender", "女", "politicalStatus", "中共预备党员",
                "educations", Collections.emptyList()));
        HrPlatformStandIn.putPerson(provider, "3", node("id", 3, "name", "群众", "gender", "男", "politicalStatus", "群众",
                "educations", Collections.emptyList()));
        taskGetToken.taskGetToken();

        // The response is kept whole so the failure message on the next line shows it.
        JsonNode members = call(get("/module/temp/getSecondUnitPartyNum").param("providerId", provider).param("unitId", provider + "_100"));
        assertEquals(members.toString(), 2, members.path("data").size());
        assertEquals("党员", members.path("data").get(0).path("userName").asText());
        // "中共党员" comes out as "01" and "中共预备党员" as "02".
        assertEquals("01", members.path("data").get(0).path("political").asText());
        // workPost is the department above the post, not the post's own name.
        assertEquals("工程部", members.path("data").get(0).path("workPost").asText());
        assertEquals("13800000001", members.path("data").get(0).path("phone").asText());
        assertEquals("02", members.path("data").get(1).path("political").asText());
        // The gender "女" is returned as 2.
        assertEquals(2, members.path("data").get(1).path("gender").asInt());
        // queryForObject needs exactly one matching row, so person 4 is logged once.
        assertEquals("4", jdbc.queryForObject("SELECT user_id FROM error_log WHERE provider_id = ?", String.class, provider));
    }
}
