/*
 * Tests the organisation endpoints: creating an organisation under a parent, the derived
 * scopeCode, lookup by ID, the paged list of children, the full list read over Feign, adding a
 * member, and the refusal to delete an organisation that has members. addOrg creates each
 * organisation with a random code and asserts the success code "2000" before returning the stored
 * record. Both tests therefore start from fresh top-level organisations under parent "-1".
 */
package com.belvefen.pd.elearning.basic.ouser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;

public class OrganizationTest extends ProgramTest {

    /** Adds an organisation below the parent and returns it as the service stored it. */
    JsonNode addOrg(String parentId) throws Exception {
        // A random eight-character code keeps organisationCode unique between runs, so repeated
        // runs don't collide.
        String code = "org-" + UUID.randomUUID().toString().substring(0, 8);
        JsonNode reply = call(post("/workbench/organization").param("parentId", parentId)
                .param("organizationName", "Org " + code).param("organizationCode", code).param("organizationType", "1"));
        // The whole reply is the assertion message, so a failure shows what the service answered.
        assertEquals(reply.toString(), "2000", reply.path("code").asText());
        return reply.path("data");
    }

    @Test
    public void organisationIsAddedBelowItsParentWithScopeCodeAndListed() throws Exception {
        // A parentId of "-1" makes a top-level organisation here.
        JsonNode parent = addOrg("-1");
        JsonNode child = addOrg(parent.path("organizationId").asText());
        // A child's scopeCode is its parent's scopeCode, then its own treeValue, then "/". For
        // example, a parent scope of P and a treeValue of 7 give "P7/".
        assertEquals(parent.path("scopeCode").asText() + child.path("treeValue").asInt() + "/", child.path("scopeCode").asText());

        JsonNode got = call(get("/workbench/organization/" + child.path("organizationId").asText())).path("data");
        assertEquals(parent.path("organizationName").asText(), got.path("parentName").asText());
        // searchParentId returns only direct children, and the new parent has exactly one.
        JsonNode children = call(get("/workbench/organization/listOrgByPage")
                .param("searchParentId", parent.path("organizationId").asText())).path("data");
        assertEquals(1, children.size());
        assertEquals(child.path("organizationCode").asText(), children.get(0).path("organizationCode").asText());
        // Checks only that the child's ID appears somewhere in the serialised list.
        assertTrue(call(get("/workbench/organization/feign/all")).path("data").toString()
                .contains(child.path("organizationId").asText()));
    }

    @Test
    public void memberIsAddedToOrganisationAndOrganisationWithMembersIsNotDeleted() throws Exception {
        String orgId = addOrg("-1").path("organizationId").asText();
        // A random userName keeps each run's user distinct.
        String userId = call(post("/workbench/user").param("userName", "m-" + UUID.randomUUID()).param("name", "Member")
                .param("gender", "1")).path("data").path("userId").asText();
        assertEquals("2000", call(post("/workbench/orguser").param("organizationId", orgId).param("userId", userId))
                .path("code").asText());

        JsonNode members = call(get("/workbench/orguser/listOrgUser").param("searchOrgId", orgId)).path("data");
        assertEquals(1, members.size());
        assertEquals(userId, members.get(0).path("user").path("userId").asText());

        // Deleting an organisation that has a member is refused with code "5000". The next
        // assertion checks that the organisation is still enabled afterwards.
        JsonNode refused = call(delete("/workbench/organization").param("orgIds", orgId));
        assertEquals("5000", refused.path("code").asText());
        assertTrue(call(get("/workbench/organization/" + orgId)).path("data").path("isEnable").asBoolean());
    }
}
