/*
 * Runs a named command on a temp file by handing it to the first registered handler whose
 * supports() accepts the file's extension. The handler gets the file and params through chained
 * setters and checks the command before running it.
 */
package com.belvefen.pd.elearning.file.service.tempfile;

import com.belvefen.pd.elearning.file.service.tempfile.command.CommonFileCommand;
import com.belvefen.pd.elearning.file.service.tempfile.command.PdfFileCommand;
import com.belvefen.pd.elearning.file.service.tempfile.command.TempFileCommand;
import com.belvefen.pd.elearning.file.service.tempfile.command.VideoFileCommand;
import com.belvefen.pd.elearning.file.service.tempfile.command.ZipFileCommand;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.io.FilenameUtils;

public class TempFileCommandFactory {
	/**
	 * Always throws, so the class is used only through its static method.
	 */
	private TempFileCommandFactory() {
		throw new IllegalStateException();
	}

	/**
	 * The handler instances are created once and shared by all callers. doCommand sets their file
	 * and params fields before running. List order decides the match, and CommonFileCommand comes
	 * last because it accepts every extension.
	 */
	private static List<TempFileCommand> commandList = new ArrayList<>();
	static {
		commandList.add(new ZipFileCommand());
		commandList.add(new VideoFileCommand());
		commandList.add(new PdfFileCommand());
		commandList.add(new CommonFileCommand());
	}

	public static Map<String, Object> doCommand(File file, String command, String... params) {
		// For "report.PDF" the extension is "PDF", which PdfFileCommand accepts because its check
		// ignores case.
		String extension = FilenameUtils.getExtension(file.getName());
		Optional<TempFileCommand> commandOpt = commandList.stream().filter(fileCommand -> fileCommand.supports(extension)).findFirst();
		if(commandOpt.isPresent()) {
			return commandOpt.get().setFile(file).setParams(params).doCommand(command);
		}
		// Reached only if no handler matches, which cannot happen while CommonFileCommand is
		// registered.
		return null;
	}
}
