/*
 * Map-backed work history entry holding a workId and a personId, the corp, dept and post names
 * involved, an admin level code/name pair, a post nature code/name pair and an entry date string.
 * Each setter writes one entry and its getter reads the same key back; nothing is derived or
 * checked between fields.
 */
package com.belvefen.crccre.orguser.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class WorkRecord extends ValueMap {

	/**
	 * Public key names; the accessors use matching literals, so a key must be changed in both
	 * places together.
	 */
	public static final String POST_NATURE_NAME = "postNatureName";
	public static final String WORK_CORP_NAME = "workCorpName";
	public static final String WORK_ADMIN_LEVEL_CODE = "workAdminLevelCode";
	public static final String WORK_IN_DATE = "workInDate";
	public static final String WORK_DEPT_NAME = "workDeptName";
	public static final String WORK_ADMIN_LEVEL_NAME = "workAdminLevelName";
	public static final String PERSON_ID = "personId";
	public static final String POST_NATURE_CODE = "postNatureCode";
	public static final String WORK_ID = "workId";
	public static final String WORK_POST_NAME = "workPostName";
	


	public WorkRecord() {}

	public WorkRecord(Map<String, Object> map) {
		super(map);
	}

	public void setPostNatureName(String postNatureName){
			super.setValue("postNatureName", postNatureName);
		}
	
	public String getPostNatureName(){
		return getValueAsString("postNatureName");
	}
	
	/**
	 * Unlike UserPosition, corp, dept and post appear here only by name, with no id or code
	 * entries, so only names are available to compare them.
	 */
	public void setWorkCorpName(String workCorpName){
			super.setValue("workCorpName", workCorpName);
		}
	
	public String getWorkCorpName(){
		return getValueAsString("workCorpName");
	}
	
	public void setWorkAdminLevelCode(Integer workAdminLevelCode){
			super.setValue("workAdminLevelCode", workAdminLevelCode);
		}
	
	public Integer getWorkAdminLevelCode(){
		return getValueAsInteger("workAdminLevelCode");
	}
	
	/**
	 * The entry date is kept as a string; nothing here parses it or orders records by it.
	 */
	public void setWorkInDate(String workInDate){
			super.setValue("workInDate", workInDate);
		}
	
	public String getWorkInDate(){
		return getValueAsString("workInDate");
	}
	
	public void setWorkDeptName(String workDeptName){
			super.setValue("workDeptName", workDeptName);
		}
	
	public String getWorkDeptName(){
		return getValueAsString("workDeptName");
	}
	
	public void setWorkAdminLevelName(String workAdminLevelName){
			super.setValue("workAdminLevelName", workAdminLevelName);
		}
	
	public String getWorkAdminLevelName(){
		return getValueAsString("workAdminLevelName");
	}
	
	/**
	 * The personId and workId are separate Integer entries; this class does not check that either
	 * is set or that they relate to each other.
	 */
	public void setPersonId(Integer personId){
			super.setValue("personId", personId);
		}
	
	public Integer getPersonId(){
		return getValueAsInteger("personId");
	}
	
	public void setPostNatureCode(Integer postNatureCode){
			super.setValue("postNatureCode", postNatureCode);
		}
	
	public Integer getPostNatureCode(){
		return getValueAsInteger("postNatureCode");
	}
	
	public void setWorkId(Integer workId){
			super.setValue("workId", workId);
		}
	
	public Integer getWorkId(){
		return getValueAsInteger("workId");
	}
	
	public void setWorkPostName(String workPostName){
			super.setValue("workPostName", workPostName);
		}
	
	public String getWorkPostName(){
		return getValueAsString("workPostName");
	}
	

}
