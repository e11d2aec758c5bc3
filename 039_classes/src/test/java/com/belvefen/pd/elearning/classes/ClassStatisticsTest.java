/*
 * Checks the training statistics endpoints and their spreadsheet exports against data made for one
 * run-specific training type. The type is added as a new TRAINING_TYPE dictionary entry before
 * each test. Classes are created through the workbench and then given that type and their states
 * by direct SQL. Class users are sometimes inserted straight into k_class_user to control pass
 * flags and hours. typeRow picks this type's row out of a statistic covering all types, and
 * exported flattens the first sheet of an xlsx reply into pipe-joined text for substring checks.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.classes.classesbasic.task.ClassesTask;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The training statistics by training type (one row for each type of the TRAINING_TYPE dictionary): face-to-face
 * training of a unit's users, fees, online classes and the finished classes of the units.
 */
public class ClassStatisticsTest extends ClassTestSupport {

    /**
     * Eight characters of a random UUID, so each test instance gets its own training type and
     * names.
     */
    private final String run = UUID.randomUUID().toString().substring(0, 8);

    /** The training type of this run's classes. */
    private final String type = "type-" + run;

    @Autowired
    private ClassesTask classesTask;

    @Autowired
    private JdbcTemplate jdbc;

    @Before
    public void addTrainingType() {
        // INSERT IGNORE creates the shared dictionary type only once; later tests and runs leave
        // it as it is.
        jdbc.update("INSERT IGNORE INTO k_dict_type (dict_type_id, dict_type_code, dict_type_name) VALUES ('TRAINING_TYPE', 'TRAINING_TYPE', 'training types')");
        // The entry's ID, code and name are all the run's type, which is why rows are matched on
        // that code.
        jdbc.update("INSERT INTO k_dict (dict_id, dict_type_id, dict_code, dict_name, order_num) VALUES (?, 'TRAINING_TYPE', ?, ?, 1)", type, type, type);
    }

    /**
     * The form sets training type "1"; the update then gives the class the run's type, so only
     * this run's classes fall in its row.
     */
    private String typedFaceClass() throws Exception {
        String classID = addFaceClass("statistics " + run);
        jdbc.update("UPDATE training_class SET training_type = ? WHERE class_id = ?", type, classID);
        return classID;
    }

    /**
     * Inserts an admitted class user (state 1) with its pass flag and hours under a random ID,
     * bypassing sign-up.
     */
    private void classUser(String classID, String userID, int isPass, double learningHour) {
        jdbc.update("INSERT INTO k_class_user (class_user_id, class_id, user_id, class_user_state, is_pass, learning_hour, enter_date) "
                + "VALUES (?, ?, ?, 1, ?, ?, NOW())", UUID.randomUUID().toString(), classID, userID, isPass, learningHour);
    }

    /** The row of this run's training type in a statistic of all types. */
    private JsonNode typeRow(String path, String codeField, String... params) throws Exception {
        // Exactly three name/value pairs are expected; fewer than six params throws
        // ArrayIndexOutOfBoundsException. The page size of 100000 puts every type on one page.
        JsonNode reply = call(get(path).param("currentPage", "1").param("pageSize", "100000").param(params[0], params[1])
                .param(params[2], params[3]).param(params[4], params[5]));
        ok(reply);
        // The code field's name differs between endpoints, so the caller passes it in.
        for (JsonNode row : reply.path("data")) {
            if (type.equals(row.path(codeField).asText())) {
                return row;
            }
        }
        // The whole reply goes into the failure, to show which types came back.
        throw new AssertionError(reply.toString());
    }

