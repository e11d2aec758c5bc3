/*
 * Drives the kduck administration endpoints through call(...) requests, one JUnit test per area:
 * dictionaries and their items, menu-group authorities for users and roles, menus and their trees,
 * workbench statistics, the open organisation and party-user services, management scopes with
 * their exported operation log, and organisations. Each test makes its own codes and IDs with
 * unique(), so rows left in the shared database by earlier runs don't collide with its assertions.
 * Where no tested endpoint creates the data, rows go straight into tables through the
 * JdbcTemplate, and committeeWithBranch() builds the two-level organisation several tests share.
 * The tests read a response code of 0 as success and recognise a refusal by a code of -1 or by its
 * message.
 */
package com.belvefen.kduck.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.kduck.cache.CacheHelper;
import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.open.service.OpenOrganizationService;
import com.belvefen.open.service.OpenPartyUserService;
import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

/** The kduck administration modules: data dictionaries and the authorities on menu groups. */
public class AdministrationModulesTest extends ProgramTest {

    /**
     * Seeds rows that no tested endpoint creates, such as organisations, users and menu resources,
     * and reads back IDs that the endpoints don't return.
     */
    @Autowired
    private JdbcTemplate jdbc;
    /**
     * Called directly rather than over HTTP, so the test can also check what the call leaves in
     * CacheHelper.
     */
    @Autowired
    private OpenOrganizationService openOrganizationService;
    @Autowired
    private OpenPartyUserService openPartyUserService;

    /**
     * The first 8 characters of a UUID string are hex digits before its first hyphen, so
     * unique("d") gives "d" followed by eight hex digits; collisions between runs are unlikely but
     * possible.
     */
    private static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Items of a dictionary are coded after it and ordered as they are added; names are unique in it. */
    @Test
    public void dictionaryItemsAreNumberedInOrder() throws Exception {
        // The same code is also appended to the dictionary name, so the name is unique too.
        String code = unique("d");
        assertEquals(0, call(post("/dict/add").param("dictName", "性别" + code).param("dictCode", code).param("groupName", "基础")).get("code").asInt());
        JsonNode tree = call(get("/dict/tree")).get("data");
        // Exactly one top node is expected, so every dictionary sits under that single root rather
        // than under its group.
        assertEquals(1, tree.size());
        assertEquals("数据字典", tree.get(0).get("title").asText());
        assertTrue(tree.get(0).get("children").findValuesAsText("title").contains("性别" + code));
        // The add call doesn't return the new ID, so it is looked up by the dictionary code.
        String dictId = call(get("/dict/list").param("dictCode", code)).get("data").get(0).get("dictId").asText();
        call(post("/dict/item/add").param("dictId", dictId).param("itemName", "男").param("itemValue", "1"));
        call(post("/dict/item/add").param("dictId", dictId).param("itemName", "女").param("itemValue", "2"));

        // Items are listed by the dictionary's code, though they were added by its ID.
        JsonNode items = call(get("/dict/item/pagelist").param("dictCode", code).param("pageSize", "10").param("currentPage", "1"));
        assertEquals(2, items.get("data").size());
        // Item codes are the dictionary code plus a two-digit sequence in the order of adding,
        // e.g. code + "01" for the first item and code + "02" for the second.
        assertEquals(code + "01", items.get("data").get(0).get("itemCode").asText());
        assertEquals(code + "02", items.get("data").get(1).get("itemCode").asText());
        // Only the step between the two order numbers is fixed; the value of the first is not
        // asserted.
        assertEquals(items.get("data").get(0).get("orderNum").asInt() + 1, items.get("data").get(1).get("orderNum").asInt());

        // The value differs from the first item's, so the refusal rests on the name alone.
        JsonNode duplicate = call(post("/dict/item/add").param("dictId", dictId).param("itemName", "男").param("itemValue", "3"));
        assertEquals(-1, duplicate.get("code").asInt());
        assertEquals("字典项名称已存在，请重新输入", duplicate.get("message").asText());
    }

