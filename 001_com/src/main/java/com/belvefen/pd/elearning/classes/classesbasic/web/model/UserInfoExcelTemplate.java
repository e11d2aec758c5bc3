/*
 * Describes one spreadsheet row used to import users, mapping column 0 to the user number and
 * column 1 to the user name. Both columns are read as strings and must not be null.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web.model;

import com.norvarix.ms.api.excel.CellType;
import com.norvarix.ms.api.excel.annotation.ExcelFieldMeta;
import com.norvarix.ms.api.excel.validator.annotation.NotNull;

public class UserInfoExcelTemplate {

    private String userNumber;
    private String userName;

    /**
     * The Excel mapping and validation annotations sit on the getters rather than the fields, so
     * the spreadsheet library reads the column index, type and not-null rule from these methods.
     */
    @NotNull(fieldDesc = "人员编号")
    @ExcelFieldMeta(cell = 0, type = CellType.STRING)
    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    @NotNull(fieldDesc = "人员姓名")
    @ExcelFieldMeta(cell = 1, type = CellType.STRING)
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


}
