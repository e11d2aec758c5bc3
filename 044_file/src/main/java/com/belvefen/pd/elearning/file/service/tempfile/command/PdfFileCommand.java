/*
 * Handles pdf files in any letter case. Its encode command does not re-encode anything: it loads
 * the file with ICEpdf and returns the page count under the key "pages".
 */
package com.belvefen.pd.elearning.file.service.tempfile.command;

import com.belvefen.pd.elearning.file.exception.FileServiceException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.icepdf.core.pobjects.Document;

public class PdfFileCommand extends AbstractTempFileCommand{
	private static final String ENCODE = "encode";

	@Override
	public boolean supports(String extension) {
		return "pdf".equalsIgnoreCase(extension);
	}

	@Override
	public String[] listCommand() {
		return new String[]{ENCODE};
	}

	@Override
	public Map<String, Object> execute(String command) {
		if(ENCODE.equals(command)) {
			return encode();
		}
		return null;
	}

	private Map<String, Object> encode() {
		Map<String, Object> map = new HashMap<>();
		// Try-with-resources closes the stream after the pages are counted. Any failure, such as a
		// corrupt or unreadable PDF, is wrapped in FileServiceException.
		try (InputStream is = new FileInputStream(file)) {
			Document document = new Document();
			document.setInputStream(is, null);
			int numberOfPages = document.getNumberOfPages();
			map.put("pages", numberOfPages);
		} catch (Exception e) {
			throw new FileServiceException(e);
		}
		return map;
	}
}
