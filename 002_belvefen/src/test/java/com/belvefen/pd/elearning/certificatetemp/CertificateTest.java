/*
 * Certificate flow driven through workbench and portal endpoints and through both Feign client
 * beans. Background and seal images are generated in memory as blank PNGs and uploaded through
 * /file. Endpoint results are checked by their code: "2000" means success and "5000" a refusal.
 * The run suffix keeps template names, entity IDs and list filters limited to this test's rows.
 */
package com.belvefen.pd.elearning.certificatetemp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.exam.feignclient.certificate.CertificateFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.certificate.StuCertificate;
import com.belvefen.pd.elearning.exam.feignclient.certificate.TempParameters;
import com.belvefen.pd.elearning.exam.web.model.IssueCertificateModel;
import com.fasterxml.jackson.databind.JsonNode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Certificate templates and certificates: a template is made with its parameters and previewed, a certificate is
 * issued to a user through the exam's and the check's Feign clients, drawn on the template image, and listed.
 */
public class CertificateTest extends ProgramTest {

    /**
     * Feign client of the exam; a certificate it issues shows up under the exam entity.
     */
    @Autowired
    private CertificateFeignClient examCertificateClient;

    /**
     * The check's client, written with its full name because it shares its simple name with the
     * exam's client.
     */
    @Autowired
    private com.belvefen.pd.elearning.check.client.certificate.CertificateFeignClient checkCertificateClient;

    private final String run = UUID.randomUUID().toString().substring(0, 8);

