package com.belvefen.pd.elearning.basic.message.sms.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Verification codes: a random code and its picture (a captcha).
 */
public class VerifyCodeUtils {

    /** Letters and digits that can't be mistaken for one another. */
    private static final String CODES = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final Random RANDOM = new SecureRandom();

    public static String generateVerifyCode(int size) {
        StringBuilder code = new StringBuilder(size);
        for (int i = 0; i < size; i++) {
            code.append(CODES.charAt(RANDOM.nextInt(CODES.length())));
        }
        return code.toString();
    }

    /** Writes the code as a JPEG picture of w x h pixels, with a few noise lines. */
    public static void outputImage(int w, int h, OutputStream os, String code) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 10; i++) {
            g.setColor(new Color(RANDOM.nextInt(200), RANDOM.nextInt(200), RANDOM.nextInt(200)));
            g.drawLine(RANDOM.nextInt(w), RANDOM.nextInt(h), RANDOM.nextInt(w), RANDOM.nextInt(h));
        }
        int size = code.isEmpty() ? h : Math.min(h - 4, w / code.length());
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(RANDOM.nextInt(150), RANDOM.nextInt(150), RANDOM.nextInt(150)));
            g.drawString(String.valueOf(code.charAt(i)), i * w / code.length() + 2, h - (h - size) / 2 - 2);
        }
        g.dispose();
        ImageIO.write(image, "jpg", os);
    }
}
