/*
 * Builds a two-level organisation tree through the workbench endpoints, puts one member at each
 * level with a different position class, and checks the member counts and ID lists that the
 * organisation queries return. addOrg and addMember send HTTP calls through the inherited call
 * helper and take the new IDs from the "data" node of each JSON reply. A random code prefix keeps
 * organisation codes and user names apart between runs.
 */
package com.belvefen.pd.elearning.basic.ouser;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;

public class OrganizationMembersTest extends ProgramTest {

    /**
     * Returns the new organisation's ID. The name is always "Org " plus the code, which the test
     * relies on when it checks parentName.
     */
    private String addOrg(String parentId, String code) throws Exception {
        return call(post("/workbench/organization").param("parentId", parentId).param("organizationName", "Org " + code)
                .param("organizationCode", code).param("organizationType", "1")).path("data").path("organizationId").asText();
    }

    /**
     * Three calls in this order: create the user, set its position class with a PUT, then link it
     * to the organisation. The second and third calls need the user ID from the first.
     */
    private String addMember(String orgId, String name, String positionClass) throws Exception {
        String userId = call(post("/workbench/user").param("userName", name).param("name", name)).path("data").path("userId").asText();
        call(put("/workbench/user").param("userId", userId).param("positionClass", positionClass));
        call(post("/workbench/orguser").param("organizationId", orgId).param("userId", userId));
        return userId;
    }

    /** The questionnaire service counts and lists the members of an organisation and its children, of some ranks. */
    @Test
    public void membersOfAnOrganisationAndItsChildrenAreCountedByRank() throws Exception {
        // The first eight characters of a random UUID make every organisation code and user name
        // of this run unique.
        String code = "mem-" + UUID.randomUUID().toString().substring(0, 8);
        String unit = addOrg("-1", code);
        String department = addOrg(unit, code + "-d");
        String senior = addMember(unit, code + "-a", "SENIOR");
        addMember(department, code + "-b", "JUNIOR");

        JsonNode org = call(get("/workbench/organization/findByOrganizationId").param("orgId", department)).path("data");
        assertEquals("Org " + code, org.path("parentName").asText());
        // The department holds only member b, so its count is 1. The unit's count of 2 on the next
        // line shows that the count includes members of child organisations.
        assertEquals(1, org.path("organizationUserNum").asInt());
        assertEquals(2, call(get("/workbench/organization/findByOrganizationId").param("orgId", unit)).path("data")
                .path("organizationUserNum").asInt());

        // dictCodes filters by position class. Of the unit's two members, a (SENIOR, in the unit)
        // and b (JUNIOR, in the department), only a matches.
        JsonNode seniors = call(get("/workbench/organization/findUserIdList").param("orgId", unit).param("dictCodes", "SENIOR")).path("data");
        assertEquals(1, seniors.size());
        assertEquals(senior, seniors.get(0).asText());
        // Without a rank filter, both members come back.
        assertEquals(2, call(get("/workbench/organization/getUserIdList").param("orgId", unit)).path("data").size());
    }
}
