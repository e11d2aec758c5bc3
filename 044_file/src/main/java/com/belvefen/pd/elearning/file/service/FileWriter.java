/*
 * Contract for writing a local File into a group, where with chooses the depository and returns a
 * FileWriter to call write on.
 */
package com.belvefen.pd.elearning.file.service;

import java.io.File;
import java.io.FileNotFoundException;

public interface FileWriter {

	FileWriter with(FileDepository depository);

	void write(String groupID, String fileName, File inputData, boolean isOverlay) throws FileNotFoundException;

}
