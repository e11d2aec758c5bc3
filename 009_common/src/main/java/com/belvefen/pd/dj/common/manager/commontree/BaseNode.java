/*
 * Base for tree nodes: subclasses supply id, parent id, title, path and payload, while this class
 * keeps expand and selected flags and a child list. TreeFactoryBean links a node to its parent by
 * matching getPid against other nodes' getId.
 */
package com.belvefen.pd.dj.common.manager.commontree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *需要生成树的类必须继承此类
 */
public abstract class BaseNode<T> implements Serializable {

  private static final long serialVersionUID = 1L;

  public abstract String getId();

  public abstract String getPid();

  public abstract String getTitle();

  public abstract String getTreePath();

  /**
   * Both flags start false, so a new node is collapsed and unselected.
   */
  private Boolean expand = false;

  private Boolean selected = false;

  public Boolean getExpand() {
    return expand;
  }

  public void setExpand(Boolean expand) {
    this.expand = expand;
  }

  public Boolean getSelected() {
    return selected;
  }

  public void setSelected(Boolean selected) {
    this.selected = selected;
  }

  public abstract T getTreeData();

  public void addChild(BaseNode child) {
    children.add(child);
  }

  /**
   * Stores the caller's list itself, so later changes to that list show up as this node's
   * children.
   */
  public void setChildrenList(List<BaseNode> childrenList){
    children = childrenList;
  }
  private List<BaseNode> children = new ArrayList<>();

  /**
   * The returned view is read-only; add children through addChild or setChildrenList.
   */
  public List<BaseNode> getChildren() {
    return Collections.unmodifiableList(children);
  }


}
