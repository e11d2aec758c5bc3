/*
 * A JsonObject carrying one FileModel, the answer type of the file client's getFileInfo.
 */
package com.belvefen.pd.elearning.course.client.file;

import com.belvefen.kcloud.core.json.JsonObject;

public class FileResultModel extends JsonObject<FileModel> {

}
