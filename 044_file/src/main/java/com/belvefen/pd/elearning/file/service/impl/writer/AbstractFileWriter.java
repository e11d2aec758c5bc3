/*
 * Holds the depository that subclasses write into. with() sets it and returns this, so calls chain
 * as with(d).write(...), and with() must come before write.
 */
package com.belvefen.pd.elearning.file.service.impl.writer;

import com.belvefen.pd.elearning.file.service.FileDepository;
import com.belvefen.pd.elearning.file.service.FileWriter;

public abstract class AbstractFileWriter implements FileWriter {

	protected FileDepository depository;
	
	@Override
	public FileWriter with(FileDepository depository) {
		this.depository = depository;
		return this;
	}

}
