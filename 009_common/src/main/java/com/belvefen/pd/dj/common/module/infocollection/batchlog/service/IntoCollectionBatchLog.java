/*
 * A typed view over a ValueMap holding one batch-log row, with each getter and setter bound to a
 * fixed camelCase key. The keys match the parameter names used by IntoCollectionBatchLogQuery, and
 * the collection slots are kept as strings.
 */
package com.belvefen.pd.dj.common.module.infocollection.batchlog.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class IntoCollectionBatchLog extends ValueMap {

	/**
	 * These key strings are the map keys read and written by every accessor, so changing one also
	 * changes which query parameter it matches.
	 */
	private static final String BATCH_LOG_ID = "batchLogId";
	private static final String MODIFY_DATE = "modifyDate";
	private static final String MODIFY_USER = "modifyUser";
	private static final String BEFORE_COLLECTION_SLOT = "beforeCollectionSlot";
	private static final String AFTER_COLLECTION_SLOT = "afterCollectionSlot";
	private static final String BATCH_ID = "batchId";

	
	public IntoCollectionBatchLog(){}
	
	/**
	 * A null argument gives an empty log instead of an exception; otherwise every entry is copied
	 * in.
	 */
	public IntoCollectionBatchLog(ValueMap valueMap){
		if(null != valueMap) {
			super.putAll(valueMap);
		}
	}
	
	public IntoCollectionBatchLog(Map<String,Object> map){
		super(map);
	}
	

	public void setBatchLogId(String batchLogId) {
		super.setValue(BATCH_LOG_ID, batchLogId);
	}
	
	public String getBatchLogId() {
		return super.getValueAsString(BATCH_LOG_ID);
	}
	

	public void setModifyDate(Date modifyDate) {
		super.setValue(MODIFY_DATE, modifyDate);
	}
	
	/**
	 * Conversion of the stored value to a Date is left to ValueMap.getValueAsDate.
	 */
	public Date getModifyDate() {
		return super.getValueAsDate(MODIFY_DATE);
	}
	

	public void setModifyUser(String modifyUser) {
		super.setValue(MODIFY_USER, modifyUser);
	}
	
	public String getModifyUser() {
		return super.getValueAsString(MODIFY_USER);
	}
	

	public void setBeforeCollectionSlot(String beforeCollectionSlot) {
		super.setValue(BEFORE_COLLECTION_SLOT, beforeCollectionSlot);
	}
	
	public String getBeforeCollectionSlot() {
		return super.getValueAsString(BEFORE_COLLECTION_SLOT);
	}
	

	public void setAfterCollectionSlot(String afterCollectionSlot) {
		super.setValue(AFTER_COLLECTION_SLOT, afterCollectionSlot);
	}
	
	public String getAfterCollectionSlot() {
		return super.getValueAsString(AFTER_COLLECTION_SLOT);
	}
	

	public void setBatchId(String batchId) {
		super.setValue(BATCH_ID, batchId);
	}
	
	public String getBatchId() {
		return super.getValueAsString(BATCH_ID);
	}
	

}
