/*
 * An exam in the replace-entry list with its apply quota, entry count and a creation date.
 */
package com.belvefen.pd.elearning.exam.web.model;

import java.util.Date;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import lombok.Data;

@Data
public class ReplaceEnterExamModel {

    private Integer applyQuota;
    private Integer enterNum;
    private Exam exam;
    private Date createDate;
}
