/*
 * Typed response from the file service: `BaseJsonObject` is parameterized with `FileInfo`, which
 * holds only a file ID.
 */
package com.belvefen.pd.elearning.ecommerce.feignclient;

import com.belvefen.kcloud.core.json.BaseJsonObject;

/**
 * 文件服务返回的文件信息
 */
public class FileInfoData extends BaseJsonObject<FileInfoData.FileInfo> {

	public static class FileInfo {

		private String fileID;

		public String getFileID() {
			return fileID;
		}

		public void setFileID(String fileID) {
			this.fileID = fileID;
		}
	}
}
