/*
 * Typed filter object for listing process roles, with no fields of its own.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service;

import com.belvefen.kcloud.core.service.Query;

public class WfMProcessroleQuery extends Query<WfMProcessrole> {

}
