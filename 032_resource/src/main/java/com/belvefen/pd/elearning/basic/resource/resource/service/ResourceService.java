package com.belvefen.pd.elearning.basic.resource.resource.service;

import com.belvefen.pd.elearning.basic.resource.exception.CustomerResourceException;
import com.belvefen.pd.elearning.basic.resource.resource.web.model.ResourceModel;

import java.util.List;

/**
 * The resource library.
 */
public interface ResourceService {

    /** Adds the resource, or updates it when it has an ID; a class resource is linked to its class. */
    void saveResource(Resource resource) throws CustomerResourceException;

    void addResource(Resource resource);

    /** A resource of several pictures (type 5), its own file group. */
    void addMutiImage(Resource resource) throws CustomerResourceException;

    /** Whether another resource has this title. */
    boolean checkName(String resourceID, String name);

    void updateResource(Resource resource) throws CustomerResourceException;

    void deleteResource(String[] ids);

    ResourceModel getResource(String id);

    List<ResourceModel> listResource(ResourceQuery<ResourceModel> query);

    void updateResourceState(String[] ids, Integer state);

    /** state 1 puts the resources on top in the given order, any other value takes them off. */
    void updateTop(String[] ids, Integer state);

    List<ResourceModel> listPcResource(ResourceQuery<ResourceModel> query);

    void updateDownload(String resourceID);

    void updateMutiImageSize(String resourceID, Long size);

    void addResourceRange(String resourceID, String orgId);

    void moveToRow(String parentID, int targetRow, String sourceID);

    void moveToRow(String parentID, String targetID, String sourceID);

    List<Resource> listResourceStatistic(ResourceQuery<Resource> query);

    Resource getResourceInfo(String id);

    void increasePreviewNum(Resource resource, String userID);
}
