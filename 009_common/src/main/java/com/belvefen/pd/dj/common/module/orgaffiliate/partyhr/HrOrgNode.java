/*
 * Tree node form of a party organization, built on the shared BaseNode tree support. It maps the
 * node contract onto organization fields: the id is orgId, the title is orgName, the parent id is
 * parentId and the tree path is the stored treePath.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr;

import com.belvefen.pd.dj.common.manager.commontree.BaseNode;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * Equality and hashing use only the eight fields declared here and ignore any state held in
 * BaseNode.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class HrOrgNode extends BaseNode<HrOrgNode> {

    /**
     *组织id
     */
    private String orgId;

    /**
     *组织名称
     */
    private String orgName;

    /**
     * 组织简称
     */
    private String orgShortName;

    /**
     *父id
     */
    private String parentId;

    /**
     * 父名称
     */
    private String parentName;

    /**
     *树路径名称
     */
    private String treePath;

    /**
     * 排序
     */
    private Integer orderNum;

    /**
     * 类型
     */
    private String orgType;

    /**
     * The argument order differs from the field order: orgType comes fourth, dataPath is stored as
     * treePath, and parentName is left null. The Lombok all-args constructor takes all eight
     * fields in declaration order instead.
     */
    public HrOrgNode(String orgId, String orgName,String orgShortName,String orgType, String parentId,String dataPath,Integer orderNum){
        this.orgType = orgType;
        this.orgId = orgId;
        this.parentId = parentId;
        this.orgName = orgName;
        this.orgShortName = orgShortName;
        this.treePath = dataPath;
        this.orderNum = orderNum;
    }
    @Override
    public String getId() {
        return orgId;
    }

    @Override
    public String getTitle() {
        return orgName;
    }

    public String getOrgShortName(){
        return orgShortName;
    }

    @Override
    public String getPid() {
        return parentId;
    }

    @Override
    public HrOrgNode getTreeData() {
        return null;
    }

    @Override
    public String getTreePath() {
        return this.treePath;
    }
}