    /** A user's authorities in an organisation; a menu group denied to him is left out when merged. */
    @Test
    public void deniedMenuGroupIsLeftOutOfTheMergedAuthorities() throws Exception {
        // The organisation ID is never inserted into k_organization here, yet the authority call
        // still answers with code 0.
        String user = unique("u");
        String org = unique("o");
        // The rules differ: after merging, only the rule-1 entry remains and the rule-2 entry is
        // dropped.
        assertEquals(0, call(post("/authority/addAuthorityForUsers").param("orgId", org).param("userId", user)
                .contentType(MediaType.APPLICATION_JSON)
                .content("[{\"menuGroupId\":\"mg-permit\",\"authorityRule\":1},{\"menuGroupId\":\"mg-deny\",\"authorityRule\":2}]"))
                .get("code").asInt());

        // Unmerged, both entries are listed, including the rule-2 one.
        assertEquals(2, call(get("/authority/listUserAuthority").param("orgId", org).param("userId", user)).get("data").size());
        JsonNode merged = call(get("/authority/listAllAuthority").param("orgId", org).param("userId", user).param("isMerge", "true")).get("data");
        assertEquals(1, merged.size());
        assertEquals("mg-permit", merged.get(0).get("menuGroupId").asText());
        // The organisation is found from the user alone, with no organisation parameter.
        assertEquals(org, call(get("/authority/listAuthorityOrgIds").param("userId", user)).get("data").get(0).asText());

        // Batch authorization is only given to objects without authorities in the organisation.
        JsonNode refused = call(post("/batchatuhority/addAuthorityBatch").param("orgId", org).param("userId", user)
                .contentType(MediaType.APPLICATION_JSON).content("[{\"menuGroupId\":\"mg-other\",\"authorityRule\":1}]"));
        // The user already holds authorities in this organisation, so the batch call is refused;
        // only the message is checked.
        assertEquals("不能对已授权的对象进行批量授权", refused.get("message").asText());
        // A fresh user has no authorities in the organisation, so the same batch call is accepted
        // for him.
        String other = unique("u");
        call(post("/batchatuhority/addAuthorityBatch").param("orgId", org).param("userId", other)
                .contentType(MediaType.APPLICATION_JSON).content("[{\"menuGroupId\":\"mg-other\",\"authorityRule\":1}]"));
        JsonNode granted = call(get("/authority/listUserAuthority").param("orgId", org).param("userId", other)).get("data");
        assertEquals(1, granted.size());
        assertEquals("mg-other", granted.get(0).get("menuGroupId").asText());
    }

    /**
     * A menu group is set up on a menu made through the menu pages; a user permitted it in an organisation sees the menu
     * and its parent, and a role's tree shows its authority.
     */
    @Test
    public void menuGroupWithAuthoritiesGivesTheUserItsMenus() throws Exception {
        String code = unique("g");
        String rootCode = unique("m");
        String menuCode = unique("m");
        String org = unique("o");
        // The new menu's ID comes back in data.menuID; the root is created without parentMenuId.
        String root = call(post("/workbench/menu").param("menuName", "党费").param("menuCode", rootCode)).get("data").get("menuID").asText();
        String menu = call(post("/workbench/menu").param("menuName", "预算").param("menuCode", menuCode).param("parentMenuId", root))
                .get("data").get("menuID").asText();
        // Parent "-1" marks a top-level organisation, and data_path is the parent's path plus the
        // organisation's own ID.
        jdbc.update("INSERT INTO k_organization (org_id, org_name, parent_id, data_path, org_state, order_num) VALUES (?, '支部', '-1', ?, 1, 1)", org, "/-1/" + org + "/");

        assertEquals(0, call(post("/menu/group/add").param("groupName", "编辑").param("groupCode", code).param("orderNum", "1")).get("code").asInt());
        // The group add doesn't return its ID, so it is read by its unique code.
        String groupId = jdbc.queryForObject("SELECT group_id FROM k_resource_group WHERE group_code = ?", String.class, code);
        // Binding the group to the child menu creates the k_menu_group row whose ID the
        // authorities refer to.
        call(post("/menu/group/menuGroup/save").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"menuId\":\"" + menu + "\",\"menuGroups\":[{\"groupId\":\"" + groupId + "\"}]}]"));
        // JdbcTemplate.queryForObject throws unless exactly one row matches, so the menu must have
        // exactly one group binding.
        String menuGroupId = jdbc.queryForObject("SELECT menu_group_id FROM k_menu_group WHERE menu_id = ?", String.class, menu);

