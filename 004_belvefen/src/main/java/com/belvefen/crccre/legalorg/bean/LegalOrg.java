/*
 * LegalOrg is a map-backed node of an organisation tree, holding identity, type, sort number,
 * operation status, an overseas flag and a list of child nodes under the key constants below. The
 * controller's filter reads jigouType, operationStatus and children from these nodes and writes an
 * extra "level" entry straight into the map.
 */
package com.belvefen.crccre.legalorg.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.List;
import java.util.Map;

public class LegalOrg extends ValueMap{
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String SHORT_NAME = "shortName";
    public static final String JIGOU_TYPE = "jigouType";
    public static final String SORTNUMBER = "sortnumber";//排序编号
    public static final String OPERATION_STATUS = "operationStatus";//经营状态
    public static final String JINGWAI = "jingwai";//是否境外机构
    /**
     * Child nodes are kept as a list under this key; the controller removes the entry by this same
     * name when filtering leaves a node with no children.
     */
    public static final String CHILDREN = "children";//下级机构
    public LegalOrg() {
    }
    public LegalOrg(Map<String, Object> valueMap){
        super(valueMap);
    }
    public void setId(String id) {
        super.setValue(ID, id);
    }

    public String getId() {
        return super.getValueAsString(ID);
    }

    public void setName(String name) {
        super.setValue(NAME, name);
    }

    public String getName() {
        return super.getValueAsString(NAME);
    }

    public void setShortName(String shortName) {
        super.setValue(SHORT_NAME, shortName);
    }

    public String getShortName() {
        return super.getValueAsString(SHORT_NAME);
    }

    /**
     * The type code is an Integer, and the controller's legal-entity filter keeps only nodes whose
     * value is 0.
     */
    public void setJigouType(Integer jigouType) {
        super.setValue(JIGOU_TYPE, jigouType);
    }

    public Integer getJigouType() {
        return super.getValueAsInteger(JIGOU_TYPE);
    }

    public void setSortnumber(String sortnumber) {
        super.setValue(SORTNUMBER, sortnumber);
    }

    public String getSortnumber() {
        return super.getValueAsString(SORTNUMBER);
    }

    public void setOperationStatus(String operationStatus) {
        super.setValue(OPERATION_STATUS, operationStatus);
    }

    public String getOperationStatus() {
        return super.getValueAsString(OPERATION_STATUS);
    }

    public void setJingwai(Boolean jingwai) {
        super.setValue(JINGWAI, jingwai);
    }

    public Boolean getJingwai() {
        return super.getValueAsBoolean(JINGWAI);
    }

    public void setChildren(List<LegalOrg> children) {
        super.setValue(CHILDREN, children);
    }

    /**
     * The controller does not rely on the list elements being LegalOrg instances; it converts each
     * one through JSON into a new LegalOrg before reading it.
     */
    public List<LegalOrg> getChildren() {
        return super.getValueAsList(CHILDREN);
    }

}
