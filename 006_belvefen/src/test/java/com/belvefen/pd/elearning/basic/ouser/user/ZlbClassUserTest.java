/*
 * Adds users to a training class made by addFaceClass from ClassTestSupport in two ways. One test
 * uploads an xlsx sheet; the other creates a user and then confirms him into the class. Each
 * request goes through mvc with headers naming USER_ID and the root scope code. Results are
 * checked both in the JSON answer and directly in k_class_user and el_user, where membership
 * counts only rows with class_user_state 1.
 */
package com.belvefen.pd.elearning.basic.ouser.user;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.classes.ClassTestSupport;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** Users added to a training class by the workbench user jobs (006), through the classes service (039). */
public class ZlbClassUserTest extends ClassTestSupport {

    /**
     * A single static mapper parses every response body.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    private JdbcTemplate jdbc;

    /** As an administrator of the root organisation (scope code /1/). */
    private JsonNode callAsRootAdmin(MockHttpServletRequestBuilder request) throws Exception {
        // Sets both headers on the caller's builder itself before performing it.
        request.header("authService.USERID", USER_ID).header("authService.SCOPECODE", "/1/");
        // The body is parsed whatever the status; the callers check success with ok.
        return JSON.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    /**
     * Counts active rows for the class and user. The tests expect exactly 1, so a second active
     * row for the pair would fail them too.
     */
    private int classUsers(String classID, String userID) {
        return jdbc.queryForObject("SELECT COUNT(*) FROM k_class_user WHERE class_id = ? AND user_id = ? AND class_user_state = 1",
                Integer.class, classID, userID);
    }

    @Test
    public void importedUsersBecomeUsersOfTheClass() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String classID = addFaceClass("import " + run);
        String email = "cls-" + run + "@example.com";
        byte[] file;
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // Titles go in row 0 and values in row 1, column by column. The country cell holds the
            // code CN directly, not a name.
            String[] titles = {"中文姓名*", "外文姓名*", "国家*", "性别*", "邮箱*", "是否强制完善个人信息*"};
            String[] values = {"Imported " + run, "Orig", "CN", "男", email, "否"};
            Row title = workbook.createSheet("班级人员导入模板").createRow(0);
            // Looks the sheet up again by its name; it is the sheet created on the line above.
            Row row = workbook.getSheet("班级人员导入模板").createRow(1);
            for (int i = 0; i < titles.length; i++) {
                title.createCell(i).setCellValue(titles[i]);
                row.createCell(i).setCellValue(values[i]);
            }
            workbook.write(out);
            file = out.toByteArray();
        }
        JsonNode result = callAsRootAdmin(fileUpload("/workbench/user/classUserImport")
                .file(new MockMultipartFile("file", "class users.xlsx", "application/octet-stream", file)).param("classId", classID));
        ok(result);
        assertEquals(1, result.path("data").path("successCount").asInt());
        // The random e-mail is the only unique field in the sheet, so it finds the imported user.
        // queryForObject fails unless exactly one row matches.
        String userID = jdbc.queryForObject("SELECT user_id FROM el_user WHERE email = ?", String.class, email);
        assertEquals(1, classUsers(classID, userID));
    }

    @Test
    public void confirmedUserBecomesAUserOfTheClass() throws Exception {
        String run = UUID.randomUUID().toString().substring(0, 8);
        String classID = addFaceClass("confirm " + run);
        JsonNode added = callAsRootAdmin(post("/workbench/user/addClassUser").param("name", "Known " + run)
                .param("userName", "known-" + run).param("gender", "1"));
        ok(added);
        String userID = added.path("data").path("userId").asText();

        // The class id goes as a parameter and the user as JSON. The name sent here replaces the
        // one given when the user was added, as the last assertion shows.
        ok(callAsRootAdmin(post("/workbench/user/confimAdd").param("classId", classID).contentType(MediaType.APPLICATION_JSON)
                .content("{\"userId\":\"" + userID + "\",\"name\":\"Confirmed " + run + "\",\"gender\":1}")));
        assertEquals(1, classUsers(classID, userID));
        assertEquals("Confirmed " + run, jdbc.queryForObject("SELECT name FROM el_user WHERE user_id = ?", String.class, userID));
    }
}
