package com.belvefen.pd.elearning.check.client.ouser;

import com.belvefen.kcloud.core.json.BaseJsonObject;
import java.util.List;

/**
 * 用户服务回复的列表
 */
public class FeignListDate<T> extends BaseJsonObject<List<T>> {

    /**
     * Declared here so that a raw FeignListDate still gives a List.
     */
    @Override
    public List<T> getData() {
        return super.getData();
    }
}
