// Stand-in for the kcloud locale framework: one language the program offers.
package com.belvefen.kcloud.core.locale;

import java.util.Locale;

public class LocaleLanguage {

    private String name;
    private Locale locale;
    private int order;
    private boolean defaultLanguage;

    public LocaleLanguage(String name, Locale locale, int order, boolean defaultLanguage) {
        this.name = name;
        this.locale = locale;
        this.order = order;
        this.defaultLanguage = defaultLanguage;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return locale.getLanguage();
    }

    public String getCountry() {
        return locale.getCountry();
    }

    public int getOrder() {
        return order;
    }

    public boolean isDefaultLanguage() {
        return defaultLanguage;
    }
}
