/*
 * Stores and serves uploaded files. Metadata rows go through FileStorageDao, and the bytes go to
 * the first injected FileDepository whose supports check accepts the FileInfo. Each write checks
 * permission, assigns a group ID and a path scoped to that group, then stores the bytes under the
 * name produced by finalFileName. When a FileReprocess accepts the file, a derived copy is also
 * written beside it, under a name built by getReprocessFileName. Reads, deletes and path lookups
 * rebuild the same stored and derived names from the FileInfo, so the name rule and the
 * reprocessor choice must not change between a write and later access. Group downloads pack the
 * files of a group into a temporary zip and stream it to the HTTP response.
 */
package com.belvefen.pd.elearning.file.service.impl;

import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.file.FileStorageProperties;
import com.belvefen.pd.elearning.file.dao.FileStorageDao;
import com.belvefen.pd.elearning.file.exception.FileServiceException;
import com.belvefen.pd.elearning.file.exception.NoPermissionException;
import com.belvefen.pd.elearning.file.exception.UnsupportedDepositoryException;
import com.belvefen.pd.elearning.file.service.CheckPermission;
import com.belvefen.pd.elearning.file.service.FileDepository;
import com.belvefen.pd.elearning.file.service.FileInfo;
import com.belvefen.pd.elearning.file.service.FileInfoQuery;
import com.belvefen.pd.elearning.file.service.FileReprocess;
import com.belvefen.pd.elearning.file.service.FileStorageService;
import com.belvefen.pd.elearning.file.service.FileWriter;
import com.belvefen.pd.elearning.file.service.impl.writer.FileWriterImpl;
import com.belvefen.pd.elearning.file.service.impl.writer.FolderWriterImpl;
import com.belvefen.pd.elearning.file.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.FileCopyUtils;

@Service
public class FileStorageServiceImpl implements FileStorageService {

	Log logger = LogFactory.getLog(getClass());

	@Autowired
	private FileStorageDao fileStorageDao;

	@Autowired
	private List<FileDepository> storages;

	/**
	 * Optional; when no bean is present, every read and write is allowed.
	 */
	@Autowired(required = false)
	private CheckPermission checkPermission;

	/**
	 * Optional; stays null when no reprocessor bean exists, and getReprocess handles that case.
	 */
	@Autowired(required = false)
	private List<FileReprocess> reprocess;

	@Autowired
	private FileStorageProperties fileStorageProperties;

	/**
	 * Root folder used only by the Path-based addFile, which copies straight to disk rather than
	 * through a depository.
	 */
	@Value("${file.depository.disk.basePath:'/home/DATA_FILES'}")
	private String basePath;

	/**
	 * Copies an existing local file into basePath joined with the group-scoped path that
	 * addFileInfo sets, under the stored name.
	 */
	@Override
	public String addFile(String serviceCode, FileInfo fileInfo, Path localPath) {

		// Must run first, because it rewrites fileInfo's path to the group folder that the target
		// folder is built from.
		addFileInfo(serviceCode, fileInfo);

		String folderPath = PathUtils.appendPath(basePath, fileInfo.getPath());
		try {
			// 如果中间目录不存在，则创建
			File folder = new File(folderPath);
			// The mkdirs result is not checked; if the folder cannot be created, the failure shows
			// up as an IOException from Files.copy.
			if (!folder.exists()) {
				folder.mkdirs();
			}

			Path distPath = Paths.get(folderPath, finalFileName(fileInfo));
			// REPLACE_EXISTING lets a repeated copy to the same stored name overwrite it instead
			// of failing.
			Files.copy(localPath, distPath, StandardCopyOption.REPLACE_EXISTING);

			FileReprocess reproc = getReprocess(fileInfo);
			if (reproc != null) {
				// The stream opened here is closed by reprocess in its finally block.
				reprocess(reproc, fileInfo, false, new FileInputStream(distPath.toFile()));
			}
		} catch (IOException e) {
			throw new FileServiceException("文件拷贝失败", e);
		}

		// The ID is read after the DAO insert, so it is whatever the caller or the DAO left in
		// fileInfo.
		return fileInfo.getFileID();
	}

