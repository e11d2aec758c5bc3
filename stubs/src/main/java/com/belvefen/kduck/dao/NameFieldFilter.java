// Stand-in for the kduck framework's NameFieldFilter: keeps only the named attributes of each row
// read by DefaultService.listForBean/getForBean.
package com.belvefen.kduck.dao;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class NameFieldFilter {

    private final List<String> names;

    public NameFieldFilter(String... names) {
        this.names = Arrays.asList(names);
    }

    public void filter(Map<String, Object> row) {
        row.keySet().retainAll(names);
    }
}
