/*
 * Writes one file into the depository set by with() and wraps it in a SelfDelFileInputStream. If
 * with() was not called first, depository is null and write throws NullPointerException.
 */
package com.belvefen.pd.elearning.file.service.impl.writer;

import com.belvefen.pd.elearning.file.service.SelfDelFileInputStream;

import java.io.File;
import java.io.FileNotFoundException;

import org.springframework.stereotype.Service;

@Service
public class FileWriterImpl extends AbstractFileWriter {

	@Override
	public void write(String fileName, String path, File file, boolean override) throws FileNotFoundException {
		depository.write(fileName, path, new SelfDelFileInputStream(file), override);
		
	}

	
}
