// Stand-in for the kduck framework's file service: a stored file's bytes, read from this program's
// file storage (044/045's FileStorageService), written to the caller's stream.
package com.belvefen.kduck.module.file.service;

import com.belvefen.pd.elearning.file.service.FileStorageService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StreamUtils;

@Service
public class FileService {

    @Autowired
    private FileStorageService fileStorageService;

    public void getOutputStream(String fileId, OutputStream outputStream) {
        try (InputStream in = fileStorageService.getFileStream(null, fileId)) {
            StreamUtils.copy(in, outputStream);
        } catch (IOException e) {
            throw new IllegalStateException("file " + fileId + " cannot be read", e);
        }
    }
}
