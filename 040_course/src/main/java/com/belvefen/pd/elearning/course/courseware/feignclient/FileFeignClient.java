/*
 * Feign client for the remote "ms-file" service, whose base URL comes from the client.ms-file
 * property. Each method becomes an HTTP call: fetching file info by ID, reading a temporary file's
 * bytes by path, moving a temporary file to the server, or running a command on it. saveToServer,
 * saveDocToServer and saveZipToServer all POST to the same path and differ only in which flag
 * parameters they send. The flags are Strings and go out exactly as given. The nested
 * configuration swaps in a form-capable encoder for this client.
 */
package com.belvefen.pd.elearning.course.courseware.feignclient;

import com.belvefen.kcloud.core.json.BaseJsonObject;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import java.util.Map;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.web.HttpMessageConverters;
import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.cloud.netflix.feign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-file",url = "${client.ms-file}",configuration = FileFeignClient.CourseMultipartSupportConfig.class)
public interface FileFeignClient {
	@RequestMapping(method = RequestMethod.GET,value = "/file/{fileID}")
	FileInfoData getFileInfo(
			@RequestParam(name = "serviceCode",required = false) String serviceCode,
			@PathVariable("fileID") String fileID);
	/**
	 * Declared as byte[] so the response body is handed back raw instead of being parsed into an
	 * object.
	 */
	@RequestMapping(method = RequestMethod.GET,value = "/workbench/file/temp/stream")
	byte[] getFileInfoByPath(
			@RequestParam(name = "filePath") String  filePath);
	
	@RequestMapping(method = RequestMethod.POST,value = "/workbench/file/temp/saveToServer")
	FileInfoData saveToServer(
			@RequestParam(name = "filePath") String filePath,
			@RequestParam(name = "isDeleteOrigin") String isDeleteOrigin);

	/**
	 * Same endpoint as saveToServer, with toImage added as an extra query parameter.
	 */
	@RequestMapping(method = RequestMethod.POST,value = "/workbench/file/temp/saveToServer")
	FileInfoData saveDocToServer(
			@RequestParam(name = "filePath") String filePath,
			@RequestParam(name = "toImage") String toImage,
			@RequestParam(name = "isDeleteOrigin") String isDeleteOrigin);

	/**
	 * Uses a separate endpoint and sends asyncID along with the document flags.
	 */
	@RequestMapping(method = RequestMethod.POST,value = "/workbench/file/temp/saveToServerAsync")
	FileInfoData saveDocToServerAsync(
			@RequestParam(name = "filePath") String filePath,
			@RequestParam(name = "toImage") String toImage,
			@RequestParam(name = "isDeleteOrigin") String isDeleteOrigin,
			@RequestParam(name = "asyncID") String asyncID);

	/**
	 * Same endpoint again; unzip is the flag that distinguishes this call from the document
	 * variant.
	 */
	@RequestMapping(method = RequestMethod.POST,value = "/workbench/file/temp/saveToServer")
	FileInfoData saveZipToServer(
			@RequestParam(name = "filePath") String filePath,
			@RequestParam(name = "unzip") String unzip,
			@RequestParam(name = "isDeleteOrigin") String isDeleteOrigin);

	/**
	 * The reply is unwrapped into a BaseJsonObject holding a map of String keys to arbitrary
	 * values.
	 */
	@RequestMapping(method = RequestMethod.GET,value = "/workbench/file/temp/command")
	BaseJsonObject<Map<String,Object>> doCommand(
			@RequestParam(name="filePath") String filePath,
			@RequestParam(name = "command")String command, 
			@RequestParam(name = "params")String[] params);

	@Configuration
	class CourseMultipartSupportConfig{
		/**
		 * ObjectFactory defers looking up the converters until the encoder actually needs them.
		 */
		@Autowired
		private ObjectFactory<HttpMessageConverters> messageConverters;

		@Bean
		public Encoder feignEncoder() {
			// SpringFormEncoder encodes form and multipart bodies itself and passes every other
			// body to the wrapped SpringEncoder.
			return new SpringFormEncoder(new SpringEncoder(messageConverters));
		}
	}
}
