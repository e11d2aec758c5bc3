/*
 * Manages temporary uploaded files under a local root resolved by getFullPath. When the configured
 * depository is "aliyun", it lists multipart uploads in an OSS bucket instead. Large uploads
 * arrive as chunk files named after their start offset, inside a folder derived from the session
 * ID. mergeChunkFile or mergeChunkFileThread sorts those chunks by offset, joins them with
 * FileUnifier into the target file, and reads the result back through getTempFile, which also
 * computes its MD5. The threaded variant additionally caches the resulting TempFile as JSON under
 * the session ID.
 */
package com.belvefen.pd.elearning.file.service.tempfile.impl;

import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.model.ObjectListing;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.file.exception.FileServiceException;
import com.belvefen.pd.elearning.file.service.tempfile.ChunkFileUploadService;
import com.belvefen.pd.elearning.file.service.tempfile.TempFile;
import com.belvefen.pd.elearning.file.service.tempfile.TempFileCommandFactory;
import com.belvefen.pd.elearning.file.service.tempfile.TempFileQuery;
import com.belvefen.pd.elearning.file.utils.FileUnifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class TempFileServiceImpl extends AbstractTempFileServiceImpl implements ChunkFileUploadService {

	/**
	 * Bytes per megabyte; it converts the configured chunk size, which is given in MB.
	 */
	private static final long MBTOBYTE = 1024 * 1024;
	/**
	 * The merge methods parse the offset between this prefix and TRUNK_SUFFIX, so both must match
	 * the names written by uploadChunkFile.
	 */
	private static final String TRUNK_PREFIX = "chunk-";
	private static final String TRUNK_SUFFIX = ".part";

	/**
	 * With the value "aliyun", listTempFile queries OSS; any other value lists the local
	 * directory.
	 */
	@Value("${file.depository.validDepository}")
	private String depositoryType;

	@Value("${file.depository.aliyun.endpoint}")
	private String endpoint;

	@Value("${file.depository.aliyun.accessKeyId}")
	private String accessKeyId;

	@Value("${file.depository.aliyun.accessKeySecret}")
	private String accessKeySecret;

	@Value("${file.depository.aliyun.bucketName}")
	private String bucketName;

	private OSS initOSSClient() {
	// 创建OSSClient实例
		OSS ossClient = new OSSClientBuilder().build(endpoint, accessKeyId, accessKeySecret);
		return ossClient;
	}

	public List<TempFile> listTempFile(TempFileQuery tempFileQuery) {
    // The OSS branch ignores paging. It returns every summary under the prefix whose type is
    // "Multipart" and whose key contains the search type.
    if (depositoryType.equals("aliyun")) {
			OSS ossClient = initOSSClient();
			ObjectListing objectList = ossClient.listObjects(bucketName, tempFileQuery.getSearchPrefix());
			List<TempFile> result = objectList.getObjectSummaries().stream()
					.filter(summary -> summary.getType().equals("Multipart") && summary.getKey().contains(tempFileQuery.getSearchType())).map(summary -> {
						TempFile tempFile = new TempFile();
						tempFile.setCreateTime(summary.getLastModified());
						// The MD5 field here holds the full object key, not a digest.
						tempFile.setFileMd5Code(summary.getKey());
						String[] split = summary.getKey().split("/");
						tempFile.setName(split[split.length - 1]);
						tempFile.setSize(summary.getSize());
						tempFile.setPrefix(tempFileQuery.getSearchPrefix());
						return tempFile;

					}).collect(Collectors.toList());
			// 关闭OSSClient
			ossClient.shutdown();
			return result;
		}

		String prefix = tempFileQuery.getSearchPrefix();
		String type = tempFileQuery.getSearchType();
		int pageSize = tempFileQuery.getPageSize();
		// Page 0 is treated as page 1.
		int currentPage = tempFileQuery.getCurrentPage() == 0 ? 1 : tempFileQuery.getCurrentPage();

    if (!Paths.get(getFullPath(prefix)).toFile().exists()){
			return Collections.emptyList();
		}

		// A first pass only counts the matching files and stores the count on the query. A second
		// listing below then builds the requested page.
		try (Stream<Path> stream = Files.list(Paths.get(getFullPath(prefix)))) {
				tempFileQuery.setCount(stream
						.filter(path -> filterFileType(path,type))
						.count());
		} catch (IOException e) {
						throw new FileServiceException("获取文件失败",e);
		}

		long total = tempFileQuery.getCount();
		if (total == 0L){
			return Collections.emptyList();
		}

		// Worked example with 25 files and page size 10. Page 3 gives formIdx 20 and toIdx 30,
		// clamped to 25, so subList(20,25) returns five files. Page 5 gives formIdx 40, clamped to
		// 24, and toIdx 34, clamped to 25, so only the last file is returned.
		int formIdx = (currentPage - 1) * pageSize;
		formIdx = (int) (formIdx > total - 1 ? total - 1 : formIdx);
		int toIdx = formIdx + pageSize;
		toIdx = (int) (toIdx > total - 1 ? total : toIdx);

		try(Stream<Path> stream = Files.list(Paths.get(getFullPath(prefix)))) {
				return stream
						.filter(path -> filterFileType(path,type))
						.map(path -> {
							TempFile file = new TempFile(path.toFile(), "/");
							try {
								BasicFileAttributes attr = Files
										.getFileAttributeView(path, BasicFileAttributeView.class)
										.readAttributes();
								file.setCreateTime(new Date(attr.creationTime().toMillis()));
								file.setLastAccessTime(new Date(attr.lastAccessTime().toMillis()));
								file.setLastModifiedTime(new Date(attr.lastAccessTime().toMillis()));
								file.setSize(attr.size());
								file.setPrefix(prefix);
								return file;
							} catch (IOException e) {
								throw new FileServiceException("文件属性读取失败",e);
							}
						})
						.sorted((f1,f2)->f1.getLastModifiedTime().before(f2.getLastModifiedTime()) ? 1 : -1)
						.collect(Collectors.toList()).subList(formIdx,toIdx);

		} catch (IOException e) {
			throw new FileServiceException("获取文件失败",e);
		}
	}

	private boolean filterFileType(Path path,String type){
		// A null or empty type matches every file. Otherwise the extension is compared ignoring
		// case, so "mp4" matches "a.MP4".
		if(type == null || "".equals(type)){
			return true;
	}
		return type.equalsIgnoreCase(FilenameUtils.getExtension(path.toFile().getName()));
	}

	public TempFile getTempFile(String filePath) {

    Path path = Paths.get(getFullPath(filePath));
		File pathFile = path.toFile();

		// The second argument is the relative path's parent without a trailing separator:
		// "a/b/c.zip" gives "a/b".
		TempFile file = new TempFile(pathFile,FilenameUtils.getPathNoEndSeparator(filePath));
		try {
              long startMillis = System.currentTimeMillis();
			BasicFileAttributes attr = Files.getFileAttributeView(path, BasicFileAttributeView.class)
					.readAttributes();
			file.setCreateTime(new Date(attr.creationTime().toMillis()));
			file.setLastAccessTime(new Date(attr.lastAccessTime().toMillis()));
			file.setLastModifiedTime(new Date(attr.lastAccessTime().toMillis()));
			file.setSize(attr.size());

			InputStream input = new FileInputStream(pathFile);
			// Reads the whole file to hash it, so the cost grows with file size.
			file.setFileMd5Code(DigestUtils.md5Hex(input));
			input.close();
                      startMillis = System.currentTimeMillis();

		} catch (Exception e) {
			// Any failure, including a missing file, surfaces as FileServiceException.
			throw new FileServiceException(e);
		}
		return file;
	}

	/**
	 * 获取分块文件大小
	 * @param fileSize 文件总大小
	 * @return 分块文件大小（字节）
	 */
	public long getChunkFileSize(long fileSize) {

		Integer maxChunkSize = fileStorageProp.getMaxChunkSize();
		Integer chunkFileSize = fileStorageProp.getChunkFileSize();
		// 单文件总大小 / 按照原单文件大小计算的总分块Size
		if (fileSize / (chunkFileSize * MBTOBYTE) > maxChunkSize) {
			return new BigDecimal(fileSize / maxChunkSize).setScale(0, BigDecimal.ROUND_UP).longValue();
		} else {
			return chunkFileSize * MBTOBYTE;
		}
	}

	public String getChunkFileSessionID(String mimeType,String filePath) {
		// mimeType is not used; the session ID depends only on the path.
		return getSessionID(filePath);
	}

	private String getChunkFolderPath(String sessionID){
		// 分片文件存储目录：路径/文件名的md5摘要
    String originalFilename = getOriginalFilename(sessionID);
		String dirPath = getDirPath(sessionID);
		// The folder is named by the MD5 hex of the original file name, so uploads of the same
		// name into the same directory share one chunk folder.
		String md5Hex = DigestUtils.md5Hex(originalFilename);
		return getFullPath(PathUtils.appendPath(dirPath, md5Hex));
	}

	public void uploadChunkFile(MultipartFile file, String sessionID, long startOffset, boolean override) {
		String filePath = getChunkFolderPath(sessionID);
    // The chunk is named by its start offset, e.g. offset 5242880 becomes "chunk-5242880.part".
    File localFile = new File(filePath, TRUNK_PREFIX + startOffset + TRUNK_SUFFIX);

    if (!localFile.getParentFile().exists()) {
      localFile.getParentFile().mkdirs();
	}

		try {
      if (override && localFile.exists()) {
        FileUtils.forceDelete(localFile);
      }

      // Without override an existing chunk is kept and the upload is skipped, so resending a chunk
      // does no harm.
      if (!override && localFile.exists()) {
        return;
      }
			file.transferTo(localFile);
		} catch (Exception e) {
      // A partial chunk is removed on failure; otherwise a retry without override would skip it as
      // already present.
      if (localFile.exists()) {
				try {
          FileUtils.forceDelete(localFile);
		} catch (IOException e1) {
					throw new FileServiceException("文件删除失败",e1);
		}
	}
			throw new FileServiceException(e);
	}


	}

	public TempFile mergeChunkFile(String sessionID, String path) {

		long startMillis = System.currentTimeMillis();

		String filePath = getChunkFolderPath(sessionID);
		String distFileName = getOriginalFilename(sessionID);
		File distFile = new File(getFullPath(path), distFileName);

		// An existing target is deleted first so the merge writes a fresh file.
		if(distFile.exists()){
			try {
				FileUtils.forceDelete(distFile);
			} catch (IOException e) {
				throw new FileServiceException(e);
			}
		}

		startMillis = System.currentTimeMillis();
		// Sorts by numeric offset, so "chunk-10.part" follows "chunk-9.part" although string order
		// would not. There is no name filter, so the folder must hold only chunk files or parsing
		// throws.
		List<String> files = Arrays.stream(new File (filePath).listFiles())
				.sorted((f1, f2) -> Long.compare(Long.parseLong(f1.getName().substring(TRUNK_PREFIX.length(),f1.getName().indexOf(TRUNK_SUFFIX))),
						Long.parseLong(f2.getName().substring(TRUNK_PREFIX.length(), f2.getName().indexOf(TRUNK_SUFFIX)))))
				.map(File::getPath).collect(Collectors.toList());

		FileUnifier loUnifier = new FileUnifier(files.toArray(new String[]{}), distFile.getPath());

		try {
			loUnifier.start();
			// Polls every 200 ms, blocking the caller until FileUnifier finishes.
			while (loUnifier.isBusy()){
				Thread.sleep(200);

			}
		} catch (Exception e) {
			throw new FileServiceException("文件合并失败",e);
		}

                startMillis = System.currentTimeMillis();
		// Reads the merged file back, which includes hashing its whole content.
		TempFile tempFile = getTempFile(PathUtils.appendPath(path, distFileName));
		return tempFile;

	}

	/**
	 * 合并分片文件，并将合并结果以JSON形式缓存到sessionID下
	 * @param sessionID
	 * @param path
	 * @return
	 */
	public TempFile mergeChunkFileThread(String sessionID, String path) {

		long startMillis = System.currentTimeMillis();


		String filePath = getChunkFolderPath(sessionID);
		String distFileName = getOriginalFilename(sessionID);
		File distFile = new File(getFullPath(path), distFileName);

		if(distFile.exists()){
			try {
				FileUtils.forceDelete(distFile);
			} catch (IOException e) {
				throw new FileServiceException(e);
			}
		}

		startMillis = System.currentTimeMillis();
		// Unlike mergeChunkFile, only names ending in ".part" are merged, so stray files in the
		// folder are ignored.
		List<String> files = Arrays.stream(new File (filePath).listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				if (name.endsWith(TRUNK_SUFFIX)){
					return true;
		}
				return false;
	}
		}))
				.sorted((f1, f2) -> Long.compare(Long.parseLong(f1.getName().substring(TRUNK_PREFIX.length(),f1.getName().indexOf(TRUNK_SUFFIX))),
						Long.parseLong(f2.getName().substring(TRUNK_PREFIX.length(), f2.getName().indexOf(TRUNK_SUFFIX)))))
				.map(File::getPath).collect(Collectors.toList());

		FileUnifier loUnifier = new FileUnifier(files.toArray(new String[]{}), distFile.getPath());

		// Created up front so the finally block always has something to cache. After a failure
		// that is an empty TempFile.
		TempFile tempFile = new TempFile();
		try {
			loUnifier.start();
			while (loUnifier.isBusy()){
				Thread.sleep(200);
				System.out.println("-----------------------合并中-----------------------");
			}



			startMillis = System.currentTimeMillis();
			tempFile = getTempFile(PathUtils.appendPath(path, distFileName));
		} catch (Exception e) {
			e.printStackTrace();
			throw new FileServiceException("文件合并失败",e);
		} finally {
			try {
				// Runs even on failure, caching empty TempFile JSON under the session ID before
				// the exception propagates. Errors while caching are printed and swallowed.
				CacheHolder.put(sessionID, new ObjectMapper().writeValueAsString(tempFile));
		} catch (Exception e) {
				e.printStackTrace();
		}
	}

		return tempFile;

	}



	public String uploadFile(MultipartFile file, String path, boolean override) {
		// checkRelativePath rejects paths that normalize cannot resolve, such as "../x" climbing
		// above the root.
		String filePath = checkRelativePath(PathUtils.appendPath(path, file.getOriginalFilename()));
		String sessionID = getSessionID(filePath);
    File localFile = getFile(filePath);
    if (!localFile.getParentFile().exists()) {
      localFile.getParentFile().mkdirs();
		}

		try {

      if (override && localFile.exists()) {
        FileUtils.forceDelete(localFile);
		}

      // Without override an existing file is kept, and the session ID is still returned.
      if (!override && localFile.exists()) {
        return sessionID;
    }

      file.transferTo(localFile);

		} catch (Exception e) {
			throw new FileServiceException(e);
    }

		return sessionID;
	}

	public File getFile(String filePath) {
		return new File(getFullPath(filePath));
	}

	private String checkRelativePath(String filePath) {
		// FilenameUtils.normalize returns null for paths that step above their start, which is the
		// case rejected here.
		if (filePath == null || FilenameUtils.normalize(filePath) == null) {
			throw new IllegalArgumentException("Invalid file path: " + filePath);
		}
		return filePath;
	}

	public void deleteFile(String filePath) {
		File file = Paths.get(getFullPath(filePath)).toFile();
    // A missing file is silently ignored.
    if (file.exists()) {
			try {
        FileUtils.forceDelete(file);
			} catch (IOException e) {
				throw new FileServiceException("文件删除失败",e);
			}
		}
	}

	public boolean isExisted(String filePath) {
		return Paths.get(getFullPath(filePath)).toFile().exists();
	}

	public Map<String, Object> doCommand(String filePath,String command,String ... params) {
		// Resolves the path under the temp root and passes the file, command and parameters to
		// TempFileCommandFactory.
		return TempFileCommandFactory.doCommand(getFile(filePath), command, params);
	}

}
