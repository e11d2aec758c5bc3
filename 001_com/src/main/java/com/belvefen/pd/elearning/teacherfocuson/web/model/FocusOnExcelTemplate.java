/*
 * One row of the focus-on import sheet. Each getter carries ExcelFieldMeta naming the zero-based
 * cell it is read from, cells 0 to 12 in field order. The import test writes its values at these
 * same indexes.
 */
package com.belvefen.pd.elearning.teacherfocuson.web.model;

import com.norvarix.ms.api.excel.annotation.ExcelFieldMeta;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.Getter;

@Data
public class FocusOnExcelTemplate {

    @Getter(onMethod_ = @ExcelFieldMeta(cell = 0))
    private String category;
    @Getter(onMethod_ = @ExcelFieldMeta(cell = 1))
    private String level;
    /**
     * Cell 2; the import test fills it with the teacher's name.
     */
    @Getter(onMethod_ = @ExcelFieldMeta(cell = 2))
    private String name;
    @Getter(onMethod_ = @ExcelFieldMeta(cell = 3))
    private String liableDepartmentName;
    @Getter(onMethod_ = @ExcelFieldMeta(cell = 4))
    private String resolutionContent;
    @Getter(onMethod_ = @ExcelFieldMeta(cell = 5))
    private String workgroupUserName;
    /**
     * Cell 6, a date kept as plain text, for example 2093-06-01 in the test sheet.
     */
    @Getter(onMethod_ = @ExcelFieldMeta(cell = 6))
    private String joinTime;
    @Getter(onMethod_ = @ExcelFieldMeta(cell = 7))
    private String liableUserName;
    @Getter(onMethod_ = @ExcelFieldMeta(cell = 8))
    private String contact;
    @Getter(onMethod_ = @ExcelFieldMeta(cell = 9))
    private String liableUserID;
    /**
     * Cell 10; the import test puts the staff number of a seeded user here.
     */
    @Getter(onMethod_ = @ExcelFieldMeta(cell = 10))
    private String userNumber;
    @Getter(onMethod_ = @ExcelFieldMeta(cell = 11))
    private String workgroupContact;
    @Getter(onMethod_ = @ExcelFieldMeta(cell = 12))
    private String workgroupUserIdentity;

}
