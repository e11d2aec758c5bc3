/*
 * Tests the temp-file routes through the mock MVC helpers and one real HTTP request. It covers
 * uploading into a folder, listing, reading, deleting, chunked upload, and commands run on temp
 * files. It also covers saving temp files into the file store, synchronously and asynchronously,
 * and importing them as business files of a type inserted into the database. Each test works
 * inside its own random folder and checks results both through the routes and on disk under
 * files/temp.
 */
package com.belvefen.pd.elearning.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.pd.elearning.file.exception.CommandExecuteException;
import com.belvefen.pd.elearning.file.exception.FileServiceException;
import com.belvefen.pd.elearning.file.exception.UnsupportedCommandException;
import com.belvefen.pd.elearning.file.service.BizFile;
import com.belvefen.pd.elearning.file.service.BizFileQuery;
import com.belvefen.pd.elearning.file.service.BizFileService;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.util.LinkedMultiValueMap;

/**
 * Temp files (/workbench/file/temp, /portal/file/temp, /workbench/ie/file/temp), their saving into
 * the file store and the import of business files.
 */
public class TempFileTest extends FileTest {

    @Autowired
    private BizFileService bizFileService;
    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private TestRestTemplate rest;

    /**
     * JUnit creates a new instance for each test method, so every test gets its own random folder
     * and one test's leftovers cannot show up in another's listings.
     */
    private final String folder = "/t-" + UUID.randomUUID();

    @Test
    public void tempFileIsUploadedListedReadAndDeleted() throws Exception {
        byte[] bytes = content("temp");
        JsonNode temp = upload("/workbench/file/temp", "a.bin", bytes, "path", folder).path("data");
        // The upload answer carries the MD5 hex of the bytes, which is recomputed here with
        // DigestUtils.
        assertEquals(DigestUtils.md5Hex(bytes), temp.path("fileMd5Code").asText());
        upload("/portal/file/temp", "b.txt", content("b"), "path", folder);

        // The folder holds a.bin and b.txt; filtering by the type bin leaves only a.bin, so the
        // count is 1.
        JsonNode list = call(get("/workbench/file/temp").param("searchPrefix", folder).param("searchType", "bin"));
        assertEquals(1, list.path("count").asLong());
        assertEquals("a.bin", list.path("data").get(0).path("name").asText());
        assertEquals(bytes.length, call(get("/workbench/file/temp/getTempFile").param("filePath", folder + "/a.bin")).path("data").path("size").asLong());
        assertArrayEquals(bytes, raw(get("/workbench/file/temp/stream").param("filePath", folder + "/a.bin")).getContentAsByteArray());

        // Several paths are deleted in one request by repeating filePaths, after which the folder
        // listing is empty.
        call(delete("/workbench/file/temp").param("filePaths", folder + "/a.bin", folder + "/b.txt"));
        assertEquals(0, call(get("/workbench/file/temp").param("searchPrefix", folder)).path("count").asLong());
    }

    @Test
    public void tempFileIsSavedIntoTheStore() throws Exception {
        byte[] bytes = content("keep");
        upload("/workbench/file/temp", "keep.bin", bytes, "path", folder);
        // The saved name drops the suffix. With isDeleteOrigin true, the temp file at files/temp
        // plus the folder is gone after the save.
        JsonNode saved = call(post("/workbench/file/temp/saveToServer").param("filePath", folder + "/keep.bin")
                .param("distPath", "/kept").param("isDeleteOrigin", "true")).path("data");
        assertEquals("keep", saved.path("name").asText());
        assertArrayEquals(bytes, raw(get("/workbench/file/stream/" + saved.path("fileID").asText())).getContentAsByteArray());
        assertFalse(new File("files/temp" + folder, "keep.bin").exists());

        upload("/workbench/file/temp", "async.bin", bytes, "path", folder);
        String asyncID = "async-" + UUID.randomUUID();
        // The async save still answers with the new file ID, and the cache entry under asyncID
        // holds a result containing that ID. The test removes that entry itself.
        String id = call(post("/workbench/file/temp/saveToServerAsync").param("filePath", folder + "/async.bin")
                .param("asyncID", asyncID)).path("data").path("fileID").asText();
        assertTrue(CacheHolder.get(asyncID).toString().contains(id));
        CacheHolder.remove(asyncID);
        assertArrayEquals(bytes, raw(get("/file/stream/" + id)).getContentAsByteArray());
    }

