package com.belvefen.pd.elearning.basic.resource.resource.service;

import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Filter of resources, passed to the mapper as "query". searchPullTitle is an exact title;
 * searchChild set with searchCategoryID also takes the categories below it.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ResourceQuery<T> extends Query<T> {
    private String searchResourceTitle;
    private Integer searchResourceType;
    private Integer searchState;
    private Integer searchUseScope;
    private String searchCategoryID;
    private String searchPullTitle;
    private String searchChild;
    private String[] searchCategoryIDs;
    private Integer searchHot;
    private String searchUserID;
    private String[] searchResourceIDs;
    private String[] searchNotResourceIDs;
}
