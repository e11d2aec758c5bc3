/*
 * Wraps manifest content, from a file or a byte array, in an in-memory InputStream. It also
 * defines integer codes for source type and terminal, and a string course ID.
 */
package com.belvefen.pd.elearning.course.courseware.scorm;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class ScormUtil {

    public static final Integer SOURCE_TYPE_GRKJ = 1;   //个人空间
    public static final Integer SOURCE_TYPE_NTSCHOOL = 2;   //内训学校
    public static final Integer SOURCE_TYPE_ONLINECLASS = 3;    //空中课堂

    public static final Integer TERMINAL_WEB = 1;   //pc端
    public static final Integer TERMINAL_MOBILE = 2;    //移动端

    public static final String DEFAULT_COURSEID = "-1";

	/**
	 * 获取文件流
	 */

	public static InputStream getManifestFile(File xmlFile) throws Exception{
		// The finally block closes tmpStream even though it is the return value; closing a
		// ByteArrayInputStream has no effect, so the caller can still read it.
		InputStream input = null;
		InputStream tmpStream = null;
		byte[] xmlbyte = null;
		try {
			//输入流
			input = new FileInputStream(xmlFile);
			//File.length()的单位是Byte
			int size = (int) xmlFile.length();
			//按大小创建byte数组
			xmlbyte = new byte[size];
			//读取输入流
			input.read(xmlbyte);
			if (xmlbyte == null)
				throw new RuntimeException("File is null");
			//把byte数组变成输入流
			tmpStream = new ByteArrayInputStream(xmlbyte);
			return tmpStream;
		} catch (Exception e) {
			// Prints the trace and then rethrows, so callers still receive the original exception.
			e.printStackTrace();
			throw e;
		} finally {
			if (tmpStream != null)
				tmpStream.close();
			if (input != null)
				input.close();
		}
	}

	/**
	 * A null array throws RuntimeException("File is null"), which is printed and rethrown; an
	 * empty array gives a stream that is already at its end.
	 */
	public static InputStream getManifestByte(byte[] xmlbyte) throws Exception{
		InputStream tmpStream = null;
		try {
			if (xmlbyte == null)
				throw new RuntimeException("File is null");
			//把byte数组变成输入流
			tmpStream = new ByteArrayInputStream(xmlbyte);
			return tmpStream;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (tmpStream != null)
				tmpStream.close();
		}
	}




}
