package com.belvefen.pd.elearning.basic.resource.resource.service;

import java.util.Date;

import lombok.Data;

/**
 * A user who has previewed a resource (table k_resource_user).
 */
@Data
public class ResourceUser {
    private String resourceUserID;
    private String resourceID;
    private String userID;
    private Date createDate;
}
