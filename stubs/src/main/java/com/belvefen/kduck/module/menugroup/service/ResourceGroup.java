// Stand-in for the kduck framework's ResourceGroup: a resource group (k_resource_group).
package com.belvefen.kduck.module.menugroup.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class ResourceGroup extends ValueMap {

    public static final String GROUP_ID = "groupId";
    public static final String GROUP_CODE = "groupCode";
    public static final String GROUP_NAME = "groupName";
    public static final String ORDER_NUM = "orderNum";

    public ResourceGroup() {
    }

    public ResourceGroup(Map<String, Object> map) {
        super(map);
    }

    public String getGroupId() {
        return getValueAsString(GROUP_ID);
    }

    public void setGroupId(String groupId) {
        setValue(GROUP_ID, groupId);
    }

    public String getGroupCode() {
        return getValueAsString(GROUP_CODE);
    }

    public void setGroupCode(String groupCode) {
        setValue(GROUP_CODE, groupCode);
    }

    public String getGroupName() {
        return getValueAsString(GROUP_NAME);
    }

    public void setGroupName(String groupName) {
        setValue(GROUP_NAME, groupName);
    }

    public Integer getOrderNum() {
        return getValueAsInteger(ORDER_NUM);
    }

    public void setOrderNum(Integer orderNum) {
        setValue(ORDER_NUM, orderNum);
    }
}
