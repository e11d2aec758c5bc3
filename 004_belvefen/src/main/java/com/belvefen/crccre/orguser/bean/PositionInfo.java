/*
 * Map-backed position node that extends OrgInfo and overrides six of its accessor pairs using its
 * own copies of the key constants. Because the strings are equal, each override reads and writes
 * the same map entry the parent accessor would. Fullname, show, virtual and children are inherited
 * unchanged.
 */
package com.belvefen.crccre.orguser.bean;

import java.util.List;
import java.util.Map;

public class PositionInfo extends OrgInfo {

    /**
     * These shadow OrgInfo's private keys of the same value; they must stay equal to them for a
     * PositionInfo and an OrgInfo over the same map to agree.
     */
    private static final String TYPE = "type";
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String CODE = "code";
    private static final String ORDER = "order";
    private static final String USERS = "users";

    public PositionInfo() {
    }

    public PositionInfo(Map<String, Object> map) {
        super(map);
    }

    @Override
    public void setType(Integer type) {
        super.setValue(TYPE, type);
    }

    @Override
    public Integer getType() {
        return super.getValueAsInteger(TYPE);
    }

    @Override
    public void setId(Integer id) {
        super.setValue(ID, id);
    }

    @Override
    public Integer getId() {
        return super.getValueAsInteger(ID);
    }

    @Override
    public void setName(String name) {
        super.setValue(NAME, name);
    }

    @Override
    public String getName() {
        return super.getValueAsString(NAME);
    }


    @Override
    public void setCode(String code) {
        super.setValue(CODE, code);
    }

    @Override
    public String getCode() {
        return super.getValueAsString(CODE);
    }

    @Override
    public void setOrder(Integer order) {
        super.setValue(ORDER, order);
    }

    @Override
    public Integer getOrder() {
        return super.getValueAsInteger(ORDER);
    }


    @Override
    public void setUsers(List users) {
        super.setValue(USERS, users);
    }

    @Override
    public List getUsers() {
        return super.getValueAsList(USERS);
    }
}
