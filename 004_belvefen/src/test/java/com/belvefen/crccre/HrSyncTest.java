package com.belvefen.crccre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.crccre.standin.HrPlatformStandIn;
import com.belvefen.crccre.task.SyncTempToUser;
import com.belvefen.crccre.task.TaskGetToken;
import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The HR synchronisation: a token from the group's HR platform, its organisations, positions and
 * people dumped into the temp tables, and the party members among them brought in as users.
 */
public class HrSyncTest extends ProgramTest {

    @Autowired
    private TaskGetToken taskGetToken;
    @Autowired
    private SyncTempToUser syncTempToUser;
    @Autowired
    private CrccOrgUserService crccOrgUserService;
    @Autowired
    private JdbcTemplate jdbc;

    /** The synchronisation mirrors the HR platform: users it does not know are removed, so they are put back after. */
    private List<Map<String, Object>> users;

    private static Map<String, Object> node(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Before
    public void hrPlatform() {
        users = jdbc.queryForList("SELECT * FROM k_user");
        HrPlatformStandIn.clear();
        Map<String, Object> member = node("id", 7, "name", "张三", "mainPosition", true, "gender", 1, "order", 1);
        Map<String, Object> other = node("id", 8, "name", "李四", "mainPosition", true, "gender", 2, "order", 2);
        Map<String, Object> post = node("id", 200, "name", "干事", "fullname", "办公室干事", "code", "P200", "order", 1,
                "show", true, "virtual", false, "type", 3, "users", Arrays.asList(member, other));
        Map<String, Object> unit = node("id", 100, "name", "一公司", "fullname", "第一工程公司", "code", "U100", "order", 1,
                "show", true, "virtual", false, "type", 1, "children", Collections.singletonList(post));
        HrPlatformStandIn.putSecondUnit("p1", node("id", 100, "name", "一公司"));
        HrPlatformStandIn.putTree("p1", "100", unit);
        HrPlatformStandIn.putPerson("p1", "7", node("id", 7, "name", "张三", "gender", "男", "nation", "汉族",
                "politicalStatus", "中共党员", "identityCard", "110101199001011234", "educations", Collections.emptyList(),
                "contact", node("mobile", "13800000007", "officePhone", "010-1", "homeAddress", "北京")));
        HrPlatformStandIn.putPerson("p1", "8", node("id", 8, "name", "李四", "gender", "女",
                "politicalStatus", "群众", "educations", Collections.emptyList()));
    }

    @After
    public void restoreUsers() {
        SimpleJdbcInsert insert = new SimpleJdbcInsert(jdbc).withTableName("k_user");
        for (Map<String, Object> user : users) {
            if (jdbc.queryForObject("SELECT COUNT(*) FROM k_user WHERE user_id = ?", Integer.class, user.get("user_id")) == 0) {
                insert.execute(user);
            }
        }
        HrPlatformStandIn.clear();
        // The links of the tests' own party organisations would mark the platform's nodes for the other tests.
        jdbc.update("DELETE FROM party_org_hr_link WHERE org_id LIKE 'hrlink-%'");
    }

    /** The dump is retried until it succeeds, so a broken dump would never return. */
    @Test(timeout = 120000)
    public void syncRunBringsOrganisationsAndPartyMembersIn() {
        taskGetToken.taskGetToken();
        assertTrue(((String) TaskGetToken.codeMap.get("token")).startsWith("Bearer "));

        syncTempToUser.sync();

        assertEquals(Arrays.asList("-1", "p1_100", "p1_200"),
                jdbc.queryForList("SELECT org_post_id FROM K_TEMP_ORG_POST ORDER BY org_post_id", String.class));
        assertEquals("/-1/p1_100/p1_200/", jdbc.queryForObject("SELECT tree_path FROM K_TEMP_ORG_POST WHERE org_post_id = 'p1_200'", String.class));
        assertEquals(Arrays.asList("p1_7", "p1_8"), jdbc.queryForList("SELECT user_id FROM K_TEMP_USER ORDER BY user_id", String.class));
        // Each person with a main position is placed below every organisation on its path.
        assertEquals(3, jdbc.queryForObject("SELECT COUNT(*) FROM ORG_USER_TREE WHERE user_id = 'p1_7'", Integer.class).intValue());

        // Only the party member becomes a user, with the political code of his status.
        Map<String, Object> user = jdbc.queryForMap("SELECT user_name, political, phone, id_card_num FROM k_user WHERE user_id = 'p1_7'");
        assertEquals("张三", user.get("user_name"));
        assertEquals("01", user.get("political"));
        assertEquals("13800000007", user.get("phone"));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM k_user WHERE user_id = 'p1_8'", Integer.class).intValue());
    }

    /** A person's party-affairs record is read with the token; the provider prefix of the id is dropped. */
    @Test
    public void partyAffairsRecordOfAPerson() {
        taskGetToken.taskGetToken();
        DwUser dwUser = crccOrgUserService.getDwUser("p1", "p1_7");
        assertNotNull(dwUser);
        assertEquals("中共党员", dwUser.getPoliticalStatus());
        assertEquals("13800000007", dwUser.getContact().getMobile());
    }

    /** The group's legal organisations: asked for the legal ones, those in business are kept, with their level. */
    @Test
    public void legalOrganisationTreeKeepsTheLegalOnesInBusiness() throws Exception {
        taskGetToken.taskGetToken();
        Map<String, Object> company = node("id", "20", "name", "一公司", "jigouType", 0, "operationStatus", "1");
        Map<String, Object> branch = node("id", "21", "name", "一公司分公司", "jigouType", 1, "operationStatus", "1");
        Map<String, Object> closed = node("id", "22", "name", "二公司", "jigouType", 0, "operationStatus", "9");
        HrPlatformStandIn.putLegalTree("crcc", node("id", "1", "name", "集团", "jigouType", 0, "operationStatus", "1",
                "children", Arrays.asList(company, branch, closed)));
        assertEquals(3, call(get("/workbench/legal/getLegalTree")).get("data").get("children").size());

        JsonNode legal = call(get("/workbench/legal/getLegalTree").param("isLegalOrg", "true")).get("data");
        assertEquals(1, legal.get("level").asInt());
        assertEquals(1, legal.get("children").size());
        assertEquals("20", legal.get("children").get(0).get("id").asText());
        assertEquals(2, legal.get("children").get(0).get("level").asInt());

        HrPlatformStandIn.putLicences("crcc", node("20", node("id", "20", "legalPerson", "王五")));
        assertEquals("王五", call(get("/workbench/legal/getCertificates")).get("data").get("20").get("legalPerson").asText());
    }

    /** After a sync the HR pages list the units from the platform, a unit's posts and a post's party members. */
    @Test(timeout = 120000)
    public void hrPagesListUnitsPostsAndPartyMembers() throws Exception {
        taskGetToken.taskGetToken();
        syncTempToUser.sync();

        JsonNode units = call(get("/workbench/crcc/listSecondUnit")).get("data").get("children");
        assertEquals("p1", units.get(0).get("providerId").asText());
        assertEquals("一公司", units.get(0).get("title").asText());
        JsonNode posts = call(get("/workbench/crcc/listUnitNextOrg").param("providerId", "p1").param("companyId", "100")).get("data");
        assertEquals(1, posts.size());
        assertEquals("p1_200", posts.get(0).get("id").asText());
        JsonNode members = call(get("/workbench/crcc/listPositionUser").param("providerId", "p1").param("positionId", "200")).get("data");
        assertEquals(1, members.size());
        assertEquals("p1_7", members.get(0).get("id").asText());
    }

    /** A scope given to people of the HR platform by organisation: party members become managing users, others are refused. */
    @Test
    public void scopeByOrganisationTakesPartyMembersOfTheHrPlatform() throws Exception {
        taskGetToken.taskGetToken();
        syncTempToUser.sync();
        String org = "scope-" + UUID.randomUUID().toString().substring(0, 8);
        jdbc.update("INSERT INTO k_organization (org_id, org_name, parent_id, data_path, org_category, org_state, order_num) VALUES (?, '支部', '-1', ?, '党支部', 1, 1)",
                org, "/-1/" + org + "/");
        JsonNode refused = call(post("/scope/addScopeByOrg").param("orgId", org).param("orgName", "支部").param("managerType", "user")
                .contentType(MediaType.APPLICATION_JSON).content("[{\"managerId\":\"8\",\"providerId\":\"p1\",\"managerName\":\"李四\"}]"));
        assertEquals("李四不是党员，不能添加授权", refused.get("message").asText());

        assertEquals(0, call(post("/scope/addScopeByOrg").param("orgId", org).param("orgName", "支部").param("managerType", "user")
                .contentType(MediaType.APPLICATION_JSON).content("[{\"managerId\":\"7\",\"providerId\":\"p1\",\"managerName\":\"张三\"}]")).get("code").asInt());
        assertEquals("张三", jdbc.queryForObject("SELECT user_name FROM k_user WHERE user_id = 'p1_7'", String.class));
        JsonNode objects = call(get("/scope/listScopeObjs").param("orgId", org)).get("data");
        assertEquals("p1_7", objects.get(0).get("id").asText());
        assertEquals("user", objects.get(0).get("type").asText());
    }
    /** The people of a position on the HR platform, for linking and for the details: only party members are offered. */
    @Test
    public void hrPositionOffersItsPartyMembers() throws Exception {
        taskGetToken.taskGetToken();
        JsonNode members = call(get("/workbench/crcc/listHRPositionUser").param("providerId", "p1").param("positionId", "200").param("orgId", "-1")).get("data");
        assertEquals(1, members.size());
        assertEquals(7, members.get(0).get("id").asInt());
        assertEquals("张三", members.get(0).get("title").asText());
        JsonNode detail = call(get("/workbench/crcc/listHRDetailPositionUser").param("providerId", "p1").param("positionId", "200")).get("data");
        assertEquals(1, detail.size());
        assertEquals("p1", detail.get(0).get("providerId").asText());
    }

    /** The tree of a party organisation's linked HR nodes runs from the unit down to the linked position. */
    @Test
    public void linkUserTreeFollowsThePathOfTheLinkedNodes() throws Exception {
        taskGetToken.taskGetToken();
        JsonNode tree = call(put("/workbench/crcc/getHrLinkUserTree").param("orgId", "x")
                .contentType(MediaType.APPLICATION_JSON).content("[{\"providerId\":\"p1\",\"hrOrgId\":\"200\",\"type\":3}]")).get("data");
        JsonNode unit = tree.get("children").get(0);
        assertEquals("一公司", unit.get("title").asText());
        assertEquals("干事", unit.get("children").get(0).get("title").asText());
    }

    /** For a party organisation at the top, the HR tree offers every second-level unit of the platform. */
    @Test
    public void hrOrgTreeForATopOrganisationOffersTheUnits() throws Exception {
        taskGetToken.taskGetToken();
        String org = "hrtree-" + UUID.randomUUID().toString().substring(0, 8);
        jdbc.update("INSERT INTO k_organization (org_id, org_name, parent_id, data_path, org_category, org_state, order_num) VALUES (?, '党委', '-1', ?, '党委', 1, 1)",
                org, "/-1/" + org + "/");
        JsonNode tree = call(get("/workbench/crcc/getHrOrgUserTreeNextLevel").param("orgId", org)).get("data");
        assertEquals("授权范围", tree.get("title").asText());
        assertEquals("一公司", tree.get("children").get(0).get("title").asText());
        assertEquals("p1", tree.get("children").get(0).get("providerId").asText());
    }

    /** A party member of the HR platform is found by identity card after a sync, with the names of the organisations above. */
    @Test(timeout = 120000)
    public void hrPartyMemberFoundByIdentityCard() throws Exception {
        taskGetToken.taskGetToken();
        syncTempToUser.sync();
        JsonNode found = call(get("/workbench/crcc/getHrOrgUserByID").param("idCardNum", "110101199001011234")).get("data");
        assertEquals(1, found.size());
        assertEquals("p1_7", found.get(0).get("userId").asText());
        assertEquals("组织机构/一公司/干事", found.get(0).get("treePathStr").asText());
    }

    /** The sync endpoint answers at once and synchronises in the background. */
    @Test(timeout = 120000)
    public void syncEndpointSynchronisesInTheBackground() throws Exception {
        taskGetToken.taskGetToken();
        jdbc.update("DELETE FROM K_TEMP_USER");
        assertEquals(0, call(get("/workbench/crcc/sync")).get("code").asInt());
        while (jdbc.queryForObject("SELECT COUNT(*) FROM k_user WHERE user_id = 'p1_7'", Integer.class) == 0
                || jdbc.queryForObject("SELECT COUNT(*) FROM K_TEMP_USER WHERE user_id = 'p1_8'", Integer.class) == 0) {
            Thread.sleep(200);
        }
        Thread.sleep(1000);
    }

    /** The unit with a second unit and a department below it; the department holds a post with a party member and one without. */
    private void unitWithADepartment() {
        Map<String, Object> member = node("id", 7, "name", "张三", "mainPosition", true, "gender", 1, "order", 1);
        Map<String, Object> other = node("id", 8, "name", "李四", "mainPosition", true, "gender", 2, "order", 2);
        Map<String, Object> post = node("id", 200, "name", "干事", "code", "P200", "order", 1, "show", true, "virtual", false, "type", 3, "users", Arrays.asList(member, other));
        Map<String, Object> emptyPost = node("id", 210, "name", "司机", "code", "P210", "order", 2, "show", true, "virtual", false, "type", 3, "users", Collections.singletonList(other));
        Map<String, Object> department = node("id", 120, "name", "办公室", "code", "D120", "order", 2, "show", true, "virtual", false, "type", 2, "children", Arrays.asList(post, emptyPost));
        Map<String, Object> unit = node("id", 110, "name", "分公司", "code", "U110", "order", 1, "show", true, "virtual", false, "type", 1, "children", Collections.emptyList());
        HrPlatformStandIn.putTree("p1", "100", node("id", 100, "name", "一公司", "code", "U100", "order", 1, "type", 1,
                "show", true, "virtual", false, "children", Arrays.asList(unit, department)));
    }

    /** A party committee at the top, new for the test. */
    private String partyCommittee() {
        String org = "hrlink-" + UUID.randomUUID().toString().substring(0, 8);
        jdbc.update("INSERT INTO k_organization (org_id, org_name, parent_id, data_path, org_category, org_state, order_num) VALUES (?, '党委', '-1', ?, '党委', 1, 1)",
                org, "/-1/" + org + "/");
        return org;
    }

    /** The HR pages of the link and of the details list the units and departments right below a unit. */
    @Test
    public void hrPagesListWhatIsBelowAUnit() throws Exception {
        taskGetToken.taskGetToken();
        unitWithADepartment();
        JsonNode below = call(get("/workbench/crcc/listHRUnitNextOrg").param("providerId", "p1").param("companyId", "p1_100").param("orgId", partyCommittee())).get("data");
        assertEquals(2, below.size());
        assertEquals("分公司", below.get(0).get("title").asText());
        assertEquals(120, below.get(1).get("id").asInt());
        assertEquals("p1", below.get(1).get("providerId").asText());
        assertEquals(below, call(get("/workbench/crcc/listHRDetailNextOrg").param("providerId", "p1").param("companyId", "100")).get("data"));
    }

    /** Below a department: a post opens only where it has party members, and never when people are not asked for. */
    @Test
    public void hrPagesListTheDepartmentsPostsOpeningThoseWithPartyMembers() throws Exception {
        taskGetToken.taskGetToken();
        unitWithADepartment();
        JsonNode posts = call(get("/workbench/crcc/listHROrgNextOrg").param("providerId", "p1").param("deptId", "120")
                .param("orgId", partyCommittee()).param("hasUserChild", "1")).get("data");
        assertEquals("干事", posts.get(0).get("title").asText());
        assertTrue(posts.get(0).has("children"));
        assertFalse(posts.get(1).has("children"));
        JsonNode detail = call(get("/workbench/crcc/listHRDetailOrgNextOrg").param("providerId", "p1").param("deptId", "p1_120")
                .param("hasUserChild", "1")).get("data");
        assertEquals("司机", detail.get(1).get("title").asText());
        assertTrue(detail.get(0).has("children"));
        assertFalse(detail.get(1).has("children"));
        JsonNode closed = call(get("/workbench/crcc/listHRDetailOrgNextOrg").param("providerId", "p1").param("deptId", "120")
                .param("hasUserChild", "2")).get("data");
        assertFalse(closed.get(0).has("children"));
    }

    /** Calls as the party member p1_7, signed in through the gateway. */
    private JsonNode callAsMember(MockHttpServletRequestBuilder request) throws Exception {
        return new ObjectMapper().readTree(mvc.perform(request.header("authService.USERID", "p1_7")
                .header("authService.USERNAME", Base64.getEncoder().encodeToString("张三".getBytes(StandardCharsets.UTF_8))))
                .andReturn().getResponse().getContentAsString());
    }

    /** A member managing a party organisation linked to a post finds the HR people by name and gets the post's tree from its unit down. */
    @Test(timeout = 120000)
    public void memberManagingALinkedOrganisationSearchesAndBrowsesTheHrPlatform() throws Exception {
        taskGetToken.taskGetToken();
        unitWithADepartment();
        syncTempToUser.sync();
        String org = partyCommittee();
        jdbc.update("INSERT INTO party_org_hr_link (hr_link_id, org_id, hr_org_id, provider_id, type, object_id, object_type) VALUES (?, ?, 'p1_200$3', 'p1', 3, 'p1_200', '3')",
                UUID.randomUUID().toString(), org);
        jdbc.update("DELETE FROM k_scope WHERE manager_id = 'p1_7'");
        jdbc.update("INSERT INTO k_scope (scope_id, org_id, org_name, manager_id, manager_name, manager_type, provider_id) VALUES (?, ?, '党委', 'p1_7', '张三', 'user', 'p1')",
                UUID.randomUUID().toString(), org);

        JsonNode found = callAsMember(get("/workbench/crcc/getHrOrgUserByName").param("name", "张")).get("data");
        assertEquals(1, found.size());
        assertEquals("组织机构/一公司/办公室/干事", found.get(0).get("treePathStr").asText());

        JsonNode unit = callAsMember(get("/workbench/crcc/getHrOrgUserTreeNextLevelByUser")).get("data").get("children").get(0);
        assertEquals("一公司", unit.get("title").asText());
        JsonNode department = unit.get("children").get(0);
        assertEquals("办公室", department.get("title").asText());
        assertEquals("干事", department.get("children").get(0).get("title").asText());
    }

    /** For a party organisation below one linked to a post, the HR tree runs from the post's unit down to the post. */
    @Test
    public void hrOrgTreeBelowALinkedOrganisationRunsDownToTheLinkedPost() throws Exception {
        taskGetToken.taskGetToken();
        unitWithADepartment();
        String org = partyCommittee();
        jdbc.update("INSERT INTO party_org_hr_link (hr_link_id, org_id, hr_org_id, provider_id, type, object_id, object_type) VALUES (?, ?, 'p1_200$3', 'p1', 3, 'p1_200', '3')",
                UUID.randomUUID().toString(), org);
        String branch = org + "-b";
        jdbc.update("INSERT INTO k_organization (org_id, org_name, parent_id, data_path, org_category, org_state, order_num) VALUES (?, '支部', ?, ?, '党支部', 1, 1)",
                branch, org, "/-1/" + org + "/" + branch + "/");
        JsonNode unit = call(get("/workbench/crcc/getHrOrgUserTreeNextLevel").param("orgId", branch)).get("data").get("children").get(0);
        assertEquals("一公司", unit.get("title").asText());
        assertEquals("干事", unit.get("children").get(0).get("children").get(0).get("title").asText());
    }
}
