// Stand-in for the kduck framework's to-do value object TodoUser: a user who must do a to-do item.
package com.belvefen.kduck.domain.todo.entity.valueobject;

public class TodoUser {

    private final String userId;
    private final String userName;

    public TodoUser(String userId, String userName) {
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
