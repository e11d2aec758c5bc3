// Stand-in for the kduck framework's Position: a position (post) of an organisation (k_position).
package com.belvefen.kduck.module.position.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class Position extends ValueMap {

    public static final String POSITION_ID = "positionId";
    public static final String POSITION_NAME = "positionName";
    public static final String POSITION_TYPE = "positionType";
    public static final String ORG_ID = "orgId";
    public static final String BENCHMARK_ID = "benchmarkId";
    public static final String ORDER_NUM = "orderNum";

    public Position() {
    }

    public Position(Map<String, Object> map) {
        super(map);
    }

    public String getPositionId() {
        return getValueAsString(POSITION_ID);
    }

    public void setPositionId(String positionId) {
        setValue(POSITION_ID, positionId);
    }

    public String getPositionName() {
        return getValueAsString(POSITION_NAME);
    }

    public void setPositionName(String positionName) {
        setValue(POSITION_NAME, positionName);
    }

    public Integer getPositionType() {
        return getValueAsInteger(POSITION_TYPE);
    }

    public void setPositionType(Integer positionType) {
        setValue(POSITION_TYPE, positionType);
    }

    public String getOrgId() {
        return getValueAsString(ORG_ID);
    }

    public void setOrgId(String orgId) {
        setValue(ORG_ID, orgId);
    }

    public String getBenchmarkId() {
        return getValueAsString(BENCHMARK_ID);
    }

    public void setBenchmarkId(String benchmarkId) {
        setValue(BENCHMARK_ID, benchmarkId);
    }

    public Integer getOrderNum() {
        return getValueAsInteger(ORDER_NUM);
    }

    public void setOrderNum(Integer orderNum) {
        setValue(ORDER_NUM, orderNum);
    }
}
