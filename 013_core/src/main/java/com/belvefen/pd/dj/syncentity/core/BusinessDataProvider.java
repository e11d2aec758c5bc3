/*
 * Supplies a named set of business records, each a map of column values.
 */
package com.belvefen.pd.dj.syncentity.core;

import java.util.List;
import java.util.Map;

/**
 * 业务数据提供者
 */
public interface BusinessDataProvider {

    String identityName();

    List<Map<String,Object>> listBusinessData();

}
