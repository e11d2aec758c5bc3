// Stand-in for the kduck framework's BenchmarkPosition: a benchmark position that positions are created from (k_benchmark_position).
package com.belvefen.kduck.module.position.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class BenchmarkPosition extends ValueMap {

    public static final String BENCHMARK_ID = "benchmarkId";
    public static final String POSITION_NAME = "positionName";
    public static final String POSITION_TYPE = "positionType";

    public BenchmarkPosition() {
    }

    public BenchmarkPosition(Map<String, Object> map) {
        super(map);
    }

    public String getBenchmarkId() {
        return getValueAsString(BENCHMARK_ID);
    }

    public void setBenchmarkId(String benchmarkId) {
        setValue(BENCHMARK_ID, benchmarkId);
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
}
