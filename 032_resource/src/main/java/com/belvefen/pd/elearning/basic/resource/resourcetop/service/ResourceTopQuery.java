package com.belvefen.pd.elearning.basic.resource.resourcetop.service;

import com.belvefen.kcloud.core.service.Query;

/**
 * Query of the resources on top, in their order.
 */
public class ResourceTopQuery extends Query<ResourceTop> {
}
