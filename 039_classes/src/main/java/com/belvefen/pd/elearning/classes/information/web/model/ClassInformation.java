/*
 * Holds one information item of a class: its id, title, state and publish date.
 */
package com.belvefen.pd.elearning.classes.information.web.model;

import java.util.Date;

/**
 * An information item of a class, as the information service lists it.
 */
public class ClassInformation {
    private String informationID;
    private String title;
    /**
     * state is a free String, and no allowed values are listed here.
     */
    private String state;
    /**
     * publishDate is a mutable Date stored by reference, so changing the Date passed to
     * setPublishDate afterwards changes this item too.
     */
    private Date publishDate;

    public String getInformationID() {
        return informationID;
    }

    public void setInformationID(String informationID) {
        this.informationID = informationID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }
}
