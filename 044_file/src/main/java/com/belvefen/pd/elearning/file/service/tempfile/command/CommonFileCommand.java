/*
 * Fallback handler for any extension. Its only command, toFtp, uploads the file to an FTP server
 * described by the parameters.
 */
package com.belvefen.pd.elearning.file.service.tempfile.command;

import com.belvefen.pd.elearning.file.exception.FileServiceException;
import com.belvefen.pd.elearning.file.utils.FtpUtils;

import java.io.FileInputStream;
import java.util.Map;

public class CommonFileCommand extends AbstractTempFileCommand {
	private static final String TO_FTP = "toFtp";

	@Override
	public boolean supports(String extension) {
		return true;
	}

	@Override
	public String[] listCommand() {
		return new String[]{TO_FTP};
	}

	@Override
	public Map<String, Object> execute(String command) {
		if(TO_FTP.equals(command)) {
			return toFtp();
		}
		return null;
	}

	/**
	 * The params layout is [0] remote path, [1] host, [2] port, [3] user, [4] password and [5]
	 * passive flag, so at least six entries are required. A null or empty port, user or password
	 * becomes null, and an empty passive flag becomes false.
	 */
	private FtpUtils getFtp() {
		String host = params[1];
		Integer port = params[2] == null || "".equals(params[2]) ? null : Integer.parseInt(params[2]);
		String userName = params[3] == null || "".equals(params[3]) ? null : params[3];
		String password = params[4] == null || "".equals(params[4]) ? null : params[4];
		boolean passiveMode = params[5] == null || "".equals(params[5]) ? false : Boolean.parseBoolean(params[5]);
		FtpUtils ftp = FtpUtils.getInstance(host, port, userName, password);
		if(passiveMode) {
			ftp.enterLocalPassiveMode();
		}
		return ftp;
	}

	/**
	 * Returns null on success. getFtp runs inside the try, so a port such as "abc" also ends up as
	 * a FileServiceException.
	 */
	private Map<String, Object> toFtp() {
		String filePath = params[0];
		try {
			getFtp().uploadFile(filePath, new FileInputStream(file));
		} catch (Exception e) {
			throw new FileServiceException(e);
		}
		return null;
	}
}
