/*
 * Typed wrapper over a ValueMap for one meeting-material record. Each field is read and written
 * through the superclass under a fixed key constant, so the stored keys and the constants always
 * agree. A record can be built empty, copied from another ValueMap, or filled from a plain map.
 */
package com.belvefen.pd.dj.common.module.meeting.meetingdata.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class MeetingData extends ValueMap{

	public static final String MEETING_DATA_ID = "meetingDataId";//资料id
	public static final String DATA_GROUP_CODE = "dataGroupCode";//资料分组编号
	public static final String DATA_GROUP_ORDER_NUM = "dataGroupOrderNum";//分组排序号
	public static final String DATA_ID = "dataId";//关联上传附件id
	public static final String ORG_MEETING_ID = "orgMeetingId";//关联会议id
	public static final String DATA_GROUP_NAME = "dataGroupName";//资料分组名
	
	public MeetingData() {
		
	}
	
	/**
	 * A null source leaves the record empty instead of failing; otherwise putAll copies every
	 * entry into this map.
	 */
	public MeetingData(ValueMap valueMap) {
		if(valueMap != null) {
			super.putAll(valueMap);
		}
	}

	public MeetingData(Map<String, Object> params) {
		super(params);
	}
	
	public void setMeetingDataId(String meetingDataId) {
		super.setValue(MEETING_DATA_ID, meetingDataId);
	}

	public String getMeetingDataId() {
		return super.getValueAsString(MEETING_DATA_ID);
	}
	
	public void setDataGroupCode(String dataGroupCode) {
		super.setValue(DATA_GROUP_CODE, dataGroupCode);
	}

	public String getDataGroupCode() {
		return super.getValueAsString(DATA_GROUP_CODE);
	}
	
	/**
	 * The group order number is stored as an Integer and read back with getValueAsInteger, unlike
	 * the string fields around it.
	 */
	public void setDataGroupOrderNum(Integer dataGroupOrderNum) {
		super.setValue(DATA_GROUP_ORDER_NUM, dataGroupOrderNum);
	}

	public Integer getDataGroupOrderNum() {
		return super.getValueAsInteger(DATA_GROUP_ORDER_NUM);
	}
	
	public void setDataId(String dataId) {
		super.setValue(DATA_ID, dataId);
	}

	public String getDataId() {
		return super.getValueAsString(DATA_ID);
	}
	
	public void setOrgMeetingId(String orgMeetingId) {
		super.setValue(ORG_MEETING_ID, orgMeetingId);
	}

	public String getOrgMeetingId() {
		return super.getValueAsString(ORG_MEETING_ID);
	}
	public void setDataGroupName(String dataGroupName) {
		super.setValue(DATA_GROUP_NAME, dataGroupName);
	}

	public String getDataGroupName() {
		return super.getValueAsString(DATA_GROUP_NAME);
	}
}
