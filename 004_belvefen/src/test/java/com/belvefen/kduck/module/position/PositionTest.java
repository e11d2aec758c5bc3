/*
 * Builds an HR tree in HrPlatformStandIn under provider "p1": unit 100 holding one position with
 * two users, whose person records differ in political status. It then calls taskGetToken() and,
 * through the endpoints, registers the position, adds two position users and checks the stored
 * rows, the listing and the refusal of a repeated office.
 */
package com.belvefen.kduck.module.position;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.crccre.standin.HrPlatformStandIn;
import com.belvefen.crccre.task.TaskGetToken;
import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

/** A position of the HR platform is set up in an organisation and gets users. */
public class PositionTest extends ProgramTest {

    @Autowired
    private TaskGetToken taskGetToken;
    @Autowired
    private org.springframework.jdbc.core.JdbcTemplate jdbc;

    /**
     * Clears the entries put into HrPlatformStandIn after each test so they don't reach other
     * tests.
     */
    @After
    public void clearHrPlatform() {
        HrPlatformStandIn.clear();
    }

    @Test
    public void positionGetsUsers() throws Exception {
        // The remainder lies between -99999 and 99999 before Math.abs, so the sign flip can't
        // overflow; e.g. -1234567 % 100000 gives -34567 and then "34567".
        String post = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 100000));
        Map<String, Object> position = new LinkedHashMap<>();
        position.put("id", Integer.valueOf(post));
        position.put("name", "干事");
        position.put("type", 3);
        position.put("virtual", false);
        Map<String, Object> member = new LinkedHashMap<>();
        // Users 7 and 8 match the person records stored under "7" and "8" below.
        member.put("id", 7);
        member.put("name", "张三");
        Map<String, Object> other = new LinkedHashMap<>();
        other.put("id", 8);
        other.put("name", "李四");
        position.put("users", java.util.Arrays.asList(member, other));
        Map<String, Object> memberRecord = new LinkedHashMap<>();
        memberRecord.put("name", "张三");
        memberRecord.put("politicalStatus", "中共党员");
        // Only this record has the status "中共党员"; the other person's status is "群众".
        HrPlatformStandIn.putPerson("p1", "7", memberRecord);
        Map<String, Object> otherRecord = new LinkedHashMap<>();
        otherRecord.put("name", "李四");
        otherRecord.put("politicalStatus", "群众");
        HrPlatformStandIn.putPerson("p1", "8", otherRecord);
        Map<String, Object> unit = new LinkedHashMap<>();
        unit.put("id", 100);
        unit.put("name", "一公司");
        unit.put("type", 1);
        unit.put("virtual", false);
        unit.put("children", Collections.singletonList(position));
        // The tree is stored under provider "p1" and root "100", the two parts that prefix the
        // position ID below.
        HrPlatformStandIn.putTree("p1", "100", unit);
        taskGetToken.taskGetToken();

        assertEquals(0, call(post("/position").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"positionId\":\"" + post + "\",\"positionName\":\"干事\",\"benchmarkId\":\"p1\",\"orgId\":\"org" + post + "\"}]"))
                .get("code").asInt());
        // Provider, unit and position joined by underscores, e.g. post "34567" gives
        // "p1_100_34567"; the test builds it rather than reading it from the response.
        String positionId = "p1_100_" + post;

        assertEquals(0, call(post("/positionuser/addPositionUser").param("positionId", positionId).param("userId", "u" + post + "a")
                .param("userName", "张三").param("officeName", "干事").param("officeType", "1")).get("code").asInt());
        call(post("/positionuser/addPositionUser").param("positionId", positionId).param("userId", "u" + post + "b")
                .param("userName", "王五").param("officeName", "副干事").param("officeType", "2"));

        // Both users are stored, including the second one, whose name is not in the HR tree.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM k_position_user WHERE position_id = ?", Integer.class, positionId).intValue());

        // The users listed for a position of the HR platform are its people who are party members.
        JsonNode users = call(get("/positionuser/list").param("positionId", positionId).param("pageSize", "10").param("currentPage", "1"));
        // Two rows are stored, but the listing holds one, so it doesn't follow the k_position_user
        // rows alone.
        assertEquals(1, users.get("data").size());
        assertEquals("张三", users.get("data").get(0).get("userName").asText());

        // The same user holds a position's office once.
        JsonNode again = call(post("/positionuser/addPositionUser").param("positionId", positionId).param("userId", "u" + post + "a")
                .param("userName", "张三").param("officeName", "干事").param("officeType", "1"));
        // The same user with the same office is refused with -1.
        assertEquals(-1, again.get("code").asInt());
    }
}
