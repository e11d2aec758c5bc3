// Stand-in for the norvarix Excel API's rule that resolves a cell: either by its own parsing
// (custom) or by mapping the cell text through items.
package com.norvarix.ms.api.excel.rule;

import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;

public interface CellResolveRule {

    boolean custom();

    Object doParse(String name, Cell cell);

    Map<String, String> items();
}
