/*
 * Tests the file routes end to end through the mock MVC helpers of FileTest. Each test uploads
 * content, reads it back by file ID over the plain and prefixed routes, and checks one area: the
 * stored name, suffix and size, groups, ranges, zip, image or PDF processing, deletion, or
 * refusals. Several tests also look at the files under the files folder directly, so they expect
 * the disk depository to write to files plus the stored path.
 */
package com.belvefen.pd.elearning.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.util.StreamUtils;

/**
 * The stored files of /file and its prefixed copies (/workbench/file, /portal/file, /mobile/file,
 * /workbench/ie/file, /mobile/open/file), on the disk depository.
 */
public class FileStorageTest extends FileTest {

    /**
     * Used only to autowire a JdbcDepository that is built by hand outside the Spring context.
     */
    @org.springframework.beans.factory.annotation.Autowired
    private org.springframework.context.ApplicationContext context;

    @Test
    public void uploadedFileComesBackByteForByteAndItsInformationIsStored() throws Exception {
        byte[] bytes = content("upload");
        JsonNode info = upload("/file", "report.bin", bytes, "path", "/tests").path("data");
        String id = info.path("fileID").asText();
        // The returned file ID is 32 characters long, and the stored path lies under the requested
        // /tests folder.
        assertEquals(32, id.length());
        assertTrue(info.path("path").asText().startsWith("/tests/"));

        MockHttpServletResponse stream = raw(get("/file/stream/" + id));
        assertArrayEquals(bytes, stream.getContentAsByteArray());
        // The same ID streams identical bytes on the plain, workbench and mobile open routes, and
        // the download header carries the original file name.
        assertTrue(stream.getHeader("Content-Disposition").contains("report.bin"));
        assertArrayEquals(bytes, raw(get("/workbench/file/stream/" + id)).getContentAsByteArray());
        assertArrayEquals(bytes, raw(get("/mobile/open/file/stream/" + id)).getContentAsByteArray());

        JsonNode stored = call(get("/file/" + id)).path("data");
        // The uploaded name report.bin is stored split into the name report and the suffix bin.
        assertEquals("report", stored.path("name").asText());
        assertEquals("bin", stored.path("suffix").asText());
        assertEquals(bytes.length, stored.path("size").asLong());
        // After the upload has been read, the percent route is expected to answer -1.
        assertEquals(-1, call(get("/file/percent")).path("data").asLong());
    }

    @Test
    public void portalOpenRouteStreamsAndDescribesTheStoredFile() throws Exception {
        byte[] bytes = content("portal-open");
        String id = upload("/file", "open.txt", bytes).path("data").path("fileID").asText();
        assertArrayEquals(bytes, raw(get("/portal/open/file/stream/" + id)).getContentAsByteArray());
        assertEquals("open", call(get("/portal/open/file/" + id)).path("data").path("name").asText());
    }

    @Test
    public void rangeReadGivesTheRequestedBytes() throws Exception {
        byte[] bytes = content("range");
        String id = upload("/portal/file", "clip.mp4", bytes).path("data").path("fileID").asText();
        // content gives 3000 bytes, so the range 100-199 returns status 206, the header bytes
        // 100-199/3000 and the 100 bytes starting at index 100. The open range 2990- on the mobile
        // route returns the last 10 bytes.
        MockHttpServletResponse part = raw(get("/file/stream/range/" + id).header("Range", "bytes=100-199"));
        assertEquals(206, part.getStatus());
        assertEquals("bytes 100-199/3000", part.getHeader("Content-Range"));
        byte[] expected = new byte[100];
        System.arraycopy(bytes, 100, expected, 0, 100);
        assertArrayEquals(expected, part.getContentAsByteArray());
        MockHttpServletResponse mobile = raw(get("/mobile/file/stream/range/" + id).header("Range", "bytes=2990-"));
        assertEquals(10, mobile.getContentAsByteArray().length);
    }

    @Test
    public void fileIsRenamedAndItsContentReplaced() throws Exception {
        String id = upload("/workbench/file", "old.txt", content("a")).path("data").path("fileID").asText();
        // Responses carry their status as a string code, which is 2000 on success.
        assertEquals("2000", call(put("/workbench/file/fileName/" + id).param("fileName", "new")).path("code").asText());
        assertEquals("new", call(get("/file/" + id)).path("data").path("name").asText());

        byte[] replaced = "replaced content".getBytes(StandardCharsets.UTF_8);
        // fileUpload always builds a POST, so the post-processor switches the method to PUT to
        // reach the replace route for the same ID.
        call(fileUpload("/file/" + id).file(new MockMultipartFile("file", "other.txt", "text/plain", replaced))
                .with(request -> {
                    request.setMethod("PUT");
                    return request;
                }));
        assertArrayEquals(replaced, raw(get("/file/stream/" + id)).getContentAsByteArray());
        // The stored size follows the replaced content, not the first upload.
        assertEquals(replaced.length, call(get("/file/" + id)).path("data").path("size").asLong());
    }

