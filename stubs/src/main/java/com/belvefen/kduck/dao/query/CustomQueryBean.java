// Stand-in for the kduck framework's CustomQueryBean: a query from hand-written SQL, whose
// #{name} placeholders become `?` parameters taken from the parameter map.
package com.belvefen.kduck.dao.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomQueryBean implements QuerySupport {

    private static final Pattern PLACEHOLDER = Pattern.compile("#\\{(\\w+)}");

    private final String sql;
    private final List<Object> params = new ArrayList<>();

    public CustomQueryBean(String sql, Map<String, Object> paramMap) {
        Matcher matcher = PLACEHOLDER.matcher(sql);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            params.add(paramMap == null ? null : paramMap.get(matcher.group(1)));
            matcher.appendReplacement(buffer, "?");
        }
        matcher.appendTail(buffer);
        String built = buffer.toString().trim();
        this.sql = built.endsWith(";") ? built.substring(0, built.length() - 1) : built;
    }

    @Override
    public String getQuerySql() {
        return sql;
    }

    @Override
    public List<Object> getParamValueList() {
        return params;
    }
}
