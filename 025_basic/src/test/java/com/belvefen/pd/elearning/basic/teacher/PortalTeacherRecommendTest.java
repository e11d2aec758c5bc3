/*
 * Checks that the portal and mobile recommendation lists are scoped to the user who made the
 * recommendation. The recommendation is made through the workbench, then both lists are searched,
 * and a request made as a different user must see none of it.
 */
package com.belvefen.pd.elearning.basic.teacher;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.UUID;

import org.junit.Test;

public class PortalTeacherRecommendTest extends ProgramTest {

    /** On the portal and mobile, a user sees only the recommendations he made. */
    @Test
    public void portalListsOnlyTheUsersOwnRecommendations() throws Exception {
        String name = "Mine-" + UUID.randomUUID();
        // State "1" is a draft, so even an unaudited recommendation appears in its maker's own
        // lists.
        call(post("/workbench/teacherRecommend").param("name", name).param("company", "Uni").param("state", "1"));

        assertEquals(1, call(get("/portal/teacherRecommend/recommendList").param("searchName", name)).path("count").asInt());
        assertEquals(1, call(get("/mobile/teacherRecommend/recommendList").param("searchName", name)).path("count").asInt());
        // This request goes straight through the mvc field with the user-id header set to another
        // value, and the body is parsed here. That user must get a count of 0.
        String other = mvc.perform(get("/portal/teacherRecommend/recommendList").param("searchName", name)
                .header("authService.USERID", "another-user")).andReturn().getResponse().getContentAsString();
        JsonNode othersView = new ObjectMapper().readTree(other);
        assertEquals(0, othersView.path("count").asInt());
    }
}
