package com.belvefen.pd.elearning.teacherfocuson.web.model;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class FocusOnExcelTemplate {

    private String category;
    private String level;
    private String name;
    private String liableDepartmentName;
    private String resolutionContent;
    private String workgroupUserName;
    private String joinTime;
    private String liableUserName;
    private String contact;
    private String liableUserID;
    private String userNumber;
    private String workgroupContact;
    private String workgroupUserIdentity;

}
