/*
 * Draws a fixed-size QR code image with ZXing and can paste a small logo into its centre.
 */
package com.belvefen.pd.elearning.ecommerce.utils.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * 二维码生成
 */
public class QRCodeUtil {

	/**
	 * Width and height in pixels of both the encoded matrix and the output image.
	 */
	private static final int QRCODE_SIZE = 300;

	/**
	 * Upper bound in pixels for each side of the logo drawn in the centre.
	 */
	private static final int LOGO_SIZE = 60;

	/**
	 * @param content 二维码内容
	 * @param logoPath 中间的图片，为空时不加
	 * @param needCompress 是否把图片缩到 LOGO_SIZE
	 */
	public static BufferedImage createImage(String content, String logoPath, boolean needCompress) throws Exception {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		// Level H is ZXing's highest error correction, so the code can still be read with its
		// centre covered by the logo.
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		// A quiet zone of one module instead of ZXing's larger default, so more of the 300 pixels
		// go to the code itself.
		hints.put(EncodeHintType.MARGIN, 1);
		// Asking for 300×300 makes ZXing scale the modules to fill that size, so the matrix and
		// the image below match pixel for pixel.
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QRCODE_SIZE, QRCODE_SIZE, hints);
		BufferedImage image = new BufferedImage(QRCODE_SIZE, QRCODE_SIZE, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < QRCODE_SIZE; x++) {
			for (int y = 0; y < QRCODE_SIZE; y++) {
				// A set module becomes black and an empty one white; alpha is ignored because the
				// image type is RGB.
				image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
			}
		}
		// A null, empty or missing logo path is skipped silently and the plain code is returned.
		if (logoPath != null && !logoPath.isEmpty() && new File(logoPath).exists()) {
			Image logo = ImageIO.read(new File(logoPath));
			// With compression the logo is stretched to exactly 60×60. Without it each side is
			// capped at 60, so a 40×100 logo is drawn at 40×60 and its aspect ratio can change.
			int width = needCompress ? LOGO_SIZE : Math.min(logo.getWidth(null), LOGO_SIZE);
			int height = needCompress ? LOGO_SIZE : Math.min(logo.getHeight(null), LOGO_SIZE);
			Graphics2D graph = image.createGraphics();
			// Centres the logo; a 60-pixel side starts at (300 − 60) / 2 = 120.
			graph.drawImage(logo, (QRCODE_SIZE - width) / 2, (QRCODE_SIZE - height) / 2, width, height, null);
			graph.dispose();
		}
		return image;
	}
}
