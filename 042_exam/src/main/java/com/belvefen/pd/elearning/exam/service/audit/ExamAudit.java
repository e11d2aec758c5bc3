/*
 * One examinee's audit for an exam: its state, comment and period, with an ID array besides the
 * single examineeID.
 */
package com.belvefen.pd.elearning.exam.service.audit;

import java.util.Date;
import lombok.Data;

@Data
public class ExamAudit {

    private Integer approvalState;
    private String examineeID;
    private String examID;
    private String approvalID;
    private String comment;
    private Date startDate;
    private Date endDate;
    private String[] examineeIDs;
}
