/*
 * Map-backed summary record of one user: each setter stores a single entry under a private key and
 * the matching getter reads it back through ValueMap's typed readers, with no checks between
 * fields.
 */
package com.belvefen.crccre.orguser.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class UserInfo extends ValueMap {

    /**
     * Keys are private, so code outside this class reaches these entries only through the
     * accessors or by using the same literal strings on the underlying map.
     */
    private static final String ID = "id";
    private static final String MAIN_POSITION = "mainPosition";
    private static final String NAME = "name";
    private static final String GENDER = "gender";
    private static final String ORDER = "order";
    private static final String CATEGORY = "category";
    private static final String POSITION_STATUS = "positionStatus";
    private static final String POLITICAL_STATUS_CODE = "politicalStatusCode";

    public UserInfo() {
    }

    public UserInfo(Map<String, Object> map) {
        super(map);
    }

    public void setId(Integer id) {
        super.setValue(ID, id);
    }

    public Integer getId() {
        return super.getValueAsInteger(ID);
    }

    /**
     * Takes a Boolean object, so null can be passed as a state besides true and false.
     */
    public void setMainPosition(Boolean mainPosition) {
        super.setValue(MAIN_POSITION, mainPosition);
    }

    public Boolean getMainPosition() {
        return super.getValueAsBoolean(MAIN_POSITION);
    }

    public void setName(String name) {
        super.setValue(NAME, name);
    }

    public String getName() {
        return super.getValueAsString(NAME);
    }

    /**
     * Gender, category and position status are bare Integer codes with no name entries beside
     * them, unlike UserBasicInfo, which pairs each code with a name.
     */
    public void setGender(Integer gender) {
        super.setValue(GENDER, gender);
    }

    public Integer getGender() {
        return super.getValueAsInteger(GENDER);
    }

    public void setOrder(Integer order) {
        super.setValue(ORDER, order);
    }

    public Integer getOrder() {
        return super.getValueAsInteger(ORDER);
    }

    public void setCategory(Integer category) {
        super.setValue(CATEGORY, category);
    }

    public Integer getCategory() {
        return super.getValueAsInteger(CATEGORY);
    }

    public void setPositionStatus(Integer positionStatus) {
        super.setValue(POSITION_STATUS, positionStatus);
    }

    public Integer getPositionStatus() {
        return super.getValueAsInteger(POSITION_STATUS);
    }

    /**
     * String here, while UserBasicInfo stores the same key as Integer, so values copied between
     * the two need converting.
     */
    public void setPoliticalStatusCode(String politicalStatusCode) {
        super.setValue(POLITICAL_STATUS_CODE, politicalStatusCode);
    }

    public String getPoliticalStatusCode() {
        return super.getValueAsString(POLITICAL_STATUS_CODE);
    }
}
