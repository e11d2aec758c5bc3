/*
 * MyBatis mapper for resource top log rows. It covers insert, update, batch delete by id, fetch
 * one by id and list by query. MyBatis generates the implementation from this @Mapper interface.
 */
package com.belvefen.pd.elearning.basic.resource.resourcetoplog.dao;

import com.belvefen.pd.elearning.basic.resource.resourcetoplog.service.ResourceTopLog;
import com.belvefen.pd.elearning.basic.resource.resourcetoplog.service.ResourceTopLogQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ResourceTopLogDao {
    
    public void addResourceTopLog(ResourceTopLog resourceTopLog);
    
    public void updateResourceTopLog(ResourceTopLog resourceTopLog);
    
    public int deleteResourceTopLog(@Param("ids")String[] ids);
    
    public ResourceTopLog getResourceTopLog(String resourceTopLogID);
    
    public List<ResourceTopLog> listResourceTopLog(@Param("query")ResourceTopLogQuery query);
}
