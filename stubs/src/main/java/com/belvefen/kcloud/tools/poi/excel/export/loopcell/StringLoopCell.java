/* Stand-in for the kcloud POI export framework's StringLoopCell: a text cell with optional text child cells. */
package com.belvefen.kcloud.tools.poi.excel.export.loopcell;

import com.belvefen.kcloud.tools.poi.excel.export.base.LoopCell;

public class StringLoopCell implements LoopCell<String> {

    private String value;

    private StringLoopCell[] children;

    public StringLoopCell(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public StringLoopCell[] getChildren() {
        return children;
    }

    public void setChildren(StringLoopCell[] children) {
        this.children = children;
    }
}
