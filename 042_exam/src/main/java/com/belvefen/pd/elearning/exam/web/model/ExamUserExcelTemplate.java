package com.belvefen.pd.elearning.exam.web.model;

import com.norvarix.ms.api.excel.annotation.ExcelFieldMeta;

/**
 * One row of the examinee import sheet: the user's account name and the exam's name.
 */
public class ExamUserExcelTemplate {

    private String userName;
    private String examName;

    @ExcelFieldMeta(cell = 0)
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @ExcelFieldMeta(cell = 1)
    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }
}
