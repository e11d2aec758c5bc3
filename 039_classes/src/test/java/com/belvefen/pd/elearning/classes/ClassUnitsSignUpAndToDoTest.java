/*
 * Runs the workbench, portal and mobile endpoints for unit classes, class sign-ups, seating,
 * to-dos, certificates and class courses, then checks their answers and the rows they leave. Each
 * test builds its own data. Some of it comes from requests made with Spring's MockMvc builders and
 * some from rows inserted with JdbcTemplate, and names and IDs end with the run suffix so that
 * searches by it return only this run's rows. Where sign-ups or to-dos follow,
 * classesTask.updateClassState is called right after the class is added. defineSecondLevelApproval
 * and the audit to-do test extend shared state machine models only when their parts are missing,
 * so repeated runs on one database still pass.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.classes.classesbasic.task.ClassesTask;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.util.NestedServletException;

/**
 * Classes of other units (cross-unit and internal, face-to-face and online), the sign-up list of the workbench, the
 * certificates view, the class to-do and the learner's class courses.
 */
public class ClassUnitsSignUpAndToDoTest extends ClassTestSupport {

    /**
     * Seeds rows that the tests do not create through endpoints, and reads back columns the
     * answers do not show.
     */
    @Autowired
    private JdbcTemplate jdbc;
    /**
     * Its updateClassState runs right after a class is added, in the tests that then sign users up
     * or work the to-do.
     */
    @Autowired
    private ClassesTask classesTask;
    /**
     * The port this server listens on, so that the audit model's example URL can point back at it.
     */
    @Value("${server.port}")
    private String port;

    /**
     * Eight-character prefix of a random UUID, added to every name and ID a test creates. For
     * example, a UUID starting 3f2a9c1e gives 3f2a9c1e. Searching by it finds only this run's rows
     * even when earlier runs left theirs behind.
     */
    private final String run = UUID.randomUUID().toString().substring(0, 8);

    /** Each unit's page adds its classes with its own category and lists only them. */
    @Test
    public void unitClassesAreAddedAndListedByCategory() throws Exception {
        // Each pair is a unit page and the class_category its added class must get; two pages
        // share category 3 and two share category 2.
        String[][] pages = {{"/workbench/trainingclasscrossunit", "3"}, {"/workbench/trainingclassinternalunit", "2"},
                {"/workbench/trainingclassonlinecrossunit", "3"}, {"/workbench/trainingclassonlineinternalunit", "2"}};
        for (String[] page : pages) {
            // substring(11) drops the 11 characters of "/workbench/", so the first name is
            // "trainingclasscrossunit " plus run.
            String name = page[0].substring(11) + " " + run;
            JsonNode added = call(post(page[0]).param("className", name).param("startDate", day(-1)).param("endDate", day(5)));
            ok(added);
            // The category is not in the answer, so it is read from training_class by the returned
            // classID.
            assertEquals(page[1], jdbc.queryForObject("SELECT class_category FROM training_class WHERE class_id = ?", String.class,
                    added.path("data").path("classID").asText()));
            JsonNode listed = call(get(page[0]).param("searchClassName", run)).path("data");
            // From the second page on, classes added on earlier pages also carry run, so a single
            // hit shows the page lists only its own kind. The page path serves as the failure
            // message.
            assertEquals(page[0], 1, listed.size());
            assertEquals(name, listed.get(0).path("className").asText());
        }
        // The page of all online classes lists those under way, of every category, and no face-to-face class.
        String online = call(post("/workbench/trainingclassonline").param("className", "all online " + run).param("startDate", day(-1))
                .param("endDate", day(5))).path("data").path("classID").asText();
        // Every class of this run ends its name with run, so LIKE matches all five; the all-online
        // page is then checked against classes in state 6.
        jdbc.update("UPDATE training_class SET class_state = 6 WHERE class_name LIKE ?", "%" + run);
        JsonNode all = call(get("/workbench/trainingclassonlineall").param("searchClassName", run)).path("data");
        // Three online classes carry run: the two unit ones and the one just added. The two
        // face-to-face ones must be left out.
        assertEquals(3, all.size());
        boolean listed = false;
        for (JsonNode c : all) {
            assertEquals(1, c.path("trainingClassType").asInt());
            // The |= keeps listed true once any row is the class added here.
            listed |= online.equals(c.path("classID").asText());
        }
        assertTrue(listed);
    }

