// Stand-in for the kcloud framework's bean validation groups.
package com.belvefen.kcloud.core.validation;

public interface ValidGroups {

    /** Checks that apply when an existing record is changed. */
    interface Update {
    }
}
