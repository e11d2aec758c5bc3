// Stand-in for the norvarix Excel import framework (not served anywhere): turns a cell into a property value.
package com.norvarix.ms.api.excel.rule;

import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public interface CellResolveRule {

    /** Stored value to shown text; null for none. */
    Map<String, String> items();

    /** True when doParse builds the value from the cell itself. */
    boolean custom();

    Object doParse(String name, Cell cell);
}