	@Override
	@Transactional
	public String addFile(String serviceCode, FileInfo fileInfo, InputStream in) {

		// The metadata row is inserted before the bytes are written. FileServiceException is
		// unchecked, so under Spring's default rollback rules a failure in saveFile undoes the
		// insert.
		addFileInfo(serviceCode, fileInfo);

		saveFile(fileInfo, in, false);

		return fileInfo.getFileID();
	}

	private void addFileInfo(String serviceCode, FileInfo fileInfo) {
		// Permission is checked before the FileInfo is modified or persisted.
		if (checkPermission != null && !checkPermission.canWrite(serviceCode, fileInfo)) {
			throw new NoPermissionException(serviceCode);
		}

		if (fileInfo.getGroupID() == null) {
			fileInfo.setGroupID(UUID.randomUUID().toString());
		}

		fileInfo.setCreateDate(new Date());
		String filePath = fileInfo.getPath();

		// A missing path becomes the root "/" before the group ID is appended to it.
		filePath = filePath == null ? "/" : filePath;

		// Each group gets its own folder, so stored names only need to be unique within their
		// group.
		filePath = PathUtils.appendPath(filePath, fileInfo.getGroupID());
		fileInfo.setPath(filePath);
		fileStorageDao.addFile(fileInfo);
	}

	@Override
	public void updateFileStream(String serviceCode, FileInfo fileInfo, InputStream in) {
		if (checkPermission != null && !checkPermission.canWrite(serviceCode, fileInfo)) {
			throw new NoPermissionException(serviceCode);
		}
		fileStorageDao.updateFile(fileInfo);
		// Reloads the stored row so that saveFile uses the persisted path and suffix, not whatever
		// the caller passed in.
		fileInfo = fileStorageDao.getFile(fileInfo.getFileID());

		// Override is true so the existing stored bytes are replaced.
		saveFile(fileInfo, in, true);
	}

	/**
	 * Only the display name changes. The stored name is built from the ID and suffix, so the bytes
	 * stay where they are.
	 */
	@Override
	public void updateFileName(String serviceCode, String fileID, String fileName) {
		FileInfo fileInfo = fileStorageDao.getFile(fileID);
		if (checkPermission != null && !checkPermission.canWrite(serviceCode, fileInfo)) {
			throw new NoPermissionException(serviceCode);
		}
		fileInfo.setName(fileName);
		fileStorageDao.updateFile(fileInfo);
	}

	@Override
	public void deleteFiles(String serviceCode, String[] ids) {

		// A permission refusal on any id stops the loop before the DAO delete at the end.
		// Depository files of ids handled earlier in the loop are already gone by then.
		for (String fileID : ids) {
			FileInfo fileInfo = fileStorageDao.getFile(fileID);
			if (checkPermission != null && !checkPermission.canWrite(serviceCode, fileInfo)) {
				throw new NoPermissionException(serviceCode);
			}
			// Ids with no row are skipped here but are still passed to the DAO delete.
			if (fileInfo != null) {
				String fileName = finalFileName(fileInfo);
				FileDepository depository = getFileDepository(fileInfo);
				depository.delete(fileName, fileInfo.getPath());

				// The derived copy is removed too, using the same name that was built at write
				// time.
				FileReprocess reproc = getReprocess(fileInfo);
				if (reproc != null) {
					depository.delete(getReprocessFileName(fileName, reproc.prefix(), reproc.suffix()), fileInfo.getPath());
				}
			}
		}

		fileStorageDao.deleteFiles(ids);
	}

	@Override
	public FileInfo getFile(String serviceCode, String fileID) {
		FileInfo fileInfo = fileStorageDao.getFile(fileID);
		if (checkPermission != null && !checkPermission.canRead(serviceCode, fileInfo)) {
			throw new NoPermissionException(serviceCode);
		}
		return fileInfo;
	}

	/**
	 * Every file in the group must be readable; a single refusal fails the whole call.
	 */
	@Override
	public List<FileInfo> getFileByGroupID(String serviceCode, String groupID) {
		List<FileInfo> files = fileStorageDao.getFilesByGroupID(groupID);
		for (FileInfo fileInfo : files) {
			if (checkPermission != null && !checkPermission.canRead(serviceCode, fileInfo)) {
				throw new NoPermissionException(serviceCode);
			}
		}
		return files;
	}

