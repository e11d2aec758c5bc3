/*
 * Runs teacher ethics assessments through workbench and portal endpoints, each call made by the as
 * helper, which signs in a given user to this test's college, scope and admin role.
 * yearPlanOfTwoTeachers seeds a college, a school department, two teachers and a plan directly. It
 * then adds their assessments through the endpoint, and assessmentOf finds each one's ID. College,
 * department and plan IDs come from a random suffix per instance, so each test counts only its own
 * rows. The export test reads and rewrites the downloaded workbook with POI before importing it.
 */
package com.belvefen.pd.elearning.teacherEthicsAssessment;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Teacher ethics assessments: the annual plan's teachers by college and school department, a college archiving its
 * assessments, a project assessment with its self-evaluation answers through evaluation, and a teacher's statistics.
 */
public class TeacherEthicsAssessmentTest extends ProgramTest {

    /**
     * Eight characters of a UUID, shared by the college, the department and, in several tests, the
     * plan ID.
     */
    private final String run = UUID.randomUUID().toString().substring(0, 8);
    private final String college = "college-" + run;
    private final String dept = "dept-" + run;

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    public void thePlansStatisticsCountTheTeachersOfEachCollegeAndDepartment() throws Exception {
        // One past the largest year after 3000, or 3001 when none exists (max 3004 gives 3005), so
        // this plan is alone in its year and the sums cover its teachers only.
        int year = jdbc.queryForObject("SELECT COALESCE(MAX(year), 3000) + 1 FROM k_annual_assessment_plan WHERE year > 3000", Integer.class);
        String plan = yearPlanOfTwoTeachers(year);
        String first = assessmentOf(plan, "t1-" + run);
        // t1 hands in the yearly self-assessment with state 3 and one answer, which makes them the
        // one submitted teacher.
        JsonNode handedIn = as("t1-" + run, post("/portal/teacherthicsassessment/saveYearAssess").param("assessmentId", first)
                .param("state", "3").param("questionList[0].questionID", "q1").param("questionList[0].userOption", "A"));
        assertEquals("2000", handedIn.path("code").asText());
        // The admin grades t1 ASSESS_LEVEL_1, the excellent count the sums expect.
        assertEquals("2000", as(USER_ID, put("/workbench/teacherthicsassessment/submitLevel").param("assessmentId", first)
                .param("level", "ASSESS_LEVEL_1")).path("code").asText());

        JsonNode colleges = as(USER_ID, get("/workbench/annualAssessmentPlan/schoolCollegeSumList").param("searchYear", "" + year)).path("data");
        assertEquals(1, colleges.size());
        assertEquals(college, colleges.get(0).path("collegeID").asText());
        // Expected for the college: 2 teachers, 1 submitted, 1 excellent.
        assertEquals("2 1 1", colleges.get(0).path("totalNum") + " " + colleges.get(0).path("submitNum") + " " + colleges.get(0).path("excellentNum"));
        JsonNode depts = as(USER_ID, get("/workbench/annualAssessmentPlan/schoolDepartmentSumList").param("searchYear", "" + year)
                .param("searchCollegeID", college)).path("data");
        assertEquals(2, depts.size());
        // The test reads the second entry as the seeded department, which holds only t1: 1
        // teacher, 1 excellent.
        assertEquals("name " + dept + " 1 1", depts.get(1).path("systemName").asText() + " " + depts.get(1).path("totalNum")
                + " " + depts.get(1).path("excellentNum"));
        // Searching by the department lists t1 alone, since t2 has no school department row.
        JsonNode users = as(USER_ID, get("/workbench/annualAssessmentPlan/listPlanAssessmentUser").param("searchYear", "" + year)
                .param("searchSystemID", dept)).path("data");
        assertEquals(1, users.size());
        assertEquals("gh-t1-" + run + " ASSESS_LEVEL_1", users.get(0).path("userNumber").asText() + " " + users.get(0).path("level").asText());
        JsonNode plans = as(USER_ID, get("/workbench/annualAssessmentPlan/planCollegeList").param("searchPlanId", plan)).path("data");
        // Before any archiving the plan's college reports archivingStatus 0.
        assertEquals("name " + college + " 0", plans.get(0).path("collegeName").asText() + " " + plans.get(0).path("archivingStatus"));
    }

