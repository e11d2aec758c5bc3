/*
 * MyBatis mapper for the links between resources and classes: list the links of a resource, and
 * insert or update a single ResourceClass row.
 */
package com.belvefen.pd.elearning.basic.resource.resourceclass.dao;

import com.belvefen.pd.elearning.basic.resource.resourceclass.service.ResourceClass;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Links of resources to training classes (table k_resource_class).
 */
@Mapper
public interface ResourceClassDao {

    /**
     * Returns every link row for the resource, which may be more than one.
     */
    List<ResourceClass> listResourceClass(@Param("resourceID") String resourceID);

    void addResourceClass(ResourceClass resourceClass);

    void updateResourceClass(ResourceClass resourceClass);
}
