/*
 * Exercises the learner interaction endpoints through MockMvc. Each test makes its own course ID,
 * course or word suffix from a UUID, so its list queries see only its own rows. Replies are JSON
 * with a code field; the local ok treats "2000" as success, and the other checks read the data
 * field.
 */
package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The learners' notes, comments and likes on a course, collections and the hot search words, each
 * through its controller.
 */
public class CourseInteractionsTest extends ProgramTest {

    @Autowired
    private CourseService courseService;
    @Autowired
    private UserCourseService userCourseService;

    /**
     * Fails with the whole reply as the message whenever the code is not "2000". A reply with no
     * code field reads as an empty string and fails as well.
     */
    private static void ok(JsonNode reply) {
        assertTrue(reply.toString(), "2000".equals(reply.path("code").asText()));
    }

    @Test
    public void noteIsAddedListedAndDeleted() throws Exception {
        // The course ID is only a random string, and no course row is created for it.
        String courseID = "course-" + UUID.randomUUID();
        JsonNode note = call(post("/workbench/coursenote").param("courseID", courseID).param("noteContent", "first words")
                .param("sourceID", "cw-1").param("sourceName", "lesson").param("sourceType", "1"));
        ok(note);
        String noteID = note.path("data").path("courseNoteID").asText();
        // editing the text keeps the note's course and source
        ok(call(put("/workbench/coursenote").param("courseNoteID", noteID).param("noteContent", "remember this")));
        // One note is listed for the course. It shows the edited text and still has the source
        // name given when it was added.
        JsonNode list = call(get("/workbench/coursenote").param("queryCourseID", courseID));
        assertEquals(1, list.path("data").size());
        assertEquals("remember this", list.path("data").get(0).path("noteContent").asText());
        assertEquals("lesson", list.path("data").get(0).path("sourceName").asText());
        // After the delete, the same query lists nothing.
        ok(call(delete("/workbench/coursenote").param("courseNoteIDs", noteID)));
        assertEquals(0, call(get("/workbench/coursenote").param("queryCourseID", courseID)).path("data").size());
    }

    @Test
    public void commentIsLikedOnceAndUnlikedTheSecondTime() throws Exception {
        String courseID = "course-" + UUID.randomUUID();
        JsonNode comment = call(post("/workbench/coursecomment").param("courseID", courseID).param("commentDesc", "good"));
        ok(comment);
        String commentID = comment.path("data").path("courseCommentID").asText();
        // The first like on the comment answers true.
        assertEquals(true, call(put("/portal/courseLike").param("likeType", "1").param("eventID", commentID)).path("data").asBoolean());
        JsonNode listed = call(get("/workbench/coursecomment").param("queryCourseID", courseID)).path("data").get(0);
        assertEquals("good", listed.path("commentDesc").asText());
        // The listed comment names its author as USER_NAME, the caller of the earlier post, and
        // shows one like.
        assertEquals(USER_NAME, listed.path("userName").asText());
        assertEquals(1, listed.path("likeNum").asInt());
        // The second like from the same caller answers false and takes the like back, so likeNum
        // returns to 0.
        assertEquals(false, call(put("/portal/courseLike").param("likeType", "1").param("eventID", commentID)).path("data").asBoolean());
        assertEquals(0, call(get("/workbench/coursecomment").param("queryCourseID", courseID)).path("data").get(0).path("likeNum").asInt());
        // Without likeType the call answers code "5000" instead of toggling.
        assertEquals("5000", call(put("/portal/courseLike").param("eventID", commentID)).path("code").asText());
    }

    @Test
    public void hotWordsAreListedMostSearchedFirst() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        // The rare word is added first with searchNum 1, and the often word second with 9. Listing
        // the often word first therefore follows the search count, not the order of adding.
        ok(call(post("/workbench/hotsWord").param("wordType", "1").param("wordName", "rare-" + run).param("searchNum", "1")));
        ok(call(post("/workbench/hotsWord").param("wordType", "1").param("wordName", "often-" + run).param("searchNum", "9")));
        // The run suffix is part of both names, so the search matches both words and no others.
        JsonNode words = call(get("/workbench/hotsWord").param("searchWordName", run)).path("data");
        assertEquals(2, words.size());
        assertEquals("often-" + run, words.get(0).path("wordName").asText());
    }

    @Test
    public void collectedCourseShowsTheLearnersProgress() throws Exception {
        Course course = new Course();
        course.setCourseName("collected-" + UUID.randomUUID());
        courseService.saveCourse(course);
        // the portal shows the learner's class course (one joined through a class) beside the collection
        UserCourse userCourse = userCourseService.addUserCourse(course.getCourseID(), USER_ID, USER_NAME, "class-" + UUID.randomUUID());
        // The user course is set to 60 seconds and progress 0.25 before the course is collected.
        userCourseService.updateUserCourseProgress(userCourse.getUserCourseID(), 60L, 0.25);
        ok(call(post("/portal/courseCollection").param("courseID", course.getCourseID())));

        // One collection row is listed for the course, belonging to the caller and carrying the
        // 0.25 progress under userCourse.
        JsonNode listed = call(get("/portal/courseCollection").param("searchCourseID", course.getCourseID())).path("data");
        assertEquals(1, listed.size());
        assertEquals(USER_ID, listed.get(0).path("userID").asText());
        assertEquals(0.25, listed.get(0).path("userCourse").path("learningProgress").asDouble(), 0.0001);
    }
}
