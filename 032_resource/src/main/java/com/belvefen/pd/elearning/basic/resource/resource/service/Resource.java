package com.belvefen.pd.elearning.basic.resource.resource.service;

import java.util.Date;

import lombok.Data;

/**
 * A resource of the library (table k_resource): a file (linkFileID) filed under a resource category,
 * in the category's order, with its audit state and counts. useScope 3 ties it to a training class.
 */
@Data
public class Resource {
    private String resourceID;
    private String resourceTitle;
    private Integer resourceType;
    private String resourceCategoryID;
    private String resourceDesc;
    private String linkFileID;
    private String linkResourceId;
    private Integer downloadNum;
    private Integer previewNum;
    private Integer state;
    private Integer isEnable;
    private String visibleRange;
    private String scopeCode;
    private Integer useScope;
    private String classID;
    private String createUser;
    private Date createDate;
    private String resourceSuffix;
    private Long size;
    private Integer orderNum;
}
