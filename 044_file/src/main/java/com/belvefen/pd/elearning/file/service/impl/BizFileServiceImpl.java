/*
 * Imports pending temp files into permanent storage as business files and answers queries over
 * them. addBizFiles walks each business type from the DAO, loads its handleParams into the shared
 * ReprocessParameter and passes each matching temp file to addBizFile. addBizFile stores the file
 * through FileStorageService, records the business link with its MD5, and deletes the temp file
 * only on success. The parameters are cleared after each type so one type's settings do not carry
 * into the next. getFileAttributes resolves a stored file's path and hands a named command to
 * TempFileCommandFactory.
 */
package com.belvefen.pd.elearning.file.service.impl;

import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.file.dao.BizFileDao;
import com.belvefen.pd.elearning.file.service.BizFile;
import com.belvefen.pd.elearning.file.service.BizFileQuery;
import com.belvefen.pd.elearning.file.service.BizFileService;
import com.belvefen.pd.elearning.file.service.FileInfo;
import com.belvefen.pd.elearning.file.service.FileStorageService;
import com.belvefen.pd.elearning.file.service.impl.reprocess.ReprocessParameter;
import com.belvefen.pd.elearning.file.service.tempfile.TempFile;
import com.belvefen.pd.elearning.file.service.tempfile.TempFileCommandFactory;
import com.belvefen.pd.elearning.file.service.tempfile.TempFileQuery;
import com.belvefen.pd.elearning.file.service.tempfile.TempFileService;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.activation.MimetypesFileTypeMap;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BizFileServiceImpl implements BizFileService {
	private Log logger = LogFactory.getLog(getClass());

	@Autowired
	private BizFileDao bizFileDao;

	@Autowired
	private TempFileService tempFileService;

	@Autowired
	private FileStorageService fileStorageService;

	/**
	 * Optional bean, but addBizFiles calls clear on it for every type, so it must be present
	 * whenever that method runs.
	 */
	@Autowired(required = false)
	private ReprocessParameter parameter;

	@Override
	public void addBizFiles() {

		bizFileDao.listBizType().forEach(bizType -> {
			TempFileQuery tempFileQuery = new TempFileQuery();
			tempFileQuery.setSearchType(bizType.getFileFormat());
			tempFileQuery.setSearchPrefix(bizType.getTempPath());

			// handleParams has the form key1=value1&key2=value2
			String handleParams = bizType.getHandleParams();
			if (handleParams != null && !"".equalsIgnoreCase(handleParams)) {
				// Each pair splits on '=' into key and value, so "w=640&h=360" sets w to 640 and h
				// to 360; a pair with no '=' has no kv[1] and throws.
				Arrays.stream(handleParams.split("\\&")).forEach(param -> {
					String kv[] = param.split("\\=");
					parameter.setParameter(kv[0], kv[1]);
				});
			}

			// Each temp file is stored under this type's code by its full prefix-plus-name path,
			// while this type's parameters are still set.
			tempFileService.listTempFile(tempFileQuery).forEach(tempFile -> {

				addBizFile(bizType.getBizTypeCode(), PathUtils.appendPath(tempFile.getPrefix(), tempFile.getName()));
			});

			parameter.clear();

		});
	}

	/**
	 * Stores one temp file and links it to bizTypeCode. The temp file is deleted only after both
	 * steps succeed, so a failed import leaves it in place and a later addBizFiles call lists it
	 * again.
	 */
	@Transactional
	public void addBizFile(String bizTypeCode, String filePath) {
		boolean success = false;
		TempFile file = tempFileService.getTempFile(filePath);
		try {

			FileInfo fileInfo = new FileInfo();
			// Splits the temp file name, so "lesson.mp4" gives name "lesson" and suffix "mp4".
			fileInfo.setName(FilenameUtils.getBaseName(file.getName()));
			fileInfo.setSuffix(FilenameUtils.getExtension(file.getName()));
			fileInfo.setSize(file.getSize());

			// Guesses the content type from the file name's extension; for an unknown extension
			// the activation map returns application/octet-stream.
			MimetypesFileTypeMap mimetypesFileTypeMap = new MimetypesFileTypeMap();
			fileInfo.setType(mimetypesFileTypeMap.getContentType(file.getFile()));

			// The empty user ID is passed as is, and the next line reads the file ID that this
			// call is expected to set on fileInfo.
			fileStorageService.addFile("", fileInfo, file.getFile().toPath());

			bizFileDao.addBizFile(bizTypeCode, fileInfo.getFileID(), file.getFileMd5Code());

			success = true;
		} finally {

			// No catch, so any exception still propagates after this block logs the failure.
			if (success) {
				tempFileService.deleteFile(filePath);
				logger.info(String.format("文件：%s，保存成功。", file.getName()));
			} else {
				logger.info(String.format("文件：%s，保存失败。", file.getName()));
			}

		}

	}

	@Override
	public List<BizFile> listBizFiles(BizFileQuery bizFileQuery) {

		return bizFileDao.listBizFile(bizFileQuery);
	}

	@Override
	public Map<String, Object> getFileAttributes(String fileId, String command, String... params) {
		// Looks the file up with an empty user ID, then wraps its resolved storage path in a File
		// for the command.
		FileInfo fileInfo = fileStorageService.getFile("", fileId);

		return TempFileCommandFactory.doCommand(new File(fileStorageService.getFilePath(fileInfo)), command, params);
	}

}
