package com.belvefen.pd.elearning.basic.ouser.organization.dao;

import com.belvefen.pd.elearning.basic.ouser.organization.service.MSQuestionnaireOrganization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for organizations. Parameter names in Param must match the names used in the
 * mapper SQL.
 */
@Mapper
public interface OrganizationDao {

    /**
     * 添加组织机构
     * @param organization
     */
    public void addOrganization(Organization organization);


    /**
     * 修改组织机构
     * @param organization
     */
    public void updateOrganization(Organization organization);


    /**
     * 删除组织机构
     * @param orgIds
     */
    public void deleteOrganization(@Param("orgIds") String[] orgIds);

    /**
     * 获取组织机构详情
     * @param orgId
     * @return
     */
    public Organization getOrganization(@Param("orgId") String orgId);

    /**
     * 组织机构模糊查询
     * @param query
     * @return
     */
    public List<Organization> listOrganization(@Param("query") OrganizationQuery query);

    /**
     * Loads organizations for a tree, filtered by scope code.
     */
    public List<Organization> orgTree(@Param("scopeCode") String scopeCode);
    /**
     * 查询子组织机构数量
     * @param orgIds
     * @return
     */
    public int findOrgChildNum(@Param("orgIds") String[] orgIds);


    /**
     * 查询组织机构下人员数量
     * @param orgIds
     * @return
     */
    public int findOrgUserNum(@Param("orgIds") String[] orgIds);


    /**
     * 获取某组织机构下OrderNum的最大值
     * @param parentID
     * @return
     */
    public Integer getMaxOrderNum(@Param("parentID") String parentID);


    /**
     * 根据组织机构id查询元素的OrderNum
     * @param id
     * @return
     */
    public Integer getOrderNum(@Param("id") String id);

    /**
     * 根据父组织机构id,查询比orderNum大的节点，并将它们的OrderNum+1
     * @param from
     * @param to
     * @param parentID
     */
    public void increaseOrderNum(@Param("from") int from, @Param("to") int to, @Param("parentID") String parentID);


    /**
     * 根据父组织机构id,查询比orderNum小的节点，并将它们的OrderNum-1
     * @param from
     * @param to
     * @param parentID
     */
    public void decreaseOrderNum(@Param("from") int from, @Param("to") int to, @Param("parentID") String parentID);


    /**
     * 根据id更新OrderNum
     * @param id
     * @param orderNum
     */
    public void updateOrderNum(@Param("id") String id, @Param("orderNum") int orderNum);

    /**获取所有组织机构*/
    List<Organization>listAllOrganization();

    //获取组织机构明细，只添加需要的字段
    MSQuestionnaireOrganization findByOrganizationId(@Param("orgId") String orgId, @Param("scopeCode") String scopeCode,
            @Param("dictCodes") String[] dictCodes);


    //根据组织机构id及其所有子级查询人
    List<String> findUserIdList(@Param("orgId") String orgId, @Param("dictCodes") String[] dictCodes);


    //根据组织机构ScopeCode及其所有子级查询人
    List<String> findUserIdListByCode(@Param("scopeCode") String scopeCode,
            @Param("dictCodes") String[] dictCodes);

    /**
     * 根据Scopecode获取所有（自己+直接子级）
     *
     * @param scopeCodes
     * @return
     */
    public List<Organization> listOrgByScoprCode(@Param("scopeCodes") String[] scopeCodes);

    /**
     * Returns Integer, not int, so the value can be null, for example when there are no rows.
     * Callers must check for null before unboxing.
     */
    public Integer getMaxTreeValue();

    /**
     * Acts on every sibling under the given parent ID in a single statement.
     */
    public void updateOrderNumByParent(@Param("parentID") String parentID);

    /**
     * 根据组织机构ID集合查询人
     * @param orgIds
     * @return
     */
    List<Organization>listOrgUser(@Param("orgIds") String[] orgIds);

    //根据组织机构id查询规则明细数量
    int findRuleDetailNum(@Param("orgIds") String[] orgIds);

}
