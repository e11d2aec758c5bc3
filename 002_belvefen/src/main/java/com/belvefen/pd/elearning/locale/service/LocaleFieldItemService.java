/*
 * Contract for looking up keys by table, field, language and content.
 */
package com.belvefen.pd.elearning.locale.service;

import java.util.List;

public interface LocaleFieldItemService {
    public List<String> listPksByContent(String tableName, String fieldName, String language, String content);
}
