/* Stand-in for the kcloud POI export framework's LoopCell: a cell value with optional child cells laid out below it. */
package com.belvefen.kcloud.tools.poi.excel.export.base;

public interface LoopCell<T> {

    T getValue();

    LoopCell<T>[] getChildren();
}
