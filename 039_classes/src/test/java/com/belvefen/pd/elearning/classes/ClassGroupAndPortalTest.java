/*
 * Covers class chat groups built from group managers, and several learner views of online and face
 * classes. The first test adds a face class, signs a student up and adds a manager. It then
 * follows group membership through the workbench group query and the k_good_friends and
 * k_rong_group_user tables as managers come and go. The other tests seed a certificate row or sign
 * a learner up, then read the online portal certificate and figure views and the dx mobile class
 * view as that learner.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.classes.classesbasic.task.ClassesTask;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 002's class chat groups (group managers) and the portal and mobile class views that use questionnaires, meetings
 * and user courses.
 */
public class ClassGroupAndPortalTest extends ClassTestSupport {

    /**
     * Current nano time in base 36, taken per test instance and appended to class names and user
     * IDs so runs do not share rows.
     */
    private final String run = Long.toString(System.nanoTime(), 36);

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ClassesTask classesTask;

    /**
     * The first group manager of a class creates its chat group (named by the class's foreign name) with the class users;
     * removing the manager takes the manager out of the group.
     */
    @Test
    public void aGroupManagerCreatesAndLeavesTheClassChatGroup() throws Exception {
        JsonNode added = call(post("/workbench/trainingclassface").param("className", "group " + run).param("classForeignLanguageName", "group " + run)
                .param("startDate", day(-1)).param("endDate", day(5)).param("enterStartDate", day(-2)).param("enterEndDate", day(5))
                .param("enterMode", "1").param("trainingType", "1").param("isEnterApproval", "2").param("learningHour", "12"));
        String classID = added.path("data").path("classID").asText();
        String student = "student-" + run;
        String manager = "manager-" + run;
        classesTask.updateClassState();
        ok(callAs(student, post("/portal/classuser/signUp").param("classID", classID)));
        // Adding the first manager creates the chat group holding the manager and the class users.
        // Members come back as one text value, which must contain both IDs.
        ok(call(post("/workbench/groupmanagement/addGroupManagement").param("classId", classID).param("userId", manager)));
        String members = call(get("/workbench/rongcloud/queryGroupUser").param("groupID", classID)).path("data").asText();
        assertTrue(members, members.contains(manager) && members.contains(student));
        // One k_good_friends row per member: the manager and the student.
        assertEquals(Integer.valueOf(2), jdbc.queryForObject("SELECT COUNT(*) FROM k_good_friends WHERE class_id = ?", Integer.class, classID));

        JsonNode listed = call(get("/workbench/groupmanagement/listGroupManagement").param("queryClassId", classID));
        ok(listed);
        assertEquals(1, listed.path("data").path("resultList").size());
        String id = listed.path("data").path("resultList").get(0).path("groupManagementId").asText();
        // Deleting takes the group management ID and the class ID. Afterwards the manager is out
        // of the group, and the only k_good_friends row left is the student's.
        ok(call(delete("/workbench/groupmanagement/deleteGroupManagement").param("ids", id).param("classId", classID)));
        members = call(get("/workbench/rongcloud/queryGroupUser").param("groupID", classID)).path("data").asText();
        assertFalse(members, members.contains(manager));
        assertEquals(student, jdbc.queryForObject("SELECT zuser_id FROM k_good_friends WHERE class_id = ?", String.class, classID));
        assertEquals(0, call(get("/workbench/groupmanagement/listGroupManagement").param("queryClassId", classID)).path("data")
                .path("resultList").size());

        // A later manager joins the group; the members already in it are not added again.
        ok(call(post("/workbench/groupmanagement/addGroupManagement").param("classId", classID).param("userId", "second-" + manager)));
        members = call(get("/workbench/rongcloud/queryGroupUser").param("groupID", classID)).path("data").asText();
        assertTrue(members, members.contains("second-" + manager));
        // Exactly one k_rong_group_user row for the student after the second manager joins shows
        // that the existing member was not inserted a second time.
        assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM k_rong_group_user WHERE class_id = ? AND user_id = ?",
                Integer.class, classID, student));
    }

    /** An online class's certificates on the portal (and its dx copy) are marked by the template: "1" for the pass one. */
    @Test
    public void theOnlinePortalMarksTheUsersPassCertificate() throws Exception {
        // passCertificate names the pass certificate template, and the certificate row inserted
        // next uses the same template ID for the student.
        JsonNode added = call(post("/workbench/trainingclassonline").param("className", "online " + run).param("startDate", day(-1))
                .param("endDate", day(5)).param("enterStartDate", day(-2)).param("enterEndDate", day(5)).param("enterMode", "1")
                .param("trainingType", "1").param("isEnterApproval", "2").param("learningHour", "12").param("classPlanNum", "10")
                .param("passCertificate", "pass-" + run));
        ok(added);
        String classID = added.path("data").path("classID").asText();
        String student = "student-" + run;
        // Written straight into k_stu_certificate with entity_id as the class ID and temp_id as
        // the pass template, because no certificate is issued in the test.
        jdbc.update("INSERT INTO k_stu_certificate (stu_certificate_id, stu_id, entity_id, temp_id) VALUES (?, ?, ?, ?)", "cert-" + run,
                student, classID, "pass-" + run);
        // The plain and dx paths must answer alike: entityExtend "1" marks the pass template and
        // the class name is attached. The path serves as the assertion message.
        for (String path : new String[] {"/portal/trainingclassonline/classUserCertificate", "/portal/trainingclassonline/dx/classUserCertificate"}) {
            JsonNode certificates = callAs(student, get(path).param("classID", classID));
            ok(certificates);
            assertEquals(path, "1", certificates.path("data").get(0).path("entityExtend").asText());
            assertEquals("online " + run, certificates.path("data").get(0).path("className").asText());
        }
    }

    /** A learner's figures on the online portal: the classes signed up for and the courses learnt. */
    @Test
    public void theOnlinePortalCountsTheUsersClassesAndCourses() throws Exception {
        String classID = addFaceClass("figures " + run);
        String student = "learner-" + run;
        classesTask.updateClassState();
        ok(callAs(student, post("/portal/classuser/signUp").param("classID", classID)));
        // No class ID is passed, so the figures belong to the calling learner. One sign-up gives
        // classNum 1, and with no course learnt courseNum is 0.
        JsonNode figures = callAs(student, get("/portal/trainingclassonline/getUserStuStatics"));
        ok(figures);
        assertEquals(1, figures.path("data").path("classNum").asInt());
        assertEquals(0, figures.path("data").path("courseNum").asInt());
    }

    /** The dx mobile views show a class with the signed-in learner's sign-up state. */
    @Test
    public void theDxMobileViewShowsTheLearnersClass() throws Exception {
        String classID = addFaceClass("mobile " + run);
        String student = "mobile-" + run;
        classesTask.updateClassState();
        ok(callAs(student, post("/portal/classuser/signUp").param("classID", classID)));
        // The dx mobile view takes the class ID in the path; classUserState 1 is what the learner
        // has right after signing up.
        JsonNode shown = callAs(student, get("/mobile/trainingclass/dx/" + classID));
        ok(shown);
        assertEquals("mobile " + run, shown.path("data").path("className").asText());
        assertEquals(1, shown.path("data").path("classUserState").asInt());
    }
}
