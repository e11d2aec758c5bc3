/*
 * Integration tests of the resource library's web endpoints, run against a database seeded fresh
 * before each test. library() inserts one root category and three resources under it, and every ID
 * carries the same random suffix so runs never share rows. Each test sends requests through the
 * inherited call helper, which returns the response as JSON. It then checks the "data" of that
 * response, and it counts rows in k_resource_top and k_resource_top_log directly through
 * JdbcTemplate.
 */
package com.belvefen.pd.elearning.basic.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The resource library: resources of a category in their order, on top, by state. Resources are
 * stored here directly: adding one starts the audit flow of the state machine (026).
 */
public class ResourceTest extends ProgramTest {

    /**
     * Used both to seed rows and to count top and log rows that no endpoint returns.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * One value serves as the category's ID, code and parent, so the category is its own root.
     */
    private String category;
    /**
     * Index i holds the resource with order_num i + 1 and link file "f" + its ID.
     */
    private String[] resources = new String[3];

    @Before
    public void library() {
        // Eight characters of a random UUID, appended to every ID so one run's rows can't clash
        // with another's.
        String run = UUID.randomUUID().toString().substring(0, 8);
        category = "rc" + run;
        // The parent is the category itself and the tree path is "/ID/", the form of a root.
        jdbc.update("INSERT INTO k_category (category_id, category_name, category_code, parent_id, tree_path) VALUES (?, 'books', ?, ?, ?)",
                category, category, category, "/" + category + "/");
        for (int i = 0; i < 3; i++) {
            resources[i] = "r" + i + run;
            // Every resource is inserted with type 5 and state 1, and with order 1, 2 and 3, so
            // resources[0] comes first in the list.
            jdbc.update("INSERT INTO k_resource (resource_id, resource_title, resource_type, resource_category_id, link_file_id, state, order_num)"
                    + " VALUES (?, ?, 5, ?, ?, 1, ?)", resources[i], "title " + resources[i], category, "f" + resources[i], i + 1);
        }
    }

    /**
     * Lists every resource of the seeded category; with pageSize -1 the tests expect all three
     * rows, unpaged.
     */
    private JsonNode list() throws Exception {
        return call(get("/workbench/resource").param("searchCategoryID", category).param("pageSize", "-1")).path("data");
    }

    @Test
    public void resourcesAreListedInOrderMovedAndGotWithTheirCategory() throws Exception {
        assertEquals(3, list().size());
        // Moving resources[2] (order 3) to row 1 pushes the others down, giving resources[2],
        // resources[0], resources[1].
        call(put("/workbench/resource/changOrderNum").param("resourceID", resources[2]).param("endRow", "1"));
        JsonNode ordered = list();
        assertEquals(resources[2], ordered.get(0).path("resourceID").asText());
        assertEquals(resources[0], ordered.get(1).path("resourceID").asText());
        // Reading by ID also returns the seeded category's name, "books".
        assertEquals("books", call(get("/workbench/resource/" + resources[0])).path("data").path("categoryName").asText());
        // the classes service reads resources by ID with a GET
        JsonNode byID = call(get("/workbench/resource/getDataQuery").param("searchResourceIDs", resources[1]).param("searchState", "1"));
        // This query returns its rows under data.resultList and not under data itself.
        assertEquals(resources[1], byID.path("data").path("resultList").get(0).path("resourceID").asText());
    }

    @Test
    public void resourcesArePutOnTopWithALogAndChangeState() throws Exception {
        // The log count is taken before the change, so the assertion checks one added row and not
        // an absolute total.
        long logs = jdbc.queryForObject("SELECT COUNT(*) FROM k_resource_top_log WHERE resource_id = ?", Long.class, resources[1]);
        // State 1 puts the resource on top, which adds one log row and one k_resource_top row;
        // state 2 removes the top row again.
        call(put("/workbench/resource/updateTop").param("ids", resources[1]).param("state", "1"));
        assertEquals(logs + 1, (long) jdbc.queryForObject("SELECT COUNT(*) FROM k_resource_top_log WHERE resource_id = ?", Long.class, resources[1]));
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM k_resource_top WHERE resource_id = ?", Integer.class, resources[1]));
        call(put("/workbench/resource/updateTop").param("ids", resources[1]).param("state", "2"));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM k_resource_top WHERE resource_id = ?", Integer.class, resources[1]));

        call(put("/workbench/resource/updateResourceState").param("ids", resources[1]).param("state", "5"));
        assertEquals(5, call(get("/workbench/resource/" + resources[1])).path("data").path("state").asInt());
        call(delete("/workbench/resource").param("ids", resources[1]));
        // After the delete the category lists only the other two resources.
        assertEquals(2, list().size());
    }

    @Test
    public void updateKeepsTitlesUniqueAndNeedsAFile() throws Exception {
        // The title is already used by resources[1], so the update is refused with code "5000".
        JsonNode taken = call(put("/workbench/resource").param("resourceID", resources[0]).param("resourceType", "5")
                .param("resourceTitle", "title " + resources[1]).param("linkFileID", "f"));
        assertEquals("5000", taken.path("code").asText());
        // No linkFileID is sent, so this update is also refused with "5000".
        JsonNode noFile = call(put("/workbench/resource").param("resourceID", resources[0]).param("resourceType", "5")
                .param("resourceTitle", "new " + resources[0]));
        assertEquals("5000", noFile.path("code").asText());
        // A new title with a file passes, and the read-back title starts with "new ".
        call(put("/workbench/resource").param("resourceID", resources[0]).param("resourceType", "5")
                .param("resourceTitle", "new " + resources[0]).param("linkFileID", "f2"));
        assertTrue(call(get("/workbench/resource/" + resources[0])).path("data").path("resourceTitle").asText().startsWith("new "));
    }
}