    /** The rows of an export's first sheet, each as its cells' text joined by "|". */
    private String exported(MockHttpServletRequestBuilder request) throws Exception {
        // The export comes back as xlsx bytes, not JSON, so it is performed directly and parsed
        // with POI.
        byte[] body = mvc.perform(gateway(request)).andReturn().getResponse().getContentAsByteArray();
        StringBuilder rows = new StringBuilder();
        // POI's row and cell iterators skip rows and cells that were never created, so blank cells
        // add no separator. For example, a row holding "A" and the number 1 yields "A|1.0|"
        // followed by a newline.
        for (Row row : new XSSFWorkbook(new ByteArrayInputStream(body)).getSheetAt(0)) {
            for (Cell cell : row) {
                rows.append(cell.toString()).append('|');
            }
            rows.append('\n');
        }
        return rows.toString();
    }

    @Test
    public void aUnitsFaceTrainingIsCountedByType() throws Exception {
        String classID = typedFaceClass();
        String learner = "unit-learner-" + run;
        // The unit's scope code lies under the test's SCOPE_CODE, so a search by that tree path
        // with children reaches it.
        jdbc.update("INSERT INTO el_organization (organization_id, organization_name, scope_code, order_num, is_enable) VALUES (?, ?, ?, 1, 1)",
                "unit-" + run, "unit " + run, SCOPE_CODE + "/" + run);
        jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, ?, 1)", learner, learner);
        jdbc.update("INSERT INTO el_organization_user (organization_user_id, organization_id, user_id, state, is_enable) VALUES (?, ?, ?, 1, 1)",
                "ou-" + learner, "unit-" + run, learner);
        // Runs the state task so the class can be signed up for now, as in the other class tests.
        classesTask.updateClassState();
        ok(callAs(learner, post("/portal/classuser/signUp").param("classID", classID)));
        JsonNode row = typeRow("/workbench/statistic/faceTrainingStatics", "trainingTypeCode", "searchCategoryID", "unit-" + run,
                "searchTreePath", SCOPE_CODE, "searchHasChild", "1");
        assertEquals(1, row.path("joinPersonNumWithType").asInt());
        // One participant and the class's learningHour of 12 from the form give an average of 12 /
        // 1 = 12.0.
        assertEquals(12.0, row.path("avgLearnHourWithType").asDouble(), 0.001);
        assertEquals(1, row.path("classNumWithClass").asInt());
        assertEquals(1, row.path("joinPersonNumWithClass").asInt());
    }

    @Test
    public void theFeesOfAClassAreSummedByTypeAndListed() throws Exception {
        String classID = typedFaceClass();
        // Both fees are saved in a single put as an indexed list bound to classFeeList.
        ok(call(put("/workbench/classFee").param("classID", classID)
                .param("classFeeList[0].classID", classID).param("classFeeList[0].feeType", "FEE_TYPE_1").param("classFeeList[0].feeNum", "10.5")
                .param("classFeeList[1].classID", classID).param("classFeeList[1].feeType", "FEE_TYPE_2").param("classFeeList[1].feeNum", "4")));
        JsonNode row = typeRow("/workbench/statistic/classFeeStatics", "classCategroyCode", "searchScopeCode", SCOPE_CODE, "searchHasChild", "1",
                "searchTrainingType", type);
        // feeSum is keyed by fee type: 10.5 for FEE_TYPE_1 and 4 for FEE_TYPE_2.
        assertEquals(10.5, row.path("feeSum").path("FEE_TYPE_1").asDouble(), 0.001);
        assertEquals(4.0, row.path("feeSum").path("FEE_TYPE_2").asDouble(), 0.001);

        JsonNode details = call(get("/workbench/statistic/classFeeStatics/getClassFeeDetail").param("searchClassID", classID)).path("data");
        // One detail row is returned for each fee, so there are two.
        assertEquals(2, details.size());
        assertEquals("statistics " + run, details.get(0).path("faceDetail").path("className").asText());
        assertNotNull(details.get(0).path("faceDetail").get("startDate"));
        String sheet = exported(get("/workbench/statistic/classFeeStatics/exportFeeDetailStatics").param("searchClassID", classID));
        // The export prints the date range as yy-MM-dd joined by 至: substring(2) drops the century
        // and the slashes become dashes, so yyyy/MM/dd turns into yy-MM-dd.
        assertTrue(sheet, sheet.contains(classID + "|" + day(-1).substring(2).replace('/', '-') + "至" + day(5).substring(2).replace('/', '-') + "|"));
    }

    @Test
    public void onlineClassesAreCountedByTypeWithTheFinishedOnesHours() throws Exception {
        JsonNode added = call(post("/workbench/trainingclassonline").param("className", "online statistics " + run).param("startDate", day(-1))
                .param("endDate", day(5)).param("enterStartDate", day(-2)).param("enterEndDate", day(5)).param("enterMode", "1")
                .param("trainingType", type).param("isEnterApproval", "2").param("learningHour", "12").param("classPlanNum", "10"));
        String classID = added.path("data").path("classID").asText();
        // Sets the audit and class state and the run's type directly, after the form has created
        // the class.
        jdbc.update("UPDATE training_class SET audit_state = 2, class_state = 5, training_type = ? WHERE class_id = ?", type, classID);
        // The user's own hours, 5, are what the online statistic averages.
        classUser(classID, "online-" + run, 1, 5);
        // No class of the type has finished: no hours.
        assertEquals(0.0, typeRow("/workbench/statistic/onlineClassStatics", "trainingTypeCode", "searchTreePath", SCOPE_CODE, "searchHasChild", "1",
                "searchTrainingType", type).path("sumLearningHour").asDouble(), 0.001);
        // The hours are counted only once the class is at state 7.
        jdbc.update("UPDATE training_class SET class_state = 7 WHERE class_id = ?", classID);
        JsonNode row = typeRow("/workbench/statistic/onlineClassStatics", "trainingTypeCode", "searchTreePath", SCOPE_CODE, "searchHasChild", "1",
                "searchTrainingType", type);
        assertEquals(1, row.path("trainingClassFinishNum").asInt());
        assertEquals(1, row.path("joinTrainingNum").asInt());
        // One finished class with one user of 5 hours gives an average of 5 / 1 = 5.0.
        assertEquals(5.0, row.path("avgLearningHour").asDouble(), 0.001);
    }

    /** The finished classes of a type: their users, hours (class hours for each user) and the share that passed. */
    @Test
    public void theUnitsFinishedClassesAreCountedWithTheirPassRate() throws Exception {
        String classID = typedFaceClass();
        // Audit state 2 and class state 7 match the search filters below.
        jdbc.update("UPDATE training_class SET audit_state = 2, class_state = 7 WHERE class_id = ?", classID);
        classUser(classID, "passed-" + run, 1, 12);
        // The failed user has zero hours of their own.
        classUser(classID, "failed-" + run, 2, 0);
        JsonNode row = typeRow("/workbench/statistic/classSecondUnitStatics", "classCategoryCode", "searchTrainingType", type, "searchAuditState", "2",
                "searchClassState", "7");
        assertEquals(1, row.path("classNum").asInt());
        assertEquals(2, row.path("joinTrainingNum").asInt());
        // The sum is the class's 12 hours for each of the 2 users, 24, not 12 + 0. The average is
        // 24 / 2 = 12 and the pass rate is 1 of 2 = 50.
        assertEquals(24.0, row.path("sumLearningHour").asDouble(), 0.001);
        assertEquals(12.0, row.path("avgLearningHour").asDouble(), 0.001);
        assertEquals(50.0, row.path("passRate").asDouble(), 0.001);
        String sheet = exported(get("/workbench/statistic/classSecondUnitStatics/exportSecondUnitStatics").param("currentPage", "1")
                .param("pageSize", "100000").param("searchTrainingType", type).param("searchAuditState", "2").param("searchClassState", "7"));
        // Numeric cells print with ".0", so the counts show as 1.0 and 2.0 after the type's name.
        assertTrue(sheet, sheet.contains(type + "|1.0|2.0|24.0|12.0|50.0|"));
    }
}
