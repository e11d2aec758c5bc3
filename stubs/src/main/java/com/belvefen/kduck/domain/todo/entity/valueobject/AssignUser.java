// Stand-in for the kduck framework's to-do value object AssignUser: the user who assigns a to-do item.
package com.belvefen.kduck.domain.todo.entity.valueobject;

public class AssignUser {

    private final String userId;
    private final String userName;

    public AssignUser(String userId, String userName) {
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
