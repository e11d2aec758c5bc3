package com.belvefen.pd.elearning.file.exception;

/**
 * Thrown when a temp file command is not offered for the file's type.
 */
public class UnsupportedCommandException extends FileServiceException {

    public UnsupportedCommandException(String message) {
        super(message);
    }
}
