/*
 * Integration tests that build a fresh organisation and user through the workbench endpoints, then
 * run exam jobs against them: importing examinees from a spreadsheet, assigning markers, adding
 * students, a two-stage entry audit and reading admin scope codes. Each check confirms that names
 * and organisation data come back on the exam side. Most tests start from publishedExam() and use
 * its run value as a suffix, so codes and names differ from one run to the next. Results are read
 * either from the JSON data of later HTTP calls or directly from the autowired services.
 */
package com.belvefen.pd.elearning.exam;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.exam.service.audit.ExamAuditService;
import com.belvefen.pd.elearning.exam.service.common.ICommonService;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.service.mark.ManualMarkQuery;
import com.belvefen.pd.elearning.exam.service.mark.ManualMarkService;
import com.belvefen.pd.elearning.exam.service.mark.Marker;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockMultipartFile;

/**
 * The exam jobs that look users and organisations up in the user service (006/024) through Feign.
 */
public class ExamUserServiceTest extends ExamTestSupport {

    /**
     * Services are called directly after the HTTP calls, to read what those calls stored.
     */
    @Autowired
    private ExamineeService examineeService;

    @Autowired
    private ManualMarkService manualMarkService;

    @Autowired
    private ExamAuditService examAuditService;

    @Autowired
    private ICommonService commonService;

    /** A user of a new organisation below ROOT: {userId, organisation name, organisation scope code}. */
    private String[] user(String code) throws Exception {
        // The data node carries organizationId, used below to link the user, and scopeCode, which
        // becomes the third element of the result.
        JsonNode org = call(post("/workbench/organization").param("parentId", "-1").param("organizationName", "Org " + code)
                .param("organizationCode", code).param("organizationType", "1")).path("data");
        // The login name equals the code, so a spreadsheet can name the user by it; the display
        // name "User " + code is what the assertions look for.
        String userId = call(post("/workbench/user").param("userName", code).param("name", "User " + code))
                .path("data").path("userId").asText();
        // Without this link the organisation listings and scope code lookup would not find the
        // user.
        ok(call(post("/workbench/orguser").param("organizationId", org.path("organizationId").asText()).param("userId", userId)));
        return new String[] {userId, "Org " + code, org.path("scopeCode").asText()};
    }

    @Test
    public void importedExamineesAreListedByUserAndOrganisation() throws Exception {
        PublishedExam exam = publishedExam();
        String[] user = user("imp-" + exam.run);
        // Row 0 is a header and row 1 stays empty; the data row gives the user name in column A
        // and "exam-" + run in column B.
        XSSFWorkbook book = new XSSFWorkbook();
        XSSFSheet sheet = book.createSheet();
        sheet.createRow(0).createCell(0).setCellValue("user name");
        XSSFRow row = sheet.createRow(2);
        row.createCell(0).setCellValue("imp-" + exam.run);
        row.createCell(1).setCellValue("exam-" + exam.run);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        book.write(bytes);
        // The sheet is sent as a multipart part named "file".
        ok(call(fileUpload("/workbench/examineestate/importExamUser").file(new MockMultipartFile("file", "examinees.xlsx",
                "application/octet-stream", bytes.toByteArray()))));

        // Only the one imported user is expected for this exam.
        JsonNode users = call(get("/workbench/examineestate/listExamineeUser").param("examID", exam.examID)).path("data");
        assertEquals(1, users.size());
        assertEquals("User imp-" + exam.run, users.get(0).path("name").asText());
        // Filtering by the new organisation's name leaves only this run's user; an examineeState
        // of 1 is expected for an imported entry.
        JsonNode orgUsers = call(get("/workbench/examineestate/listExamineeOrgUser").param("examID", exam.examID)
                .param("searchOrgName", user[1])).path("data");
        assertEquals(orgUsers.toString(), user[0], orgUsers.get(0).path("userId").asText());
        assertEquals(orgUsers.toString(), 1, orgUsers.get(0).path("examineeState").asInt());
        assertEquals(orgUsers.toString(), "User imp-" + exam.run, orgUsers.get(0).path("name").asText());
        // orgUserNum is 1 because only the one user was linked to the organisation.
        JsonNode orgs = call(get("/workbench/examineestate/listExamineeOrg").param("examID", exam.examID).param("searchOrgName", user[1])).path("data");
        assertEquals(orgs.toString(), user[1], orgs.get(0).path("organizationName").asText());
        assertEquals(orgs.toString(), 1, orgs.get(0).path("orgUserNum").asInt());
    }

