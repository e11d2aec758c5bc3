/*
 * Describes one row of the punishment import spreadsheet. Each getter carries an ExcelFieldMeta
 * annotation tying its property to a column index from 0 to 8 and a cell type, STRING or DATE.
 * Five of the getters also carry NotNull with a field description for validation. The class holds
 * no logic beyond plain getters and setters.
 */
package com.belvefen.pd.elearning.teacherpunishment.web.model;

import com.norvarix.ms.api.excel.CellType;
import com.norvarix.ms.api.excel.annotation.ExcelFieldMeta;
import com.norvarix.ms.api.excel.validator.annotation.NotNull;

import java.util.Date;

/**
 * Changing a cell index changes which spreadsheet column fills that property, so indices must stay
 * unique and match the column order of the sheet being read.
 */
public class PunishmentExcelTemp {
    private String punishmentUserName;

    private String userNumber;

    private String punishmentContent;

    private Date punishmentTime;

    private String punishmentCategory;

    private String punishmentType;

    private  Date punishmentStartTime;

    private  Date punishmentEndTime;

    private  String collegeName;

    /**
     * The name in column 0 and the staff number in column 1 are both NotNull. Together with
     * category, type and college name, they make five required columns out of nine.
     */
    @NotNull(fieldDesc = "惩处人姓名")
    @ExcelFieldMeta(cell = 0, type = CellType.STRING)
    public String getPunishmentUserName() {
        return punishmentUserName;
    }

    public void setPunishmentUserName(String punishmentUserName) {
        this.punishmentUserName = punishmentUserName;
    }
    @NotNull(fieldDesc = "职工编号")
    @ExcelFieldMeta(cell = 1, type = CellType.STRING)
    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
    /**
     * Content in column 2 has no NotNull, so an empty cell here passes validation.
     */
    @ExcelFieldMeta(cell = 2, type = CellType.STRING)
    public String getPunishmentContent() {
        return punishmentContent;
    }

    public void setPunishmentContent(String punishmentContent) {
        this.punishmentContent = punishmentContent;
    }
    /**
     * Column 3 is read as a DATE cell, and the optional start and end columns 6 and 7 use the same
     * type.
     */
    @ExcelFieldMeta(cell = 3, type = CellType.DATE)
    public Date getPunishmentTime() {
        return punishmentTime;
    }

    public void setPunishmentTime(Date punishmentTime) {
        this.punishmentTime = punishmentTime;
    }
    /**
     * Category and type, in columns 4 and 5, are required string cells.
     */
    @NotNull(fieldDesc = "惩处类别")
    @ExcelFieldMeta(cell = 4, type = CellType.STRING)
    public String getPunishmentCategory() {
        return punishmentCategory;
    }

    public void setPunishmentCategory(String punishmentCategory) {
        this.punishmentCategory = punishmentCategory;
    }

    @NotNull(fieldDesc = "惩处种类")
    @ExcelFieldMeta(cell = 5, type = CellType.STRING)
    public String getPunishmentType() {
        return punishmentType;
    }

    public void setPunishmentType(String punishmentType) {
        this.punishmentType = punishmentType;
    }

    /**
     * Start and end dates carry no NotNull, so a row may leave either blank.
     */
    @ExcelFieldMeta(cell = 6, type = CellType.DATE)
    public  Date getPunishmentStartTime() {
        return punishmentStartTime;
    }

    public void setPunishmentStartTime(Date punishmentStartTime) {
        this.punishmentStartTime = punishmentStartTime;
    }

    @ExcelFieldMeta(cell = 7, type = CellType.DATE)
    public  Date getPunishmentEndTime() {
        return punishmentEndTime;
    }

    public void setPunishmentEndTime(Date punishmentEndTime) {
        this.punishmentEndTime = punishmentEndTime;
    }

    /**
     * College name in column 8 is the highest mapped index and is required.
     */
    @NotNull(fieldDesc = "所属院校名称")
    @ExcelFieldMeta(cell = 8, type = CellType.STRING)
    public  String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }
}
