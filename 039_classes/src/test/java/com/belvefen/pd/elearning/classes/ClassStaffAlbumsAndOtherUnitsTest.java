/*
 * Exercises, through the workbench, portal and mobile endpoints, a teacher staff library, class
 * homework sharing, class albums, temporary sign-ins, other units' classes with their users and
 * fees, and the workflow's state callbacks. Each test builds its own data with names carrying the
 * per-instance run suffix, and seeds rows with JdbcTemplate where no endpoint is used. It then
 * checks the results through the JSON replies or the tables. Before each test the support class's
 * models are defined first, then the two single-action other-units audit models and the
 * three-state fee audit model. Each is skipped when the model already exists.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.classes.classesbasic.task.ClassesTask;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomework;
import com.belvefen.pd.elearning.classes.classhomework.service.KClassHomeworkService;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The teacher staff library, shared homework, class albums, temporary sign-ins of the users, other units' classes with
 * their users and fees, and the state receivers that the workflow calls.
 */
public class ClassStaffAlbumsAndOtherUnitsTest extends ClassTestSupport {

    /**
     * Base-36 nanoTime suffix. JUnit 4 makes a new instance for each test, so each test gets its
     * own suffix, and names from other runs in the same database do not collide with it.
     */
    private final String run = Long.toString(System.nanoTime(), 36);

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private ClassesTask classesTask;
    @Autowired
    private KClassHomeworkService kClassHomeworkService;

    @Before
    public void defineOtherUnitsModels() throws Exception {
        // Each of these models gets states 1 and 2 and one "submit" action from 1 to 2, through
        // the support class's model().
        model("otherclassaudit", "submit");
        model("otheruseraudit", "submit");
        feeAuditModel();
    }

    /** The fee audit: submitted (1 to 2), then passed (to 3, the end) or rejected or recalled (back to 1). */
    private void feeAuditModel() throws Exception {
        String code = "otherclassfeeaudit";
        // The model GET answers with data.modelCode equal to the code only when the model exists,
        // so a second test in the same database reuses it.
        if (code.equals(call(get("/workbench/model/fsmModel/" + code)).path("data").path("modelCode").asText())) {
            return;
        }
        ok(call(post("/workbench/model/fsmModel").param("modelCode", code).param("modelName", code)));
        String role = row(code, "/workbench/model/fsmRole", "roleID", "roleCode", "admin", "roleName", "admin");
        // Each row() call returns the new record's ID, read from the field it names. The state IDs
        // are kept because transfers refer to their from-state by ID but to their next state by
        // code.
        String created = row(code, "/workbench/model/fsmState", "stateID", "stateCode", "1", "stateName", "new", "stateType", "1", "stateOrder", "1");
        String submitted = row(code, "/workbench/model/fsmState", "stateID", "stateCode", "2", "stateName", "submitted", "stateType", "3",
                "stateOrder", "2");
        // No transfer starts at state 3, so its ID is not kept.
        row(code, "/workbench/model/fsmState", "stateID", "stateCode", "3", "stateName", "passed", "stateType", "0", "stateOrder", "3");
        // Each triple is the from-state ID, the action code and the next state code. Reject and
        // recall both lead back to code 1.
        String[][] transfers = {{created, "submit", "2"}, {submitted, "pass", "3"}, {submitted, "reject", "1"}, {submitted, "recall", "1"}};
        for (String[] transfer : transfers) {
            // Every action gets its own fsmAction row before its transfer can name it.
            String actionID = row(code, "/workbench/model/fsmAction", "actionID", "actionCode", transfer[1], "actionName", transfer[1]);
            // All transfers are granted to the single admin role made above.
            ok(call(post("/workbench/model/fsmTransferState").param("modelCode", code).param("stateID", transfer[0])
                    .param("actionID", actionID).param("roleID", role).param("nextStateCode", transfer[2])));
        }
    }

