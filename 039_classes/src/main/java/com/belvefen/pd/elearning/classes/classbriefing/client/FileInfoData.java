package com.belvefen.pd.elearning.classes.classbriefing.client;

import com.belvefen.kcloud.core.json.JsonObject;

/**
 * The file service's reply to a stored file: the stored file's info.
 */
public class FileInfoData extends JsonObject<FileInfo> {
}
