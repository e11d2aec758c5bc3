/*
 * Runs end-to-end requests against the information service through MockMvc, using the call helper
 * and USER_ID inherited from ProgramTest, and seeds or checks rows directly with JDBC. Each test
 * builds its IDs and titles with a random suffix, so tests share one database without colliding
 * and depend on no run order. The tests cover workbench, portal and mobile routes for information
 * items and their ordering, state changes by message and by callback, banners, comments,
 * evaluations, praise, recommendations and reader points.
 */
package com.belvefen.pd.elearning.basic.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.kcloud.core.message.MessageSender;
import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.util.NestedServletException;

/**
 * Information items with their categories and states, banners, comments, evaluations, praise and
 * recommendations.
 */
public class InformationTest extends ProgramTest {

    /**
     * Inserts fixture rows the endpoints don't create, such as categories, banner types, users and
     * classes, and reads points back.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Sends a state-change message to fsmStateExchange, so the test reaches the message listener
     * without the state machine itself.
     */
    @Autowired
    private MessageSender messageSender;

    /**
     * Takes the first eight hex characters of a random UUID; the first dash sits at index eight,
     * so none is included.
     */
    private static String unique() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    /** An information item filed under a new category; returns its ID. */
    private String addInformation(String title, String category) throws Exception {
        // 2000 is the reply code these tests treat as success. The reply's data carries the new
        // item's ID.
        JsonNode reply = call(post("/workbench/information").param("title", title).param("categoryID", category)
                .param("categoryName", "news"));
        assertEquals("2000", reply.path("code").asText());
        return reply.path("data").path("informationID").asText();
    }

    /**
     * Reads the item's current state code from the workbench detail.
     */
    private String state(String id) throws Exception {
        return call(get("/workbench/information/" + id)).path("data").path("state").asText();
    }

    @Test
    public void informationIsFiledUnderItsCategoryAndTitlesAreUnique() throws Exception {
        // The category is inserted as its own root: its parent is itself and its tree path holds
        // only its ID.
        String category = "cat" + unique();
        jdbc.update("INSERT INTO k_category (category_id, category_name, category_code, parent_id, tree_path) VALUES (?, 'news', ?, ?, ?)",
                category, category, category, "/" + category + "/");
        String title = "title " + unique();
        String id = addInformation(title, category);
        // A second item with the same title is refused with code 5000, even though this post names
        // no category.
        assertEquals("5000", call(post("/workbench/information").param("title", title)).path("code").asText());

        JsonNode item = call(get("/workbench/information/" + id)).path("data");
        assertEquals(category, item.path("informationCateGory").path("categoryID").asText());
        // A new item starts in infor_state_1.
        assertEquals("infor_state_1", item.path("state").asText());
        JsonNode list = call(get("/workbench/information").param("searchCategoryID", category));
        assertEquals(1, list.path("count").asInt());

        // The flag parameter carries the state code to set directly.
        call(put("/workbench/information/informationIsState").param("informationID", id).param("flag", "infor_state_2"));
        assertEquals("infor_state_2", state(id));
        call(put("/workbench/information/updateBrowserNum").param("informationID", id));
        // One call to updateBrowserNum takes a new item's browse count to 1.
        assertEquals(1, call(get("/workbench/information/" + id)).path("data").path("browserNum").asInt());
        call(delete("/workbench/information").param("ids", id));
        // After deletion the detail still answers, but with null data.
        assertTrue(call(get("/workbench/information/" + id)).path("data").isNull());
    }

    /** Orders of the category's items, first listed first, after moving one item to another's place. */
    private String moved(String category, String moving, String target, String... ids) throws Exception {
        // Moves one item onto another's place, then re-reads the category's list in the order the
        // listing returns it.
        call(put("/workbench/information/changOrderNum").param("informationID", moving).param("endInforMationID", target));
        StringBuilder orders = new StringBuilder();
        for (JsonNode item : call(get("/workbench/information").param("searchCategoryID", category)).path("data")) {
            // Each item becomes a token of its index in ids followed by its order number. For
            // example, "23" means ids[2] with order 3.
            orders.append(Arrays.asList(ids).indexOf(item.path("informationID").asText())).append(item.path("orderNum").asInt()).append(' ');
        }
        return orders.toString().trim();
    }

