package com.belvefen.pd.elearning.basic.resource.resourceclass.service;

import lombok.Data;

/**
 * The training class a class resource (use scope 3) belongs to (table k_resource_class).
 */
@Data
public class ResourceClass {
    private String resourceClassID;
    private String resourceID;
    private String classID;
    private String className;
}
