/*
 * Service contract that mirrors the mapper's operations one for one. Delete returns nothing, so
 * callers do not get the affected row count.
 */
package com.belvefen.pd.elearning.basic.resource.resourcetoplog.service;

import java.util.List;

public interface ResourceTopLogService {
    
    public void addResourceTopLog(ResourceTopLog resourceTopLog);
    
    public void updateResourceTopLog(ResourceTopLog resourceTopLog);
    
    public void deleteResourceTopLog(String[] ids);
    
    public ResourceTopLog getResourceTopLog(String resourceTopLogID);
    
    public List<ResourceTopLog> listResourceTopLog (ResourceTopLogQuery query);
}