    /** A face class open to sign-up, with the given user signed up; returns its ID. */
    private String classWithUser(String name, String student) throws Exception {
        // The class's sign-up window opened two days ago and it does not need sign-up approval.
        String classID = addFaceClass(name);
        // Runs the scheduled class-state task at once, so the new class reaches its sign-up state
        // without waiting for the schedule.
        classesTask.updateClassState();
        // Signs up through the portal with student headers, so the class user belongs to that user
        // ID.
        ok(callAs(student, post("/portal/classuser/signUp").param("classID", classID)));
        return classID;
    }

    /** A teacher's name is unique in a work unit; the list shows the teacher's lecture topics and arrangements. */
    @Test
    public void theTeacherStaffLibraryKeepsOneTeacherOfANameInAWorkUnit() throws Exception {
        String unit = "unit " + run;
        JsonNode added = call(post("/workbench/teacherstaff/addTeacherStaff").param("teacherName", "Li").param("workUnit", unit));
        ok(added);
        // The add reply's data is the new teacher's ID as plain text, not an object.
        String id = added.path("data").asText();
        // A second add with the same name and work unit is refused; the reply message carries the
        // service's duplicate-name text.
        assertEquals("在同一工作单位下不可以录入同名教师", call(post("/workbench/teacherstaff/addTeacherStaff").param("teacherName", "Li")
                .param("workUnit", unit)).path("message").asText());
        JsonNode wu = call(post("/workbench/teacherstaff/addTeacherStaff").param("teacherName", "Wu").param("teacherForeignName", "")
                .param("workUnit", unit));
        ok(wu);
        String other = wu.path("data").asText();
        // An update that keeps Wu's own name and unit must still pass the duplicate check.
        ok(call(put("/workbench/teacherstaff/updateTeachingStaff").param("teachingStaffId", other).param("teacherName", "Wu")
                .param("teacherForeignName", "").param("workUnit", unit)));
        // Deleting Wu leaves Li as the only teacher of the unit, which the count of 1 below relies
        // on.
        ok(call(delete("/workbench/teacherstaff/deleteTeachingStaff").param("ids", other)));
        // Given Li's own name, unit and ID, verifyRepeat must answer true.
        assertEquals(true, call(get("/workbench/teacherstaff/verifyRepeat").param("teacherName", "Li").param("workUnit", unit)
                .param("teachingStaffId", id)).path("data").asBoolean());
        // The staff ID is stored after another entry in a comma-joined list. The topic must still
        // be matched to Li when the ID is not the first item.
        jdbc.update("INSERT INTO k_lecture_topics (lecture_topics_type, teaching_staff_id) VALUES ('law', ?)", "other," + id);
        // The class ID is made up and has no class row; the arrangement is found by Li's ID inside
        // the comma-joined teacher_ids.
        jdbc.update("INSERT INTO k_course_arrangement (class_id, face_course_name, teacher_ids) VALUES (?, 'ethics', ?)", "c-" + run, "x," + id);

        JsonNode listed = call(get("/workbench/teacherstaff/listTeacherStaff").param("searchWorkUnit", unit));
        assertEquals(1, listed.path("count").asInt());
        assertEquals("law", listed.path("data").get(0).path("lectureTopicsList").get(0).path("lectureTopicsType").asText());
        JsonNode taught = call(get("/workbench/teacherstaff/listCourseArrangement").param("searchFullTeacherName", "Li").param("searchWorkUnit", unit));
        assertEquals(1, taught.path("count").asInt());
        assertEquals("ethics", taught.path("data").get(0).path("faceCourseName").asText());

        // Setting state 2 without a failure reason is refused with the message that the reason is
        // required.
        assertEquals("失效原因为必填信息，否则无法失效", call(put("/workbench/teacherstaff/updateTeachingStaffState").param("teachingStaffIds", id)
                .param("teacherState", "2")).path("message").asText());
        ok(call(put("/workbench/teacherstaff/updateTeachingStaffState").param("teachingStaffIds", id).param("teacherState", "2")
                .param("failureReason", "retired")));
        // Once in state 2 the teacher drops out of the list, so the count falls from 1 to 0.
        assertEquals(0, call(get("/workbench/teacherstaff/listTeacherStaff").param("searchWorkUnit", unit)).path("count").asInt());
        // Adding the same name again now gets a different refusal, the one for a teacher who
        // exists but is invalid.
        assertEquals("该老师在系统中已存在，但处于失效状态，请联系交流中心进行咨询。", call(post("/workbench/teacherstaff/addTeacherStaff")
                .param("teacherName", "Li").param("workUnit", unit)).path("message").asText());
        JsonNode found = call(get("/workbench/teacherstaff/findTeacherStaff").param("teachingStaffId", id)).path("data");
        assertEquals("retired", found.path("failureReason").asText());
        // lastInvalidName is the name of the workbench user who made the change, the ProgramTest
        // user.
        assertEquals(USER_NAME, found.path("lastInvalidName").asText());
        ok(call(delete("/workbench/teacherstaff/deleteTeachingStaff").param("ids", id)));
        // After the delete, find answers with null data rather than an error.
        assertTrue(call(get("/workbench/teacherstaff/findTeacherStaff").param("teachingStaffId", id)).path("data").isNull());
    }

