package com.belvefen.pd.elearning.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.course.courseware.aicc.entity.AiccAuSysInfoEntity;
import com.belvefen.pd.elearning.course.courseware.aicc.service.AiccCourseware;
import com.belvefen.pd.elearning.course.courseware.aicc.service.AiccImportService;
import com.belvefen.pd.elearning.course.courseware.aicc.service.imp.AICCResourceService;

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
 * (HACP PutParam kept and given back on GetParam).
 */
public class CoursewareRelayTest extends ProgramTest {

    @Autowired
    private AiccImportService aiccImportService;
    @Autowired
    private AICCResourceService aiccResourceService;

    @Test
    public void aiccPackageUnitsAreImported() throws Exception {
        String resourceID = UUID.randomUUID().toString();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("course/lesson.au"));
            out.write(("\"System_ID\",\"Type\",\"Command_Line\",\"File_Name\",\"Max_Score\",\"Mastery_Score\",\"Max_Time_Allowed\"\r\n"
                    + "\"A1\",\"lesson\",\"\",\"start.html\",\"100\",\"80\",\"00:30:00\"\r\n").getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        AiccCourseware courseware = aiccImportService.importAiccInfo(resourceID, zip.toByteArray());
        assertEquals("start.html", courseware.getLocation());
        assertEquals(1800L, courseware.getDuration().longValue());
        List<AiccAuSysInfoEntity> units = aiccResourceService.findAICCAuByResourceId(resourceID);
        assertEquals(1, units.size());
        assertEquals(80, units.get(0).getMasteryScore().intValue());
    }

    @Test
    public void relayKeepsTheLearnersStatus() throws Exception {
        String session = USER_ID + "--res-" + UUID.randomUUID().toString().substring(0, 8) + "--a--b";
        String data = URLEncoder.encode("[Core]\r\nLesson_Location=page3\r\nLesson_Status=passed\r\nScore=90\r\nTime=00:05:00\r\n", "GBK");
        assertTrue(relay("putparam", session, data).startsWith("error=0"));
        String reply = relay("getparam", session, null);
        assertTrue(reply, reply.contains("Lesson_Status=passed"));
        assertTrue(reply, reply.contains("Lesson_Location=page3"));
        assertTrue(reply, reply.contains("Score=90"));
    }

    private String relay(String command, String session, String data) throws Exception {
        org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder request = post("/portal/relay/infoBackFromAICC")
                .param("command", command).param("session_id", session);
        if (data != null) {
            request.param("aicc_data", data);
        }
        byte[] body = mvc.perform(gateway(request)).andReturn().getResponse().getContentAsByteArray();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(body))) {
            return (String) in.readObject();
        }
    }
}
