/*
 * Drives the workbench and portal endpoints for assessment votes, related statistics, school
 * departments, their users, colleague evaluation and college assessment files. Each request goes
 * through the inherited call helper, and the test reads the code, data and count of the JSON
 * answer it returns. Some rows are seeded straight into tables with JdbcTemplate or the assessment
 * DAO, so the endpoints under test only read or change them. Searches are scoped by a random plan
 * ID, which keeps rows left by other runs out of every count.
 */
package com.belvefen.pd.elearning.assessmentvotes;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.teacherEthicsAssessment.dao.TeacherEthicsAssessmentDao;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessment;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

/**
 * A college's assessment votes: added as drafts of the signed-in department, refused when they end before they start,
 * and only one published vote a plan; and the department's school departments.
 */
public class AssessmentVotesTest extends ProgramTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own random plan and
     * counts only its own rows.
     */
    private final String plan = "plan-" + UUID.randomUUID();

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private TeacherEthicsAssessmentDao assessmentDao;

    @Test
    public void votesAreDraftedAndOnlyOnePerPlanIsPublished() throws Exception {
        // End before start: the answer's code is 5000 and no vote is expected to be added.
        assertEquals("5000", call(post("/workbench/assessmentVotes").param("planID", plan)
                .param("startTime", "2099/02/01 08:00:00").param("endTime", "2099/01/01 08:00:00")).path("code").asText());
        // The new vote comes back with state 1, the draft state, before anything is published.
        JsonNode first = call(post("/workbench/assessmentVotes").param("planID", plan).param("availableQuantity", "5")
                .param("startTime", "2099/01/01 08:00:00").param("endTime", "2099/02/01 08:00:00")).path("data");
        assertEquals(1, first.path("state").asInt());
        // Reading the vote back by its ID shows that availableQuantity 5 was stored, not only
        // echoed in the answer.
        assertEquals(5, call(get("/workbench/assessmentVotes/" + first.path("assessmentVotesID").asText())).path("data").path("availableQuantity").asInt());
        // The test expects the college to be test-depart, the department the requests are signed
        // in with.
        assertEquals("test-depart", first.path("college").asText());
        // A second draft for the same plan, used below to hit the one-published-vote-per-plan
        // rule.
        String second = call(post("/workbench/assessmentVotes").param("planID", plan)
                .param("startTime", "2099/01/01 08:00:00").param("endTime", "2099/02/01 08:00:00")).path("data").path("assessmentVotesID").asText();

        // Publishing means putting state 2, and the first vote of the plan is accepted with code
        // 2000.
        assertEquals("2000", call(put("/workbench/assessmentVotes/publishVotes")
                .param("assessmentVotesID", first.path("assessmentVotesID").asText()).param("state", "2")).path("code").asText());
        // The same plan already has a published vote, so publishing the second one is refused with
        // 5000.
        assertEquals("5000", call(put("/workbench/assessmentVotes/publishVotes")
                .param("assessmentVotesID", second).param("state", "2")).path("code").asText());
        // Of the two drafts, only the first reached state 2 for this plan.
        assertEquals(1, call(get("/workbench/assessmentVotes").param("searchPlanID", plan).param("searchState", "2")).path("count").asInt());
    }

    @Test
    public void relatedStatisticsAreListedByAssessmentAndVotesByPlanAndCollege() throws Exception {
        // Each row is assessment ID, college and plan. The third row shares college-a with the
        // first but belongs to another plan.
        String[][] assessments = {{plan + 1, "college-a", plan}, {plan + 2, "college-b", plan}, {plan + 3, "college-a", plan + "-other"}};
        for (String[] a : assessments) {
            // applicat_name is set to the assessment ID so that the userName in the vote list can
            // be matched against it.
            jdbc.update("INSERT INTO k_teacher_ethics_assessment (assessment_id, applicat_name, college, plan_id) VALUES (?, ?, ?, ?)", a[0], a[0], a[1], a[2]);
            // The statistics row uses the assessment ID as its own key, with one vote and rank 1.
            jdbc.update("INSERT INTO k_assessment_related_statistics (statistics, assessment_id, get_votes, votes_ranking) VALUES (?, ?, 1, 1)", a[0], a[0]);
        }
        // Searching by plan+2 must match that assessment only, not plan+1 or plan+3.
        JsonNode listed = call(get("/workbench/assessmentRelatedStatistics").param("searchAssessmentID", plan + 2));
        assertEquals(1, listed.path("count").asInt());
        assertEquals(plan + 2, listed.path("data").get(0).path("assessmentID").asText());
        // Plan and college-a keep only plan+1: plan+2 is college-b and plan+3 is another plan.
        JsonNode votes = call(get("/workbench/assessmentRelatedStatistics/listVoteStatistics").param("searchPlanId", plan).param("searchOrgId", "college-a"));
        assertEquals(1, votes.path("count").asInt());
        assertEquals(plan + 1, votes.path("data").get(0).path("userName").asText());
    }

    @Test
    public void schoolDepartmentsBelongToTheSignedInCollege() throws Exception {
        String name = "dept-" + UUID.randomUUID();
        // The answer gives the new department's ID, which is read back below.
        String id = call(post("/workbench/schoolDepartment").param("schoolDepartmentName", name)).path("data").path("schoolDepartmentID").asText();
        JsonNode list = call(get("/workbench/schoolDepartment").param("searchSchoolDepartmentName", name));
        assertEquals(1, list.path("count").asInt());
        // The name sent as schoolDepartmentName comes back in the list under title.
        assertEquals(name, list.path("data").get(0).path("title").asText());
        // The new department's collegeID is expected to be test-depart, not a request parameter.
        assertEquals("test-depart", call(get("/workbench/schoolDepartment/" + id)).path("data").path("collegeID").asText());
    }

    @Test
    public void colleaguesOfTheSchoolDepartmentAreEvaluated() throws Exception {
        // Eight characters of a UUID keep the user and department IDs short but distinct for each
        // run.
        String run = UUID.randomUUID().toString().substring(0, 8);
        String dept = call(post("/workbench/schoolDepartment").param("schoolDepartmentName", "dept-" + run)).path("data").path("schoolDepartmentID").asText();
        for (String user : new String[] {"self-" + run, "peer-" + run}) {
            jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, ?, 1)", user, user);
        }
        // Both users are put in the new department in one batch call, and the count of two
        // confirms it.
        call(put("/workbench/schoolDepartmentUser/batchUpdate").param("userIds", "self-" + run, "peer-" + run).param("schoolDepartmentID", dept));
        assertEquals(2, call(get("/workbench/schoolDepartmentUser").param("searchSchoolDepartmentID", dept)).path("count").asInt());

        // The applicant's assessment belongs to the department through system. The ID the submit
        // uses is only read after the DAO's add.
        TeacherEthicsAssessment assessment = new TeacherEthicsAssessment();
        assessment.setPlanId(plan);
        assessment.setApplicatUserId("self-" + run);
        assessment.setSystem(dept);
        assessmentDao.add(assessment);
        // The evaluation is posted as a JSON body, rating the peer ASSESS_LEVEL_1 with a reason.
        call(post("/portal/assessmentEvaluation/submit").contentType(MediaType.APPLICATION_JSON).content("{\"assessmentId\":\""
                + assessment.getAssessmentId() + "\",\"userList\":[{\"userId\":\"peer-" + run + "\",\"rating\":\"ASSESS_LEVEL_1\",\"evaluationReason\":\"kind\"}]}"));
        // Both users are in the department, but the list holds one entry, the peer. The applicant
        // is left out of their own colleagues.
        JsonNode colleagues = call(get("/portal/assessmentEvaluation/list").param("assessmentId", assessment.getAssessmentId())).path("data");
        assertEquals(1, colleagues.size());
        assertEquals("peer-" + run, colleagues.get(0).path("userId").asText());
        assertEquals("ASSESS_LEVEL_1", colleagues.get(0).path("rating").asText());
    }

    @Test
    public void aCollegeKeepsOneAssessmentFileAPlan() throws Exception {
        // An organization row is added whose ID is the college that the two posts below sign in
        // with.
        String college = "college-" + plan;
        jdbc.update("INSERT INTO el_organization (organization_id, organization_name) VALUES (?, ?)", college, college);
        String file = null;
        for (int i = 0; i < 2; i++) {
            // Each pass uploads a new file, so the two posts name different file IDs for the same
            // plan and college.
            file = call(fileUpload("/workbench/file").file(new MockMultipartFile("file", "plan.txt", "text/plain", plan.getBytes())))
                    .path("data").path("fileID").asText();
            // The post is sent through mvc, not call, so that the department header can name this
            // college. Its answer is not checked.
            mvc.perform(post("/workbench/assessmentOrg").param("planID", plan).param("fileID", file)
                    .header("authService.USERID", USER_ID).header("authService.DEPARTID", college));
        }
        JsonNode list = call(get("/workbench/assessmentOrg/list").param("searchPlanID", plan)).path("data");
        // After two posts the plan still has one entry for the college, and it holds the later
        // file.
        assertEquals(1, list.size());
        assertEquals(file, list.get(0).path("fileID").asText());
        assertEquals(college, list.get(0).path("collegeID").asText());
    }
}