    /** A second hand-in replaces the first; homework that the teacher shares shows to the class's users on the mobile homework list. */
    @Test
    public void sharedHomeworkShowsOnTheMobileHomeworkList() throws Exception {
        // This student has no el_user row; signing up and handing in work only use the ID from the
        // headers.
        String student = "student-" + run;
        String classID = classWithUser("homework " + run, student);
        KClassHomework homework = new KClassHomework();
        homework.setClassID(classID);
        homework.setHomeworkName("essay");
        // Homework runs from one day before now to one day after, so hand-ins made now fall inside
        // its window.
        homework.setStartDate(new Date(System.currentTimeMillis() - 86400000L));
        homework.setEndDate(new Date(System.currentTimeMillis() + 86400000L));
        // Added through the service directly; the test then reads the ID the service set on the
        // same object.
        kClassHomeworkService.addKClassHomework(homework);
        // The ID of the first hand-in is kept, and it is the one shared later.
        String submitted = callAs(student, post("/mobile/classHomework").param("classHomeworkID", homework.getClassHomeworkID())
                .param("homeworkContent", "my draft")).path("data").path("classUserHomeworkID").asText();
        ok(callAs(student, post("/mobile/classHomework").param("classHomeworkID", homework.getClassHomeworkID())
                .param("homeworkContent", "my essay")));
        // After two hand-ins the list shows the content of the second, with nothing shared yet.
        JsonNode listed = callAs(student, get("/mobile/classHomework").param("searchClassID", classID)).path("data").get(0);
        assertEquals("my essay", listed.path("classUserHomework").path("homeworkContent").asText());
        assertEquals(0, listed.path("sharedHworkwork").size());

        // Sharing is done by the workbench user, which is why share_user is USER_ID below.
        ok(call(put("/workbench/classUserHomework/shared").param("ids", submitted)));
        listed = callAs(student, get("/mobile/classHomework").param("searchClassID", classID)).path("data").get(0);
        assertEquals(submitted, listed.path("sharedHworkwork").get(0).path("classUserHomeworkID").asText());
        assertEquals(USER_ID, jdbc.queryForObject("SELECT share_user FROM k_class_user_homework WHERE class_user_homework_id = ?", String.class, submitted));
        // The same endpoint with shared=false takes the share back, and the list is empty again.
        ok(call(put("/workbench/classUserHomework/shared").param("ids", submitted).param("shared", "false")));
        assertEquals(0, callAs(student, get("/mobile/classHomework").param("searchClassID", classID)).path("data").get(0)
                .path("sharedHworkwork").size());
    }

    /** An album of a class, kept on the workbench, counts only its approved pictures on the portal and mobile lists. */
    @Test
    public void aClassAlbumCountsItsApprovedPicturesOnThePortal() throws Exception {
        // No class row exists for this ID; an album only stores the class ID it is given.
        String classID = "album-class-" + run;
        String albumID = call(post("/workbench/classAlbum").param("classID", classID).param("albumName", "trip " + run))
                .path("data").path("trainingClassAlbumID").asText();
        // The album is renamed, and the workbench search below uses the new name.
        ok(call(put("/workbench/classAlbum").param("trainingClassAlbumID", albumID).param("albumName", "outing " + run)));
        String uploader = "uploader-" + run;
        // The uploader needs an el_user row named "Uploader" so that lastSubName can be read back
        // as that name.
        jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, 'Uploader', 1)", uploader);
        // Overrides the upload's user ID header with the uploader; this reply is not checked.
        call(post("/workbench/classAlbumPicture").header("authService.USERID", uploader).param("trainingClassAlbumID", albumID)
                .param("pictureName", "a"));
        callAs(uploader, post("/portal/classAlbumPicture").param("trainingClassAlbumID", albumID).param("pictureName", "b"));

