// Stand-in for the kcloud locale framework: the offered languages and the stored translations of table columns.
package com.belvefen.kcloud.core.locale;

import com.belvefen.kcloud.core.locale.properties.LocaleProperties;
import com.belvefen.kcloud.core.utils.SpringBeanUtils;

import java.util.List;
import java.util.UUID;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

public class LocaleSupportsHolder {

    private static final LocaleProperties DEFAULTS = new LocaleProperties();

    public static List<LocaleLanguage> getSupportLanguage() {
        return DEFAULTS.getLanguages();
    }

    public static List<LocaleFieldItem> listItems(String tableName, String primaryKey, String fieldName) {
        return jdbc().query("SELECT LOCALE_FIELD_ITEM_ID, TABLE_NAME, FIELD_NAME, PRIMARY_KEY, LANGUAGE, COUNTRY, CONTENT"
                + " FROM k_locale_field_item WHERE TABLE_NAME = ? AND PRIMARY_KEY = ? AND FIELD_NAME = ?",
                new BeanPropertyRowMapper<>(LocaleFieldItem.class), tableName, primaryKey, fieldName);
    }

    public static void setLocaleFieldItem(String tableName, String primaryKey, String fieldName, String language,
            String country, String content) {
        JdbcTemplate jdbc = jdbc();
        int updated = jdbc.update("UPDATE k_locale_field_item SET CONTENT = ? WHERE TABLE_NAME = ? AND PRIMARY_KEY = ?"
                + " AND FIELD_NAME = ? AND LANGUAGE = ? AND COUNTRY = ?", content, tableName, primaryKey, fieldName, language, country);
        if (updated == 0) {
            jdbc.update("INSERT INTO k_locale_field_item (LOCALE_FIELD_ITEM_ID, TABLE_NAME, FIELD_NAME, PRIMARY_KEY, LANGUAGE,"
                    + " COUNTRY, CONTENT) VALUES (?, ?, ?, ?, ?, ?, ?)", UUID.randomUUID().toString().replace("-", ""),
                    tableName, fieldName, primaryKey, language, country, content);
        }
    }

    private static JdbcTemplate jdbc() {
        return SpringBeanUtils.getBean(JdbcTemplate.class);
    }
}
