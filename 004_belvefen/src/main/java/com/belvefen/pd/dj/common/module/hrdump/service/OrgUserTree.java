/*
 * Holds one link row between a user and an org post, identified by treeId, as a map of named
 * values with typed accessors.
 */
package com.belvefen.pd.dj.common.module.hrdump.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class OrgUserTree extends ValueMap {

    /**
     * TABLE_CODE names the entity. The constants below are the map keys the accessors use, and
     * each matches the literal written in its setter and getter.
     */
    final public static String TABLE_CODE ="ORG_USER_TREE";
        //主键
    final public static String TREE_ID = "treeId";

        //人员id
    final public static String USER_ID = "userId";

        //组织id
        final public static String ORG_POST_ID = "orgPostId";

    public OrgUserTree(){
    }

    public OrgUserTree(Map<String,Object> map){
        super(map);
    }

        public void setTreeId(String treeId){
            super.setValue("treeId", treeId);
        }

        public String getTreeId(){
            return super.getValueAsString("treeId");
        }

        public void setUserId(String userId){
            super.setValue("userId", userId);
        }

        public String getUserId(){
            return super.getValueAsString("userId");
        }

        public void setOrgPostId(String orgPostId){
            super.setValue("orgPostId", orgPostId);
        }

        public String getOrgPostId(){
            return super.getValueAsString("orgPostId");
        }
}
