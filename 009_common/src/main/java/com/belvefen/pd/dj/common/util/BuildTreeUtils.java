/*
 * Walks a node tree depth-first, marking each node expanded when treePath starts with that node's
 * own treePath, and marking the node whose id equals gradeId as selected. With a treePath of
 * "/a/b/", a node whose path is "/a/" is expanded.
 */
package com.belvefen.pd.dj.common.util;

import com.belvefen.pd.dj.common.manager.commontree.BaseNode;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public  class BuildTreeUtils {


    public static List<BaseNode> build(List<BaseNode> allDate, String gradeId, String treePath){
        if (allDate == null || allDate.size() <= 0)
            return allDate;

        if (StringUtils.isEmpty(gradeId))
            return allDate;

        for (int i = 0;i < allDate.size(); i++){
            BaseNode baseNode = allDate.get(i);
            baseNode.setExpand(treePath.startsWith(baseNode.getTreePath()));

            //判断baseNode是不是当前的节点
            //如果是当前的节点，那么本层后面的数据不需要再处理
            baseNode.setSelected(baseNode.getId().equals(gradeId));
            // Returning here ends only the current sibling list; the caller one level up carries
            // on with its remaining siblings.
            if(baseNode.getSelected()){
                return allDate;
            }
            build(baseNode.getChildren(), gradeId, treePath);
        }
        return allDate;
    }


}
