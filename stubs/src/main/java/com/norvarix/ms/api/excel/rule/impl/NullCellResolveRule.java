// Stand-in for the norvarix Excel API's rule that leaves the cell value as it is read.
package com.norvarix.ms.api.excel.rule.impl;

import com.norvarix.ms.api.excel.rule.CellResolveRule;

import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public class NullCellResolveRule implements CellResolveRule {

    @Override
    public boolean custom() {
        return false;
    }

    @Override
    public Object doParse(String name, Cell cell) {
        return null;
    }

    @Override
    public Map<String, String> items() {
        return null;
    }
}
