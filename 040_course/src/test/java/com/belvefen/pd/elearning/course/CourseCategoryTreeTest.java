/*
 * Builds a small category tree directly in k_category: a root with code courseCategory and two
 * children named for this run. One course is published and filed under only one child, and then
 * the portal's tree is read. The check looks at the root's direct children: the child holding the
 * course must be there and the empty child must not.
 */
package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.course.vod.coursecategory.service.CourseCategory;
import com.belvefen.pd.elearning.course.vod.coursecategory.service.CourseCategoryService;
import com.belvefen.pd.elearning.course.vod.course.service.Course;
import com.belvefen.pd.elearning.course.vod.course.service.CourseService;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The portal's course category tree (006) shows only the categories that hold published courses,
 * counted by this program's courses (/portal/open/usercourse/listCourseNumBatch).
 */
public class CourseCategoryTreeTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private CourseService courseService;
    @Autowired
    private CourseCategoryService courseCategoryService;

    @Test
    public void categoriesWithoutPublishedCoursesAreLeftOut() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String root = "courseCategory";
        // The root's ID is fixed, not random. INSERT IGNORE therefore lets a later run go on when
        // an earlier run already created the root.
        jdbc.update("INSERT IGNORE INTO k_category (category_id, category_name, category_code, parent_id, tree_path, tree_value, order_num)"
                + " VALUES (?, 'courses', 'courseCategory', ?, ?, ?, 1)", root, root, "/" + root + "/", "/" + root + "/");
        String filled = "filled" + run, empty = "empty" + run;
        for (String id : new String[] { filled, empty }) {
            // Each child hangs under the root, with a tree path built as root then ID. For run
            // abc12345 the filled child's path is /courseCategory/filledabc12345/.
            jdbc.update("INSERT INTO k_category (category_id, category_name, category_code, parent_id, tree_path, tree_value, order_num)"
                    + " VALUES (?, ?, ?, ?, ?, ?, 1)", id, id, id, root, "/" + root + "/" + id + "/", "/" + root + "/" + id + "/");
        }
        Course course = new Course();
        course.setCourseName("tree-" + run);
        // The course is saved and published through CourseService, with no controller call.
        courseService.saveCourse(course);
        // Publish state 5 is set before the course is filed, so the tree is read only after both
        // steps are done.
        courseService.editPublishState(new String[] { course.getCourseID() }, 5);
        CourseCategory category = new CourseCategory();
        category.setCourseID(course.getCourseID());
        category.setCategoryID(filled);
        // Only the filled child gets a course link, which leaves the empty child with none.
        courseCategoryService.saveCourseCategory(category);

        // The tree is asked for by category code.
        JsonNode tree = call(get("/portal/open/category/categorytree").param("categoryCode", "courseCategory")).path("data");
        Set<String> shown = new HashSet<>();
        // tree.get(0) is taken as the root. Only the ids of its direct children are gathered, so
        // deeper nodes do not affect the check.
        for (JsonNode child : tree.get(0).path("children")) {
            shown.add(child.path("id").asText());
        }
        assertEquals(true, shown.contains(filled));
        assertEquals(false, shown.contains(empty));
    }
}
