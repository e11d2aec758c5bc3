/*
 * Converts a flat payment message, one root element with one child per field, into a name-to-text
 * map and back. Parsing keeps only the root's direct element children, in document order. Writing
 * wraps each value in CDATA in the map's own iteration order.
 */
package com.belvefen.pd.elearning.ecommerce.outerinterface.sdk.wechat.common;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 微信支付报文：&lt;xml&gt;&lt;key&gt;value&lt;/key&gt;...&lt;/xml&gt; 与 Map 互转
 */
public class XMLUtil {

	/**
	 * A null or blank string returns null rather than an empty map, so callers must check before
	 * use.
	 */
	public static Map<String, String> doXMLParse(String xml) throws Exception {
		if (xml == null || xml.trim().isEmpty()) {
			return null;
		}
		// The text is turned into UTF-8 bytes before parsing.
		return doXMLParse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * Reads the request body stream, so the body cannot be read again afterwards.
	 */
	public static Map<String, String> doXMLParse(HttpServletRequest request) throws Exception {
		return doXMLParse(request.getInputStream());
	}

	private static Map<String, String> doXMLParse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = factory.newDocumentBuilder();
		// Only the root's direct children are visited; anything deeper is never a separate key.
		NodeList children = builder.parse(in).getDocumentElement().getChildNodes();
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			// Text and comment nodes between elements are skipped.
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				// `getTextContent` joins the text of all descendants, so a nested child's text
				// ends up inside its parent's value. With a repeated name the later value wins,
				// but the key keeps its first position in the `LinkedHashMap`.
				map.put(child.getNodeName(), child.getTextContent());
			}
		}
		return map;
	}

	public static String doStrParse(Map<String, String> map) {
		StringBuilder xml = new StringBuilder("<xml>");
		for (Map.Entry<String, String> entry : map.entrySet()) {
			// A null value is written as empty CDATA so the element is still present.
			String value = entry.getValue() == null ? "" : entry.getValue();
			// For `{return_code=SUCCESS}` the output is
			// `<xml><return_code><![CDATA[SUCCESS]]></return_code></xml>`.
			xml.append('<').append(entry.getKey()).append("><![CDATA[").append(value).append("]]></")
					.append(entry.getKey()).append('>');
		}
		return xml.append("</xml>").toString();
	}
}
