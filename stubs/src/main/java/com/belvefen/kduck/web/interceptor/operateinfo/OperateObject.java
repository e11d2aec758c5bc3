// Stand-in for the kduck framework's OperateObject: the data an operation was called with (its
// request parameters) and the kind of operation (the controller method's name).
package com.belvefen.kduck.web.interceptor.operateinfo;

import com.belvefen.kduck.service.ValueMap;

public class OperateObject {

    private final String operateType;
    private final ValueMap valueMap;

    public OperateObject(String operateType, ValueMap valueMap) {
        this.operateType = operateType;
        this.valueMap = valueMap;
    }

    public String getOperateType() {
        return operateType;
    }

    public ValueMap getValueMap() {
        return valueMap;
    }
}
