/*
 * Integration tests that create real users and an organization through the user endpoints, and a
 * rank dictionary entry through JdbcTemplate, then check how check objects are drawn from them.
 * One test publishes an org-and-profession check and expects only the members of the chosen rank
 * to become check objects. The other adds users one by one and expects their names to come from
 * the user records, with no duplicate objects. A per-instance random code keeps each test's names
 * and organization code apart.
 */
package com.belvefen.pd.elearning.check;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** Check objects taken from the users, organisations and rank dictionary of this program (ms-ouser, ms-basic). */
public class CheckUsersTest extends ProgramTest {

    private static final String YEAR = String.valueOf(LocalDate.now().getYear());

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own eight hex
     * characters.
     */
    private final String code = "chk-" + UUID.randomUUID().toString().substring(0, 8);

    private String addCheck(String objType, String extCode) throws Exception {
        return call(post("/workbench/checkBasic").param("checkName", "check " + code).param("checkObjType", objType)
                .param("checkObjExtCode", extCode).param("startDateStr", YEAR + "-01-01").param("endDateStr", YEAR + "-12-31")
                .param("hasCer", "2")).path("data").path("checkID").asText();
    }

    private String addMember(String orgId, String name, String positionClass) throws Exception {
        // The user is created first, then its positionClass is set, then it joins the
        // organization; the last two calls need the id returned by the first.
        String userId = call(post("/workbench/user").param("userName", name).param("name", name)).path("data").path("userId").asText();
        call(put("/workbench/user").param("userId", userId).param("positionClass", positionClass));
        call(post("/workbench/orguser").param("organizationId", orgId).param("userId", userId));
        return userId;
    }

    private JsonNode objects(String checkID) throws Exception {
        // pageSize -1 is sent so that all of the check's objects are listed.
        return call(get("/workbench/checkObj").param("searchCheckID", checkID).param("pageSize", "-1")).path("data");
    }

    @Test
    public void publishingAnOrgAndRankCheckTakesTheMembersOfThatRank() throws Exception {
        // INSERT IGNORE keeps reruns from failing on rows that already exist. Only CHECK_SENIOR is
        // put in the dictionary; CHECK_JUNIOR is not.
        jdbc.update("INSERT IGNORE INTO k_dict_type (dict_type_id, dict_type_code, dict_type_name) VALUES ('POSITION_CLASS', 'POSITION_CLASS', 'rank')");
        jdbc.update("INSERT IGNORE INTO k_dict (dict_id, dict_type_id, dict_code, dict_name, order_num) VALUES ('CHECK_SENIOR', "
                + "(SELECT dict_type_id FROM k_dict_type WHERE dict_type_code = 'POSITION_CLASS' LIMIT 1), 'CHECK_SENIOR', 'Senior', 1)");
        String org = call(post("/workbench/organization").param("parentId", "-1").param("organizationName", "Org " + code)
                .param("organizationCode", code).param("organizationType", "1")).path("data").path("organizationId").asText();
        String senior = addMember(org, code + "-a", "CHECK_SENIOR");
        // The second member has another rank, so publishing must leave it out.
        addMember(org, code + "-b", "CHECK_JUNIOR");

        String checkID = addCheck("UserRange", "orgAndProfession");
        call(post("/workbench/checkObjRange").param("checkID", checkID).param("entityCode", "orgAndProfession").param("entityIDs", org));
        String rangeID = call(get("/workbench/checkObjRange").param("searchCheckID", checkID)).path("data").get(0).path("checkObjRangeID").asText();
        // Only CHECK_SENIOR is attached to the org's range, so the senior member is the one
        // expected to become a check object.
        assertEquals("2000", call(put("/workbench/orgProfession/updateOrgProfessions").param("checkObjRangeIDs", rangeID)
                .param("professionCodes", "CHECK_SENIOR")).path("code").asText());

        JsonNode orgs = call(get("/workbench/checkObjRange/listCheckOrg").param("searchCheckID", checkID)
                .param("searchEntityCode", "orgAndProfession")).path("data");
        assertEquals("Org " + code, orgs.get(0).path("orgName").asText());
        // Professions are listed by dictionary name, so CHECK_SENIOR shows as Senior.
        assertEquals("Senior", orgs.get(0).path("professions").asText());

        // Publishing moves the check to state 2 and creates its check objects from the range: one
        // member whose name is the user name.
        assertEquals("2000", call(put("/workbench/checkBasic/publish").param("checkID", checkID)).path("code").asText());
        assertEquals(2, call(get("/workbench/checkBasic/" + checkID)).path("data").path("state").asInt());
        JsonNode objects = objects(checkID);
        assertEquals(1, objects.size());
        assertEquals(senior, objects.get(0).path("objID").asText());
        assertEquals(code + "-a", objects.get(0).path("objName").asText());

        // getObjList returns the objects with their user details, here the userName and
        // positionClass.
        JsonNode users = call(get("/workbench/checkObj/getObjList").param("searchCheckID", checkID).param("searchObjType", "UserRange")).path("data");
        assertEquals(1, users.size());
        assertEquals(code + "-a", users.get(0).path("userName").asText());
        assertEquals("CHECK_SENIOR", users.get(0).path("positionClass").asText());
    }

    @Test
    public void usersAddedOneByOneAreNamedFromTheUserService() throws Exception {
        String a = call(post("/workbench/user").param("userName", code + "-x").param("name", "Xia " + code)).path("data").path("userId").asText();
        String b = call(post("/workbench/user").param("userName", code + "-y").param("name", "Yan " + code)).path("data").path("userId").asText();
        String checkID = addCheck("UserRange", "user");

        // User b is added as an extra user range, and listExtCheckUser reads its name from the
        // user record.
        call(post("/workbench/checkObjRange").param("checkID", checkID).param("entityCode", "user").param("entityIDs", b));
        JsonNode extra = call(get("/workbench/checkObjRange/listExtCheckUser").param("searchCheckID", checkID)).path("data");
        assertEquals(1, extra.size());
        assertEquals("Yan " + code, extra.get(0).path("name").asText());

        // a and b are added, then a again; the count stays 2, so a repeated id is not added a
        // second time.
        call(post("/workbench/checkObj/addBatchObj").param("checkID", checkID).param("objIDs", a, b).param("type", "UserRange"));
        call(post("/workbench/checkObj/addBatchObj").param("checkID", checkID).param("objIDs", a).param("type", "UserRange"));
        JsonNode objects = objects(checkID);
        assertEquals(2, objects.size());
        // The names are sorted and joined into a JSON-like array so the comparison does not depend
        // on the order the objects come back in.
        assertEquals("[\"Xia " + code + "\",\"Yan " + code + "\"]", "[\"" + objects.findValuesAsText("objName").stream().sorted()
                .reduce((x, y) -> x + "\",\"" + y).get() + "\"]");
    }
}
