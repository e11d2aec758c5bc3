package com.belvefen.crccre.orguser.service;

import com.belvefen.crccre.orguser.bean.DwUser;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.PositionInfo;
import com.belvefen.crccre.orguser.bean.SecondUnitInfo;
import com.belvefen.crccre.orguser.bean.UserBasicInfo;
import com.belvefen.crccre.orguser.bean.UserInfo;
import com.belvefen.crccre.orguser.bean.UserPosition;
import com.belvefen.crccre.orguser.bean.WorkRecord;
import com.belvefen.crccre.task.TokenInfo;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.web.json.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface CrccOrgUserService {

    TokenInfo getToken();

    /**
     * 获取所有二级单位
     *
     * @return
     */
    List<SecondUnitInfo> listSecondUnit();

    /**
     * 根据二级单位 ID 查询二级单位信息
     *
     * @param secondUnitId
     * @return
     */
    OrgInfo getSecondUnitById(String secondUnitId);

    /**
     * 获取二级单位组织树（含类别信息、车间、班组）
     *
     * @param secondUnitId
     * @return
     */
    OrgInfo secondUnitTree(String token, String secondUnitId);

    /**
     * 获取二级单位人员树
     *
     * @param secondUnitId
     * @return
     */
    OrgInfo secondUnitUserTree(String token, String secondUnitId);

    /**
     * 根据组织 ID 获取组织架构位置
     *
     * @param orgId
     * @return
     */
    List<OrgInfo> getOrgPath(String token, String orgId);

    /**
     * 根据单位 ID 查询单位信息
     *
     * @param unitId
     * @return
     */
    OrgInfo getUnitById(String token, String unitId);

    /**
     * 根据单位 ID 查询父单位信息
     *
     * @param unitId
     * @return
     */
    OrgInfo getParentUnit(String token, String unitId);

    /**
     * 根据单位 ID 查询下一级单位
     *
     * @param unitId
     * @return
     */
    List<OrgInfo> listUnitNextOrg(String token, String unitId);

    /**
     * 根据组织 ID 查询组织信息
     *
     * @param orgId
     * @return
     */
    OrgInfo getOrgById(String token, String orgId);

    /**
     * 根据组织 ID 查询父组织信息
     *
     * @param orgId
     * @return
     */
    OrgInfo getParentOrg(String token, String orgId);

    /**
     * 根据组织 ID 查询下一级组织
     *
     * @param orgId
     * @return
     */
    List<OrgInfo> listOrgNextOrg(String token, String orgId);

    /**
     * 根据岗位 ID 查询岗位信息
     *
     * @param positionId
     * @return
     */
    PositionInfo getPositionId(String token, String positionId);

    /**
     * 根据岗位 ID 查询岗位所在组织信息
     *
     * @param positionId
     * @return
     */
    OrgInfo getPositionOrg(String token, String positionId);

    /**
     * 根据岗位 ID 查询岗位关联的用户列表
     *
     * @param positionId
     * @return
     */
    List<UserInfo> listPositionUser(String token, String positionId);

    /**
     * 根据用户 ID 查询用户信息
     *
     * @param userId
     * @return
     */
    UserInfo getUserById(String token, String userId);

    /**
     * 根据用户 ID 查询用户关联的岗位信息
     *
     * @param userId
     * @return
     */
    List<PositionInfo> listUserPosition(String token, String userId);

    /**
     * 模糊查询用户
     *
     * @param orgId    组织 ID
     * @param keyword  姓名关键字
     * @param isRecurs 是否递归查询下级组织
     * @return
     */
    JsonObject searchUser(String token, String orgId, String keyword, Boolean isRecurs);

    /**
     * 根据用户 ID 获取用户基本信息
     *
     * @param userId
     * @return
     */
    UserBasicInfo getUserBasic(String token, String userId);

    /**
     * 根据用户 ID 获取进入 DW 系统的用户岗位信息
     *
     * @param userId
     * @return
     */
    List<UserPosition> listUserPositionInfo(String token, String userId);

    /**
     * 根据用户 ID 获取工作记录信息
     *
     * @param userId
     * @return
     */
    List<WorkRecord> listWorkRecord(String token, String userId);

    /**
     * 获取用户详细信息
     *
     * @param userId
     * @return
     */
    DwUser getDwUser(String token, String userId);

    /**
     * Returns a raw Map; its keys and values are determined by the implementation.
     */
    Map getInclueList(Set<String> orgIdSet, String token);

    Map getHasLink(String token) throws RuntimeException;

    /**
     * Returns nothing, so any result must be written into the partyOrganization map that is passed
     * in.
     */
    void isLinkParty(String token, String orgFirmInfoId, String orgUserDimId, ValueMap partyOrganization, String type, Boolean isLeaf);

    void isLinkPartyForGetUnitUserTreeNextLevel(String token, String orgFirmInfoId, String orgUserDimId, ValueMap partyOrganization, String type, Boolean isLeaf);

    List<OrgInfo> getUnitInfoHR(String token, String id, String type, String orgUserId, Integer level, String dimId);
    List<OrgInfo> getUnitInfo3(String token, String orgUserId, String orgDimId, String dimId);
    PositionInfo listUserPositionMain(String token, String id);

    List<OrgInfo> getUnitInfoUnit(String token,String id, String orgType, String orgUserId, Integer level, String dimId);

    List<OrgInfo> getUnitInfoUnitForGetUnitUserTreeNextLevel(String token, String id, String orgType, String orgUserId, Integer level, String dimId);

}