        String user = unique("u");
        call(post("/authority/addAuthorityForUsers").param("orgId", org).param("userId", user)
                .contentType(MediaType.APPLICATION_JSON).content("[{\"menuGroupId\":\"" + menuGroupId + "\",\"authorityRule\":1}]"));
        // Only the child menu is bound to the group, yet two menus come back: the child and its
        // parent root.
        JsonNode menus = call(get("/authority/listAuthorityMenus").param("userId", user).param("rootMenuId", root)).get("data");
        assertEquals(2, menus.size());
        JsonNode orgs = call(get("/authority/listAuthorityOrg").param("userId", user)).get("data");
        assertEquals(org, orgs.get(0).get("orgId").asText());


        // the menu tree from its root's code, and from the menus' IDs
        for (JsonNode tree : new JsonNode[] {call(get("/menu/menu/tree").param("menuCode", rootCode)).get("data"),
                call(get("/menu/menu/treeByIds").param("menuIds", menu)).get("data")}) {
            // Both ways give a single top node, the root, with the child menu as its first child.
            assertEquals(1, tree.size());
            assertEquals(root, tree.get(0).get("id").asText());
            assertEquals(menu, tree.get(0).get("children").get(0).get("id").asText());
        }
        // The user is named by the authService.USERID header, and the group permitted to him is
        // found from the menu's code.
        assertEquals(groupId, call(get("/menu/group/authority/listAuthorityMenuGroup").header("authService.USERID", user)
                .param("menuCode", menuCode)).get("data").get(0).get("groupId").asText());

        // The resource is inserted directly and is then listed among the menu's group resources.
        jdbc.update("INSERT INTO k_menu_resource (menu_res_id, menu_id, menu_res_name, menu_res_code) VALUES (?, ?, '新增', 'add')", unique("r"), menu);
        assertEquals("新增", call(get("/menu/group/menuGroup/resource/list").param("menuId", menu)).get("data")
                .get("menuGroupResources").get(0).get("menuResName").asText());

