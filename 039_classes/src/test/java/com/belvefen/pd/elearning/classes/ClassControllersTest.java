/*
 * Drives the class module's workbench, portal and statistics endpoints through the MockMvc helpers
 * inherited from ClassTestSupport (call, callAs, ok, addFaceClass, day), with one short scenario
 * per test. Every test suffixes its names and IDs with a random run string, so its rows can't meet
 * those of other tests or earlier runs in the shared database. The JdbcTemplate seeds rows the
 * endpoints don't take, moves dates and reads stored values back. Tests that sign a user up call
 * classesTask.updateClassState() first. The Feign client and ClassRoleService are called directly,
 * beside the HTTP calls.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.check.client.UserLearningQuery;
import com.belvefen.pd.elearning.check.client.classes.ClassFeignClient;
import com.belvefen.pd.elearning.check.client.classes.UserClassLearningResult;
import com.belvefen.pd.elearning.classes.classesbasic.task.ClassesTask;
import com.belvefen.pd.elearning.classes.role.service.ClassRole;
import com.belvefen.pd.elearning.classes.role.service.ClassRoleService;
import com.belvefen.pd.elearning.classes.role.service.ClassUserRole;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The class workbench jobs beside the main path, one short test each, and the class figures the
 * statistics folders read through their Feign clients.
 */
public class ClassControllersTest extends ClassTestSupport {

    @Autowired
    private JdbcTemplate jdbc;
    @Autowired
    private ClassesTask classesTask;
    @Autowired
    private ClassRoleService classRoleService;
    @Autowired
    private ClassFeignClient classFeignClient;

    /**
     * The first eight characters of a random UUID are hex digits ending just before its first
     * hyphen. JUnit 4 builds a new instance for each test method, so each test gets its own value.
     */
    private final String run = UUID.randomUUID().toString().substring(0, 8);

    @Test
    public void classesArePublished() throws Exception {
        String classID = addFaceClass("published " + run);
        // The same publish state is read back from the class detail, under data.publishState.
        ok(call(put("/workbench/trainingclass/publishTrainingClass").param("classIDs", classID).param("publishState", "1")));
        assertEquals(1, call(get("/workbench/trainingclass/" + classID)).path("data").path("publishState").asInt());
    }

    @Test
    public void groupsAndSubjectsAreAddedAndListed() throws Exception {
        String classID = addFaceClass("groups " + run);
        ok(call(post("/workbench/classgroup").param("classID", classID).param("groupName", "group one")));
        // Taking element 0 is enough because the class was created a line above and has only this
        // one group.
        assertEquals("group one", call(get("/workbench/classgroup").param("searchClassID", classID)).path("data").get(0)
                .path("groupName").asText());
        ok(call(post("/workbench/classSubject").param("classID", classID).param("subjectName", "subject one")));
        JsonNode subjects = call(get("/workbench/classSubject").param("searchClassID", classID));
        // The fresh class has exactly one subject, so the count must be 1, not a total over other
        // classes.
        assertEquals(1, subjects.path("count").asInt());
        assertEquals("subject one", subjects.path("data").get(0).path("subjectName").asText());
    }

    @Test
    public void aClassExamNamesItsClass() throws Exception {
        String classID = addFaceClass("exam " + run);
        // The exam ID carries the run suffix, so the lookup by exam can only find this test's
        // class.
        String examID = "exam-" + run;
        ok(call(post("/workbench/trainingclass/classexam").param("classID", classID).param("examID", examID).param("examName", "final")));
        assertEquals(classID, call(get("/workbench/trainingclass/classexam/getClassIDByExamID").param("examID", examID)).path("data").asText());
    }

