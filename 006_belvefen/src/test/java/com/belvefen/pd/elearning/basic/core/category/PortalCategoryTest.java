/*
 * Checks the portal category endpoints against a small tree written straight into k_category. The
 * tree is a root with two children, and one child has a child of its own. The crumb for the
 * deepest category must run from the root down to it. The tree asked for by the root code must
 * mark as selected only the child that lies on the path to that category.
 */
package com.belvefen.pd.elearning.basic.core.category;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class PortalCategoryTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Writes one row whose code equals its id and whose tree_path and tree_value both hold the
     * slash-separated ids from the root down, closed by a slash. order_num is fixed at 1, so
     * siblings share one order value.
     */
    private void addCategory(String id, String parent, String path) {
        jdbc.update("INSERT INTO k_category (category_id, category_name, category_code, parent_id, tree_path, tree_value, order_num)"
                + " VALUES (?, ?, ?, ?, ?, ?, 1)", id, "name " + id, id, parent, path, path);
    }

    /** The portal shows the path to a category and the tree with that path selected. */
    @Test
    public void crumbAndTreeLeadToTheSelectedCategory() throws Exception {
        // An eight-character random part keeps these ids apart from rows left by other runs, since
        // the test deletes nothing it inserts.
        String run = UUID.randomUUID().toString().substring(0, 8);
        String root = "root" + run, news = "news" + run, local = "local" + run, other = "other" + run;
        // The root is its own parent, so its path has a single segment.
        addCategory(root, root, "/" + root + "/");
        addCategory(news, root, "/" + root + "/" + news + "/");
        addCategory(local, news, "/" + root + "/" + news + "/" + local + "/");
        addCategory(other, root, "/" + root + "/" + other + "/");

        JsonNode crumb = call(get("/portal/open/category/getCategoryCrumb").param("categoryID", local)).path("data");
        // The expected crumb is root, news, local; only the two ends are checked by id.
        assertEquals(3, crumb.size());
        assertEquals(root, crumb.get(0).path("categoryID").asText());
        assertEquals(local, crumb.get(2).path("categoryID").asText());

        JsonNode tree = call(get("/portal/open/category/tree").param("categoryCode", root).param("categoryID", local)).path("data");
        JsonNode top = tree.get(0);
        assertEquals(root, top.path("id").asText());
        for (JsonNode child : top.path("children")) {
            // news lies on the path from the root to local, so it must have isSelect 1. other is a
            // sibling off that path and must have 0.
            assertEquals(child.path("id").asText().equals(news) ? 1 : 0, child.path("isSelect").asInt());
        }
    }
}
