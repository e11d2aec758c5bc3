/*
 * MyBatis mapper whose SQL is not written in this interface. Filters arrive as a ResourceQuery
 * named "query", and ID batches arrive as "ids". Besides adding, updating, deleting and listing,
 * it keeps each category's resources in order: getMaxOrderNum gives the last place for a new
 * resource, and getOrderNum, increaseOrderNum, updateOrderNum and getIdByRow together move one
 * resource to another row. It also records a resource's visible organisations and its viewers.
 */
package com.belvefen.pd.elearning.basic.resource.resource.dao;

import com.belvefen.pd.elearning.basic.resource.resource.service.Resource;
import com.belvefen.pd.elearning.basic.resource.resource.service.ResourceQuery;
import com.belvefen.pd.elearning.basic.resource.resource.service.ResourceUser;
import com.belvefen.pd.elearning.basic.resource.resource.web.model.ResourceModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Resources (k_resource), the organisations that see them (k_resource_range) and their viewers
 * (k_resource_user).
 */
@Mapper
public interface ResourceDao {

    void addResource(Resource resource);

    void updateResource(Resource resource);

    /**
     * Deletes every listed ID in one call.
     */
    void deleteResource(@Param("ids") String[] ids);

    Resource getResource(@Param("resourceID") String resourceID);

    List<ResourceModel> listResource(@Param("query") ResourceQuery<ResourceModel> query);

    /** Published resources, those on top first. */
    List<ResourceModel> listPcResource(@Param("query") ResourceQuery<ResourceModel> query);

    List<Resource> listResourceStatistic(@Param("query") ResourceQuery<Resource> query);

    /** Per category: its resources' file IDs, comma-joined, in linkFileID. */
    List<Resource> listResourceSum();

    /**
     * Gives all listed resources the same state.
     */
    void updateResourceState(@Param("ids") String[] ids, @Param("state") Integer state);

    void addResourceRange(@Param("resourceID") String resourceID, @Param("orgId") String orgId);

    /**
     * Looks up the user's viewer row for the resource by user ID and resource ID.
     */
    String getResourceUser(@Param("userID") String userID, @Param("resourceID") String resourceID);

    void addResourceUser(ResourceUser resourceUser);

    void increasePreviewNum(Resource resource);

    /** The largest order number in the category, 0 when it has no resource. */
    Integer getMaxOrderNum(@Param("categoryID") String categoryID);

    Integer getOrderNum(@Param("id") String id);

    /**
     * Shifts the order numbers in the category parentID over the range given by from and to.
     */
    void increaseOrderNum(@Param("parentID") String parentID, @Param("from") int from, @Param("to") int to);

    void updateOrderNum(@Param("id") String id, @Param("orderNum") int orderNum);

    /**
     * Maps a position in the category's order to the resource ID at that position.
     */
    String getIdByRow(@Param("parentID") String parentID, @Param("row") Integer row);
}
