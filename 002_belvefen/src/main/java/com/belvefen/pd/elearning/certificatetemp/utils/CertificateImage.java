package com.belvefen.pd.elearning.certificatetemp.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParameters;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Draws a certificate: the parameters' values written on the template's background image.
 * A parameter's parameterPropValue is its style as JSON: position {@code left}/{@code top} in
 * pixels of the image, {@code fontSize}, {@code color} (#rrggbb), {@code fontFamily}; an image
 * parameter (one with parameterFile, the seal) is drawn at its position in {@code width} x
 * {@code height}.
 */
public class CertificateImage {

	private static final String[] DIGITS = {"〇", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

	/**
	 * A date yyyy-MM-dd in Chinese small numerals: 2020-10-01 gives 二〇二〇年十月一日.
	 */
	public static String stringToChineseSmall(String date) {
		String[] parts = date.split("-");
		StringBuilder year = new StringBuilder();
		for (char c : parts[0].toCharArray()) {
			year.append(DIGITS[c - '0']);
		}
		return year + "年" + number(Integer.parseInt(parts[1])) + "月" + number(Integer.parseInt(parts[2])) + "日";
	}

	private static String number(int n) {
		if (n < 10) {
			return DIGITS[n];
		}
		return (n / 10 == 1 ? "" : DIGITS[n / 10]) + "十" + (n % 10 == 0 ? "" : DIGITS[n % 10]);
	}

	/**
	 * Gives a temporary file holding the drawn image in the background's format (suffix).
	 */
	public static File createImage(byte[] background, List<StuCertificateParameters> list, String suffix) throws IOException {
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(background));
		if (image == null) {
			throw new IOException("证书模板图片无法读取");
		}
		BufferedImage canvas = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = canvas.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.drawImage(image, 0, 0, null);
		for (StuCertificateParameters parameters : list) {
			JSONObject style = parameters.getParameterPropValue() == null || parameters.getParameterPropValue().isEmpty()
					? new JSONObject() : JSON.parseObject(parameters.getParameterPropValue());
			int left = style.getIntValue("left");
			int top = style.getIntValue("top");
			if (parameters.getParameterFile() != null) {
				BufferedImage picture = ImageIO.read(new ByteArrayInputStream(parameters.getParameterFile()));
				if (picture != null) {
					int width = style.containsKey("width") ? style.getIntValue("width") : picture.getWidth();
					int height = style.containsKey("height") ? style.getIntValue("height") : picture.getHeight();
					g.drawImage(picture, left, top, width, height, null);
				}
				continue;
			}
			if (parameters.getParameterDefaultValue() == null) {
				continue;
			}
			int fontSize = style.containsKey("fontSize") ? style.getIntValue("fontSize") : 24;
			g.setFont(new Font(style.containsKey("fontFamily") ? style.getString("fontFamily") : Font.SERIF, Font.PLAIN, fontSize));
			g.setColor(style.containsKey("color") ? Color.decode(style.getString("color")) : Color.BLACK);
			g.drawString(parameters.getParameterDefaultValue(), left, top + fontSize);
		}
		g.dispose();
		String format = suffix == null || suffix.isEmpty() ? "png" : suffix.toLowerCase();
		File file = File.createTempFile("certificate", "." + format);
		if (!ImageIO.write(canvas, format, file)) {
			ImageIO.write(canvas, "png", file);
		}
		return file;
	}
}
