/*
 * Creates an organisation and a user through the workbench endpoints, then makes the user an
 * administrator of that organisation. It checks the admin listing both before and after the right
 * is taken away. The listing is searched by the user's name together with the ADMIN identity code.
 * The random code in that name keeps every other administrator out of the result.
 */
package com.belvefen.pd.elearning.basic.ouser.user;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;

public class AdminTest extends ProgramTest {

    /** An administrator is listed with the organisations he manages; taking the right away removes him. */
    @Test
    public void administratorIsListedWithHisManagedOrganisations() throws Exception {
        // The random suffix makes the organisation code, the user name and the searched name
        // unique per run; the size assertions below rely on this.
        String code = "adm-" + UUID.randomUUID().toString().substring(0, 8);
        String orgId = call(post("/workbench/organization").param("parentId", "-1").param("organizationName", "Managed " + code)
                .param("organizationCode", code).param("organizationType", "1")).path("data").path("organizationId").asText();
        String userId = call(post("/workbench/user").param("userName", code).param("name", "Admin " + code))
                .path("data").path("userId").asText();

        // Both ids travel as request parameters, so one user is granted exactly one organisation
        // here.
        call(post("/workbench/user/setAdmin").param("userIds", userId).param("orgIds", orgId));
        JsonNode admins = call(get("/workbench/user/adminUser").param("searchName", "Admin " + code).param("searchIdentityCode", "ADMIN")).path("data");
        assertEquals(1, admins.size());
        // manageScope holds the organisation's name, while scopeOrgIDs is an array whose first
        // entry is its id.
        assertEquals("Managed " + code, admins.get(0).path("manageScope").asText());
        assertEquals(orgId, admins.get(0).path("scopeOrgIDs").get(0).asText());

        call(delete("/workbench/user/deleteAdmin").param("userIds", userId));
        // The same search must now return an empty list, so deleteAdmin removed the listing for
        // this user.
        assertEquals(0, call(get("/workbench/user/adminUser").param("searchName", "Admin " + code).param("searchIdentityCode", "ADMIN")).path("data").size());
    }
}