    @Test
    public void aCollegeArchivesItsAssessmentsOfThePlanAndKeepsThem() throws Exception {
        // A fixed year is enough here: the plan and college IDs of this run already keep the
        // counts apart.
        String plan = yearPlanOfTwoTeachers(2090);
        // statNumber counts 2 assessments still to archive before the batch and 0 after it.
        assertEquals(2, as(USER_ID, get("/workbench/teacherthicsassessment/statNumber").param("planId", plan)).path("data").path("count").asInt());
        as(USER_ID, put("/workbench/teacherthicsassessment/batchArchive").param("planId", plan));

        JsonNode teachers = as(USER_ID, get("/workbench/teacherthicsassessment/listTeacherInPlan").param("searchPlanID", plan)).path("data");
        assertEquals(2, teachers.size());
        // The archived assessments have state 4 and stay listed.
        assertEquals(4, teachers.get(0).path("state").asInt());
        assertEquals(0, as(USER_ID, get("/workbench/teacherthicsassessment/statNumber").param("planId", plan)).path("data").path("count").asInt());
        // Archiving sets the college's status for the plan to 1.
        assertEquals(1, as(USER_ID, get("/workbench/annualAssessmentPlan/planCollegeList").param("searchPlanId", plan))
                .path("data").get(0).path("archivingStatus").asInt());
    }

    @Test
    public void aProjectAssessmentKeepsItsAnswersAndIsCountedWhileItWaits() throws Exception {
        // The assessment state calls below need the specialAssessmentAudit model to exist.
        defineAuditModel();
        addCollege();
        String user = "applicant-" + run;
        // One option answer and one text answer, indexed so Spring binds them into questionList.
        JsonNode saved = as(user, post("/portal/teacherthicsassessment/save").param("subjectMatter", "project " + run)
                .param("questionList[0].questionID", "q1").param("questionList[0].userOption", "A")
                .param("questionList[1].questionID", "q2").param("questionList[1].userAnswer", "kind " + run));
        assertEquals("2000", saved.path("code").asText());
        String id = saved.path("data").path("assessmentId").asText();
        JsonNode answers = as(USER_ID, get("/workbench/teacherthicsassessment/findAssessment").param("assessmentId", id)).path("data").path("questionList");
        assertEquals(2, answers.size());
        // The answers come back in the order they were sent, the text answer second.
        assertEquals("kind " + run, answers.get(1).path("userAnswer").asText());
        // The applicant's own list counts the new assessment.
        assertEquals(1, as(user, get("/portal/teacherthicsassessment/mylist")).path("count").asInt());

        // Moving from state 0 to 1 puts the assessment on the evaluated list.
        as(USER_ID, post("/workbench/teacherthicsassessment/assessmentState").param("modelCode", "specialAssessmentAudit")
                .param("businessID", id).param("fromState", "0").param("toState", "1"));
        assertEquals(1, as(USER_ID, get("/workbench/teacherthicsassessment/evaluatedlist")).path("count").asInt());
        as(USER_ID, post("/workbench/teacherthicsassessment/updateAssessmentEvaluationFileId").param("assessmentId", id).param("evaluationFileId", run));
        // The evaluation file ID is read straight from the table, to show it was stored.
        assertEquals(run, jdbc.queryForObject("SELECT evaluation_file_id FROM k_teacher_ethics_assessment WHERE assessment_id = ?", String.class, id));
        JsonNode total = as(USER_ID, get("/workbench/teacherthicsassessment/specialAssessmentTotal")).path("data");
        // In state 1 it counts as to be evaluated, and as to be evaluated today, but not yet as to
        // be assessed.
        assertEquals("1 1 0", total.path("toBeEvaluatedNum") + " " + total.path("todayToBeEvaluatedNum") + " " + total.path("toBeAssessedNum"));

        // Moving from 1 to 3 takes it off the to-be-evaluated count and onto the waiting list.
        as(USER_ID, post("/workbench/teacherthicsassessment/assessmentState").param("modelCode", "specialAssessmentAudit")
                .param("businessID", id).param("fromState", "1").param("toState", "3"));
        assertEquals(1, as(USER_ID, get("/workbench/teacherthicsassessment/waitevaluatedlist")).path("count").asInt());
        total = as(USER_ID, get("/workbench/teacherthicsassessment/specialAssessmentTotal")).path("data");
        // Expected now: 0 to be evaluated and 1 to be assessed.
        assertEquals("0 1", total.path("toBeEvaluatedNum") + " " + total.path("toBeAssessedNum"));
    }

