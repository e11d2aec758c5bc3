/*
 * Typed wrapper over a key–value record for one party-day row, holding a primary key, a type, a
 * gather time and place, and a linked organization meeting id. Each accessor reads or writes one
 * of the five key constants through the inherited ValueMap helpers, so the map itself is the only
 * state.
 */
package com.belvefen.pd.dj.common.module.meeting.partyday.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

/**
 * The key strings below are also the parameter names OrgPartyDayQuery reads, so an instance's keys
 * line up with that query's conditions.
 */
public class OrgPartyDay extends ValueMap {
    /**
     * 主键
     */
    public static final String PARTY_DAY_ID = "partyDayId";
    /**
     * 组织关系转接类型
     */
    public static final String DEVELOP_TYPE = "developType";
    /**
     * 集合时间
     */
    public static final String GATHER_TIME = "gatherTime";

    /**
     *集合地点
     */
    public static final String GATHER_PLACE = "gatherPlace";

    /**
     *关联组织会议
     */
    public static final String ORG_MEETING_ID = "orgMeetingId";



    public OrgPartyDay(){
		super();
    }

    /**
     * Copies every entry of the given map into the new instance; a null argument leaves it empty
     * instead of failing.
     */
    public OrgPartyDay(ValueMap valueMap){
		super();

		if(null != valueMap){
			super.putAll(valueMap);
		}
    }
	/**
	 * Hands the map straight to the parent constructor, with no null check of its own.
	 */
	public OrgPartyDay(Map map){
    	super(map);
    }

	public void setPartyDayId(String partyDayId){
		super.setValue(PARTY_DAY_ID, partyDayId);
	}
	public String getPartyDayId(){
		return super.getValueAsString(PARTY_DAY_ID);
	}
	public void setDevelopType(String developType){
		super.setValue(DEVELOP_TYPE, developType);
	}
	public String getDevelopType(){
		return super.getValueAsString(DEVELOP_TYPE);
	}
	/**
	 * Gather time is stored as a Date and read back through getValueAsDate.
	 */
	public void setGatherTime(Date gatherTime){
		super.setValue(GATHER_TIME, gatherTime);
	}
	public Date getGatherTime(){
		return super.getValueAsDate(GATHER_TIME);
	}
	public void setGatherPlace(String gatherPlace){
		super.setValue(GATHER_PLACE, gatherPlace);
	}
	public String getGatherPlace(){
		return super.getValueAsString(GATHER_PLACE);
	}
	public void setOrgMeetingId(String orgMeetingId){
		super.setValue(ORG_MEETING_ID, orgMeetingId);
	}
	public String getOrgMeetingId(){
		return super.getValueAsString(ORG_MEETING_ID);
	}


}
