package com.belvefen.pd.dj.common.config.secretlevel;

/**
 * Suspends the secret-level filter for the queries that this thread runs between ignoreStart and
 * ignoreEnd.
 */
public class IgnoreSecretLevel {

    private static final ThreadLocal<Boolean> IGNORE = new ThreadLocal<>();

    public static void ignoreStart() {
        IGNORE.set(Boolean.TRUE);
    }

    public static void ignoreEnd() {
        IGNORE.remove();
    }

    public static boolean isIgnore() {
        return Boolean.TRUE.equals(IGNORE.get());
    }
}
