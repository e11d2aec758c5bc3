/*
 * Represents one organization record as entries of the inherited ValueMap, with every property
 * stored under the string key named by one of the constants and no instance fields of its own.
 * Setters write a key and getters read it back through ValueMap's typed accessors:
 * getValueAsString for text and codes, getValueAsInteger for flags, order number, state and unit
 * type, and getValueAsDate for dates. The six-argument constructor builds a record from basic form
 * values, while the ValueMap and Map constructors wrap data that already uses these keys. Keys
 * such as orgId, parentId, dataPath, orgState and groupLeader are shared with OrgQuery.
 */
package com.belvefen.pd.dj.common.module.partyorg.service.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * @Description 组织机构
 */
public class Organization extends ValueMap {
    /**
     * 主键
     */
    public static final String ORG_ID = "orgId";
    /**
     * 结构类型 0行政，1党委，2纪委，0-行政 1-党群 2-企业行政 3-纪检 4-用户自定义分组
     */
    public static final String ORG_TYPE = "orgType";
    /**
     * 标识代码
     */
    public static final String ORG_CODE = "orgCode";
    /**
     * 机构名称
     */
    public static final String ORG_NAME = "orgName";
    /**
     * 机构简称
     */
    public static final String SHORT_NAME = "shortName";
    /**
     * 父级
     */
    public static final String PARENT_ID = "parentId";
    /**
     * 数据路径
     */
    public static final String DATA_PATH = "dataPath";
    /**
     * 排序号
     */
    public static final String ORDER_NUM = "orderNum";
    /**
     * 排序路径
     */
    public static final String ORDER_PATH = "orderPath";
    /**
     * 创建人id
     */
    public static final String CREATE_USER_ID = "createUserId";
    /**
     * 创建人名称
     */
    public static final String CREATE_USER_NAME = "createUserName";
    /**
     * 修改时间
     */
    public static final String LAST_MODIFY_DATE = "lastModifyDate";
    /**
     * 关联服务组织id
     */
    public static final String ORG_CATEGORY = "orgCategory";
    /**
     * 临时党组织 0否 1是
     */
    public static final String IS_TEMP_PARTY_ORG = "isTempPartyOrg";
    /**
     * 党群工作单位 0否 1是
     */
    public static final String IS_UNION_PARTY_ORG = "isUnionPartyOrg";
    /**
     * 党建负责人
     */
    public static final String PARTY_ORG_LEADER = "partyOrgLeader";
    /**
     * 统一组织建设代码
     */
    public static final String ZZB_CODE = "zzbCode";
    /**
     * 党组织所在地点
     */
    public static final String PARTY_ORG_LOCATION = "partyOrgLocation";
    /**
     * 联系人
     */
    public static final String CONTACT_USER = "contactUser";
    /**
     * 联系电话
     */
    public static final String CONTACT_PHONE = "contactPhone";
    /**
     * 隶属关系
     */
    public static final String BELONG_SHIP = "belongShip";
    /**
     * 工作类别
     */
    public static final String WORK_CATEGORY = "workCategory";
    /**
     * 成立日期
     */
    public static final String APPROVAL_BUILDING_DATE = "approvalBuildingDate";
    /**
     * 审查文件
     */
    public static final String APPROVAL_BUILDING_FILE = "approvalBuildingFile";
    /**
     * 归属组织
     */
    public static final String ORG_UNIT = "orgUnit";
    /**
     * 管理类别
     */
    public static final String MANAGEMENT_CATEGORY = "managementCategory";
    /**
     * 退休党组织
     */
    public static final String IS_RETIRED_ORG = "isRetiredOrg";
    /**
     * 境外组织
     */
    public static final String IS_FOREIGN_ORG = "isForeignOrg";
    /**
     * "精细化管理组织"
     */
    public static final String IS_FINE_ORG = "isFineOrg";
    /**
     * 实行属地管理
     */
    public static final String IS_TERRITORIES_MANAGEMENT = "isTerritoriesManagement";
    /**
     * 隶属关系与属地管理是否相同
     */
    public static final String IS_EQUAL_UPPER_TERRITORIES = "isEqualUpperTerritories";
    /**
     * 户籍所在党组织名称
     */
    public static final String TERRITORIES_ORG_NAME = "territoriesOrgName";
    /**
     * 状态：0删除，1有效，2无效
     */
    public static final String ORG_STATE = "orgState";
    /**
     * 创建时间
     */
    public static final String CREATE_TIME = "createTime";
    /**
     * 组织单位 orgunitparty 党组织，orgunitzzg 组织组，orgunitotg 其他组织
     */
    public static final String ORG_UNIT_TYPE = "orgUnitType";
    /**
     * 关联HR的组织id
     */
    public static final String ORG_HR = "orgHr";
    /**
     * 没有组织隶属的组织
     */
    public static final String GROUP_LEADER_ID = "groupLeaderId";
    /**
     * 没有组织隶属的组织
     */
    public static final String GROUP_LEADER = "groupLeader";