    @Test
    public void chunkedUploadIsJoined() throws Exception {
        byte[] bytes = content("chunks");
        // The start phase names the total size, file name, MIME type and folder, and it returns a
        // session ID and a positive end offset.
        String start = "{\"phase\":\"start\",\"size\":" + bytes.length + ",\"name\":\"big.bin\",\"mime_type\":\"application/octet-stream\",\"path\":\"" + folder + "\"}";
        JsonNode session = call(post("/workbench/file/temp/chunk/vue").contentType(MediaType.APPLICATION_JSON).content(start)).path("data");
        String sessionID = session.path("session_id").asText();
        assertTrue(session.path("end_offset").asLong() > 0);
        // The 3000 bytes go up in chunks of 1000 at offsets 0, 1000 and 2000. The last range ends
        // exactly at 3000, so copyOfRange pads nothing.
        for (int offset = 0; offset < bytes.length; offset += 1000) {
            byte[] chunk = java.util.Arrays.copyOfRange(bytes, offset, offset + 1000);
            call(fileUpload("/workbench/file/temp/chunk/vue").file(new MockMultipartFile("chunk", "blob", "application/octet-stream", chunk))
                    .param("phase", "upload").param("override", "false").param("session_id", sessionID).param("start_offset", String.valueOf(offset)));
        }
        // The finish phase joins the chunks; its MD5 and the streamed bytes must both match the
        // whole content.
        String finish = "{\"phase\":\"finish\",\"session_id\":\"" + sessionID + "\",\"path\":\"" + folder + "\"}";
        JsonNode merged = call(post("/workbench/file/temp/chunk/vue").contentType(MediaType.APPLICATION_JSON).content(finish)).path("data");
        assertEquals(DigestUtils.md5Hex(bytes), merged.path("fileMd5Code").asText());
        assertArrayEquals(bytes, raw(get("/workbench/file/temp/stream").param("filePath", folder + "/big.bin")).getContentAsByteArray());
    }

    @Test
    public void asyncCommandAndSaveAnswerWithTheirResults() throws Exception {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        com.itextpdf.text.Document document = new com.itextpdf.text.Document();
        com.itextpdf.text.pdf.PdfWriter.getInstance(document, pdf);
        document.open();
        document.add(new com.itextpdf.text.Paragraph("one"));
        document.newPage();
        document.add(new com.itextpdf.text.Paragraph("two"));
        document.close();
        upload("/workbench/file/temp", "doc.pdf", pdf.toByteArray(), "path", folder);

        // The encode command on the two-page PDF reports pages as 2 in its answer.
        JsonNode encoded = call(get("/workbench/file/temp/commandAsync").param("filePath", folder + "/doc.pdf")
                .param("command", "encode").param("asyncID", "cmd-" + UUID.randomUUID()));
        assertEquals(2, encoded.path("data").path("pages").asInt());

        // Saving with a page async ID stores the PDF unchanged, as the stream route returns the
        // same bytes.
        JsonNode saved = call(post("/workbench/file/temp/saveToServerAsyncPage").param("filePath", folder + "/doc.pdf")
                .param("asyncID", "page-" + UUID.randomUUID())).path("data");
        assertArrayEquals(pdf.toByteArray(), raw(get("/file/stream/" + saved.path("fileID").asText())).getContentAsByteArray());
    }

