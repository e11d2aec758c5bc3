// Stand-in for the kcloud framework's tenancy holder: this program has one tenant, so a message
// receiver only clears the current thread's tenancy after each message.
package com.belvefen.kcloud.core.tenancy;

public final class TenancyConfiguration {

    private static final ThreadLocal<String> TENANCY = new ThreadLocal<>();

    private TenancyConfiguration() {
    }

    public static void removeTenancy() {
        TENANCY.remove();
    }
}
