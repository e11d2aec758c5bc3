/*
 * Describes one row of the teacher reward import sheet. Each getter's ExcelFieldMeta fixes the
 * column index and cell type, and ExcelParse reads those annotations, fills the field through the
 * matching setter, then runs any validators found on the getter. Columns 0 to 6 hold reward name,
 * time, category, level, college, teacher name and personnel number, in that order.
 */
package com.belvefen.pd.elearning.teacherreward.web.model;

import com.norvarix.ms.api.excel.CellType;
import com.norvarix.ms.api.excel.annotation.ExcelFieldMeta;
import com.norvarix.ms.api.excel.validator.annotation.NotNull;

import java.util.Date;

/**
 * 教师奖励Excel模板
 */
public class RewardExcelTemp {
    private String rewardName;
    private Date rewardTime;
    private String rewardCategory;
    private String rewardLevel;
    private String collegeName;
    private String rewardUserName;
    private String userNumber;

    /**
     * The annotations sit on the getter rather than the field because ExcelParse scans declared
     * methods and derives the setter name from the getter name.
     */
    @NotNull(fieldDesc = "奖励名称")
    @ExcelFieldMeta(cell = 0, type = CellType.STRING)
    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    @NotNull(fieldDesc = "奖励时间")
    @ExcelFieldMeta(cell = 1, type = CellType.DATE)
    public Date getRewardTime() {
        return rewardTime;
    }

    public void setRewardTime(Date rewardTime) {
        this.rewardTime = rewardTime;
    }

    @NotNull(fieldDesc = "奖励类别")
    @ExcelFieldMeta(cell = 2, type = CellType.STRING)
    public String getRewardCategory() {
        return rewardCategory;
    }

    public void setRewardCategory(String rewardCategory) {
        this.rewardCategory = rewardCategory;
    }

    @NotNull(fieldDesc = "奖励等级")
    @ExcelFieldMeta(cell = 3, type = CellType.STRING)
    public String getRewardLevel() {
        return rewardLevel;
    }

    public void setRewardLevel(String rewardLevel) {
        this.rewardLevel = rewardLevel;
    }

    /**
     * College, column 4, is the only column without NotNull, so no validator runs on it and a
     * blank cell here is accepted.
     */
    @ExcelFieldMeta(cell = 4, type = CellType.STRING)
    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }


    @NotNull(fieldDesc = "教师")
    @ExcelFieldMeta(cell = 5, type = CellType.STRING)
    public String getRewardUserName() {
        return rewardUserName;
    }

    public void setRewardUserName(String rewardUserName) {
        this.rewardUserName = rewardUserName;
    }

    @NotNull(fieldDesc = "人员编号")
    @ExcelFieldMeta(cell = 6, type = CellType.STRING)
    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
