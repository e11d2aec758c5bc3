/* Stand-in for the kcloud POI export framework's ExcelSheet: one sheet of an ExcelExport (name, title, header and content rows). */
package com.belvefen.kcloud.tools.poi.excel.export.base;

import java.util.List;

public interface ExcelSheet<H, C> {

    String name();

    String getTitle();

    List<H> getHeaders();

    List<C> getContents();
}
