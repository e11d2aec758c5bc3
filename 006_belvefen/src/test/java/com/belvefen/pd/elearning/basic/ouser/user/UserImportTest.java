/*
 * Builds xlsx sheets in memory with Apache POI and uploads them to the workbench import. It then
 * reads the users back through the list and export endpoints. A COUNTRY dictionary entry is
 * ensured before each test, so the country name in the sheet becomes code CN on import and turns
 * back into the name on export. A sheet that names one user on two rows must store nobody, not
 * just its first row.
 */
package com.belvefen.pd.elearning.basic.ouser.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

public class UserImportTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    /** The import reads countries from the COUNTRY dictionary. */
    @Before
    public void countryDictionary() {
        // INSERT IGNORE lets these fixed ids be written before every test without a duplicate-key
        // failure once the rows exist.
        jdbc.update("INSERT IGNORE INTO k_dict_type (dict_type_id, dict_type_code, dict_type_name) VALUES ('test-country', 'COUNTRY', 'Country')");
        // The entry points at the type row above through dict_type_id test-country, so the type is
        // written first.
        jdbc.update("INSERT IGNORE INTO k_dict (dict_id, dict_type_id, dict_code, dict_name, order_num) VALUES ('test-country-cn', 'test-country', 'CN', '中国', 1)");
    }

    /** Rows 0 and 1 are titles; each user is userName, name, original name, gender, e-mail, country, ..., user type, -, org code. */
    private MockMultipartFile sheet(String[]... users) throws Exception {
        // workbench.write must finish before toByteArray is called, or the bytes would not hold
        // the whole workbook; both resources close when the block ends.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            sheet.createRow(0).createCell(0).setCellValue("用户导入");
            sheet.createRow(1).createCell(0).setCellValue("用户名");
            // Data rows start at index 2, after the two title rows.
            int rowIndex = 2;
            for (String[] user : users) {
                Row row = sheet.createRow(rowIndex++);
                // Only the user name and name vary. The original name, gender text and country
                // name are the same on every row, and the mail address is built from the user
                // name.
                String[] cells = {user[0], user[1], "Orig", "女", user[0] + "@example.com", "中国"};
                for (int i = 0; i < cells.length; i++) {
                    row.createCell(i).setCellValue(cells[i]);
                }
                // Cells 6 to 13 and 15 stay empty; only these two later cells are filled.
                row.createCell(14).setCellValue("学员");
                row.createCell(16).setCellValue("ROOT");
            }
            workbook.write(out);
            // The multipart part is named file, the name the import request carries its upload
            // under.
            return new MockMultipartFile("file", "users.xlsx", "application/octet-stream", out.toByteArray());
        }
    }

    @Test
    public void usersOfTheSheetAreAddedToTheOrganisationOfTheirCode() throws Exception {
        String name = "imp-" + UUID.randomUUID().toString().substring(0, 8);
        JsonNode result = call(fileUpload("/workbench/user/importOrgUser").file(sheet(new String[] {name, "Imported " + name}))).path("data");
        // One sheet row gives a successNum of 1.
        assertEquals(1, result.path("successNum").asInt());

        JsonNode users = call(get("/workbench/user/orguser").param("searchFullUserName", name)).path("data").path("resultList");
        assertEquals(1, users.size());
        assertEquals("Imported " + name, users.get(0).path("name").asText());
        // The fixed gender text of the sheet is stored as 2, the country name as the dictionary
        // code CN, and the ROOT code as organisation id -1.
        assertEquals(2, users.get(0).path("gender").asInt());
        assertEquals("CN", users.get(0).path("country").asText());
        assertEquals("-1", users.get(0).path("organizationId").asText());
    }

    @Test
    public void exportedSheetHoldsTheUsersWithTheirCountryName() throws Exception {
        String name = "exp-" + UUID.randomUUID().toString().substring(0, 8);
        call(fileUpload("/workbench/user/importOrgUser").file(sheet(new String[] {name, "Exported " + name})));

        byte[] file = mvc.perform(gateway(get("/workbench/user/exportOrgUser").param("searchFullUserName", name)))
                .andReturn().getResponse().getContentAsByteArray();
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(file))) {
            // Row 1 is the first user in the exported sheet, so the export has one title row where
            // the import sheet has two.
            Row row = workbook.getSheetAt(0).getRow(1);
            assertEquals(name, row.getCell(0).getStringCellValue());
            assertEquals("Exported " + name, row.getCell(1).getStringCellValue());
            // The export writes the dictionary name back into cell 5, not the code CN.
            assertEquals("中国", row.getCell(5).getStringCellValue());
        }
    }

    @Test
    public void sheetWithTheSameUserNameTwiceIsRejectedWithoutStoringAnyone() throws Exception {
        String name = "dup-" + UUID.randomUUID().toString().substring(0, 8);
        // Both rows share the user name and differ only in name.
        JsonNode result = call(fileUpload("/workbench/user/importOrgUser")
                .file(sheet(new String[] {name, "One " + name}, new String[] {name, "Two " + name}))).path("data");
        assertEquals(0, result.path("successNum").asInt());
        // The errors are matched as JSON text against the same title text that the sheet holds in
        // row 1, cell 0.
        assertTrue(result.path("errorList").toString().contains("用户名"));
        // Finding nobody shows the whole sheet was refused, its first row included.
        assertEquals(0, call(get("/workbench/user/orguser").param("searchFullUserName", name)).path("data").path("resultList").size());
    }
}
