// Stand-in for the kduck framework's to-do value object ProcessUser: the user who completes a to-do item.
package com.belvefen.kduck.domain.todo.entity.valueobject;

public class ProcessUser {

    private final String userId;
    private final String userName;

    public ProcessUser(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
