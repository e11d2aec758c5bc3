/*
 * Gives typed access to one ORG_INFO_COLLECTION record held in a ValueMap. Each getter and setter
 * reads or writes a fixed camel-case key, the same names that OrgInfoCollectionQuery binds as
 * parameters. Because the object is still a map, callers can carry extra keys beside the typed
 * ones, such as beforeState and remark, which archiveInfo reads as raw values.
 */
package com.belvefen.pd.dj.common.module.infocollection.orginfocollection.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class OrgInfoCollection extends ValueMap {

	/**
	 * These keys must match the query parameter names and the row keys that list results carry, or
	 * the getters return nothing.
	 */
	private static final String ORG_INFO_COLLECTION_ID = "orgInfoCollectionId";
	private static final String ORG_ID  = "orgId";
	private static final String CONFIRM_STATE  = "confirmState";
	private static final String CONFIRM_USER  = "confirmUser";
	private static final String CONFIRM_DATE  = "confirmDate";
	private static final String UPPER_CONFIRM_USER  = "upperConfirmUser";
	private static final String UPPER_CONFIRM_DATE  = "upperConfirmDate";
	private static final String BATCH_ID  = "batchId";

	public OrgInfoCollection() {
	}

	/**
	 * A null source gives an empty record instead of failing; otherwise every entry is copied,
	 * including keys with no typed accessor.
	 */
	public OrgInfoCollection(ValueMap valueMap) {
		if (valueMap != null) {
			super.putAll(valueMap);
		}
	}

	/**
	 * The plain map is handed to the ValueMap constructor instead of being copied entry by entry.
	 */
	public OrgInfoCollection(Map<String, Object> map) {
		super(map);
	}
	
	public void setOrgInfoCollectionId(String orgInfoCollectionId){
		super.setValue(ORG_INFO_COLLECTION_ID, orgInfoCollectionId);
	}
	public String getOrgInfoCollectionId(){
		return super.getValueAsString(ORG_INFO_COLLECTION_ID);	
	}
	public void setOrgId(String orgId){
		super.setValue(ORG_ID, orgId);
	}
	public String getOrgId(){
		return super.getValueAsString(ORG_ID);	
	}
	public void setConfirmState(Integer confirmState){
		super.setValue(CONFIRM_STATE, confirmState);
	}
	/**
	 * The state is read back through ValueMap's integer conversion, so stored values of another
	 * type are converted on read.
	 */
	public Integer getConfirmState(){
		return super.getValueAsInteger(CONFIRM_STATE);	
	}
	public void setConfirmUser(String confirmUser){
		super.setValue(CONFIRM_USER, confirmUser);
	}
	public String getConfirmUser(){
		return super.getValueAsString(CONFIRM_USER);	
	}
	public void setConfirmDate(Date confirmDate){
		super.setValue(CONFIRM_DATE, confirmDate);
	}
	public Date getConfirmDate(){
		return super.getValueAsDate(CONFIRM_DATE);	
	}
	public void setUpperConfirmUser(String upperConfirmUser){
		super.setValue(UPPER_CONFIRM_USER, upperConfirmUser);
	}
	public String getUpperConfirmUser(){
		return super.getValueAsString(UPPER_CONFIRM_USER);	
	}
	public void setUpperConfirmDate(Date upperConfirmDate){
		super.setValue(UPPER_CONFIRM_DATE, upperConfirmDate);
	}
	public Date getUpperConfirmDate(){
		return super.getValueAsDate(UPPER_CONFIRM_DATE);	
	}

	public void setBatchId(String batchId){
		super.setValue(BATCH_ID, batchId);
	}
	public String getBatchId(){
		return super.getValueAsString(BATCH_ID);
	}
}
