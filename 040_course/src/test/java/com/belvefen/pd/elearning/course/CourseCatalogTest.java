/*
 * Drives the course workbench controllers through MockMvc. Each outcome is checked in the JSON
 * reply, in the database through JdbcTemplate, or in the export cache through ExportCacheDao.
 * Every test builds its names from a random UUID (or a random year), so rows left in the same
 * database by other runs do not match its searches. addCourse is the shared setup step: it posts a
 * course and returns the new ID for the calls that follow.
 */
package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.belvefen.pd.elearning.course.vod.course.dao.cache.ExportCacheDao;
import com.belvefen.pd.elearning.course.vod.course.web.model.ExportRedisModel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * What describes courses: contributors (a name taken once), a course's resources and its
 * teachers, the courses of a post, a course's audit, state and statistic export, through their controllers.
 */
public class CourseCatalogTest extends CourseProgramTest {

    @Autowired
    private CourseService courseService;
    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private ExportCacheDao exportCacheDao;

    /**
     * Posts a course whose category, provider and year come from the arguments, with a pass
     * condition of 1. The reply is checked with ok before data.courseID is read, so a failed add
     * stops the test here and never yields an empty ID.
     */
    private String addCourse(String name, String year) throws Exception {
        JsonNode course = call(post("/workbench/course").param("courseName", name).param("categoryID", "cat-" + name).param("courseYear", year)
                .param("courseProvider", "provider-" + name).param("passConditionNum", "1"));
        ok(course);
        return course.path("data").path("courseID").asText();
    }

    /** The gateway sends the name Base64-encoded ("admin" is YWRtaW4=); the course's audit starts in its first state. */
    @Test
    public void courseAddedByTheAdministratorStartsItsAudit() throws Exception {
        String name = "admin-" + UUID.randomUUID();
        // The request is built by hand so that it carries its own gateway headers: the admin user,
        // the Base64 name, the scope code and the admin role.
        String body = mvc.perform(post("/workbench/course").param("courseName", name).param("categoryID", "cat").param("passConditionNum", "1")
                .header("authService.USERID", "admin").header("authService.USERNAME", "YWRtaW4=").header("authService.SCOPECODE", SCOPE_CODE)
                .header("authService.ROLES", "admin")).andReturn().getResponse().getContentAsString();
        String courseID = new ObjectMapper().readTree(body).path("data").path("courseID").asText();
        // The courseaudit state-machine row for this course must hold state "1". queryForObject
        // throws if there is no such row or more than one, so a missing or duplicated audit also
        // fails the test.
        assertEquals("1", jdbc.queryForObject("SELECT business_state FROM k_fsm_instance WHERE model_code = 'courseaudit' AND business_id = ?",
                String.class, courseID));
    }

    /** A change of state (the state machine's call back) keeps the course's other fields. */
    @Test
    public void courseStateChangeKeepsTheOtherFields() throws Exception {
        String name = "state-" + UUID.randomUUID();
        String courseID = addCourse(name, "2024");
        // The callback sends only the model code, the course ID and the two states, moving the
        // course from state 1 to 5.
        ok(call(post("/workbench/course/courseState").param("modelCode", "courseaudit").param("businessID", courseID).param("fromState", "1")
                .param("toState", "5")));
        // Reading the course back shows state 5. It also shows that name and year, which the
        // callback never sent, are unchanged from addCourse.
        JsonNode stored = call(get("/workbench/course/" + courseID)).path("data");
        assertEquals(5, stored.path("state").asInt());
        assertEquals(name, stored.path("courseName").asText());
        assertEquals("2024", stored.path("courseYear").asText());
    }

    @Test
    public void statisticExportKeepsToTheYearAsked() throws Exception {
        // nextInt(6000) yields 0 to 5999, so the year falls between 3000 and 8999. Only the course
        // added by this run should carry it.
        String year = String.valueOf(3000 + new Random().nextInt(6000));
        String name = "export-" + UUID.randomUUID();
        addCourse(name, year);
        // A second course with a near-identical name but year 2001 is the row the export must
        // leave out.
        addCourse(name + "-other", "2001");
        // One filter row asks for courses whose courseYear matches the random year. The reply's
        // data is the key under which the export is cached.
        JsonNode code = call(post("/workbench/course/courseStatisticExport").param("list[0].searchType", "courseYear")
                .param("list[0].searchValues", year).param("list[0].searchRelation", "1"));
        // The cached export must hold exactly one row, and that row must be the course of the
        // requested year, not the 2001 one.
        ExportRedisModel export = exportCacheDao.getExportRedisModel(code.path("data").asText());
        assertEquals(1, export.getDataSize().intValue());
        assertEquals(name, export.getModelList().get(0).getCourse().getCourseName());
    }

    @Test
    public void contributorNameIsTakenOnce() throws Exception {
        String name = "contributor-" + UUID.randomUUID();
        // Before the contributor exists, the name check answers true, meaning the name is free.
        assertTrue(call(get("/workbench/contributor/validatedName").param("contributorName", name)).path("data").asBoolean());
        JsonNode added = call(post("/workbench/contributor").param("contributorName", name).param("contributorType", "1"));
        ok(added);
        String id = added.path("data").path("contributorID").asText();
        // Once the contributor is added, the same name without an ID is reported as taken.
        assertEquals(false, call(get("/workbench/contributor/validatedName").param("contributorName", name)).path("data").asBoolean());
        // With the contributor's own ID passed, its own name still counts as free. This lets an
        // edit keep the existing name.
        assertEquals(true, call(get("/workbench/contributor/validatedName").param("contributorName", name).param("contributorID", id))
                .path("data").asBoolean());
        // Searching by the unique name must list this contributor first.
        assertEquals(name, call(get("/workbench/contributor").param("searchContributorName", name)).path("data").get(0)
                .path("contributorName").asText());
    }

