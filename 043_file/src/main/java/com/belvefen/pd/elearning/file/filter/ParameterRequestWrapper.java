/*
 * Every parameter lookup checks the extra map first and falls back to the wrapped request.
 * getParameter and getParameterNames are built on getParameterValues and getParameterMap, so all
 * four views agree on which value wins.
 */
package com.belvefen.pd.elearning.file.filter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A request whose parameters are its own plus the given map (filled by the filter after the
 * wrapper is made); a name in the map wins.
 */
public class ParameterRequestWrapper extends HttpServletRequestWrapper {

    private final Map<String, String[]> extraParams;

    public ParameterRequestWrapper(HttpServletRequest request, Map<String, String[]> extraParams) {
        super(request);
        this.extraParams = extraParams;
    }

    @Override
    public String getParameter(String name) {
        String[] values = getParameterValues(name);
        // An empty array is treated like a missing parameter and gives null.
        return values == null || values.length == 0 ? null : values[0];
    }

    @Override
    public String[] getParameterValues(String name) {
        String[] values = extraParams.get(name);
        // A name mapped to null in the extra map falls back to the request's own value.
        return values != null ? values : super.getParameterValues(name);
    }

    @Override
    public Map<String, String[]> getParameterMap() {
        // A new merged map is built on each call, and the unmodifiable view keeps callers from
        // changing either source.
        Map<String, String[]> map = new HashMap<>(super.getParameterMap());
        map.putAll(extraParams);
        return Collections.unmodifiableMap(map);
    }

    @Override
    public java.util.Enumeration<String> getParameterNames() {
        return Collections.enumeration(getParameterMap().keySet());
    }
}
