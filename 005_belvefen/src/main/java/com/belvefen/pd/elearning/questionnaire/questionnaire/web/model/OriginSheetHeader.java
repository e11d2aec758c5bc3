package com.belvefen.pd.elearning.questionnaire.questionnaire.web.model;

import com.belvefen.kcloud.tools.poi.excel.annotation.RowMeta;
import com.belvefen.kcloud.tools.poi.excel.export.loopcell.StringLoopCell;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The header row of the raw data sheet: one cell per question, each with its options as children.
 */
@Data
public class OriginSheetHeader {

    @RowMeta
    private String seq = "序号";

    @RowMeta(loopCell = true)
    private List<StringLoopCell> groupHeaders = new ArrayList<>();
}
