/*
 * Builds a one-sheet workbook from the export fields and the records and sends it as a download: a
 * header row of field titles, then one row per record, each cell sized from its field's
 * exportWidth, all written by ExcelExportSXSSF.
 */
package com.belvefen.pd.dj.common.module.infocollection.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.pd.dj.common.util.excelutils.ExcelCell;
import com.belvefen.pd.dj.common.util.excelutils.ExcelExportSXSSF;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;

/**
 * The Excel export of an information collection: one column per export field (its displayName,
 * or propertyDesc, and its exportWidth), one row per collected record.
 */
public class InfoCollectionExport {

    public static void build(Map<String, ValueMap> exportFieldMap, ValueMapList valueMapList, String fileName,
                             HttpServletRequest request, HttpServletResponse response) throws Exception {
        List<List<ExcelCell>> rows = new ArrayList<>();
        List<ExcelCell> head = new ArrayList<>();
        rows.add(head);
        for (ValueMap field : exportFieldMap.values()) {
            String title = field.getValueAsString("displayName");
            // A field with neither displayName nor propertyDesc gets a blank header cell.
            if (title == null) {
                title = field.getValueAsString("propertyDesc");
            }
            head.add(cell(title, field));
        }
        for (ValueMap record : valueMapList) {
            List<ExcelCell> row = new ArrayList<>();
            // Headers and data follow the same map's iteration order, so each value lands under
            // its own title.
            for (String property : exportFieldMap.keySet()) {
                // Values are read as strings, so numbers are written as text cells.
                row.add(cell(record.getValueAsString(property), exportFieldMap.get(property)));
            }
            rows.add(row);
        }
        LinkedHashMap<String, List<List<ExcelCell>>> dataMap = new LinkedHashMap<>();
        dataMap.put("信息采集", rows);
        new ExcelExportSXSSF(dataMap).download(fileName, response, request);
    }

    private static ExcelCell cell(String value, ValueMap field) {
        Integer width = field.getValueAsInteger("exportWidth");
        // With no exportWidth the column fits its text (autoWidth), otherwise it is that many
        // characters wide; every cell has thin borders and is centered both ways.
        return new ExcelCell(value, null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER,
                null, width == null, width, null);
    }
}
