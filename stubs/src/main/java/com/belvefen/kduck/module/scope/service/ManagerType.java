// Stand-in for the kduck framework's ManagerType: the kind of manager of a scope.
package com.belvefen.kduck.module.scope.service;

public enum ManagerType {
    user, post, role;

    /** The type of the name, or null for an empty or unknown name. */
    public static ManagerType getValue(String name) {
        for (ManagerType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
