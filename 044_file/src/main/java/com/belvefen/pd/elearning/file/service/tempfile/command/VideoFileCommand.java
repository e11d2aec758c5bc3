/*
 * Handles mp4 files in any letter case. Its encode command does not transcode: it probes the file
 * with the JAVE Encoder and returns its duration, container format, audio info and video info in a
 * map.
 */
package com.belvefen.pd.elearning.file.service.tempfile.command;

import com.belvefen.pd.elearning.file.exception.FileServiceException;

import it.sauronsoftware.jave.Encoder;
import it.sauronsoftware.jave.MultimediaInfo;

import java.util.HashMap;
import java.util.Map;

public class VideoFileCommand extends AbstractTempFileCommand{
	private static final String ENCODE = "encode";

	@Override
	public boolean supports(String extension) {
		return "mp4".equalsIgnoreCase(extension);
	}

	@Override
	public String[] listCommand() {
		return new String[]{ENCODE};
	}

	@Override
	public Map<String, Object> execute(String command) {
		if(ENCODE.equals(command)) {
			return encode();
		}
		return null;
	}

	private Map<String, Object> encode() {
		try {
			Map<String, Object> result = new HashMap<>();
			// getInfo reads metadata only. Any probing error, such as a missing file or an
			// unsupported format, is rethrown as FileServiceException.
			MultimediaInfo info = new Encoder().getInfo(file);
			result.put("duration", info.getDuration());
			result.put("format", info.getFormat());
			result.put("audio", info.getAudio());
			result.put("video", info.getVideo());
			return result;
		} catch (Exception e) {
			throw new FileServiceException(e);
		}

	}

}
