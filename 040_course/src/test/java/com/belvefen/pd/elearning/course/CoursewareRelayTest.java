/*
 * Tests AICC and SCORM courseware handling end to end. Two tests call the import services directly
 * with in-memory packages, then read back what was stored. The others drive the portal and
 * workbench endpoints through `mvc`/`call` from `ProgramTest`, and check that learner data written
 * in one request comes back in a later one. Each test builds random IDs from `UUID`, so rows left
 * by earlier runs in the shared store cannot match its assertions.
 */
package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.course.courseware.aicc.entity.AiccAuSysInfoEntity;
import com.belvefen.pd.elearning.course.courseware.aicc.service.AiccCourseware;
import com.belvefen.pd.elearning.course.courseware.aicc.service.AiccImportService;
import com.belvefen.pd.elearning.course.courseware.aicc.service.imp.AICCResourceService;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.importbean.CourseWareValidCommond;
import com.belvefen.pd.elearning.course.courseware.scorm.service.ScormImportService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * AICC coursewares: a package's units imported, and a learner's session through the AICC relay
 * (HACP PutParam kept and given back on GetParam); a SCORM package's SCO imported and a learner's
 * status and suspend data kept through the SCORM relay; an exam linked to a courseware.
 */
public class CoursewareRelayTest extends ProgramTest {

    /**
     * Import and lookup services are injected so the package tests can skip HTTP and check the
     * stored rows directly.
     */
    @Autowired
    private AiccImportService aiccImportService;
    @Autowired
    private AICCResourceService aiccResourceService;
    @Autowired
    private ScormImportService scormImportService;

