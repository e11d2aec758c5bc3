/*
 * One examinee paper on the marking page: objective, subjective and pass scores; marking,
 * publishing and exam states; and the marker by ID, name and admin model.
 */
package com.belvefen.pd.elearning.exam.web.model;

import com.belvefen.pd.elearning.exam.feignclient.orguser.AdminModel;
import lombok.Data;

@Data
public class MarkExamineeModel {

    private AdminModel adminModel;
    private String markerName;
    private Integer objectiveScore;
    private Integer publishState;
    private Integer subjectiveScore;
    private Integer examineeExamState;
    private String examineeID;
    private String examineePaperID;
    private Integer markState;
    private String markerID;
    private Integer passScore;
}
