package com.belvefen.pd.elearning.file.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Reads a temporary file and deletes it when the stream is closed.
 */
public class SelfDelFileInputStream extends FileInputStream {

    private final File file;

    public SelfDelFileInputStream(File file) throws FileNotFoundException {
        super(file);
        this.file = file;
    }

    @Override
    public void close() throws IOException {
        super.close();
        file.delete();
    }
}