    /**
     * Adds to the sign-up audit model (ClassTestSupport) the admin's move of a new sign-up to the second level approval,
     * state 6 (the class user state of users waiting for it).
     */
    private void defineSecondLevelApproval() throws Exception {
        String model = "trainingClassUserAudit";
        // The model lives in a database shared across runs, so the state, action and move are
        // added only while the action is missing; a later call returns at once.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM k_fsm_action WHERE model_code = ? AND action_code = 'secondLevelApproval'", Integer.class,
                model) > 0) {
            return;
        }
        ok(call(post("/workbench/model/fsmState").param("modelCode", model).param("stateCode", "6").param("stateName", "second level")
                .param("stateType", "1").param("stateOrder", "3")));
        JsonNode action = call(post("/workbench/model/fsmAction").param("modelCode", model).param("actionCode", "secondLevelApproval")
                .param("actionName", "secondLevelApproval"));
        ok(action);
        // The move starts from the model's state 1 and is granted to its admin role. Both are
        // looked up by code because their IDs are generated.
        String state = jdbc.queryForObject("SELECT state_id FROM k_fsm_state WHERE model_code = ? AND state_code = '1'", String.class, model);
        String role = jdbc.queryForObject("SELECT role_id FROM k_fsm_role WHERE model_code = ? AND role_code = 'admin'", String.class, model);
        ok(call(post("/workbench/model/fsmTransferState").param("modelCode", model).param("stateID", state)
                .param("actionID", action.path("data").path("actionID").asText()).param("roleID", role).param("nextStateCode", "6")));
    }

    /**
     * The workbench signs users up in a batch, lists them with the certificates view, and removes one not yet admitted,
     * while another class has an admitted user.
     */
    @Test
    public void usersSignedUpInABatchAreListedAndRemoved() throws Exception {
        defineSecondLevelApproval();
        String classID = addFaceClass("batch " + run);
        // Refreshes class states after the class is added and before any sign-up.
        classesTask.updateClassState();
        String first = "first-" + run;
        String second = "second-" + run;
        // The users of an organisation in the workbench user's scope.
        jdbc.update("INSERT INTO el_organization (organization_id, organization_name, scope_code, order_num, is_enable) VALUES (?, ?, ?, 1, 1)",
                "org-" + run, "org-" + run, SCOPE_CODE + run);
        // Each user ID also serves as the ID of its membership row in the organisation above.
        for (String user : new String[] {first, second}) {
            jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, ?, 1)", user, user);
            jdbc.update("INSERT INTO el_organization_user (organization_user_id, organization_id, user_id, is_enable) VALUES (?, ?, ?, 1)",
                    user, "org-" + run, user);
        }
        // userIDs is passed twice, once per user, in a single batch call.
        ok(call(post("/workbench/trainingclass/classusersignup/batchSignUp").param("classID", classID).param("userIDs", first, second)));
        JsonNode users = call(get("/workbench/trainingclass/classusersignup/listClassUser").param("searchClassID", classID)).path("data");
        assertEquals(2, users.size());

        // The certificates view lists the same two class users.
        assertEquals(2, call(get("/workbench/trainingclassCertificate/listClassUserCertificate").param("searchClassID", classID))
                .path("data").size());
        String classUserID = users.get(0).path("classUserID").asText();
        // A state-1 class user of another class, for the first user; the delete below must still
        // remove the unadmitted row of this class.
        jdbc.update("INSERT INTO k_class_user (class_user_id, class_id, user_id, class_user_state) VALUES (?, ?, ?, 1)", "admitted-" + run,
                "other-" + run, first);
        // The first listed user of this class is not admitted, so its removal succeeds and one
        // class user is left.
        ok(call(delete("/workbench/trainingclass/classusersignup/listClassUser").param("classUserIDs", classUserID)));
        assertEquals(1, call(get("/workbench/trainingclass/classusersignup/listClassUser").param("searchClassID", classID))
                .path("data").size());
        // Deleting the state-1 row is refused with an answer whose message field holds the refusal
        // text, not with an error.
        assertEquals("审核通过的学员不能删除！", call(delete("/workbench/trainingclass/classusersignup/listClassUser")
                .param("classUserIDs", "admitted-" + run)).path("message").asText());
        // The unit's audit of the user left: the model has no move from the second level approval, and says so.
        String left = call(get("/workbench/trainingclass/classusersignup/listClassUser").param("searchClassID", classID)).path("data").get(0)
                .path("classUserID").asText();
        // The endpoint throws, so the exception arrives wrapped in NestedServletException. fail()
        // throws an AssertionError, which this catch does not take, so a normal return fails the
        // test.
        try {
            call(post("/workbench/trainingclass/classusersignup/auditSignUpEnterUnit").param("classUserIDs", left));
            fail();
        } catch (NestedServletException e) {
            // The cause's message is the state machine's refusal text, compared as it stands.
            assertEquals("当前用户没有可执行的角色", e.getCause().getMessage());
        }
    }

    /**
     * The class users by department (and their export): one row a department with its count. A seat moved within a
     * class shifts the seats of that class only.
     */
    @Test
    public void classUsersAreCountedByDepartmentAndSeatedPerClass() throws Exception {
        // The second ID has no training_class row; it only gives the seats a second class to
        // belong to.
        String[] classes = {addFaceClass("seats " + run), "beside-" + run};
        for (String classID : classes) {
            for (int seat = 1; seat <= 3; seat++) {
                // IDs are the class ID plus the seat, e.g. "beside-" + run + "3". Seats 1 and 2 go
                // to dept-a and seat 3 to dept-b, so each class counts dept-a 2 and dept-b 1.
                jdbc.update("INSERT INTO k_class_user (class_user_id, class_id, user_id, class_user_state, organization_id, order_num) "
                        + "VALUES (?, ?, ?, 1, ?, ?)", classID + seat, classID, "user" + seat, seat == 3 ? "dept-b" : "dept-a", seat);
            }
        }
        JsonNode depts = call(get("/workbench/trainingclass/classuser/listClassUserDept").param("searchClassID", classes[0])).path("data");
        assertEquals(2, depts.size());
        // The order of the department rows is not fixed, so the dept-a row is picked by its
        // organizationID.
        assertEquals(2, depts.get("dept-a".equals(depts.get(0).path("organizationID").asText()) ? 0 : 1).path("orgEnterNum").asInt());
        // The export answers with a workbook, not JSON, so the bytes are read raw through gateway
        // and mvc instead of call.
        byte[] sheet = mvc.perform(gateway(get("/workbench/trainingclass/classuser/exportClassUserDeptList").param("searchClassID", classes[0])))
                .andReturn().getResponse().getContentAsByteArray();
        Sheet exported = new XSSFWorkbook(new ByteArrayInputStream(sheet)).getSheetAt(0);
        // getLastRowNum is zero-based: 2 means one header row plus one row per department.
        assertEquals(2, exported.getLastRowNum());
        // The counts 2 and 1 add up to 3 whichever order the rows come in.
        assertEquals(3.0, exported.getRow(1).getCell(1).getNumericCellValue() + exported.getRow(2).getCell(1).getNumericCellValue(), 0);

        // Moves seat 3 of the first class to order 1.
        ok(call(put("/workbench/trainingclass/classuser/updateSeatingChart").param("classUserID", classes[0] + 3).param("targetOrderNum", "1")));
        for (int seat = 1; seat <= 3; seat++) {
            // In the first class seat 3 takes order 1 and the others shift down one place: seat 1
            // goes to 2, seat 2 to 3, and seat 3 to 3 % 3 + 1 = 1. The second class keeps 1, 2, 3.
            assertEquals(seat % 3 + 1, (int) jdbc.queryForObject("SELECT order_num FROM k_class_user WHERE class_user_id = ?", Integer.class,
                    classes[0] + seat));
            assertEquals(seat, (int) jdbc.queryForObject("SELECT order_num FROM k_class_user WHERE class_user_id = ?", Integer.class,
                    classes[1] + seat));
        }
    }

    /** The to-do of a class under way shows the class to audit and its users. */
    @Test
    public void theToDoShowsTheClassAndItsUsers() throws Exception {
        String classID = addFaceClass("todo " + run);
        classesTask.updateClassState();
        // The sign-up comes from a portal learner, so the to-do shows one reported user for this
        // class.
        ok(callAs("todo-user-" + run, post("/portal/classuser/signUp").param("classID", classID)));
        JsonNode todo = call(get("/workbench/trainingclass/todo/" + classID)).path("data");
        assertEquals(classID, todo.path("businessID").asText());
        JsonNode users = call(get("/workbench/trainingclass/todo/classuser/" + classID)).path("data");
        assertEquals(classID, users.path("businessID").asText());
        assertEquals(1, users.path("reportedUserNum").asInt());
        // Passes the audit of the class's sign-ups in one call; only a success answer is checked.
        ok(call(post("/workbench/trainingclass/todo/batchAuditPass").param("classID", classID)));
    }

    /**
     * The audit to-do of a model lists its instances whose class is in the user's scope, each with the class read from
     * the model's example page; the instances of other models are left out.
     */
    @Test
    public void theAuditToDoListsTheInstancesOfTheModelWithTheirClass() throws Exception {
        String model = "classToDoAudit";
        // The model is shared across runs, so its role and first state are created only when the
        // model is absent.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM k_fsm_model WHERE model_code = ?", Integer.class, model) == 0) {
            ok(call(post("/workbench/model/fsmModel").param("modelCode", model).param("modelName", model)));
            ok(call(post("/workbench/model/fsmRole").param("modelCode", model).param("roleCode", "admin").param("roleName", "admin")));
            ok(call(post("/workbench/model/fsmState").param("modelCode", model).param("stateCode", "1").param("stateName", "new")
                    .param("stateType", "1").param("stateOrder", "1")));
        }
        jdbc.update("UPDATE k_fsm_model SET example_url = ? WHERE model_code = ?", "http://localhost:" + port + "/workbench/trainingclass/todo/",
                model);
        String classID = addFaceClass("audit todo " + run);
        classesTask.updateClassState();
        // The instance is keyed by the class ID as its businessID.
        ok(call(post("/workbench/instance/fsmInstance").param("modelCode", model).param("businessID", classID).param("instanceName", "audit")));
        // The header sets the caller's unit scope to SCOPE_CODE.
        JsonNode todos = call(get("/workbench/trainingclass/todo/listClassUserAudit").param("searchModelCodes", model)
                .header("authService.UNITSCOPECODE", SCOPE_CODE)).path("data");
        JsonNode todo = null;
        for (JsonNode t : todos) {
            assertEquals(model, t.path("modelCode").asText());
            todo = classID.equals(t.path("businessID").asText()) ? t : todo;
        }
        assertEquals("audit todo " + run, todo.path("data").path("className").asText());
    }

    /** An online class with a certificate but no completion rules has no certificates to award. */
    @Test
    public void anOnlineClassWithoutRulesHasNoCertificatesToAward() throws Exception {
        String online = call(post("/workbench/trainingclassonline").param("className", "cert " + run).param("startDate", day(-1))
                .param("endDate", day(5))).path("data").path("classID").asText();
        // Only the certificate is set, directly in the table; no completion rule is ever added.
        jdbc.update("UPDATE training_class SET pass_certificate = 'certificate' WHERE class_id = ?", online);
        JsonNode award = call(get("/workbench/trainingclass/todo/listTrainingClassCertAward").param("searchClassName", "cert " + run));
        ok(award);
        assertEquals(0, award.path("data").size());
    }

    /** A learner sees the class's courses with the learning of each, on the portal and on the mobile. */
    @Test
    public void aLearnerListsTheCoursesOfTheClass() throws Exception {
        String classID = "class-" + run;
        String learner = "learner-" + run;
        String course = "course-" + run;
        jdbc.update("INSERT INTO k_course (course_id, course_name, course_type) VALUES (?, ?, 2)", course, "course " + run);
        // The learner's enrolment names the class as its source (source_type 2, source_id the
        // class ID). No training_class row exists for that ID.
        jdbc.update("INSERT INTO k_user_course (user_course_id, course_id, user_id, join_date, source_type, source_id) VALUES (?, ?, ?, NOW(), 2, ?)",
                "uc-" + run, course, learner, classID);
        // The workbench links the course to the class before the learner lists it.
        ok(call(post("/workbench/onlineCourse").param("classID", classID).param("courseIDs", course).param("courseNames", "course " + run)));
        JsonNode courses = callAs(learner, get("/portal/onlineCourse").param("searchClassID", classID)).path("data");
        assertEquals(1, courses.size());
        assertEquals(course, courses.get(0).path("courseID").asText());
        assertEquals("course " + run, courses.get(0).path("courseName").asText());
        // The mobile endpoint gives the same single course.
        assertEquals(1, callAs(learner, get("/mobile/onlineCourse").param("searchClassID", classID)).path("data").size());
    }
}
