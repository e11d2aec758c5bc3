/*
 * Map-backed pair of an id string and a root organisation node.
 */
package com.belvefen.crccre.orguser.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.LinkedHashMap;
import java.util.Map;

public class SecondUnitInfo extends ValueMap {
    public static final String ID = "id";
    public static final String ROOT = "root";

    public SecondUnitInfo() {
    }

    public SecondUnitInfo(Map<String, Object> map) {
        super(map);
    }

    public void setId(String id) {
        super.setValue(ID, id);
    }

    public String getId() {
        return super.getValueAsString(ID);
    }

    public void setRoot(OrgInfo root) {
        super.setValue(ROOT, root);
    }

    /**
     * Casts the raw ROOT entry to LinkedHashMap and wraps it in a new OrgInfo on each call; any
     * other stored type makes the cast throw ClassCastException.
     */
    public OrgInfo getRoot() {
        OrgInfo orgInfo = new OrgInfo((LinkedHashMap<String,Object>) super.get(ROOT));
        return orgInfo;
    }
}
