package com.belvefen.pd.elearning.file.exception;

/**
 * Unchecked failure of a file operation (storage, reading, conversion).
 */
public class FileServiceException extends RuntimeException {

    public FileServiceException(String message) {
        super(message);
    }

    public FileServiceException(Throwable cause) {
        super(cause);
    }

    public FileServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
