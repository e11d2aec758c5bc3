/*
 * Contract for a resource's class links: list them, add one, update one. ResourceClassServiceImpl
 * passes each call straight to ResourceClassDao.
 */
package com.belvefen.pd.elearning.basic.resource.resourceclass.service;

import java.util.List;

/**
 * Links of resources to training classes.
 */
public interface ResourceClassService {

    List<ResourceClass> listResourceClass(String resourceID);

    void addResourceClass(ResourceClass resourceClass);

    void updateResourceClass(ResourceClass resourceClass);
}
