/*
 * Map-backed node of an organisation tree: each accessor writes or reads one ValueMap entry under
 * a fixed private key, so an instance can be built straight from an existing map and its fields
 * are just those entries. Child nodes and users are held as raw nested lists under their own keys.
 */
package com.belvefen.crccre.orguser.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.List;
import java.util.Map;

public class OrgInfo extends ValueMap {

    /**
     * These type codes are Strings while setType and getType use Integer, so a comparison needs a
     * conversion first; for example Integer.valueOf(UNIT_TYPE_POST) gives 3.
     */
    public static final String UNIT_TYPE_UNIT = "1";
    public static final String UNIT_TYPE_DEPT = "2";
    public static final String UNIT_TYPE_POST = "3";
    public static final String UNIT_TYPE_PERSON = "4";
    /**
     * PositionInfo repeats six of these key strings in its own overrides, so a key changed here
     * alone would stop matching there.
     */
    private static final String TYPE = "type";
    private static final String ID = "id";
    private static final String NAME = "name";
    private static final String FULLNAME = "fullname";
    private static final String CODE = "code";
    private static final String ORDER = "order";
    private static final String SHOW = "show";
    private static final String VIRTUAL = "virtual";
    private static final String CHILDREN = "children";
    private static final String USERS = "users";

    public OrgInfo() {
    }

    /**
     * Hands the map to ValueMap's constructor, so entries already stored under these keys are what
     * the getters return.
     */
    public OrgInfo(Map<String, Object> map) {
        super(map);
    }

    /**
     * 类型：1-单位，2-部门，3-职位，4-人员
     */
    public void setType(Integer type) {
        super.setValue(TYPE, type);
    }

    public Integer getType() {
        return super.getValueAsInteger(TYPE);
    }

    public void setId(Integer id) {
        super.setValue(ID, id);
    }

    public Integer getId() {
        return super.getValueAsInteger(ID);
    }

    public void setName(String name) {
        super.setValue(NAME, name);
    }

    public String getName() {
        return super.getValueAsString(NAME);
    }

    public void setFullname(String fullname) {
        super.setValue(FULLNAME, fullname);
    }

    public String getFullname() {
        return super.getValueAsString(FULLNAME);
    }

    public void setCode(String code) {
        super.setValue(CODE, code);
    }

    public String getCode() {
        return super.getValueAsString(CODE);
    }

    public void setOrder(Integer order) {
        super.setValue(ORDER, order);
    }

    public Integer getOrder() {
        return super.getValueAsInteger(ORDER);
    }

    public void setShow(Boolean show) {
        super.setValue(SHOW, show);
    }

    public Boolean getShow() {
        return super.getValueAsBoolean(SHOW);
    }

    public void setVirtual(Boolean virtual) {
        super.setValue(VIRTUAL, virtual);
    }

    public Boolean getVirtual() {
        return super.getValueAsBoolean(VIRTUAL);
    }

    /**
     * Raw List, so element types are not checked here; the same holds for the users list below.
     */
    public void setChildren(List children) {
        super.setValue(CHILDREN, children);
    }

    public List getChildren() {
        return super.getValueAsList(CHILDREN);
    }

    public void setUsers(List users) {
        super.setValue(USERS, users);
    }

    public List getUsers() {
        return super.getValueAsList(USERS);
    }
}
