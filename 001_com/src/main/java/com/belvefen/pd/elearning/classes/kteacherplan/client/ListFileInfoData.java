package com.belvefen.pd.elearning.classes.kteacherplan.client;

import com.belvefen.kcloud.core.json.JsonObject;
import java.util.List;

/**
 * The file service's reply to a file group: the group's files.
 */
public class ListFileInfoData extends JsonObject<List<FileInfoData.FileInfo>> {
}
