/*
 * Drives the content endpoints of one class on the workbench, portal and mobile paths through the
 * call helper of ProgramTest. It follows each row from creation through listing, ordering and
 * counters to deletion. Uploads go first through tempFile into the file service, and the saved
 * records then refer to those paths or file IDs. Every case uses its own classID, so list sizes
 * and counts see only its own rows.
 */
package com.belvefen.pd.elearning.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Class contents: briefings, shared resources, teacher plans, study notes, training class resources and class
 * information, with their files in the file service and their information in the information service.
 */
public class ClassContentTest extends ProgramTest {

    /**
     * A fresh UUID per test instance, and JUnit 4 makes one instance per method, so counts such as
     * 0 and 2 below see only this case's rows.
     */
    private final String classID = "class-" + UUID.randomUUID();

    /** Puts a temporary file into the file service and gives its path there. */
    private String tempFile(String name) throws Exception {
        // A fresh folder each time, so two uploads of week1.txt do not land on the same path.
        String folder = "/cl-" + UUID.randomUUID();
        call(fileUpload("/workbench/file/temp").file(new MockMultipartFile("file", name, "text/plain",
                ("text of " + name).getBytes(StandardCharsets.UTF_8))).param("path", folder));
        // The file body is "text of " plus the name, and this path is what the later calls pass on
        // as path or filePath.
        return folder + "/" + name;
    }

    /** Moves a row; the order calls answer a plain SUCCESS. */
    private void move(MockHttpServletRequestBuilder request) throws Exception {
        // The order endpoints answer the bare text SUCCESS instead of a JSON envelope, so the raw
        // body is compared.
        assertEquals("SUCCESS", mvc.perform(gateway(request)).andReturn().getResponse().getContentAsString());
    }

    private JsonNode briefings(String url) throws Exception {
        return call(get(url).param("searchClassID", classID)).path("data");
    }

    @Test
    public void briefingIsUploadedThroughTheFileServiceOncePerTitle() throws Exception {
        String path = tempFile("week1.txt");
        JsonNode briefing = call(post("/workbench/classBriefing/uploadResource").param("classID", classID)
                .param("path", path).param("fileName", "week1.txt")).path("data");
        // The title is the file name without its extension: week1 from week1.txt.
        assertEquals("week1", briefing.path("title").asText());
        // The size is the byte length of the uploaded text, 17 for "text of week1.txt".
        assertEquals("text of week1.txt".length(), briefing.path("size").asLong());
        JsonNode file = call(get("/workbench/file/" + briefing.path("attachID").asText())).path("data");
        // The file service holds the file under the same extension-less name.
        assertEquals("week1", file.path("name").asText());

        // A second briefing with the same title is refused with code 5000, even when it comes from
        // a new temporary path.
        JsonNode again = call(post("/workbench/classBriefing/uploadResource").param("classID", classID)
                .param("path", tempFile("week1.txt")).param("fileName", "week1.txt"));
        assertEquals("5000", again.path("code").asText());

        String id = briefing.path("briefingID").asText();
        // The first briefing of a class gets orderNum 1.
        assertEquals(1, call(get("/workbench/classBriefing/" + id)).path("data").path("orderNum").asInt());
        call(delete("/workbench/classBriefing").param("ids", id));
        assertEquals(0, briefings("/workbench/classBriefing").size());
    }