	/**
	 * Defaults to the original bytes, not the derived copy.
	 */
	@Override
	public InputStream getFileStream(String serviceCode, String fileID) {
		return getFileStream(serviceCode, fileID, true);
	}

	@Override
	public InputStream getFileStream(String serviceCode, String fileID, boolean origin) {

		FileInfo fileInfo = fileStorageDao.getFile(fileID);

		// An unknown ID returns null instead of throwing, so callers must check for null.
		if (fileInfo == null) {
			return null;
		}

		if (checkPermission != null && !checkPermission.canRead(serviceCode, fileInfo)) {
			throw new NoPermissionException(serviceCode);
		}

		FileDepository depository = getFileDepository(fileInfo);

		String fileName = finalFileName(fileInfo);

		// When origin is false the derived copy is requested; if no reprocessor accepts the file,
		// the original name is used.
		if (!origin) {
			FileReprocess reproc = getReprocess(fileInfo);
			if (reproc != null) {
				fileName = getReprocessFileName(fileName, reproc.prefix(), reproc.suffix());
			}
		}

		InputStream in = null;
		try {
			in = depository.read(fileName, fileInfo.getPath());
		} catch (FileNotFoundException e) {
			throw new FileServiceException("文件不存在：" + fileInfo.getName(), e);
		}
		return in;
	}

	/**
	 * Same lookup as the overload above, but the byte range is passed to the depository, which
	 * decides how to apply it.
	 */
	@Override
	public InputStream getFileStream(String serviceCode, String fileID, boolean origin, long startByte, long length) {

		FileInfo fileInfo = fileStorageDao.getFile(fileID);

		if (fileInfo == null) {
			return null;
		}

		if (checkPermission != null && !checkPermission.canRead(serviceCode, fileInfo)) {
			throw new NoPermissionException(serviceCode);
		}

		FileDepository depository = getFileDepository(fileInfo);

		String fileName = finalFileName(fileInfo);

		if (!origin) {
			FileReprocess reproc = getReprocess(fileInfo);
			if (reproc != null) {
				fileName = getReprocessFileName(fileName, reproc.prefix(), reproc.suffix());
			}
		}

		InputStream in = null;
		try {
			in = depository.read(fileName, fileInfo.getPath(), startByte, length);
		} catch (FileNotFoundException e) {
			throw new FileServiceException("文件不存在：" + fileInfo.getName(), e);
		}
		return in;
	}

