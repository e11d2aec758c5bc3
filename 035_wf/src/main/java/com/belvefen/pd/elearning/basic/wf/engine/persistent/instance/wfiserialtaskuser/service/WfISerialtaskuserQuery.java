/*
 * Typed query for WfISerialtaskuser lists; adds nothing to its generic base.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service;

import com.belvefen.kcloud.core.service.Query;

public class WfISerialtaskuserQuery extends Query<WfISerialtaskuser> {

}
