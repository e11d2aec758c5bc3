package com.belvefen.pd.dj.syncentity.core.service.impl;

import java.util.Map;

/**
 * 判断数据处理为哪种类型，是insert，update, delete,需要自己实现
 */
public interface OperateTypeJudge {

    /**
     * 通过data中是否存在特定字段，来做判断处理，比如是否存在idcard，或者partyMemberId，来做处理
     * @param key
     * @param data
     * @return
     */
    public DataSyncService.OperateType judgeType(String key, Map<String, Object> data);
}
