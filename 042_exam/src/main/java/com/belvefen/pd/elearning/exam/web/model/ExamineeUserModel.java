package com.belvefen.pd.elearning.exam.web.model;

import lombok.Data;

@Data
public class ExamineeUserModel {

    private String userId;
    private Integer examineeExamState;
    private Integer examineeState;
}