    /**
     * Fills a new record from six values and also copies orgName into shortName; orgId, orgType,
     * dataPath, orderNum, orgState and the remaining keys are not written here.
     */
    public Organization(String parentId, String orgName, String orgCategory,String partyOrgLeader, String contactUser, String contactPhone){
        setParentId(parentId);
        setOrgName(orgName);
        // The short name defaults to the full name; call setShortName afterwards to give it a
        // different value.
        setShortName(orgName);
        setOrgCategory(orgCategory);
        setPartyOrgLeader(partyOrgLeader);
        setContactUser(contactUser);
        setContactPhone(contactPhone);
    }

    /**
     * No keys are written here; properties are added through the setters.
     */
    public Organization(){

    }

    /**
     * Copies all entries of the given ValueMap with putAll, so an OrgQuery or another ValueMap
     * passes on every key it holds, including keys this class has no constant for; a null argument
     * copies nothing.
     */
    public Organization(ValueMap valueMap){
        if(valueMap != null) {
            super.putAll(valueMap);
        }
    }

    /**
     * Passes the raw map to the ValueMap constructor; its keys must match the constants above for
     * the getters to find the values.
     */
    public Organization(Map map){
        super(map);
    }

    /**
     * None of the constructors sets orgId, so it is present only after this call or when a source
     * map supplies it.
     */
    public void setOrgId(String orgId){
        super.setValue(ORG_ID,orgId);
    }

    public String getOrgId(){
        return super.getValueAsString(ORG_ID);
    }

    /**
     * The setter takes a String, so a numeric type code is stored as text such as "1" rather than
     * as an Integer.
     */
    public void setOrgType(String orgType){
        super.setValue(ORG_TYPE,orgType);
    }

    public String getOrgType(){
        return super.getValueAsString(ORG_TYPE);
    }

    public void setOrgCode(String orgCode){
        super.setValue(ORG_CODE,orgCode);
    }

    public String getOrgCode(){
        return super.getValueAsString(ORG_CODE);
    }

    public void setOrgName(String orgName){
        super.setValue(ORG_NAME,orgName);
    }

    public String getOrgName(){
        return super.getValueAsString(ORG_NAME);
    }

    public void setShortName(String shortName){
        super.setValue(SHORT_NAME,shortName);
    }

    public String getShortName(){
        return super.getValueAsString(SHORT_NAME);
    }

    /**
     * Only stores the id; nothing here checks it against any orgId or updates dataPath to match.
     */
    public void setParentId(String parentId){
        super.setValue(PARENT_ID,parentId);
    }

    public String getParentId(){
        return super.getValueAsString(PARENT_ID);
    }

    /**
     * dataPath, orderNum and orderPath are independent keys; setting one does not recompute the
     * others.
     */
    public void setDataPath(String dataPath){
        super.setValue(DATA_PATH,dataPath);
    }

    public String getDataPath(){
        return super.getValueAsString(DATA_PATH);
    }

    public void setOrderNum(Integer orderNum){
        super.setValue(ORDER_NUM,orderNum);
    }

    public Integer getOrderNum(){
        return super.getValueAsInteger(ORDER_NUM);
    }

    public void setCreateUserId(String createUserId){
        super.setValue(CREATE_USER_ID,createUserId);
    }

    public String getCreateUserId(){
        return super.getValueAsString(CREATE_USER_ID);
    }

    public void setCreateUserName(String createUserName){
        super.setValue(CREATE_USER_NAME,createUserName);
    }

    public String getCreateUserName(){
        return super.getValueAsString(CREATE_USER_NAME);
    }

