/*
 * Contract for extension-specific temp file handlers: supports selects the handler, the setters
 * bind the file and params, and doCommand runs a listed command.
 */
package com.belvefen.pd.elearning.file.service.tempfile.command;

import java.io.File;
import java.util.Map;

public interface  TempFileCommand {
	boolean supports(String extension);

	String[] listCommand();

	TempFileCommand setParams(String... params);

	AbstractTempFileCommand setFile(File file);

	Map<String, Object> doCommand(String command);
}
