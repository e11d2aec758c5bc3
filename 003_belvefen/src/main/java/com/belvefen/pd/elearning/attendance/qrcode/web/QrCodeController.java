package com.belvefen.pd.elearning.attendance.qrcode.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.itextpdf.text.pdf.BarcodeQRCode;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.UUID;
import javax.imageio.ImageIO;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * QR code images: the code of an ID is drawn as a PNG into the directory attendance.qrcode-path
 * and its file ID (the file name) is answered. The attendance rules call saveQrCode
 * (QRFeignClient, plain text reply); other services call ms/saveQrCode (JSON reply).
 */
@RestController
@RequestMapping("/workbench/qrcode")
public class QrCodeController {

    @Value("${attendance.qrcode-path}")
    private String qrcodePath;

    @GetMapping("/saveQrCode")
    public String saveQrCode(@RequestParam("attendanceRuleID") String attendanceRuleID) throws IOException {
        return createQrCode(attendanceRuleID);
    }

    @GetMapping("/ms/saveQrCode")
    public JsonObject<Object> saveMsQrCode(@RequestParam("questionnaireID") String questionnaireID) throws IOException {
        return new JsonSuccessObject(createQrCode(questionnaireID));
    }

    private String createQrCode(String content) throws IOException {
        Image code = new BarcodeQRCode(content, 300, 300, null).createAwtImage(Color.BLACK, Color.WHITE);
        BufferedImage image = new BufferedImage(code.getWidth(null), code.getHeight(null), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.drawImage(code, 0, 0, null);
        g.dispose();
        String fileID = UUID.randomUUID().toString().replace("-", "") + ".png";
        File dir = new File(qrcodePath);
        dir.mkdirs();
        ImageIO.write(image, "png", new File(dir, fileID));
        return fileID;
    }
}
