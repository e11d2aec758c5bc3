/*
 * Unpacks an uploaded zip stream into a new temporary directory, but only when the "unzip"
 * reprocess parameter is true and the file looks like a zip. The parameter comes from a
 * ReprocessParameter bean that is looked up in the Spring context on first use and then cached.
 * For this reason setApplicationContext must run before supports or getParameter is called.
 * supports gates doProcess, and doProcess turns the stream into a folder of extracted entries.
 */
package com.belvefen.pd.elearning.file.service.impl.reprocess.zip;

import com.belvefen.pd.elearning.file.exception.FileServiceException;
import com.belvefen.pd.elearning.file.service.FileInfo;
import com.belvefen.pd.elearning.file.service.FileReprocess;
import com.belvefen.pd.elearning.file.service.impl.reprocess.ReprocessParameter;
import com.belvefen.pd.elearning.file.service.impl.reprocess.ReprocessParameterName;
import com.belvefen.pd.elearning.file.utils.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class ZipFileReProcess implements FileReprocess, ApplicationContextAware, ReprocessParameterName {

	private ApplicationContext applicationContext;
	private ReprocessParameter parameter;
	
	private static final String PARAMTER_UNZIP = "unzip";
	
	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}
	
	/**
	 * Fetches the ReprocessParameter bean once and keeps it. If no such bean is defined, the
	 * lookup is tried again on every call and defaultValue is returned. A null value for the name
	 * also yields defaultValue.
	 */
	protected Object getParameter(String name, Object defaultValue) {
		if(parameter == null) {
			try {
				parameter = applicationContext.getBean(ReprocessParameter.class);
			} catch(NoSuchBeanDefinitionException e) {
				// no parameter bean configured, fall back to the default value
			}
		}
		if(parameter != null) {
			Object parameterValue = parameter.getParameterValue(name);
			return parameterValue == null ? defaultValue : parameterValue;
		}
		return defaultValue;
	}
	
	@Override
	public boolean supports(FileInfo fileInfo) {
		// The value is cast to String, so a non-String value throws ClassCastException. Parsing
		// ignores case ("TRUE" gives true), and any other text gives false. The file matches if
		// its name ends in ".zip" in any case or its suffix equals "zip".
		return Boolean.parseBoolean((String) getParameter(PARAMTER_UNZIP, "false")) 
				&& (fileInfo.getName().toLowerCase().endsWith(".zip") || "zip".equalsIgnoreCase(fileInfo.getSuffix()));
	}

	@Override
	public String prefix() {
		return "";
	}

	@Override
	public String suffix() {
		return"_dist";
	}

	@Override
	public File doProcess(InputStream in, FileInfo fileInfo) {
		try {
			// The returned folder holds the extracted entries. Any failure, including failure to
			// create the directory, becomes a FileServiceException.
			File tempFolder = Files.createTempDirectory("tmp").toFile();
			FileUtils.decompress(in, tempFolder);
			return tempFolder;
		} catch (Exception e) {
			throw new FileServiceException("zip解压失败", e);
		}
	}

	@Override
	public String[] parameterNames() {
		return new String[] {PARAMTER_UNZIP};
	}

}