    @Test
    public void zipIsUnzippedBesideItAndOtherCommandsAreRefused() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("dir/page.html"));
            zip.write("<p/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        upload("/workbench/file/temp", "pack.zip", bytes.toByteArray(), "path", folder);
        // Unzip extracts beside the zip into a folder named after it without .zip, so
        // dir/page.html ends up at pack/dir/page.html.
        assertEquals("2000", call(get("/workbench/file/temp/command").param("filePath", folder + "/pack.zip").param("command", "unzip")).path("code").asText());
        assertTrue(new File("files/temp" + folder, "pack/dir/page.html").exists());

        // encode is not accepted for a zip and fails with UnsupportedCommandException. unzip with
        // params ../../escape fails with CommandExecuteException.
        assertTrue(failure(get("/workbench/file/temp/command").param("filePath", folder + "/pack.zip").param("command", "encode"))
                instanceof UnsupportedCommandException);
        assertTrue(failure(get("/workbench/file/temp/command").param("filePath", folder + "/pack.zip").param("command", "unzip")
                .param("params", "../../escape")) instanceof CommandExecuteException);
    }

    @Test
    public void existingTempFileIsKeptUnlessOverridden() throws Exception {
        upload("/workbench/file/temp", "once.txt", content("1"), "path", folder);
        // A second upload of the same name without override fails with FileServiceException. With
        // override=true, the new content replaces the old.
        assertTrue(failure(fileUpload("/workbench/file/temp").file(new MockMultipartFile("file", "once.txt", "text/plain", content("2")))
                .param("path", folder)) instanceof FileServiceException);
        byte[] second = content("2");
        upload("/workbench/file/temp", "once.txt", second, "path", folder, "override", "true");
        assertArrayEquals(second, raw(get("/workbench/file/temp/stream").param("filePath", folder + "/once.txt")).getContentAsByteArray());
        // The IE temp route answers with text that contains the stored name.
        assertTrue(raw(fileUpload("/workbench/ie/file/temp").file(new MockMultipartFile("file", "ie.txt", "text/plain", second))
                .param("path", folder)).getContentAsString().contains("\"name\":\"ie.txt\""));
    }

    @Test
    public void tempFilesAreImportedAsBusinessFilesOfTheirType() throws Exception {
        String code = "biz-" + UUID.randomUUID();
        // Adds a business type whose format is bin and whose temp path is this test's folder, with
        // unzip=false as its handle parameters. Its unique code limits the lookups to this test.
        jdbcTemplate.update("INSERT INTO k_file_biz_type (biz_type_code, biz_type_name, handle_params, file_format, temp_path) VALUES (?, ?, ?, ?, ?)",
                code, "test", "unzip=false", "bin", folder);
        byte[] bytes = content(code);
        upload("/workbench/file/temp", "doc.bin", bytes, "path", folder);
        upload("/workbench/file/temp", "skip.txt", content("skip"), "path", folder);

        // The import takes doc.bin, which matches the bin format, and leaves skip.txt. The
        // resulting business file is named doc, carries the MD5 of the bytes and streams them back
        // by its file ID, and its temp copy is gone.
        bizFileService.addBizFiles();

        List<BizFile> files = bizFileService.listBizFiles(new BizFileQuery().setQueryBizTypeCode(code));
        assertEquals(1, files.size());
        assertEquals("doc", files.get(0).getName());
        assertEquals(DigestUtils.md5Hex(bytes), files.get(0).getFileMd5());
        assertArrayEquals(bytes, raw(get("/file/stream/" + files.get(0).getFileID())).getContentAsByteArray());
        assertFalse(new File("files/temp" + folder, "doc.bin").exists());
        assertTrue(new File("files/temp" + folder, "skip.txt").exists());
    }

    @Test
    public void realMultipartUploadLandsInTheTempFolder() throws Exception {
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("path", folder);
        // ByteArrayResource has no file name by default, and the form converter names a file part
        // only from the resource, so the subclass supplies real.bin.
        form.add("file", new ByteArrayResource(content("real")) {
            @Override
            public String getFilename() {
                return "real.bin";
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.set("authService.USERID", USER_ID);
        // This request goes over real HTTP through TestRestTemplate, with the user passed as a
        // header. The body serves as the assertion message when code 2000 is missing.
        String body = rest.postForObject("/workbench/file/temp", new HttpEntity<>(form, headers), String.class);
        assertTrue(body, body.contains("\"code\":\"2000\""));
        assertArrayEquals(content("real"), raw(get("/workbench/file/temp/stream").param("filePath", folder + "/real.bin")).getContentAsByteArray());
    }
}
