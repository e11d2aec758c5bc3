/*
 * Contract for processors that turn a supported file's input stream into a local File, each
 * exposing a prefix and a suffix.
 */
package com.belvefen.pd.elearning.file.service;

import java.io.File;
import java.io.InputStream;

public interface FileReprocess {

	boolean supports(FileInfo fileInfo);

	String prefix();

	String suffix();

	File doProcess(InputStream inputStream, FileInfo fileInfo);

}