    @Test
    public void itemIsMovedUpAndDownToAnotherItemsPlace() throws Exception {
        String category = "cat" + unique();
        jdbc.update("INSERT INTO k_category (category_id, category_name, category_code, parent_id, tree_path) VALUES (?, 'news', ?, ?, ?)",
                category, category, category, "/" + category + "/");
        String[] ids = {addInformation("a " + unique(), category), addInformation("b " + unique(), category), addInformation("c " + unique(), category)};
        for (int i = 0; i < 3; i++) {
            // Sets the orders to 3, 2 and 1 for a, b and c, so a starts first.
            jdbc.update("UPDATE k_information SET order_num = ? WHERE information_id = ?", 3 - i, ids[i]);
        }
        // Moving c (order 1) up to a's place gives c order 3 and pushes a and b down by one, to 2
        // and 1.
        assertEquals("23 02 11", moved(category, ids[2], ids[0], ids));
        // Moving c (order 3) down to b's place (order 1) leaves a at 2 and b at 1 and gives c
        // order 0, so c now lists last.
        assertEquals("02 11 20", moved(category, ids[2], ids[1], ids));
    }

    @Test
    public void portalShowsOnlyPublishedItemsWithTheirAuthors() throws Exception {
        // INSERT IGNORE keeps the row if another test already made it; both tests insert the same
        // name, so the check holds either way.
        jdbc.update("INSERT IGNORE INTO el_user (user_id, name) VALUES (?, 'Tester')", USER_ID);
        String title = "portal " + unique();
        String id = addInformation(title, null);
        // Even with informationRange set, the item stays hidden from the portal while it is still
        // in its first state.
        call(put("/workbench/information").param("informationID", id).param("informationRange", "1"));
        assertEquals(0, call(get("/portal/information").param("searchTitle", title)).path("data").size());

        // Once the item is in infor_state_2, the portal lists it along with its creator's name.
        call(put("/workbench/information/informationIsState").param("informationID", id).param("flag", "infor_state_2"));
        JsonNode shown = call(get("/portal/information").param("searchTitle", title)).path("data");
        assertEquals(1, shown.size());
        assertEquals("Tester", shown.get(0).path("createUserName").asText());
    }

    @Test
    public void hottestNoticesComeFirst() throws Exception {
        // Fixed IDs with INSERT IGNORE let every run reuse the same root category and child
        // category. The child sits under the root with a two-level tree path.
        jdbc.update("INSERT IGNORE INTO k_category (category_id, category_name, category_code, parent_id, tree_path)"
                + " VALUES ('info-root', 'information', 'informationCategory', 'info-root', '/info-root/')");
        jdbc.update("INSERT IGNORE INTO k_category (category_id, category_name, category_code, parent_id, tree_path)"
                + " VALUES ('info-tzgg', 'notices', 'tzgg', 'info-root', '/info-root/info-tzgg/')");
        String title = "notice " + unique();
        String quiet = addInformation(title + " quiet", "info-tzgg");
        String hot = addInformation(title + " hot", "info-tzgg");
        // One browse puts the second item ahead of the first, which has none, so the second must
        // list first despite being added later.
        call(put("/workbench/information/updateBrowserNum").param("informationID", hot));
        JsonNode list = call(get("/portal/open/information/getHotInformation").param("searchTitle", title)).path("data");
        assertEquals(hot, list.get(0).path("informationID").asText());
        assertEquals(quiet, list.get(1).path("informationID").asText());
    }

    @Test
    public void stateMachineMessagesMoveTheInformationState() throws Exception {
        String id = addInformation("title " + unique(), null);
        // The message carries the same fields as the state machine's state-change message, apart
        // from the instance ID.
        Map<String, String> message = new HashMap<>();
        message.put("modelCode", "informationState");
        message.put("businessID", id);
        message.put("fromState", "infor_state_1");
        message.put("toState", "recommended");
        messageSender.convertAndSend("fsmStateExchange", "", message);
        // Polls up to 100 times at 100 ms intervals, about ten seconds, because the message is
        // handled asynchronously.
        for (int i = 0; i < 100 && !"recommended".equals(state(id)); i++) {
            Thread.sleep(100);
        }
        assertEquals("recommended", state(id));

        // the same change through the state machine's callback; other models are ignored
        call(post("/workbench/message/inforamtionState").param("modelCode", "otherModel").param("businessID", id)
                .param("fromState", "recommended").param("toState", "x"));
        assertEquals("recommended", state(id));
        // With the informationState model, the callback moves the item from recommended to
        // infor_state_2.
        call(post("/workbench/message/inforamtionState").param("modelCode", "informationState").param("businessID", id)
                .param("fromState", "recommended").param("toState", "infor_state_2"));
        assertEquals("infor_state_2", state(id));
    }