	/**
	 * Writes the bytes under the stored name and passes override on to the depository. When a
	 * reprocessor applies, the input is first spooled to a temp file, because the one stream has
	 * to feed both the original write and the reprocessor.
	 */
	private void saveFile(FileInfo fileInfo, InputStream in, boolean override) {
		FileDepository depository = getFileDepository(fileInfo);

		FileReprocess reproc = getReprocess(fileInfo);
		File fileCopy = null;
		try {
			if (reproc != null) {
				// 复制到临时文件
				fileCopy = File.createTempFile("kcloud", ".copy");
				// FileCopyUtils.copy closes both streams when it finishes.
				FileCopyUtils.copy(in, new FileOutputStream(fileCopy));

				depository.write(finalFileName(fileInfo), fileInfo.getPath(), new FileInputStream(fileCopy), override);

				// A second stream over the same temp copy; reprocess closes it.
				reprocess(reproc, fileInfo, override, new FileInputStream(fileCopy));

			} else {
				depository.write(finalFileName(fileInfo), fileInfo.getPath(), in, override);
			}
		} catch (IOException e) {
			throw new FileServiceException("创建再加工文件副本时出现IO错误。", e);
		} finally {
			// The temp copy is deleted whether or not the writes succeeded, and any error from the
			// delete is ignored.
			if (fileCopy != null && fileCopy.exists()) {
				try {
					Files.delete(Paths.get(fileCopy.getPath()));
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 对文件再加工并写入仓库，结束后关闭传入的流
	 */
	private void reprocess(FileReprocess reproc, FileInfo fileInfo, boolean override,
			InputStream fileCopyStream) {
		String saveName = finalFileName(fileInfo);

		FileDepository depository = getFileDepository(fileInfo);

		try {
			// doProcess may return either a file or a directory, and getFileWriter picks the
			// writer to match.
			File reProcessFile = reproc.doProcess(fileCopyStream, fileInfo);
			String newName = getReprocessFileName(saveName, reproc.prefix(), reproc.suffix());
			// The derived output goes into the same group folder as the original, under the
			// prefixed and suffixed name.
			getFileWriter(reProcessFile).with(depository).write(newName, fileInfo.getPath(), reProcessFile,
					override);

		} catch (IOException e) {
			throw new FileServiceException("对文件进行再加工时出现IO错误", e);
		} finally {
			// Closes the caller's stream even when processing or writing fails.
			close(fileCopyStream);
		}
	}

	private void close(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Builds the derived name by putting the prefix before the base name and the suffix before the
	 * last extension. For example, "abc.mp4" with prefix "p_" and suffix "_s" gives "p_abc_s.mp4",
	 * and "abc" gives "p_abc_s". Only the last dot counts, so "a.b.c" with suffix "_s" gives
	 * "a.b_s.c".
	 */
	private String getReprocessFileName(String fileName, String prefix, String suffix) {
		// At least one of the two must be set; otherwise the derived name would equal the stored
		// name.
		if (prefix == null && suffix == null) {
			throw new IllegalArgumentException("prefix and suffix can not be null in FileReprocess");
		}

		prefix = prefix == null ? "" : prefix;
		suffix = suffix == null ? "" : suffix;

		StringBuilder newNameBuilder = new StringBuilder();
		newNameBuilder.append(prefix);

		int extNameIndex = fileName.lastIndexOf('.');
		if (extNameIndex >= 0) {
			newNameBuilder.append(fileName.substring(0, extNameIndex));
			newNameBuilder.append(suffix);
			newNameBuilder.append(fileName.substring(extNameIndex));
		} else {
			newNameBuilder.append(fileName);
			newNameBuilder.append(suffix);
		}

		return newNameBuilder.toString();
	}

	// 返回第一个支持该文件的仓库
	protected FileDepository getFileDepository(FileInfo fileInfo) {
		// List order decides which depository wins when several of them support the same file.
		for (FileDepository depository : storages) {
			if (depository.supports(fileInfo)) {
				return depository;
			}
		}
		throw new UnsupportedDepositoryException(fileInfo.getName());
	}

	private FileReprocess getReprocess(FileInfo fileInfo) {
		// The first matching reprocessor wins, so each file gets at most one derived copy.
		if (reprocess != null) {
			for (FileReprocess fileReprocess : reprocess) {
				if (fileReprocess.supports(fileInfo)) {
					return fileReprocess;
				}
			}
		}

		return null;
	}

	/**
	 * The stored name comes from the file ID, not the display name. With ID "f1" and suffix "pdf",
	 * rule "id-with-suffix" gives "f1.pdf", and an empty suffix gives "f1". Rule "id" or any
	 * unrecognised rule gives "f1".
	 */
	private String finalFileName(FileInfo fileInfo) {
		String fileExtension = fileInfo.getSuffix();
		String idNameSuffix = "".equals(fileExtension) ? "" : "." + fileExtension;
		String fileName = "";
		switch (fileStorageProperties.getNameRule()) {
		case "id":
			fileName = fileInfo.getFileID();
			break;
		case "id-with-suffix":
			fileName = fileInfo.getFileID() + idNameSuffix;
			break;
		default:
			fileName = fileInfo.getFileID();
			break;
		}
		return fileName;
	}

	/**
	 * The writer beans are looked up in the Spring context by class.
	 */
	private FileWriter getFileWriter(File file) {
		if (file.isDirectory()) {
			return (FileWriter) SpringBeanUtils.getBean(FolderWriterImpl.class);
		}
		return (FileWriter) SpringBeanUtils.getBean(FileWriterImpl.class);
	}

	@Override
	public List<FileInfo> listFiles(FileInfoQuery query) {
		List<FileInfo> files = fileStorageDao.listFiles(query);
		// Permission is checked only when a search service code is given; otherwise the list is
		// returned without checks. A single unreadable file fails the whole listing.
		if (query.getSearchServiceCode() != null && !query.getSearchServiceCode().isEmpty()) {
			for (FileInfo fileInfo : files) {
				if (checkPermission != null && !checkPermission.canRead(query.getSearchServiceCode(), fileInfo)) {
					throw new NoPermissionException(query.getSearchServiceCode());
				}
			}
		}
		return files;
	}

	@Override
	public void downloadZipFile(HttpServletRequest request, HttpServletResponse response, String groupID,
			String tmpFileName) throws IOException {

		List<FileInfo> files = fileStorageDao.getFilesByGroupID(groupID);

		// ".zip" is appended to the given name; the default name is used when the given name is
		// null or empty.
		if (tmpFileName != null && !tmpFileName.isEmpty()) {
			tmpFileName = tmpFileName + ".zip";
		} else {
			tmpFileName = "multpic.zip";
		}

		byte[] buffer = new byte[1024];
		// The zip is built completely in a temp file before any of it is sent, and the temp file
		// is removed in finally.
		String strZipPath = File.createTempFile("kcloud", ".zip").getPath();
		ZipOutputStream out = null;
		try {
			out = new ZipOutputStream(new FileOutputStream(strZipPath));
			List<String> names = new ArrayList<String>();

			for (int i = 0; i < files.size(); i++) {
				FileInfo fileInfo = files.get(i);
				FileDepository depository = getFileDepository(fileInfo);

				String fileName = finalFileName(fileInfo);

				InputStream fis = depository.read(fileName, fileInfo.getPath());

				// Entry names come from the display name and suffix, not the stored name.
				String name = fileInfo.getName() + "." + fileInfo.getSuffix();

				names.add(name);
				// The names list holds undecorated names, so frequency counts earlier duplicates.
				// The second "a.txt" becomes "a(1).txt" and the third becomes "a(2).txt".
				int frequency = Collections.frequency(names, name);
				if (frequency > 1) {
					name = (fileInfo.getName() + "(" + (frequency - 1) + ")" + "." + fileInfo.getSuffix());
				}

				// filename解决中文乱码
				out.putNextEntry(new ZipEntry(name));

				out.setEncoding("GBK");

				// 写入压缩包
				int len;
				while ((len = fis.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}

				out.closeEntry();
				fis.close();

			}
			// Closing here writes out the complete zip before downFile streams it.
			out.close();
			downFile(request, response, tmpFileName, strZipPath);
		} catch (Exception e) {
			throw new FileServiceException("文件不存在", e);
		} finally {
			// Closes the stream on the error path as well.
			if (null != out) {
				out.close();
			}
			File tempZip = new File(strZipPath);
			if (tempZip.exists()) {
				tempZip.delete();
			}
		}
	}

	/**
	 * Streams the file at path to the response as an attachment. If the file does not exist, no
	 * headers are set and nothing is written.
	 */
	private void downFile(HttpServletRequest request, HttpServletResponse response, String tmpFileName, String path)
			throws IOException {

		InputStream ins = null;
		BufferedInputStream bins = null;
		OutputStream outs = null;
		BufferedOutputStream bouts = null;

		try {
			File file = new File(path);
			if (file.exists()) {
				// 创建文件下载对象
				ins = new FileInputStream(path);
				bins = new BufferedInputStream(ins);
				outs = response.getOutputStream();
				bouts = new BufferedOutputStream(outs);
				// 设置相关格式
				response.setContentType("application/x-download");
				// 设置下载后的文件名以及header
				response.setHeader("Content-disposition",
						"attachment;filename=" + StringUtils.toUtf8String(request, tmpFileName));

				// 循环取出流中的数据
				int bytesRead = 0;
				byte[] buffer = new byte[8192];
				// Copies in chunks of up to 8192 bytes until end of stream.
				while ((bytesRead = bins.read(buffer, 0, 8192)) != -1) {
					bouts.write(buffer, 0, bytesRead);
				}
			}
		} finally {
			// Flushes before closing so the buffered tail reaches the response.
			if (null != bouts) {
				bouts.flush();
			}
			if (null != ins) {
				ins.close();
			}
			if (null != bins) {
				bins.close();
			}
			if (null != outs) {
				outs.close();
			}
			if (null != bouts) {
				bouts.close();
			}
		}
	}

	/**
	 * Asks the depository that would store this file, passing the same stored name and group path
	 * that were used at write time.
	 */
	@Override
	public String getFilePath(FileInfo fileInfo) {
		return getFileDepository(fileInfo).getFilePath(finalFileName(fileInfo), fileInfo.getPath());
	}

}
