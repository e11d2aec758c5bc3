/*
 * Handles zip files in any letter case. Its unzip command extracts the archive into a folder
 * beside it, named by params[0] or else by the archive's base name.
 */
package com.belvefen.pd.elearning.file.service.tempfile.command;

import com.belvefen.pd.elearning.file.exception.CommandExecuteException;
import com.belvefen.pd.elearning.file.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

public class ZipFileCommand extends AbstractTempFileCommand {
	private static final String UNZIP = "unzip";

	@Override
	public String[] listCommand() {
		return new String[]{UNZIP};
	}

	@Override
	public Map<String, Object> execute(String command) {
		if(UNZIP.equals(command)) {
			unzip();
		}
		// Always returns null, even after a successful unzip.
		return null;
	}

	@Override
	public boolean supports(String extension) {
		return "zip".equalsIgnoreCase(extension);
	}

	private void unzip() {
		try (InputStream is = new FileInputStream(file)) {
			// With no params, /data/a/course.zip extracts to /data/a/course.
			File target = new File(file.getParent(), params == null || params.length == 0 ? FilenameUtils.getBaseName(file.getName()) : params[0]);
			// Canonical paths resolve ".." and symbolic links, so a name such as "../x" falls
			// outside the archive's folder and is rejected. Path.startsWith compares whole path
			// elements, so /data/ab does not count as inside /data/a.
			Path basePath = file.getAbsoluteFile().getParentFile().getCanonicalFile().toPath();
			Path targetPath = target.getCanonicalFile().toPath();
			if(!targetPath.startsWith(basePath)) {
				throw new IllegalArgumentException("解压目录不在文件所在目录内");
			}
			FileUtils.decompress(is, target);
		} catch (Exception e) {
			// Every failure, including the directory check above, is wrapped in
			// CommandExecuteException.
			throw new CommandExecuteException(e);
		}
	}
}
