/*
 * Stores, reads, lists and deletes files on the local file system under one base directory. Every
 * method finds its target the same way: toFile joins basePath, then the path, then the file name.
 * The path and fileName given to write must therefore match those later given to read, delete and
 * getFilePath. supports accepts every file, so this depository takes any upload offered to it.
 */
package com.belvefen.pd.elearning.file.service.impl.depository;

import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.file.exception.FileServiceException;
import com.belvefen.pd.elearning.file.service.FileDepository;
import com.belvefen.pd.elearning.file.service.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.input.BoundedInputStream;

/**
 * Keeps each file on the local disk as basePath/path/fileName.
 */
public class DiskDepository implements FileDepository {

    private final String basePath;

    public DiskDepository(String basePath) {
        this.basePath = basePath;
    }

    @Override
    public boolean supports(FileInfo fileInfo) {
        return true;
    }

    @Override
    public void write(String fileName, String path, InputStream in, boolean override) {
        File file = toFile(fileName, path);
        // The try-with-resources closes the caller's stream on every path, including the early
        // return when the file exists and override is false, so callers must not use the stream
        // after this call.
        try (InputStream data = in) {
            if (file.exists() && !override) {
                return;
            }
            // Creates any missing folders above the target; REPLACE_EXISTING lets an overriding
            // write replace the old file instead of failing because it exists.
            file.getParentFile().mkdirs();
            Files.copy(data, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new FileServiceException("文件写入失败：" + fileName, e);
        }
    }

    @Override
    public boolean delete(String fileName, String path) {
        File file = toFile(fileName, path);
        // Gives false both when nothing is there and when deleteQuietly could not remove it; no
        // exception escapes for a missing or locked file.
        return file.exists() && FileUtils.deleteQuietly(file);
    }

    @Override
    public InputStream read(String fileName, String path) throws FileNotFoundException {
        return new FileInputStream(toFile(fileName, path));
    }

    @Override
    public InputStream read(String fileName, String path, long offset, long length) throws FileNotFoundException {
        // Seeks to offset through the channel and caps the stream at length bytes; an offset past
        // the end yields an empty stream, and closing the BoundedInputStream also closes the file,
        // as commons-io propagates close by default.
        FileInputStream in = new FileInputStream(toFile(fileName, path));
        try {
            in.getChannel().position(offset);
        } catch (IOException e) {
            throw new FileServiceException("文件读取失败：" + fileName, e);
        }
        return new BoundedInputStream(in, length);
    }

    @Override
    public String[] listFileName(String path) {
        // File.list gives null, not an empty array, when the folder does not exist or is not a
        // directory.
        return new File(PathUtils.appendPath(basePath, path)).list();
    }

    @Override
    public String getFilePath(String fileName, String path) {
        return toFile(fileName, path).getAbsolutePath();
    }

    private File toFile(String fileName, String path) {
        return new File(PathUtils.appendPath(PathUtils.appendPath(basePath, path), fileName));
    }
}