    /**
     * No other setter touches lastModifyDate, so code that changes fields must set it itself to
     * keep it current.
     */
    public void setLastModifyDate(Date lastModifyDate){
        super.setValue(LAST_MODIFY_DATE,lastModifyDate);
    }

    public Date getLastModifyDate(){
        return super.getValueAsDate(LAST_MODIFY_DATE);
    }

    /**
     * orgCategory holds a single String here, while OrgQuery filters on an array under the
     * different key orgCategorys.
     */
    public void setOrgCategory(String orgCategory){
        super.setValue(ORG_CATEGORY,orgCategory);;
    }

    public String getOrgCategory(){
        return super.getValueAsString(ORG_CATEGORY);
    }

    /**
     * Stored as an Integer with no range check, so values other than 0 or 1 are kept as given.
     */
    public void setIsTempPartyOrg(Integer isTempPartyOrg){
        super.setValue(IS_TEMP_PARTY_ORG,isTempPartyOrg);
    }

    public Integer getIsTempPartyOrg(){
        return super.getValueAsInteger(IS_TEMP_PARTY_ORG);
    }

    public void setIsUnionPartyOrg(Integer isUnionPartyOrg){
        super.setValue(IS_UNION_PARTY_ORG,isUnionPartyOrg);
    }

    public Integer getIsUnionPartyOrg(){
        return super.getValueAsInteger(IS_UNION_PARTY_ORG);
    }

    public void setPartyOrgLeader(String partyOrgLeader){
        super.setValue(PARTY_ORG_LEADER,partyOrgLeader);
    }

    public String getPartyOrgLeader(){
        return super.getValueAsString(PARTY_ORG_LEADER);
    }

    public void setZzbCode(String zzbCode){
        super.setValue(ZZB_CODE,zzbCode);
    }

    public String getZzbCode(){
        return super.getValueAsString(ZZB_CODE);
    }

    public void setPartyOrgLocation(String partyOrgLocation){
        super.setValue(PARTY_ORG_LOCATION,partyOrgLocation);
    }

    public String getPartyOrgLocation(){
        return super.getValueAsString(PARTY_ORG_LOCATION);
    }

    public void setContactUser(String contactUser){
        super.setValue(CONTACT_USER,contactUser);
    }

    public String getContactUser(){
        return super.getValueAsString(CONTACT_USER);
    }

    public void setContactPhone(String contactPhone){
        super.setValue(CONTACT_PHONE,contactPhone);
    }

    public String getContactPhone(){
        return super.getValueAsString(CONTACT_PHONE);
    }

    public void setBelongShip(String belongShip){
        super.setValue(BELONG_SHIP,belongShip);
    }

    public String getBelongShip(){
        return super.getValueAsString(BELONG_SHIP);
    }

    public void setWorkCategory(String workCategory){
        super.setValue(WORK_CATEGORY,workCategory);
    }

    public String getWorkCategory(){
        return super.getValueAsString(WORK_CATEGORY);
    }

    public void setOrgUnit(String orgUnit){
        super.setValue(ORG_UNIT,orgUnit);
    }

    public String getOrgUnit(){
        return super.getValueAsString(ORG_UNIT);
    }

    /**
     * approvalBuildingDate is a Date read back through getValueAsDate, while approvalBuildingFile
     * below is a String under its own key.
     */
    public void setApprovalBuildingDate(Date approvalBuildingDate){
        super.setValue(APPROVAL_BUILDING_DATE,approvalBuildingDate);
    }

    public Date getApprovalBuildingDate(){
        return super.getValueAsDate(APPROVAL_BUILDING_DATE);
    }

    public void setApprovalBuildingFile(String approvalBuildingFile){
        super.setValue(APPROVAL_BUILDING_FILE,approvalBuildingFile);;
    }

    public String getApprovalBuildingFile(){
        return super.getValueAsString(APPROVAL_BUILDING_FILE);
    }

    public void setManagementCategory(String managementCategory){
        super.setValue(MANAGEMENT_CATEGORY,managementCategory);;
    }

    public String getManagementCategory(){
        return super.getValueAsString(MANAGEMENT_CATEGORY);
    }

    public void setIsRetiredOrg(Integer isRetiredOrg){
        super.setValue(IS_RETIRED_ORG,isRetiredOrg);
    }

