// Stand-in for the kduck framework's RequestUtils: the request parameters as a ValueMap (one value
// as a String, several as a String[]).
package com.belvefen.kduck.utils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import com.belvefen.kduck.service.ValueMap;

public class RequestUtils {

    public static ValueMap getParameterMap(HttpServletRequest request) {
        ValueMap valueMap = new ValueMap();
        for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
            String[] values = entry.getValue();
            valueMap.put(entry.getKey(), values.length == 1 ? values[0] : values);
        }
        return valueMap;
    }
}
