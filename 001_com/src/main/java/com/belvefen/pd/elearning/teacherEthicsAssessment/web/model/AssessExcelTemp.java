package com.belvefen.pd.elearning.teacherEthicsAssessment.web.model;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class AssessExcelTemp {

    private String level;
    private String applicatName;
    private String userNumber;

}
