/*
 * Builds a node tree from a TreeNodeHandler. getTree fetches a flat node list, either through
 * listTreeNodeForCache or straight from the handler. It can then keep only the nodes whose title
 * contains the filter text, together with all their ancestors, before passing the list to
 * TreeNodeUtils.formatTreeNode.
 */
package com.belvefen.pd.dj.common.manager.commontree;

import com.belvefen.pd.dj.common.manager.commontree.handler.TreeNodeHandler;
import com.belvefen.pd.dj.common.util.TreeNodeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.cache.annotation.Cacheable;

/**
 *形成树的工厂
 *
 */
public class TreeFactoryBean {
  private TreeNodeHandler handler;
  private Boolean cacheEnabled;

  public TreeFactoryBean(boolean cacheEnabled ,TreeNodeHandler treeNodeHandler) {
    this.cacheEnabled = cacheEnabled;
    this.handler = treeNodeHandler;
  }


  public List<BaseNode> getTree(boolean isRecursive,String pid,String filterText) {//可以使用一级缓存获取数据
    List<BaseNode> nodeList ;
    if(cacheEnabled){
      nodeList = listTreeNodeForCache(isRecursive,pid);
    }else{
      //不使用缓存
      nodeList = handler.listNode(isRecursive,pid);
    }
      //过滤
      Map<String, BaseNode> matchNodeMap = new LinkedHashMap<>();
      // A null or empty filter skips filtering and formats the whole list.
      final boolean isFilter = filterText != null && !"".equals(filterText);
      if (isFilter) {
        nodeList.stream().forEach(node -> {
          // Plain case-sensitive substring match on the title.
          if (node.getTitle().indexOf(filterText) != -1) {
            //匹配成功,去除多余的节点数据，并添加pid节点
            filterNodes(matchNodeMap, nodeList, node);
          }
        });
        // LinkedHashMap keeps insertion order, so each match comes before the ancestors it pulled
        // in.
        return TreeNodeUtils.formatTreeNode(new ArrayList<>(matchNodeMap.values()));
      }


      return TreeNodeUtils.formatTreeNode(nodeList);
  }

  /**
   * The key joins the handler's class name and pid, for example class a.B with pid "1" gives
   * "a.B1", and isRecursive is not part of it.
   */
  @Cacheable(value ="treeNodeList",key="#target.handler.getClass().getName() + #pid")//缓存无法解决不同参数返回的数据这样简单
  public List<BaseNode> listTreeNodeForCache(boolean isRecursive,String pid){
    return handler.listNode(isRecursive,pid);
  }



  /**
   * Adds current, then climbs to its parent by pid. With A root, B under A and C under B, matching
   * C collects C, B and A, and a later match stops once an ancestor is already present.
   */
  private void filterNodes(Map<String, BaseNode> matchNodeMap,List<BaseNode> allNodes,BaseNode current){
    matchNodeMap.put(current.getId(), current);
    final String pid = current.getPid();
    Optional<BaseNode> parentOptional = allNodes.stream().filter(parent -> pid.equals(parent.getId())).findFirst();
    if(parentOptional.isPresent()  && !matchNodeMap.containsKey(parentOptional.get().getId())){
      filterNodes(matchNodeMap,allNodes,parentOptional.get());
    }
  }
}
