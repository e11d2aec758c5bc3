package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * What describes courses: contributors (a name taken once), a course's resources and its
 * teachers, the courses of a post, through their controllers.
 */
public class CourseCatalogTest extends CourseProgramTest {

    @Autowired
    private CourseService courseService;

    @Test
    public void contributorNameIsTakenOnce() throws Exception {
        String name = "contributor-" + UUID.randomUUID();
        assertTrue(call(get("/workbench/contributor/validatedName").param("contributorName", name)).path("data").asBoolean());
        JsonNode added = call(post("/workbench/contributor").param("contributorName", name).param("contributorType", "1"));
        ok(added);
        String id = added.path("data").path("contributorID").asText();
        assertEquals(false, call(get("/workbench/contributor/validatedName").param("contributorName", name)).path("data").asBoolean());
        assertEquals(true, call(get("/workbench/contributor/validatedName").param("contributorName", name).param("contributorID", id))
                .path("data").asBoolean());
        assertEquals(name, call(get("/workbench/contributor").param("searchContributorName", name)).path("data").get(0)
                .path("contributorName").asText());
    }

    @Test
    public void courseResourcesAndTeachersAreListedByCourse() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        JsonNode course = call(post("/workbench/course").param("courseName", "catalog-" + run).param("categoryID", "cat-" + run)
                .param("courseTeachers[0].teacherID", "t-" + run).param("courseTeachers[0].teacherName", "Teacher " + run)
                .param("passConditionNum", "1"));
        String courseID = course.path("data").path("courseID").asText();
        ok(call(post("/workbench/courseresource").param("courseID", courseID).param("resourceTitle", "slides").param("resourceType", "1")
                .param("linkFileID", "file-" + run)));
        JsonNode resources = call(get("/workbench/courseresource").param("searchCourseID", courseID)).path("data");
        assertEquals(1, resources.size());
        assertEquals("slides", resources.get(0).path("resourceTitle").asText());
        assertEquals(0, resources.get(0).path("downloadNum").asInt());
        JsonNode teachers = call(get("/workbench/courseteacher/listCourseTeacher").param("courseIDs", courseID)).path("data");
        assertEquals("Teacher " + run, teachers.get(0).path("teacherName").asText());
    }

    @Test
    public void coursesOfAPostKeepTheirOrderAndAreAddedOnce() throws Exception {
        String post = "post-" + UUID.randomUUID();
        String[] ids = new String[2];
        for (int i = 0; i < 2; i++) {
            Course course = new Course();
            course.setCourseName("post-course-" + i + "-" + post);
            courseService.saveCourse(course);
            ids[i] = course.getCourseID();
        }
        ok(call(post("/workbench/coursepost").param("courseIDs", ids[0]).param("postInfoID", post)));
        ok(call(post("/workbench/coursepost").param("courseIDs", ids[1]).param("postInfoID", post)));
        assertEquals("该课程已添加", call(post("/workbench/coursepost").param("courseIDs", ids[0]).param("postInfoID", post)).path("message").asText());

        JsonNode listed = call(get("/workbench/coursepost").param("searchPostInfoID", post)).path("data");
        assertEquals(2, listed.size());
        assertEquals(ids[1], listed.get(1).path("courseID").asText());
        assertEquals(1, listed.get(1).path("orderNum").asInt());
        assertEquals("post-course-1-" + post, listed.get(1).path("course").path("courseName").asText());
    }
}
