/*
 * Decides whether one record from a named provider is inserted, updated or deleted.
 */
package com.belvefen.pd.dj.syncentity.core;

import java.util.Map;

public interface OperateTypeJudge {

    DataSyncService.OperateType judgeType(String identityName, Map<String, Object> dataItem);

}
