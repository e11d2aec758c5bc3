/*
 * Gives the import framework a fixed code-to-label table for the type column through items(); it
 * reports no custom parsing, and doParse returns null.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.service.impl.cellrule;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

/**
 * Reads the organisation type of an import row from its text: 1 单位, 2 部门.
 */
public class OrgTypeCellResolveRule implements CellResolveRule {

    /**
     * One static map shared by every instance, filled once when the class loads; items() returns
     * this same map, so a change a caller makes to it is seen by all.
     */
    private static Map<String, String> typeMap = new HashMap<>();
    static {
        typeMap.put("1", "单位");
        typeMap.put("2", "部门");
    }

    @Override
    public Map<String, String> items() {
        return typeMap;
    }

    @Override
    public boolean custom() {
        return false;
    }

    @Override
    public Object doParse(String name, Cell cell) {
        return null;
    }
}
