/*
 * Contract for media handlers that give a media prefix and an array of file strings for a
 * supported file.
 */
package com.belvefen.pd.elearning.file.service;

public interface FileMediaService {

	boolean supports(FileInfo fileInfo);

	String mediaPrefix(FileInfo fileInfo);

	String[] files(FileInfo fileInfo);

}
