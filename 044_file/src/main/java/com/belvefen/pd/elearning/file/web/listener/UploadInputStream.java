/*
 * Wraps an input stream and, once a listener is set, reports the running total of bytes read after
 * each read. It calls finish at end of stream and again on close.
 */
package com.belvefen.pd.elearning.file.web.listener;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An upload's stream that tells its listener how far it has been read.
 */
public class UploadInputStream extends FilterInputStream {

    private AbstractUploadListener uploadListener;
    private long bytesRead;

    public UploadInputStream(InputStream in, long size) {
        super(in);
    }

    public void setUploadListener(AbstractUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // A single byte counts as 1 and end of stream as -1, which matches what the array read
        // returns.
        progress(b < 0 ? -1 : 1);
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = super.read(buffer, offset, length);
        progress(count);
        return count;
    }

    @Override
    public void close() throws IOException {
        super.close();
        if (uploadListener != null) {
            uploadListener.finish();
        }
    }

    private void progress(int count) {
        if (uploadListener == null) {
            return;
        }
        // A negative count means end of stream; a zero-length read adds nothing to the total.
        if (count < 0) {
            uploadListener.finish();
        } else {
            bytesRead += count;
            uploadListener.update(bytesRead);
        }
    }
}
