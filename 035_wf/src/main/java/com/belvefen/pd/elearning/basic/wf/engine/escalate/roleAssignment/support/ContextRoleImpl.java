/*
 * Returns the role list string stored in the parse context under the ROLE_CONTEXT key, ignoring
 * the configured parameter.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.support;

import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.IRoleParser;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 从上下文中取角色列表字符串（WfConstant.ROLE_CONTEXT）
 *
 */
@Component(value="roletype_5")
public class ContextRoleImpl implements IRoleParser {
	public String get_rolelist_str(Map parseContext,String param) {
		// Gives null when the key is absent.
		return (String)parseContext.get(WfConstant.ROLE_CONTEXT);
	}

}
