/*
 * Holds one record of extended user data as a key-value map rather than as plain fields. The class
 * extends ValueMap, and each setter writes its argument under a fixed camelCase key that each
 * matching getter reads back through ValueMap's typed getter. Because no state lives outside the
 * inherited map, values put in through these accessors and entries put in directly share one
 * store. Ids, names and free text are strings, time points are Date, and the "is"-prefixed values
 * are Integer. The service class uses the same object both as a row to save and as the parameter
 * map of a list query, where it matches on the userId key.
 */
package com.belvefen.pd.dj.common.module.userextend.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class UserExtend extends ValueMap {

    /**
     * Keys under which each value sits in the inherited map; the service's query parameters and
     * any map passed to the constructor must use these exact strings for the accessors to find
     * their values.
     */
    private static final String USER_EXTEND_ID = "userExtendId";
    private static final String USER_CODE = "userCode";
    private static final String USER_TYPE = "userType";
    /**
     * The service fetches, deletes and filters by the "userId" key, so this value, not
     * userExtendId, is what selects records there.
     */
    private static final String USER_ID = "userId";
    private static final String UNIT_NAME = "unitName";
    private static final String UNIT_ID = "unitId";
    private static final String ORG_NAME = "orgName";
    private static final String ORG_ID = "orgId";
    /**
     * Time values such as this one are stored as Date objects and read back with getValueAsDate.
     */
    private static final String JOIN_ORG_TIME = "joinOrgTime";
    private static final String USER_POST = "userPost";
    private static final String USER_DUTIES = "userDuties";
    private static final String JOIN_WORK_TIME = "joinWorkTime";
    private static final String OUT_WORK_TIME = "outWorkTime";
    /**
     * Working hours and wages are kept as strings, so no numeric checks or arithmetic happen at
     * this level.
     */
    private static final String WORKING_HOURS = "workingHours";
    private static final String USER_WAGES = "userWages";
    private static final String BAND_LEVEL = "bandLevel";
    private static final String EMP_STATUS = "empStatus";
    private static final String VALID_STATUS = "validStatus";
    private static final String AREAS_EXPERTISE = "areasExpertise";
    private static final String REMARKS = "remarks";
    private static final String FILE_ID = "fileId";
    /**
     * The old organization name and id are held apart from orgName and orgId; setting one pair
     * leaves the other pair unchanged.
     */
    private static final String OLD_ORG_NAME = "oldOrgName";
    private static final String OLD_ORG_ID = "oldOrgId";
    /**
     * These later keys hold "is"-prefixed Integer values and their paired Date values, such as the
     * volunteer registration time.
     */
    private final static String IS_REGISTERED_VOLUNTEER = "isRegisteredVolunteer";
    private final static String REGISTERED_VOLUNTEER_TIME = "registeredVolunteerTime";
    private final static String IS_STATISTICS_COMMITTEE = "isStatisticsCommittee";
    private final static String IS_SUBMIT_PETITION = "isSubmitPetition";
    private final static String SUBMIT_PETITION_TIME = "submitPetitionTime";
    private final static String IS_PROMOTE_EXCELLENCE = "isPromoteExcellence";
    private final static String JOIN_PARTY_TIME = "joinPartyTime";
    private final static String IS_RETAIN_MEMBERSHIP = "isRetainMembership";

    /**
     * Starts with an empty map; values appear only as setters or setValue put them in.
     */
    public UserExtend() {
    }

    /**
     * Wraps an existing map of values, so a row loaded by the service can be read through the
     * typed getters below.
     */
    public UserExtend(Map<String, Object> map) {
        super(map);
    }

    /**
     * Setters store the argument as given, null included, with no validation or trimming.
     */
    public void setUserExtendId(String userExtendId){
        super.setValue(USER_EXTEND_ID, userExtendId);
    }

    public String getUserExtendId(){
        // Getters return through ValueMap's conversion for the stored key, so a value put in under
        // the same key by other code is read back here too.
        return super.getValueAsString(USER_EXTEND_ID);
    }
    public void setUserCode(String userCode){
        super.setValue(USER_CODE, userCode);
    }

    public String getUserCode(){
        return super.getValueAsString(USER_CODE);
    }
    public void setUserType(String userType){
        super.setValue(USER_TYPE, userType);
    }

    public String getUserType(){
        return super.getValueAsString(USER_TYPE);
    }
    public void setUserId(String userId){
        super.setValue(USER_ID, userId);
    }

    public String getUserId(){
        return super.getValueAsString(USER_ID);
    }
    public void setUnitName(String unitName){
        super.setValue(UNIT_NAME, unitName);
    }

    public String getUnitName(){
        return super.getValueAsString(UNIT_NAME);
    }
    public void setUnitId(String unitId){
        super.setValue(UNIT_ID, unitId);
    }

    public String getUnitId(){
        return super.getValueAsString(UNIT_ID);
    }
    public void setOrgName(String orgName){
        super.setValue(ORG_NAME, orgName);
    }

    public String getOrgName(){
        return super.getValueAsString(ORG_NAME);
    }
    public void setOrgId(String orgId){
        super.setValue(ORG_ID, orgId);
    }

    public String getOrgId(){
        return super.getValueAsString(ORG_ID);
    }
    /**
     * Joining the organization has its own date, separate from the join-work and leave-work dates.
     */
    public void setJoinOrgTime(Date joinOrgTime){
        super.setValue(JOIN_ORG_TIME, joinOrgTime);
    }

    /**
     * Reads the stored join date through getValueAsDate, whose conversion ValueMap defines.
     */
    public Date getJoinOrgTime(){
        return super.getValueAsDate(JOIN_ORG_TIME);
    }
    public void setUserPost(String userPost){
        super.setValue(USER_POST, userPost);
    }

    public String getUserPost(){
        return super.getValueAsString(USER_POST);
    }
    public void setUserDuties(String userDuties){
        super.setValue(USER_DUTIES, userDuties);
    }

    public String getUserDuties(){
        return super.getValueAsString(USER_DUTIES);
    }
    public void setJoinWorkTime(Date joinWorkTime){
        super.setValue(JOIN_WORK_TIME, joinWorkTime);
    }

    public Date getJoinWorkTime(){
        return super.getValueAsDate(JOIN_WORK_TIME);
    }
    public void setOutWorkTime(Date outWorkTime){
        super.setValue(OUT_WORK_TIME, outWorkTime);
    }

    public Date getOutWorkTime(){
        return super.getValueAsDate(OUT_WORK_TIME);
    }
    public void setWorkingHours(String workingHours){
        super.setValue(WORKING_HOURS, workingHours);
    }

    public String getWorkingHours(){
        return super.getValueAsString(WORKING_HOURS);
    }
    public void setUserWages(String userWages){
        super.setValue(USER_WAGES, userWages);
    }

    public String getUserWages(){
        return super.getValueAsString(USER_WAGES);
    }
    public void setBandLevel(String bandLevel){
        super.setValue(BAND_LEVEL, bandLevel);
    }

    public String getBandLevel(){
        return super.getValueAsString(BAND_LEVEL);
    }
    public void setEmpStatus(String empStatus){
        super.setValue(EMP_STATUS, empStatus);
    }

    public String getEmpStatus(){
        return super.getValueAsString(EMP_STATUS);
    }
    public void setValidStatus(String validStatus){
        super.setValue(VALID_STATUS, validStatus);
    }

    public String getValidStatus(){
        return super.getValueAsString(VALID_STATUS);
    }
    public void setAreasExpertise(String areasExpertise){
        super.setValue(AREAS_EXPERTISE, areasExpertise);
    }

    public String getAreasExpertise(){
        return super.getValueAsString(AREAS_EXPERTISE);
    }
    public void setRemarks(String remarks){
        super.setValue(REMARKS, remarks);
    }

    public String getRemarks(){
        return super.getValueAsString(REMARKS);
    }
    public void setFileId(String fileId){
        super.setValue(FILE_ID, fileId);
    }

    public String getFileId(){
        return super.getValueAsString(FILE_ID);
    }

    public void setOldOrgName(String oldOrgName){
        super.setValue(OLD_ORG_NAME, oldOrgName);
    }

    public String getOldOrgName(){
        return super.getValueAsString(OLD_ORG_NAME);
    }

    public void setOldOrgId(String oldOrgId){
        super.setValue(OLD_ORG_ID, oldOrgId);
    }

    public String getOldOrgId(){
        return super.getValueAsString(OLD_ORG_ID);
    }
    /**
     * Flag-like values are stored as Integer rather than Boolean, so callers must pass and compare
     * integer codes.
     */
    public void setIsRegisteredVolunteer(Integer isRegisteredVolunteer){
        super.setValue(IS_REGISTERED_VOLUNTEER, isRegisteredVolunteer);
    }
    /**
     * Reads the flag through getValueAsInteger, whose conversion ValueMap defines.
     */
    public Integer getIsRegisteredVolunteer(){
        return super.getValueAsInteger(IS_REGISTERED_VOLUNTEER);
    }
    /**
     * The registration time is a separate key, and nothing here ties it to the volunteer flag
     * above.
     */
    public void setRegisteredVolunteerTime(Date registeredVolunteerTime){
        super.setValue(REGISTERED_VOLUNTEER_TIME, registeredVolunteerTime);
    }
    public Date getRegisteredVolunteerTime(){
        return super.getValueAsDate(REGISTERED_VOLUNTEER_TIME);
    }
    public void setIsStatisticsCommittee(Integer isStatisticsCommittee){
        super.setValue(IS_STATISTICS_COMMITTEE, isStatisticsCommittee);
    }
    public Integer getIsStatisticsCommittee(){
        return super.getValueAsInteger(IS_STATISTICS_COMMITTEE);
    }
    /**
     * The petition flag and the petition time are also two separate keys that the caller keeps
     * consistent.
     */
    public void setIsSubmitPetition(Integer isSubmitPetition){
        super.setValue(IS_SUBMIT_PETITION, isSubmitPetition);
    }
    public Integer getIsSubmitPetition(){
        return super.getValueAsInteger(IS_SUBMIT_PETITION);
    }
    public void setSubmitPetitionTime(Date submitPetitionTime){
        super.setValue(SUBMIT_PETITION_TIME, submitPetitionTime);
    }
    public Date getSubmitPetitionTime(){
        return super.getValueAsDate(SUBMIT_PETITION_TIME);
    }
    public void setIsPromoteExcellence(Integer isPromoteExcellence){
        super.setValue(IS_PROMOTE_EXCELLENCE, isPromoteExcellence);
    }
    public Integer getIsPromoteExcellence(){
        return super.getValueAsInteger(IS_PROMOTE_EXCELLENCE);
    }
    public void setJoinPartyTime(Date joinPartyTime){
        super.setValue(JOIN_PARTY_TIME, joinPartyTime);
    }
    public Date getJoinPartyTime(){
        return super.getValueAsDate(JOIN_PARTY_TIME);
    }
    /**
     * The membership-retention flag is the last key in the map and follows the same Integer
     * pattern.
     */
    public void setIsRetainMembership(Integer isRetainMembership){
        super.setValue(IS_RETAIN_MEMBERSHIP, isRetainMembership);
    }
    public Integer getIsRetainMembership(){
        return super.getValueAsInteger(IS_RETAIN_MEMBERSHIP);
    }

}
