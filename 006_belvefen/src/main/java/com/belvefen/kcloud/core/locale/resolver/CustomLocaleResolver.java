/*
 * Picks the request locale from a header named by the configured key, then from a query parameter
 * with that name, then from a cached default. The value is matched, ignoring case, against the
 * supported languages from LocaleSupportsHolder, first by language alone and then by
 * language_country. A match yields a Locale built from that entry; otherwise the raw value becomes
 * the language. resolveLocale and the context from resolveLocaleContext run the same steps on each
 * call, and both setters do nothing.
 */
package com.belvefen.kcloud.core.locale.resolver;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.kcloud.core.locale.LocaleLanguage;
import com.belvefen.kcloud.core.locale.LocaleSupportsHolder;

import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.i18n.LocaleContext;
import org.springframework.context.i18n.TimeZoneAwareLocaleContext;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.LocaleContextResolver;

/**
 * 自定义国际化解析器
 */
public class CustomLocaleResolver implements LocaleContextResolver {

    public static final String DEFAULT_REQUEST_PARAM = "lang";

    private String paramKey = DEFAULT_REQUEST_PARAM;

    /**
     * The key names both the header and the query parameter, and it replaces the field's default.
     */
    public CustomLocaleResolver(String paramKey){
        this.paramKey = paramKey;
    }

    @Override
    public Locale resolveLocale(HttpServletRequest request) {

        // An empty header counts as absent, but an empty parameter does not, so only a null
        // parameter falls through to the cached default.
        String lang = request.getHeader(paramKey);
        if(StringUtils.isEmpty(lang)){
            lang = request.getParameter(paramKey);
        }
        String language = lang != null ? lang : (String) CacheHolder.get("DEFAULT_LOCALE");

        List<LocaleLanguage> supportLanguage = LocaleSupportsHolder.getSupportLanguage();
        // Example: a value of EN matches an entry whose language is en, and the Locale then
        // carries that entry's country too.
        Optional<LocaleLanguage> optional = supportLanguage.stream().filter(item -> item.getLanguage().equalsIgnoreCase(language)).findFirst();
        if(optional.isPresent()){
            LocaleLanguage localeLanguage = optional.get();
            return new Locale(localeLanguage.getLanguage(), localeLanguage.getCountry());
        }

        // Second pass for combined codes: for an entry with language zh and country CN, the value
        // zh_cn matches because the joined string zh_CN is compared ignoring case.
        optional = supportLanguage.stream().filter(item -> (item.getLanguage() + "_" + item.getCountry()).equalsIgnoreCase(language)).findFirst();
        if(optional.isPresent()){
            LocaleLanguage localeLanguage = optional.get();
            return new Locale(localeLanguage.getLanguage(), localeLanguage.getCountry());
        }

        // When no supported entry matches, the raw value becomes a language-only Locale; fr, for
        // example, gives language fr and an empty country.
        return new Locale(language);
    }

    /**
     * Left empty, so a locale is never written back to the request, response or a cookie.
     */
    @Override
    public void setLocale(HttpServletRequest request, HttpServletResponse response, Locale locale) {

    }

    @Override
    public LocaleContext resolveLocaleContext(HttpServletRequest request) {
        // The anonymous context reads the request again on every getLocale call, using the same
        // lookup as resolveLocale.
        return new TimeZoneAwareLocaleContext() {
            public Locale getLocale() {
                String lang = request.getHeader(paramKey);
                if(StringUtils.isEmpty(lang)){
                    lang = request.getParameter(paramKey);
                }
                String language = lang != null ? lang : (String) CacheHolder.get("DEFAULT_LOCALE");

                List<LocaleLanguage> supportLanguage = LocaleSupportsHolder.getSupportLanguage();
                Optional<LocaleLanguage> optional = supportLanguage.stream().filter(item -> item.getLanguage().equalsIgnoreCase(language)).findFirst();
                if(optional.isPresent()){
                    LocaleLanguage localeLanguage = optional.get();
                    return new Locale(localeLanguage.getLanguage(), localeLanguage.getCountry());
                }

                optional = supportLanguage.stream().filter(item -> (item.getLanguage() + "_" + item.getCountry()).equalsIgnoreCase(language)).findFirst();
                if(optional.isPresent()){
                    LocaleLanguage localeLanguage = optional.get();
                    return new Locale(localeLanguage.getLanguage(), localeLanguage.getCountry());
                }

                return new Locale(language);
            }
            @Override
            public TimeZone getTimeZone() {
                // No time zone is resolved, so callers always receive null.
                return null;
            }
        };
    }

    /**
     * Also a no-op, like setLocale.
     */
    @Override
    public void setLocaleContext(HttpServletRequest request,
                                 HttpServletResponse response,
                                 LocaleContext localeContext) {

    }
}
