package com.belvefen.pd.elearning.file.exception;

/**
 * Thrown when the permission checker refuses a read or write.
 */
public class NoPermissionException extends FileServiceException {

    public NoPermissionException(String message) {
        super(message);
    }
}
