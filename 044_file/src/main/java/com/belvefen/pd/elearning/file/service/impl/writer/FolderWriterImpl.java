/*
 * Copies a directory tree into the depository, keeping the relative subfolders under a folder
 * named after the base of fileName. The override flag is kept in a field so the recursive helper
 * can read it, which means one instance shares it across calls.
 */
package com.belvefen.pd.elearning.file.service.impl.writer;

import com.belvefen.kcloud.core.utils.PathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.apache.commons.io.FilenameUtils;
import org.springframework.stereotype.Service;

@Service
public class FolderWriterImpl extends AbstractFileWriter {

	private boolean override;
	
	@Override
	public void write(String fileName, String path, File file, boolean override) throws FileNotFoundException {
		this.override = override;
		for(File f : file.listFiles()) {
			// For example, fileName "course.zip" gives the base name "course", so the children
			// land under path plus "course". The top folder's own name is not added.
			recursive(f, PathUtils.appendPath(path, FilenameUtils.getBaseName(fileName)));
		}
	}

	/**
	 * Each directory appends its name to the path before recursing. Each regular file is opened as
	 * a stream and written under its own name.
	 */
	private void recursive(File origin, String path) throws FileNotFoundException {
		if(origin.isDirectory()) {
			String subPath = PathUtils.appendPath(path, origin.getName());
			for(File f : origin.listFiles()) {
				recursive(f, subPath);
			}
		}else {
			depository.write(origin.getName(), path, new FileInputStream(origin), override);
		}
	}

}
