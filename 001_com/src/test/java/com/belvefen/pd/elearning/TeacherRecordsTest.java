/*
 * End-to-end tests that drive the workbench and portal endpoints through the inherited call helper
 * and check the JSON replies. JdbcTemplate seeds users, dictionaries and source rows, and reads
 * back columns the endpoints don't return. Each test uses a name built from a random UUID as its
 * user id, record value and dictionary entry, so rows left by other runs don't match its searches
 * or counts. The tests cover focus-on teachers, punishments, questionnaire select rules, annual
 * plans, undergraduate scores, warehouse statistics, questionnaire draws and rewards.
 */
package com.belvefen.pd.elearning;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

/**
 * 001's records of teachers and questionnaires: focus-on teachers, punishments and questionnaire select rules.
 */
public class TeacherRecordsTest extends ProgramTest {

    /**
     * JUnit 4 creates a new instance for each test method, so every test gets its own random name.
     */
    private final String name = "t-" + UUID.randomUUID();

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    public void focusOnTeachersAreAddedListedByNameAndDeleted() throws Exception {
        // The new id is read from data.focusonID in the create reply.
        String id = call(post("/workbench/teacherFocusOn").param("focusonUserName", name).param("category", "C1")
                .param("isEnable", "1")).path("data").path("focusonID").asText();
        // Only the id and level are sent, and the list by name must then show the new level.
        call(put("/workbench/teacherFocusOn").param("focusonID", id).param("level", "high"));
        JsonNode list = call(get("/workbench/teacherFocusOn").param("searchFocusonUserName", name));
        // A count of exactly 1 depends on the name being unique to this test.
        assertEquals(1, list.path("count").asInt());
        assertEquals("high", list.path("data").get(0).path("level").asText());
        // After deleting by the one id, the list by name must be empty.
        call(delete("/workbench/teacherFocusOn").param("ids", id));
        assertEquals(0, call(get("/workbench/teacherFocusOn").param("searchFocusonUserName", name)).path("count").asInt());
    }

    @Test
    public void focusOnTeachersAreImportedFromASheet() throws Exception {
        // User id, name and staff number all equal the test name, so the staff-number cell of the
        // sheet finds this user.
        jdbc.update("INSERT INTO el_user (user_id, name, gh, is_enable) VALUES (?, ?, ?, 1)", name, name, name);
        for (String type : new String[] {"FOCUSON_CATEGORY", "FOCUSON_LEVEL"}) {
            // INSERT IGNORE keeps a rerun from failing when the dictionary type already exists.
            jdbc.update("INSERT IGNORE INTO k_dict_type (dict_type_id, dict_type_code, dict_type_name) VALUES (?, ?, ?)", type, type, type);
            // The code is the type with its first eight characters removed, followed by the name.
            // For FOCUSON_LEVEL that gives LEVEL plus the name, which the final assertion expects.
            jdbc.update("INSERT INTO k_dict (dict_id, dict_type_id, dict_code, dict_name, order_num) VALUES (?, ?, ?, ?, 1)", type + name, type, type.substring(8) + name, name);
        }
        ByteArrayOutputStream sheet = new ByteArrayOutputStream();
        try (Workbook book = new XSSFWorkbook()) {
            // The only data row is at index 2, and rows 0 and 1 are left empty.
            Row row = book.createSheet().createRow(2);
            // Values follow template cells 0 to 12. Category, level and name are the test name so
            // the dictionaries and user match, cell 4 is the resolution and cell 10 the staff
            // number.
            String[] cells = {name, name, name, "dept", "follow up", "helper", "2093-06-01", name, "555", name, name, "556", "mentor"};
            for (int i = 0; i < cells.length; i++) {
                row.createCell(i).setCellValue(cells[i]);
            }
            book.write(sheet);
        }
        JsonNode result = call(fileUpload("/workbench/teacherFocusOn/importFocusOn")
                .file(new MockMultipartFile("file", "focus.xlsx", "application/octet-stream", sheet.toByteArray()))).path("data");
        assertEquals(1, result.path("successNum").asInt());
        // The stored user id, level code and resolution are joined with spaces: the name, then
        // LEVEL plus the name, then follow up.
        assertEquals(name + " LEVEL" + name + " follow up", jdbc.queryForObject(
                "SELECT CONCAT(focuson_user_id, ' ', level, ' ', resolution_content) FROM k_teacher_focus_on WHERE focuson_user_name = ?", String.class, name));
    }

