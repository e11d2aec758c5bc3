/*
 * Treats the configured parameter itself as the role list and returns it unchanged, ignoring the
 * parse context.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.support;

import com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.IRoleParser;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 角色字面值，直接返回配置的角色字符串
 *
 */
@Component(value="roletype_1")
public class FixStrRoleParserImpl implements IRoleParser {

	@Override
	public String get_rolelist_str(Map parseContext,String param) {
		return param;
	}

}