    @Test
    public void aTeachersStatisticsComeFromTheirRecordsAndColleaguesRatingsAreCountedByLevel() throws Exception {
        String user = "t-" + run;
        String gh = "gh-" + run;
        jdbc.update("INSERT INTO el_user (user_id, name, gh, is_enable) VALUES (?, ?, ?, 1)", user, user, gh);
        jdbc.update("INSERT INTO k_annual_assessment_plan (plan_id, plan_name, year, state) VALUES (?, ?, 2089, 2)", run, run);
        // Assessment type 2 in a plan of year 2089. The reward below is for the same year.
        jdbc.update("INSERT INTO k_teacher_ethics_assessment (assessment_id, assessment_type, applicat_user_id, plan_id) VALUES (?, 2, ?, ?)", run, user, run);
        for (int i = 0; i < 2; i++) {
            // Two class memberships give trainingNum 2.
            jdbc.update("INSERT INTO k_class_user (class_user_id, class_id, user_id) VALUES (?, ?, ?)", run + i, "class-" + run + i, user);
            // Student rows are tied to the teacher by gh in dsh. Their byny is '208906' for the
            // first and empty for the second.
            jdbc.update("INSERT INTO k_student_status (id, xh, dsh, rxny, byny) VALUES (?, ?, ?, '201809', ?)", run + i, run + i, gh, i == 0 ? "208906" : "");
            // Two ASSESS_LEVEL_1 ratings of the teacher, with reasons reason 0 and reason 1.
            jdbc.update("INSERT INTO k_assessment_evaluation (assessment_evaluation_id, assessment_id, evaluated_person_id, rating, evaluation_reason)"
                    + " VALUES (?, ?, ?, 'ASSESS_LEVEL_1', ?)", run + i, run, user, "reason " + i);
        }
        // A third student row, differing in byny ('208806'). With the two above, the test expects
        // graduate 2 and postgraduate 1.
        jdbc.update("INSERT INTO k_student_status (id, xh, dsh, rxny, byny) VALUES (?, ?, ?, '201809', '208806')", run + "old", run, gh);
        jdbc.update("INSERT INTO k_head_master (id, bjdm, gh) VALUES (?, ?, ?)", run, run, gh);
        jdbc.update("INSERT INTO k_teacher_reward (reward_id, reward_user_id, reward_year, is_enable) VALUES (?, ?, 2089, 1)", run, user);

        JsonNode statistics = as(USER_ID, get("/workbench/teacherthicsassessment/findAssessment").param("assessmentId", run))
                .path("data").path("assessmentRelatedStatistics");
        // Expected: 2 trainings, 2 graduates, 1 postgraduate, 1 head-teacher class and 1 award.
        assertEquals("2 2 1 1 1", statistics.path("trainingNum") + " " + statistics.path("graduateStudentNum") + " "
                + statistics.path("postGraduateNum") + " " + statistics.path("headTeacherNum") + " " + statistics.path("awardsNum"));
        String id = statistics.path("statistics").asText();
        // The statistics row found by findAssessment is updated by its own ID.
        as(USER_ID, put("/workbench/assessmentRelatedStatistics").param("statistics", id).param("getVotes", "7").param("trainingNum", "2"));
        assertEquals(7, as(USER_ID, get("/workbench/assessmentRelatedStatistics/" + id)).path("data").path("getVotes").asInt());

        // The stat is grouped by the level dictionary, so ASSESS_LEVEL_1 must be in it.
        addExcellentLevel();
        JsonNode excellent = as(USER_ID, get("/workbench/assessmentEvaluation/stat").param("assessmentId", run)).path("data").path("ASSESS_LEVEL_1");
        assertEquals(2, excellent.path("number").asInt());
        // Both reasons are listed in insertion order, so the second is reason 1.
        assertEquals("reason 1", excellent.path("reasonList").get(1).asText());
    }

