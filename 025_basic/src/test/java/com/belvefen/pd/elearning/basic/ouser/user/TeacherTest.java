/*
 * Teacher tests. A teacher can be added directly, is also readable as a user, has its state
 * changed, and is listed by id. A recommendation is passed into the pool, and a second
 * recommendation with the same name and company is then refused at checkAudit. The recommend
 * helper finds a new recommendation's id by searching on the unique name.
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

public class TeacherTest extends ProgramTest {

    @Test
    public void teacherIsAddedAsUserWithTeachingDetailsAndListedByIds() throws Exception {
        String name = "Teacher-" + UUID.randomUUID();
        JsonNode added = call(post("/workbench/user/teacher").param("name", name).param("company", "Uni")
                .param("teachingExpertise", "Algebra").param("gender", "1"));
        String teacherId = added.path("data").path("userId").asText();

        JsonNode teacher = call(get("/workbench/user/teacher/" + teacherId)).path("data");
        assertEquals(name, teacher.path("name").asText());
        assertEquals("Algebra", teacher.path("teachingExpertise").asText());
        // A teacher added through this endpoint reads back with teacherOrigin 1.
        assertEquals(1, teacher.path("teacherOrigin").asInt());
        assertEquals(name, call(get("/workbench/user/" + teacherId)).path("data").path("name").asText());

        // The state is set to 2 through the update, and the listing by teacherIDs below must show
        // it.
        call(put("/workbench/user/teacher/updateTeacherState").param("ids", teacherId).param("state", "2"));
        JsonNode listed = call(get("/workbench/user/teacher/listTeacher").param("teacherIDs", teacherId)).path("data");
        assertEquals(1, listed.size());
        assertEquals(2, listed.get(0).path("state").asInt());
    }

    /** Recommendations are audited into the pool; a second one for the same teacher and company is refused. */
    @Test
    public void passedRecommendationAddsTeacherAndTheSameTeacherIsNotAddedTwice() throws Exception {
        String name = "Recommended-" + UUID.randomUUID();
        // With other null, equals(null) is false for every item, so the first listed
        // recommendation with this name is returned.
        String first = recommend(name, null);
        assertEquals("2000", call(put("/workbench/teacherRecommend/auditRecommend").param("recommendIDs", first)
                .param("state", "3")).path("code").asText());
        // Auditing with state 3 passes the recommendation, and that state is stored on it.
        assertEquals(3, call(get("/workbench/teacherRecommend/" + first)).path("data").path("state").asInt());

        // The second recommendation uses the same name and company "Uni". Passing the first id
        // makes the helper skip the earlier row and return the new one.
        String second = recommend(name, first);
        JsonNode refused = call(get("/workbench/teacherRecommend/checkAudit").param("recommendID", second));
        assertEquals("5000", refused.path("code").asText());
        // The refusal message is matched by a substring of the reply's text.
        assertTrue(refused.toString().contains("在同一工作单位下不可以录入同名教师"));
    }

    /** Adds a recommendation and returns its id (the one listed under the name that is not "other"). */
    private String recommend(String name, String other) throws Exception {
        call(post("/workbench/teacherRecommend").param("name", name).param("company", "Uni").param("state", "2"));
        // Walks the data array of the listing searched by name. It returns the first recommendID
        // that is not other.
        for (JsonNode item : call(get("/workbench/teacherRecommend").param("searchName", name).param("pageSize", "-1")).path("data")) {
            if (!item.path("recommendID").asText().equals(other)) {
                return item.path("recommendID").asText();
            }
        }
        // Reached only when every listed recommendation equals other, or when none is listed.
        throw new AssertionError("recommendation not listed");
    }
}
