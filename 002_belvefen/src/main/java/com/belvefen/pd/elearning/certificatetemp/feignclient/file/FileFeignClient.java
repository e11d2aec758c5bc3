/*
 * Feign client for the file service, whose base URL comes from the client.ms-file property. It
 * reads a file's metadata, loads its raw bytes, and uploads a file as multipart form data.
 * Uploading relies on the nested configuration, which swaps in a form encoder so that a
 * MultipartFile can be written as a request part. Answers that carry metadata come wrapped in the
 * shared JsonObject type with a FileInfo payload.
 */
package com.belvefen.pd.elearning.certificatetemp.feignclient.file;

import com.belvefen.kcloud.core.json.JsonObject;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.web.HttpMessageConverters;
import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.cloud.netflix.feign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * The file service (client.ms-file): the template image and seal are read from it, and the drawn
 * certificate is stored in it.
 */
@FeignClient(name = "ms-file", url = "${client.ms-file}", configuration = FileFeignClient.CertificateMultipartSupportConfig.class)
public interface FileFeignClient {

	/**
	 * GET /file/{fileID} returns the stored file's description. serviceCode is optional.
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/file/{fileID}")
	public JsonObject<FileInfo> getFileInfo(@RequestParam(name = "serviceCode", required = false) String serviceCode,
			@PathVariable("fileID") String fileID);

	/**
	 * GET /file/stream/{fileID} returns the content as raw bytes rather than JSON. origin is a
	 * required query parameter.
	 */
	@RequestMapping(method = RequestMethod.GET, value = "/file/stream/{fileID}")
	public byte[] loadFile(@PathVariable("fileID") String fileID, @RequestParam("origin") Boolean origin);

	/**
	 * Posts multipart/form-data with the content in the part named file. The returned FileInfo
	 * describes the stored copy, including its new fileID.
	 */
	@RequestMapping(method = RequestMethod.POST, value = "/file", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
	public JsonObject<FileInfo> saveFile(@RequestParam(name = "serviceCode", required = false) String serviceCode,
			@RequestParam(name = "path", required = false) String path, @RequestPart(value = "file") MultipartFile file);

	@Configuration
	class CertificateMultipartSupportConfig {
		/**
		 * The ObjectFactory resolves the application's message converters when the encoder needs
		 * them, rather than at wiring time.
		 */
		@Autowired
		private ObjectFactory<HttpMessageConverters> messageConverters;

		@Bean
		public Encoder feignEncoder() {
			// SpringFormEncoder writes multipart and form bodies itself and passes any other body
			// type to the wrapped SpringEncoder.
			return new SpringFormEncoder(new SpringEncoder(messageConverters));
		}
	}
}
