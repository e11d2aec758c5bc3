package com.belvefen.pd.elearning.basic.ouser.user.utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.imageio.ImageIO;

/**
 * Captcha codes: a random code and its picture.
 */
public class VerifyCodeUtils {

    /** Letters and digits that cannot be mistaken for one another. */
    private static final String SOURCES = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String generateVerifyCode(Integer size) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < size; i++) {
            code.append(SOURCES.charAt(RANDOM.nextInt(SOURCES.length())));
        }
        return code.toString();
    }

    /** Writes the code as a PNG picture of width w and height h, with noise lines. */
    public static void outputImage(int w, int h, OutputStream os, String code) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 10; i++) {
            g.setColor(new Color(RANDOM.nextInt(200), RANDOM.nextInt(200), RANDOM.nextInt(200)));
            g.drawLine(RANDOM.nextInt(w), RANDOM.nextInt(h), RANDOM.nextInt(w), RANDOM.nextInt(h));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, h - 8));
        int step = w / (code.length() + 1);
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(RANDOM.nextInt(120), RANDOM.nextInt(120), RANDOM.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), step / 2 + i * step, h - 6);
        }
        g.dispose();
        ImageIO.write(image, "png", os);
    }
}