    @Test
    public void groupIsListedZippedAndDeleted() throws Exception {
        String group = UUID.randomUUID().toString();
        byte[] first = content("first");
        byte[] second = content("second");
        // Both uploads share one name and one group, so the group holds two files with the same
        // name.
        upload("/file", "same.txt", first, "groupID", group);
        upload("/file", "same.txt", second, "groupID", group);

        assertEquals(2, call(get("/file/group/" + group)).path("data").size());
        // With pageSize 1, the list reports the total count 2 but returns only one row.
        JsonNode page = call(get("/file/list").param("searchGroupID", group).param("pageSize", "1"));
        assertEquals(2, page.path("count").asLong());
        assertEquals(1, page.path("data").size());

        byte[] zip = raw(get("/file/zip/" + group).param("zipName", "all")).getContentAsByteArray();
        ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(zip));
        int count = 0;
        for (ZipEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
            byte[] data = StreamUtils.copyToByteArray(entries);
            // The zip has to keep both same-named files, as same.txt and same(1).txt. The checks
            // accept either order and either content.
            assertTrue(entry.getName().equals("same.txt") || entry.getName().equals("same(1).txt"));
            assertTrue(java.util.Arrays.equals(first, data) || java.util.Arrays.equals(second, data));
            count++;
        }
        assertEquals(2, count);

