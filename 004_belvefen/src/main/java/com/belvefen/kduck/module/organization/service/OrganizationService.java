/*
 * Declares the organization service contract over the k_organization table: writes, lookups by id,
 * code or id list, listing and tree building under one or more parents, duplicate checks, and
 * reordering among siblings. Add, update and delete report their outcome as one of the int codes
 * declared here, so callers compare the result with SUCCESS.
 */
package com.belvefen.kduck.module.organization.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.utils.TreeNodeUtils;

import java.io.Serializable;
import java.util.List;

public interface OrganizationService {

    /**
     * 该表的名称
     */
    String TABLE_ORGANIZATION = "k_organization";

    /**
     * Returned when every check passes and the write goes ahead.
     */
    int SUCCESS = 1;

    /**
     * Codes 2 to 4 come from the pre-write duplicate checks on name, code and short name; 5 to 7
     * come from the delete checks for child organizations, users and posts.
     */
    int EXIST_ORG_NAME = 2;

    int EXIST_ORG_CODE = 3;

    int EXIST_ORG_SHORTNAME = 4;

    int EXIST_SUB_ORG = 5;

    int EXIST_ORG_USER = 6;

    int EXIST_ORG_POST = 7;

    int addOrganization(Organization organization);

    int updateOrganization(Serializable orgId, Organization organization);

    int deleteOrganization(Serializable[] id);

    Organization getOrganization(Serializable id);

    /**
     * 根据上级机构编码树形显示
     */
    List<TreeNodeUtils.Node<Organization>> treeOrganization(Serializable parentId,OrganizationQuery query);

    /**
     *多个机构搜索
     */
    List<TreeNodeUtils.Node<Organization>> treeOrganizations(Serializable[] parentIds,OrganizationQuery query);

    List<Organization> listOrganization( Serializable parentId,OrganizationQuery query, Page page);
    /**
    *机构的编码
    */
    Organization getOrganizationByCode(String orgCode);

    /**
     * 判定机构的名字是否重复
     * @param orgName 机构名称
     * @param orgId 机构的主键，null不过滤
     * @return  是否存在
     */
    boolean existOrgName(String orgName,Serializable orgId);

    /**
     * 同机构下机构简称重复判定
     * @param parentId 上级机构ID
     * @param shortName 机构简称
     * @param orgId 机构Id，null不过滤
     * @return 是否存在
     */
    boolean existShortName(Serializable parentId, String shortName, Serializable orgId);

    /**
     * 判定机构是否存在下级机构
     * @param orgIds 机构id
     * @return 是否存在
     */
    boolean existSubOrg(Serializable[] orgIds);

    /**
     * Moves the organization id to targetOrder among the children of parentId, shifting siblings
     * at or after that position.
     */
    void updateOrder(String parentId,String id,  Integer targetOrder);

    /**
     * The implementation passes null as targetId when placing a newly added organization.
     */
    void updateOrderNum(String sourceId,String targetId);

    List<Organization> listOrganization(String[] orgIds);

    List<Organization> listOrganization();

    /**
     * Like listOrganization, but attrName limits which columns are read.
     */
    List<Organization> listOrganizationByTreeData(Serializable parentId, OrganizationQuery query, Page page, String... attrName);

    List<TreeNodeUtils.Node<Organization>> treeOrganizationByCache(String parentId, OrganizationQuery query, String... attrName);
}
