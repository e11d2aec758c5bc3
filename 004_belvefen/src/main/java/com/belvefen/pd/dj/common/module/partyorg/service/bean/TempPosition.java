/*
 * Represents a member's position record as ValueMap entries under five keys, built empty, from a
 * map, or from user id, name, provider id and position. Its equals treats two records as the same
 * when user id and provider id match ignoring case, regardless of name, position or id.
 */
package com.belvefen.pd.dj.common.module.partyorg.service.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * 党员岗位关系
 */
public class TempPosition extends ValueMap {
    public static final String USER_ID = "userId";
    public static final String NAME = "name";
    public static final String PROVIDER_ID = "providerId";
    public static final String POSITION = "position";
    /**
     * The four-argument constructor never sets the id key, and equals does not compare it.
     */
    public static final String ID = "id";

    public TempPosition() {
    }

    public TempPosition(String userId, String name, String providerId, String position){
        setUserId(userId);
        setProviderId(providerId);
        setPosition(position);
        setName(name);
    }

    @Override
    public boolean equals(Object o){
        if(o == null){
            return false;
        }
        if(o instanceof TempPosition){
            TempPosition t2 = (TempPosition) o;
            // Equality needs both user ids non-null and equal ignoring case, then the same for the
            // provider ids. For example, userId "AB" against "ab" with providerId "p1" on both
            // gives true. A null user id on either side gives false, even when an object is
            // compared with itself.
            if(t2.getUserId() != null && getUserId() != null && t2.getUserId().equalsIgnoreCase(getUserId())){
                if(t2.getProviderId() != null && getProviderId() != null && t2.getProviderId().equalsIgnoreCase(getProviderId())){
                    return true;
                }
            }
        }
        return false;
    }

    public TempPosition(Map<String, Object> map) {
        super(map);
    }

    public void setUserId(String userId){
        super.setValue(USER_ID, userId);
    }

    public String getUserId(){
        return super.getValueAsString(USER_ID);
    }

    public void setProviderId(String providerId){
        super.setValue(PROVIDER_ID, providerId);
    }

    public String getProviderId(){
        return super.getValueAsString(PROVIDER_ID);
    }

    public void setPosition(String position){
        super.setValue(POSITION, position);
    }

    public String getPosition(){
        return super.getValueAsString(POSITION);
    }

    public void setName(String name){
        super.setValue(NAME, name);
    }

    public String getName(){
        return super.getValueAsString(NAME);
    }

    public void setId(String id){
        super.setValue(ID, id);
    }

    public String getId(){
        return super.getValueAsString(ID);
    }
}