    private String image(int width, int height) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank RGB image of the given size, encoded as PNG in memory.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        // Uploaded as a multipart file; the returned fileID is the image's reference from then on.
        return call(fileUpload("/file").file(new MockMultipartFile("file", "bg-" + run + ".png", "image/png", png.toByteArray())))
                .path("data").path("fileID").asText();
    }

    private String template(String imageID) throws Exception {
        JsonNode added = call(post("/workbench/certificateTemp").param("tempName", "temp-" + run).param("imageID", imageID));
        // The response itself is the assertion message, so a failed add shows what came back.
        assertEquals(added.toString(), "2000", added.path("code").asText());
        return added.path("data").path("tempID").asText();
    }

    @Test
    public void certificateIsIssuedDrawnAndListed() throws Exception {
        // Background 400 by 300; every parameter position below lies inside it.
        String background = image(400, 300);
        // The seal image is the default value of the seal parameter.
        String seal = image(40, 40);
        String tempID = template(background);
        MockHttpServletRequestBuilder parameters = put("/workbench/certificateTemp/updateParameter").param("tempID", tempID);
        // Each row holds a parameter name, an optional default value, and JSON with its position
        // plus, for Date, a font size.
        String[][] list = {{"Name", null, "{\"left\":10,\"top\":10}"}, {"exam_name", null, "{\"left\":10,\"top\":60}"},
                {"Date", null, "{\"left\":200,\"top\":200,\"fontSize\":12}"}, {"seal", seal, "{\"left\":300,\"top\":200}"}};
        for (int i = 0; i < list.length; i++) {
            // The indexed names list[i].field bind the rows as a list on the server; every row
            // uses parameterType 1.
            parameters.param("list[" + i + "].tempID", tempID).param("list[" + i + "].parameterName", list[i][0])
                    .param("list[" + i + "].parameterType", "1").param("list[" + i + "].parameterPropValue", list[i][2]);
            // Only the seal row has a default, its image file ID.
            if (list[i][1] != null) {
                parameters.param("list[" + i + "].parameterDefaultValue", list[i][1]);
            }
        }
        assertEquals("2000", call(parameters).path("code").asText());

        // the exam's and the check's preview of the template
        List<TempParameters> preview = examCertificateClient.getCertificateTemp(tempID).getData().getList();
        // The exam preview lists the four parameters that were just set.
        assertEquals(4, preview.size());
        // The check preview returns the template with the background image it was made with.
        assertEquals(background, checkCertificateClient.getCertificateTemp(tempID).getData().getCertificateTemp().getImageID());

        String userID = call(post("/workbench/user").param("userName", "cert-" + run).param("name", "Cert " + run))
                .path("data").path("userId").asText();
        IssueCertificateModel model = new IssueCertificateModel();
        model.setTempID(tempID);
        model.setUserID(userID);
        model.setEntityID("exam-" + run);
        model.setCertificateNumber("KS0001");
        model.setExamName("Exam " + run);
        assertEquals("2000", examCertificateClient.addStuCertificate(model).getCode());

        // Certificates are found by user and exam entity; the third argument is left null.
        List<StuCertificate> issued = examCertificateClient.listExamCertificate(userID, "exam-" + run, null).getData();
        assertEquals(1, issued.size());
        StuCertificate certificate = issued.get(0);
        assertNotEquals("the drawn certificate is a new file", background, certificate.getImageID());
        // The drawn certificate image can be streamed back with status 200.
        assertEquals(200, mvc.perform(get("/file/stream/" + certificate.getImageID())).andReturn().getResponse().getStatus());
        for (com.belvefen.pd.elearning.exam.feignclient.certificate.StuCertificateParameters p : certificate.getList()) {
            if (p.getParameterName().equals("Name")) {
                // The name parameter holds the user's display name followed by the fixed suffix
                // spelled out in the assertion.
                assertEquals("Cert " + run + "　同志：", p.getParameterDefaultValue());
            } else if (p.getParameterName().equals("exam_name")) {
                assertTrue(p.getParameterDefaultValue().contains("Exam " + run));
            } else if (p.getParameterName().equals("Date")) {
                // The date is written in Chinese numerals: four characters for the year, then
                // month and day.
                assertTrue(p.getParameterDefaultValue().matches("[〇一二三四五六七八九]{4}年[一二三四五六七八九十]+月[一二三四五六七八九十]+日"));
            }
        }

        // the check's certificate, then the user's own list on the portal
        com.belvefen.pd.elearning.check.checkbasic.web.model.IssueCertificateModel check =
                new com.belvefen.pd.elearning.check.checkbasic.web.model.IssueCertificateModel();
        check.setTempID(tempID);
        check.setUserID(userID);
        check.setEntityID("check-" + run);
        // The check certificate also carries an entity extension.
        check.setEntityExtend("Checked");
        check.setCertificateNumber("KH0001");
        assertEquals("2000", checkCertificateClient.addStuCertificate(check).getCode());
        // Only the check certificate is under the check entity.
        assertEquals(1, checkCertificateClient.listExamCertificate(userID, "check-" + run).getData().size());
        // Sent through mvc directly so the portal request acts as the new user.
        JsonNode mine = new com.fasterxml.jackson.databind.ObjectMapper().readTree(mvc.perform(get("/portal/stuCertificate/myCertificate")
                .header("authService.USERID", userID).param("pageSize", "10").param("currentPage", "1"))
                .andReturn().getResponse().getContentAsString());
        // Both the exam and the check certificate are on the user's own list.
        assertEquals(2, mine.path("count").asInt());
        // The first listed certificate carries the four template parameters.
        assertEquals(4, mine.path("data").get(0).path("list").size());
        // the workbench's list of the user's certificates, and one of them by its ID
        JsonNode listed = call(get("/workbench/stuCertificate").param("searchStuID", userID).param("searchEntityID", "check-" + run));
        // Filtering by student and check entity leaves the one check certificate.
        assertEquals(1, listed.path("count").asInt());
        JsonNode one = call(get("/workbench/stuCertificate/" + listed.path("data").get(0).path("stuCertificateID").asText())).path("data");
        // The certificate number given at issue comes back as certificateSer.
        assertEquals("KH0001", one.path("certificateSer").asText());
        assertEquals(userID, one.path("stuID").asText());
    }

    @Test
    public void templateNamesAreUniqueAndPublishedTemplatesAreKept() throws Exception {
        // The imageID here is only a string; no file is uploaded for this test.
        String tempID = template("image-" + run);
        // A second template with the same name is refused.
        assertEquals("5000", call(post("/workbench/certificateTemp").param("tempName", "temp-" + run)).path("code").asText());
        // Updating a template with its own name is allowed.
        assertEquals("2000", call(put("/workbench/certificateTemp").param("tempID", tempID).param("tempName", "temp-" + run))
                .path("code").asText());
        // The modifier is recorded as the calling user's name.
        assertEquals(USER_NAME, call(get("/workbench/certificateTemp/" + tempID)).path("data").path("modifyName").asText());

        call(put("/workbench/certificateTemp/publish").param("tempID", tempID));
        // A published template cannot be deleted.
        assertEquals("5000", call(delete("/workbench/certificateTemp").param("ids", tempID)).path("code").asText());
        // It is still listed, in publish state 2.
        assertEquals(1, call(get("/workbench/certificateTemp").param("searchTempName", run).param("searchPublishState", "2"))
                .path("count").asInt());

        call(put("/workbench/certificateTemp/cancel").param("tempID", tempID));
        // Once publishing is cancelled, the delete succeeds.
        assertEquals("2000", call(delete("/workbench/certificateTemp").param("ids", tempID)).path("code").asText());
        // Reading the deleted template returns null data.
        assertTrue(call(get("/workbench/certificateTemp/" + tempID)).path("data").isNull());
    }
}
