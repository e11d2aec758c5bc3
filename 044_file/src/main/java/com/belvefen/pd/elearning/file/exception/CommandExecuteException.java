package com.belvefen.pd.elearning.file.exception;

/**
 * Thrown when a temp file command fails while running.
 */
public class CommandExecuteException extends FileServiceException {

    public CommandExecuteException(Throwable cause) {
        super(cause);
    }
}
