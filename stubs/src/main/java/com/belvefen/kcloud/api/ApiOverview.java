// Stand-in for the kcloud framework's API description of a documentation group.
package com.belvefen.kcloud.api;

public class ApiOverview {

    private final String title;
    private final String description;
    private String contact;

    public ApiOverview(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    String getTitle() {
        return title;
    }

    String getDescription() {
        return description;
    }

    String getContact() {
        return contact;
    }
}
