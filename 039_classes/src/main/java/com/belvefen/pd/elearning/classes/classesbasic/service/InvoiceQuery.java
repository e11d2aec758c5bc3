/*
 * Adds class and organization filters to the inherited Query state, each kept as given.
 */
package com.belvefen.pd.elearning.classes.classesbasic.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Search filters of its callers, paged as a Query.
 */
public class InvoiceQuery<T> extends Query<T> {

    private String searchClassId;
    /**
     * The array is kept by reference, so later changes to the caller's array show here; nothing
     * decides between it and searchOrganizationId, which is held independently.
     */
    private String[] searchOrganizationIds;
    private String searchOrganizationId;

    public String getSearchClassId() {
        return searchClassId;
    }

    public void setSearchClassId(String searchClassId) {
        this.searchClassId = searchClassId;
    }

    public String[] getSearchOrganizationIds() {
        return searchOrganizationIds;
    }

    public void setSearchOrganizationIds(String[] searchOrganizationIds) {
        this.searchOrganizationIds = searchOrganizationIds;
    }

    public String getSearchOrganizationId() {
        return searchOrganizationId;
    }

    public void setSearchOrganizationId(String searchOrganizationId) {
        this.searchOrganizationId = searchOrganizationId;
    }
}
