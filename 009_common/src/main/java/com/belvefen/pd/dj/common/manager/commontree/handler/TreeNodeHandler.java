/*
 * Supplies the flat node list under a parent id, with a recursive flag.
 */
package com.belvefen.pd.dj.common.manager.commontree.handler;

import java.util.List;

public interface TreeNodeHandler<BaseNode> {
	List<BaseNode> listNode(boolean isRecursive,String pid);
}
