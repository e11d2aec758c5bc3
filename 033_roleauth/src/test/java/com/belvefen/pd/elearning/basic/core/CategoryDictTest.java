/*
 * Checks the category and dictionary reads through the ms-basic Feign client and through MockMvc
 * calls, against rows written straight into k_category, k_dict_type and k_dict with JdbcTemplate.
 * Before each test, tree() inserts a fresh four-node tree whose ids end in an eight-character
 * random suffix, so rows left by other runs or tests do not clash. The tests compare id sets
 * rather than lists, since they assert no order for categories. call() and mvc come from
 * ProgramTest.
 */
package com.belvefen.pd.elearning.basic.core;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.Category;
import com.belvefen.pd.elearning.basic.information.basic.information.feign.MsBasicFeignClient;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The category and dictionary endpoints that other services call through their ms-basic clients.
 */
public class CategoryDictTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private MsBasicFeignClient msBasicFeignClient;

    /**
     * Ids of the tree built by tree(); each id is also the category code, because addCategory
     * writes the id into category_code too.
     */
    private String root;
    private String news;
    private String local;
    private String notice;

    /** A tree: root / news / local, root / notice, with codes unique to this run. */
    @Before
    public void tree() {
        // The first eight characters of a random UUID, e.g. "3f9a1c02", stop before the first
        // hyphen and give ids such as root3f9a1c02.
        String run = UUID.randomUUID().toString().substring(0, 8);
        root = "root" + run;
        news = "news" + run;
        local = "local" + run;
        notice = "notice" + run;
        // root is its own parent, and each path lists the ids from root down with a slash at both
        // ends, e.g. /rootX/newsX/localX/ for local.
        addCategory(root, root, "/" + root + "/");
        addCategory(news, root, "/" + root + "/" + news + "/");
        addCategory(local, news, "/" + root + "/" + news + "/" + local + "/");
        addCategory(notice, root, "/" + root + "/" + notice + "/");
    }

    /**
     * Inserts one category named "name <id>", with its code equal to its id, tree_path and
     * tree_value both set to path, and order_num fixed at 1.
     */
    private void addCategory(String id, String parent, String path) {
        jdbc.update("INSERT INTO k_category (category_id, category_name, category_code, parent_id, tree_path, tree_value, order_num)"
                + " VALUES (?, ?, ?, ?, ?, ?, 1)", id, "name " + id, id, parent, path, path);
    }

    @Test
    public void childCategoriesAndTreesAreReadThroughTheFeignClient() {
        // The child ids of news include news itself, so the expected set is news and local,
        // without root or notice.
        assertEquals(set(news, local), new HashSet<>(msBasicFeignClient.getChildCategoryID(news).getData()));
        assertEquals(news, msBasicFeignClient.treeByID(news).getData().getCategoryCode());
        // listTree(root) returns every node under root, root included, so all four ids are
        // expected.
        List<String> tree = msBasicFeignClient.listTree(root).getData().stream().map(t -> t.getCategoryID()).collect(Collectors.toList());
        assertEquals(set(root, news, local, notice), new HashSet<>(tree));
    }

    @Test
    public void categoriesByCodeWithOrWithoutTheirChildren() {
        // NO_HAS_CHILD gives only the category with code news, and HAS_CHILD adds its descendant
        // local; the third argument names the root whose tree is searched.
        assertEquals(set(news), ids(msBasicFeignClient.listCategory(MsBasicFeignClient.NO_HAS_CHILD, news, root).getData()));
        assertEquals(set(news, local), ids(msBasicFeignClient.listCategory(MsBasicFeignClient.HAS_CHILD, news, root).getData()));
        // a code outside the root's tree finds nothing
        assertEquals(set(), ids(msBasicFeignClient.listCategory(MsBasicFeignClient.HAS_CHILD, news, notice).getData()));
    }

    @Test
    public void categoryNameIsGivenAndCategoriesAreDeleted() throws Exception {
        // The name comes back as the plain text of data and matches the "name " + id that
        // addCategory wrote.
        assertEquals("name " + local, call(get("/workbench/category/getCategoryNameByID").param("categoryID", local)).path("data").asText());
        // After local is deleted, news is the only id left among the children of news.
        call(delete("/workbench/category").param("ids", local));
        assertEquals(set(news), new HashSet<>(msBasicFeignClient.getChildCategoryID(news).getData()));
    }

    @Test
    public void dictionariesAreListedByTypeAndByCode() throws Exception {
        String type = "type" + UUID.randomUUID().toString().substring(0, 8);
        // A type with a random code gets two entries, inserted B first with order_num 2 and then A
        // with order_num 1, so the expected order cannot come from insertion order.
        jdbc.update("INSERT INTO k_dict_type (dict_type_id, dict_type_code, dict_type_name) VALUES (?, ?, 'a type')", type, type);
        jdbc.update("INSERT INTO k_dict (dict_id, dict_type_id, dict_code, dict_name, order_num) VALUES (?, ?, 'B', 'second', 2)", type + "b", type);
        jdbc.update("INSERT INTO k_dict (dict_id, dict_type_id, dict_code, dict_name, order_num) VALUES (?, ?, 'A', 'first', 1)", type + "a", type);

        // With pageSize 1 only one row comes back, but count still gives the total of 2; that row
        // is A, even though B was inserted first.
        JsonNode page = call(get("/workbench/dict").param("queryDictTypeID", type).param("pageSize", "1"));
        assertEquals(2, page.path("count").asInt());
        assertEquals("A", page.path("data").get(0).path("dictCode").asText());

        JsonNode types = call(get("/workbench/dicttype/findDictList").param("typeCodes", type)).path("data");
        assertEquals(1, types.size());
        // The dicts of the only matching type hold both entries, and "second" is at index 1.
        assertEquals("second", types.get(0).path("dicts").get(1).path("dictName").asText());
    }

    /**
     * Builds a HashSet so that comparisons ignore order; called with no arguments, it gives the
     * empty set that the no-match case expects.
     */
    private static Set<String> set(String... ids) {
        Set<String> set = new HashSet<>();
        for (String id : ids) {
            set.add(id);
        }
        return set;
    }

    /**
     * Reduces the categories to their ids, so lists in any order compare as sets.
     */
    private static Set<String> ids(List<Category> categories) {
        return categories.stream().map(Category::getCategoryID).collect(Collectors.toSet());
    }
}