    @Test
    public void aiccPackageUnitsAreImported() throws Exception {
        // A fresh resource ID per run means `findAICCAuByResourceId` can only return units
        // imported by this test.
        String resourceID = UUID.randomUUID().toString();
        // Builds a zip in memory holding one `.au` file. The file is CSV with a header row and a
        // single unit row, and each line ends with CRLF.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("course/lesson.au"));
            out.write(("\"System_ID\",\"Type\",\"Command_Line\",\"File_Name\",\"Max_Score\",\"Mastery_Score\",\"Max_Time_Allowed\"\r\n"
                    + "\"A1\",\"lesson\",\"\",\"start.html\",\"100\",\"80\",\"00:30:00\"\r\n").getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // The import takes the raw zip bytes and the resource ID the units are stored under.
        AiccCourseware courseware = aiccImportService.importAiccInfo(resourceID, zip.toByteArray());
        // The launch location comes from the unit's `File_Name` column.
        assertEquals("start.html", courseware.getLocation());
        // `Max_Time_Allowed` `00:30:00` is expected as seconds: 30 × 60 = 1800.
        assertEquals(1800L, courseware.getDuration().longValue());
        List<AiccAuSysInfoEntity> units = aiccResourceService.findAICCAuByResourceId(resourceID);
        assertEquals(1, units.size());
        // Mastery score 80 is read from the `Mastery_Score` column of the only unit row.
        assertEquals(80, units.get(0).getMasteryScore().intValue());
    }

    @Test
    public void relayKeepsTheLearnersStatus() throws Exception {
        // The session ID joins `USER_ID`, a resource part with 8 random hex characters and two
        // more parts, all separated by `--`. A new resource part per run keeps a stale GetParam
        // answer out.
        String session = USER_ID + "--res-" + UUID.randomUUID().toString().substring(0, 8) + "--a--b";
        // The HACP body is an INI-style `[Core]` group, URL-encoded as GBK. It is all ASCII here,
        // so for example `[` becomes `%5B` and each CRLF becomes `%0D%0A`.
        String data = URLEncoder.encode("[Core]\r\nLesson_Location=page3\r\nLesson_Status=passed\r\nScore=90\r\nTime=00:05:00\r\n", "GBK");
        // PutParam must report `error=0` before the stored values are read back.
        assertTrue(relay("putparam", session, data).startsWith("error=0"));
        // GetParam sends no `aicc_data`; the reply must carry the status, location and score that
        // PutParam stored under the same session.
        String reply = relay("getparam", session, null);
        assertTrue(reply, reply.contains("Lesson_Status=passed"));
        assertTrue(reply, reply.contains("Lesson_Location=page3"));
        assertTrue(reply, reply.contains("Score=90"));
    }

    /**
     * Posts one HACP command to the AICC relay. The reply body is a Java-serialized `String`
     * rather than JSON, so it is read with `ObjectInputStream` instead of `call`. Any other
     * serialized type fails the cast.
     */
    private String relay(String command, String session, String data) throws Exception {
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request = post("/portal/relay/infoBackFromAICC")
                .param("command", command).param("session_id", session);
        // `aicc_data` is added only when given, so a GetParam request carries just `command` and
        // `session_id`.
        if (data != null) {
            request.param("aicc_data", data);
        }
        // The request goes through `gateway(...)` before `mvc` runs it; the raw bytes are kept for
        // deserializing.
        byte[] body = mvc.perform(gateway(request)).andReturn().getResponse().getContentAsByteArray();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(body))) {
            return (String) in.readObject();
        }
    }

    @Test
    public void scormRelayKeepsTheLearnersStatusAndSuspendData() throws Exception {
        // A random courseware ID keeps this run's SCO data apart from any earlier one.
        String coursewareID = "scorm-" + UUID.randomUUID();
        // SCORM 1.2 manifest (`adlcp_rootv1p2` namespace) with one organization and one item
        // `sco-1`. The item points at resource `r1`, which has scormtype `sco` and href
        // `index.html`, and it carries `maxtimeallowed` `00:30:00`.
        String manifest = "<manifest identifier=\"m\" xmlns:adlcp=\"http://www.adlnet.org/xsd/adlcp_rootv1p2\">"
                + "<organizations default=\"org\"><organization identifier=\"org\"><title>course</title>"
                + "<item identifier=\"sco-1\" identifierref=\"r1\"><title>lesson</title><adlcp:maxtimeallowed>00:30:00</adlcp:maxtimeallowed></item>"
                + "</organization></organizations><resources><resource identifier=\"r1\" href=\"index.html\" adlcp:scormtype=\"sco\"/></resources></manifest>";
        CourseWareValidCommond command = new CourseWareValidCommond();
        command.setCourseId(coursewareID);
        // Importing fills in the launch path from the SCO resource's href.
        command = scormImportService.importScormCourse(command, new ByteArrayInputStream(manifest.getBytes(StandardCharsets.UTF_8)));
        assertEquals("index.html", command.getPath());

        // The first `init` for the courseware must name the manifest's only item as the SCO and
        // return its data tree.
        JsonNode first = call(post("/portal/relay/lmsScorm").param("command", "init").param("coursewareId", coursewareID)).path("data");
        assertEquals("sco-1", first.path("scoId").asText());
        JsonNode scoData = first.path("scoData");
        // `maxtimeallowed` travels from the manifest item into `studentData` unchanged.
        assertEquals("00:30:00", scoData.path("studentData").path("maxTimeAllowed").asText());
        ((ObjectNode) scoData.path("core")).put("lessonStatus", "completed");
        ((ObjectNode) scoData.path("suspendData")).put("suspendData", "page=4");
        ((ObjectNode) scoData.path("studentPreference")).put("audio", "2");
        // The tree returned by `init` was edited in place through `ObjectNode` casts and is sent
        // back whole as `scoDataStr`. Every field the test did not touch goes back as `init` gave
        // it.
        call(post("/portal/relay/lmsScorm").param("command", "commit").param("coursewareId", coursewareID)
                .param("scoDataStr", scoData.toString()));

        // A second `init` reads what `commit` stored. Status, suspend data and preference must all
        // survive the round trip.
        JsonNode again = call(post("/portal/relay/lmsScorm").param("command", "init").param("coursewareId", coursewareID))
                .path("data").path("scoData");
        assertEquals("completed", again.path("core").path("lessonStatus").asText());
        assertEquals("page=4", again.path("suspendData").path("suspendData").asText());
        assertEquals("2", again.path("studentPreference").path("audio").asText());
    }

    @Test
    public void examLinkedToACoursewareIsFoundByTheExam() throws Exception {
        // Random courseware and exam IDs make the reverse lookup below match only this link.
        String coursewareID = "ware-" + UUID.randomUUID();
        String examID = "exam-" + UUID.randomUUID();
        // No creator is sent; the stored link must record the calling user as `createUser`.
        JsonNode added = call(post("/workbench/coursewareexam").param("coursewareID", coursewareID).param("examID", examID)
                .param("examTime", "00:05:00").param("isEnable", "1"));
        assertEquals(USER_ID, added.path("data").path("createUser").asText());
        // The reverse lookup by exam ID returns the linked courseware ID as a plain string in
        // `data`.
        assertEquals(coursewareID, call(get("/workbench/coursewareexam/getCoursewareIDByExamID").param("examID", examID)).path("data").asText());
    }
}