    @Test
    public void briefingsAreReorderedRenamedAndCounted() throws Exception {
        String[] ids = new String[3];
        for (int i = 0; i < 3; i++) {
            ids[i] = call(post("/workbench/classBriefing").param("classID", classID).param("title", classID + i))
                    .path("data").path("briefingID").asText();
        }
        // Moves ids[2] to the place of ids[0], giving the order 2, 0, 1.
        move(put("/workbench/classBriefing/orderByID").param("parentID", classID).param("targetID", ids[0]).param("sourceID", ids[2]));
        JsonNode list = briefings("/workbench/classBriefing");
        assertEquals(ids[2], list.get(0).path("briefingID").asText());
        assertEquals(ids[0], list.get(1).path("briefingID").asText());

        // Moves ids[2] to row 3, which restores 0, 1, 2; the portal list is checked here and shows
        // the same order.
        move(put("/workbench/classBriefing/orderByRow").param("parentID", classID).param("targetRow", "3").param("sourceID", ids[2]));
        list = briefings("/portal/classBriefing");
        assertEquals(ids[0], list.get(0).path("briefingID").asText());
        assertEquals(ids[1], list.get(1).path("briefingID").asText());
        assertEquals(ids[2], list.get(2).path("briefingID").asText());

        // classID + 1 is the title of ids[1], so renaming ids[0] to it is refused with 5000 and
        // the title stays; a unique title then goes through.
        assertEquals("5000", call(put("/workbench/classBriefing").param("briefingID", ids[0]).param("title", classID + 1)).path("code").asText());
        call(put("/workbench/classBriefing").param("briefingID", ids[0]).param("title", "renamed " + classID));
        // The portal raises the download count and the mobile path the preview count, each once,
        // so both read 1.
        call(put("/portal/classBriefing/updateDownloadNum").param("id", ids[0]));
        call(put("/mobile/classBriefing/updatePreviewNum").param("id", ids[0]));
        JsonNode briefing = call(get("/workbench/classBriefing/" + ids[0])).path("data");
        assertEquals("renamed " + classID, briefing.path("title").asText());
        assertEquals(1, briefing.path("downloadNum").asInt());
        assertEquals(1, briefing.path("previewNum").asInt());
    }

    @Test
    public void sharedResourcesAreAddedInOrderMovedAndDownloaded() throws Exception {
        // Adds two resources in one call.
        call(post("/workbench/shareClassResource/addRourceList")
                .param("classResources[0].classID", classID).param("classResources[0].resName", "r0").param("classResources[0].resourceID", "R0")
                .param("classResources[1].classID", classID).param("classResources[1].resName", "r1").param("classResources[1].resourceID", "R1"));
        JsonNode list = call(get("/workbench/shareClassResource").param("searchClassID", classID)).path("data");
        assertEquals(2, list.size());
        String first = list.get(0).path("classResourceID").asText();
        String second = list.get(1).path("classResourceID").asText();
        // The second resource gets the orderNum right after the first.
        assertEquals(list.get(0).path("orderNum").asInt() + 1, list.get(1).path("orderNum").asInt());
        // Each row records USER_NAME as its creator name.
        assertEquals(USER_NAME, list.get(0).path("createUserName").asText());

        // Moving first onto second puts second at the top, read back through the protal path,
        // spelled so.
        move(put("/workbench/shareClassResource/orderByID").param("parentID", classID).param("targetID", second).param("sourceID", first));
        list = call(get("/protal/shareClassResource").param("searchClassID", classID)).path("data");
        assertEquals(second, list.get(0).path("classResourceID").asText());

        // Counts one download on the first resource before its intro is edited; the edit leaves
        // the count at 1.
        call(put("/protal/shareClassResource/updateDownLoadNum").param("classResourceID", first));
        call(put("/workbench/shareClassResource").param("classResourceID", first).param("resIntro", "intro"));
        JsonNode resource = call(get("/workbench/shareClassResource/" + first)).path("data");
        assertEquals(1, resource.path("downLoadNum").asInt());
        assertEquals("intro", resource.path("resIntro").asText());
        // Deletes both by passing two ids values in one request.
        call(delete("/workbench/shareClassResource").param("ids", first, second));
        assertEquals(0, call(get("/workbench/shareClassResource").param("searchClassID", classID)).path("count").asInt());
    }

    @Test
    public void teacherPlanStoresItsFileInTheFileService() throws Exception {
        // The plan's temporary file is saved to the file service under the name plan, and its
        // fileID is on the answer.
        JsonNode plan = call(post("/workbench/teacherPlan").param("classID", classID).param("teacherPlanName", "plan")
                .param("filePath", tempFile("plan.txt"))).path("data");
        assertEquals("plan", call(get("/workbench/file/" + plan.path("fileID").asText())).path("data").path("name").asText());
        // A second plan added through the portal path, without a file, makes the mobile count 2.
        call(post("/portal/teacherPlan").param("classID", classID).param("teacherPlanName", "second"));
        assertEquals(2, call(get("/mobile/teacherPlan").param("searchClassID", classID)).path("count").asInt());

        String id = plan.path("teacherPlanID").asText();
        call(put("/workbench/teacherPlan").param("teacherPlanID", id).param("teacherPlanInfo", "info"));
        assertEquals("info", call(get("/workbench/teacherPlan/" + id)).path("data").path("teacherPlanInfo").asText());
        // Deleting the first plan leaves only the portal-added one.
        call(delete("/workbench/teacherPlan").param("ids", id));
        assertEquals(1, call(get("/workbench/teacherPlan").param("searchClassID", classID)).path("count").asInt());
    }

