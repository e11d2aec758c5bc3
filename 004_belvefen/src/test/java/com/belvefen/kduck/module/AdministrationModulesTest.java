package com.belvefen.kduck.module;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

/** The kduck administration modules: data dictionaries and the authorities on menu groups. */
public class AdministrationModulesTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    private static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Items of a dictionary are coded after it and ordered as they are added; names are unique in it. */
    @Test
    public void dictionaryItemsAreNumberedInOrder() throws Exception {
        String code = unique("d");
        assertEquals(0, call(post("/dict/add").param("dictName", "性别" + code).param("dictCode", code).param("groupName", "基础")).get("code").asInt());
        String dictId = call(get("/dict/list").param("dictCode", code)).get("data").get(0).get("dictId").asText();
        call(post("/dict/item/add").param("dictId", dictId).param("itemName", "男").param("itemValue", "1"));
        call(post("/dict/item/add").param("dictId", dictId).param("itemName", "女").param("itemValue", "2"));

        JsonNode items = call(get("/dict/item/pagelist").param("dictCode", code).param("pageSize", "10").param("currentPage", "1"));
        assertEquals(2, items.get("data").size());
        assertEquals(code + "01", items.get("data").get(0).get("itemCode").asText());
        assertEquals(code + "02", items.get("data").get(1).get("itemCode").asText());
        assertEquals(items.get("data").get(0).get("orderNum").asInt() + 1, items.get("data").get(1).get("orderNum").asInt());

        JsonNode duplicate = call(post("/dict/item/add").param("dictId", dictId).param("itemName", "男").param("itemValue", "3"));
        assertEquals(-1, duplicate.get("code").asInt());
        assertEquals("字典项名称已存在，请重新输入", duplicate.get("message").asText());
    }

    /** A user's authorities in an organisation; a menu group denied to him is left out when merged. */
    @Test
    public void deniedMenuGroupIsLeftOutOfTheMergedAuthorities() throws Exception {
        String user = unique("u");
        String org = unique("o");
        assertEquals(0, call(post("/authority/addAuthorityForUsers").param("orgId", org).param("userId", user)
                .contentType(MediaType.APPLICATION_JSON)
                .content("[{\"menuGroupId\":\"mg-permit\",\"authorityRule\":1},{\"menuGroupId\":\"mg-deny\",\"authorityRule\":2}]"))
                .get("code").asInt());

        assertEquals(2, call(get("/authority/listUserAuthority").param("orgId", org).param("userId", user)).get("data").size());
        JsonNode merged = call(get("/authority/listAllAuthority").param("orgId", org).param("userId", user).param("isMerge", "true")).get("data");
        assertEquals(1, merged.size());
        assertEquals("mg-permit", merged.get(0).get("menuGroupId").asText());
        assertEquals(org, call(get("/authority/listAuthorityOrgIds").param("userId", user)).get("data").get(0).asText());

        // Batch authorization is only given to objects without authorities in the organisation.
        JsonNode refused = call(post("/batchatuhority/addAuthorityBatch").param("orgId", org).param("userId", user)
                .contentType(MediaType.APPLICATION_JSON).content("[{\"menuGroupId\":\"mg-other\",\"authorityRule\":1}]"));
        assertEquals("不能对已授权的对象进行批量授权", refused.get("message").asText());
        String other = unique("u");
        call(post("/batchatuhority/addAuthorityBatch").param("orgId", org).param("userId", other)
                .contentType(MediaType.APPLICATION_JSON).content("[{\"menuGroupId\":\"mg-other\",\"authorityRule\":1}]"));
        JsonNode granted = call(get("/authority/listUserAuthority").param("orgId", org).param("userId", other)).get("data");
        assertEquals(1, granted.size());
        assertEquals("mg-other", granted.get(0).get("menuGroupId").asText());
    }

    /** A menu group is set up on a menu; a user permitted it in an organisation sees the menu and its parent. */
    @Test
    public void menuGroupWithAuthoritiesGivesTheUserItsMenus() throws Exception {
        String code = unique("g");
        String root = unique("m");
        String menu = unique("m");
        String org = unique("o");
        jdbc.update("INSERT INTO k_menu (menu_id, parent_id, menu_name, menu_code, menu_path, order_num) VALUES (?, NULL, '党费', ?, ?, 1)", root, root, root + "/");
        jdbc.update("INSERT INTO k_menu (menu_id, parent_id, menu_name, menu_code, menu_path, order_num) VALUES (?, ?, '预算', ?, ?, 1)", menu, root, menu, root + "/" + menu + "/");
        jdbc.update("INSERT INTO k_organization (org_id, org_name, parent_id, data_path, org_state, order_num) VALUES (?, '支部', '-1', ?, 1, 1)", org, "/-1/" + org + "/");

        assertEquals(0, call(post("/menu/group/add").param("groupName", "编辑").param("groupCode", code).param("orderNum", "1")).get("code").asInt());
        String groupId = jdbc.queryForObject("SELECT group_id FROM k_resource_group WHERE group_code = ?", String.class, code);
        call(post("/menu/group/menuGroup/save").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"menuId\":\"" + menu + "\",\"menuGroups\":[{\"groupId\":\"" + groupId + "\"}]}]"));
        String menuGroupId = jdbc.queryForObject("SELECT menu_group_id FROM k_menu_group WHERE menu_id = ?", String.class, menu);

        String user = unique("u");
        call(post("/authority/addAuthorityForUsers").param("orgId", org).param("userId", user)
                .contentType(MediaType.APPLICATION_JSON).content("[{\"menuGroupId\":\"" + menuGroupId + "\",\"authorityRule\":1}]"));
        JsonNode menus = call(get("/authority/listAuthorityMenus").param("userId", user).param("rootMenuId", root)).get("data");
        assertEquals(2, menus.size());
        JsonNode orgs = call(get("/authority/listAuthorityOrg").param("userId", user)).get("data");
        assertEquals(org, orgs.get(0).get("orgId").asText());
    }
}
