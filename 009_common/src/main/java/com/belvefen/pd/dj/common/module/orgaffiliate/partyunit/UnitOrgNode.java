/*
 * Holds one organization as a tree node and maps its fields onto the BaseNode contract so the
 * common tree code can arrange nodes. The id, parent id, title and tree path come from orgId,
 * parentId, orgName and dataPath.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunit;

import com.belvefen.pd.dj.common.manager.commontree.BaseNode;

public class UnitOrgNode extends BaseNode<UnitOrgNode> {

    private String orgId;
    private String orgName;
    private String orgShortName;
    private String parentId;
    private String dataPath;
    private Integer orderNum;

    private String orgType;

    /**
     * The argument order puts orgType before parentId, unlike the field order; both services pass
     * their values in this order.
     */
    public UnitOrgNode(String orgId,
                       String orgName,
                       String orgShortName,
                       String orgType,
                       String parentId,
                       String dataPath,
                       Integer orderNum) {
        this.orgId = orgId;
        this.parentId = parentId;
        this.orgName = orgName;
        this.orgShortName = orgShortName;
        this.dataPath = dataPath;
        this.orderNum = orderNum;
        this.orgType = orgType;
    }

    @Override
    public String getId() {
        return orgId;
    }

    @Override
    public String getPid() {
        return parentId;
    }

    /**
     * The title is the full name; orgShortName and orderNum are stored but have no getter.
     */
    @Override
    public String getTitle() {
        return orgName;
    }

    @Override
    public String getTreePath() {
        return dataPath;
    }

    @Override
    public UnitOrgNode getTreeData() {
        return null;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgType() {
        return orgType;
    }
}
