package com.belvefen.pd.elearning.basic.resource.resourcetop.service;

import java.util.List;

/**
 * The resources on top.
 */
public interface ResourceTopService {

    List<ResourceTop> listResourceTop(ResourceTopQuery query);

    void addResourceTop(ResourceTop resourceTop);

    void updateResourceTop(ResourceTop resourceTop);

    /** Takes the resources (by resource ID) off the top. */
    void deleteResourceTop(String[] resourceIDs);
}
