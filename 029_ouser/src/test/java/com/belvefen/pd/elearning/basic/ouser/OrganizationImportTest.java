/*
 * Integration tests of the organisation spreadsheet import. One test builds an .xlsx file in
 * memory with Apache POI and uploads it. The other downloads the served template, fills one row
 * below its titles and uploads that. Results are read from the reply's successNum, errorNum and
 * errorList and from the paged organisation list.
 */
package com.belvefen.pd.elearning.basic.ouser;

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
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class OrganizationImportTest extends ProgramTest {

    /** Each row: name, code, parent name, parent code, type; rows 0 and 1 are titles. */
    private MockMultipartFile sheet(String[]... orgs) throws Exception {
        // try-with-resources closes the workbook and the stream; the bytes are taken out before
        // both are closed.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = workbook.createSheet();
            // Two title rows come first, so the data rows start at index 2.
            sheet.createRow(0).createCell(0).setCellValue("机构导入");
            sheet.createRow(1).createCell(0).setCellValue("机构名称");
            int rowIndex = 2;
            for (String[] org : orgs) {
                Row row = sheet.createRow(rowIndex++);
                for (int i = 0; i < org.length; i++) {
                    row.createCell(i).setCellValue(org[i]);
                }
            }
            workbook.write(out);
            // The part is named "file", the multipart field the import request sends.
            return new MockMultipartFile("file", "orgs.xlsx", "application/octet-stream", out.toByteArray());
        }
    }

    /** A row below a known parent is added; a row whose parent code is unknown is reported and skipped. */
    @Test
    public void rowsBelowKnownParentsAreAddedAndOthersReported() throws Exception {
        String code = "imp-" + UUID.randomUUID().toString().substring(0, 8);
        // The first row's parent is the root organisation by name and code "ROOT". The second row
        // names a parent code that does not exist, so it becomes the reported error.
        JsonNode result = call(fileUpload("/workbench/organization/importOrg").file(sheet(
                new String[] {"Unit " + code, code, "根机构", "ROOT", "单位"},
                new String[] {"Lost " + code, code + "-x", "", code + "-none", "部门"}))).path("data");
        assertEquals(1, result.path("successNum").asInt());
        assertEquals(1, result.path("errorNum").asInt());
        // The error list holds the import's message that the parent department does not exist.
        assertTrue(result.path("errorList").toString().contains("上级部门不存在"));

        // The name search uses the unique code, so only the organisation from the first row can
        // match.
        JsonNode orgs = call(get("/workbench/organization/listOrgByPage").param("searchParentId", "-1")
                .param("searchOrgName", code).param("pageSize", "-1")).path("data");
        assertEquals(1, orgs.size());
        // The type text of the first row is stored as organizationType 1.
        assertEquals(1, orgs.get(0).path("organizationType").asInt());
    }

    /** The served template, filled below its titles, imports. */
    @Test
    public void downloadedTemplateFilledInIsImported() throws Exception {
        // The template comes back as raw bytes, not JSON, so mvc with gateway is used instead of
        // call.
        byte[] template = mvc.perform(gateway(get("/workbench/organization/orgModelDownload"))).andReturn().getResponse().getContentAsByteArray();
        String code = "tpl-" + UUID.randomUUID().toString().substring(0, 8);
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(template)); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // Row 2 is the first row below the template's two title rows, the same layout that
            // sheet() builds.
            Row row = workbook.getSheetAt(0).createRow(2);
            // Compared with the rows sheet() builds, this row has a sixth column, "3".
            String[] org = {"Unit " + code, code, "根机构", "ROOT", "部门", "3"};
            for (int i = 0; i < org.length; i++) {
                row.createCell(i).setCellValue(org[i]);
            }
            workbook.write(out);
            JsonNode result = call(fileUpload("/workbench/organization/importOrg")
                    .file(new MockMultipartFile("file", "orgs.xlsx", "application/octet-stream", out.toByteArray()))).path("data");
            assertEquals(1, result.path("successNum").asInt());
        }
    }
}
