// Stand-in for the kduck framework's ResourceOperate: an operation of a resource.
package com.belvefen.kduck.module.resource.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class ResourceOperate extends ValueMap {

    public static final String OPERATE_ID = "operateId";
    public static final String RESOURCE_ID = "resourceId";
    public static final String OPERATE_NAME = "operateName";
    public static final String OPERATE_CODE = "operateCode";

    public ResourceOperate() {
    }

    public ResourceOperate(Map<String, Object> map) {
        super(map);
    }

    public String getOperateId() {
        return getValueAsString(OPERATE_ID);
    }

    public void setOperateId(String operateId) {
        setValue(OPERATE_ID, operateId);
    }

    public String getResourceId() {
        return getValueAsString(RESOURCE_ID);
    }

    public void setResourceId(String resourceId) {
        setValue(RESOURCE_ID, resourceId);
    }

    public String getOperateName() {
        return getValueAsString(OPERATE_NAME);
    }

    public void setOperateName(String operateName) {
        setValue(OPERATE_NAME, operateName);
    }

    public String getOperateCode() {
        return getValueAsString(OPERATE_CODE);
    }

    public void setOperateCode(String operateCode) {
        setValue(OPERATE_CODE, operateCode);
    }
}
