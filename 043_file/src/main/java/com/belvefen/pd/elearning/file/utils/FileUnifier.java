package com.belvefen.pd.elearning.file.utils;

import com.belvefen.pd.elearning.file.exception.FileServiceException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Joins part files, in the given order, into one file on a background thread.
 */
public class FileUnifier {

    private final String[] parts;
    private final String target;
    private Thread worker;
    private volatile Exception failure;

    public FileUnifier(String[] parts, String target) {
        this.parts = parts;
        this.target = target;
    }

    public void start() {
        worker = new Thread(this::unify, "file-unifier");
        worker.start();
    }

    /**
     * True while the parts are still being joined; a failed join is thrown here.
     */
    public boolean isBusy() {
        if (worker != null && worker.isAlive()) {
            return true;
        }
        if (failure != null) {
            throw new FileServiceException("文件合并失败：" + target, failure);
        }
        return false;
    }

    private void unify() {
        File file = new File(target);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            for (String part : parts) {
                Files.copy(new File(part).toPath(), out);
            }
        } catch (IOException e) {
            failure = e;
        }
    }
}
