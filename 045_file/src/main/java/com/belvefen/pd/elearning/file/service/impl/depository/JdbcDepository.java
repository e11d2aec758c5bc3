/*
 * Keeps file contents as byte arrays in rows of k_file_depository, one row per pair of path and
 * file name, through the injected JdbcTemplate. write first asks exists for a row and then either
 * updates or inserts. Both reads load the whole content through content(); the ranged read slices
 * those bytes in memory. getFilePath only joins path and name, because there is no location on
 * disk. supports accepts every file.
 */
package com.belvefen.pd.elearning.file.service.impl.depository;

import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.file.exception.FileServiceException;
import com.belvefen.pd.elearning.file.service.FileDepository;
import com.belvefen.pd.elearning.file.service.FileInfo;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Keeps each file's bytes in the program's database (table k_file_depository), keyed by path and
 * file name.
 */
public class JdbcDepository implements FileDepository {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public boolean supports(FileInfo fileInfo) {
        return true;
    }

    @Override
    public void write(String fileName, String path, InputStream in, boolean override) {
        try (InputStream data = in) {
            boolean exists = exists(fileName, path);
            if (exists && !override) {
                return;
            }
            // The whole stream is read into memory before the statement runs, so the file size is
            // bounded by the heap; the stream is still closed on the skip path when a row exists
            // and override is false.
            byte[] content = IOUtils.toByteArray(data);
            if (exists) {
                jdbcTemplate.update("UPDATE k_file_depository SET content = ? WHERE path = ? AND file_name = ?",
                        content, path, fileName);
            } else {
                jdbcTemplate.update("INSERT INTO k_file_depository (path, file_name, content) VALUES (?, ?, ?)",
                        path, fileName, content);
            }
        } catch (IOException e) {
            throw new FileServiceException("文件写入失败：" + fileName, e);
        }
    }

    @Override
    public boolean delete(String fileName, String path) {
        // True when at least one row was removed; a missing row gives false without an error.
        return jdbcTemplate.update("DELETE FROM k_file_depository WHERE path = ? AND file_name = ?", path, fileName) > 0;
    }

    @Override
    public InputStream read(String fileName, String path) throws FileNotFoundException {
        return new ByteArrayInputStream(content(fileName, path));
    }

    @Override
    public InputStream read(String fileName, String path, long offset, long length) throws FileNotFoundException {
        byte[] content = content(fileName, path);
        // from and from + length are worked out in long before the cast, so a huge length is
        // clipped to content.length. For 10 bytes, offset 4 and length 3 give from 4 and to 7.
        // Offset 20 gives from 10 and to 10, which is an empty stream.
        int from = (int) Math.min(offset, content.length);
        int to = (int) Math.min(content.length, from + length);
        return new ByteArrayInputStream(Arrays.copyOfRange(content, from, to));
    }

    @Override
    public String[] listFileName(String path) {
        // A path with no rows gives an empty array, not null.
        List<String> names = jdbcTemplate.queryForList("SELECT file_name FROM k_file_depository WHERE path = ?",
                String.class, path);
        return names.toArray(new String[0]);
    }

    @Override
    public String getFilePath(String fileName, String path) {
        return PathUtils.appendPath(path, fileName);
    }

    private boolean exists(String fileName, String path) {
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM k_file_depository WHERE path = ? AND file_name = ?",
                Integer.class, path, fileName) > 0;
    }

    private byte[] content(String fileName, String path) throws FileNotFoundException {
        List<byte[]> rows = jdbcTemplate.queryForList("SELECT content FROM k_file_depository WHERE path = ? AND file_name = ?",
                byte[].class, path, fileName);
        // No row raises FileNotFoundException carrying the joined path, the same exception type
        // the disk depository's FileInputStream raises for a missing file. If several rows match,
        // the first one returned is used.
        if (rows.isEmpty()) {
            throw new FileNotFoundException(PathUtils.appendPath(path, fileName));
        }
        return rows.get(0);
    }
}