    @Test
    public void bannersAreShownByTypeCodeAndSwitchedOff() throws Exception {
        String type = "bt" + unique();
        // The banner type's code equals its ID, so the same string finds the banner by type code.
        jdbc.update("INSERT INTO k_banner_type (banner_type_id, banner_type_name, code) VALUES (?, 'home', ?)", type, type);
        String name = "banner " + unique();
        // Redirect type 4 with a URL as relation content comes back as the banner's link.
        JsonNode banner = call(post("/workbench/banner").param("bannerName", name).param("bannerTypeID", type)
                .param("redirectType", "4").param("relationContent", "http://localhost/x")).path("data");
        String id = banner.path("bannerID").asText();
        assertEquals(type, banner.path("bannerTypeCode").asText());
        assertEquals("http://localhost/x", banner.path("link").asText());
        // A second banner with the same name is refused with 5000, even without a type.
        assertEquals("5000", call(post("/workbench/banner").param("bannerName", name)).path("code").asText());

        JsonNode shown = call(get("/portal/open/banner").param("searchBannerTypeCode", type)).path("data");
        assertEquals(id, shown.get(0).path("bannerID").asText());
        // Switching a banner off goes through DELETE with isEnable set to IS_ENABLE_2. After that,
        // a search for IS_ENABLE_1 no longer finds it.
        call(delete("/workbench/banner").param("ids", id).param("isEnable", "IS_ENABLE_2"));
        assertEquals(0, call(get("/portal/open/banner").param("searchBannerTypeCode", type).param("searchIsEnable", "IS_ENABLE_1"))
                .path("data").size());
    }

    @Test
    public void commentsAreListedWithTheirAuthors() throws Exception {
        String source = "src" + unique();
        // The author's ID is USER_ID plus the source suffix, so it differs from the signed-in user
        // and from other runs.
        jdbc.update("INSERT INTO el_user (user_id, name, nick_name) VALUES (?, 'Ann', 'annie')", USER_ID + source);
        jdbc.update("INSERT INTO k_comment (comment_id, user_id, comment_desc, source_id) VALUES (?, ?, 'nice', ?)",
                "c" + source, USER_ID + source, source);
        JsonNode comments = call(get("/workbench/eval/comment").param("searchSourceID", source)).path("data");
        assertEquals("nice", comments.get(0).path("commentDesc").asText());
        assertEquals("annie", comments.get(0).path("nickName").asText());

        // A comment posted through the workbench joins the seeded one for the same source, so the
        // count becomes 2.
        call(post("/workbench/eval/comment").param("sourceID", source).param("commentDesc", "mine"));
        assertEquals(2, call(get("/workbench/eval/comment").param("searchSourceID", source)).path("count").asInt());
    }

    @Test
    public void evaluationsAreAveragedPerSource() throws Exception {
        String source = "src" + unique();
        // The portal route evaluates as the signed-in user while the workbench post names another
        // user, giving two evaluations of item i for one source.
        call(post("/portal/open/eval/evaluate/addEvaluate").param("sourceID", source).param("itemID", "i").param("score", "4"));
        call(post("/workbench/eval/evaluate").param("sourceID", source).param("itemID", "i").param("score", "2").param("userID", "other"));
        JsonNode list = call(get("/workbench/eval/evaluate").param("searchSourceID", source));
        assertEquals(2, list.path("count").asInt());
        JsonNode avg = call(get("/portal/open/eval/evaluate/listAvgEval").param("sourceIDs", source).param("itemID", "i")).path("data");
        // Scores 4 and 2 average to 3.0. The check searches the JSON text, so it doesn't depend on
        // the reply's exact shape.
        assertTrue(avg.toString(), avg.toString().contains("3.0"));

        // the evaluators' names come from ms-ouser
        jdbc.update("INSERT IGNORE INTO el_user (user_id, name) VALUES (?, 'Tester')", USER_ID);
        JsonNode models = call(get("/workbench/eval/evaluate/listBySourceID").param("searchSourceID", source).param("pageSize", "-1")).path("data");
        // The evaluation made as USER_ID must come back with the name inserted just above.
        assertTrue(models.toString(), models.toString().contains("\"name\":\"Tester\""));
    }

    @Test
    public void praiseIsCountedOncePerUser() throws Exception {
        String id = addInformation("title " + unique(), null);
        assertEquals("2000", call(post("/portal/parise").param("informationId", id)).path("code").asText());
        assertEquals(1, call(get("/workbench/information/" + id)).path("data").path("praiseNumber").asInt());
        // The same user's second praise throws. MockMvc wraps the exception in
        // NestedServletException, so the test checks the cause's message.
        try {
            call(post("/portal/parise").param("informationId", id));
            fail("praised twice");
        } catch (NestedServletException e) {
            assertEquals("已点赞", e.getCause().getMessage());
        }
        // Removing the praise takes the count from 1 back to 0.
        call(delete("/portal/parise").param("informationId", id));
        assertEquals(0, call(get("/workbench/information/" + id)).path("data").path("praiseNumber").asInt());
    }