    @Test
    public void theCollegesSheetOfThePublishedPlanIsExportedAndItsLevelsImported() throws Exception {
        // The import below maps the cell's dictionary name back to ASSESS_LEVEL_1, so the entry
        // must exist.
        addExcellentLevel();
        String plan = yearPlanOfTwoTeachers(2090);
        // Every plan still in state 1 is moved to 3, so after the next line this plan is the only
        // one in state 1.
        for (JsonNode published : as(USER_ID, get("/workbench/annualAssessmentPlan").param("searchState", "1")).path("data")) {
            as(USER_ID, put("/workbench/annualAssessmentPlan/updateState").param("planId", published.path("planID").asText()).param("state", "3"));
        }
        as(USER_ID, put("/workbench/annualAssessmentPlan/updateState").param("planId", plan).param("state", "1"));
        as("t1-" + run, post("/portal/teacherthicsassessment/saveYearAssess").param("assessmentId", assessmentOf(plan, "t1-" + run))
                .param("state", "3").param("questionList[0].questionID", "q1").param("questionList[0].userOption", "A"));
        // Only t1 handed in, so the year list counts one.
        assertEquals(1, as(USER_ID, get("/workbench/teacherthicsassessment/yearAssessList")).path("count").asInt());

        // The export is sent with only the department header, and this college's sheet comes back
        // as bytes.
        byte[] sheet = mvc.perform(get("/workbench/teacherthicsassessment/exportAssessment").header("authService.DEPARTID", college))
                .andReturn().getResponse().getContentAsByteArray();
        ByteArrayOutputStream filled = new ByteArrayOutputStream();
        try (Workbook book = WorkbookFactory.create(new ByteArrayInputStream(sheet))) {
            // Row index 2, the third row, holds t1's name and gh.
            Row row = book.getSheetAt(0).getRow(2);
            assertEquals("t1-" + run + " gh-t1-" + run, row.getCell(0).getStringCellValue() + " " + row.getCell(1).getStringCellValue());
            (row.getCell(2) != null ? row.getCell(2) : row.createCell(2)).setCellValue("优秀");
            // The changed workbook is written to a new buffer, which the import then uploads.
            book.write(filled);
        }
        JsonNode imported = as(USER_ID, fileUpload("/workbench/teacherthicsassessment/importAssessment")
                .file(new MockMultipartFile("file", "levels.xlsx", "application/octet-stream", filled.toByteArray())).param("planId", plan));
        // One row is imported and t1's stored level becomes ASSESS_LEVEL_1.
        assertEquals(1, imported.path("data").path("successNum").asInt());
        assertEquals("ASSESS_LEVEL_1", jdbc.queryForObject("SELECT level FROM k_teacher_ethics_assessment WHERE assessment_id = ?",
                String.class, assessmentOf(plan, "t1-" + run)));
    }

    private void addExcellentLevel() {
        // INSERT IGNORE leaves rows already there alone, so calling this again does not fail on
        // duplicate keys.
        jdbc.update("INSERT IGNORE INTO k_dict_type (dict_type_id, dict_type_code, dict_type_name) VALUES ('ASSESS_LEVEL', 'ASSESS_LEVEL', 'levels')");
        jdbc.update("INSERT IGNORE INTO k_dict (dict_id, dict_type_id, dict_code, dict_name, order_num) VALUES ('ASSESS_LEVEL_1', 'ASSESS_LEVEL', 'ASSESS_LEVEL_1', '优秀', 1)");
    }

