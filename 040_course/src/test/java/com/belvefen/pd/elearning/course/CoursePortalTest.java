/*
 * Checks what the portal and workbench read back for one course: its chapter tree, its teachers,
 * and a learner's collection, evaluation, notes and comments. Each test creates its own course
 * through addCourse with a run suffix, then adds rows through the HTTP API and compares the
 * listing endpoints' replies. JdbcTemplate finds chapter IDs that the API replies are not read
 * for, checks deletions, and inserts a courseware-exam row that no endpoint here creates. The base
 * class defines the audit model before each test, which course creation needs.
 */
package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * What the portal (and its mobile twins) shows of one course: its chapters with their coursewares,
 * its teachers, and the learner's own collection, evaluation, notes and the course's comments.
 */
public class CoursePortalTest extends CourseProgramTest {

    /**
     * Used to look up chapter IDs by name, to count rows after deletion, and to insert a
     * courseware-exam link.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * A minimal course: a name unique by run, one teacher and passConditionNum 1; returns the
     * courseID from the reply's data.
     */
    private String addCourse(String run) throws Exception {
        JsonNode course = call(post("/workbench/course").param("courseName", "portal-" + run).param("categoryID", "cat-" + run)
                .param("courseTeachers[0].teacherID", "t-" + run).param("courseTeachers[0].teacherName", "Teacher " + run)
                .param("passConditionNum", "1"));
        ok(course);
        return course.path("data").path("courseID").asText();
    }

    /** A course without coursewares lists its chapters too; a courseware put under a chapter is its child. */
    @Test
    public void chaptersOfACourseAreListedWithTheirCoursewares() throws Exception {
        // The run suffix keeps the chapter and courseware names unique, so the database lookups
        // and assertions match only this test's rows.
        String run = UUID.randomUUID().toString().substring(0, 8);
        String courseID = addCourse(run);
        ok(call(post("/workbench/courseChapter").param("courseID", courseID).param("chapterName", "unit-" + run)));
        JsonNode chapters = call(get("/portal/open/course/listCourseChapter").param("courseID", courseID));
        ok(chapters);
        // Two chapters after adding one: the new course already lists a chapter at index 0, so the
        // added unit is at index 1.
        assertEquals(2, chapters.path("data").size());
        JsonNode unit = chapters.path("data").get(1);
        assertEquals("unit-" + run, unit.path("chapterName").asText());
        // The unit has no children until a courseware is put under it.
        assertEquals(0, unit.path("children").size());

        // A 32-character ID built from a random UUID with its hyphens removed; it serves as both
        // the courseware ID and its sourceLocation.
        String coursewareID = UUID.randomUUID().toString().replace("-", "");
        ok(call(put("/workbench/courseware").param("vodCoursewareID", coursewareID).param("coursewareName", "lesson-" + run)
                .param("coursewareType", "4").param("coursewareDuration", "50").param("sourceLocation", coursewareID)));
        // parentID set to the unit's chapterID makes the courseware chapter a child of the unit
        // rather than a top-level chapter.
        ok(call(post("/workbench/courseChapter/addChapterCourseware").param("courseID", courseID).param("parentID", unit.path("chapterID").asText())
                .param("chapterName", "lesson-" + run).param("coursewareID", coursewareID).param("coursewareDuration", "50")
                .param("coursewareType", "4")));
        // an exam on the courseware is looked up for the signed-in learner
        jdbc.update("INSERT INTO k_courseware_exam (courseware_exam_id, courseware_id, exam_id, is_enable, create_date) VALUES (?, ?, ?, 1, NOW())",
                coursewareID, coursewareID, "exam-" + run);
        // Read again after adding the child; index 1 is still the unit, and its children now hold
        // the courseware chapter.
        JsonNode child = call(get("/portal/open/course/listCourseChapter").param("courseID", courseID)).path("data").get(1).path("children");
        assertEquals(1, child.size());
        assertEquals("lesson-" + run, child.get(0).path("chapterName").asText());
        // The child carries the courseware itself under coursewareModel, found by the ID it was
        // added with.
        assertEquals(coursewareID, child.get(0).path("coursewareModel").path("vodCoursewareID").asText());
    }

