package com.belvefen.pd.elearning.classes.feignclient;

import com.belvefen.kcloud.core.json.BaseJsonObject;

/**
 * 远程服务的 JSON 回复
 */
public class FeignDate<T> extends BaseJsonObject<T> {
}
