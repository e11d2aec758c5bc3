/*
 * Typed filter object for listing routes, with no fields of its own.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service;

import com.belvefen.kcloud.core.service.Query;

public class WfMRouteQuery extends Query<WfMRoute> {

}
