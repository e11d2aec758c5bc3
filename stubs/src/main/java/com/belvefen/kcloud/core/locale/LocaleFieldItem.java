// Stand-in for the kcloud locale framework: the text of one table column of one row in one language (table K_LOCALE_FIELD_ITEM).
package com.belvefen.kcloud.core.locale;

import lombok.Data;

@Data
public class LocaleFieldItem {

    private String localeFieldItemId;
    private String tableName;
    private String fieldName;
    private String primaryKey;
    private String language;
    private String country;
    private String content;
}
