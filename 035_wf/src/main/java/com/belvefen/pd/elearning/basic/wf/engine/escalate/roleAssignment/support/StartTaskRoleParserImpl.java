/*
 * Uses the current participant's id and name from the parse context as the role, joined as
 * "id,name".
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.support;

import com.belvefen.pd.elearning.basic.wf.engine.core.WfConstant;
import com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment.IRoleParser;

import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 开始任务，角色为上下文中的当前参与者
 *
 */
@Component(value="roletype_0")
public class StartTaskRoleParserImpl implements IRoleParser {

	@Override
	public String get_rolelist_str(Map parseContext,String param) {
		// A missing id or name is written as the text "null", for example "u1,null".
		return (String)parseContext.get(WfConstant.PARTICIPANT_USER_ID) 
		+","+(String)parseContext.get(WfConstant.PARTICIPANT_USER_NAME);
	}

}
