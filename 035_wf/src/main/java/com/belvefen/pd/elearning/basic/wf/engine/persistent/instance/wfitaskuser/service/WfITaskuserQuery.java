/*
 * Adds nothing to Query; its only role is fixing the result type to WfITaskuser.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service;

import com.belvefen.kcloud.core.service.Query;

public class WfITaskuserQuery extends Query<WfITaskuser> {

}
