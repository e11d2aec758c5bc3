/*
 * Holds one invoice entry for a class and an organization, with its text and who created it and
 * when; fields are stored as given with no checks.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

import java.util.Date;

/**
 * Value object of its callers: the fields they read and set.
 */
public class Invoice {

    private String invoiceInfo;
    private String organizationId;
    private String classId;
    /**
     * Not filled in here: it reads null until set, and the getter returns the stored Date itself,
     * so changing it changes this invoice.
     */
    private Date createDate;
    private String createUser;

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }
}
