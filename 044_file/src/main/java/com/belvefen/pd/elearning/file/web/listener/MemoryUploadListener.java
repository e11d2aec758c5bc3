/*
 * Each listener registers itself in one static map under its session ID when built, so current can
 * look up that session's upload until finish removes it.
 */
package com.belvefen.pd.elearning.file.web.listener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the running upload of each HTTP session in memory until it finishes.
 */
public class MemoryUploadListener extends AbstractUploadListener {

    private static final Map<String, AbstractUploadListener> LISTENERS = new ConcurrentHashMap<>();

    public MemoryUploadListener(String sessionID, long contentLength) {
        super(sessionID, contentLength);
        LISTENERS.put(sessionID, this);
    }

    public static AbstractUploadListener current(String sessionID) {
        return LISTENERS.get(sessionID);
    }

    @Override
    public void finish() {
        // The two-argument remove drops the entry only while it still maps to this listener, so a
        // newer upload of the same session stays in place.
        LISTENERS.remove(sessionID, this);
    }
}
