package com.belvefen.pd.elearning.file.web.listener;

/**
 * Follows how many bytes of an upload have been read.
 */
public abstract class AbstractUploadListener {

    protected final String sessionID;
    private final long contentLength;
    private volatile long bytesRead;

    protected AbstractUploadListener(String sessionID, long contentLength) {
        this.sessionID = sessionID;
        this.contentLength = contentLength;
    }

    public void update(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    /**
     * Called when the upload stream is read to its end or closed.
     */
    public abstract void finish();

    public long getPercent() {
        return contentLength <= 0 ? 0 : Math.min(100, bytesRead * 100 / contentLength);
    }
}
