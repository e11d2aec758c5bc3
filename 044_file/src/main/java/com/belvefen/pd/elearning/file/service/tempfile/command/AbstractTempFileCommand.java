/*
 * Base class for temp-file commands that holds the target file and parameters set through chained
 * setters. doCommand rejects any command not in listCommand() with UnsupportedCommandException and
 * only then passes it to the subclass's execute.
 */
package com.belvefen.pd.elearning.file.service.tempfile.command;

import com.belvefen.kcloud.core.utils.ArrayUtils;
import com.belvefen.pd.elearning.file.exception.UnsupportedCommandException;

import java.io.File;
import java.util.Map;

public abstract class AbstractTempFileCommand implements  TempFileCommand{
	protected File file;
	protected String[] params;
	@Override
	public AbstractTempFileCommand setParams(String... params) {
		this.params = params;
		return this;
	}
	@Override
	public AbstractTempFileCommand setFile(File file) {
		this.file = file;
		return this;
	}
	public abstract Map<String, Object> execute(String command);

	@Override
	public Map<String, Object> doCommand(String command) {
		// contain returns -1 when the command is missing, for example when "unzip" is sent to the
		// PDF handler.
		if(ArrayUtils.contain(this.listCommand(), command) == -1) {
			throw new UnsupportedCommandException("不支持该命令");
		}
		return execute(command);
	}
}
