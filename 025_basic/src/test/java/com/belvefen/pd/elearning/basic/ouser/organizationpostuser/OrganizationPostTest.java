/*
 * Integration tests of organisation posts and the users who hold them, run through the workbench
 * endpoints. Each test builds its own organisations with addOrg, adds a post, creates users,
 * assigns them to the post and then reads the listings back. Codes are built from a random UUID
 * prefix, so the count assertions only see rows made by that test.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;

public class OrganizationPostTest extends ProgramTest {

    /**
     * Adds an organisation under parentId and returns the organizationId from the reply's data.
     * The code is used as both name and code, and the type is always "2". The tests pass "-1" as
     * the parent for a top-level organisation.
     */
    private String addOrg(String parentId, String code) throws Exception {
        return call(post("/workbench/organization").param("parentId", parentId).param("organizationName", code)
                .param("organizationCode", code).param("organizationType", "2")).path("data").path("organizationId").asText();
    }

    /** Posts of an organisation's sub-organisations are listed under it, with the users given each post. */
    @Test
    public void postsOfSubOrganisationsAreListedAndUsersAreGivenAPost() throws Exception {
        // Eight characters of a random UUID give each run its own code, so name and code searches
        // stay unique.
        String code = "post-" + UUID.randomUUID().toString().substring(0, 8);
        String unit = addOrg("-1", code);
        String department = addOrg(unit, code + "-d");
        // The post belongs to the department, not to the unit.
        JsonNode post = call(post("/workbench/organizationPost").param("organizationID", department)
                .param("postName", "Dean " + code).param("postCode", code)).path("data");

        // The search names the unit, yet it must find the department's post. A count of 1 shows
        // that posts of sub-organisations are listed under their parent.
        JsonNode posts = call(get("/workbench/organizationPost").param("searchOrganizationID", unit));
        assertEquals(1, posts.path("count").asInt());
        assertEquals("Dean " + code, posts.path("data").get(0).path("postInfo").path("postName").asText());

        // The new user's id is read from data.userId and then assigned to the post below.
        String userId = call(post("/workbench/user").param("userName", "p-" + code).param("name", "Dean"))
                .path("data").path("userId").asText();
        call(post("/workbench/organizationPostUser").param("ids", userId)
                .param("organizationPostID", post.path("organizationPostID").asText()));
        // The holders are listed by post id, and the one holder must be the user assigned above.
        JsonNode holders = call(get("/workbench/organizationPostUser")
                .param("searchOrganizationPostID", post.path("organizationPostID").asText())).path("data");
        assertEquals(1, holders.size());
        assertEquals(userId, holders.get(0).path("userID").asText());
    }

    /** A post is given to two users at once, and each user's organisations are found through it. */
    @Test
    public void postIsGivenToTwoUsersAndTheirOrganisationsAreFound() throws Exception {
        String code = "post2-" + UUID.randomUUID().toString().substring(0, 8);
        String department = addOrg("-1", code);
        String postID = call(post("/workbench/organizationPost").param("organizationID", department)
                .param("postName", "Clerk " + code).param("postCode", code)).path("data").path("organizationPostID").asText();
        // Two distinct users are made, with userNames taken from the same unique code.
        String first = call(post("/workbench/user").param("userName", "a-" + code).param("name", "A")).path("data").path("userId").asText();
        String second = call(post("/workbench/user").param("userName", "b-" + code).param("name", "B")).path("data").path("userId").asText();

        // Passing two values to param sends "ids" twice, so one request assigns both users.
        assertEquals("2000", call(post("/workbench/organizationPostUser").param("ids", first, second).param("organizationPostID", postID)).path("code").asText());
        assertEquals(2, call(get("/workbench/organizationPostUser").param("searchOrganizationPostID", postID)).path("count").asInt());
        // Looks up the organisations of the second user only. The single result must be the
        // department that owns the post, which shows the lookup goes through the post.
        JsonNode orgs = call(get("/workbench/organizationPostUser/getUserOrgInfos").param("userID", second)).path("data");
        assertEquals(1, orgs.size());
        assertEquals(department, orgs.get(0).path("organizationId").asText());
    }
}
