/*
 * Spring service that passes each call straight to the injected mapper, with no validation,
 * conversion or transaction annotation of its own. The same bean or query goes down unchanged, and
 * whatever the mapper returns comes back up as is.
 */
package com.belvefen.pd.elearning.basic.resource.resourcetoplog.service.impl;

import com.belvefen.pd.elearning.basic.resource.resourcetoplog.dao.ResourceTopLogDao;
import com.belvefen.pd.elearning.basic.resource.resourcetoplog.service.ResourceTopLog;
import com.belvefen.pd.elearning.basic.resource.resourcetoplog.service.ResourceTopLogQuery;
import com.belvefen.pd.elearning.basic.resource.resourcetoplog.service.ResourceTopLogService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ResourceTopLogServiceImpl implements ResourceTopLogService {

    /**
     * Spring fills this field by injection, so the class only works as a container-managed bean; a
     * plain new instance would hold null here.
     */
    @Autowired
    private ResourceTopLogDao resourceTopLogDao;

    @Override
    public void addResourceTopLog(ResourceTopLog resourceTopLog) {

        resourceTopLogDao.addResourceTopLog(resourceTopLog);
    }

    @Override
    public void updateResourceTopLog(ResourceTopLog resourceTopLog) {

        resourceTopLogDao.updateResourceTopLog(resourceTopLog);
    }

    @Override
    public void deleteResourceTopLog(String[] ids) {

        // The mapper's deleted-row count is dropped here, so callers cannot tell how many ids
        // matched.
        resourceTopLogDao.deleteResourceTopLog(ids);
    }

    @Override
    public ResourceTopLog getResourceTopLog(String resourceTopLogID) {
        // MyBatis yields null when no row matches, and that null is passed on to the caller.
        return resourceTopLogDao.getResourceTopLog(resourceTopLogID);
    }

    @Override
    public List<ResourceTopLog> listResourceTopLog(ResourceTopLogQuery query) {
        return resourceTopLogDao.listResourceTopLog(query);
    }

}