    @Test
    public void punishmentsAreAddedAndFoundByType() throws Exception {
        String id = call(post("/workbench/teacherPunishment").param("punishmentUserName", name).param("punishmentType", name)
                .param("isEnable", "1")).path("data").path("punishmentID").asText();
        // Fetching by path id must return the user name given at creation.
        assertEquals(name, call(get("/workbench/teacherPunishment/" + id)).path("data").path("punishmentUserName").asText());
        // The search by type finds only this record, because the type is the random name.
        assertEquals(1, call(get("/workbench/teacherPunishment").param("searchPunishmentType", name)).path("count").asInt());
    }

    @Test
    public void questionnaireSelectRulesAreKept() throws Exception {
        // The rule is sent as a JSON text string and its content is not checked here.
        String id = call(post("/workbench/questionnaireselectrule").param("title", name).param("rule", "{\"grade\":30}"))
                .path("data").path("id").asText();
        // An update with only id and describe must leave the title set at creation.
        call(put("/workbench/questionnaireselectrule").param("id", id).param("describe", "by grade"));
        JsonNode rule = call(get("/workbench/questionnaireselectrule/list").param("searchId", id)).path("data").get(0);
        assertEquals(name, rule.path("title").asText());
        assertEquals("by grade", rule.path("describe").asText());
    }

    @Test
    public void annualPlansStartAsDraftsAndOnlyOneIsPublished() throws Exception {
        // Each plan the list returns in state 1 is moved to state 3, so the publish checks below
        // start with none published.
        for (JsonNode published : call(get("/workbench/annualAssessmentPlan").param("searchState", "1")).path("data")) {
            call(put("/workbench/annualAssessmentPlan/updateState").param("planId", published.path("planID").asText()).param("state", "3"));
        }
        String first = call(post("/workbench/annualAssessmentPlan").param("planName", name).param("year", "2098")).path("data").path("planID").asText();
        String second = call(post("/workbench/annualAssessmentPlan").param("planName", name).param("year", "2098")).path("data").path("planID").asText();
        // A new plan starts in state 2.
        assertEquals(2, call(get("/workbench/annualAssessmentPlan/" + first)).path("data").path("state").asInt());
        // Publishing the first plan succeeds with code 2000.
        assertEquals("2000", call(put("/workbench/annualAssessmentPlan/updateState").param("planId", first).param("state", "1")).path("code").asText());
        // Publishing the second while the first is published is refused with code 5000.
        assertEquals("5000", call(put("/workbench/annualAssessmentPlan/updateState").param("planId", second).param("state", "1")).path("code").asText());
        // getPublishPlan must return the first plan.
        assertEquals(first, call(get("/workbench/annualAssessmentPlan/getPublishPlan")).path("data").path("planID").asText());
        assertEquals(2, call(get("/workbench/annualAssessmentPlan").param("searchPlanName", name)).path("count").asInt());
        // Passing two values for ids deletes both plans in one request.
        call(delete("/workbench/annualAssessmentPlan").param("ids", first, second));
        assertEquals(0, call(get("/workbench/annualAssessmentPlan").param("searchPlanName", name)).path("count").asInt());
    }

    @Test
    public void undergraduateEvaluationAveragesTheScoresOfThePlansSchoolYear() throws Exception {
        jdbc.update("INSERT INTO el_user (user_id, name, gh, is_enable) VALUES (?, ?, ?, 1)", name, name, name);
        String plan = call(post("/workbench/annualAssessmentPlan").param("planName", name).param("year", "2097")).path("data").path("planID").asText();
        jdbc.update("INSERT INTO k_teacher_ethics_assessment (assessment_id, applicat_user_id, plan_id) VALUES (?, ?, ?)", name, name, plan);
        // Two scores fall in school year 2096-2097 and one in 2095-2096. The plan of year 2097
        // averages only the first two: (80 + 91) / 2 = 85.5, and the 10 is left out.
        for (String[] row : new String[][] {{"2096-2097", "80"}, {"2096-2097", "91"}, {"2095-2096", "10"}}) {
            jdbc.update("INSERT INTO k_undergraduate_eval (id, xn, gh, fs) VALUES (?, ?, ?, ?)", UUID.randomUUID().toString(), row[0], name, row[1]);
        }
        assertEquals(85.5, call(get("/workbench/undergraduateEval").param("assessmentId", name)).path("data").asDouble(), 0.001);
    }