    /** A chapter that holds another is refused; the chapter without children is deleted. */
    @Test
    public void onlyAChapterWithoutChildrenIsDeleted() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String courseID = addCourse(run);
        ok(call(post("/workbench/courseChapter").param("courseID", courseID).param("chapterName", "parent-" + run)));
        // The chapter's ID is read from k_course_chapter by its run-unique name, because the add
        // reply is not read for it.
        String parent = jdbc.queryForObject("SELECT chapter_id FROM k_course_chapter WHERE chapter_name = ?", String.class, "parent-" + run);
        // The child is put under the parent through parentID, which makes the parent undeletable.
        ok(call(post("/workbench/courseChapter").param("courseID", courseID).param("parentID", parent).param("chapterName", "child-" + run)));
        String child = jdbc.queryForObject("SELECT chapter_id FROM k_course_chapter WHERE chapter_name = ?", String.class, "child-" + run);
        // Deleting the parent is refused, and the reply's message carries the refusal text; the
        // parent row is not checked here.
        assertEquals("存在子章节，无法删除！", call(delete("/workbench/courseChapter/deleteChapter").param("ids", parent)).path("message").asText());
        ok(call(delete("/workbench/courseChapter/deleteChapter").param("ids", child)));
        // The child row is gone after its delete succeeds.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM k_course_chapter WHERE chapter_id = ?", Integer.class, child).intValue());
    }

    @Test
    public void teachersAreListedForTheCourseAsked() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String courseID = addCourse(run);
        // A second course with its own teacher, "Teacher " + run + "-other", so the list must
        // filter by course and not just return every teacher.
        addCourse(run + "-other");
        JsonNode teachers = call(get("/portal/open/courseteacher/listCourseTeacher").param("searchCourseID", courseID)).path("data");
        // Exactly one teacher, the asked course's, proves the other course's teacher is left out.
        assertEquals(1, teachers.size());
        assertEquals("Teacher " + run, teachers.get(0).path("teacherName").asText());
    }

    /** The learner collects, evaluates and notes the course; the course page and the lists show it. */
    @Test
    public void learnersCollectionEvaluationNotesAndCommentsOfACourse() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String courseID = addCourse(run);
        // The reply's collectionID is compared later against the course page.
        JsonNode collected = call(post("/workbench/courseCollection").param("courseID", courseID));
        ok(collected);
        // The workbench collection list, filtered by course, holds this course as its first row.
        assertEquals(courseID, call(get("/workbench/courseCollection").param("searchCourseID", courseID)).path("data").get(0)
                .path("courseID").asText());
        JsonNode page = call(get("/portal/open/course/" + courseID)).path("data");
        assertEquals("portal-" + run, page.path("courseName").asText());
        // The course page reports the signed-in learner's collection by the same collectionID.
        assertEquals(collected.path("data").path("collectionID").asText(), page.path("collectionID").asText());

        // The evaluation is recorded for the signed-in learner, which is why its userID equals
        // USER_ID below.
        ok(call(post("/portal/courseevaluate").param("courseID", courseID).param("score", "4.5")));
        JsonNode evaluations = call(get("/portal/courseevaluate").param("searchCourseID", courseID)).path("data");
        assertEquals(1, evaluations.size());
        // A delta of 0.001 allows for the score being stored and read as a floating-point value.
        assertEquals(4.5, evaluations.get(0).path("score").asDouble(), 0.001);
        assertEquals(USER_ID, evaluations.get(0).path("userID").asText());

        ok(call(post("/portal/coursenote").param("courseID", courseID).param("noteContent", "note-" + run)));
        // The note list is joined with the course, so each note also carries its courseName.
        JsonNode notes = call(get("/portal/coursenote/listnote").param("queryCourseID", courseID)).path("data");
        assertEquals("note-" + run, notes.get(0).path("noteContent").asText());
        assertEquals("portal-" + run, notes.get(0).path("courseName").asText());

        // The comment is posted through the workbench and then read through the open portal list.
        ok(call(post("/workbench/coursecomment").param("courseID", courseID).param("commentDesc", "comment-" + run)));
        JsonNode comments = call(get("/portal/open/coursecomment/commentlist").param("queryCourseID", courseID)).path("data");
        assertEquals(1, comments.size());
        assertEquals("comment-" + run, comments.get(0).path("commentDesc").asText());
    }
}