    public Integer getIsRetiredOrg(){
        return super.getValueAsInteger(IS_RETIRED_ORG);
    }

    public void setIsForeignOrg(Integer isForeignOrg){
        super.setValue(IS_FOREIGN_ORG,isForeignOrg);;
    }

    public Integer getIsForeignOrg(){
        return super.getValueAsInteger(IS_FOREIGN_ORG);
    }

    public void setIsFineOrg(Integer isFineOrg){
        super.setValue(IS_FINE_ORG,isFineOrg);
    }

    public Integer getIsFineOrg(){
        return super.getValueAsInteger(IS_FINE_ORG);
    }

    public void setIsTerritoriesManagement(Integer isTerritoriesManagement){
        super.setValue(IS_TERRITORIES_MANAGEMENT,isTerritoriesManagement);
    }

    public Integer getIsTerritoriesManagement(){
        return super.getValueAsInteger(IS_TERRITORIES_MANAGEMENT);
    }

    /**
     * isEqualUpperTerritories and isTerritoriesManagement are separate Integer flags; setting one
     * does not change the other, and territoriesOrgName is likewise stored on its own.
     */
    public void setIsEqualUpperTerritories(Integer isEqualUpperTerritories){
        super.setValue(IS_EQUAL_UPPER_TERRITORIES,isEqualUpperTerritories);
    }

    public Integer getIsEqualUpperTerritories(){
        return super.getValueAsInteger(IS_EQUAL_UPPER_TERRITORIES);
    }

    public void setTerritoriesOrgName(String territoriesOrgName){
        super.setValue(TERRITORIES_ORG_NAME,territoriesOrgName);
    }

    public String getTerritoriesOrgName(){
        return super.getValueAsString(TERRITORIES_ORG_NAME);
    }

    /**
     * Uses the key orgState, the same key OrgQuery filters on; the Integer is stored without
     * checking it against the 0, 1, 2 codes listed for the field.
     */
    public void setOrgState(Integer orgState){
        super.setValue(ORG_STATE,orgState);
    }

    public Integer getOrgState(){
        return super.getValueAsInteger(ORG_STATE);
    }

    public void setCreateTime(Date createTime){
        super.setValue(CREATE_TIME,createTime);
    }

    public Date getCreateTime(){
        return super.getValueAsDate(CREATE_TIME);
    }

    /**
     * orgHr stores the linked HR organization id as text; OrgQuery's notJoinHr and isNotLinkHr
     * keys are separate and are not set from it.
     */
    public void setOrgHr(String orgHr){
        super.setValue(ORG_HR,orgHr);
    }

    public String getOrgHr(){
        return super.getValueAsString(ORG_HR);
    }

    /**
     * 设置
     * @param groupLeaderId
     */
    public void setGroupLeaderId(String groupLeaderId){
        // groupLeaderId and groupLeader are two independent keys; setting one leaves the other
        // unchanged.
        super.setValue(GROUP_LEADER_ID, groupLeaderId);
    }

    /**
     * 获取
     * @return String
     */
    public String getGroupLeaderId(){
        return super.getValueAsString(GROUP_LEADER_ID);
    }

    /**
     * 设置
     * @param groupLeader
     */
    public void setGroupLeader(String groupLeader){
        // groupLeader uses the same key string as OrgQuery.GROUP_LEADER, so this value carries
        // over when the record is copied into an OrgQuery.
        super.setValue(GROUP_LEADER, groupLeader);
    }

    /**
     * 获取
     * @return String
     */
    public String getGroupLeader(){
        return super.getValueAsString(GROUP_LEADER);
    }

    /**
     * orgUnitType is stored and read as an Integer, so the unit kind is held as a number and not
     * as a text code.
     */
    public void setOrgUnitType(Integer orgUnitType){
        super.setValue(ORG_UNIT_TYPE,orgUnitType);
    }

    public Integer getOrgUnitType(){
        return super.getValueAsInteger(ORG_UNIT_TYPE);
    }

    /**
     * orderPath is written as given; it is not derived from orderNum or dataPath in this class.
     */
    public void setOrderPath(String orderPath){
        super.setValue(ORDER_PATH,orderPath);
    }

    public String getOrderPath(){
        return super.getValueAsString(ORDER_PATH);
    }
}
