/*
 * Query for top log rows; it adds nothing to what Query provides.
 */
package com.belvefen.pd.elearning.basic.resource.resourcetoplog.service;

import com.belvefen.kcloud.core.service.Query;

public class ResourceTopLogQuery extends Query<ResourceTopLog>{
	
}
