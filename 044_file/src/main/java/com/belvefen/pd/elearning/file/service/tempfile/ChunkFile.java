/*
 * Jackson bean whose snake_case field names match the JSON keys, so no renaming annotations are
 * needed. Keys it does not declare are skipped rather than failing the request. isStart and
 * isFinish read the phase; any other phase, or none, makes both false.
 */
package com.belvefen.pd.elearning.file.service.tempfile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The JSON body of the start and finish phases of a chunked upload (vue-upload-component).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChunkFile {
    private String phase;
    private String session_id;
    private String path;
    private String name;
    private String mime_type;
    /**
     * A primitive, so a body without size leaves it 0.
     */
    private long size;
    /**
     * False unless the body sets it; an explicit JSON null sets it to null.
     */
    private Boolean override = false;

    /**
     * The constant comes first, so a null phase gives false instead of throwing.
     */
    public boolean isStart() {
        return "start".equals(phase);
    }

    public boolean isFinish() {
        return "finish".equals(phase);
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMime_type() {
        return mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Boolean getOverride() {
        return override;
    }

    public void setOverride(Boolean override) {
        this.override = override;
    }
}
