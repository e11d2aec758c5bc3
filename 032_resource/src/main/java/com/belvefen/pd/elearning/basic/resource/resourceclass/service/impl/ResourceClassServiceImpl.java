/*
 * Spring service that forwards each call unchanged to the MyBatis ResourceClassDao and adds no
 * checks. Null or duplicate input therefore behaves however the mapper's SQL handles it.
 */
package com.belvefen.pd.elearning.basic.resource.resourceclass.service.impl;

import com.belvefen.pd.elearning.basic.resource.resourceclass.dao.ResourceClassDao;
import com.belvefen.pd.elearning.basic.resource.resourceclass.service.ResourceClass;
import com.belvefen.pd.elearning.basic.resource.resourceclass.service.ResourceClassService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Links of resources to training classes, in the database.
 */
@Service
public class ResourceClassServiceImpl implements ResourceClassService {

    /**
     * The injected mapper, the only state shared by all three methods.
     */
    @Autowired
    private ResourceClassDao resourceClassDao;

    @Override
    public List<ResourceClass> listResourceClass(String resourceID) {
        // Returns the mapper's list as it comes.
        return resourceClassDao.listResourceClass(resourceID);
    }

    @Override
    public void addResourceClass(ResourceClass resourceClass) {
        resourceClassDao.addResourceClass(resourceClass);
    }

    @Override
    public void updateResourceClass(ResourceClass resourceClass) {
        // Which columns change is decided by the mapper's SQL.
        resourceClassDao.updateResourceClass(resourceClass);
    }
}
