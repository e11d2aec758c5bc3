/*
 * One step of an audit: who approved, when, with what result and comment, tied to its audit by
 * approvalID and named by tacheCode.
 */
package com.belvefen.pd.elearning.exam.service.audit;

import java.util.Date;
import lombok.Data;

@Data
public class ExamAuditTache {

    private Date approvalDate;
    private String approvalID;
    private Integer approvalResult;
    private String approverAssociateID;
    private String approverName;
    private String comment;
    private String tacheCode;
}
