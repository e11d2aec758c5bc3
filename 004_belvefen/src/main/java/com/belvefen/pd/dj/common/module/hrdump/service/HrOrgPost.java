/*
 * Holds one org-post row as a map of named values with typed accessors, and adds in-memory tree
 * links: a parent reference and a list of children kept outside the map. Each setter stores its
 * value under a key literal equal to the matching constant, and these names are the parameter keys
 * HrOrgPostQuery filters on. getChildOrgPostIds walks the children links recursively to collect
 * the ids of a node and everything below it. The links must be filled in through addChild or
 * setChildrens before it is called.
 */
package com.belvefen.pd.dj.common.module.hrdump.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class HrOrgPost extends ValueMap {
    //组织ID
     final public static String ORG_POST_ID = "orgPostId";
    //组织编码或人员编码
     final public static String ID = "id";
    //类型
     final public static String TYPE = "type";
    //名称
     final public static String NAME = "name";
    //全称
     final public static String FULLNAME = "fullname";
    //编码
     final public static String CODE = "code";
     final public static String PROVIDER_ID = "providerId";
    //排序码
     final public static String ORDER_NUM = "orderNum";
     final public static String SHOW = "show";
     final public static String VIRTUAL = "virtual";
    //父编码
     final public static String PARENT_ID = "parentId";
    //树路径
     final public static String TREE_PATH = "treePath";
    //创建时间
     final public static String CREATE_TIME = "createTime";

     /**
      * Children and parent are plain fields, not map entries, so the constructors that copy a map
      * never carry them over.
      */
     private List<HrOrgPost> childrens;

     /**
      * addChild leaves this unset on the child, so it is filled only through setParent.
      */
     private HrOrgPost parent;

     public HrOrgPost getParent() {
          return parent;
     }

     public void setParent(HrOrgPost parent) {
          this.parent = parent;
     }

     public HrOrgPost(){
     }
    public HrOrgPost(ValueMap valueMap){
        // A null argument gives an empty instance instead of an exception.
        if(valueMap != null)
            super.putAll(valueMap);
    }
    public HrOrgPost(Map map){
        super(map);
    }

    public void setOrgPostId(String orgPostId){
        super.setValue("orgPostId", orgPostId);
    }

        public String getOrgPostId(){
         return super.getValueAsString("orgPostId");
    }



    public void setId(String id){
        super.setValue("id", id);
    }

        public String getId(){
         return super.getValueAsString("id");
    }



    public void setType(Integer type){
        super.setValue("type", type);
    }

        public Integer getType(){
         return super.getValueAsInteger("type");
    }



    public void setName(String name){
        super.setValue("name", name);
    }

        public String getName(){
         return super.getValueAsString("name");
    }



    public void setFullname(String fullname){
        super.setValue("fullname", fullname);
    }

        public String getFullname(){
         return super.getValueAsString("fullname");
    }



    public void setCode(String code){
        super.setValue("code", code);
    }

        public String getCode(){
         return super.getValueAsString("code");
    }



    public void setProviderId(String providerId){
        super.setValue("providerId", providerId);
    }

        public String getProviderId(){
         return super.getValueAsString("providerId");
    }



    public void setOrderNum(Integer orderNum){
        super.setValue("orderNum", orderNum);
    }

        public Integer getOrderNum(){
         return super.getValueAsInteger("orderNum");
    }



    public void setShow(Integer show){
        super.setValue("show", show);
    }

        public Integer getShow(){
         return super.getValueAsInteger("show");
    }



    public void setVirtual(Integer virtual){
        super.setValue("virtual", virtual);
    }

        public Integer getVirtual(){
         return super.getValueAsInteger("virtual");
    }



    public void setParentId(String parentId){
        super.setValue("parentId", parentId);
    }

        public String getParentId(){
         return super.getValueAsString("parentId");
    }



    public void setTreePath(String treePath){
        super.setValue("treePath", treePath);
    }

        public String getTreePath(){
         return super.getValueAsString("treePath");
    }



    public void setCreateTime(Date createTime){
        super.setValue("createTime", createTime);
    }

        public Date getCreateTime(){
         return super.getValueAsDate("createTime");
    }




     public List<HrOrgPost> getChildrens() {
          return childrens;
     }

     public void setChildrens(List<HrOrgPost> childrens) {
          this.childrens = childrens;
     }

     /**
      * The list is created on the first add, so getChildrens stays null for a node that never got
      * a child.
      */
     public void addChild(HrOrgPost hrOrgPost) {
          if(childrens == null) {
               childrens = new ArrayList<>();
          }
          childrens.add(hrOrgPost);
     }

     /*递归取出所有子节点的orgPostId*/
     public List<String> getChildOrgPostIds() {
          List<String> childIds = new ArrayList<>();
          // The result starts with this node's own id, not just the ids of its descendants.
          buildChildOrgPostIds(childIds, this);
          return childIds;
     }
     /*满足条件时，递归*/
     private void buildChildOrgPostIds(List<String> ids, HrOrgPost hrOrgPost) {
          // Ids are added in pre-order. For A with children B (which has child C) and D, the list
          // is A, B, C, D.
          ids.add(hrOrgPost.getOrgPostId());
          List<HrOrgPost> childrens = hrOrgPost.getChildrens();
          // A null children list and an empty one both end the recursion for that branch.
          if(!CollectionUtils.isEmpty(childrens)) {
               for(HrOrgPost h : childrens) {
                    buildChildOrgPostIds(ids, h);
               }
          }
     }
}
