/*
 * Query type for listing process instances; it adds nothing and inherits everything from the
 * generic Query, including the setResultList that the controller calls.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service;

import com.belvefen.kcloud.core.service.Query;

public class WfIProcessinstanceQuery extends Query<WfIProcessinstance> {

}
