// Stand-in for the kcloud locale framework: names the table, key property and column of a translated text.
package com.belvefen.kcloud.core.locale.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Config {

    String table();

    String key();

    String column();
}
