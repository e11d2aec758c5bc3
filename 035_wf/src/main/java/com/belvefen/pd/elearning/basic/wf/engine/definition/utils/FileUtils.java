package com.belvefen.pd.elearning.basic.wf.engine.definition.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * File helpers of the process definitions.
 */
public class FileUtils {

	/**
	 * Writes the bytes to a new temporary file, removed when the program ends.
	 */
	public static File getFile(byte[] buf) throws IOException {
		File file = File.createTempFile("wf-chart", ".tmp");
		file.deleteOnExit();
		Files.write(file.toPath(), buf);
		return file;
	}
}
