/*
 * Two plain properties, userId and name, with no logic; SuggestReply nests one as its user.
 */
package com.belvefen.pd.elearning.classes.suggest.service;

/**
 * A user as the user service answers it.
 */
public class User {
    private String userId;
    private String name;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
