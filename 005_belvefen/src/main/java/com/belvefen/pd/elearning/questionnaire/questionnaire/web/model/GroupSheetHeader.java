/*
 * Lombok @Data type with one field, col2, marked with the Excel tool's @RowMeta annotation.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.web.model;

import com.belvefen.kcloud.tools.poi.excel.annotation.RowMeta;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class GroupSheetHeader {

    @RowMeta
    private String col2;

}
