package com.belvefen.pd.elearning.file.exception;

/**
 * Thrown when no configured depository supports a file.
 */
public class UnsupportedDepositoryException extends FileServiceException {

    public UnsupportedDepositoryException(String message) {
        super(message);
    }
}