    @Test
    public void dataWarehouseCountsRespondentsByGenderAndTheUsersYear() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Users 0 and 1 have gender 1 and user 2 has gender 2; user 0 has profession 理科 and
            // the others 艺术.
            jdbc.update("INSERT INTO el_user (user_id, name, gender, profession, is_enable) VALUES (?, ?, ?, ?, 1)", name + i, name, i == 2 ? 2 : 1,
                    i == 0 ? "理科" : "艺术");
            // Every user has one submitted result (submit_state 2) for the questionnaire whose id
            // is the test name.
            jdbc.update("INSERT INTO k_questionnaire_result (result_id, questionnaire_id, user_id, submit_state, submit_date) VALUES (?, ?, ?, 2, NOW())",
                    name + i, name, name + i);
        }
        JsonNode genders = call(get("/workbench/datawarehouse/genderDimension").param("questionnaireID", name)).path("data");
        // The gender buckets come in order: two of gender 1, then one of gender 2.
        assertEquals(2, genders.get(0).path("value").asInt());
        assertEquals(1, genders.get(1).path("value").asInt());
        JsonNode categories = call(get("/workbench/datawarehouse/rylbDimension").param("questionnaireID", name)).path("data");
        // The three category buckets must read 1, 0 and 2.
        assertEquals("1 0 2", categories.get(0).path("value").asInt() + " " + categories.get(1).path("value").asInt() + " " + categories.get(2).path("value").asInt());
        // The monthly statistics must hold twelve values in their first series.
        assertEquals(12, call(get("/workbench/datawarehouse/annualStatisticsByMonth")).path("data").get(0).path("data").size());

        // Value 3 of this year's statistics is read before and after adding one reward dated now
        // for the base class's USER_ID, and must grow by exactly one.
        int rewards = call(get("/portal/datawarehouse/thisYearStatistical")).path("data").get(3).asInt();
        jdbc.update("INSERT INTO k_teacher_reward (reward_id, reward_user_id, reward_time) VALUES (?, ?, NOW())", name, USER_ID);
        assertEquals(rewards + 1, call(get("/portal/datawarehouse/thisYearStatistical")).path("data").get(3).asInt());
    }

    @Test
    public void drawnUsersMeetTheRuleAndAreAskedByTheQuestionnaire() throws Exception {
        for (int i = 0; i < 4; i++) {
            // Three users have zgxl equal to the name and the fourth has another value.
            jdbc.update("INSERT INTO el_user (user_id, name, zgxl, is_enable) VALUES (?, ?, ?, 1)", name + i, name, i < 3 ? name : "other");
        }
        // The rule asks for 2 targets and gives 100 to the zgxl value equal to the name.
        call(get("/workbench/draw").param("questionnaireID", name)
                .param("result", "{\"targetCount\":2,\"indexRule\":{\"zgxl\":{\"" + name + "\":100}}}"));
        // Exactly two survey objects of this questionnaire must be users with that zgxl.
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM k_questionnaire_survey_object s JOIN el_user u"
                + " ON u.user_id = s.survey_object_id WHERE s.questionnaire_id = ? AND u.zgxl = ?", Integer.class, name, name));
    }

    @Test
    public void rewardsAreCountedByLevelAndTheirOwnerSeesThemByCategory() throws Exception {
        jdbc.update("INSERT IGNORE INTO k_dict_type (dict_type_id, dict_type_code, dict_type_name) VALUES ('REWARD_TYPE', 'REWARD_TYPE', 'reward levels')");
        // Level dictionary entry whose code and name are both the test name.
        jdbc.update("INSERT INTO k_dict (dict_id, dict_type_id, dict_code, dict_name, order_num) VALUES (?, 'REWARD_TYPE', ?, ?, 1)", name, name, name);
        // rewardTime uses slashes, and the service derives rewardYear 2093 from it.
        String id = call(post("/workbench/teacherReward").param("rewardName", name).param("rewardTime", "2093/05/01").param("rewardYear", "2093")
                .param("rewardLevel", name).param("rewardUserID", USER_ID).param("isEnable", "1")).path("data").path("rewardID").asText();
        assertEquals(name, call(get("/workbench/teacherReward/" + id)).path("data").path("rewardLevel").asText());
        // The level counts for 2093 must show 1 under this test's level.
        assertEquals(1, countOf(call(get("/workbench/teacherReward/rewardLevelNum").param("rewardYear", "2093")), "rewardLevel", "num"));
        assertEquals(1, call(get("/portal/teacherReward").param("searchYear", "2093").param("searchRewardName", name)).path("count").asInt());
        // The portal's category view for 2093 must show 1 under a categoryCode equal to the name.
        assertEquals(1, countOf(call(get("/portal/teacherReward/category").param("searchYear", "2093")), "categoryCode", "count"));
    }

    @Test
    public void aRewardImportedFromASheetGoesToTheTeacherOfItsStaffNumber() throws Exception {
        // Two users are seeded: one created in 2000 with the test name as staff number, and one
        // created now whose staff number adds -newer. The imported reward must go to the first.
        jdbc.update("INSERT INTO el_user (user_id, name, gh, is_enable, create_date) VALUES (?, ?, ?, 1, '2000-01-01')", name, name, name);
        jdbc.update("INSERT INTO el_user (user_id, name, gh, is_enable, create_date) VALUES (?, ?, ?, 1, NOW())", name + "-newer", name, name + "-newer");
        jdbc.update("INSERT INTO el_organization (organization_id, organization_name, order_num) VALUES (?, ?, 1)", name, name);
        jdbc.update("INSERT IGNORE INTO k_dict_type (dict_type_id, dict_type_code, dict_type_name) VALUES ('REWARD_CATEGORY', 'REWARD_CATEGORY', 'reward categories')");
        jdbc.update("INSERT IGNORE INTO k_dict_type (dict_type_id, dict_type_code, dict_type_name) VALUES ('REWARD_TYPE', 'REWARD_TYPE', 'reward levels')");
        for (String type : new String[] {"REWARD_CATEGORY", "REWARD_TYPE"}) {
            // For both types the code is the type followed by the name and the display name is the
            // name, so the import stores REWARD_TYPE plus the name as the level.
            jdbc.update("INSERT INTO k_dict (dict_id, dict_type_id, dict_code, dict_name, order_num) VALUES (?, ?, ?, ?, 1)", type + name, type, type + name, name);
        }
        ByteArrayOutputStream sheet = new ByteArrayOutputStream();
        try (Workbook book = new XSSFWorkbook()) {
            Row row = book.createSheet().createRow(2);
            // Seven cells, all the test name except a date and the text imported; the staff
            // number, college, category and level the service checks are among them.
            String[] cells = {name, "2093-06-01", name, name, name, "imported", name};
            for (int i = 0; i < cells.length; i++) {
                row.createCell(i).setCellValue(cells[i]);
            }
            book.write(sheet);
        }
        JsonNode result = call(fileUpload("/workbench/teacherReward/importReward")
                .file(new MockMultipartFile("file", "rewards.xlsx", "application/octet-stream", sheet.toByteArray()))).path("data");
        // The reply's data holds the import result, and exactly one row must be stored.
        assertEquals(1, result.path("successNum").asInt());
        assertEquals(name + " REWARD_TYPE" + name, jdbc.queryForObject("SELECT CONCAT(reward_user_id, ' ', reward_level) FROM k_teacher_reward WHERE reward_name = ?",
                String.class, name));
    }

    /** The count of the reply's row whose key is this test's name. */
    private int countOf(JsonNode reply, String key, String count) {
        // Returns the count of the first data row whose key equals the name, or 0 when none does,
        // so a missing row fails any assertion expecting 1.
        for (JsonNode row : reply.path("data")) {
            if (name.equals(row.path(key).asText())) {
                return row.path(count).asInt();
            }
        }
        return 0;
    }
}
