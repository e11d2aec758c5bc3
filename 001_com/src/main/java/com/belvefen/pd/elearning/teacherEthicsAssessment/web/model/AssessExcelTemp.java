package com.belvefen.pd.elearning.teacherEthicsAssessment.web.model;

import com.norvarix.ms.api.excel.CellType;
import com.norvarix.ms.api.excel.annotation.ExcelFieldMeta;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * A row of the annual assessment sheet (templates/AssessmentData.xlsx, as exported): name, staff number and level name.
 */
@Data
public class AssessExcelTemp {

    private String level;
    private String applicatName;
    private String userNumber;

    @ExcelFieldMeta(cell = 0, type = CellType.STRING)
    public String getApplicatName() {
        return applicatName;
    }

    @ExcelFieldMeta(cell = 1, type = CellType.STRING)
    public String getUserNumber() {
        return userNumber;
    }

    @ExcelFieldMeta(cell = 2, type = CellType.STRING)
    public String getLevel() {
        return level;
    }
}