    @Test
    public void assignedMarkersCarryTheirNames() throws Exception {
        PublishedExam exam = publishedExam();
        String[] user = user("mrk-" + exam.run);
        // userIDs takes the user ID; listMarker then filters by exam ID and must return that
        // single marker with the name from the user lookup.
        ok(call(post("/workbench/exam/assignMarker").param("examID", exam.examID).param("userIDs", user[0])));
        ManualMarkQuery<Marker> query = new ManualMarkQuery<>();
        query.setSearchExamID(exam.examID);
        List<Marker> markers = manualMarkService.listMarker(query);
        assertEquals(1, markers.size());
        assertEquals("User mrk-" + exam.run, markers.get(0).getMarkerName());
    }

    @Test
    public void selectedUsersBecomeExamStudents() throws Exception {
        PublishedExam exam = publishedExam();
        String[] user = user("stu-" + exam.run);
        // The body is JSON with the exam ID and a selectIds array holding the one user ID.
        ok(call(post("/workbench/exam/addExamStudent").contentType(MediaType.APPLICATION_JSON)
                .content("{\"examID\":\"" + exam.examID + "\",\"selectIds\":[\"" + user[0] + "\"]}")));
        assertEquals("User stu-" + exam.run, examineeService.getExaminee(exam.examID, user[0]).getExamineeName());
    }

    /**
     * Sends one approval (approvalState "1") for the given examinee, with the comment as the audit
     * note.
     */
    private void audit(PublishedExam exam, String examineeID, String comment) throws Exception {
        ok(call(post("/workbench/examineeaudit/auditExamStudent").param("examID", exam.examID)
                .param("examineeIDs", examineeID).param("approvalState", "1").param("comment", comment)));
    }

    /** After the first approval the entry waits for the second, which admits the user and notifies him (user lookup). */
    @Test
    public void aReviewedEntryIsListedAndFinallyApproved() throws Exception {
        PublishedExam exam = publishedExam();
        // The exam is updated with review set to true, so entering it through the portal needs
        // approval.
        ok(call(put("/workbench/exam").param("examID", exam.examID).param("paperID", exam.paperID)
                .param("examName", "exam-" + exam.run).param("categoryID", exam.examCategoryID).param("assignOrgination", "2")
                .param("review", "true")));
        String[] user = user("aud-" + exam.run);
        // The user enters the exam as himself, which creates the examinee entry read on the next
        // line.
        ok(callAs(user[0], "User aud-" + exam.run, post("/portal/exam/enterExam").param("examID", exam.examID)));
        String examineeID = examineeService.getExaminee(exam.examID, user[0]).getExamineeID();

        audit(exam, examineeID, "first");
        // After one approval the entry is listed as waiting, with the name from the user lookup.
        JsonNode waiting = call(get("/workbench/examineeaudit/waitAudit").param("examID", exam.examID)).path("data");
        assertEquals(1, waiting.size());
        assertEquals("User aud-" + exam.run, waiting.get(0).path("name").asText());
        audit(exam, examineeID, "second");
        // After the second approval the audit record holds state 4 and the examinee state 1.
        assertEquals(Integer.valueOf(4), examAuditService.findExamAuditById(exam.examID, examineeID).getApprovalState());
        assertEquals(Integer.valueOf(1), examineeService.getExaminee(exam.examID, user[0]).getExamineeState());
    }

    @Test
    public void adminScopeCodesAreThoseOfTheUsersOrganisation() throws Exception {
        // A random eight-character suffix keeps the code unique, since no exam run is made here.
        String[] user = user("scp-" + java.util.UUID.randomUUID().toString().substring(0, 8));
        // The user's only organisation gives exactly one scope code, the one returned when it was
        // created.
        assertEquals(Collections.singletonList(user[2]), commonService.findAdminScopeCodes(user[0]));
    }
}