    @Test
    public void studyNotesRenameTheirFile() throws Exception {
        // Saves the temporary file with isDeleteOrigin true and keeps the fileID it gets.
        String fileID = call(post("/workbench/file/temp/saveToServer").param("filePath", tempFile("notes.txt"))
                .param("isDeleteOrigin", "true")).path("data").path("fileID").asText();
        JsonNode notes = call(post("/workbench/trainingClassNotes").param("classID", classID).param("studyNotesName", "notes")
                .param("attachID", fileID)).path("data");
        // The author is filled with USER_NAME, although the request sends no author.
        assertEquals(USER_NAME, notes.path("author").asText());
        String id = notes.path("trainingStudyNotesID").asText();

        call(put("/workbench/trainingClassNotes").param("trainingStudyNotesID", id).param("studyNotesName", "my notes").param("attachID", fileID));
        // Renaming the notes renames their file in the file service as well.
        assertEquals("my notes", call(get("/workbench/file/" + fileID)).path("data").path("name").asText());
        JsonNode list = call(get("/workbench/trainingClassNotes").param("searchClassID", classID).param("searchAuthor", USER_NAME)).path("data");
        assertEquals("my notes", list.get(0).path("studyNotesName").asText());
        call(delete("/workbench/trainingClassNotes").param("ids", id));
        // A deleted note reads back with null data rather than an error.
        assertTrue(call(get("/workbench/trainingClassNotes/" + id)).path("data").isNull());
    }

    @Test
    public void trainingClassResourcesAreListedUpToTheEndDay() throws Exception {
        String id = call(post("/workbench/trainingClassRes").param("classID", classID).param("resName", "res").param("resourceID", "R"))
                .path("data").path("trainingClassResID").asText();
        // Today in the yyyy/MM/dd form the date filters take; a range from today to today still
        // includes a row created today.
        String today = new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date());
        assertEquals(1, call(get("/workbench/trainingClassRes").param("searchClassID", classID)
                .param("searchCreateDateStart", today).param("searchCreateDateEnd", today)).path("count").asInt());
        call(put("/workbench/trainingClassRes").param("trainingClassResID", id).param("resFmt", "pdf"));
        assertEquals("pdf", call(get("/workbench/trainingClassRes/" + id)).path("data").path("resFmt").asText());
        call(delete("/workbench/trainingClassRes").param("ids", id));
        assertEquals(0, call(get("/workbench/trainingClassRes").param("searchClassID", classID)).path("count").asInt());
    }

    @Test
    public void classInformationIsListedAndDeletedThroughTheInformationService() throws Exception {
        String informationID = call(post("/workbench/information").param("title", "news " + classID).param("categoryID", "cat")
                .param("categoryName", "news")).path("data").path("informationID").asText();
        call(post("/workbench/trainInformation").param("classID", classID).param("informationID", informationID));
        JsonNode list = call(get("/workbench/trainInformation").param("searchClassID", classID)).path("data");
        assertEquals("news " + classID, list.get(0).path("title").asText());
        // The workbench lists the linked information, but the portal list counts 0 for it.
        assertEquals(0, call(get("/portal/trainInformation").param("searchClassID", classID)).path("count").asInt());

        call(delete("/workbench/trainInformation").param("informationIDs", informationID));
        assertEquals(0, call(get("/mobile/trainInformation").param("searchClassID", classID)).path("count").asInt());
        // Deleting by informationIDs removes the link and the information itself, which then reads
        // back as null.
        assertTrue(call(get("/workbench/information/" + informationID)).path("data").isNull());
    }
}
