/*
 * Checks that users linked to a role are listed by the role's code. A role and a user are created
 * and linked, and the list for that code must hold exactly that user, while an unknown code gives
 * an empty list.
 */
package com.belvefen.pd.elearning.basic.roleauth.roleuser;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;

public class RoleUserTest extends ProgramTest {

    @Test
    public void usersOfARoleAreListedByRoleCode() throws Exception {
        // A random code keeps roles from earlier runs out of the expected count of one.
        String code = "role-" + UUID.randomUUID().toString().substring(0, 8);
        String roleId = call(post("/workbench/role").param("roleCode", code).param("roleName", code)).path("data").path("roleID").asText();
        String userId = call(post("/workbench/user").param("userName", "r-" + code).param("name", "In " + code))
                .path("data").path("userId").asText();
        // The link reply is not checked; the listing below is what proves the link.
        call(get("/workbench/role/associationUser").param("userIDs", userId).param("roleID", roleId));

        JsonNode users = call(get("/workbench/roleuser/listRoleUser").param("roleCode", code)).path("data");
        assertEquals(1, users.size());
        assertEquals("In " + code, users.get(0).path("name").asText());
        assertEquals(0, call(get("/workbench/roleuser/listRoleUser").param("roleCode", code + "-none")).path("data").size());
    }
}
