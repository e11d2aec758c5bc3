/*
 * Tests the school department import. A school organisation and a teacher whose staff number
 * matches are created, and a two-row workbook is uploaded. The result must show one stored row and
 * one rejected row with its message, and the teacher must be linked to the new department.
 */
package com.belvefen.pd.elearning.basic.schooldepartment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

public class SchoolDepartmentTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    /** Each row: school, department, teacher name, staff number; rows 0 and 1 are titles. */
    private MockMultipartFile sheet(String[]... rows) throws Exception {
        // The workbook and the stream are closed on exit; toByteArray copies the bytes out before
        // that happens.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            // Two empty rows fill the title positions, so data rows start at index 2.
            sheet.createRow(0);
            sheet.createRow(1);
            int rowIndex = 2;
            for (String[] cells : rows) {
                Row row = sheet.createRow(rowIndex++);
                for (int i = 0; i < cells.length; i++) {
                    row.createCell(i).setCellValue(cells[i]);
                }
            }
            workbook.write(out);
            return new MockMultipartFile("file", "departments.xlsx", "application/octet-stream", out.toByteArray());
        }
    }

    /** Teachers are linked to the departments of their school; a school that does not exist is reported. */
    @Test
    public void teachersAreLinkedToTheDepartmentsOfTheirSchool() throws Exception {
        // One random code serves as organisation code, account name and staff number, so runs do
        // not collide.
        String code = "sd-" + UUID.randomUUID().toString().substring(0, 8);
        call(post("/workbench/organization").param("parentId", "-1").param("organizationName", "School " + code)
                .param("organizationCode", code).param("organizationType", "1"));
        String userId = call(post("/workbench/user").param("userName", code).param("name", "Teacher")).path("data").path("userId").asText();
        // The staff number is written straight to the gh column, which the sheet's fourth cell
        // must match.
        jdbc.update("UPDATE el_user SET gh = ? WHERE user_id = ?", code, userId);

        // The second row names a school that was never created, so that row must be rejected while
        // the first is stored.
        JsonNode result = call(fileUpload("/workbench/schoolDepartment/importSchoolDepartment").file(sheet(
                new String[] {"School " + code, "Maths", "Teacher", code},
                new String[] {"Nowhere " + code, "Arts", "Other", code + "-x"}))).path("data");
        assertEquals(1, result.path("successNum").asInt());
        assertEquals(1, result.path("errorNum").asInt());
        assertTrue(result.path("errorList").toString().contains("院校名称填写错误"));
        // queryForObject throws unless exactly one link row exists, so this also checks that the
        // teacher got a single department.
        assertEquals("Maths", jdbc.queryForObject("SELECT d.school_department_name FROM k_school_department_user u"
                + " JOIN k_school_department d ON d.school_department_id = u.school_department_id WHERE u.user_id = ?", String.class, userId));
    }
}
