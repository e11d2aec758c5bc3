package com.belvefen.pd.elearning.basic.resource.resourcetop.service;

import lombok.Data;

/**
 * A resource put on top, at its place among those on top (table k_resource_top).
 */
@Data
public class ResourceTop {
    private String resourceTopID;
    private String resourceID;
    private Integer orderNum;
}
