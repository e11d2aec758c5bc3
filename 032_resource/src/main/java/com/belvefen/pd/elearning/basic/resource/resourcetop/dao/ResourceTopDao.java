/*
 * MyBatis mapper for the top table: list rows through a ResourceTopQuery, add or update one row,
 * and delete rows by resource ID.
 */
package com.belvefen.pd.elearning.basic.resource.resourcetop.dao;

import com.belvefen.pd.elearning.basic.resource.resourcetop.service.ResourceTop;
import com.belvefen.pd.elearning.basic.resource.resourcetop.service.ResourceTopQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The resources on top (table k_resource_top).
 */
@Mapper
public interface ResourceTopDao {

    List<ResourceTop> listResourceTop(@Param("query") ResourceTopQuery query);

    void addResourceTop(ResourceTop resourceTop);

    void updateResourceTop(ResourceTop resourceTop);

    /**
     * Deletes by resource ID, not by resourceTopID, so every top row belonging to a listed
     * resource goes.
     */
    void deleteResourceTop(@Param("resourceIDs") String[] resourceIDs);
}
