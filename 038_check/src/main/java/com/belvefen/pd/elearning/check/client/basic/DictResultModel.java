package com.belvefen.pd.elearning.check.client.basic;

import com.belvefen.kcloud.core.json.BaseJsonObject;
import java.util.List;

/**
 * 字典服务的回复
 */
public class DictResultModel extends BaseJsonObject<List<DictTypeModel>> {
}
