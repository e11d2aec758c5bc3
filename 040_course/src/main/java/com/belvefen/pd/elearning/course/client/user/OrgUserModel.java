package com.belvefen.pd.elearning.course.client.user;

import lombok.Data;

@Data
public class OrgUserModel {
    private String deptName;
    private String userID;
    private String organizationName;
}
