/*
 * Holds the localization settings bound from configuration keys under kcloud.locale. They cover
 * whether localization is on, which request source picks the locale, the parameter name, where
 * supported languages are kept, and the default language and country. Each field starts with a
 * preset value, so a key left out of configuration keeps that value.
 */
package com.belvefen.kcloud.core.locale.properties;

import com.belvefen.kcloud.core.locale.LocaleLanguage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "kcloud.locale")
public class LocaleProperties {
    /**
     * Where the list of supported languages is kept; the field below defaults to database.
     */
    public enum SupportStorage {
        memory, database
    }

    /**
     * The request source a resolver reads the locale from; the default is cookie.
     */
    public enum ResolverType {
        cookie, parameter, header
    }

    // 是否启用国际化
    private Boolean enabled = false;

    // 国际化解析器类型
    private ResolverType resolver = ResolverType.cookie;

    // 国际化解析key
    private String paramName = "lang";

    // 国际化支持语言存储
    private SupportStorage storage = SupportStorage.database;

    // 国际化语言
    private List<LocaleLanguage> languages = new ArrayList<>();

    // 默认语言
    private String defaultLanguage;

    // 默认地域
    private String defaultCountry;

    /**
     * Seeds two languages, zh and en, along with the defaults, so a bean created without any
     * configuration already lists both.
     */
    public LocaleProperties(){
        languages.add(new LocaleLanguage("zh", Locale.CHINESE, 1, true));
        languages.add(new LocaleLanguage("en", Locale.ENGLISH, 2, false));
        this.defaultLanguage = "zh_CN";
        this.defaultCountry = "中文";
    }

    public List<LocaleLanguage> getLanguages() {
        return languages;
    }

    /**
     * Swaps in the given list as a whole, dropping the two seeded entries, and returns this so
     * calls can be chained.
     */
    public LocaleProperties setLanguages(List<LocaleLanguage> languages) {
        this.languages = languages;
        return this;
    }

    public SupportStorage getStorage() {
        return storage;
    }

    public LocaleProperties setStorage(SupportStorage storage) {
        this.storage = storage;
        return this;
    }

    public ResolverType getResolver() {
        return resolver;
    }

    public LocaleProperties setResolver(ResolverType resolver) {
        this.resolver = resolver;
        return this;
    }

    public String getParamName() {
        return paramName;
    }

    public LocaleProperties setParamName(String paramName) {
        this.paramName = paramName;
        return this;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public LocaleProperties setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * Unlike the setters above, this one and setDefaultCountry return void, so they cannot be
     * chained.
     */
    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public String getDefaultCountry() {
        return defaultCountry;
    }

    public void setDefaultCountry(String defaultCountry) {
        this.defaultCountry = defaultCountry;
    }
}
