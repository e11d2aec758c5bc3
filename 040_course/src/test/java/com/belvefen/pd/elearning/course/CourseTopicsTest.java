package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Course topics: a topic with a course, listed with its course count and published; a course in a
 * topic cannot be withdrawn.
 */
public class CourseTopicsTest extends ProgramTest {

    @Autowired
    private CourseService courseService;

    private static void ok(JsonNode reply) {
        assertTrue(reply.toString(), "2000".equals(reply.path("code").asText()));
    }

    @Test
    public void topicHoldsItsCoursesWhichCannotBeWithdrawn() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        Course course = new Course();
        course.setCourseName("topic-course-" + run);
        courseService.saveCourse(course);
        courseService.editPublishState(new String[] { course.getCourseID() }, 5);

        JsonNode topic = call(post("/workbench/topicscourse").param("topicsName", "topic-" + run).param("studyRequirement", "1")
                .param("isEnable", "1").param("publishStatus", "2"));
        ok(topic);
        String topicID = topic.path("data").path("topicsCourseID").asText();
        ok(call(post("/workbench/topicscourse/addTopicsCourseLink").param("ids", course.getCourseID()).param("topicsCourseID", topicID)));
        JsonNode ids = call(get("/workbench/topicscourse/getCourseIDs").param("topicsCourseID", topicID)).path("data");
        assertEquals(course.getCourseID(), ids.get(0).asText());

        JsonNode listed = call(get("/workbench/topicscourse").param("searchTopicsName", "topic-" + run)).path("data");
        assertEquals(1, listed.size());
        assertEquals("1", listed.get(0).path("courseNum").asText());
        ok(call(get("/workbench/topicscourse/updatePublishStatus").param("ids", topicID).param("publishStatus", "1")));
        assertEquals(1, call(get("/workbench/topicscourse/" + topicID)).path("data").path("publishStatus").asInt());

        JsonNode withdraw = call(put("/workbench/course/editpublish").param("courseIDs", course.getCourseID()).param("state", "3"));
        assertEquals("已配置为专题课程，不能撤销发布", withdraw.path("message").asText());
        assertEquals(5, courseService.getCourse(course.getCourseID()).getState().intValue());
        ok(call(delete("/workbench/topicscourse").param("ids", topicID)));
    }
}
