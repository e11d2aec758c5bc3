/*
 * Describes one spreadsheet row for ExcelParse: each getter's ExcelFieldMeta maps cells 0 to 3, in
 * order, to the four string fields. The NotNull annotations make the organization name, user name
 * and user number required, while the department name is left nullable for the service to filter
 * or flag.
 */
package com.belvefen.pd.elearning.basic.schooldepartment.web.model;

import com.norvarix.ms.api.excel.CellType;
import com.norvarix.ms.api.excel.annotation.ExcelFieldMeta;
import com.norvarix.ms.api.excel.validator.annotation.NotNull;
import com.sun.istack.Nullable;

public class DepartmentTemplate {
    /**
     * Organization name; the service groups rows by it and resolves the organization through it.
     */
    private String dwmc;
    private String schoolDeparmentName;
    private String userName;
    /**
     * User number that the service passes to UserDao.getUserByGh to find the user to link.
     */
    private String userNumber;

    @NotNull(fieldDesc = "\u9662\u6821\u540d\u79f0")
    @ExcelFieldMeta(cell = 0,type = CellType.STRING)
    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    @ExcelFieldMeta(cell = 1,type = CellType.STRING)
    @Nullable
    public String getSchoolDeparmentName() {
        return schoolDeparmentName;
    }

    public void setSchoolDeparmentName(String schoolDeparmentName) {
        this.schoolDeparmentName = schoolDeparmentName;
    }

    @NotNull(fieldDesc = "\u59d3\u540d")
    @ExcelFieldMeta(cell = 2,type = CellType.STRING)
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @NotNull(fieldDesc = "\u804c\u5de5\u7f16\u53f7")
    @ExcelFieldMeta(cell = 3,type = CellType.STRING)
    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