        String role = unique("r");
        call(post("/authority/addAuthorityForRoles").param("roleId", role)
                .contentType(MediaType.APPLICATION_JSON).content("[{\"menuGroupId\":\"" + menuGroupId + "\",\"authorityRule\":1}]"));
        // The tree can hold roots from other tests' data, so it is searched for this test's root
        // instead of being indexed.
        for (JsonNode node : call(get("/menu/group/authority/treeMenuGroupByRole").param("roleId", role)).get("data")) {
            if (node.get("id").asText().equals(root)) {
                JsonNode child = node.get("children").get(0);
                assertEquals("预算", child.get("title").asText());
                // A group granted to the role carries "check" in its checked field.
                assertTrue(child.get("data").get("groupList").findValuesAsText("checked").contains("check"));
                return;
            }
        }
        // Reached only if no node of the tree has this test's root ID.
        throw new AssertionError("the role's tree has no menu " + root);
    }

    /** A party committee below the root with one branch (its id and "b"); returns the committee's id. */
    private String committeeWithBranch() {
        String committee = unique("sc");
        // The committee hangs under "-1" with the path "/-1/<id>/".
        jdbc.update("INSERT INTO k_organization (org_id, org_name, short_name, parent_id, data_path, org_type, org_category, org_state, order_num, org_unit_type) "
                + "VALUES (?, '党委', '党委', '-1', ?, '党委', '党委', 1, 1, 1)", committee, "/-1/" + committee + "/");
        // The branch ID is the committee ID plus "b" and its path extends the committee's, e.g.
        // "sc1234abcd" gives "sc1234abcdb" with "/-1/sc1234abcd/sc1234abcdb/".
        jdbc.update("INSERT INTO k_organization (org_id, org_name, short_name, parent_id, data_path, org_type, org_category, org_state, order_num, org_unit_type) "
                + "VALUES (?, '支部', '支部', ?, ?, '党支部', '党支部', 1, 1, 1)", committee + "b", committee, "/-1/" + committee + "/" + committee + "b/");
        return committee;
    }

    /** The statistics of the party organisations and members below the organisation a user has authority on. */
    @Test
    public void statisticsCountTheOrganisationsAndMembersBelowTheUsersOrganisation() throws Exception {
        String user = unique("u");
        String committee = committeeWithBranch();
        String branch = committee + "b";
        String member = unique("pm");
        // The member's user_id is reused as the org_user_id of his link to the branch on the next
        // line.
        jdbc.update("INSERT INTO k_user (user_id, user_name, gender, birthday, nation, user_category, user_state, user_type) VALUES (?, '赵六', 1, '1990-01-01', '汉族', '中共党员', 1, 1)", member);
        jdbc.update("INSERT INTO k_organization_user (org_user_id, org_id, user_id, user_type, order_num) VALUES (?, ?, ?, 1, 1)", member, branch, member);
        // Only the committee gets a unit link; the branch has none of its own.
        jdbc.update("INSERT INTO party_org_unit_link (unit_link_id, org_id, org_name, unit_code) VALUES (?, ?, '建设单位', 'SC1')", committee, committee);
        // Authority on the committee is what scopes the header-based statistics below to its
        // subtree.
        call(post("/authority/addAuthorityForUsers").param("orgId", committee).param("userId", user)
                .contentType(MediaType.APPLICATION_JSON).content("[{\"menuGroupId\":\"mg-stat\",\"authorityRule\":1}]"));

        // The branch without a unit of its own shows the unit of the committee above it.
        JsonNode units = call(get("/workbench/organizationUnitStatistic").param("parentId", committee).param("drillType", "1")
                .param("pageSize", "10").param("currentPage", "1")).get("data");
        // Two rows, the committee and its branch, with the branch second.
        assertEquals(2, units.size());
        assertEquals("建设单位", units.get(1).get("unitName").asText());

        // The member is linked only to the branch, yet is counted when the committee is the
        // parent.
        JsonNode members = call(get("/workbench/partyUserStatistic").header("authService.USERID", user)
                .param("parentId", committee).param("drillType", "1")).get("data");
        assertEquals(1, members.size());
        assertEquals(member, members.get(0).get("userId").asText());

        JsonNode organisations = call(get("/workbench/workbenchIndex/getPartyOrgStatis").header("authService.USERID", user)).get("data");
        // Counts come back as strings; only the fourth entry of countStatis is checked.
        assertEquals("1", organisations.get("countStatis").get(3).get("count").asText());
        JsonNode partyMembers = call(get("/workbench/workbenchIndex/getPartyMemberStatis").header("authService.USERID", user)).get("data");
        // The single member inserted with gender 1 gives a total of 1 and a first gender bucket of
        // 1.
        assertEquals("1", partyMembers.get("totalStatis").get(0).get("value").asText());
        assertEquals("1", partyMembers.get("genderStatis").get(0).get("value").asText());
    }

    /** The open services cache an organisation's children for other programs. */
    @Test
    public void openServicesListTheChildrenOfAnOrganisation() {
        String committee = committeeWithBranch();
        // Only the direct child branch is returned for the committee.
        List<BaseNode> organisations = openOrganizationService.checksecondlist(committee);
        assertEquals(1, organisations.size());
        assertEquals(committee + "b", organisations.get(0).getId());
        // After the call, the same list is found in CacheHelper under this key built from the
        // committee's ID.
        assertEquals(1, CacheHelper.get("open/organization/checkLazyOrgTree?selectedId=" + committee, List.class).size());
        // The party-user tree for the committee includes the branch as a node.
        assertTrue(openPartyUserService.checkPartyUserTree(committee).stream().anyMatch(node -> (committee + "b").equals(node.getId())));
    }

    /** Scopes set by manager are listed both ways and removed; each change is recorded and exported as an operation log. */
    @Test
    public void scopeChangesAreRecordedAndExported() throws Exception {
        // The start is one second before now, with seconds truncated by the format, e.g.
        // 10:00:05.400 gives "…10:00:04", so the export still covers this test's calls.
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 1000));
        String manager = unique("mgr");
        String org = committeeWithBranch();
        assertEquals(0, call(post("/scope/addScopeByManager").param("managerId", manager).param("managerName", "王五").param("managerType", "user")
                .contentType(MediaType.APPLICATION_JSON).content("[{\"orgId\":\"" + org + "\",\"orgName\":\"党委\"}]")).get("code").asInt());
        assertTrue(call(get("/scope/exist").param("orgId", org).param("managerId", manager).param("managerType", "user")).get("data").asBoolean());
        assertEquals(manager, call(get("/scope/listManager").param("orgId", org).param("managerType", "user")).get("data").get(0).get("managerId").asText());
        assertEquals(org, call(get("/scope/listOrg").param("managerId", manager).param("managerType", "user")).get("data").get(0).get("orgId").asText());
        // The delete names no manager type, unlike the checks around it.
        call(delete("/scope/deleteScope").param("orgIds", org).param("managerIds", manager));
        assertFalse(call(get("/scope/exist").param("orgId", org).param("managerId", manager).param("managerType", "user")).get("data").asBoolean());

        // The export is an xlsx workbook, not JSON, so its raw bytes are read through mvc instead
        // of call.
        byte[] export = mvc.perform(gateway(get("/auditlogexport/operation").param("url", "/scope/").param("createTimeStart", since)))
                .andReturn().getResponse().getContentAsByteArray();
        Sheet sheet = new XSSFWorkbook(new ByteArrayInputStream(export)).getSheetAt(0);
        List<String> operations = new ArrayList<>();
        // Row 0 is the header, and getLastRowNum is the index of the last row, so the bound is
        // inclusive.
        for (int row = 1; row <= sheet.getLastRowNum(); row++) {
            // Column 0 holds the operation's name and column 3 its URL, joined by one space.
            operations.add(sheet.getRow(row).getCell(0).getStringCellValue() + " " + sheet.getRow(row).getCell(3).getStringCellValue());
        }
        assertTrue(operations.contains("根据管理对象新增管理范围 /scope/addScopeByManager"));
        assertTrue(operations.contains("根据机构主键和管理对象删除管理范围 /scope/deleteScope"));
    }

    /** An organisation is added below another, listed, renamed and deleted; a duplicate name and deleting a parent are refused. */
    @Test
    public void organisationIsAddedBelowAnotherAndDeletedWhenItHasNoChildren() throws Exception {
        // The branch starts with no children, so the list below holds only the organisation added
        // here.
        String branch = committeeWithBranch() + "b";
        String name = unique("科室");
        assertEquals(0, call(post("/organization").param("parentId", branch).param("orgName", name).param("orgCode", unique("c"))
                .param("shortName", name)).get("code").asInt());
        // Same parent and name, but a new code and short name: the refusal comes from the name.
        assertEquals("机构名称重复", call(post("/organization").param("parentId", branch).param("orgName", name)
                .param("orgCode", unique("c")).param("shortName", unique("s"))).get("message").asText());
        JsonNode children = call(get("/organization").param("parentId", branch).param("pageSize", "10").param("currentPage", "1")).get("data");
        assertEquals(1, children.size());
        String orgId = children.get(0).get("orgId").asText();
        // The new dataPath ends with the parent's ID followed by its own, as in
        // committeeWithBranch.
        assertTrue(children.get(0).get("dataPath").asText().endsWith("/" + branch + "/" + orgId + "/"));

        call(put("/organization").param("orgId", orgId).param("orgName", name + "二"));
        assertEquals(name + "二", call(get("/organization/get").param("orgId", orgId)).get("data").get("orgName").asText());
        // The branch now has a child, so deleting it is refused.
        assertEquals("删除失败：机构下存在子机构", call(delete("/organization").param("orgIds", branch)).get("message").asText());
        assertEquals(0, call(delete("/organization").param("orgIds", orgId)).get("code").asInt());
        // A count of 0 shows the row is removed from the table.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM k_organization WHERE org_id = ?", Integer.class, orgId).intValue());
    }
}
