/*
 * Covers the workbench user endpoints: add, update, get by id, paged search, listing by ids, and
 * the JSON feign query. It also checks that one mobile number cannot belong to two users. Names
 * and mobile numbers come from unique(), so searches and duplicate checks see only this run's
 * users.
 */
package com.belvefen.pd.elearning.basic.ouser.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.http.MediaType;

public class UserTest extends ProgramTest {

    /**
     * Every user gets a random userName, gender 2 and the same password; only name and mobile
     * vary. So two calls with one name give two users who share it.
     */
    private JsonNode addUser(String name, String mobile) throws Exception {
        return call(post("/workbench/user").param("userName", "u-" + UUID.randomUUID()).param("name", name)
                .param("mobileNumber", mobile).param("gender", "2").param("passwd", "secret"));
    }

    /**
     * Drops the dashes from a random UUID and keeps its first 10 hex digits.
     */
    private static String unique() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    @Test
    public void userIsAddedWithAccountThenChangedGotAndListedPaged() throws Exception {
        String name = "User-" + unique();
        String userId = addUser(name, "m" + unique()).path("data").path("userId").asText();
        // A second user with the same name gives the paged search below two hits.
        addUser(name, "m" + unique());

        // The update sends only userId and position. The get below shows that name and gender keep
        // their earlier values, so omitted fields are not cleared.
        call(put("/workbench/user").param("userId", userId).param("position", "teacher"));
        JsonNode user = call(get("/workbench/user/" + userId)).path("data");
        assertEquals(name, user.path("name").asText());
        assertEquals("teacher", user.path("position").asText());
        assertEquals(2, user.path("gender").asInt());

        // pageSize 1 with two matches: data holds one user, while count reports the total of 2.
        JsonNode page = call(get("/workbench/user").param("searchName", name).param("pageSize", "1"));
        assertEquals(1, page.path("data").size());
        assertEquals(2, page.path("count").asLong());

        JsonNode listed = call(get("/workbench/user/listUser").param("searchUserIds", userId)).path("data");
        assertEquals(userId, listed.get(0).path("userId").asText());
        // The feign query takes its filter as a JSON body, with searchUserIds as an array.
        JsonNode fromFeign = call(post("/workbench/user/feign").contentType(MediaType.APPLICATION_JSON)
                .content("{\"searchUserIds\":[\"" + userId + "\"],\"pageSize\":-1}")).path("data");
        assertEquals(name, fromFeign.get(0).path("name").asText());
    }

    @Test
    public void secondUserWithTheSameMobileNumberIsRefused() throws Exception {
        String mobile = "m" + unique();
        assertEquals("2000", addUser("First", mobile).path("code").asText());
        JsonNode refused = addUser("Second", mobile);
        assertEquals("5000", refused.path("code").asText());
        // The refusal message must name the mobile number that clashed.
        assertTrue(refused.path("message").asText().contains(mobile));
    }
}
