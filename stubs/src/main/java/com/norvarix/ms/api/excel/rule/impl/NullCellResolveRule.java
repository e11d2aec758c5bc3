// Stand-in for the norvarix Excel import framework (not served anywhere): the default rule: the cell value is taken as it is.
package com.norvarix.ms.api.excel.rule.impl;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class NullCellResolveRule implements CellResolveRule {

    @Override
    public Map<String, String> items() {
        return null;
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
