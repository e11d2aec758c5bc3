/*
 * Turns a flat node list into a forest by attaching each node to the node whose id equals its pid
 * and returning the nodes left without a parent.
 */
package com.belvefen.pd.dj.common.util;

import com.belvefen.pd.dj.common.manager.commontree.BaseNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class TreeNodeUtils {
    
    private TreeNodeUtils(){}
    
    public static List<BaseNode> formatTreeNode(List<BaseNode> dataList){
        // Collectors.toMap throws IllegalStateException if two nodes share an id.
        Map<String, BaseNode> nodeMap = dataList.stream().collect(Collectors.toMap(BaseNode::getId, (BaseNode node) -> node));
        
        //需要删除的节点
        List<String> hasParentList = new ArrayList<String>();
    
        for (int i = 0; i < dataList.size(); i++) {
            BaseNode data = dataList.get(i);
            String orgId = data.getId();
            String parentId = data.getPid();
        
            //如果orgId与pid相同则表示即是根节点
            if (!orgId.equals(parentId)) {
                BaseNode parentNode = nodeMap.get(parentId);
                if (parentNode != null) {
                    BaseNode node = nodeMap.get(orgId);
                    parentNode.addChild(node);
                    hasParentList.add(orgId);
                }
            }
        }
    
        // Children are removed from the map only after the loop, so each one is still found as a
        // parent while the loop runs; nodes removed stay reachable through their parents.
        for (String nodeId : hasParentList) {
            nodeMap.remove(nodeId);
        }
        // Roots come back in map iteration order, which need not match the input order.
        return new ArrayList<BaseNode>(nodeMap.values());
    }
    
}
