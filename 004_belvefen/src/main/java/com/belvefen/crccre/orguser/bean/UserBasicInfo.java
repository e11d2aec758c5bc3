/*
 * Map-backed record of a person's basic profile, keyed by the public constants below so other code
 * can address entries by name. Every setter writes one entry and its getter reads the same key
 * back through ValueMap's typed readers; nothing is computed, validated or cross-checked between
 * fields. Most attributes come as a code/name pair, with codes held as Integer and names as
 * String, and each half of a pair is set separately.
 */
package com.belvefen.crccre.orguser.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class UserBasicInfo extends ValueMap {

	
	/**
	 * Public key names for the entries; the accessors spell the same strings as literals instead
	 * of using these, so renaming a key means editing the constant and its setter and getter
	 * together.
	 */
	public static final String BIRTHDAY = "birthday";
	public static final String POST_STATUS_NAME = "postStatusName";
	public static final String POLITICAL_STATUS_NAME = "politicalStatusName";
	public static final String PERSON_CLASS_CODE = "personClassCode";
	public static final String ABROAD_RECORD_NAME = "abroadRecordName";
	public static final String NATIONALITY_NAME = "nationalityName";
	public static final String JOIN_WORK_DATE = "joinWorkDate";
	public static final String ADMIN_LEVEL_NAME = "adminLevelName";
	public static final String NATIONALITY_CODE = "nationalityCode";
	public static final String SEX_NAME = "sexName";
	public static final String TALENT_TYPE_NAME = "talentTypeName";
	public static final String SORT_NUM = "sortNum";
	public static final String ID = "id";
	public static final String NATION_CODE = "nationCode";
	public static final String PERSON_CNTYPE_NAME = "personCntypeName";
	public static final String NATION_NAME = "nationName";
	public static final String POST_STATUS_CODE = "postStatusCode";
	public static final String BIRTH_PALCE = "birthPalce";
	public static final String POLITICAL_STATUS_CODE = "politicalStatusCode";
	public static final String ADMIN_LEVEL_CODE = "adminLevelCode";
	public static final String ABROAD_RECORD_CODE = "abroadRecordCode";
	public static final String PERSON_CNTYPE_CODE = "personCntypeCode";
	public static final String SEX_CODE = "sexCode";
	public static final String PERSON_CLASS_NAME = "personClassName";
	public static final String IDCARD = "idcard";
	public static final String TALENT_TYPE_CODE = "talentTypeCode";
	public static final String NAME = "name";
	public static final String NATIVE_PLACE = "nativePlace";
	public static final String AGE = "age";
	


	public UserBasicInfo() {}

	/**
	 * Passes the map to ValueMap, so a map keyed by the constants above becomes readable through
	 * the typed getters without calling any setter.
	 */
	public UserBasicInfo(Map<String, Object> map) {
		super(map);
	}

	/**
	 * Dates such as birthday and joinWorkDate are kept as plain strings; no format is parsed or
	 * checked here, so callers must agree on one.
	 */
	public void setBirthday(String birthday){
			super.setValue("birthday", birthday);
		}
	
	public String getBirthday(){
		return getValueAsString("birthday");
	}
	
	public void setPostStatusName(String postStatusName){
			super.setValue("postStatusName", postStatusName);
		}
	
	public String getPostStatusName(){
		return getValueAsString("postStatusName");
	}
	
	public void setPoliticalStatusName(String politicalStatusName){
			super.setValue("politicalStatusName", politicalStatusName);
		}
	
	public String getPoliticalStatusName(){
		return getValueAsString("politicalStatusName");
	}
	
	/**
	 * The code and its name in personClassName are independent entries; setting one leaves the
	 * other as it was, so a caller changing a classification should set both.
	 */
	public void setPersonClassCode(Integer personClassCode){
			super.setValue("personClassCode", personClassCode);
		}
	
	public Integer getPersonClassCode(){
		return getValueAsInteger("personClassCode");
	}
	
	public void setAbroadRecordName(String abroadRecordName){
			super.setValue("abroadRecordName", abroadRecordName);
		}
	
	public String getAbroadRecordName(){
		return getValueAsString("abroadRecordName");
	}
	
	public void setNationalityName(String nationalityName){
			super.setValue("nationalityName", nationalityName);
		}
	
	public String getNationalityName(){
		return getValueAsString("nationalityName");
	}
	
	public void setJoinWorkDate(String joinWorkDate){
			super.setValue("joinWorkDate", joinWorkDate);
		}
	
	public String getJoinWorkDate(){
		return getValueAsString("joinWorkDate");
	}
	
	public void setAdminLevelName(String adminLevelName){
			super.setValue("adminLevelName", adminLevelName);
		}
	
	public String getAdminLevelName(){
		return getValueAsString("adminLevelName");
	}
	
	public void setNationalityCode(Integer nationalityCode){
			super.setValue("nationalityCode", nationalityCode);
		}
	
	public Integer getNationalityCode(){
		return getValueAsInteger("nationalityCode");
	}
	
	public void setSexName(String sexName){
			super.setValue("sexName", sexName);
		}
	
	public String getSexName(){
		return getValueAsString("sexName");
	}
	
	public void setTalentTypeName(String talentTypeName){
			super.setValue("talentTypeName", talentTypeName);
		}
	
	public String getTalentTypeName(){
		return getValueAsString("talentTypeName");
	}
	
	/**
	 * The sort number is only stored; this class applies no ordering with it.
	 */
	public void setSortNum(Integer sortNum){
			super.setValue("sortNum", sortNum);
		}
	
	public Integer getSortNum(){
		return getValueAsInteger("sortNum");
	}
	
	public void setId(Integer id){
			super.setValue("id", id);
		}
	
	public Integer getId(){
		return getValueAsInteger("id");
	}
	
		public void setNationCode(Integer nationCode){
				super.setValue("nationCode", nationCode);
			}
		
		public Integer getNationCode(){
			return getValueAsInteger("nationCode");
		}
		
		public void setPersonCntypeName(String personCntypeName){
				super.setValue("personCntypeName", personCntypeName);
			}
		
		public String getPersonCntypeName(){
			return getValueAsString("personCntypeName");
		}
		
		public void setNationName(String nationName){
				super.setValue("nationName", nationName);
			}
		
		public String getNationName(){
			return getValueAsString("nationName");
		}
		
		public void setPostStatusCode(Integer postStatusCode){
				super.setValue("postStatusCode", postStatusCode);
			}
		
		public Integer getPostStatusCode(){
			return getValueAsInteger("postStatusCode");
		}
		
		/**
		 * The key is spelled birthPalce, matching the constant BIRTH_PALCE; a map produced
		 * elsewhere must use that exact spelling or the getter will not find the entry.
		 */
		public void setBirthPalce(String birthPalce){
				super.setValue("birthPalce", birthPalce);
			}
		
		public String getBirthPalce(){
			return getValueAsString("birthPalce");
		}
		
		/**
		 * Integer here, whereas UserInfo keeps politicalStatusCode as a String under the same key
		 * name, so moving the value between the two types needs a conversion.
		 */
		public void setPoliticalStatusCode(Integer politicalStatusCode){
				super.setValue("politicalStatusCode", politicalStatusCode);
			}
		
		public Integer getPoliticalStatusCode(){
			return getValueAsInteger("politicalStatusCode");
		}
		
		public void setAdminLevelCode(Integer adminLevelCode){
				super.setValue("adminLevelCode", adminLevelCode);
			}
		
		public Integer getAdminLevelCode(){
			return getValueAsInteger("adminLevelCode");
		}
		
		public void setAbroadRecordCode(Integer abroadRecordCode){
				super.setValue("abroadRecordCode", abroadRecordCode);
			}
		
		public Integer getAbroadRecordCode(){
			return getValueAsInteger("abroadRecordCode");
		}
		
		public void setPersonCntypeCode(Integer personCntypeCode){
				super.setValue("personCntypeCode", personCntypeCode);
			}
		
		public Integer getPersonCntypeCode(){
			return getValueAsInteger("personCntypeCode");
		}
		
		public void setSexCode(Integer sexCode){
				super.setValue("sexCode", sexCode);
			}
		
		public Integer getSexCode(){
			return getValueAsInteger("sexCode");
		}
		
		public void setPersonClassName(String personClassName){
				super.setValue("personClassName", personClassName);
			}
		
		public String getPersonClassName(){
			return getValueAsString("personClassName");
		}
		
		/**
		 * The card number is held as a String, so any leading zeros or letters are kept as given.
		 */
		public void setIdcard(String idcard){
				super.setValue("idcard", idcard);
			}
		
		public String getIdcard(){
			return getValueAsString("idcard");
		}
		
		public void setTalentTypeCode(Integer talentTypeCode){
				super.setValue("talentTypeCode", talentTypeCode);
			}
		
		public Integer getTalentTypeCode(){
			return getValueAsInteger("talentTypeCode");
		}
		
		public void setName(String name){
				super.setValue("name", name);
			}
		
		public String getName(){
			return getValueAsString("name");
		}
		
		public void setNativePlace(String nativePlace){
				super.setValue("nativePlace", nativePlace);
			}
		
		public String getNativePlace(){
			return getValueAsString("nativePlace");
		}
		
		/**
		 * Age is its own stored entry and is not derived from birthday, so the two can disagree
		 * unless callers keep them in step.
		 */
		public void setAge(Integer age){
				super.setValue("age", age);
			}
		
		public Integer getAge(){
			return getValueAsInteger("age");
		}
		

}