    @Test
    public void recommendationsAreAddedInOrderUnderALabel() throws Exception {
        String label = "lb" + unique();
        // Two values of businessIDs add two recommendations under the new label.
        call(post("/workbench/recommend").param("businessIDs", "b1", "b2").param("recommendLabelID", label));
        JsonNode ids = call(get("/workbench/recommend/getBusinessIDs").param("recommendLabelID", label)).path("data");
        assertEquals(2, ids.size());
        // Deleting by business ID b1 leaves b2 as the label's only business ID.
        call(delete("/workbench/recommend/delByBusinessID").param("ids", "b1"));
        assertEquals("b2", call(get("/workbench/recommend/getBusinessIDs").param("recommendLabelID", label)).path("data").get(0).asText());
    }

    @Test
    public void mobileListsTheBannersOfAType() throws Exception {
        String type = "bt" + unique();
        jdbc.update("INSERT INTO k_banner_type (banner_type_id, banner_type_name, code) VALUES (?, 'app', ?)", type, type);
        // A banner with only a name and a type is enough for the mobile route to list it under
        // that type's code.
        String id = call(post("/workbench/banner").param("bannerName", "banner " + unique()).param("bannerTypeID", type))
                .path("data").path("bannerID").asText();
        JsonNode shown = call(get("/mobile/open/banner").param("searchBannerTypeCode", type)).path("data");
        assertEquals(1, shown.size());
        assertEquals(id, shown.get(0).path("bannerID").asText());
    }

    @Test
    public void mobileEvaluationIsTheSignedInUsers() throws Exception {
        String source = "src" + unique();
        // The mobile route stores the evaluation against the test's signed-in user, USER_ID, not a
        // user named in the request.
        call(post("/mobile/open/eval/evaluate/addEvaluate").param("sourceID", source).param("itemID", "i").param("score", "5"));
        JsonNode mine = call(get("/mobile/open/eval/evaluate/getEval").param("searchSourceID", source).param("searchItemID", "i")).path("data");
        assertEquals(USER_ID, mine.path("userID").asText());
        // The score is read back as a double, so it is compared within a small tolerance.
        assertEquals(5.0, mine.path("score").asDouble(), 0.0001);
    }

    @Test
    public void mobileShowsAnItemAndGivesItsReaderPoints() throws Exception {
        String title = "mobile " + unique();
        String id = addInformation(title, null);
        JsonNode list = call(get("/mobile/open/information").param("searchTitle", title)).path("data");
        assertEquals(1, list.size());
        assertEquals(id, list.get(0).path("informationID").asText());
        String reader = "reader-" + unique();
        // This request bypasses call so it can send its own authService.USERID header, making a
        // fresh reader with no points yet.
        JsonNode item = new com.fasterxml.jackson.databind.ObjectMapper().readTree(mvc.perform(get("/mobile/open/information/" + id)
                .header("authService.USERID", reader)).andReturn().getResponse().getContentAsString()).path("data");
        assertEquals(title, item.path("title").asText());
        // Reading the item gives that reader 2 points, kept in k_user_points under the item's ID
        // as the business.
        assertEquals(2, jdbc.queryForObject("SELECT points FROM k_user_points WHERE user_id = ? AND business = ?", Integer.class, reader, id).intValue());
    }

    /** The classes recommended under a label, on the portal and the phone (the recommendations are read through 040's course list). */
    @Test
    public void portalAndMobileListTheClassesOfALabel() throws Exception {
        String label = "lb" + unique();
        String classID = "cls" + unique();
        // A class of any scope: the recommendations ask with the scope "/0", an ordinary user's, which filters none.
        jdbc.update("INSERT INTO training_class (class_id, class_name, scope_code) VALUES (?, ?, ?)", classID, classID, "unit-" + classID);
        // The class ID itself is the business ID recommended under the label.
        call(post("/workbench/recommend").param("businessIDs", classID).param("recommendLabelID", label));
        for (String route : new String[] {"/portal", "/mobile"}) {
            JsonNode shown = call(get(route + "/open/recommend/getPcClassByCateID").param("searchRecommendLabelID", label)
                    .param("searchType", "course")).path("data");
            // Both routes must return the one class, and the route is named in any failing
            // assertion.
            assertEquals(route, 1, shown.size());
            assertEquals(route, classID, shown.get(0).path("classes").path("className").asText());
        }
    }
}
