/*
 * Map-backed record tying together corp, dept and post levels, each with an Integer id, a String
 * code and a String name kept as separate entries. It also holds post nature and position type
 * code/name pairs, a start date and its own id. Every setter writes one entry and its getter reads
 * the same key back; nothing is derived or validated.
 */
package com.belvefen.crccre.orguser.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class UserPosition extends ValueMap {

	/**
	 * Public key names; the accessors repeat them as literals, so a key rename has to touch both
	 * the constant and its accessors.
	 */
	public static final String POST_NATURE_NAME = "postNatureName";
	public static final String DEPT_NAME = "deptName";
	public static final String POSITIONT_TYPE_CODE = "positiontTypeCode";
	public static final String CORP_ID = "corpId";
	public static final String POSITIONT_TYPE_NAME = "positiontTypeName";
	public static final String DEPT_ID = "deptId";
	public static final String CORP_NAME = "corpName";
	public static final String POST_ID = "postId";
	public static final String CORP_CODE = "corpCode";
	public static final String POST_NAME = "postName";
	public static final String POST_CODE = "postCode";
	public static final String POST_NATURE_CODE = "postNatureCode";
	public static final String ID = "id";
	public static final String POSITION_BEGINDATE = "positionBegindate";
	public static final String DEPT_CODE = "deptCode";
	


	public UserPosition() {}

	/**
	 * Hands the map to ValueMap; entries must use these exact keys, including positiontTypeCode
	 * and positiontTypeName as spelled, to be visible through the getters.
	 */
	public UserPosition(Map<String, Object> map) {
		super(map);
	}

	public void setPostNatureName(String postNatureName){
			super.setValue("postNatureName", postNatureName);
		}
	
	public String getPostNatureName(){
		return getValueAsString("postNatureName");
	}
	
	public void setDeptName(String deptName){
			super.setValue("deptName", deptName);
		}
	
	public String getDeptName(){
		return getValueAsString("deptName");
	}
	
	/**
	 * Type and nature codes are Integer while their names are String; the two halves of each pair
	 * are stored and updated independently.
	 */
	public void setPositiontTypeCode(Integer positiontTypeCode){
			super.setValue("positiontTypeCode", positiontTypeCode);
		}
	
	public Integer getPositiontTypeCode(){
		return getValueAsInteger("positiontTypeCode");
	}
	
	/**
	 * Corp, dept and post ids are Integer but their codes are String, so an id and a code for the
	 * same unit are never interchangeable in these calls.
	 */
	public void setCorpId(Integer corpId){
			super.setValue("corpId", corpId);
		}
	
	public Integer getCorpId(){
		return getValueAsInteger("corpId");
	}
	
	public void setPositiontTypeName(String positiontTypeName){
			super.setValue("positiontTypeName", positiontTypeName);
		}
	
	public String getPositiontTypeName(){
		return getValueAsString("positiontTypeName");
	}
	
	public void setDeptId(Integer deptId){
			super.setValue("deptId", deptId);
		}
	
	public Integer getDeptId(){
		return getValueAsInteger("deptId");
	}
	
	public void setCorpName(String corpName){
			super.setValue("corpName", corpName);
		}
	
	public String getCorpName(){
		return getValueAsString("corpName");
	}
	
	public void setPostId(Integer postId){
			super.setValue("postId", postId);
		}
	
	public Integer getPostId(){
		return getValueAsInteger("postId");
	}
	
	/**
	 * Codes are strings, so any leading zeros or letters in a code are kept as given.
	 */
	public void setCorpCode(String corpCode){
			super.setValue("corpCode", corpCode);
		}
	
	public String getCorpCode(){
		return getValueAsString("corpCode");
	}
	
	public void setPostName(String postName){
			super.setValue("postName", postName);
		}
	
	public String getPostName(){
		return getValueAsString("postName");
	}
	
	public void setPostCode(String postCode){
			super.setValue("postCode", postCode);
		}
	
	public String getPostCode(){
		return getValueAsString("postCode");
	}
	
	public void setPostNatureCode(Integer postNatureCode){
			super.setValue("postNatureCode", postNatureCode);
		}
	
	public Integer getPostNatureCode(){
		return getValueAsInteger("postNatureCode");
	}
	
	public void setId(Integer id){
			super.setValue("id", id);
		}
	
	public Integer getId(){
		return getValueAsInteger("id");
	}
	
	/**
	 * The start date is a plain string; nothing here parses it or checks its format.
	 */
	public void setPositionBegindate(String positionBegindate){
			super.setValue("positionBegindate", positionBegindate);
		}
	
	public String getPositionBegindate(){
		return getValueAsString("positionBegindate");
	}
	
	public void setDeptCode(String deptCode){
			super.setValue("deptCode", deptCode);
		}
	
	public String getDeptCode(){
		return getValueAsString("deptCode");
	}
	

}
