/*
 * Contract deciding whether a user may read or write a given file.
 */
package com.belvefen.pd.elearning.file.service;

public interface CheckPermission {

	boolean canWrite(String userID, FileInfo fileInfo);

	boolean canRead(String userID, FileInfo fileInfo);
}