    /**
     * The figures that 014's, 015's and 019's statistics read once a class is over: a user's hours, by organisation,
     * face days and class hours.
     */
    @Test
    public void theUsersClassHoursAreCounted() throws Exception {
        String classID = addFaceClass("hours " + run);
        String student = "student-" + run;
        // The task runs before the sign-up so the new class is in the state the portal's sign-up
        // endpoint checks for.
        classesTask.updateClassState();
        ok(callAs(student, post("/portal/classuser/signUp").param("classID", classID)));
        // The end date is set one hour back (3600000 ms) and the class is marked off the job; the
        // second task run then acts on a class whose end has passed.
        jdbc.update("UPDATE training_class SET end_date = ?, off_job_state = 1 WHERE class_id = ?", new Date(System.currentTimeMillis() - 3600000L), classID);
        classesTask.updateClassState();
        // With no job-state filter the student's total is the 12 hours the finished class gives
        // them.
        assertEquals(12.0, call(get("/workbench/trainingclassstatistics/learningHour/user").param("searchUserID", student)).path("data")
                .asDouble(), 0.001);
        // 1: off the job (the class's off-job state 1), 2: on the job.
        assertEquals(12.0, call(get("/workbench/trainingclassstatistics/learningHour/user").param("searchUserID", student)
                .param("searchJobState", "1")).path("data").asDouble(), 0.001);
        // Asking for on-the-job hours gives 0, because the only class was marked off-job state 1
        // above.
        assertEquals(0.0, call(get("/workbench/trainingclassstatistics/learningHour/user").param("searchUserID", student)
                .param("searchJobState", "2")).path("data").asDouble(), 0.001);
        // The organisation-user figure is asked by a user-ID list holding only the student, so it
        // equals the same 12 hours.
        assertEquals(12.0, call(get("/workbench/trainingclassstatistics/learningHour/orgUser").param("searchUserIds", student))
                .path("data").asDouble(), 0.001);
        // Face days are counted within the current calendar year.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(3, call(get("/workbench/trainingclassstatistics/getFaceClassDays").param("userID", student).param("year", year))
                .path("data").asInt());
        // The class hour is read as the student, since it is asked per user for each listed class
        // ID.
        JsonNode hours = callAs(student, get("/workbench/trainingclassHour/getClassHour").param("classIDs", classID));
        assertEquals(12.0, hours.path("data").get(0).path("learningHour").asDouble(), 0.001);
        // 038's check targets ask through its Feign client for the users' hours of the classes that start in a range.
        UserLearningQuery query = new UserLearningQuery();
        // The second user has no classes, so the reply has one row: users without hours are left
        // out, not returned with zeros.
        query.setUserIDs(new String[] {student, "nobody-" + run});
        // The range starts three days back (3 × 86400000 ms), so it takes in the class just
        // created.
        query.setStartDate(new Date(System.currentTimeMillis() - 3 * 86400000L));
        query.setEndDate(new Date());
        List<UserClassLearningResult> totals = classFeignClient.listTotalUserLearning(query);
        assertEquals(1, totals.size());
        // Hours of the off-job face class land in the face-out figure, and the online figure stays
        // 0.
        assertEquals(12.0, totals.get(0).getFaceOutLearningHours(), 0.001);
        assertEquals(0.0, totals.get(0).getOnlineLearningHours(), 0.001);
        // With the end moved to two days back the range no longer holds the class's start, and the
        // list comes back empty.
        query.setEndDate(new Date(System.currentTimeMillis() - 2 * 86400000L));
        assertEquals(0, classFeignClient.listTotalUserLearning(query).size());
    }

    /** Classes and their users counted by training type, one row for each type of the TRAINING_TYPE dictionary. */
    @Test
    public void classesAreCountedByTrainingType() throws Exception {
        // INSERT IGNORE skips the dictionary type row if an earlier run already added it, while
        // the dictionary entry below is new each run.
        jdbc.update("INSERT IGNORE INTO k_dict_type (dict_type_id, dict_type_code, dict_type_name) VALUES ('TRAINING_TYPE', 'TRAINING_TYPE', 'training types')");
        jdbc.update("INSERT INTO k_dict (dict_id, dict_type_id, dict_code, dict_name, order_num) VALUES (?, 'TRAINING_TYPE', ?, 'type', 1)", run, run);
        String classID = addFaceClass("by type " + run);
        // The class's training type is the run string, so it matches the dictionary code inserted
        // above.
        jdbc.update("UPDATE training_class SET training_type = ? WHERE class_id = ?", run, classID);
        classesTask.updateClassState();
        ok(callAs("typed-" + run, post("/portal/classuser/signUp").param("classID", classID)));
        JsonNode rows = call(get("/workbench/trainingclassstatistics/statisticByTrainingType")).path("data");
        JsonNode row = null;
        // The statistic lists every type of the shared dictionary; the loop keeps the row whose
        // code is this run's.
        for (JsonNode r : rows) {
            row = run.equals(r.path("trainingTypeCode").asText()) ? r : row;
        }
        assertEquals(1, row.path("classNumWithClass").asInt());
        assertEquals(1, row.path("joinPersonNumWithType").asInt());
    }

    /** A class's invoice information is kept once for each organisation: a second one replaces it. */
    @Test
    public void anOrganisationsInvoiceOfAClassIsStoredAndReplaced() throws Exception {
        // The class ID is only a string here; no class row is created, and the invoice is keyed by
        // class and organisation IDs.
        String classID = "class-" + run;
        ok(call(post("/workbench/trainingclass/invoice").param("classId", classID).param("organizationId", "org-" + run)
                .param("invoiceInfo", "first title")));
        ok(call(post("/workbench/trainingclass/invoice").param("classId", classID).param("organizationId", "org-" + run)
                .param("invoiceInfo", "second title")));
        // The invoice list is paged, so its rows sit under data.resultList.
        JsonNode invoices = call(get("/workbench/trainingclass/invoice").param("searchClassId", classID)).path("data").path("resultList");
        assertEquals(1, invoices.size());
        assertEquals("second title", invoices.get(0).path("invoiceInfo").asText());
    }

    /** 003's leave audit: a group member's leave goes to the group leader first, else to the class manager. */
    @Test
    public void aLeaveGoesToTheGroupLeaderOfAMemberElseToTheClassManager() throws Exception {
        String classID = addFaceClass("leave " + run);
        String member = "member-" + run;
        classesTask.updateClassState();
        ok(callAs(member, post("/portal/classuser/signUp").param("classID", classID)));
        // The leave is for 09:00 to 12:00 tomorrow, while the member is not yet in any group.
        JsonNode leave = callAs(member, post("/workbench/leaveApply/adddx").param("sourceID", classID)
                .param("leaveStartTime", day(1) + " 09:00:00").param("leaveEndTime", day(1) + " 12:00:00").param("leaveType", "1"));
        // With no group the leave gets approval state 2.
        assertEquals(2, leave.path("data").path("approvalState").asInt());

        ok(call(post("/workbench/classgroup").param("classID", classID).param("groupName", "group")));
        String groupID = call(get("/workbench/classgroup").param("searchClassID", classID)).path("data").get(0)
                .path("trainingClassGroupID").asText();
        // The class has a single signed-up user, so element 0 is the member's class-user record.
        String classUserID = call(get("/workbench/trainingclass/classuser").param("searchClassID", classID)).path("data").get(0)
                .path("classUserID").asText();
        // The member joins through the indexed parameter children[0].classUserID, which binds to
        // the first element of a children list.
        ok(call(put("/workbench/classgroup/addGroupUser").param("trainingClassGroupID", groupID).param("classID", classID)
                .param("children[0].classUserID", classUserID)));
        // The second leave is on the day after, so it doesn't overlap the first.
        leave = callAs(member, post("/workbench/leaveApply/adddx").param("sourceID", classID)
                .param("leaveStartTime", day(2) + " 09:00:00").param("leaveEndTime", day(2) + " 12:00:00").param("leaveType", "1"));
        // Now that the member is in a group, the leave's approval state is 0.
        assertEquals(0, leave.path("data").path("approvalState").asInt());
    }

    @Test
    public void theHoldersOfAClassRoleAreListed() throws Exception {
        String classID = "class-" + run;
        ClassRole role = new ClassRole();
        role.setClassID(classID);
        role.setRoleCode("CLASS_INSPECT");
        role.setRoleName("inspector");
        // The test reads getRoleID() after this call, so the add must fill in the role's ID.
        classRoleService.addClassRole(role);
        ClassUserRole holder = new ClassUserRole();
        holder.setClassID(classID);
        holder.setRoleID(role.getRoleID());
        holder.setUserID("inspector-" + run);
        holder.setCreateDate(new Date());
        classRoleService.addClassUserRole(holder);
        // Filtering by class and role code returns only the holder added above.
        JsonNode holders = call(get("/workbench/classrole/listClassUserRole").param("pageSize", "-1").param("searchClassID", classID)
                .param("searchRoleCode", "CLASS_INSPECT"));
        assertEquals(1, holders.path("data").size());
        assertEquals("inspector-" + run, holders.path("data").get(0).path("userID").asText());
        // A role code the class has no holder of gives an empty list.
        assertEquals(0, call(get("/workbench/classrole/listClassUserRole").param("searchClassID", classID)
                .param("searchRoleCode", "CLASS_MANAGER")).path("data").size());
    }

    @Test
    public void classQuestionnairesAreAddedAndListed() throws Exception {
        String classID = addFaceClass("questionnaire " + run);
        ok(call(post("/workbench/classQuestionnaire").param("classID", classID).param("questionnaireID", "q-" + run)
                .param("questionnaireName", "course survey")));
        // The stored questionnaire ID is checked in the table itself, because the listing call
        // below is only checked for success.
        assertEquals("q-" + run, jdbc.queryForObject("SELECT questionnaire_id FROM k_class_questionnaire WHERE class_id = ?", String.class,
                classID));
        ok(call(get("/workbench/classQuestionnaire").param("searchClassID", classID)));
    }

    @Test
    public void thePortalListsTheUsersClassesByTrainingType() throws Exception {
        String classID = addFaceClass("portal " + run);
        String student = "portal-" + run;
        classesTask.updateClassState();
        ok(callAs(student, post("/portal/classuser/signUp").param("classID", classID)));
        // Training type 1 matches the class addFaceClass creates, and type 2 returns nothing for
        // the same user.
        JsonNode classes = callAs(student, get("/portal/bh/trainingclass/listClassByUserId").param("trainingType", "1"));
        assertEquals(1, classes.path("data").size());
        assertEquals(classID, classes.path("data").get(0).path("classID").asText());
        assertEquals(0, callAs(student, get("/portal/bh/trainingclass/listClassByUserId").param("trainingType", "2")).path("data").size());
    }

    /** A temporary sign-in of a class is an attendance rule item of 003; one is open at a time. */
    @Test
    public void aClassHasOneOpenTemporarySignIn() throws Exception {
        String classID = addFaceClass("sign " + run);
        // The first temporary sign-in is created with coordinates and is listed with sign state 1.
        ok(call(post("/workbench/tempSign").param("classID", classID).param("longitude", "116.3").param("latitude", "39.9")));
        JsonNode signs = call(get("/workbench/tempSign").param("searchClassID", classID));
        assertEquals(1, signs.path("data").size());
        assertEquals(1, signs.path("data").get(0).path("signState").asInt());
        // A second create for the class while one is open is refused, and the test compares the
        // reply's message text.
        assertEquals("当前班级已有活动的临时签到", call(post("/workbench/tempSign").param("classID", classID).param("longitude", "116.3")
                .param("latitude", "39.9")).path("message").asText());
    }
}