        call(delete("/file/delGroup").param("groupID", group));
        assertEquals(0, call(get("/file/group/" + group)).path("data").size());
    }

    @Test
    public void deletedFileIsGoneFromStoreAndDisk() throws Exception {
        JsonNode info = upload("/file", "gone.txt", content("gone")).path("data");
        String id = info.path("fileID").asText();
        // The stored file sits on disk at files plus the stored path, named by its file ID.
        java.io.File onDisk = new java.io.File("files" + info.path("path").asText(), id);
        assertTrue(onDisk.exists());
        assertEquals("2000", call(delete("/file").param("ids", id)).path("code").asText());
        assertFalse(onDisk.exists());
        // Once the file is deleted, streaming its ID fails with an exception whose message names
        // the ID.
        assertTrue(failure(get("/file/stream/" + id)).getMessage().contains(id));
    }

    @Test
    public void unzippedUploadListsItsEntryPage() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<html/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        // The zip is uploaded with unzip=true. Its entry page index.html becomes the first listed
        // file, the media prefix ends in the file ID plus _dist/, and the stream route still
        // returns the zip itself.
        String id = upload("/file/zip", "course.zip", bytes.toByteArray(), "unzip", "true").path("data").path("fileID").asText();
        JsonNode info = call(get("/file/" + id)).path("data");
        assertEquals("index.html", info.path("files").get(0).asText());
        assertTrue(info.path("mediaPrefix").asText().endsWith(id + "_dist/"));
        assertArrayEquals(bytes.toByteArray(), raw(get("/file/stream/" + id)).getContentAsByteArray());
    }

    @Test
    public void imageIsCroppedWhenASizeIsGiven() throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        // From a 40 by 30 PNG, a 10 by 8 crop at offset 5,5 is written beside the original as the
        // file ID plus _crop. The stream route keeps the uncropped bytes.
        JsonNode info = upload("/file/image", "photo.png", png.toByteArray(), "size_width", "10", "size_height", "8",
                "offset_x", "5", "offset_y", "5").path("data");
        String id = info.path("fileID").asText();
        java.awt.image.BufferedImage read = javax.imageio.ImageIO.read(new java.io.File("files" + info.path("path").asText(), id + "_crop"));
        assertEquals(10, read.getWidth());
        assertEquals(8, read.getHeight());
        assertArrayEquals(png.toByteArray(), raw(get("/file/stream/" + id)).getContentAsByteArray());
    }

    @Test
    public void pdfUploadedForImagesListsItsPagesInOrder() throws Exception {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        com.itextpdf.text.Document document = new com.itextpdf.text.Document();
        com.itextpdf.text.pdf.PdfWriter.getInstance(document, pdf);
        document.open();
        // The PDF has ten pages with one paragraph each. The page images are listed in page order
        // and numbered from 1, so index 1 is ID_2.png and index 9 is ID_10.png. A plain text sort
        // would instead put _10 at index 1, right after _1.
        for (int page = 1; page <= 10; page++) {
            document.add(new com.itextpdf.text.Paragraph("page " + page));
            document.newPage();
        }
        document.close();
        String id = upload("/file/doc", "slides.pdf", pdf.toByteArray(), "toImage", "true").path("data").path("fileID").asText();
        JsonNode files = call(get("/file/" + id)).path("data").path("files");
        assertEquals(10, files.size());
        assertEquals(id + "_2.png", files.get(1).asText());
        assertEquals(id + "_10.png", files.get(9).asText());
        String prefix = call(get("/file/" + id)).path("data").path("mediaPrefix").asText();
        // The prefix is cut from /media/ onward, so the request goes to the local route whatever
        // address the prefix starts with. The first page image is expected to be 1190 pixels wide.
        byte[] page = raw(get(prefix.substring(prefix.indexOf("/media/")) + files.get(0).asText())).getContentAsByteArray();
        assertEquals(1190, javax.imageio.ImageIO.read(new ByteArrayInputStream(page)).getWidth());
    }

    @Test
    public void jdbcDepositoryKeepsBytesByPathAndName() throws Exception {
        com.belvefen.pd.elearning.file.service.impl.depository.JdbcDepository depository =
                new com.belvefen.pd.elearning.file.service.impl.depository.JdbcDepository();
        // Fills the autowired dependencies of the hand-built depository from this test's context.
        context.getAutowireCapableBeanFactory().autowireBean(depository);
        String path = "/jdbc/" + UUID.randomUUID();
        byte[] bytes = content(path);
        depository.write("a.bin", path, new ByteArrayInputStream(bytes), true);
        // The second write passes false with a single byte, yet the read below still returns the
        // first content, so that write leaves the existing file in place.
        depository.write("a.bin", path, new ByteArrayInputStream(new byte[1]), false);
        assertArrayEquals(bytes, StreamUtils.copyToByteArray(depository.read("a.bin", path)));
        // Reading from offset 10 with length 5 returns bytes 10 to 14.
        assertArrayEquals(java.util.Arrays.copyOfRange(bytes, 10, 15), StreamUtils.copyToByteArray(depository.read("a.bin", path, 10, 5)));
        // The path lists exactly the one name; after delete returns true, it lists none.
        assertArrayEquals(new String[]{"a.bin"}, depository.listFileName(path));
        assertTrue(depository.delete("a.bin", path));
        assertEquals(0, depository.listFileName(path).length);
    }

    @Test
    public void mobileUploadTakesImagesOnly() throws Exception {
        // a.txt sent with the octet-stream type gets code 5000. a.png declared as image/png is
        // stored, even though its bytes are the arbitrary test content.
        assertEquals("5000", upload("/mobile/file/uploadImage", "a.txt", content("m")).path("code").asText());
        byte[] bytes = content("image");
        JsonNode saved = call(fileUpload("/mobile/file/uploadImage").file(new MockMultipartFile("file", "a.png", "image/png", bytes)));
        assertArrayEquals(bytes, raw(get("/file/stream/" + saved.path("data").path("fileID").asText())).getContentAsByteArray());
    }

    @Test
    public void ieUploadAnswersJsonAsHtml() throws Exception {
        byte[] bytes = content("ie");
        MockHttpServletResponse response = raw(fileUpload("/workbench/ie/file/saveFileHtml")
                .file(new MockMultipartFile("file", "ie.doc", "application/msword", bytes)));
        assertTrue(response.getContentType().startsWith("text/html"));
        // The IE route answers with a text/html content type, and its body parses as JSON with
        // fileID at the top level rather than under data.
        String id = new com.fasterxml.jackson.databind.ObjectMapper().readTree(response.getContentAsString()).path("fileID").asText();
        assertArrayEquals(bytes, raw(get("/portal/ie/file/stream/" + id)).getContentAsByteArray());
    }

    @Test
    public void processedReadFallsBackToTheOriginal() throws Exception {
        byte[] bytes = content("plain");
        String id = upload("/file", "plain.txt", bytes).path("data").path("fileID").asText();
        // With origin=false, a plain text upload still streams its uploaded bytes.
        assertArrayEquals(bytes, raw(get("/file/stream/" + id).param("origin", "false")).getContentAsByteArray());
    }

    @Test
    public void badPathsAndMissingFilesAreRefused() throws Exception {
        // A path climbing out with .. is refused. failure returns the cause of the thrown
        // exception, which must be an IllegalArgumentException.
        assertTrue(failure(fileUpload("/file").file(new MockMultipartFile("file", "x.txt", "text/plain", content("x")))
                .param("path", "/../../etc")) instanceof IllegalArgumentException);
        Throwable missing = failure(get("/file/stream/no-such-file"));
        // An unknown ID fails with a message that names it.
        assertTrue(missing.getMessage().contains("no-such-file"));
    }
}
