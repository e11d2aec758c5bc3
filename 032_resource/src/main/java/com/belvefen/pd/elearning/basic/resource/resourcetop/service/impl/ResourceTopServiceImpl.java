/*
 * Spring service that passes each ResourceTopService call unchanged to ResourceTopDao. It has no
 * ordering logic or validation of its own, so orderNum is whatever the caller sets.
 */
package com.belvefen.pd.elearning.basic.resource.resourcetop.service.impl;

import com.belvefen.pd.elearning.basic.resource.resourcetop.dao.ResourceTopDao;
import com.belvefen.pd.elearning.basic.resource.resourcetop.service.ResourceTop;
import com.belvefen.pd.elearning.basic.resource.resourcetop.service.ResourceTopQuery;
import com.belvefen.pd.elearning.basic.resource.resourcetop.service.ResourceTopService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The resources on top, in the database.
 */
@Service
public class ResourceTopServiceImpl implements ResourceTopService {

    /**
     * The injected mapper shared by all four methods.
     */
    @Autowired
    private ResourceTopDao resourceTopDao;

    @Override
    public List<ResourceTop> listResourceTop(ResourceTopQuery query) {
        // The query reaches the mapper as its "query" parameter.
        return resourceTopDao.listResourceTop(query);
    }

    @Override
    public void addResourceTop(ResourceTop resourceTop) {
        resourceTopDao.addResourceTop(resourceTop);
    }

    @Override
    public void updateResourceTop(ResourceTop resourceTop) {
        resourceTopDao.updateResourceTop(resourceTop);
    }

    @Override
    public void deleteResourceTop(String[] resourceIDs) {
        // The array holds resource IDs, and every top row for those resources is removed.
        resourceTopDao.deleteResourceTop(resourceIDs);
    }
}
