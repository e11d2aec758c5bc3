package com.belvefen.pd.elearning.classes.feignclient;

import com.belvefen.kcloud.core.json.BaseJsonObject;
import java.util.List;

/**
 * 远程服务回复的列表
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
