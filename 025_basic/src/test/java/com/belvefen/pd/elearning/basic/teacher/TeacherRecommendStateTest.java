/*
 * Drives a recommendation through the state-machine message endpoint rather than the audit
 * endpoint. Moving it from state 2 to 3 must store state 3 and put the teacher into the pool. That
 * is shown by checkAudit refusing the same recommendation afterwards.
 */
package com.belvefen.pd.elearning.basic.teacher;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;

public class TeacherRecommendStateTest extends ProgramTest {

    /** The workflow's pass of a recommendation adds the teacher and sets the recommendation's state. */
    @Test
    public void passedStateAddsTheRecommendedTeacher() throws Exception {
        String name = "Flow-" + UUID.randomUUID();
        String id = call(post("/workbench/teacherRecommend").param("name", name).param("company", "Uni").param("state", "2"))
                .path("data").path("recommendID").asText();

        // The businessID is the recommendation's id, and the model code "teacherRecommend" names
        // the workflow. The fromState and toState values follow the state numbers on
        // TeacherRecommendModel.
        JsonNode reply = call(post("/workbench/message/teacherRecommendState").param("modelCode", "teacherRecommend")
                .param("businessID", id).param("fromState", "2").param("toState", "3"));
        assertEquals("2000", reply.path("code").asText());
        assertEquals(3, call(get("/workbench/teacherRecommend/" + id)).path("data").path("state").asInt());
        // The teacher is already added at this point, so checking this recommendation for audit
        // must reply with "5000".
        JsonNode recommended = call(get("/workbench/teacherRecommend/checkAudit").param("recommendID", id));
        assertEquals("5000", recommended.path("code").asText());
    }
}