        JsonNode workbench = call(get("/workbench/classAlbum").param("searchAlbumName", "outing " + run)).path("data");
        assertEquals(1, workbench.size());
        // The workbench count takes in both pictures, while noPaddNum is 1, so only one of them
        // counts as approved below.
        assertEquals(2, workbench.get(0).path("pictNum").asInt());
        assertEquals(1, workbench.get(0).path("noPaddNum").asInt());
        // Portal and mobile must give the same answers; the path is the assertion message, so a
        // failure names the list.
        for (String path : new String[] {"/portal/classAlbum", "/mobile/classAlbum"}) {
            JsonNode portal = callAs(uploader, get(path).param("searchClassID", classID)).path("data");
            assertEquals(path, 1, portal.get(0).path("pictNum").asInt());
            JsonNode album = callAs(uploader, get(path + "/" + albumID)).path("data");
            assertEquals(path, "Uploader", album.path("lastSubName").asText());
        }
        // Deleting the album also removes its pictures, which the row count of 0 checks.
        ok(call(delete("/workbench/classAlbum").param("ids", albumID)));
        assertTrue(call(get("/workbench/classAlbum/" + albumID)).path("data").isNull());
        assertEquals(Integer.valueOf(0), jdbc.queryForObject("SELECT COUNT(*) FROM k_class_album_picture WHERE training_class_album_id = ?",
                Integer.class, albumID));
    }

    /** A class user signs in to the open temporary sign-in once; the lists count who has and who has not. */
    @Test
    public void aClassUserSignsInToTheOpenTemporarySignIn() throws Exception {
        String student = "signer-" + run;
        // The el_user name "Signer" is what the sign-in info lists for this user.
        jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, 'Signer', 1)", student);
        String classID = classWithUser("temp sign " + run, student);
        // Sets up a class attendance rule of type 1 before the user is added to it.
        ok(call(post("/workbench/attendanceRule").param("objectID", classID).param("objectCode", "class").param("ruleType", "1")));
        ok(call(post("/workbench/attendanceRuleUser/batchAddSigninRuleUser").param("searchObjectID", classID).param("searchUserIDs", student)));
        // Before any temporary sign-in is opened, the user's sign state is "3".
        assertEquals("3", callAs(student, get("/mobile/kTempSignUser/getUserPartSign").param("searchClassID", classID)).path("data")
                .path("state").asText());
        // Opens a temporary sign-in for the class at the given coordinates.
        ok(call(post("/workbench/tempSign").param("classID", classID).param("longitude", "116.3").param("latitude", "39.9")));
        // With the sign-in open and the user not yet signed, the state becomes "2".
        assertEquals("2", callAs(student, get("/mobile/kTempSignUser/getUserPartSign").param("searchClassID", classID)).path("data")
                .path("state").asText());
        // Before the sign-in, no one has signed and the single class user is listed by name.
        JsonNode before = call(get("/workbench/kTempSignUser/getClassUserSignInfo").param("searchClassID", classID)).path("data");
        assertEquals(0, before.path("hasSignNum").asInt());
        assertEquals("Signer", before.path("children").get(0).path("name").asText());

        // Signs in at the same coordinates the sign-in was opened at.
        ok(callAs(student, post("/mobile/kTempSignUser").param("classID", classID).param("remark", "here").param("longitude", "116.3")
                .param("latitude", "39.9")));
        // After signing, the state is "1".
        assertEquals("1", callAs(student, get("/mobile/kTempSignUser/getUserPartSign").param("searchClassID", classID)).path("data")
                .path("state").asText());
        JsonNode signs = callAs(student, get("/mobile/tempSign/tempSignList").param("searchClassID", classID)).path("data");
        assertEquals(1, signs.get(0).path("hasSignNum").asInt());
        assertEquals(0, signs.get(0).path("noHasSignNum").asInt());
        // The tempSignID from the mobile list is used to list the sign records: exactly one.
        assertEquals(1, call(get("/workbench/kTempSignUser").param("searchTempSignID", signs.get(0).path("tempSignID").asText()))
                .path("count").asInt());
        // A user who is not in the class is refused, and the reply message carries the service's
        // add-failure text.
        assertEquals("新增失败", callAs("stranger-" + run, post("/mobile/kTempSignUser").param("classID", classID).param("remark", "")
                .param("longitude", "116.3").param("latitude", "39.9")).path("message").asText());
    }

    /**
     * An other units' class is reported with its users for audit; the workflow's state calls set the class's and the user's
     * audit state, and the user sees the class on the mobile list of the class year.
     */
    @Test
    public void anOtherUnitsClassAndItsUsersAreAudited() throws Exception {
        String name = "other " + run;
        // Other units' class dates are sent in the slash format the forms use; the class year is a
        // separate parameter.
        JsonNode added = call(post("/workbench/otherUnitsClass").param("className", name).param("classYear", "2025")
                .param("startDate", "2025/03/01").param("endDate", "2025/03/05"));
        ok(added);
        String classID = added.path("data").path("classID").asText();
        // A newly added class starts with stateReport 2, which is the fromState of the callback
        // below.
        assertEquals(2, added.path("data").path("stateReport").asInt());
        // Once the class exists, looking up its name returns the name-taken message.
        assertEquals("班级名称已存在！", call(get("/workbench/otherUnitsClass/getTrainingClassByName").param("className", name)).path("message").asText());
        // Calls the state receiver the way the workflow would. The test then checks that toState
        // is written to stateReport.
        ok(call(post("/workbench/otherclassstate").param("modelCode", "otherclassaudit").param("businessID", classID).param("fromState", "2")
                .param("toState", "1")));
        assertEquals(1, call(get("/workbench/otherUnitsClass/" + classID)).path("data").path("stateReport").asInt());
        // Lists with the roles header set to -1 and finds just this class by its name.
        JsonNode managed = call(get("/workbench/otherUnitsClass").param("searchClassName", name).header("authService.ROLES", "-1"));
        assertEquals(1, managed.path("count").asInt());

        String user = "outsider-" + run;
        jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, 'Outsider', 1)", user);
        // Adds the seeded user to the class in a batch; the user starts with auditState 3.
        ok(call(post("/workbench/otherUnitsClassUser/batch").param("classID", classID).param("userIds", user)));
        JsonNode users = call(get("/workbench/otherUnitsClassUser").param("searchClassID", classID)).path("data");
        assertEquals(1, users.size());
        assertEquals(3, users.get(0).path("auditState").asInt());
        String classUserID = users.get(0).path("classUserID").asText();
        // The user state receiver moves the user from 3 to 1, and the user is read back with
        // auditState 1.
        ok(call(post("/workbench/otheruserstate").param("modelCode", "otheruseraudit").param("businessID", classUserID)
                .param("fromState", "3").param("toState", "1")));
        assertEquals(1, call(get("/workbench/otherUnitsClassUser/" + classUserID)).path("data").path("auditState").asInt());

        // The mobile list is filtered by class year: 2025 holds the class, 2024 holds nothing.
        JsonNode mine = callAs(user, get("/mobile/otherUnitsClassUser").param("searchClassYear", "2025")).path("data");
        assertEquals(1, mine.size());
        assertEquals(name, mine.get(0).path("className").asText());
        assertEquals(0, callAs(user, get("/mobile/otherUnitsClassUser").param("searchClassYear", "2024")).path("data").size());
        // Only the HTTP status of the export is checked.
        assertEquals(200, mvc.perform(gateway(get("/workbench/otherUnitsClassUser/exportOtherUnitsClass").param("searchUserID", user)
                .param("searchClassYear", "2025"))).andReturn().getResponse().getStatus());
    }

    /** A fee of an other units' class is submitted for audit once, recalled, submitted again and passed; an export lists it. */
    @Test
    public void anOtherUnitClassFeeIsSubmittedAndAudited() throws Exception {
        // The fee refers to a class ID that has no class row.
        String classID = "fee-class-" + run;
        JsonNode added = call(post("/workbench/otherUnitClassFee").param("classID", classID).param("feeAmount", "320.5").param("feeExplain", "hotel"));
        ok(added);
        String feeID = added.path("data").path("feeID").asText();
        // After submitting, examineeState is 1 and the submitter's name is the workbench user's.
        ok(call(put("/workbench/otherUnitClassFee/submit").param("feeID", feeID).param("state", "submit")));
        JsonNode fee = call(get("/workbench/otherUnitClassFee/" + feeID)).path("data");
        assertEquals(1, fee.path("examineeState").asInt());
        assertEquals(USER_NAME, fee.path("appearUserName").asText());
        // While submitted, both an update and a second submit are refused, each with its own
        // message.
        assertEquals("只有在未审核和已驳回才能更新信息", call(put("/workbench/otherUnitClassFee").param("feeID", feeID).param("feeAmount", "1"))
                .path("message").asText());
        assertEquals("只有未提交和驳回才能提交", call(put("/workbench/otherUnitClassFee/submit").param("feeID", feeID).param("state", "submit"))
                .path("message").asText());
        // Recall sets examineeState to 0, after which a new submit is accepted.
        ok(call(put("/workbench/otherUnitClassFee/recall").param("feeID", feeID).param("state", "recall")));
        assertEquals(0, call(get("/workbench/otherUnitClassFee/" + feeID)).path("data").path("examineeState").asInt());
        ok(call(put("/workbench/otherUnitClassFee/submit").param("feeID", feeID).param("state", "submit")));
        // The audit names the fee as businessID and passes it; examineeState goes to 2 and the
        // description is stored as examineeMessage.
        ok(call(put("/workbench/otherUnitClassFee/audit").param("businessID", feeID).param("actionCode", "pass").param("description", "fine")));
        fee = call(get("/workbench/otherUnitClassFee/" + feeID)).path("data");
        assertEquals(2, fee.path("examineeState").asInt());
        assertEquals("fine", fee.path("examineeMessage").asText());
        // A passed fee cannot be audited again; only submitted fees can be.
        assertEquals("只有已提交才能审核", call(put("/workbench/otherUnitClassFee/audit").param("businessID", feeID).param("actionCode", "pass"))
                .path("message").asText());
        assertEquals(1, call(get("/workbench/otherUnitClassFee").param("searchClassID", classID)).path("count").asInt());
        // The export's status is checked, not its content.
        assertEquals(200, mvc.perform(gateway(get("/workbench/otherUnitClassFee/exportClassFeeList").param("searchClassID", classID)))
                .andReturn().getResponse().getStatus());
    }

    /** The workflow's state call of a user's sign-up audit admits the user and announces the new class user. */
    @Test
    public void theSignUpAuditStateAdmitsTheClassUser() throws Exception {
        String student = "admitted-" + run;
        jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, 'Admitted', 1)", student);
        String classID = classWithUser("admit " + run, student);
        // Finds the class user row that the portal sign-up created.
        String classUserID = jdbc.queryForObject("SELECT class_user_id FROM k_class_user WHERE class_id = ? AND user_id = ?", String.class,
                classID, student);
        // Sets the row to state 3 directly so that it matches the callback's fromState.
        jdbc.update("UPDATE k_class_user SET class_user_state = 3 WHERE class_user_id = ?", classUserID);
        // The reply is not read; the effect is checked in the table instead.
        mvc.perform(gateway(post("/workbench/trainingClassUserState").param("modelCode", "trainingClassUserAudit").param("businessID", classUserID)
                .param("fromState", "3").param("toState", "1")));
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT class_user_state FROM k_class_user WHERE class_user_id = ?", Integer.class,
                classUserID));
    }
}
