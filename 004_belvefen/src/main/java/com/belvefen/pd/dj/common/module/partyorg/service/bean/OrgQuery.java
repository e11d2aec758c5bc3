/*
 * Collects filter criteria for looking up organizations as entries of the inherited ValueMap: each
 * setter writes one key, and each getter reads it back through the typed ValueMap accessor. Array
 * criteria such as parent ids, org ids, categories and data paths are read with getValueAsArray
 * using String.class, dates with getValueAsDate and flags with getValueAsInteger. Several key
 * strings match those in Organization (orgId, parentId, dataPath, orgState, orgName, shortName,
 * groupLeader), so entries copied from an Organization through the ValueMap constructor already
 * fill those criteria. The drill type is passed as a plain Integer, and DrillTypeEnum gives its
 * codes.
 */
package com.belvefen.pd.dj.common.module.partyorg.service.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class OrgQuery extends ValueMap {
    /** orgId:String*/
    private static final String ORG_ID = "orgId";
    /** parentId:String*/
    private static final String PARENT_ID = "parentId";
    /** drillType:Int*/
    private static final String DRILL_TYPE = "drillType";
    /** orgCategorys:String[]*/
    private static final String ORG_CATEGORYS = "orgCategorys";
    /** orgState:Int*/
    private static final String ORG_STATE = "orgState";
    /** dataPath:String*/
    private static final String DATA_PATH = "dataPath";
    /** notJoin:Int*/
    private static final String NOT_JOIN_HR = "notJoinHr";
    /** notJoinUnit:Int*/
    private static final String NOT_JOIN_UNIT = "notJoinUnit";
    /** IS_NOT_LINK_HR:Int*/
    private static final String IS_NOT_LINK_HR = "isNotLinkHr";
    /** IS_NOT_LINK_UNIT:Int*/
    private static final String IS_NOT_LINK_UNIT = "isNotLinkUnit";
    /** parentIds:String[]*/
    private static final String PARENT_IDS = "parentIds";
    /**
     * 机构名称
     */
    public static final String ORG_NAME = "orgName";
    /**
     * 机构简称
     */
    public static final String SHORT_NAME = "shortName";
    /**
     * 数据路径集合
     */
    public static final String DATA_PATH_CONTAINS = "dataPathContains";
    /**
     * 当前数据路径
     */
    public static final String CURRENT_DATA_PATH_CONTAIN = "currentDataPathContain";
    /**
     * 创建时间
     */
    public static final String CREATE_TIME_START = "createTimeStart";
    /**
     * Upper bound paired with CREATE_TIME_START; the two are separate keys, so either end of the
     * creation-time range can be set alone.
     */
    public static final String CREATE_TIME_END = "createTimeEnd";
    /**
     *  单位名称
     * */
    public static final String UNIT_NAME = "unitName";
    /**
     *  应用模块
     * */
    public static final String UNIT_CATEGORY = "unitCategory";
    /**
     * 没有组织隶属的组织
     * @see Organization
     */
    public static final String GROUP_LEADER = "groupLeader";
    /**
     * 多个组织id数组
     */
    public static final String ORG_IDS = "orgIds";
    
	/**
     * 下钻类型
     */
    public enum DrillTypeEnum {
        /**
         * Code 1 asks for the organization together with its subordinate levels; pass
         * CONTAIN.getValue() to setDrillType, since that setter takes the int code, not the enum.
         */
        CONTAIN(1), //包含下级
        /**
         * Code 2 limits the result to the organization itself, without subordinates.
         */
        NOT_CONTAIN(2); //不包含下级
        private int value;
        DrillTypeEnum(int value){
            this.value = value;
        }
        public int getValue(){
            return value;
        }
    }

    public OrgQuery() {}

    /**
     * Copies every entry of the given map into this query with putAll; a null argument copies
     * nothing instead of failing.
     */
    public OrgQuery(ValueMap valueMap){
        if(valueMap != null) {
            super.putAll(valueMap);
        }
    }

    /**
     * The raw Map is handed to the ValueMap constructor unchanged, so its keys must already match
     * the constants above for the getters to find them.
     */
    public OrgQuery(Map map){
        super(map);
    }

    /**
     * 设置    数据库是否已存在该条数据
     * @param notJoinUnit
     */
    public void setNotJoinUnit(String notJoinUnit){
        // Writes the key notJoinUnit; the paired getter reads that key as an Integer.
        super.setValue(NOT_JOIN_UNIT,notJoinUnit);
    }

    public Integer getNotJoinUnit(){
        return super.getValueAsInteger(NOT_JOIN_UNIT);
    }

    /**
     * 设置    数据库是否已存在该条数据
     * @param notJoin
     */
    public void setNotJoin(String notJoin){
        // Despite the method name, this writes the key notJoinHr, which getNotJoin reads back as
        // an Integer; there is no separate notJoin key.
        super.setValue(NOT_JOIN_HR,notJoin);
    }

    public Integer getNotJoin(){
        return super.getValueAsInteger(NOT_JOIN_HR);
    }

    /**
     * 设置
     * @param parentId
     */
    public void setParentId(String parentId){
        super.setValue(PARENT_ID,parentId);
    }

    public String getParentId(){
        return super.getValueAsString(PARENT_ID);
    }

    /**
     * 设置
     * @param dataPath
     */
    public void setDataPath(String dataPath){
        super.setValue(DATA_PATH,dataPath);
    }

    public String getDataPath(){
        return super.getValueAsString(DATA_PATH);
    }

    /**
     * 设置 下钻类型：1-包含下级，2-不包含下级
     * @see OrgQuery.DrillTypeEnum
     * @param drillType
     */
    public void setDrillType(Integer drillType){
        // Any Integer is stored without checking; the codes defined by DrillTypeEnum are 1 and 2,
        // so for example NOT_CONTAIN.getValue() stores 2 under drillType.
        super.setValue(DRILL_TYPE,drillType);
    }

    public Integer getDrillType(){
        return super.getValueAsInteger(DRILL_TYPE);
    }

    /**
     * 设置 状态：0删除，1有效，2无效
     * @param orgState
     */
    public void setOrgState(Integer orgState){
        // Uses the key orgState, the same key Organization uses for its state, so a state read
        // from an Organization can be set here directly.
        super.setValue(ORG_STATE,orgState);
    }

    public Integer getOrgState(){
        return super.getValueAsInteger(ORG_STATE);
    }

    /**
     * 设置
     * @param orgId
     */
    public void setOrgId(String orgId){
        super.setValue(ORG_ID,orgId);
    }

    public String getOrgId(){
        return super.getValueAsString(ORG_ID);
    }

    /**
     * 设置   不关联服务组织，不关联社会组织，...
     * @param orgCategorys
     */
    public void setOrgCategorys(String[] orgCategorys){
        super.setValue(ORG_CATEGORYS,orgCategorys);
    }

    public String[] getOrgCategorys(){
        return super.getValueAsArray(ORG_CATEGORYS,String.class);
    }

    /**
     * 设置   前置信息是否关联HR
     * @param isNotLinkHr
     */
    public void setIsNotLinkHr(Integer isNotLinkHr){
        super.setValue(IS_NOT_LINK_HR,isNotLinkHr);
    }

    public Integer getIsNotLinkHr(){
        return super.getValueAsInteger(IS_NOT_LINK_HR);
    }

    /**
     * 设置   前置信息是否关联Unit
     * @param isNotLinkUnit
     */
    public void setIsNotLinkUnit(Integer isNotLinkUnit){
        super.setValue(IS_NOT_LINK_UNIT,isNotLinkUnit);
    }

    public Integer getIsNotLinkUnit(){
        return super.getValueAsInteger(IS_NOT_LINK_UNIT);
    }

    /**
     * 设置   父级id数组
     * @param parentIds
     */
    public void setParentIds(String[] parentIds){
        // Holds several parent ids at once under parentIds, separate from the single parentId key;
        // both can be set on one query.
        super.setValue(PARENT_IDS,parentIds);
    }

    public String[] getParentIds(){
        return super.getValueAsArray(PARENT_IDS,String.class);
    }

    public void setOrgName(String orgName){
        super.setValue(ORG_NAME, orgName);
    }

    public String getOrgName(){
        return super.getValueAsString(ORG_NAME);
    }

    public void setShortName(String shortName){
        super.setValue(SHORT_NAME, shortName);
    }

    public String getShortName(){
        return super.getValueAsString(SHORT_NAME);
    }

    /**
     * dataPathContains carries several data paths, while currentDataPathContain below carries one;
     * they are distinct keys and neither overwrites the other.
     */
    public void setDataPathContains(String[] dataPathContains){
        super.setValue(DATA_PATH_CONTAINS, dataPathContains);
    }

    public String[] getDataPathContains(){
        return super.getValueAsArray(DATA_PATH_CONTAINS,String.class);
    }

    public void setCurrentDataPathContain(String currentDataPathContain){
        super.setValue(CURRENT_DATA_PATH_CONTAIN, currentDataPathContain);
    }

    public String getCurrentDataPathContain(){
        return super.getValueAsString(CURRENT_DATA_PATH_CONTAIN);
    }

    /**
     * Uses the key groupLeader, the same key Organization.GROUP_LEADER uses, which is why the
     * constant points to Organization.
     */
    public void setGroupLeader(String groupLeader){
        super.setValue(GROUP_LEADER, groupLeader);
    }

    public String getGroupLeader(){
        return super.getValueAsString(GROUP_LEADER);
    }
    
    /**
     * Holds several organization ids under orgIds, independent of the single orgId key set by
     * setOrgId.
     */
    public void setOrgIds(String[] orgIds){
        super.setValue(ORG_IDS, orgIds);
    }

    public String[] getOrgIds(){
        return super.getValueAsArray(ORG_IDS,String.class);
    }

    /**
     * 设置 创建时间
     * @param createTimeStart
     */
    public void setCreateTimeStart(Date createTimeStart){
        super.setValue(CREATE_TIME_START,createTimeStart);
    }

    public Date getCreateTimeStart(){
        return super.getValueAsDate(CREATE_TIME_START);
    }
    /**
     * 设置 创建时间
     * @param createTimeEnd
     */
    public void setCreateTimeEnd(Date createTimeEnd){
        super.setValue(CREATE_TIME_END,createTimeEnd);
    }

    public Date getCreateTimeEnd(){
        return super.getValueAsDate(CREATE_TIME_END);
    }

    /**
     * 设置    单位名称
     * @param unitName
     */
    public void setUnitName(String unitName){
        super.setValue(UNIT_NAME,unitName);
    }

    public String getUnitName(){
        return super.getValueAsString(UNIT_NAME);
    }

    /**
     * 设置    应用模块
     * @param unitCategory
     * orgpartybranch 党支部 orgparty 党委 orggroup自定义分组 otherfixedparty机关事业单位
     */
    public void setUnitCategory(String unitCategory){
        // Takes one of the category codes listed in the comment above as a plain String; nothing
        // here limits it to those values.
        super.setValue(UNIT_CATEGORY,unitCategory);
    }

    public String getUnitCategory(){
        return super.getValueAsString(UNIT_CATEGORY);
    }
}