    /** A plan of the year, with two teachers of the college (the first in the school department) added to it. */
    private String yearPlanOfTwoTeachers(int year) throws Exception {
        addCollege();
        // The department is named after its ID, as name plus dept, which the sums above check.
        jdbc.update("INSERT INTO k_school_department (school_department_id, school_department_name, college_id, is_enable) VALUES (?, ?, ?, 1)", dept, "name " + dept, college);
        for (String user : new String[] {"t1-" + run, "t2-" + run}) {
            jdbc.update("INSERT INTO el_user (user_id, name, gh, is_enable) VALUES (?, ?, ?, 1)", user, user, "gh-" + user);
            // Both teachers are enabled members of the college with state 1.
            jdbc.update("INSERT INTO el_organization_user (organization_user_id, organization_id, user_id, state, is_enable) VALUES (?, ?, ?, 1, 1)", user, college, user);
        }
        // Only t1 is linked to the school department, so t2 counts for the college alone.
        jdbc.update("INSERT INTO k_school_department_user (link_id, user_id, school_department_id) VALUES (?, ?, ?)", run, "t1-" + run, dept);
        // stored as it is: a plan added through its controller gives every user an assessment on a thread of its own
        jdbc.update("INSERT INTO k_annual_assessment_plan (plan_id, plan_name, year, excellence_percentage, state) VALUES (?, ?, ?, 50, 2)", run, run, year);
        // The endpoint adds one assessment for each listed user in the plan, which assessmentOf
        // looks up later.
        as(USER_ID, post("/workbench/teacherthicsassessment/addYearAssessment").param("userIds", "t1-" + run, "t2-" + run).param("planId", run));
        return run;
    }

    private void addCollege() {
        // The scope code matches the one as sends, and order 1 is set with it.
        jdbc.update("INSERT INTO el_organization (organization_id, organization_name, scope_code, order_num) VALUES (?, ?, ?, 1)", college, "name " + college, "scope-" + run);
    }

    private String assessmentOf(String plan, String user) {
        // queryForObject requires exactly one row, so a missing or duplicated assessment fails
        // here.
        return jdbc.queryForObject("SELECT assessment_id FROM k_teacher_ethics_assessment WHERE plan_id = ? AND applicat_user_id = ?", String.class, plan, user);
    }

    /** The project assessments' state machine, where the database does not hold it yet: it begins in the draft state 0. */
    private void defineAuditModel() throws Exception {
        String model = "specialAssessmentAudit";
        // The model is created only when reading it by its code does not return that code, so
        // repeated runs keep one model.
        if (model.equals(as(USER_ID, get("/workbench/model/fsmModel/" + model)).path("data").path("modelCode").asText())) {
            return;
        }
        // Model, admin role and the draft state 0 are added in that order, each naming the model
        // code.
        as(USER_ID, post("/workbench/model/fsmModel").param("modelCode", model).param("modelName", "special assessment"));
        as(USER_ID, post("/workbench/model/fsmRole").param("modelCode", model).param("roleCode", "admin").param("roleName", "admin"));
        as(USER_ID, post("/workbench/model/fsmState").param("modelCode", model).param("stateCode", "0").param("stateName", "draft")
                .param("stateType", "1").param("stateOrder", "1"));
    }

    /** Calls as the user, signed in to this test's college and its scope. */
    private JsonNode as(String user, MockHttpServletRequestBuilder request) throws Exception {
        // The user name header is the Base64 of the UTF-8 user ID, and the role is always admin.
        String body = mvc.perform(request.header("authService.USERID", user)
                .header("authService.USERNAME", Base64.getEncoder().encodeToString(user.getBytes(StandardCharsets.UTF_8)))
                .header("authService.SCOPECODE", "scope-" + run).header("authService.ROLES", "admin")
                .header("authService.DEPARTID", college)).andReturn().getResponse().getContentAsString();
        // A new ObjectMapper parses each body into a tree.
        return new ObjectMapper().readTree(body);
    }
}
