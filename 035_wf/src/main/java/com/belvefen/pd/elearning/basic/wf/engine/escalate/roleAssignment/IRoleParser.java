/*
 * Strategy that turns a role's parse expression into a participant list; roleAssigner picks one by
 * the bean name "roletype_" plus the role type.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.roleAssignment;

import java.util.Map;

public interface IRoleParser {
public String get_rolelist_str(Map context,String rolecode);
}