    @Test
    public void courseResourcesAndTeachersAreListedByCourse() throws Exception {
        // The eight-character run suffix keeps this test's category, teacher and file IDs apart
        // from those of other runs.
        String run = UUID.randomUUID().toString().substring(0, 8);
        JsonNode course = call(post("/workbench/course").param("courseName", "catalog-" + run).param("categoryID", "cat-" + run)
                .param("courseTeachers[0].teacherID", "t-" + run).param("courseTeachers[0].teacherName", "Teacher " + run)
                .param("passConditionNum", "1"));
        String courseID = course.path("data").path("courseID").asText();
        // Three resources are added in the order slides, notes, video. Only slides links a file.
        ok(call(post("/workbench/courseresource").param("courseID", courseID).param("resourceTitle", "slides").param("resourceType", "1")
                .param("linkFileID", "file-" + run)));
        ok(call(post("/workbench/courseresource").param("courseID", courseID).param("resourceTitle", "notes").param("resourceType", "1")));
        ok(call(post("/workbench/courseresource").param("courseID", courseID).param("resourceTitle", "video").param("resourceType", "1")));
        JsonNode resources = call(get("/workbench/courseresource").param("searchCourseID", courseID)).path("data");
        // All three are listed for the course, slides first, and a new resource starts with zero
        // downloads.
        assertEquals(3, resources.size());
        assertEquals("slides", resources.get(0).path("resourceTitle").asText());
        assertEquals(0, resources.get(0).path("downloadNum").asInt());
        // each resource added comes after the last one; the first moved down after the second keeps the rest after it
        assertEquals(resources.get(0).path("orderNum").asInt() + 1, resources.get(1).path("orderNum").asInt());
        // Moves slides (the source) relative to notes (the target) within this course. The reply
        // is not parsed; only the order read back afterwards is checked.
        mvc.perform(gateway(put("/workbench/courseresource/orderByID").param("parentID", courseID)
                .param("targetID", resources.get(1).path("courseResourceID").asText()).param("sourceID", resources.get(0).path("courseResourceID").asText())));
        resources = call(get("/workbench/courseresource").param("searchCourseID", courseID)).path("data");
        // After the move, the titles read notes, slides, video.
        assertEquals("notes slides video", resources.get(0).path("resourceTitle").asText() + " " + resources.get(1).path("resourceTitle").asText()
                + " " + resources.get(2).path("resourceTitle").asText());
        // Slides' orderNum must also stay strictly below video's, so the move cannot have pushed
        // slides level with or past the third resource.
        assertTrue(resources.get(1).path("orderNum").asInt() < resources.get(2).path("orderNum").asInt());
        // The teacher given in courseTeachers[0] when the course was posted is listed for it by
        // course ID.
        JsonNode teachers = call(get("/workbench/courseteacher/listCourseTeacher").param("courseIDs", courseID)).path("data");
        assertEquals("Teacher " + run, teachers.get(0).path("teacherName").asText());
    }

    @Test
    public void coursesOfAPostKeepTheirOrderAndAreAddedOnce() throws Exception {
        // The same random string serves as the post info ID, the organisation post ID and the
        // post-user ID. The local String named post does not hide the statically imported post()
        // builder, because Java resolves method names and variable names separately.
        String post = "post-" + UUID.randomUUID();
        String[] ids = new String[2];
        // Both courses are saved through CourseService directly, so no controller or audit step is
        // involved.
        for (int i = 0; i < 2; i++) {
            Course course = new Course();
            course.setCourseName("post-course-" + i + "-" + post);
            courseService.saveCourse(course);
            ids[i] = course.getCourseID();
        }
        // one user holds the post in an organisation, another does not: only the holder is enrolled
        String holder = "holder-" + post, other = "other-" + post;
        for (String user : new String[] { holder, other }) {
            // Both users are inserted as enabled rows in el_user. Only the post-user row decides
            // which one holds the post.
            jdbc.update("INSERT INTO el_user (user_id, name, is_enable, create_date) VALUES (?, ?, 1, NOW())", user, user);
        }
        // The organisation post ties the fixed organisation 'org' to this run's post info ID.
        jdbc.update("INSERT INTO k_organization_post (organization_post_id, organization_id, post_info_id, is_enable) VALUES (?, 'org', ?, 1)", post, post);
        jdbc.update("INSERT INTO k_organization_post_user (organization_post_user_id, organization_post_id, user_id, is_enable) VALUES (?, ?, ?, 1)",
                post, post, holder);
        // Adding course 0 to the post must enrol the holder alone. The list comparison also fails
        // on any duplicate enrolment.
        ok(call(post("/workbench/coursepost").param("courseIDs", ids[0]).param("postInfoID", post)));
        assertEquals(Arrays.asList(holder), jdbc.queryForList("SELECT user_id FROM k_user_course WHERE course_id = ?", String.class, ids[0]));
        ok(call(post("/workbench/coursepost").param("courseIDs", ids[1]).param("postInfoID", post)));
        // Adding course 0 to the same post a second time is refused with the message checked here,
        // not with a success.
        assertEquals("该课程已添加", call(post("/workbench/coursepost").param("courseIDs", ids[0]).param("postInfoID", post)).path("message").asText());

        // Two courses are listed for the post. The course added second sits second with orderNum 1
        // and carries its nested course details.
        JsonNode listed = call(get("/workbench/coursepost").param("searchPostInfoID", post)).path("data");
        assertEquals(2, listed.size());
        assertEquals(ids[1], listed.get(1).path("courseID").asText());
        assertEquals(1, listed.get(1).path("orderNum").asInt());
        assertEquals("post-course-1-" + post, listed.get(1).path("course").path("courseName").asText());
    }
}
