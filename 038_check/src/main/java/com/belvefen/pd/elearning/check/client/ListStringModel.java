package com.belvefen.pd.elearning.check.client;

import com.belvefen.kcloud.core.json.BaseJsonObject;
import java.util.List;

/**
 * 远程服务回复的字符串列表
 */
public class ListStringModel extends BaseJsonObject<List<String>> {
}
