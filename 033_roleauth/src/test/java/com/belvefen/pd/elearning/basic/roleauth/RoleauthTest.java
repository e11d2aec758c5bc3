/*
 * Drives the role and menu endpoints through MockMvc. Roles and menus are created by POST and
 * their ids are read back from data. Users are then linked to roles, and the menus and operations
 * a user reaches are read with that user's id in a request header. Each code carries an
 * eight-character random suffix from unique(), so records from other runs do not collide. A reply
 * code of "2000" marks success, "5000" marks a refused request, and a missing required field gives
 * HTTP 400.
 */
package com.belvefen.pd.elearning.basic.roleauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Menus, their operations, roles, and what a user may do through the roles the user holds.
 */
public class RoleauthTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * The first eight characters of a random UUID, e.g. "9b1e42ad"; every test builds its codes on
     * this value.
     */
    private static String unique() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    /** A GET as the given signed-in user. */
    private JsonNode getAs(String user, String url) throws Exception {
        // The user id travels in the authService.USERID header, and the body is parsed as JSON
        // without checking the HTTP status.
        String body = mvc.perform(get(url).header("authService.USERID", user)).andReturn().getResponse().getContentAsString();
        return new ObjectMapper().readTree(body);
    }

    private String addRole(String code) throws Exception {
        // The role name is "role " + code, which roleCodeAndNameMustBeUnique reuses to trigger the
        // name check; the new id is read from data.roleID.
        JsonNode reply = call(post("/workbench/role").param("roleName", "role " + code).param("roleCode", code));
        assertEquals("2000", reply.path("code").asText());
        return reply.path("data").path("roleID").asText();
    }

    private String addMenu(String code, String parentID) throws Exception {
        // An empty parentID makes a top-level menu, and the tests create their group menus this
        // way.
        JsonNode reply = call(post("/workbench/menu").param("menuName", "menu " + code).param("menuCode", code)
                .param("parentMenuId", parentID));
        assertEquals("2000", reply.path("code").asText());
        return reply.path("data").path("menuID").asText();
    }

    @Test
    public void roleIsAddedListedUpdatedAndDeleted() throws Exception {
        // Codes start with r- plus a random suffix, so searching by "role " + code matches only
        // this role and count is 1.
        String code = "r-" + unique();
        String id = addRole(code);
        assertEquals(code, call(get("/workbench/role/" + id)).path("data").path("roleCode").asText());
        JsonNode list = call(get("/workbench/role").param("searchRoleName", "role " + code));
        assertEquals(1, list.path("count").asInt());

        call(put("/workbench/role").param("roleID", id).param("roleName", "renamed " + code).param("roleCode", code));
        assertEquals("renamed " + code, call(get("/workbench/role/" + id)).path("data").path("roleName").asText());

        call(delete("/workbench/role").param("roleIDs", id));
        // Once the role is deleted, looking it up by id answers with a null data field rather than
        // an error code.
        assertTrue(call(get("/workbench/role/" + id)).path("data").isNull());
    }

    @Test
    public void roleCodeAndNameMustBeUnique() throws Exception {
        String code = "r-" + unique();
        addRole(code);
        // The same code under another name is refused with 5000, and the same name "role " + code
        // under code + "x" is refused as well, so each field is checked on its own.
        JsonNode sameCode = call(post("/workbench/role").param("roleName", "other " + code).param("roleCode", code));
        assertEquals("5000", sameCode.path("code").asText());
        JsonNode sameName = call(post("/workbench/role").param("roleName", "role " + code).param("roleCode", code + "x"));
        assertEquals("5000", sameName.path("code").asText());
    }

    @Test
    public void roleWithoutNameIsRefused() throws Exception {
        // mvc.perform with gateway() is used directly so that the raw HTTP status can be read;
        // without roleName it is 400.
        int status = mvc.perform(gateway(post("/workbench/role").param("roleCode", "r-" + unique())))
                .andReturn().getResponse().getStatus();
        assertEquals(400, status);
    }

    @Test
    public void menuWithoutNameIsRefused() throws Exception {
        int status = mvc.perform(gateway(post("/workbench/menu").param("menuCode", "m-" + unique()))).andReturn().getResponse().getStatus();
        assertEquals(400, status);
    }

    @Test
    public void userGetsTheMenusAndOperationsOfTheRolesHeHolds() throws Exception {
        String code = unique();
        // A top-level group, a menu under it, and one GET operation on that menu; the operation id
        // is kept so the operation can be switched off later.
        String group = addMenu("g-" + code, "");
        String menu = addMenu("m-" + code, group);
        JsonNode op = call(post("/workbench/menu/addMenuOperation").param("menuID", menu).param("opCode", "op-" + code)
                .param("opName", "view").param("reqMethod", "GET").param("reqUrl", "/workbench/x"));
        String operation = op.path("data").path("operationID").asText();
        String role = addRole("r-" + code);
        String user = "u-" + code;
        // The role gets the menu and the user. associationUser is called as a GET with userIDs and
        // roleID, and u-code needs no el_user row for these checks.
        call(post("/workbench/role/associationMenu").param("menuIDs", menu).param("roleID", role));
        call(get("/workbench/role/associationUser").param("userIDs", user).param("roleID", role));

        // The user reaches operations only through this role, so exactly one operation, op-code,
        // is listed.
        JsonNode opts = getAs(user, "/workbench/role/listRoleMenuOpt").path("data");
        assertEquals(1, opts.size());
        assertEquals("op-" + code, opts.get(0).path("opCode").asText());
        assertEquals(role, call(get("/workbench/role/listRoleIDByUserId").param("userID", user)).path("data").get(0).asText());

        // getCurrentMenu returns a tree: the group at index 0, with the menu as its first child.
        JsonNode menus = getAs(user, "/workbench/menu/getCurrentMenu").path("data");
        assertEquals(group, menus.get(0).path("menuID").asText());
        assertEquals(menu, menus.get(0).path("children").get(0).path("menuID").asText());

        // switching the only operation off drops the menu from the role
        call(put("/workbench/role/deleteOperation").param("operationID", operation).param("roleID", role).param("isEnable", "false"));
        assertEquals(0, getAs(user, "/workbench/role/listRoleMenuOpt").path("data").size());
    }

    @Test
    public void roleUsersAreListedWithTheirNamesOnceEach() throws Exception {
        String code = unique();
        String role = addRole("r-" + code);
        String ann = "ann-" + code;
        // Only ann gets el_user and k_account rows; bob-code has neither.
        jdbc.update("INSERT INTO el_user (user_id, name) VALUES (?, 'Ann')", ann);
        jdbc.update("INSERT INTO k_account (account_id, user_id, user_name) VALUES (?, ?, ?)", "a-" + code, ann, "ann" + code);
        // ann is linked twice, once together with bob and once alone, yet listRoleUser still
        // counts her once.
        call(get("/workbench/role/associationUser").param("userIDs", ann, "bob-" + code).param("roleID", role));
        call(get("/workbench/role/associationUser").param("userIDs", ann).param("roleID", role));

        // The user-name filter matches the k_account user_name "ann" + code, while name comes from
        // the el_user row.
        JsonNode users = call(get("/workbench/role/listRoleUser").param("searchRoleId", role).param("searchUserName", "ann" + code));
        assertEquals(1, users.path("count").asInt());
        assertEquals("Ann", users.path("data").get(0).path("name").asText());
        // listUserByRoleCode lists both linked users, including bob, who has no user rows; after
        // deleteRoleUser removes ann, one user remains.
        assertEquals(2, call(get("/workbench/role/listUserByRoleCode").param("roleCode", "r-" + code)).path("data").size());

        call(delete("/workbench/role/deleteRoleUser").param("roleID", role).param("userIDs", ann));
        assertEquals(1, call(get("/workbench/role/listUserByRoleCode").param("roleCode", "r-" + code)).path("data").size());
    }

    @Test
    public void duplicateMenuCodeIsRefusedAndMenuMovesToAnotherRow() throws Exception {
        String code = unique();
        String group = addMenu("g-" + code, "");
        // A second menu with the group's code g-code is refused with 5000.
        assertEquals("5000", call(post("/workbench/menu").param("menuName", "again").param("menuCode", "g-" + code)).path("code").asText());
        String first = addMenu("a-" + code, group);
        addMenu("b-" + code, group);
        String third = addMenu("c-" + code, group);

        // Moves the third child to row 1. The test then expects third at index 0 and first at
        // index 1, so rows count from 1 and the others shift down.
        call(put("/workbench/menu/orderByRow").param("parentID", group).param("targetRow", "1").param("sourceID", third));
        JsonNode children = call(get("/workbench/menu/listMenuByParentID").param("searchParentMenuId", group).param("pageSize", "-1")).path("data");
        assertEquals(third, children.get(0).path("menuID").asText());
        assertEquals(first, children.get(1).path("menuID").asText());
    }

    @Test
    public void deletingAMenuDeletesItsChildren() throws Exception {
        String code = unique();
        String group = addMenu("g-" + code, "");
        String child = addMenu("c-" + code, group);
        // Deleting the group also removes its child menu, so looking up the child gives null data.
        call(delete("/workbench/menu").param("menuIDs", group));
        assertTrue(call(get("/workbench/menu/" + child)).path("data").isNull());
    }
}
