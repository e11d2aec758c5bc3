/*
 * Empty subclass that fixes the generic Query type to WfIWorknode.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service;

import com.belvefen.kcloud.core.service.Query;

public class WfIWorknodeQuery extends Query<WfIWorknode> {

}
