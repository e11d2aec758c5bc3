/*
 * Typed view over a ValueMap holding one float-log record, where every field lives in the
 * underlying map under a fixed string key rather than in a Java field. Each setter writes its key
 * through setValue, and each getter reads it back through a typed accessor for String, Date or
 * Integer. As a result, a value placed under the same key by a map constructor or by other
 * ValueMap code is visible through the getters. Most keys match the parameter names
 * PartyMemberFloatLogQuery filters on, so values stored here line up with that query.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class PartyMemberFloatLog extends ValueMap{
	/**
	 * Map keys for each field. The strings, not the constant names, are what end up in the map, so
	 * changing a string changes what the query and other readers of the map find.
	 */
	private final static String FLOAT_LOG_ID = "floatLogId";
	private final static String USER_ID = "userId";
	private final static String ORG_ID = "orgId";
	private final static String FLOAT_ORG_ID = "floatOrgId";
	/**
	 * Spelled floadCategory to match the query parameter; FloadCategoryEnum.getValue() returns a
	 * String that fits this field's setter.
	 */
	private final static String FLOAD_CATEGORY = "floadCategory";
	private final static String FLOAT_TYPE = "floatType";
	private final static String FLOAT_START_DATE = "floatStartDate";
	private final static String PLAN_FLOAT_END_DATE = "planFloatEndDate";
	private final static String IS_CATCH_CERTIFICATE = "isCatchCertificate";
	private final static String FLOAT_REASON = "floatReason";
	private final static String TRANSFER_UNIT_NATURE = "transferUnitNature";
	private final static String CONTACT_CONDITION = "contactCondition";
	private final static String IS_STOPPED_ACTIVITY = "isStoppedActivity";
	private final static String FLOAT_END_DATE = "floatEndDate";
	/**
	 * The misspelled floadEndResaon is also the key the query uses, so correcting only one side
	 * would stop filtering on this field.
	 */
	private final static String FLOAD_END_RESAON = "floadEndResaon";
	private final static String FLOAT_STATE = "floatState";
	private final static String CREATE_DATE = "createDate";
	private final static String CREATE_USER_ID = "createUserId";
	private final static String CREATE_USER_NAME = "createUserName";
	private final static String LAST_MODIFY_DATE = "lastModifyDate";
    /**
     * The keys from here to outType (confirmation, registrant, organisation names and data paths,
     * out type) have no condition in PartyMemberFloatLogQuery, so they cannot be filtered on
     * there.
     */
    private final static String CONFIRM_USER = "confirmUser";
    private final static String CONFIRM_DATE = "confirmDate";
    private final static String REGISTRANT = "registrant";
	private final static String ORG_NAME = "orgName";
	private final static String DATA_PATH = "dataPath";

	private final static String FLOAT_ORG_NAME = "floatOrgName";
	private final static String FLOAT_DATA_PATH = "floatDataPath";
	private final static String OUT_TYPE = "outType";
    /**
     * Empty record that holds no keys until a setter or putAll fills them.
     */
    public PartyMemberFloatLog() {
	}
	
	/**
	 * Copies every entry of another ValueMap; a null argument is skipped and leaves the record
	 * empty.
	 */
	public PartyMemberFloatLog(ValueMap valueMap) {
		if(valueMap != null){
			super.putAll(valueMap);
		}
	}
	
	/**
	 * Delegates to ValueMap's map constructor; unlike the ValueMap overload, it does no null check
	 * of its own.
	 */
	public PartyMemberFloatLog(Map map) {
		super(map);
	}
	
	/**
	 * Setters store the value as given under its key. Getters return it converted through
	 * getValueAsString, getValueAsDate or getValueAsInteger, which decide how a stored value of
	 * another type is read.
	 */
	public void setFloatLogId(String floatLogId){
		super.setValue(FLOAT_LOG_ID, floatLogId);
	}
	
	public String getFloatLogId(){
		return super.getValueAsString(FLOAT_LOG_ID);
	}
	public void setUserId(String userId){
		super.setValue(USER_ID, userId);
	}
	
	public String getUserId(){
		return super.getValueAsString(USER_ID);
	}
	public void setOrgId(String orgId){
		super.setValue(ORG_ID, orgId);
	}
	
	public String getOrgId(){
		return super.getValueAsString(ORG_ID);
	}
	public void setFloatOrgId(String floatOrgId){
		super.setValue(FLOAT_ORG_ID, floatOrgId);
	}
	
	public String getFloatOrgId(){
		return super.getValueAsString(FLOAT_ORG_ID);
	}
	public void setFloadCategory(String floadCategory){
		super.setValue(FLOAD_CATEGORY, floadCategory);
	}
	
	public String getFloadCategory(){
		return super.getValueAsString(FLOAD_CATEGORY);
	}
	public void setFloatType(String floatType){
		super.setValue(FLOAT_TYPE, floatType);
	}
	
	public String getFloatType(){
		return super.getValueAsString(FLOAT_TYPE);
	}
	/**
	 * The start date is also the query's sort column, newest first.
	 */
	public void setFloatStartDate(Date floatStartDate){
		super.setValue(FLOAT_START_DATE, floatStartDate);
	}
	
	public Date getFloatStartDate(){
		return super.getValueAsDate(FLOAT_START_DATE);
	}
	/**
	 * Takes Integer rather than int, so the argument can be null for an unset flag.
	 */
	public void setIsCatchCertificate(Integer isCatchCertificate){
		super.setValue(IS_CATCH_CERTIFICATE, isCatchCertificate);
	}
	
	public Integer getIsCatchCertificate(){
		return super.getValueAsInteger(IS_CATCH_CERTIFICATE);
	}
	public void setFloatReason(String floatReason){
		super.setValue(FLOAT_REASON, floatReason);
	}
	
	public String getFloatReason(){
		return super.getValueAsString(FLOAT_REASON);
	}
	public void setTransferUnitNature(String transferUnitNature){
		super.setValue(TRANSFER_UNIT_NATURE, transferUnitNature);
	}
	
	public String getTransferUnitNature(){
		return super.getValueAsString(TRANSFER_UNIT_NATURE);
	}
	public void setContactCondition(String contactCondition){
		super.setValue(CONTACT_CONDITION, contactCondition);
	}
	
	public String getContactCondition(){
		return super.getValueAsString(CONTACT_CONDITION);
	}
	/**
	 * IsStoppedActivityEnum.getValue() returns an int that autoboxes into this setter: 1 for YES,
	 * 0 for NO.
	 */
	public void setIsStoppedActivity(Integer isStoppedActivity){
		super.setValue(IS_STOPPED_ACTIVITY, isStoppedActivity);
	}
	
	public Integer getIsStoppedActivity(){
		return super.getValueAsInteger(IS_STOPPED_ACTIVITY);
	}
	public void setFloatEndDate(Date floatEndDate){
		super.setValue(FLOAT_END_DATE, floatEndDate);
	}
	
	public Date getFloatEndDate(){
		return super.getValueAsDate(FLOAT_END_DATE);
	}
	public void setFloadEndResaon(String floadEndResaon){
		super.setValue(FLOAD_END_RESAON, floadEndResaon);
	}
	
	public String getFloadEndResaon(){
		return super.getValueAsString(FLOAD_END_RESAON);
	}
	/**
	 * FloatStateEnum codes 0, 1 or 2 fit here after autoboxing. Comparing the Integer result with
	 * an enum's int code unboxes it and throws NullPointerException if the getter returns null.
	 */
	public void setFloatState(Integer floatState){
		super.setValue(FLOAT_STATE, floatState);
	}
	
	public Integer getFloatState(){
		return super.getValueAsInteger(FLOAT_STATE);
	}
	public void setCreateDate(Date createDate){
		super.setValue(CREATE_DATE, createDate);
	}
	
	public Date getCreateDate(){
		return super.getValueAsDate(CREATE_DATE);
	}
	public void setCreateUserId(String createUserId){
		super.setValue(CREATE_USER_ID, createUserId);
	}
	
	public String getCreateUserId(){
		return super.getValueAsString(CREATE_USER_ID);
	}
	public void setCreateUserName(String createUserName){
		super.setValue(CREATE_USER_NAME, createUserName);
	}
	
	public String getCreateUserName(){
		return super.getValueAsString(CREATE_USER_NAME);
	}
	public void setLastModifyDate(Date lastModifyDate){
		super.setValue(LAST_MODIFY_DATE, lastModifyDate);
	}
	
	public Date getLastModifyDate(){
		return super.getValueAsDate(LAST_MODIFY_DATE);
	}

	public void setOrgName(String orgName){
		super.setValue(ORG_NAME, orgName);
	}

	public String getOrgName(){
		return super.getValueAsString(ORG_NAME);
	}

	public void setDataPath(String dataPath){
		super.setValue(DATA_PATH, dataPath);
	}

	public String getDataPath(){
		return super.getValueAsString(DATA_PATH);
	}

	public void setFloatOrgName(String floatOrgName){
		super.setValue(FLOAT_ORG_NAME, floatOrgName);
	}

	public String getFloatOrgName(){
		return super.getValueAsString(FLOAT_ORG_NAME);
	}

	public void setFloatDataPath(String floatDataPath){
		super.setValue(FLOAT_DATA_PATH, floatDataPath);
	}

	public String getFloatDataPath(){
		return super.getValueAsString(FLOAT_DATA_PATH);
	}
	/**
	 * The planned end date is kept apart from floatEndDate, and only floatEndDate is a filter
	 * column in the query.
	 */
	public void setPlanFloatEndDate(Date planFloatEndDate){
		super.setValue(PLAN_FLOAT_END_DATE, planFloatEndDate);
	}

	public Date getPlanFloatEndDate(){
		return super.getValueAsDate(PLAN_FLOAT_END_DATE);
	}

    public void setConfirmUser(String confirmUser) {
        super.setValue(CONFIRM_USER, confirmUser);
    }

    public String getConfirmUser() {
        return super.getValueAsString(CONFIRM_USER);
    }

    public void setConfirmDate(Date confirmDate) {
        super.setValue(CONFIRM_DATE, confirmDate);
    }

    public Date getConfirmDate() {
        return super.getValueAsDate(CONFIRM_DATE);
    }
    public void setRegistrant(String registrant) {
        super.setValue(REGISTRANT, registrant);
    }

    public String getRegistrant() {
        return super.getValueAsString(REGISTRANT);
    }
    /**
     * OutTypeEnum.getValue() yields 1 or 2, which autobox into this setter.
     */
    public void setOutType(Integer outType) {
        super.setValue(OUT_TYPE, outType);
    }

    public Integer getOutType() {
        return super.getValueAsInteger(OUT_TYPE);
    }
}
